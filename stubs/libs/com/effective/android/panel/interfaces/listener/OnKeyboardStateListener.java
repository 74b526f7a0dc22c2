// Stand-in for panelSwitchHelper's OnKeyboardStateListener: the helper raised or dropped the soft keyboard.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    /**
     * height is the keyboard's height as the window shows it at that moment (0 before it is
     * drawn); contentWidth and contentHeight are the content container's size.
     */
    void onKeyboardChange(boolean visible, int height, int contentWidth, int contentHeight);
}
