/*
 * Wraps one private SharedPreferences file for strings, booleans and ints, and for removing keys.
 * saveObject and readObject keep a Java-serialized object as Base64 text under a string key, and
 * they read and write through the same string methods. Each write goes through apply, so a read
 * right afterwards sees the new value in memory even while the disk write is still pending.
 */
package com.raltevia.common.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences工具：全部存在同一个文件里。
 */
public class SpUtils {
    private static final String NAME = "sp_config";

    /**
     * The file is fetched from the given context on each call; because every method uses this one
     * file, keys from all callers share one namespace.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when missing.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when missing.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * Keeps a Serializable as Base64 text; null removes the key.
     */
    public static void saveObject(Context context, String key, Object value) {
        // Storing null removes the key instead of writing it, so a later readObject returns null.
        if (value == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffered data into the byte array; taking the
            // bytes before this could give a truncated object.
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag that readObject decodes
            // with.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // A value that cannot be serialized fails here with an IOException, which is rethrown
            // unchecked as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The object saveObject kept, or null when nothing is kept.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        // Passing null as the default lets a missing key be told apart from a stored empty string.
        String text = getString(context, key, null);
        if (text == null) {
            return null;
        }
        // Text that saveObject did not write fails here, either in Base64.decode or when the
        // object stream reads its header.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}
