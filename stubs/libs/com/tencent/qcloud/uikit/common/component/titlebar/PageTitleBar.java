// Stand-in for the IM ui kit's title bar: a back button, the title and a right icon, built in code.
package com.tencent.qcloud.uikit.common.component.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a horizontal bar in code from a 48dp square back label, a single-line centred title
 * taking the remaining width, and a 48dp square right icon.
 */
public class PageTitleBar extends LinearLayout {
    public ImageView mRightIcon;
    private final TextView mLeft;
    private final TextView mTitle;

    public PageTitleBar(Context context) {
        super(context);
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeft = new TextView(context);
        mLeft.setText("返回");
        mLeft.setGravity(Gravity.CENTER);
        addView(mLeft, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine();
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightIcon = new ImageView(context);
        mRightIcon.setScaleType(ImageView.ScaleType.CENTER);
        addView(mRightIcon, new LayoutParams(size, size));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftClick(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
    }
}
