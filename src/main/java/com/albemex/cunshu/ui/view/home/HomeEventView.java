/*
 * Inflates view_home_event into this LinearLayout during construction. Every constructor routes
 * through initView, which adds the layout's children and keeps no references or state.
 */
package com.albemex.cunshu.ui.view.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;

public class HomeEventView extends LinearLayout {
    public HomeEventView(Context context) {
        super(context);
        initView(context, null);
    }

    public HomeEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,null);
    }

    public HomeEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly, so no extra wrapper
        // view is kept.
        View.inflate(context, R.layout.view_home_event, this);
    }

    public void actionVoice(){

    }
}
