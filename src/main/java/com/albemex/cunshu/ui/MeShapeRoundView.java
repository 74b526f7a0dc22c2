/*
 * Fills a white shape across the window's full width. The shape is a band whose height is 10/38 of
 * that width, with a concave quadratic curve along its top edge. onDraw rebuilds the path on every
 * draw using the window width.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.raltevia.core.tools.DensityUtil;

public class MeShapeRoundView extends View {

    /**
     * White, anti-aliased fill; the stroke width has no visible effect with FILL style.
     */
    Paint mPaint;

    public MeShapeRoundView(Context context) {
        super(context);
        initView(context, null);
    }

    public MeShapeRoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MeShapeRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
    }

    private int secondHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        secondHeight = getMeasuredHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the window width rather than this view's measured width, so the shape's size does
        // not depend on the view's own bounds.
        int windowWidth = DensityUtil.getWindowWidth(getContext());
        DensityUtil.getWindowHeight(getContext());

        float startHeight = 0;

        float circleWidth = windowWidth;

        Path circlePath = new Path();
        circlePath.moveTo(0, startHeight);

        // For a 1080 px wide window: 10 * 1080 / 38 = 284.2, truncated to 284.
        int curveHeight = (int) (10f * circleWidth / 38f);

        // Traces the left edge down, the bottom edge across and the right edge up, then closes
        // back to the top-left corner with the curve.
        circlePath.lineTo(0, curveHeight);
        circlePath.lineTo(circleWidth, curveHeight);
        circlePath.lineTo(circleWidth, startHeight);

        // Concave curve along the top edge, dipping to curveHeight at the center
        circlePath.quadTo(windowWidth / 2, curveHeight, 0, startHeight);
        // The control point of the curve is at curveHeight, so the curve's lowest point at the
        // center is curveHeight / 2, about 142 px for a 1080 px window; the area below the curve
        // is filled.
        canvas.drawPath(circlePath, mPaint);
    }
}
