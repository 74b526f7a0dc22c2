package com.raltevia.core.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用存储目录：在应用的外部文件目录下（没有时用内部目录）。Each path ends with a separator
 * and its directory is created on demand.
 */
public class AppStorage {

    public static String getTmpPath() {
        return dir("tmp");
    }

    public static String getFilePath() {
        return dir("file");
    }

    public static String getAudioPath() {
        return dir("audio");
    }

    private static String dir(String name) {
        Context context = AppTool.getContext();
        File root = null;
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        if (root == null) {
            // Before the app handed in its context.
            root = Environment.getExternalStorageDirectory();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
