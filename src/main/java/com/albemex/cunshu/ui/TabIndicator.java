/*
 * A bottom-bar tab drawn as a text view. Its text and top icon colours follow the selected state
 * through one ColorStateList. When unread is positive, onDraw paints a red badge with a count over
 * the top-right of the icon. setCurrentFocus drives selection, and setUnread stores the count and
 * triggers a redraw.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

/**
 * One tab of the home screens' bottom bar: the label (android:text) under its icon
 * (android:drawableTop; a plain dot when the layout gives none), blue when focused and grey
 * otherwise, with a red badge for unread messages.
 */
public class TabIndicator extends AppCompatTextView {
    /**
     * State lists match in order: selected first, and the empty set matches every other state.
     * Swapping the two would make the grey colour win always.
     */
    private static final int[][] STATES = {{android.R.attr.state_selected}, {}};
    private int unread;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList colors = new ColorStateList(STATES, new int[]{Pub.FONT_COLOR_MAIN, Pub.FONT_COLOR_GRAY1});
        setTextColor(colors);
        setGravity(Gravity.CENTER);
        // Index 1 of the compound drawables is the top one, from android:drawableTop.
        if (getCompoundDrawables()[1] == null) {
            int size = DensityUtil.dp2px(context, 22f);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The dot uses the same ColorStateList as the text, so it turns blue and grey together
            // with the label.
            dot.setColor(colors);
            dot.setSize(size, size);
            setCompoundDrawablesWithIntrinsicBounds(null, dot, null, null);
        }
        badgePaint.setTextSize(DensityUtil.dp2px(context, 9f));
        badgePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This changes the selected state, not real view focus, which is what the colour list reacts
     * to.
     */
    public void setCurrentFocus(boolean focus) {
        setSelected(focus);
    }

    /**
     * Count shown on the badge (over 99 as "99+"); null or 0 hides it.
     */
    public void setUnread(Integer count) {
        // Negative counts are kept as given but also hide the badge, since onDraw only draws for
        // counts above 0.
        unread = count == null ? 0 : count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unread <= 0) {
            return;
        }
        Drawable icon = getCompoundDrawables()[1];
        int iconWidth = icon == null ? 0 : icon.getBounds().width();
        float radius = DensityUtil.dp2px(getContext(), 8f);
        // The badge centre sits at the icon's right edge. For a 100px-wide tab with a 60px icon,
        // cx = 50 + 30 = 80.
        float cx = getWidth() / 2f + iconWidth / 2f;
        // Putting the centre one radius below the top padding lines the badge's top up with the
        // content top.
        float cy = getPaddingTop() + radius;
        badgePaint.setColor(Pub.FONT_COLOR_RED);
        canvas.drawCircle(cx, cy, radius, badgePaint);
        badgePaint.setColor(Color.WHITE);
        String text = unread > 99 ? "99+" : String.valueOf(unread);
        // ascent is negative, so (descent + ascent) / 2 is negative. Subtracting it moves the
        // baseline down, which centres the digits vertically on cy.
        canvas.drawText(text, cx, cy - (badgePaint.descent() + badgePaint.ascent()) / 2, badgePaint);
    }
}
