/*
 * Holds one voice clip: its remote url or local path, its length in seconds, and the playback and
 * upload progress that UI code sets and reads back. Two formatters share the stringDuration field:
 * getRecordStringDuration writes its minutes'seconds'' label there, and from then on
 * getStringDuration and getStringDurationLong return that label instead of the TimeUtils text.
 * getContainerLength and getContainerLengthSmall size a clip's bar by its duration, capped at 120
 * seconds. Identity comes from path when this instance has one, otherwise from url, and equals and
 * hashCode follow the same rule. playState and is_prepare are transient, so a deserialized copy
 * starts at STATE_INIT and not prepared.
 */
package com.albemex.cunshu.vp.villager.home.voice;

import android.text.TextUtils;

import com.raltevia.common.base.Pub;
import com.raltevia.core.tools.TimeUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

public class VoiceModel implements Serializable {

    /**
     * Clip length in seconds; the formatters pass it to TimeUtils.secToTime as seconds, and the
     * container methods cap it at 2 * 60.
     */
    private double duration;

    /**
     * Allowed values of playState; 0 is also the default a transient field gets after
     * deserialization.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;



    public int getMaxSeekBarProgress() {
        return maxSeekBarProgress;
    }

    public void setMaxSeekBarProgress(int maxSeekBarProgress) {
        this.maxSeekBarProgress = maxSeekBarProgress;
    }

    protected int maxSeekBarProgress;//max progress
    private int currentDuration;//current progress,unit millisecond
    private String currentStringDuration = "00:00:00";
    protected int seekBarProgress;//current progress for play seekbar
    public int uploadProgress;//upload progress
    public boolean isUploadFailed;//upload failed flag
    private transient int playState;//play state,value must be one of STATE_INIT,STATE_PLAYING,STATE_PAUSE
    private transient boolean is_prepare = false;

    public VoiceModel(String url) {
        this.url = url;
    }

    public VoiceModel() {
    }

    /**
     * The int duration widens to double; it is in seconds like the other constructors' values.
     */
    public VoiceModel(int duration, String url, String path) {
        this.duration = duration;
        this.url = url;
        this.path = path;
    }

    class UploadStatus {

    }


    public VoiceModel(String url, double duration) {
        this.url = url;
        this.duration = duration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public String getCurrentStringDuration() {
        // Computed from currentDuration (milliseconds) on every call, so the currentStringDuration
        // field is not read here; integer division truncates, e.g. 1999 ms gives 1 second.
        return TimeUtils.secToTime(currentDuration / 1000);
    }

    public void setCurrentStringDuration(String currentStringDuration) {
        this.currentStringDuration = currentStringDuration;
    }

    public int getSeekBarProgress() {
        return seekBarProgress;
    }

    public void setSeekBarProgress(int seekBarProgress) {
        this.seekBarProgress = seekBarProgress;
    }

    /**
     * A non-empty value here is returned as-is by getStringDuration, getStringDurationLong and
     * getRecordStringDuration.
     */
    public void setStringDuration(String stringDuration) {
        this.stringDuration = stringDuration;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        isUploadFailed = uploadFailed;
    }

    public boolean isIs_prepare() {
        return is_prepare;
    }

    public void setIs_prepare(boolean is_prepare) {
        this.is_prepare = is_prepare;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    private String url;
    private String path;
    private File file;
    private String size;
    private String name;
    /**
     * Holds the cached or assigned duration label; empty means compute one on demand.
     */
    public String stringDuration = "";

    /**
     * Returns the stored url unchanged, or "" instead of null.
     */
    public String getShortUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            // The stored url is treated as a path relative to a fixed media host; an empty or null
            // url gives "" rather than the bare host.
            return "http://media-host.example" + url;
        }
        return "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public File getFile() {
        // A new File is built from path on each call; the value passed to setFile is not
        // consulted, only toString shows it.
        if (!TextUtils.isEmpty(path)) {
            try {
                return new File(path);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getDuration() {
        return duration;
    }

    public String getStringDurationLong() {
        if (!TextUtils.isEmpty(stringDuration))
            return stringDuration;
        // Not cached: stringDuration is reset to "", so each call recomputes unless
        // getRecordStringDuration or setStringDuration filled it.
        String s = TimeUtils.secToTime((int) duration);
        stringDuration = "";
        return s;
    }

    public String getRecordStringDuration() {
        if (!TextUtils.isEmpty(stringDuration))
            return stringDuration;
        double aduration = duration;
        String str = "";
        // Example for 125 seconds: 125 / 60 = 2.083, floor gives 2 minutes, seconds = 125 - 2 * 60
        // = 5, each part formatted by Pub.decimalFormat0Left0 and joined as minutes'seconds''.
        if (aduration > 60) {
            double f_duration = aduration / 60;
            double s_modulo = Math.floor(f_duration);
            String s_s_modulo = Pub.decimalFormat0Left0(s_modulo);
            double s_surplus = aduration - Pub.GetInt(s_s_modulo) * 60;
            String s_s_surplus = Pub.decimalFormat0Left0(s_surplus);
            str = s_s_modulo + "'" + s_s_surplus + "''";
        } else {
            double s_surplus = aduration;
            String s_s_surplus = Pub.decimalFormat0Left0(s_surplus);
            str = "0'" + s_s_surplus + "''";
        }
        // Cached, so later calls and getStringDuration return this label until setStringDuration
        // replaces it.
        stringDuration = str;
        return str;
    }

    public String getStringDuration() {
        return getStringDurationLong();
    }

    public double getContainerLength(float screenWidth) {
        // Two thirds of the width is the floor; the last third is added in proportion to
        // min(duration, 120) / 120. With width 900: 60 s gives 600 + 300 * 60 / 120 = 750, and 200
        // s is capped to give 900.
        double true_duration_1 = screenWidth / 3 * 2;
        double max_duration_len = 2 * 60;
        double aduration = this.duration;
        double true_duration = aduration > max_duration_len ? max_duration_len : aduration;
        return true_duration_1 + ((screenWidth - true_duration_1) * (true_duration) / max_duration_len);
    }

    public double getContainerLengthSmall(float screenWidth) {
        // Same scheme with a three-fifths floor: width 1000 and 30 s give 600 + 400 * 30 / 120 =
        // 700.
        float true_duration_1 = screenWidth * 3 / 5f;
        double max_duration_len = 2 * 60;
        double aduration = this.duration;
        double true_duration = aduration > max_duration_len ? max_duration_len : aduration;
        return true_duration_1 + ((screenWidth - true_duration_1) * (true_duration) / max_duration_len);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoiceModel that = (VoiceModel) o;
        // Only this instance's path decides the branch; when it is empty, urls are compared even
        // if the other side has a path.
        if (!TextUtils.isEmpty(path))
            return Objects.equals(path, that.path);
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, hashing path when present and url otherwise, so equal models share a
        // hash.
        if (!TextUtils.isEmpty(path))
            return path.hashCode();
        return Objects.hashCode(url);
    }

    @Override
    public String toString() {
        return "VoiceModel{" +
                "maxSeekBarProgress=" + maxSeekBarProgress +
                ", currentDuration=" + currentDuration +
                ", currentStringDuration='" + currentStringDuration + '\'' +
                ", seekBarProgress=" + seekBarProgress +
                ", uploadProgress=" + uploadProgress +
                ", isUploadFailed=" + isUploadFailed +
                ", playState=" + playState +
                ", is_prepare=" + is_prepare +
                ", duration=" + duration +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", file=" + file +
                ", size='" + size + '\'' +
                ", name='" + name + '\'' +
                ", stringDuration='" + stringDuration + '\'' +
                '}';
    }

}
