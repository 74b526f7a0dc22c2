/*
 * Holds one voice clip: its source, a name, and its duration and size kept as text, and is
 * Serializable so it can be passed whole. size can be set but has no getter here.
 */
package com.albemex.cunshu.model.record;

import java.io.Serializable;

/**
 * A voice clip of a content area; duration is in seconds, as text.
 */
public class HomeVoiceModel implements Serializable {
    private String src;
    private String duration;
    private String name;
    private String size;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
