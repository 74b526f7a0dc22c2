// Stand-in for panelSwitchHelper's PanelSwitchLayout: stacks the content container over the panel container.
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
