package com.albemex.cunshu.ui.view;

/**
 * A point of the home line chart: the x label and the y value as text.
 */
public class HttpUserLearnChart {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
