/*
 * Lists the actions an activity or request detail screen can offer, each with a display label; the
 * constants ending in Res also carry a drawable for icon buttons, and HttpTaskModel builds its
 * option lists from them.
 */
package com.albemex.cunshu.model.villager.task;

import com.albemex.cunshu.R;

public enum HttpTaskTypeEnum {
    //党建活动中
    leaveType("我要请假"), singType("签到签退"),
    //现场活动中
    alreadyEnrollType("已报名人员"),
    cancelActivityType("取消活动"),editType("编辑"),
    iWantEnrollType("我要报名"),participateSituation("参与情况"),checkCondition("查看情况"),
    cancelEnrollType("取消报名"),

    cancelAppealType("取消求助"),cancelComplainType("取消投诉"),
    cancelSuggestType("取消建议"),cancelReactionType("取消异常反映"),
    activityAttendance("活动考勤"), recallBack("撤回"), alterType("修改"),
    replyType("回复"),solveDetailType("处理详情"),resolvedType("已解决"),distributeType("派发"),
    alterPointType("修改评分"),deleteType("删除"),

    /**
     * Res constants pair with plain ones by label, e.g. signTypeRes and singType both read "签到签退";
     * the plain ones keep resId 0.
     */
    cancelActivityTypeRes("取消活动", R.drawable.ic_d_xqy_qxhd2_xh),
    cancelEnrollTypeRes("取消报名", R.drawable.ic_d_xqy_qxbm_xh),
    leaveTypeRes("我要请假", R.drawable.ic_d_xqy_wyqj_xh),
    signTypeRes("签到签退", R.drawable.ic_d_xqy_qdqt_xh),
    activityAttendanceRes("活动考勤", R.drawable.ic_d_xqy_hdkq_xh),
    iWantEnrollTypeRes("我要报名", R.drawable.ic_d_xqy_wybm_xh),
    alreadyEnrollTypeRes("已报名人员", R.drawable.ic_d_xqy_yjbm_xh),

    deleteTypeRes("删除", R.drawable.ic_d_xqy_schd_xh),
    participateSituationRes("参与情况", R.drawable.ic_d_xqy_cyqk_xh),
    editTypeRes("编辑", R.drawable.ic_d_xqy_bjhd_xh);


    private String option;
    private int resId;
    /**
     * Neither constructor sets this, so it stays 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    HttpTaskTypeEnum(String option) {
        this.option = option;
    }

    HttpTaskTypeEnum(String option, int resId) {
        this.option = option;
        this.resId = resId;
    }

    public String getOption() {
        return option;
    }

    /**
     * Enum constants are single shared instances, so setOption and setType change the value seen
     * everywhere in the app.
     */
    public void setOption(String option) {
        this.option = option;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public String toString() {
        return "HttpTaskTypeEnum{" +
                "resId=" + resId +
                ", type=" + type +
                ", option='" + option + '\'' +
                '}';
    }
}
