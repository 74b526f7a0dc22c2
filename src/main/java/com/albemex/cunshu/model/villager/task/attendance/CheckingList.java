/*
 * Holds one attendance record as received, plus leave_* fields that a caller fills when a sign-out
 * is merged into a sign-in row. type, status and the time window have only getters; created_at,
 * content, sign_address and title_at have setters so the merged row can be rewritten in place.
 */
package com.albemex.cunshu.model.villager.task.attendance;

/**
 * An attendance record: type 1 signs in, 2 signs out. The presenter folds both into one row
 * (leave_* fields).
 */
public class CheckingList {
    private String type;
    private String status;
    private String created_at;
    private String content;
    private String sign_address;
    /**
     * leave_address, leave_at and leaveContent are the sign-out half of a merged row; if no
     * sign-out is merged they keep their default null.
     */
    private String leave_address;
    private String leave_at;
    private String leaveContent;
    private String title_at;
    /**
     * time_start and time_end are read-only strings, kept as received.
     */
    private String time_start;
    private String time_end;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign_address() {
        return sign_address;
    }

    public void setSign_address(String sign_address) {
        this.sign_address = sign_address;
    }

    public String getLeave_address() {
        return leave_address;
    }

    public void setLeave_address(String leave_address) {
        this.leave_address = leave_address;
    }

    public String getLeave_at() {
        return leave_at;
    }

    public void setLeave_at(String leave_at) {
        this.leave_at = leave_at;
    }

    public String getLeaveContent() {
        return leaveContent;
    }

    public void setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
    }

    public String getTitle_at() {
        return title_at;
    }

    public void setTitle_at(String title_at) {
        this.title_at = title_at;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }
}
