// Stand-in for MPAndroidChart 3.0 DataSet: a labelled series of entries and its colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    protected final String mLabel;
    protected int mColor = 0xFF8CEAFF;
    protected boolean mDrawValues = true;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    /**
     * Only swaps the list; MPAndroidChart also recomputes the set's value range.
     */
    public void setValues(List<T> values) {
        mValues = values;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
