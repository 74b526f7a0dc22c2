package com.albemex.cunshu.model.villager;

/**
 * A section title of the home page; top is the scroll offset of the section.
 */
public class HomeTitleModel {
    private String title;
    private boolean show;
    private float top;

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
