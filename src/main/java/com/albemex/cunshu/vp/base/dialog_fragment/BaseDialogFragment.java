/*
 * Dialog fragment base whose show and dismiss catch an IllegalStateException from the fragment
 * machinery. Instead of letting it crash the app, they report it through CrashReportUtils along
 * with the device's supported ABI list.
 */
package com.albemex.cunshu.vp.base.dialog_fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.raltevia.core.tools.AppTool;
import com.raltevia.core.tools.CrashReportUtils;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            String msg = AppTool.getAllSupportedAbi();
            CrashReportUtils.postException(new RuntimeException(getClass().getSimpleName() + "BaseDialogFragmentShow"), getContext(), e.getMessage(), msg, 120040);

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // The report message starts with the concrete subclass name, and dismiss uses the same
            // label text as show.
            String msg = AppTool.getAllSupportedAbi();
            CrashReportUtils.postException(new RuntimeException(getClass().getSimpleName() + "BaseDialogFragmentShow"), getContext(), e.getMessage(), msg, 120040);
        }
    }
}
