/*
 * Mutable pair of a file's display name and its source string, each stored as given and null until
 * set.
 */
package com.albemex.cunshu.vp.villager.home.voice;

/**
 * A file attached to content.
 */
public class AttachmentData {
    private String name;
    private String src;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
