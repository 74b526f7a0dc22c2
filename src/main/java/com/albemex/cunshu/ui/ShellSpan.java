/*
 * Draws an image span centred vertically on the text line rather than sitting on the baseline;
 * only draw is overridden, so sizing stays with ImageSpan.
 */
package com.albemex.cunshu.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ShellSpan extends ImageSpan {
    public ShellSpan(Drawable b) {
        super(b);
    }
    public ShellSpan(Bitmap b) {
        super(b);
    }
    /**
     * 图文公用时 垂直居中设置
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle is y plus the average of descent and ascent, and half the drawable
        // height is subtracted from it; e.g. y=100, ascent=-30, descent=10 gives a middle of 90,
        // so a bounds bottom of 40 yields transY 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
        // Save and restore keep the translation from shifting later drawing on the shared canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
