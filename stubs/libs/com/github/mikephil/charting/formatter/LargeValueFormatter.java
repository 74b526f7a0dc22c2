// Stand-in for MPAndroidChart 3.0 LargeValueFormatter: 1500 as "1.5k", 2000000 as "2m", with an optional appendix.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final String mText;

    public LargeValueFormatter() {
        this("");
    }

    public LargeValueFormatter(String appendix) {
        mText = appendix;
    }

    private String format(double value) {
        int i = 0;
        while (Math.abs(value) >= 1000 && i < SUFFIX.length - 1) {
            value /= 1000;
            i++;
        }
        // Keeps one decimal at most, so 1234567 gives "1.2m"; unlike MPAndroidChart, the text is
        // never cut to a maximum length.
        return new DecimalFormat("###.#").format(value) + SUFFIX[i] + mText;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }
}
