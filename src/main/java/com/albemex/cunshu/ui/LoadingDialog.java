/*
 * Builds a modal dialog entirely in code: a vertical box with a padded, rounded, translucent black
 * background holding a spinner above a white label. The dialog window is made transparent so only
 * the box shows.
 */
package com.albemex.cunshu.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevia.core.tools.DensityUtil;

/**
 * Loading indicator of WxActivtiy and WxFragment: a spinner with "加载中..." on a dark rounded box
 * in the middle of the screen. The screens set whether it can be cancelled.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws; it also
        // drops the default dialog title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtil.dp2px(context, 20f);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // 0xCC is an alpha of 204 of 255, so the box is about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dp2px(context, 8f));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        // Half the padding (10dp) goes above the label only, spacing it from the spinner.
        text.setPadding(0, padding / 2, 0, 0);
        box.addView(text);
        setContentView(box);
        if (getWindow() != null) {
            // Without this the default dialog frame would show around the rounded box.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
