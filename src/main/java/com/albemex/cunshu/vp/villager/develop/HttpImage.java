package com.albemex.cunshu.vp.villager.develop;

/**
 * An image of a development article.
 */
public class HttpImage {
    private String src;

    public String getSrc() {
        return src;
    }
}
