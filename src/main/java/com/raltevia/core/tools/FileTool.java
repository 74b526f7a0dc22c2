package com.raltevia.core.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileTool {

    public static boolean isFileExists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /**
     * True when the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * The last part of a path or name; null gives "".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * dir + name, creating dir when it is missing.
     */
    public static String getFilePath(String dir, String name) {
        return makeFilePath(dir, name).getAbsolutePath();
    }

    /**
     * The file dir/name, created empty together with dir when missing.
     */
    public static File makeFilePath(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The local path behind a file: or content: uri; null when the provider gives none. The
     * declared URISyntaxException is part of the callers' contract.
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Names in dir that end with suffix; a missing dir gives an empty list.
     */
    public static List<String> listAllFiles(String dir, String suffix) {
        List<String> names = new ArrayList<>();
        String[] all = new File(dir).list();
        if (all != null) {
            for (String name : all) {
                if (name.endsWith(suffix)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * The next number after the files already there: none gives "1", three give "4".
     */
    public static String getNewFileName(List<String> existing) {
        return String.valueOf(existing.size() + 1);
    }

    /**
     * Size as B, KB, MB or GB with two decimals, such as "1.50MB".
     */
    public static String getFileSizeFormate(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Playing time of an audio or video file in milliseconds; 0 when it cannot be read.
     */
    public static long getMediaDuration(String path) {
        String duration = metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "width;height;rotation" of a video, such as "1280;720;90"; null when it cannot be read.
     */
    public static String getVideoWH(String path) {
        String w = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String r = metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (w == null || h == null) {
            return null;
        }
        return w + ";" + h + ";" + (r == null ? "0" : r);
    }

    private static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A frame of the video scaled to width x height; kind is a MediaStore.Images.Thumbnails kind
     * (1 = MINI_KIND). Null when no frame can be read.
     */
    public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Writes the bitmap as JPEG to path and returns path; null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
