/*
 * Generic paged response for management lists. Its Data extends HttpPage and adds an item list,
 * four int counters and a list of grade/count pairs. When none was set, getData returns a new
 * empty Data that is not stored, so chained reads do not fail at that level, but the inner lists
 * are then null and the counts 0.
 */
package com.albemex.cunshu.model.page.child;

import com.albemex.cunshu.model.page.HttpPage;
import com.raltevia.core.common.BaseEntity;

import java.util.List;

public class HttpManagePageModel<T> extends BaseEntity {
    private Data<T> data;

    public Data<T> getData() {
        if (data == null) {
            return new Data<>();
        }
        return data;
    }

    public void setData(Data<T> data) {
        this.data = data;
    }

    /**
     * Unlike the Data in HttpHasStatusPageModel, this one is static, so it can be created without
     * an enclosing wrapper.
     */
    public static class Data<T> extends HttpPage {
        /**
         * The four counters cover each pairing of the in24h/out24h and status_0/status_1 parts of
         * their names, and each reads 0 if unset.
         */
        private int undeal_out24h_count_status_1;
        private int undeal_in24h_count_status_1;
        private int undeal_out24h_count_status_0;
        private int undeal_in24h_count_status_0;
        /**
         * data is package-private and judge_grade_count is public, so code in this package can
         * reach data, and any code can reach judge_grade_count, without the accessors.
         */
        List<T> data;
        public List<JudgeGradeCount> judge_grade_count;

        public List<T> getData() {
            return data;
        }

        public void setData(List<T> data) {
            this.data = data;
        }

        public List<JudgeGradeCount> getJudge_grade_count() {
            return judge_grade_count;
        }

        public void setJudge_grade_count(List<JudgeGradeCount> judge_grade_count) {
            this.judge_grade_count = judge_grade_count;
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

        /**
         * One grade with its count, both kept as strings; count must be parsed before summing, and
         * either may be null when missing.
         */
        public static class JudgeGradeCount {
            /**
             * grade : 0
             * count : 8
             */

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
