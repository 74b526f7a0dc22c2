/*
 * Inflates the view_search_more layout into this LinearLayout and exposes its ll_more container
 * and wx_text label to callers. When XML attributes are given, the first CheckMoreView styleable
 * attribute replaces the label text if it is non-empty; otherwise the text from the layout stays.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;

/**
 * 更多view
 */
public class CheckMoreView extends LinearLayout {
    /**
     * Set only by the constructors that take attributes; the single-argument constructor leaves it
     * null.
     */
    AttributeSet attrs;
    private LinearLayout llMore;
    private WxTextView wxTextView;

    public CheckMoreView(Context context) {
        super(context);
        initView(context, null);
    }

    public CheckMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView(context, attrs);
    }

    public CheckMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_search_more, this);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        wxTextView = (WxTextView) findViewById(R.id.wx_text);
        if (attrs != null) {
            // Index 0 is the first attribute of the CheckMoreView styleable. The array is recycled
            // before the label is set because only the string is needed from it.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckMoreView);
            String text = a.getString(0);
            a.recycle();
            if (!TextUtils.isEmpty(text)) {
                wxTextView.setText(text);
            }
        }
    }

    public LinearLayout getLlMore() {
        return llMore;
    }

    public WxTextView getWxTvMore() {
        return wxTextView;
    }
}
