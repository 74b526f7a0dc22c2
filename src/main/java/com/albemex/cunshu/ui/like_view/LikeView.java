/*
 * One flag, isChecked, decides how onDraw paints the heart; both setters change it and ask for a
 * redraw, and only setChecked adds the scale animation. onMeasure asks for a 20dp square plus
 * padding, and onDraw fits the heart into the largest centred square left inside the padding and
 * the stroke.
 */
package com.albemex.cunshu.ui.like_view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

/**
 * Like button drawn in code: a grey heart outline, or a red filled heart when liked. setChecked
 * pops the heart when it becomes liked; setCheckedWithoutAnimator only redraws. Taps are left to
 * the screens.
 */
public class LikeView extends View {
    /**
     * Read only by onDraw and by setChecked's check for a change from unliked to liked.
     */
    private boolean isChecked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the stroke width is fixed here; style and colour are picked on every draw from
        // isChecked.
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1.5f));
    }

    public void setChecked(boolean checked) {
        // Computed before the flag changes, so the pop runs only on an unliked-to-liked change;
        // setting true twice, or setting false, animates nothing.
        boolean pop = checked && !isChecked;
        setCheckedWithoutAnimator(checked);
        if (pop) {
            // Scales both axes up by 30% and back over 300ms through the view's scaleX and scaleY,
            // so the layout size stays the same.
            ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.3f, 1f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.3f, 1f))
                    .setDuration(300).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dp2px(getContext(), 20f);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The stroke is taken off both sides so the outline, which is centred on the path, stays
        // inside the padding: 60px wide with no padding and a 3px stroke gives w = 54.
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * stroke;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * stroke;
        float s = Math.min(w, h);
        float left = getPaddingLeft() + stroke + (w - s) / 2;
        float top = getPaddingTop() + stroke + (h - s) / 2;
        heart.reset();
        // The path starts at the bottom tip (centre, 95% down), curves up the left lobe to the dip
        // at 28%, then down the right lobe back to the tip; control points reach 5% outside the
        // square.
        heart.moveTo(left + s / 2, top + s * 0.95f);
        heart.cubicTo(left - s * 0.05f, top + s * 0.55f, left + s * 0.05f, top, left + s / 2, top + s * 0.28f);
        heart.cubicTo(left + s * 0.95f, top, left + s * 1.05f, top + s * 0.55f, left + s / 2, top + s * 0.95f);
        heart.close();
        paint.setStyle(isChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(isChecked ? Pub.FONT_COLOR_RED : Pub.FONT_COLOR_GRAY1);
        canvas.drawPath(heart, paint);
    }
}
