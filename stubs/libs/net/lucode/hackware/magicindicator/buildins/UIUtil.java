// Stand-in for MagicIndicator's UIUtil: dp to px and a typed findViewById.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.view.View;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T dom(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
