package com.albemex.cunshu.global.tool;

import android.text.TextUtils;

import com.albemex.cunshu.global.upload.HttpUpyun;
import com.albemex.cunshu.global.upload.ImageUploadBeanListener;
import com.albemex.cunshu.global.upload.WxVoiceUpload;
import com.albemex.cunshu.model.record.ImageUploadBean;
import com.raltevia.core.tools.FileTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageTool {

    /**
     * Emits the picked images (type IMAGE, in grid order) once, on the main thread, when every one
     * of them has its remote url. The grid starts each upload when an image is added; here an
     * image that failed or never started is uploaded again, and a running upload is waited for.
     * The add cell is left out.
     */
    public static Observable<List<ImageUploadBean>> getRemoteImages(List<ImageUploadBean> list) {
        final List<ImageUploadBean> images = new ArrayList<>();
        if (list != null) {
            for (ImageUploadBean bean : list) {
                if (bean.getItemType() != ImageUploadBean.IMAGE) {
                    continue;
                }
                images.add(bean);
                boolean notRunning = bean.isUploadFailed() || bean.getUploadProgress() == 0;
                if (TextUtils.isEmpty(bean.getUrl()) && notRunning && FileTool.isFileExists(bean.getPath())) {
                    upload(bean);
                }
            }
        }
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .doOnNext(tick -> checkFailed(images))
                .filter(tick -> isAllUploaded(images))
                .take(1)
                .map(tick -> images)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void upload(ImageUploadBean bean) {
        bean.setUploadFailed(false);
        WxVoiceUpload.upLoad(bean, new ImageUploadBeanListener() {
            @Override
            public void onSuccess(HttpUpyun upyun, ImageUploadBean model, int position) {
                model.setUrl(upyun.getFullUrl());
            }

            @Override
            public void onProgress(ImageUploadBean model, int count, int position) {
            }

            @Override
            public void onFail(ImageUploadBean model, int position) {
                model.setUploadFailed(true);
            }
        }, 0);
    }

    private static void checkFailed(List<ImageUploadBean> images) {
        for (ImageUploadBean bean : images) {
            boolean missing = bean.getUploadProgress() == 0 && !FileTool.isFileExists(bean.getPath());
            if (TextUtils.isEmpty(bean.getUrl()) && (bean.isUploadFailed() || missing)) {
                throw new IllegalStateException("Image upload failed");
            }
        }
    }

    private static boolean isAllUploaded(List<ImageUploadBean> images) {
        for (ImageUploadBean bean : images) {
            if (TextUtils.isEmpty(bean.getUrl())) {
                return false;
            }
        }
        return true;
    }
}
