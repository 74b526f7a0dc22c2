/*
 * Empty-state block for the home affairs section, built by inflating a layout into this
 * LinearLayout. Two texts are read from the HomeAffairsEmptyView XML attributes and applied once,
 * during construction. getWxTextView exposes the lower text view so callers can change its text
 * later.
 */
package com.albemex.cunshu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;

public class HomeAffairsEmptyView extends LinearLayout {
    private   TextView        tvStatus;
    private   WxTextView      wxTextView;

    public HomeAffairsEmptyView(Context context) {
        super(context);
        initView(context,null);
    }

    public HomeAffairsEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public HomeAffairsEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.view_home_affair_empty, this);
        LinearLayout       llIcon     =  (LinearLayout) findViewById(R.id.ll_icon) ;
        tvStatus =   (TextView) view.findViewById(R.id.tv_status);
        wxTextView =   (WxTextView) view.findViewById(R.id.wx_tv);

        //读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeAffairsEmptyView);

        // The indices are positions in the R.styleable.HomeAffairsEmptyView array: index 1 fills
        // the status text and index 0 the WxTextView. With no attributes, as in the Context-only
        // constructor, both reads return null.
        String right_text = ta.getString(1);
        String bottom_text = ta.getString(0);
        ta.recycle();//TypedArray 是共享资源，用完需要回收

        tvStatus.setText(right_text);
        wxTextView.setText(bottom_text);
    }

    public WxTextView getWxTextView() {
        return wxTextView;
    }
}
