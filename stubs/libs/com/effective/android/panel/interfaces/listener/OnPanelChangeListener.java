// Stand-in for panelSwitchHelper's OnPanelChangeListener: which of keyboard, panel or nothing shows below the content.
package com.effective.android.panel.interfaces.listener;

import com.effective.android.panel.view.PanelView;

public interface OnPanelChangeListener {
    void onKeyboard();

    void onNone();

    void onPanel(PanelView view);

    /** A shown panel was laid out at a new size. */
    void onPanelSizeChange(PanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height);
}
