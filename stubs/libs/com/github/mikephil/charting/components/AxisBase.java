// Stand-in for MPAndroidChart 3.0 AxisBase: an axis's range, labels and formatter (kept, not drawn).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected float mGranularity = 1f, mAxisMinimum, mAxisMaximum;
    protected boolean mGranularityEnabled, mDrawGridLines = true, mDrawAxisLine = true, mForceLabels;
    protected boolean mCustomAxisMin, mCustomAxisMax;
    protected int mLabelCount = 6;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /**
     * Neither overload limits the count; MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
        mCustomAxisMin = true;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
        mCustomAxisMax = true;
    }

    /** The maximum follows the data again. */
    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }
}
