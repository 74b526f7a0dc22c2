// Stand-in for panelSwitchHelper's PanelView: one panel below the content, opened by its trigger view.
package com.effective.android.panel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel's content is its children. Its trigger is the view named by the app attribute
 * panel_trigger (declared by the app as a reference attr), e.g. app:panel_trigger="@id/emotion_btn".
 */
public class PanelView extends FrameLayout {

    private int triggerViewId = NO_ID;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("panel_trigger", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            triggerViewId = a.getResourceId(0, NO_ID);
            a.recycle();
        }
    }

    public int getTriggerViewId() {
        return triggerViewId;
    }
}
