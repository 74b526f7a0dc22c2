/*
 * Kinds of point-earning rules, each paired with a server code from 1 to 14 in declaration order.
 * GetPointActivity picks row text and button destinations by constant. Because enum constants are
 * shared, setServerType changes the code for every user of that constant.
 */
package com.albemex.cunshu.vp.point.get;

public enum RuleEnum {

    login(1),
    article_check(2),
    article_check_duration(3),
    comment(4),
    praise(5),
    activity_join_party(6),
    village_activity_join(7),
    /**
     * 村务反馈
     */
    event_feedback(8),
    /**
     * 关注
     */
    follow_village_event(9),
    /**
     * 解决
     */
    solve_village_event(10),
    /**
     * 上门走访
     */
    home_visit(11),
    /**
     * 上传头像
     */
    image_upload(12),
    /**
     * 发布圈子
     */
    circle_release(13),
    circle_join(14);

    private int serverType;//对应后台的INT值

    RuleEnum(int serverType) {
        this.serverType = serverType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
