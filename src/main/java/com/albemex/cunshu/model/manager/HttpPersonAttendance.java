/*
 * Attendance summary for a person: seven int counters plus a DetailBean that groups CustomerMember
 * lists by category. The counters and the lists are filled independently. Nothing here derives a
 * count from a list size or checks that the two agree, so a caller that shows both reads each from
 * its own field.
 */
package com.albemex.cunshu.model.manager;

import com.albemex.cunshu.model.villager.CustomerMember;

import java.util.List;

public class HttpPersonAttendance {

    /**
     * Each counter defaults to 0 when it is never set, and that cannot be told apart from a real
     * zero.
     */
    private int absent_count;
    private int attendence_count;
    /**
     * Null until setDetail is called, so code that reads the lists must first check the bean
     * itself.
     */
    private DetailBean detail;
    private int early_count;
    private int free_count;
    private int late_count;
    private int leave_count;
    private int part_count;

    public int getLeave_count() {
        return leave_count;
    }

    public void setLeave_count(int leave_count) {
        this.leave_count = leave_count;
    }

    public int getLate_count() {
        return late_count;
    }

    public void setLate_count(int late_count) {
        this.late_count = late_count;
    }

    public int getAbsent_count() {
        return absent_count;
    }

    public void setAbsent_count(int absent_count) {
        this.absent_count = absent_count;
    }

    public int getFree_count() {
        return free_count;
    }

    public void setFree_count(int free_count) {
        this.free_count = free_count;
    }

    public int getEarly_count() {
        return early_count;
    }

    public void setEarly_count(int early_count) {
        this.early_count = early_count;
    }

    public int getPart_count() {
        return part_count;
    }

    public void setPart_count(int part_count) {
        this.part_count = part_count;
    }

    public int getAttendence_count() {
        return attendence_count;
    }

    public void setAttendence_count(int attendence_count) {
        this.attendence_count = attendence_count;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Five lists, one each for absent, early, late, free and leave; attendence_count and
     * part_count have no matching list here. Each list is null until set and is stored by
     * reference, so an empty category may reach callers as either null or an empty list.
     */
    public static class DetailBean {

        private List<CustomerMember> absent;
        private List<CustomerMember> early;
        private List<CustomerMember> late;
        private List<CustomerMember> free;
        private List<CustomerMember> leave;

        public List<CustomerMember> getLeave() {
            return leave;
        }

        public void setLeave(List<CustomerMember> leave) {
            this.leave = leave;
        }

        public List<CustomerMember> getLate() {
            return late;
        }

        public void setLate(List<CustomerMember> late) {
            this.late = late;
        }

        public List<CustomerMember> getAbsent() {
            return absent;
        }

        public void setAbsent(List<CustomerMember> absent) {
            this.absent = absent;
        }

        public List<CustomerMember> getFree() {
            return free;
        }

        public void setFree(List<CustomerMember> free) {
            this.free = free;
        }

        public List<CustomerMember> getEarly() {
            return early;
        }

        public void setEarly(List<CustomerMember> early) {
            this.early = early;
        }
    }
}
