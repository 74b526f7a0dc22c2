// Stand-in for panelSwitchHelper's OnPanelHiderListener: the open panel was hidden.
package com.effective.android.panel.interfaces.listener;

public interface OnPanelHiderListener {
    void onPanelHidde();
}
