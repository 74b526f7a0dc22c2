/*
 * Data of the point request's response: lifetime and today point totals plus the rule list.
 * history_points has no setter and is read only through getHistoryCount, which the presenter sends
 * to the head view.
 */
package com.albemex.cunshu.vp.point.get;

import java.util.List;

public class GetPointModel {
    private int history_points;
    private int today_total_points;
    private List<RuleModel> list;

    public int getToday_total_points() {
        return today_total_points;
    }

    public void setToday_total_points(int today_total_points) {
        this.today_total_points = today_total_points;
    }

    public List<RuleModel> getList() {
        return list;
    }

    public void setList(List<RuleModel> list) {
        this.list = list;
    }

    public int getHistoryCount() {
        return history_points;
    }
}
