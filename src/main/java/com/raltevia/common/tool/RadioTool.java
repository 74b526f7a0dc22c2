/*
 * Gives two compound buttons one shared tint, so that both buttons change colour together with
 * their checked state.
 */
package com.raltevia.common.tool;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.widget.CompoundButton;

public class RadioTool {

    /**
     * Tints the buttons' circles: checkedColor when checked, normalColor otherwise (colour
     * resources).
     */
    public static void setRadioIcon(Context context, CompoundButton first, CompoundButton second, int checkedColor, int normalColor) {
        // A state list is matched row by row: the first row needs state_checked, and the empty row
        // matches any state. The empty row must stay last, or it would also win for checked
        // buttons. Both colours are resolved from resource ids through the context.
        ColorStateList tint = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{ContextCompat.getColor(context, checkedColor), ContextCompat.getColor(context, normalColor)});
        CompoundButtonCompat.setButtonTintList(first, tint);
        CompoundButtonCompat.setButtonTintList(second, tint);
    }
}
