/*
 * Uploads media files to UpYun by form upload and reports the result, alongside helpers for save
 * paths, timestamps, media duration and MIME checks. The listener form of upLoad delegates to the
 * low-level overload, which builds the form fields and hands the file to UploadEngine. Its
 * completion callback parses the JSON reply into HttpUpyun and reports through UploadListener. Its
 * progress callback turns byte counts into whole percentages. The messageInfo and callBack fields
 * are set only by the constructor, and none of the static methods read them.
 */
package com.tencent.qcloud.uikit;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.albemex.cunshu.global.upload.HttpUpyun;
import com.google.gson.Gson;
import com.raltevia.core.tools.MD5_Tool;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.component.picture.MimeType;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MsgWork {
    /**
     * Templates meant to be passed as savekay to upLoad; this class sends them unchanged as the
     * save-key form field.
     */
    public static final String SAVEPATH_IMG = "/img/{year}{mon}{day}{random32}{.suffix}";        //保存的图片路径
    public static final String SAVEPATH_VOICE = "/voice/{year}{mon}{day}{random32}{.suffix}";    //保存语音路径
    public static final String SAVEPATH_VIDEO = "/video/{year}{mon}{day}{random32}{.suffix}";    //保存视频路径
    /**
     * Sent as the return-url form field on every upload.
     */
    private static final String IMAGEURL = "res.example";       //网络链接

    public MessageInfo messageInfo;
    public IUIKitCallBack callBack;

    public MsgWork(MessageInfo messageInfo, IUIKitCallBack callBack){
        this.messageInfo = messageInfo;
        this.callBack = callBack;
    }

    /**
     * A failed upload or a parse exception calls onFail, a non-null result calls onSuccess, and a
     * null result (Gson gives null for an empty body) calls onFail.
     */
    public static void upLoad(File file, final UploadListener listener, String savekay){
        upLoad(file, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                HttpUpyun upyun = null;
                // A transport failure returns here, so a failed upload never reaches the JSON
                // parse.
                if (!isSuccess) {
                    listener.onFail();
                    return;
                }
                try {
                    upyun = new Gson().fromJson(result, HttpUpyun.class);
                } catch (Exception e) {
                    // Logs the raw reply so a body that does not parse can be inspected.
                    Log.e("result", result);
                    e.printStackTrace();
                    listener.onFail();
                    return;
                }
                if (upyun != null) {
                    listener.onSuccess(upyun);
                } else {
                    listener.onFail();
                }
            }
        }, new UpProgressListener() {
            @Override
            public void onRequestProgress(long l, long l1) {
                // The multiplication is done in long before dividing, which keeps the result from
                // overflowing an int on large files. For example, 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                listener.onProgress((int) (l * 100 / l1));

            }
        }, savekay);
    }

    public static void upLoad(File file, UpCompleteListener upCompleteListener, UpProgressListener upProgressListener, String savekay) {
        // bucket and save-key say where the file goes, and content-md5 is the hex MD5 of the file
        // contents so the server can check the upload arrived intact.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bucket", "YOUR_UPYUN_BUCKET");
        params.put("save-key",savekay);
        params.put("content-md5", UpYunUtils.md5Hex(file));
        params.put("return-url", IMAGEURL);
        // The password goes in as its MD5 hex, not in plain form, and both listeners are handed
        // straight to the engine.
        UploadEngine.getInstance().formUpload(file, params, "YOUR_UPYUN_OPERATOR", UpYunUtils.md5("YOUR_UPYUN_PASSWORD") , upCompleteListener, upProgressListener);
    }

    /**
     * Callbacks for the listener form of upLoad: onSuccess carries the parsed reply and onProgress
     * a whole percentage.
     */
    public interface UploadListener {
        void onSuccess(HttpUpyun upyun);

        void onFail();

        void onProgress(int i);
    }


    public static String getMp3SavePath() {
        // Builds "/audio/<MD5 of user id>/<14-digit local time>.mp3", grouping recordings per
        // user. It reads TUIKit.getCustomInfo().user_id, so that info must be set first. With
        // one-second resolution, two calls in the same second return the same path.
        return "/audio/" + MD5_Tool.MD5(TUIKit.getCustomInfo().user_id) + "/" + getUserDate("yyyyMMddHHmmss") + ".mp3";
    }

    public static String getUserDate(String sformat) {
        Date date = new Date();
        // A new formatter on each call, in the default locale and time zone. SimpleDateFormat is
        // not thread-safe, so not sharing one keeps concurrent callers apart.
        SimpleDateFormat userDate = new SimpleDateFormat(sformat);
        return userDate.format(date);
    }

    /**
     * 获取音频时长(毫秒)
     * @param path 音频路径
     */
    public static long getMediaDuration(String path){
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            // prepare runs synchronously on the calling thread, so a slow source blocks the caller
            // until it is read.
            mp.prepare();
        } catch (IOException e) {
            // Failures are printed and not rethrown, so callers never see an exception from this
            // method.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = mp.getDuration();
        // Released on every path so the player's native resources are freed.
        mp.release();

        return duration;
    }

    public static String getMimeTypeFromUrl(String url) {
        String type = null;
        // The extension is taken from the URL text, and lowercasing it lets "MP4" map the same as
        // "mp4". The result is null when there is no extension or the map does not know it.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!TextUtils.isEmpty(extension)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    public static boolean isVideo(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // True when the string equals the toString of any of the nine listed MimeType entries;
        // equals is used, so case must match exactly.
        boolean assignable = false;
        assignable = assignable || (mimeType.equals(MimeType.MPEG.toString()));
        assignable = assignable || (mimeType.equals(MimeType.MP4.toString()));
        assignable = assignable || (mimeType.equals(MimeType.QUICKTIME.toString()));
        assignable = assignable || (mimeType.equals(MimeType.THREEGPP.toString()));
        assignable = assignable || (mimeType.equals(MimeType.THREEGPP2.toString()));
        assignable = assignable || (mimeType.equals(MimeType.MKV.toString()));
        assignable = assignable || (mimeType.equals(MimeType.WEBM.toString()));
        assignable = assignable || (mimeType.equals(MimeType.TS.toString()));
        assignable = assignable || (mimeType.equals(MimeType.AVI.toString()));
        return assignable;
    }
}
