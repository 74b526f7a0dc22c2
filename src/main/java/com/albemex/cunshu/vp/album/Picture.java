/*
 * Mutable record of one chosen image. It holds its file, a check flag, and upload fields: the
 * result url, width and height as text, and a status and a progress. Every field is written only
 * through its setter.
 */
package com.albemex.cunshu.vp.album;

import java.io.File;

/**
 * A picture picked from the album or camera. uploadStatus: 0 waiting, 1 uploading, 2 failed, 3
 * done; urlStr is the uploaded path.
 */
public class Picture {
    private File file;
    private String urlStr;
    /**
     * Width and height are stored as strings, not numbers.
     */
    private String width;
    private String height;
    /**
     * Both ints start at 0 until they are set.
     */
    private int uploadStatus;
    private int upLoadProgress;
    /**
     * The same Picture object sits in the all-pictures list and in its folder list, so one
     * setChecked shows in both.
     */
    private boolean checked;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getUpLoadProgress() {
        return upLoadProgress;
    }

    public void setUpLoadProgress(int upLoadProgress) {
        this.upLoadProgress = upLoadProgress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
