package com.albemex.cunshu.global.tool;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.core.tools.DensityUtil;

/**
 * Indicator widths of the support TabLayout. Its first child is the strip that holds one view per
 * tab; the indicator is as wide as a tab view, so margins on the tab views narrow it.
 */
public class TabLayoutTool {

    /**
     * Indicator width on the two-tab affairs bar. The tab view is as wide, so its four-character
     * title keeps one line.
     */
    private static final int AFFAIR_INDICATOR_DP = 64;

    /**
     * Margin in dp on each side of a tab of the two-tab affairs bar, so that its indicator is
     * AFFAIR_INDICATOR_DP wide: (half the screen width - indicator) / 2.
     */
    public static double getAffairPadding(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        double halfWidthDp = DensityUtil.getWindowWidth(context) / density / 2;
        return Math.max(0, (halfWidthDp - AFFAIR_INDICATOR_DP) / 2);
    }

    /**
     * Gives every tab view leftDip and rightDip margins (dp) and an equal share of the width.
     */
    public static void setIndicator(Context context, TabLayout tabs, double leftDip, double rightDip) {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        int left = DensityUtil.dp2px(context, (float) leftDip);
        int right = DensityUtil.dp2px(context, (float) rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /**
     * Once laid out, narrows every tab view to the width of its title, centred where it was, so
     * the indicator underlines just the text.
     */
    public static void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    ViewGroup tab = (ViewGroup) strip.getChildAt(i);
                    TextView title = findTitle(tab);
                    if (title == null || tab.getWidth() == 0) {
                        continue;
                    }
                    int textWidth = (int) title.getPaint().measureText(title.getText().toString());
                    int margin = Math.max(0, (tab.getWidth() - textWidth) / 2);
                    tab.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.width = textWidth;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
            }
        });
    }

    private static TextView findTitle(ViewGroup tab) {
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i) instanceof TextView) {
                return (TextView) tab.getChildAt(i);
            }
        }
        return null;
    }
}
