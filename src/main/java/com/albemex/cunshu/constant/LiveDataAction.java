/*
 * Holds two string action names as shared constants.
 */
package com.albemex.cunshu.constant;

public class LiveDataAction {
    public static final String MY_POINT = "my_point";
    public static final String IM_GROUP_UNREAD = "im_group_unread"; // IM群会话未读
}
