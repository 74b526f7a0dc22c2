/*
 * Holds request codes numbered 100000 to 100006 in order, a range clear of every WxAction and
 * WxActionBase code.
 */
package com.albemex.cunshu.constant;

public class WxRequestCode {
    public static final int VILLAGE_CIRCLE = 100000;//村委会发布圈子
    public static final int RELEASE_ACTIV = 100001;//发布活动
    public static final int EDIT_PROFILE = 100002;//编辑个人主页
    public static final int RELEASE_NEWS = 100003;//发布新动态
    public static final int VILLAGE_INFO_BG  = 100004 ;//修改村务信息界面
    public static final int VILLAGE_IMAGE_MANAGER  = 100005 ;//点击村务信息图片后界面
    public static final int SELF_CIRCLE  = 100006 ;//发布资讯
}
