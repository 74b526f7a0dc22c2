package com.albemex.cunshu.global.tool;

import android.content.Context;
import android.net.Uri;

import com.raltevia.common.base.Pub;

import java.io.File;

public class ToolsUtils {

    /**
     * Opens the dialer with the number filled in (Pub.callPhone); an empty number does nothing.
     */
    public static void call(Context context, String phone) {
        Pub.callPhone(phone, context);
    }

    /**
     * An 11-digit mobile number split 3-4-4 for reading: "13812345678" shows "138 1234 5678".
     * Anything else is returned as it is, null as "".
     */
    public static String phoneStyle(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (!mobile.matches("\\d{11}")) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * Uri of a local file for the in-app crop screen.
     */
    public static Uri file2Uri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
