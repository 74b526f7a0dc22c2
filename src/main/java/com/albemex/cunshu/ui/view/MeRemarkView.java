/*
 * Extends the remark row so that a sub title set in attributes actually appears. After the parent
 * inflates the layout and reads the attributes, a non-empty tvSubTitle replaces the spacer with
 * the sub label, drawn in the attribute colour.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MeRemarkView extends HomeRemarkView {
    public MeRemarkView(Context context) {
        super(context);
    }

    public MeRemarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeRemarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        // An empty or absent sub title leaves the spacer and sub label as inflated.
        if (!TextUtils.isEmpty(tvSubTitle)) {
            space.setVisibility(GONE);
            tvSub.setVisibility(VISIBLE);
            tvSub.setText(tvSubTitle);
            tvSub.setTextColor(color);
        }
    }
}
