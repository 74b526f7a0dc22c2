package com.albemex.cunshu.ui.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

/**
 * Round check box drawn in code: a grey ring when unchecked, a blue disc with a white tick when
 * checked. A tap does not change it by itself: the screens set the state (setCheck, check) from
 * their own click handling, unless setCheckBoxSelf makes it toggle on each tap.
 */
public class WxCheckBox extends View {
    private boolean isCheck;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();

    public WxCheckBox(Context context) {
        this(context, null);
    }

    public WxCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        invalidate();
    }

    /**
     * Toggles the state.
     */
    public void check() {
        setCheck(!isCheck);
    }

    /**
     * The box then toggles itself on each tap (e.g. the agreement box on the login screen).
     */
    public void setCheckBoxSelf() {
        setOnClickListener(v -> check());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dp2px(getContext(), 18f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float r = Math.min(width, height) / 2f - paint.getStrokeWidth();
        if (isCheck) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Pub.FONT_COLOR_MAIN);
            canvas.drawCircle(cx, cy, r, paint);
            tick.reset();
            tick.moveTo(cx - r * 0.5f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Pub.FONT_COLOR_GRAY1);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
