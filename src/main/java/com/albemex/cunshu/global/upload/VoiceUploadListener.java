/*
 * Callbacks for one voice upload, reporting the VoiceModel and position with the parsed result, a
 * percent of progress or failure.
 */
package com.albemex.cunshu.global.upload;

import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

public interface VoiceUploadListener {

    public void onSuccess(HttpUpyun upyun, VoiceModel mediaDetail, int position);
    public void onProgress(VoiceModel mediaDetail, int count, int position);

    public void onFail(VoiceModel mediaDetail, int position);
}
