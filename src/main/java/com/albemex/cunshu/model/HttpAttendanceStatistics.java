package com.albemex.cunshu.model;

/**
 * One bar of the attendance chart, built on the device: label, rate text, head count and rate in
 * percent.
 */
public class HttpAttendanceStatistics {
    private String index;
    private String name;
    private String num;
    private String ratio;

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getRatio() {
        return ratio;
    }

    public HttpAttendanceStatistics(String index, String name, String num, String ratio) {
        this.index = index;
        this.name = name;
        this.num = num;
        this.ratio = ratio;
    }
}
