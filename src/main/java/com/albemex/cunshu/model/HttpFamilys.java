package com.albemex.cunshu.model;

import com.raltevia.core.common.BaseEntity;

/**
 * Body of a 403 answer to a family registration: data carries the phone number to call.
 */
public class HttpFamilys extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
