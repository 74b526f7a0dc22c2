/*
 * Inflates the sign-in layout into this LinearLayout and hands callers the text view with id
 * data_time to fill in; the attribute set is accepted but not read.
 */
package com.albemex.cunshu.ui.view.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.albemex.cunshu.R;
import com.albemex.cunshu.ui.WxTextView;

public class ManagerSingInView extends LinearLayout {

    private WxTextView wxTextView;

    public ManagerSingInView(Context context) {
        super(context);
        initView(context,null);
    }

    public ManagerSingInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public ManagerSingInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        inflate(context,R.layout.view_manager_sign_in,this);
        wxTextView = (WxTextView) findViewById(R.id.data_time);
    }

    /**
     * Returns the view found during construction, so it is null if the layout lacks that id.
     */
    public WxTextView getWxTextView(){
        return wxTextView;
    }
}
