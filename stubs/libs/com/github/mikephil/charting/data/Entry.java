// Stand-in for MPAndroidChart 3.0 Entry: one value at x, with the caller's object.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x, y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }
}
