/*
 * Lists integer event codes, most in the 2000s, and inherits the 1000-range codes of WxActionBase,
 * so both sets can be reached through WxAction. All values are distinct and run from 1998 to 2098,
 * with 2016 to 2034 unused. None overlaps the base class codes, so a receiver that switches on the
 * code can tell every event apart.
 */
package com.albemex.cunshu.constant;

public class WxAction extends WxActionBase {


    /**
     * Declaration order does not follow the numbers (2000, for example, sits further down), so
     * check every constant, not just the last one written, before adding a value.
     */
    public static final int EDIT_CUSTOMER_SUCCESS = 2001;//编辑个人信息成功
    public static final int REGIST_REQUEST_CODE = 2003; // 注册成功
    public static final int SEE_FAMILY_DETAIL = 2004; //查看家庭档案
    public static final int SET_LINK_MAN = 2005; // 设置联系人
    public static final int EDIT_FAMILY_DETAIL_ADDRESS = 2006; // 修改家庭地址成功
    public static final int UP_DATE_FAMILY_ADDRESS_SUCCESS = 2007; // 家庭地址修改成功
    public static final int ADD_ROLE_SUCCESS = 2008; // 添加角色成功
    public static final int SELECT_PERMISSION_SUCCESS = 2009; // 选择权限成功
    public static final int GET_LATLNG_SUCCESS = 2010; // 获取经纬度成功
    public static final int ADD_OR_EDIT_MEMBER_SUCCESS = 2011;
    public static final int SEE_RESPONSIBLE_FAMILY = 2012; // 查看负责家庭
    public static final int SEE_DAILY_VISIT_STATISTICS = 2013; // 查看每日回访统计
    public static final int SET_MEMBERS_OF_THE_PARTY_ORGANIZATION = 2014; // 设置党组织成员
    public static final int VISIT_CONTENT_ADD = 2042; // 添加回访内容成功
    /**
     * The lowest value in the 2000 block.
     */
    public static final int UPDATE_VILLAGE_CUSTOMER_SUCCESS = 2000; // 更新村民信息成功
    public static final int HOME_PAGE_FRAGMENT = 2036; //主fragment刷新表格统计
    public static final int SELECT_USER_SUCCESS = 2039; // 选择用户成功
    public static final int Add_RECORD_INPUT = 2038; // 添加入户记录
    public static final int ALTER_PERSONAL_INFO = 2040; // 企业修改个人信息
    public static final int ADD_COVER_IMAGE = 2037; //首页添加封面图
    public static final int ALTER_PERSONAL_INFO_SETTING = 2093; //个人中心修改个人信息
    public static final int VILLAGE_WAIT_ALREADY = 2041; //待办、已办跳转
    public static final int SELECT_MEMBER_SUCCESS_SINGLE = 2043; //选单人
    public static final int SELECT_MEMBER_SUCCESS_NEXT = 2044; //选一部分成员
    public static final int SELECT_MEMBER_SUCCESS_NEXT_PARTY = 2045; //选择党员（民主评议中选择党员）
    public static final int ADD_COURSE_ONLINE_STUDENT_SUCCESS = 2035; //添加在线课程学生完成
    public static final int ADD_VISIT_CONTENT_SUCCESS = 2096; //添加回访结束后刷新界面
    public static final int ADD_VISIT_CONTENT_SUCCESS_ME = 2097; //在我的table跳进回访刷新
    public static final int ADD_ATTENDANCE_RECORD_POINT = 2098; //入户的点
    /**
     * Shares the ATTENDANCE_RECORD_POINT name with 2098 but takes the free value 2002, so the two
     * codes are far apart numerically.
     */
    public static final int ADD_ATTENDANCE_RECORD_POINT_ME = 2002; //我的入户的点
    public static final int ALTER_PERSONAL_INFO_POINT = 2094; //修改个人信息的点
    public static final int ASK_LEAVE_SUCCESS = 2046; //请假成功
    /**
     * Leave success has three codes (2046, 2072 and 2073), so the home and detail receivers can be
     * told apart.
     */
    public static final int ASK_LEAVE_SUCCESS_HOME = 2072; //请假成功，刷新home数据
    public static final int ASK_LEAVE_SUCCESS_DETAIL = 2073; //请假成功，刷新detail数据
    public static final int DESIGN_APPLY_SUCCESS = 2076; //申请成功刷新home数据
    public static final int DESIGN_POINTS_SUCCESS = 2092;
    public static final int SHOW_BIG_IMAGE = 2074;//查看大图
    /**
     * Circle release success has two codes, 2077 and 2091, far apart in value.
     */
    public static final int RELEASE_VILLAGE_CIRCLE_SUCCESS = 2077;
    public static final int RELEASE_VILLAGE_CIRCLE_SUCCESS_PUBLISH = 2091;
    public static final int COMMENT_PARTY_SUCCESS = 2095; //点评成功调接口刷新
    public static final int RECYCLEVIEW_COVER_IMAGE_ADD_REMOVE = 2078; //添加封面图退出删除数据
    /**
     * 1998 and 1999 lie below the 2000 block and above the base codes, which end at 1008.
     */
    public static final int APP_TO_FRONT = 1998; //app切换到前台
    public static final int APP_TO_BACK = 1999; //app切换到后台
    public static final int UPLOAD_CIRCLE_VIDEO_FAILED = 2079; //圈子视频上传失败
    /**
     * The village affairs list and home codes are 2080 and 2081, and the manage variants follow at
     * 2083 and 2084, with 2082 between them.
     */
    public static final int VILLAGE_AFFAIRS_LIST = 2080;//村务忆招聘详情
    public static final int VILLAGE_AFFAIRS_HOME = 2081;//村务忆招聘
    public static final int QUIT_GROUP_SUCCESS = 2082;//退出群聊
    public static final int MANAGE_AFFAIRS_LIST = 2083;//管理服务村务忆列表成功
    public static final int MANAGE_AFFAIRS_HOME = 2084;//管理服务村务忆处理成功
    public static final int MANAGE_LIKE_LIST = 2085;
    public static final int MANAGE_LIKE_HOME = 2086;
    public static final int DELETE_SHARE_SUCCESS = 2087;//删除分享成功
    public static final int CHANGE_SHARE_BG = 2088;//修改分享背景
    public static final int CHANGE_USER_NAME = 2089;//修改用户名
    public static final int CHANGE_LOCAL_OPEN_STATUS = 2090;//定位成功后修改本地状态

    /**
     * This second group begins at 2050 but also holds 2015, 2047, 2048 and 2049, and runs up to
     * 2075.
     */
    public static final int SET_PASSWORD_BACK = 2050; //设置密码返回
    public static final int MANAGE_ADD_EMAIL_SUCCESS = 2051; //发布邮件成功
    public static final int MANAGE_EMAIL_REPLAY_SUCCESS = 2052; //回复邮件成功
    public static final int MANAGE_ADD_NEWS_SUCCESS = 2053; //发布新闻成功
    public static final int MANAGE_EVENT_ADD_PIC_SUCCESS = 2056; //事件上传图片成功跳菜单
    public static final int MANAGE_ADD_NOTICE_SUCCESS = 2048; //添加通知成功通知页面
    public static final int ALTER_COLUMN_SUCCESS = 2049; //修改栏目成功
    public static final int CHOOSE_FAMILY = 2047; //选择村民成功 ,两个页面使用
    /**
     * Email reply likewise has base, detail and home codes: 2052, 2067 and 2070.
     */
    public static final int MANAGE_EMAIL_REPLAY_SUCCESS_DETAIL = 2067;//回复邮件,刷新detail状态
    public static final int MANAGE_EMAIL_REPLAY_SUCCESS_HOME = 2070;//回复邮件,刷新home状态详情
    public static final int MANAGE_ADD_ACTI_SUCCESS = 2054; //新增活动
    public static final int MANAGE_ADD_ACTI_SUCCESS_LIST = 2068; //新增活动 刷新list列表
    /**
     * Event handling uses 2055, with 2066 for detail and 2071 for home.
     */
    public static final int MANAGE_EVENT_DISRTUIBUTE_SUCCESS = 2055; //处理事件
    public static final int MANAGE_EVENT_DISRTUIBUTE_SUCCESS_DETAIL = 2066; //处理事件后刷新detail数据
    public static final int MANAGE_EVENT_DISRTUIBUTE_SUCCESS_HOME = 2071; //处理事件后刷新home数据
    public static final int CANCEL_ACTIVITY_SUCCESS = 2057; // 取消活动成功
    public static final int CANCEL_ACTIVITY_SUCCESS_LIST = 2069; // 取消活动成功，刷新列表
    public static final int CANCEL_VILLAGE_EVENT_SUCCESS = 2058; // 取消事件成功
    /**
     * 2015 completes the 2001 to 2015 run rather than sitting near the 2050 values.
     */
    public static final int MANAGE_CALL_PHONE_SUCCESS = 2015; // 电话联系
    public static final int MANAGE_RECALL_NEWS_SUCCESS = 2059; // 新闻撤销成功
    public static final int EVENT_REPALY_RESOVLE = 2060; // 事件简单处理
    public static final int EVENT_ADD_COLUMN_SUCCESS = 2061; // 添加栏目成功
    public static final int DELETE_COLIMN_SUCCESS = 2062; // 删除栏目成功
    public static final int MANAGE_VILLAGE_INFO_SUCCESS = 2063; // 村务消息群发
    public static final int MANAGE_ALTER_POINT_SUCCESS = 2064; // 修改积分
    public static final int MANAGE_ACTI_SIGNUP_SUCCESS = 2065; // 活动详情签到
    /**
     * 2075 is the highest value in this group.
     */
    public static final int SELECT_FAMILY_MASTER_SUCCESS = 2075; // 选择家庭户主成功
}
