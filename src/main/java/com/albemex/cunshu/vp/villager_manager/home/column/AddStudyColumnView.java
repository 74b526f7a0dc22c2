/*
 * Callbacks the column presenter uses. onSuccess and onUpdateSuccess end create and edit.
 * setMainData fills the title and cover. setColumnData fills the split content.
 */
package com.albemex.cunshu.vp.villager_manager.home.column;

import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.model.villager.home.HomeNoticeModel;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;
import com.raltevia.common.base.BaseView;

import java.util.List;

public interface AddStudyColumnView extends BaseView<Object> {
    void onSuccess();

    void setColumnData(String Content, List<String> images, List<VoiceModel> voices, List<MediaDetail> videos, List<String> Links);

    void setMainData(HomeNoticeModel data);

    void onUpdateSuccess();
}
