/*
 * Carries one posted attendance result to CourseAttendanceDialog, and is Serializable so
 * newInstance can put it in a Bundle. The presenter sets sign_time, customer_name and type, and
 * the dialog reads those fields plus organization_name.
 */
package com.albemex.cunshu.vp.villager.home.task.attendance.dialog;

import java.io.Serializable;

public class CourseAttendanceModel implements Serializable {

    private String course_id;
    private String type;
    private String customer_name;
    private String organization_name;
    private String sign_time;
    private String last_day;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns an empty string in place of null, so the dialog's name text never receives null.
     */
    public String getCustomer_name() {
        return customer_name == null ? "" : customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getLast_day() {
        return last_day;
    }

    public void setLast_day(String last_day) {
        this.last_day = last_day;
    }
}
