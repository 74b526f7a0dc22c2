/*
 * The caller forwards pager callbacks to onPageScrolled and onPageSelected, which store
 * currentIndex and offset and redraw. onDraw centres the faint dots in the view and slides the
 * white one between them by offset. setCircleCount goes back to the first dot and asks for a new
 * layout, since onMeasure sizes the view from the count.
 */
package com.albemex.cunshu.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raltevia.core.tools.DensityUtil;

/**
 * Row of dots under the banner, one per image: faint dots with a white one that follows the
 * pages as they scroll. Positions given to it are real image positions.
 */
public class CircleNavigator extends View {
    private int circleCount;
    private int currentIndex;
    /**
     * Fraction, from 0 to 1, of the way to the next page, as the pager reports it.
     */
    private float offset;
    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        this(context, null);
    }

    public CircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dp2px(context, 3f);
        spacing = DensityUtil.dp2px(context, 8f);
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        currentIndex = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The index must already be a real image position; offset 0.3 puts the white dot 30% of the
     * way to the next dot.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five dots of radius 3dp with 8dp spacing need 5 * 6 + 4 * 8 = 62dp plus padding; with no
        // dots only the padding is left.
        int width = (int) (circleCount * 2 * radius + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        float step = 2 * radius + spacing;
        // Centre of the first dot, so the row stays centred even when the view is wider than
        // measured.
        float start = (getWidth() - (circleCount * step - spacing)) / 2 + radius;
        float cy = getHeight() / 2f;
        // Half-transparent white for the dots that are not selected.
        paint.setColor(0x80FFFFFF);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(start + i * step, cy, radius, paint);
        }
        // The last image scrolls on to the first one.
        float x = currentIndex == circleCount - 1 && offset > 0
                ? start + currentIndex * step * (1 - offset)
                : start + (currentIndex + offset) * step;
        // Drawn last so it covers the faint dots; on the last dot it slides back toward the first
        // as offset grows, so dot 4 of 5 at offset 0.5 sits halfway to dot 0.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, radius, paint);
    }
}
