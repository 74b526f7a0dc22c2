// Stand-in for MPAndroidChart 3.0 BarData: bar series and the bar width in x units.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
