package com.albemex.cunshu.vp.common.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text in the given colour, without underline. The user of the span supplies onClick.
 */
public abstract class SpannableClickable extends ClickableSpan {
    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
