// Stand-in for MPAndroidChart 3.0 ViewPortHandler: the chart's zoom and pan matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();

    /** Takes the new matrix and redraws the chart when invalidate is true. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return newMatrix;
    }
}
