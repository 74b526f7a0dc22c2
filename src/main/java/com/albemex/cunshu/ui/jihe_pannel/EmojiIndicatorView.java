/*
 * A centred row of small round dots, one per page. setCount rebuilds the dots and selects the
 * first, and select recolours every dot so only the given index is dark.
 */
package com.albemex.cunshu.ui.jihe_pannel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.DensityUtil;

/**
 * Dots under the emoji pages: grey ones, the current page's dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        // Old dots are removed first, so calling again with a new count does not add to them.
        removeAllViews();
        int size = DensityUtil.dp2px(getContext(), 6f);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            // A half-size margin on each side gives a 6dp gap between neighbouring dots.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        // Starts on the first page. With a count of 0 there are no dots and this does nothing.
        select(0);
    }

    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every dot gets a fresh drawable on each call. An index outside the range leaves all
            // dots grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Pub.FONT_COLOR_BLACK2 : Pub.FONT_COLOR_GRAY3);
            getChildAt(i).setBackground(dot);
        }
    }
}
