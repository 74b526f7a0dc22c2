package com.albemex.cunshu.global.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albemex.cunshu.R;
import com.raltevia.core.tools.NetWorkUtils;
import com.raltevia.core.tools.ToastTool;

/**
 * Connectivity receiver of the home screens. HomeBasicActivity only unregisters it when one was
 * set; on a change to no network it tells the user to check the connection.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastTool.showShortToast(context, context.getString(R.string.please_check_net_connection));
        }
    }
}
