/*
 * Evaluation data from the server, all held as strings: the party member's name for the prompt,
 * the end time for the rating window, and any grade already given.
 */
package com.albemex.cunshu.vp.user.comment;

public class HttpCommentsParty {

    private String party_member_name;
    private String end_time;
    private String grade;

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
