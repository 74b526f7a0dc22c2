// Stand-in for panelSwitchHelper's OnViewClickListener: a click on the input field or a panel trigger.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view);
}
