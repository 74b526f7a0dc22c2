/*
 * Holds one entry of a mixed list shown through a multi-item adapter. Each entry has a string
 * value and type, plus optional attachment, media and voice payloads. getItemType reports the int
 * mType, not the string type, so the adapter picks a layout from mType while the other fields
 * carry the entry's content.
 */
package com.albemex.cunshu.model.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.albemex.cunshu.model.MediaDetail;
import com.albemex.cunshu.vp.villager.home.voice.AttachmentData;
import com.albemex.cunshu.vp.villager.home.voice.VoiceModel;

public class HomeServerModel implements MultiItemEntity {

    private String value;
    /**
     * Free-form string kept apart from mType; nothing here maps one to the other, so setting it
     * does not change the layout the adapter chooses.
     */
    private String type;
    private AttachmentData attachmentData;
    private MediaDetail mediaDetail;
    private VoiceModel voiceModel;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AttachmentData getAttachmentData() {
        return attachmentData;
    }

    public void setAttachmentData(AttachmentData attachmentData) {
        this.attachmentData = attachmentData;
    }

    public MediaDetail getMediaDetail() {
        return mediaDetail;
    }

    public void setMediaDetail(MediaDetail mediaDetail) {
        this.mediaDetail = mediaDetail;
    }

    public VoiceModel getVoiceModel() {
        return voiceModel;
    }

    public void setVoiceModel(VoiceModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    /**
     * Stays 0 until setmType is called, so an entry left unset reports item type 0 to the adapter.
     */
    private int mType;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    @Override
    public String toString() {
        return "HomeServerModel{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", voiceModel=" + voiceModel +
                ", mType=" + mType +
                '}';
    }
}
