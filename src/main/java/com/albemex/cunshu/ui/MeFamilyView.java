/*
 * A LinearLayout marked deprecated that adds no behaviour. Only the one-argument constructor calls
 * initView, whose body is empty.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@Deprecated
public class MeFamilyView extends LinearLayout {

    public MeFamilyView(Context context) {
        super(context);
        initView(context, null);
    }

    public MeFamilyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeFamilyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, Object o) {

    }

}
