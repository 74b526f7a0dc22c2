package com.albemex.cunshu.constant;

// eventbus 基本事件
public class WxActionBase {
    /**
     * Base event codes 1000 to 1008. WxAction extends this class, and its own values start at
     * 1998.
     */
    public static final int REQ_POST_OK = 1000;//需要重新请求post
    public static final int REQ_POST_FAIL = 1001;//post请求失败
    public static final int SELECT_PICTURE_LIST = 1002;//选择图片成功
    public static final int PERFECT_INFO = 1003;//完善信息

    public static final int FINISH = 1004;//完成
    public static final int PAY_OK = 1005;//支付成功
    public static final int PAY_FAIL = 1006; // 支付失败
    public static final int PAY_CANCEL = 1007; // 取消支付
    public static final int SELECT_MEDIA_ID = 1008; // 选择图片使用图片id上传到服务器
}
