/*
 * Draws a TextView's text justified to both edges by painting it one character at a time. onDraw
 * walks the platform Layout line by line and passes every line except the last to drawScaledText,
 * which widens the gaps between characters so the line fills the space between the paddings. The
 * last line is drawn left-aligned. A styled attribute can also stretch text that fits on one line.
 */
package com.albemex.cunshu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.albemex.cunshu.R;

/**
 * 两端对齐的控件。
 */
public class AlignTextView extends TextView {
    /**
     * When true and the text fits on one line, that line is stretched; otherwise a sole line
     * counts as the last line and stays left-aligned.
     */
    private boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = ta.getBoolean(0, false);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text;
        CharSequence vc = getText();
        // Only plain String text is drawn by hand; spanned or other CharSequence text falls back
        // to normal TextView drawing, so its styling is kept.
        if (vc instanceof String) {
            text = (String) vc;
        } else {
            super.onDraw(canvas);
            return;
        }

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            if (alignOnlyOneLine && layout.getLineCount() == 1) {
                float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                drawScaledText(canvas, text.substring(lineStart, lineEnd), lineBaseLine, lineWidth);
            } else {
                // 当前行不是最后一行，全部执行拉伸对齐
                if (i != layout.getLineCount() - 1) {
                    float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                    drawScaledText(canvas, text.substring(lineStart, lineEnd), lineBaseLine, lineWidth);

                } else {
                    // 当前行是最后一行，执行居左
                    String lastLineText = text.substring(lineStart);

                    canvas.drawText(lastLineText, getPaddingLeft(), lineBaseLine, getPaint());
                    break;
                }
            }
        }
    }

    /**
     * 拉伸对齐文字。
     */
    private void drawScaledText(Canvas canvas, String lineText, float baseLine, float lineWidth) {
        if (lineText.length() < 1) {
            return;
        }

        float x = getPaddingLeft();

        boolean isLastLine = lineText.charAt(lineText.length() - 1) == '\n';
        int len = lineText.length() - 1;

        // A line ending in a newline closes a paragraph, and a one-character line has no gap to
        // widen, so both are drawn as they are.
        if (isLastLine || len == 0) {
            canvas.drawText(lineText, x, baseLine, getPaint());
            return;
        }

        // Spreads the leftover width over the gaps between characters: with a measured width of
        // 300, paddings of 10 each, a natural line width of 200 and 5 characters (4 gaps), each
        // gap grows by (300-200-10-10)/4 = 20.
        float d = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / len;

        for (int i = 0; i < lineText.length(); i++) {
            String c = String.valueOf(lineText.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, baseLine, getPaint());
            x += (cw + d);
        }
    }
}
