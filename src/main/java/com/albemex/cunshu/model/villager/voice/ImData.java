/*
 * Models one chat message in a course or group conversation. It carries a type code (text, image
 * or voice), an ext payload holding text, duration and source path, the sender as an ImUser, and a
 * comment_type role. Display getters prefer the message's own nickname and avatar and fall back to
 * from_user. The voice getters build a playable address only for voice messages. Two transient
 * flags track local playback state for each message.
 */
package com.albemex.cunshu.model.villager.voice;

import com.albemex.cunshu.constant.Config;
import com.raltevia.common.base.Pub;

public class ImData {
    private String msg_id;
    private String group_id;
    ImUser from_user;
    ImExt ext;
    // 0文字 1图片 2语音
    private int type;
    private String course_id;
    private String nickname;
    private String avatar;
    private String is_read;

    /**
     * comment_type values. An int field starts at 0, so a message whose comment_type is never set
     * counts as the teacher role in isTeacher.
     */
    public static final int IM_COMMENT_TYPE_TEACHER = 0, IM_COMMENT_TYPE_COMMENT = 1, IM_COMMENT_TYPE_QUESTION = 2;
    /**
     * type values. An unset type is 0, so a message without a type is treated as text.
     */
    public static final int IM_TYPE_TEXT = 0, IM_TYPE_IMG = 1, IM_TYPE_VOICE = 2;

    public ImData() {
    }

    /**
     * Builds an outgoing text message: ext carries the text, and the sender is filled from the
     * current customer.
     */
    public ImData(String text, String course_id) {
        this.course_id = course_id;
        this.type = IM_TYPE_TEXT;
        ImExt ext = new ImExt();
        ext.setText(text);
        setExt(ext);
        setDefaultUser();
    }

    private void setDefaultUser() {
        ImUser imUser = new ImUser();
        // With no current customer the message still gets an empty ImUser, so from_user is never
        // null after this constructor.
        if (Config.getCurrCustomer() != null) {
            imUser.setNickname(Config.getCurrCustomer().getNickname());
            imUser.setAvatar(Config.getCurrCustomer().getAvatar());
        }
        setFrom_user(imUser);
    }

    // comment_type // 0老师 1评论 2提问
    private int comment_type;

    public String getAvatar() {
        // A non-empty avatar on the message wins. Otherwise the sender's avatar is returned, and
        // that may itself be null.
        if (Pub.isStringNotEmpty(avatar)) return avatar;
        if (from_user == null) return "";
        return from_user.getAvatar();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    // 0文字 1图片 2语音
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Marked transient so serializers that honour the modifier skip it. It only reflects local
     * voice playback.
     */
    transient private boolean is_playing = false;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public ImUser getFrom_user() {
        return from_user;
    }

    public void setFrom_user(ImUser from_user) {
        this.from_user = from_user;
    }

    public ImExt getExt() {
        return ext;
    }

    public void setExt(ImExt ext) {
        this.ext = ext;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public String getName() {
        // Same fallback as getAvatar: the message nickname first, then the sender nickname, then
        // an empty string when there is no sender.
        if (Pub.isStringNotEmpty(nickname)) return nickname;
        if (from_user == null) return "";
        return from_user.getNickname();
    }

    public String getDuration() {
        if (ext == null) return "";
        return ext.getDuration();
    }

    public String getDurationString() {
        if(ext==null)return "";
        if(Pub.isStringEmpty(ext.getDuration())) return "";
        // Example: duration "12" gives "12″". An empty or missing duration gives "".
        return ext.getDuration() + "″";
    }

    public String getVoiceUrl() {
        if (ext == null) return "";
        // Non-voice messages return "" even when ext has a src.
        if (type != ImData.IM_TYPE_VOICE) return "";
        if (Pub.isStringEmpty(ext.getSrc())) return "";
        // src is joined directly onto a fixed host prefix with no separator added, so any leading
        // slash has to come from src.
        return "http://img.village-app.example" + ext.getSrc();
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public boolean isIs_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    /**
     * Transient like is_playing. It is a second local playback flag, set and read only through its
     * own accessors.
     */
    transient private boolean is_prepare = false;

    public boolean isIs_prepare() {
        return is_prepare;
    }

    public void setIs_prepare(boolean is_prepare) {
        this.is_prepare = is_prepare;
    }

    public boolean isTeacher() {
        return this.comment_type == IM_COMMENT_TYPE_TEACHER;
    }

    /**
     * Only comment_type 2 counts as a question. Type 1 (comment) is neither teacher nor question.
     */
    public boolean isQuestion() {
        return this.comment_type == IM_COMMENT_TYPE_QUESTION;
    }
}
