package com.albemex.cunshu.global.tool;

import android.widget.EditText;

public class CommonTool {

    /**
     * True when the text is taller than the box, so the box can scroll up or down.
     */
    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int extent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int difference = scrollRange - extent;
        return difference > 0 && (scrollY > 0 || scrollY < difference - 1);
    }
}
