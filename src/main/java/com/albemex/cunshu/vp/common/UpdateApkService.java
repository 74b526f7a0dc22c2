/*
 * For each intent, builds a DownloadManager request from the URL extra on IntentService's worker
 * thread and enqueues it. The system service carries on with the download after onHandleIntent
 * returns.
 */
package com.albemex.cunshu.vp.common;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.albemex.cunshu.R;

/**
 * Downloads the new APK (extra "UPDATE_URL") through the system's DownloadManager; its
 * notification shows the progress, and tapping it when done installs the update.
 */
public class UpdateApkService extends IntentService {

    public UpdateApkService() {
        super("UpdateApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or a missing or empty URL, ends the call without enqueuing anything.
        String url = intent == null ? null : intent.getStringExtra("UPDATE_URL");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The file is saved as update.apk in the app's own external Downloads folder. The
        // notification stays visible after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(getString(R.string.app_name))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
