package com.albemex.cunshu.vp.point.ranking;

import java.util.List;

/**
 * The points ranking: chart_list holds the ranked members and mine_points the own entry; each entry
 * has rank, name, avatar and points.
 */
public class HttpPoints {
    private String rank;
    private String fullname;
    private String avatar;
    private String show_points;
    private HttpPoints mine_points;
    private List<HttpPoints> chart_list;

    public String getRank() {
        return rank;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShow_points() {
        return show_points;
    }

    public HttpPoints getMine_points() {
        return mine_points;
    }

    public List<HttpPoints> getChart_list() {
        return chart_list;
    }
}
