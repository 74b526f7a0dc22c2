// Stand-in for the IM ui kit's emoji helper: shows a text with the app's emoticon labels ("[01:呵呵]") drawn as their images.
package com.tencent.qcloud.uikit.common.component.face;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.albemex.cunshu.ui.jihe_pannel.ExpressUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern LABEL = Pattern.compile("\\[[0-9]+:.*?\\]");

    /**
     * Spans already in the text (such as clickable names) stay; labels with no image stay as text.
     */
    public static void handlerEmojiText(TextView textView, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int size = Math.round(textView.getTextSize());
        Matcher matcher = LABEL.matcher(builder);
        while (matcher.find()) {
            Integer resId = ExpressUtils.sExpressUtilsMap.get(matcher.group());
            if (resId == null) {
                continue;
            }
            Drawable drawable = textView.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
