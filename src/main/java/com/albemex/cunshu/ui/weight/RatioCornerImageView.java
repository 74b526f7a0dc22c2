/*
 * Clips an image view to a rounded rectangle through its outline, with no change to the bitmap it
 * draws.
 */
package com.albemex.cunshu.ui.weight;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.raltevia.core.tools.DensityUtil;

/**
 * Image view with rounded corners (4dp), used for avatars and covers in the village circle.
 */
public class RatioCornerImageView extends AppCompatImageView {

    public RatioCornerImageView(Context context) {
        this(context, null);
    }

    public RatioCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to pixels once, at construction, for the screen's
        // density.
        final int radius = DensityUtil.dp2px(context, 4f);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is read from the view's current size each time the outline is
                // requested, so a resized view keeps its corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; with it, drawing is clipped to the
        // rounded corners.
        setClipToOutline(true);
    }
}
