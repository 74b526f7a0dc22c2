/*
 * Keeps one shared, in-memory index of the device's images, keyed by folder name. loadPictures
 * builds it from a MediaStore query, and addNewOneToPath extends it. Both go through add, which
 * puts each picture in the all-pictures list and in the list of its parent folder. getPictures and
 * getFolders return the live map and lists, not copies. The methods here are synchronized, but a
 * caller walking a returned list does so after the lock is released.
 */
package com.albemex.cunshu.vp.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures from MediaStore, newest first: all of them under "所有图片" and each also
 * under the name of its folder. The same Picture objects sit in both lists, so a check mark shows
 * in every list.
 */
public class LocalImageHelper {
    /**
     * Key of the list that holds every picture. A file with no parent directory also uses this key
     * as its folder, and it is then stored once.
     */
    public static final String ALL_PICTURES = "所有图片";
    /**
     * Created on the first getHelper call and reused after that.
     */
    private static LocalImageHelper instance;
    private final ContentResolver contentResolver;
    /**
     * Folders keep first-seen order. Because the query is newest-first, the all-pictures key comes
     * first, then the folders in the order of their newest picture.
     */
    private final Map<String, List<Picture>> folders = new LinkedHashMap<>();

    private LocalImageHelper(Context context) {
        // The application context is kept, so the singleton holds no activity.
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized LocalImageHelper getHelper(Context context) {
        if (instance == null) {
            instance = new LocalImageHelper(context);
        }
        return instance;
    }

    /**
     * Reads the pictures again from MediaStore.
     */
    public synchronized void loadPictures() {
        // Re-seeding the all-pictures list is required: add reads that list without a null check.
        folders.clear();
        folders.put(ALL_PICTURES, new ArrayList<>());
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, the index keeps only an empty all-pictures list.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with a null path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    add(picture(new File(path), false), false);
                }
            }
        } finally {
            cursor.close();
        }
    }

    public synchronized List<Picture> getPictures(String folderName) {
        List<Picture> pictures = folders.get(folderName);
        // An unknown folder gives a new empty list that is not in the index, so changes to it are
        // lost.
        return pictures == null ? new ArrayList<>() : pictures;
    }

    public synchronized Map<String, List<Picture>> getFolders() {
        return folders;
    }

    /**
     * Adds a just-taken photo (a MediaStore or file Uri) at the top of its lists; returns it,
     * checked as given.
     */
    public synchronized Picture addNewOneToPath(Uri uri, boolean checked) {
        // A file Uri's path is used as it is. A content Uri's path is replaced by the DATA column
        // when the lookup returns a row.
        String path = uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        Picture picture = picture(new File(path), checked);
        // Needed when this runs before any loadPictures, because add expects the all-pictures list
        // to exist.
        if (!folders.containsKey(ALL_PICTURES)) {
            folders.put(ALL_PICTURES, new ArrayList<>());
        }
        add(picture, true);
        return picture;
    }

    private Picture picture(File file, boolean checked) {
        Picture picture = new Picture();
        picture.setFile(file);
        picture.setChecked(checked);
        return picture;
    }

    private void add(Picture picture, boolean atTop) {
        File parent = picture.getFile().getParentFile();
        // Example: /sdcard/DCIM/Camera/a.jpg is filed under "Camera".
        String folder = parent == null ? ALL_PICTURES : parent.getName();
        if (!folders.containsKey(folder)) {
            folders.put(folder, new ArrayList<>());
        }
        // The insert index is 0 for atTop and the list size otherwise, so loading keeps the query
        // order while new photos go to the front.
        folders.get(ALL_PICTURES).add(atTop ? 0 : folders.get(ALL_PICTURES).size(), picture);
        if (!ALL_PICTURES.equals(folder)) {
            folders.get(folder).add(atTop ? 0 : folders.get(folder).size(), picture);
        }
    }
}
