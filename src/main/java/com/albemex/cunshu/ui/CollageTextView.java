/*
 * TextView that colors the first character red1 and the rest gray1. It does this by wrapping the
 * text in a SpannableString with two ForegroundColorSpans. The constructor reads a boolean
 * styleable attribute and applies the coloring to the text that the XML already set. The setters
 * recolor the current text, or set new text, later on.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.albemex.cunshu.R;

/**
 * 不同颜色的文本框
 */
public class CollageTextView extends AppCompatTextView {


    public CollageTextView(Context context) {
        this(context, null);
    }

    public CollageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CollageTextView);
        // The attribute defaults to true. getText() already holds the XML text, because super
        // applied it before this point.
        boolean isBrand = a.getBoolean(0, true);
        a.recycle();
        setBrandText(isBrand);
    }

    public void setBrandText(boolean isBrand) {
        if (isBrand) {
            // Texts of zero or one character are left unchanged, so both span ranges, 0–1 and
            // 1–length, are non-empty.
            if (getText().length() <= 1) {
                return;
            }
            SpannableString ss = new SpannableString(getText().toString());
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red1)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For "AB C", the A becomes red1 and "B C" becomes gray1. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at either edge uncolored.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray1)), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ss);
        } else {
            // Setting the plain string drops the spans from an earlier call.
            setText(getText().toString());
        }
    }

    public void setBrandText(boolean isBrand, String text) {
        if (isBrand) {
            // When isBrand is true, an empty or null text leaves the current text unchanged. A
            // one-character text becomes fully red1, with an empty gray range.
            if (!TextUtils.isEmpty(text)) {
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red1)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray1)), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(ss);
            }
        } else {
            setText(text);
        }
    }

    public void setBrandTextAfter(String text) {
        if (!TextUtils.isEmpty(text)) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red1)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray1)), 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ss);
        }
    }
}
