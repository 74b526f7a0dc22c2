package com.albemex.cunshu.model.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A member of a chat group station, listed by the first letter of the name.
 */
public class ChatGroupMember implements MultiItemEntity {
    private String customer_id;
    private String fullname;
    private String avatar;
    private String mobile;
    private String pinyin;
    private String currentLetter;
    /**
     * True for the letter header rows that the presenters insert.
     */
    private boolean isLabel;
    /**
     * 0 for a data row, 1 for a letter header row.
     */
    private int mItemType;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCurrentLetter() {
        return currentLetter;
    }

    public void setCurrentLetter(String currentLetter) {
        this.currentLetter = currentLetter;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
