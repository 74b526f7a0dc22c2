/*
 * Holds one video entry: source path, display name, pixel size and cover image, and is
 * Serializable so it can be passed or stored whole. Width, height and the cover have no getters
 * here, and the cover is set only by the five-argument constructor.
 */
package com.albemex.cunshu.model.record;

import java.io.Serializable;

/**
 * A video of a content area as sent to and read from the server.
 */
public class HomeVideoModel implements Serializable {
    private String src;
    private String name;
    private int width;
    private int height;
    private String video_image;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public HomeVideoModel() {
    }

    public HomeVideoModel(String src, String name) {
        this.src = src;
        this.name = name;
    }

    public HomeVideoModel(String src, String name, int width, int height, String cover) {
        // Delegates to the two-argument constructor, so src and name are set in one place before
        // the extra fields.
        this(src, name);
        this.width = width;
        this.height = height;
        this.video_image = cover;
    }
}
