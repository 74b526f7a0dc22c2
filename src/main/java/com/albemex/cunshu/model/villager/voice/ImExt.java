package com.albemex.cunshu.model.villager.voice;

/**
 * Body of a message: the text, or the voice src and duration.
 */
public class ImExt {
    private String text;
    private String src;
    private String duration;

    public void setText(String text) {
        this.text = text;
    }

    public String getSrc() {
        return src;
    }

    public String getDuration() {
        return duration;
    }
}
