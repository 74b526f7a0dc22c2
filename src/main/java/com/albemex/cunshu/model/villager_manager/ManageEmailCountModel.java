/*
 * Holds per-type counters for a message box: a type id and name, plus a DataBean of totals,
 * per-state counts and a judge-grade breakdown. It contains no logic, and values pass through
 * getters and setters unchanged. Some counters are Strings and others ints. Callers must parse the
 * String ones and handle null, while absent int ones read as 0.
 */
package com.albemex.cunshu.model.villager_manager;

import java.util.List;

public class ManageEmailCountModel {

    private String type_id;
    private String type_name;
    /**
     * May be null when no data block was set, so check it before reading any counter.
     */
    private DataBean data;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * killed_count, total, ready_reply_count, ready_kill_count and judged_count are Strings.
         * They are null when absent and must be parsed before arithmetic.
         */
        private String killed_count;
        private String total;
        /**
         * cc_count, myself_count and cancel_count are ints, so a missing value cannot be told
         * apart from a real 0.
         */
        private int cc_count;
        private int myself_count;
        private String ready_reply_count;
        private String ready_kill_count;
        private String judged_count;
        private int cancel_count;
        /**
         * The four undeal counters are split by the in24h/out24h suffix and by status 0 or 1. No
         * combined figure is stored, so a caller wanting one sums them: for example, 3 plus 2 for
         * status 0 gives 5.
         */
        private int undeal_in24h_count_status_0;
        private int undeal_out24h_count_status_0;
        private int undeal_in24h_count_status_1;
        private int undeal_out24h_count_status_1;
        /**
         * Public as well as exposed through accessors, so code may change it either way. The
         * getter hands back the same list reference.
         */
        public List<JudgeGradeCount> judge_grade_count;

        public String getKilled_count() {
            return killed_count;
        }

        public void setKilled_count(String killed_count) {
            this.killed_count = killed_count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }


        public int getCc_count() {
            return cc_count;
        }

        public void setCc_count(int cc_count) {
            this.cc_count = cc_count;
        }

        public int getMyself_count() {
            return myself_count;
        }

        public void setMyself_count(int myself_count) {
            this.myself_count = myself_count;
        }

        public String getReady_reply_count() {
            return ready_reply_count;
        }

        public void setReady_reply_count(String ready_reply_count) {
            this.ready_reply_count = ready_reply_count;
        }

        public String getReady_kill_count() {
            return ready_kill_count;
        }

        public void setReady_kill_count(String ready_kill_count) {
            this.ready_kill_count = ready_kill_count;
        }

        public String getJudged_count() {
            return judged_count;
        }

        public void setJudged_count(String judged_count) {
            this.judged_count = judged_count;
        }

        public int getCancel_count() {
            return cancel_count;
        }

        public void setCancel_count(int cancel_count) {
            this.cancel_count = cancel_count;
        }


        public int getUndeal_in24h_count_status_0() {
            return undeal_in24h_count_status_0;
        }

        public void setUndeal_in24h_count_status_0(int undeal_in24h_count_status_0) {
            this.undeal_in24h_count_status_0 = undeal_in24h_count_status_0;
        }

        public int getUndeal_out24h_count_status_0() {
            return undeal_out24h_count_status_0;
        }

        public void setUndeal_out24h_count_status_0(int undeal_out24h_count_status_0) {
            this.undeal_out24h_count_status_0 = undeal_out24h_count_status_0;
        }

        public int getUndeal_in24h_count_status_1() {
            return undeal_in24h_count_status_1;
        }

        public void setUndeal_in24h_count_status_1(int undeal_in24h_count_status_1) {
            this.undeal_in24h_count_status_1 = undeal_in24h_count_status_1;
        }

        public int getUndeal_out24h_count_status_1() {
            return undeal_out24h_count_status_1;
        }

        public void setUndeal_out24h_count_status_1(int undeal_out24h_count_status_1) {
            this.undeal_out24h_count_status_1 = undeal_out24h_count_status_1;
        }

        public List<JudgeGradeCount> getJudge_grade_count() {
            return judge_grade_count;
        }

        public void setJudge_grade_count(List<JudgeGradeCount> judge_grade_count) {
            this.judge_grade_count = judge_grade_count;
        }

        /**
         * One grade bucket. Both grade and count are Strings, so count must be parsed before
         * buckets can be summed.
         */
        public static class JudgeGradeCount {

            private String grade;
            private String count;

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
