package com.albemex.cunshu.global;

import android.content.Context;

/**
 * Rounds an image's corners by a radius in dp, as the IM kit's transformation of the same name.
 */
public class GlideRoundTransform extends com.tencent.qcloud.uikit.GlideRoundTransform {

    public GlideRoundTransform(Context context, int radius) {
        super(context, radius);
    }
}
