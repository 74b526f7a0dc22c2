// Stand-in for MPAndroidChart 3.0 Highlight: a selected value (none is selected without rendering).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
