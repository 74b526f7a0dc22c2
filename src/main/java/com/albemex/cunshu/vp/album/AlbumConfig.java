/*
 * Serializable settings for AlbumActivity, passed through the "config" intent extra and read once
 * the storage permission is granted. The Builder creates one AlbumConfig and each of its setters
 * writes straight into it, so getAlbumConfig returns that same live instance. The defaults are
 * false flags, zero numbers and MULTI mode. In AlbumActivity these mean: no selection limit, no
 * file-size check, no camera cell, and the SELECT_PICTURE_LIST action.
 */
package com.albemex.cunshu.vp.album;

import com.albemex.cunshu.vp.album.AlbumActivity.SelectMode;

import java.io.Serializable;

public class AlbumConfig implements Serializable {
    boolean clearHistory;
    boolean canTakePicture;
    boolean isSeeLocal;
    /**
     * The number of pictures that can be checked in multi mode; 0 means no limit.
     */
    int maxSelectedNum;
    /**
     * Size limit in bytes, compared with File.length in multi mode; 0 turns the check off.
     */
    int maxFileSize;
    SelectMode selectMode = SelectMode.MULTI;
    /**
     * Action sent with the checked pictures on confirm; 0 makes AlbumActivity use
     * WxAction.SELECT_PICTURE_LIST.
     */
    int wxAction;
    /**
     * Sent back with the picture in the single-pick event.
     */
    int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getWxAction() {
        return wxAction;
    }

    public void setWxAction(int wxAction) {
        this.wxAction = wxAction;
    }

    public boolean isClearHistory() {
        return clearHistory;
    }

    public void setClearHistory(boolean clearHistory) {
        this.clearHistory = clearHistory;
    }

    public boolean isCanTakePicture() {
        return canTakePicture;
    }

    public void setCanTakePicture(boolean canTakePicture) {
        this.canTakePicture = canTakePicture;
    }

    public boolean isSeeLocal() {
        return isSeeLocal;
    }

    public void setSeeLocal(boolean seeLocal) {
        isSeeLocal = seeLocal;
    }

    public int getMaxSelectedNum() {
        return maxSelectedNum;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public static class Builder implements Serializable{
        /**
         * A copy of the mode, kept only by setSelectMode; it stays null until that setter is
         * called, even though the config defaults to MULTI.
         */
        SelectMode selectMode;

        public Builder setMaxFileSize(int maxFileSize) {
            albumConfig.setMaxFileSize(maxFileSize);
            return this;
        }

        public SelectMode getSelectMode() {
            return selectMode;
        }

        /**
         * Returns the same instance the Builder keeps writing to, so setter calls made after this
         * still change the returned config.
         */
        public AlbumConfig getAlbumConfig() {
            return albumConfig;
        }

        private AlbumConfig albumConfig;

        public Builder() {
            albumConfig = new AlbumConfig();
        }

        public Builder setClearHistory(boolean clearHistory) {
            albumConfig.setClearHistory(clearHistory);
            return this;
        }



        public Builder setCanTakePicture(boolean canTakePicture) {
            albumConfig.setCanTakePicture(canTakePicture);
            return this;
        }

        public Builder setSeeLocal(boolean seeLocal) {
            albumConfig.setSeeLocal(seeLocal);
            return this;
        }

        public Builder setMaxSelectedNum(int maxSelectedNum) {
            albumConfig.setMaxSelectedNum(maxSelectedNum);
            return this;
        }

        public Builder setSelectMode(SelectMode selectMode) {
            this.selectMode = selectMode;
            albumConfig.setSelectMode(selectMode);
            return this;
        }

        public Builder setWxAction(int wxAction) {
            albumConfig.setWxAction(wxAction);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            albumConfig.setRequestCode(requestCode);
            return this;
        }
    }
}
