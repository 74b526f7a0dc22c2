/*
 * Builds string request parameters for the Retrofit services. It is a HashMap that refuses null
 * values, with chainable and paging helpers that write the page and per_page keys.
 */
package com.albemex.cunshu.http;

import com.raltevia.common.base.Pub;

import java.util.HashMap;
import java.util.List;

public class WxMap extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {

        // A null value is dropped and any existing entry under key stays as it was.
        if (value == null) {
            return null;
        }

        return super.put(key, value);
    }

    /**
     * 同put不同类型返回值
     *
     * @param key
     * @param value
     * @return
     */
    public WxMap p(String key, String value) {
        put(key, value);

        return this;
    }

    /**
     * "ids" with [x, y] stores ids[0]=x and ids[1]=y.
     */
    public WxMap putList(String s, List<String> list) {
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                put(String.format("%s[%s]", s, i), list.get(i));
            }
        }

        return this;
    }

    /**
     * Stores the next page number, so passing 2 sets page to "3".
     */
    public void nextPage(int page) {
        put("page", "" + (page + 1));
    }

    public boolean firstPage() {
        put("per_page", "10");
        put("page", "1");
        return false;

    }
}
