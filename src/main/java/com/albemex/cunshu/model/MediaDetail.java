/*
 * Holds one media item, with width, height, rotation and duration, together with local state for
 * picking, compressing and uploading it. Server fields such as dimensions, cover and file metadata
 * are kept as strings. Upload, compress and transcode states are ints, and only the upload status
 * has named codes. getCoverUrl and getPlayUrl turn relative server paths into full addresses by
 * prefixing a fixed host.
 */
package com.albemex.cunshu.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Codes for uploadStatus. The default 0 matches neither, so a fresh item counts as neither
     * uploading nor failed.
     */
    public static final int UPLOADING = 0x01;
    public static final int UPLOAD_FAILED = 0x02;

    private String video_w;
    private String video_h;
    private String cover;
    private String rotate;
    private String created_at;
    private String message;
    private int uploadStatus;// 1 上传中，2 上传失败
    private int compressStatus;
    private String path;
    private boolean isSelect;
    private long duration;
    private String progress;
    private String compressPath;
    private String uploadProgress;
    /**
     * These three are public as well as reachable through getters. coverUrl and playUrl hold
     * server-relative paths, while getVideoURL returns videoURL as stored.
     */
    public String videoURL;
    public String coverUrl;
    public String playUrl;
    private String coverLocal;
    private int transcodeStatus;
    private String file_id;
    private String file_name;
    private String file_size;
    private String file_type;

    /**
     * A null or empty path gives "" rather than a bare host. Otherwise the path is appended to the
     * host unchanged, e.g. "/c/1.jpg" becomes the host followed by /c/1.jpg, so the stored path
     * must carry its own leading slash.
     */
    public String getCoverUrl() {
        return TextUtils.isEmpty(coverUrl) ? "" : "http://img.example" + coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Built the same way as getCoverUrl, but from playUrl.
     */
    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : "http://img.example" + playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverLocal() {
        return coverLocal;
    }

    public void setCoverLocal(String coverLocal) {
        this.coverLocal = coverLocal;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getVideo_w() {
        return video_w;
    }

    public void setVideo_w(String video_w) {
        this.video_w = video_w;
    }

    public String getVideo_h() {
        return video_h;
    }

    public void setVideo_h(String video_h) {
        this.video_h = video_h;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getCompressStatus() {
        return compressStatus;
    }

    public void setCompressStatus(int compressStatus) {
        this.compressStatus = compressStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(String uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * True only for code 2. Every other status, including the default 0, reads as not failed.
     */
    public boolean isUploadFailed() {
        return getUploadStatus() == UPLOAD_FAILED;
    }
}
