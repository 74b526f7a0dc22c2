/*
 * Text view based on AlignTextView that applies the app's custom typeface through CustomFontHelper
 * and removes extra font padding, from both constructors.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.albemex.cunshu.vp.common.CustomFontHelper;

public class FontTextView extends AlignTextView {
    public FontTextView(Context context) {
        super(context);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        CustomFontHelper.setCustomFont(this, getContext());
        FontTextView.this.setIncludeFontPadding(false);
    }
}
