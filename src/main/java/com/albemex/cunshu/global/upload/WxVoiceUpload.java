/*
 * Uploads a video, image or voice item through WxUpload's form upload and reports back with the
 * item and the caller's position. Each method opens the item's path as a File and parses the JSON
 * result into HttpUpyun. Every callback gets the same item and position, so a listener shared by
 * several uploads can tell them apart. None of the three methods requests audio conversion.
 */
package com.albemex.cunshu.global.upload;

import android.util.Log;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;

public class WxVoiceUpload extends WxUpload {

    /**
     * Video upload. The MediaDetail path must point at a local file, since it becomes the File
     * that is hashed and sent.
     */
    public static void upLoadVideo(MediaDetail mediaDetail, final VideoUploadListener listener, final int position) {
        upLoad(new File(mediaDetail.getPath()), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                HttpUpyun upyun = null;
                try {
                    // Unlike WxUpload's callbacks, a parse exception calls onFail and returns at
                    // once, so a failure is reported exactly once either way.
                    upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
                } catch (Exception e) {
                    Log.e("result", result);
                    e.printStackTrace();
                    listener.onFail(mediaDetail,position);
                    return;
                }
                if (isSuccess && upyun != null) {
                    listener.onSuccess(upyun,mediaDetail,position);
                } else {
                    listener.onFail(mediaDetail,position);
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // The percent is computed in long and then cast, so 3 of 4 bytes gives 300 / 4 =
                // 75.
                listener.onProgress(mediaDetail,(int) (100 * bytesWrite / contentLength),position);
            }
        }, false);
    }

    /**
     * Image version with the same flow. It overloads the inherited upLoad by parameter type, so an
     * ImageUploadBean argument selects this method.
     */
    public static void upLoad(ImageUploadBean imageUploadBean, final ImageUploadBeanListener listener, final int position) {
        upLoad(new File(imageUploadBean.getPath()), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                HttpUpyun upyun = null;
                try {
                    upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
                } catch (Exception e) {
                    Log.e("result", result);
                    e.printStackTrace();
                    listener.onFail(imageUploadBean,position);
                    return;
                }
                // A successful upload whose result parses to null, such as an empty body, still
                // goes to onFail.
                if (isSuccess && upyun != null) {
                    listener.onSuccess(upyun,imageUploadBean,position);
                } else {
                    listener.onFail(imageUploadBean,position);
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.onProgress(imageUploadBean,(int) (100 * bytesWrite / contentLength),position);
            }
        }, false);
    }

    /**
     * Voice version. The file is sent as it is, because the convert flag passed to the base upLoad
     * is false.
     */
    public static void upLoad(VoiceModel voiceModel, final VoiceUploadListener listener, final int position) {
        upLoad(new File(voiceModel.getPath()), new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                HttpUpyun upyun = null;
                try {
                    upyun = new com.google.gson.Gson().fromJson(result, HttpUpyun.class);
                } catch (Exception e) {
                    Log.e("result", result);
                    e.printStackTrace();
                    listener.onFail(voiceModel,position);
                    return;
                }
                if (isSuccess && upyun != null) {
                    listener.onSuccess(upyun,voiceModel,position);
                } else {
                    listener.onFail(voiceModel,position);
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                listener.onProgress(voiceModel,(int) (100 * bytesWrite / contentLength),position);
            }
        }, false);
    }
}
