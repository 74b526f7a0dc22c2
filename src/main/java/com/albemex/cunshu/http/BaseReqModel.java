/*
 * Holds the session token, platform tag and customer id read from Config at construction; init
 * reads them again.
 */
package com.albemex.cunshu.http;

import com.albemex.cunshu.constant.Config;

public class BaseReqModel {

    String token = Config.getToken();
    String platform = "android";
    String customer_id = Config.getCustomer_id();

    public void init() {
        token = Config.getToken();
        platform = "android";
        customer_id = Config.getCustomer_id();
    }
}
