/*
 * Display model for a point rule: title, alert text, point strings with their colours, and content
 * held as rows of PointRuleChildModel. Three setters fill content at different shapes. Each one
 * replaces the previous content instead of appending to it.
 */
package com.albemex.cunshu.vp.point;

import java.util.ArrayList;
import java.util.List;

public class PointRuleModel {
    private String title;
    /*创建二维列表*/
    private List<List<PointRuleChildModel>> content;
    private String alert;
    private String firstPoint_1;
    private String firstPoint_2;
    private String secondPoint;
    /**
     * Colour ints, paired with firstPoint_1 and firstPoint_2 by name only. Nothing here links
     * them.
     */
    private int pointColor_1;
    private int pointColor_2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<List<PointRuleChildModel>> getContent() {
        return content;
    }

    /**
     * Stores the caller's nested list directly, as the rows.
     */
    public void setTwoListContent(List<List<PointRuleChildModel>> content) {
        this.content = content;
    }

    /**
     * Wraps one list as the only row, so getContent gives a list of size 1.
     */
    public void setListContent(List<PointRuleChildModel> content) {
        List<List<PointRuleChildModel>> list = new ArrayList<>();
        list.add(content);
        this.content = list;
    }

    /**
     * Wraps a single child as a 1×1 grid. The inner list is added to the outer one before it is
     * filled, which works because both hold the same reference.
     */
    public void setContent(PointRuleChildModel content) {
        List<PointRuleChildModel> list = new ArrayList<>();
        List<List<PointRuleChildModel>> list2 = new ArrayList<>();
        list2.add(list);
        list.add(content);
        this.content = list2;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getFirstPoint_1() {
        return firstPoint_1;
    }

    public void setFirstPoint_1(String firstPoint_1) {
        this.firstPoint_1 = firstPoint_1;
    }

    public String getFirstPoint_2() {
        return firstPoint_2;
    }

    public void setFirstPoint_2(String firstPoint_2) {
        this.firstPoint_2 = firstPoint_2;
    }

    public String getSecondPoint() {
        return secondPoint;
    }

    public void setSecondPoint(String secondPoint) {
        this.secondPoint = secondPoint;
    }

    public int getPointColor_1() {
        return pointColor_1;
    }

    public void setPointColor_1(int pointColor_1) {
        this.pointColor_1 = pointColor_1;
    }

    public int getPointColor_2() {
        return pointColor_2;
    }

    public void setPointColor_2(int pointColor_2) {
        this.pointColor_2 = pointColor_2;
    }
}
