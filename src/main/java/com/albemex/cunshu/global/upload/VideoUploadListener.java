/*
 * Callbacks for one video upload, reporting the MediaDetail and position with the parsed result, a
 * percent of progress or failure.
 */
package com.albemex.cunshu.global.upload;

import com.albemex.cunshu.model.MediaDetail;

public interface VideoUploadListener {

    public  void onSuccess(HttpUpyun upyun, MediaDetail mediaDetail,int position);
    public  void onProgress(MediaDetail mediaDetail,int count,int position);

    public  void onFail(MediaDetail mediaDetail,int position);
}
