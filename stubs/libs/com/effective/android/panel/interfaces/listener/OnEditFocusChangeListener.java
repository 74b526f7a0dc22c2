// Stand-in for panelSwitchHelper's OnEditFocusChangeListener: the input field gained or lost focus.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
