package com.raltevia.core.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 按扩展名打开文件或链接
 */
public class MimeTypeUtil {

    /**
     * Opens the url (or local path) with an app that views its MIME type, taken from the
     * extension ("*\/*" when unknown). Without such an app a toast says so.
     */
    public static void openFile(Context context, String url) {
        if (url == null) {
            return;
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTool.showShortToast(context, "没有可以打开此文件的应用");
        }
    }
}
