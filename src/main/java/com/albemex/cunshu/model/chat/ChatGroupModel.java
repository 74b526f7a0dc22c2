package com.albemex.cunshu.model.chat;

/**
 * A chat group station. status 1 means the group is open; select is the pick state in the chooser.
 */
public class ChatGroupModel {
    private String station_id;
    private String im_group_id;
    private String name;
    private String count;
    private int status;
    private boolean select;

    public String getStation_id() {
        return station_id;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
