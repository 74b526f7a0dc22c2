/*
 * Applies a font from the app's assets to a TextView through FontCache, and leaves the current
 * typeface unchanged when the name is null or the font cannot be loaded.
 */
package com.albemex.cunshu.vp.common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class CustomFontHelper {
    public static void setCustomFont(TextView textView, Context context) {
        setCustomFont(textView, "fonts/SourceHanSerifCN-Regular.ttf", context);
    }

    public static void setCustomFont(TextView textView, String fontName, Context context) {
        if(fontName == null ) return;
        Typeface customFont = FontCache.get(fontName, context);
        if(customFont != null)
            textView.setTypeface(customFont);
    }
}
