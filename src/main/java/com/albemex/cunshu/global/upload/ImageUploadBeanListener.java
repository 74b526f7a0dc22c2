/*
 * Callbacks for one image upload; each passes back the bean and the position given to the upload.
 */
package com.albemex.cunshu.global.upload;

import com.albemex.cunshu.model.record.ImageUploadBean;

public interface ImageUploadBeanListener {

    public  void onSuccess(HttpUpyun upyun, ImageUploadBean model,int position);
    public  void onProgress(ImageUploadBean model,int count,int position);

    public  void onFail(ImageUploadBean model,int position);
}
