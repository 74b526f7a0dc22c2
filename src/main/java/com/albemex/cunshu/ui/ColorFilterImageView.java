/*
 * An image view that darkens itself while it is pressed and returns to normal when released, by
 * setting and clearing a colour filter whenever the pressed state changes.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;

/**
 * Image of the circle's picture grid that darkens while it is pressed.
 */
public class ColorFilterImageView extends AppCompatImageView {

    public ColorFilterImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Black at alpha 80 of 255 dims the image by about a third, and SRC_ATOP keeps the
            // tint on the image's opaque pixels so transparent corners stay clear.
            setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
