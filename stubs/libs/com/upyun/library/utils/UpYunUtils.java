// Stand-in for the UpYun Android SDK's UpYunUtils: MD5 hex digests of a string or a file.
package com.upyun.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpYunUtils {

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String md5(String string) {
        return hex(digest().digest(string.getBytes(Charset.forName("UTF-8"))));
    }

    /** The file's MD5, or null when it can't be read. */
    public static String md5Hex(File file) {
        MessageDigest md = digest();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) md.update(buffer, 0, n);
        } catch (IOException e) {
            return null;
        }
        return hex(md.digest());
    }
}
