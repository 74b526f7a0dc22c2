/*
 * Follows one press at a time through pressedSpan and pressedBackground. ACTION_DOWN finds the
 * span under the finger and adds a temporary background. Moves keep the press. ACTION_UP clicks
 * the span and clears the press. ACTION_CANCEL clears it without clicking. Each return value tells
 * the TextView whether this method consumed the event.
 */
package com.albemex.cunshu.vp.common.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of the circle's texts. A touch on a ClickableSpan highlights that span with
 * clickableSpanBgClickColor and clicks it on release; any other touch highlights the whole text
 * with textBgClickColor and is passed on: isPassToTv() then tells the TextView's own click
 * listener that the tap was its own.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int textBgClickColor;
    private final int clickableSpanBgClickColor;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBackground;
    /**
     * Starts true, so a caller that asks before any touch treats the tap as the text's own.
     */
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgClickColor) {
        // One colour serves for both the span highlight and the whole-text highlight.
        this(clickableSpanBgClickColor, clickableSpanBgClickColor);
    }

    public CircleMovementMethod(int clickableSpanBgClickColor, int textBgClickColor) {
        this.clickableSpanBgClickColor = clickableSpanBgClickColor;
        this.textBgClickColor = textBgClickColor;
    }

    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findSpan(widget, buffer, event);
                isPassToTv = pressedSpan == null;
                // With no span under the finger, the highlight covers 0 to length, which is the
                // whole text; otherwise it covers exactly the span's range.
                int start = isPassToTv ? 0 : buffer.getSpanStart(pressedSpan);
                int end = isPassToTv ? buffer.length() : buffer.getSpanEnd(pressedSpan);
                pressedBackground = new BackgroundColorSpan(isPassToTv ? textBgClickColor : clickableSpanBgClickColor);
                buffer.setSpan(pressedBackground, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A press on plain text returns false, so the event is left unconsumed.
                return !isPassToTv;
            case MotionEvent.ACTION_UP:
                boolean clicked = pressedSpan != null;
                if (clicked) {
                    pressedSpan.onClick(widget);
                }
                clearPressed(buffer);
                // Returns true only when a span was clicked; the highlight is removed in either
                // case.
                return clicked;
            case MotionEvent.ACTION_CANCEL:
                clearPressed(buffer);
                return false;
            default:
                // Moves and other actions are consumed only while a span is pressed.
                return pressedSpan != null;
        }
    }

    /**
     * Removes only the background span this class added, and drops any selection so no highlight
     * is left behind.
     */
    private void clearPressed(Spannable buffer) {
        if (pressedBackground != null) {
            buffer.removeSpan(pressedBackground);
            pressedBackground = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Maps the touch into layout coordinates by subtracting padding and adding scroll.
        // Example: x 50 with total left padding 16 and scrollX 0 gives 34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // When there is no layout yet, no span can be hit.
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Without this bounds check, a tap beyond the end of a short line would map to its last
        // character and could hit a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
