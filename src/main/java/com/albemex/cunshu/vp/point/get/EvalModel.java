/*
 * Plain holder for three strings (an end time, a grade and a party member name), each read and
 * written through a getter and setter with no checks.
 */
package com.albemex.cunshu.vp.point.get;

public class EvalModel {
    private String end_time;
    private String grade;
    private String party_member_name;

    public String getParty_member_name() {
        return party_member_name;
    }

    public void setParty_member_name(String party_member_name) {
        this.party_member_name = party_member_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
