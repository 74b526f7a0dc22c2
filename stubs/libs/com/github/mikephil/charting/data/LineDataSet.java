// Stand-in for MPAndroidChart 3.0 LineDataSet: a series drawn as a line with circles.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float mLineWidth = 1f, mCircleRadius = 4f;
    private int mHighLightColor, mCircleColor;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /**
     * Kept as given; MPAndroidChart converts from dp and ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }
}
