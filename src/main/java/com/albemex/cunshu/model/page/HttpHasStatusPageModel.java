/*
 * Generic paged response wrapper. Its Data carries an item list, many per-status counters as
 * strings, a customer record and the page fields inherited from HttpPage. getData never returns
 * null: when no data has been set it returns a fresh empty Data, so callers can read through it,
 * but each getter of that fallback then returns null. The counters are kept as text, so callers
 * parse them before doing arithmetic.
 */
package com.albemex.cunshu.model.page;

import com.albemex.cunshu.model.HttpCustomer;
import com.raltevia.core.common.BaseEntity;

import java.util.List;

public class HttpHasStatusPageModel<T> extends BaseEntity {

    private Data<T> data;

    public Data<T> getData() {
        // The fallback is not stored in the field, so each call made while data is null builds a
        // new instance and any values written to it are lost; only setData keeps one.
        if (this.data == null) {
            return new Data<>();
        }
        return data;
    }

    public void setData(Data<T> data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so each instance is tied to an enclosing
     * HttpHasStatusPageModel, which is why getData can create one with a plain new. Its own type
     * parameter L is separate from T; the field declaration Data<T> is what links them.
     */
    public class Data<L> extends HttpPage {
        /**
         * Two item lists of the same type, data and list, are held side by side, and nothing here
         * copies one into the other; either may be null.
         */
        private List<L> data;
        /**
         * Counts are strings and are null when absent. For example, an all_num of "12" needs
         * Integer.parseInt before use, and a null or empty value would make that call throw.
         */
        private String all_num;
        private String score_num;
        private String status0_num;
        private String status1_num;
        private String no_set_num;
        private String wait_num;
        private String plan_num;
        private String done_num;

        private String ptype0_num;
        private String ptype1_num;
        private String status3_num;
        private String status4_num;
        private String status5_num;

        private String unsale_num;
        private String status6_num;

        /**
         * is_self and button_type are also strings, compared as text rather than as flags.
         */
        private String is_self;
        /**
         * Nested customer record, null until setCustomer is called.
         */
        private HttpCustomer customer;
        private String button_type;
        private List<L> list;

        public HttpCustomer getCustomer() {
            return customer;
        }

        public void setCustomer(HttpCustomer customer) {
            this.customer = customer;
        }

        public String getButton_type() {
            return button_type;
        }

        public void setButton_type(String button_type) {
            this.button_type = button_type;
        }

        public String getUnsale_num() {
            return unsale_num;
        }

        public void setUnsale_num(String unsale_num) {
            this.unsale_num = unsale_num;
        }

        public String getStatus6_num() {
            return status6_num;
        }

        public void setStatus6_num(String status6_num) {
            this.status6_num = status6_num;
        }

        public String getPtype0_num() {
            return ptype0_num;
        }

        public void setPtype0_num(String ptype0_num) {
            this.ptype0_num = ptype0_num;
        }

        public String getPtype1_num() {
            return ptype1_num;
        }

        public void setPtype1_num(String ptype1_num) {
            this.ptype1_num = ptype1_num;
        }

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public List<L> getList() {
            return list;
        }

        public void setList(List<L> list) {
            this.list = list;
        }

        public String getNo_set_num() {
            return no_set_num;
        }

        public void setNo_set_num(String no_set_num) {
            this.no_set_num = no_set_num;
        }

        public String getStatus3_num() {
            return status3_num;
        }

        public void setStatus3_num(String status3_num) {
            this.status3_num = status3_num;
        }

        public String getStatus4_num() {
            return status4_num;
        }

        public void setStatus4_num(String status4_num) {
            this.status4_num = status4_num;
        }

        public String getStatus5_num() {
            return status5_num;
        }

        public void setStatus5_num(String status5_num) {
            this.status5_num = status5_num;
        }

        public List<L> getData() {
            return data;
        }

        public void setData(List<L> data) {
            this.data = data;
        }

        public String getStatus0_num() {
            return status0_num;
        }

        public void setStatus0_num(String status0_num) {
            this.status0_num = status0_num;
        }

        public String getStatus1_num() {
            return status1_num;
        }

        public void setStatus1_num(String status1_num) {
            this.status1_num = status1_num;
        }

        public String getAll_num() {
            return all_num;
        }

        public void setAll_num(String all_num) {
            this.all_num = all_num;
        }

        public String getScore_num() {
            return score_num;
        }

        public void setScore_num(String score_num) {
            this.score_num = score_num;
        }

        public String getWait_num() {
            return wait_num;
        }

        public void setWait_num(String wait_num) {
            this.wait_num = wait_num;
        }

        public String getPlan_num() {
            return plan_num;
        }

        public void setPlan_num(String plan_num) {
            this.plan_num = plan_num;
        }

        public String getDone_num() {
            return done_num;
        }

        public void setDone_num(String done_num) {
            this.done_num = done_num;
        }
    }


}
