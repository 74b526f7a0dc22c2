/*
 * Groups string tags for member roles and content blocks. Funcation builds composite keys by
 * appending Pub.getTypeString(pos) to a fixed prefix.
 */
package com.albemex.cunshu.constant;

import com.raltevia.common.base.Pub;

public interface Constant {

    String FAMILY = "family";//家庭
    String VILLAGE = "village";//村委
    String KEY_AUDIO = "audio";
    String KEY_P = "p";
    String KEY_IMG = "img";
    String KEY_LINK = "link";
    String KEY_ATTACHMENT = "attachment";
    String KEY_TITLE = "title";
    String KEY_VIDEO = "video";
    // 请假类型
    String KEY_VILLAGE_LEAVE = "village请假理由";

    //成员身份
    String HEAD = "head";//户主
    String PART = "part";//党员
    String GROUPER = "grouper";//组长
    String OTHER = "other";//其他
    String LEADER = "leader";//委员
    String MATE = "mate";//配偶
    String SERVER = "server";
    String EMPLOYER = "employer";//雇员
    String CHIEF = "chief";
    String MASTER = "master";


    class Funcation {
        /**
         * The prefix is VILLAGE, so the result always starts with "village"; getManageKey does the
         * same with "manage".
         */
        public static String getVillageKey(String pos) {
            String f = VILLAGE + Pub.getTypeString(pos);
            return f;
        }

        public static String getManageKey(String pos) {
            String f = "manage" + Pub.getTypeString(pos);
            return f;
        }
    }

    String HOME_SERVER="home_server";
}
