// Stand-in for MPAndroidChart 3.0 ILineDataSet: a series drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
