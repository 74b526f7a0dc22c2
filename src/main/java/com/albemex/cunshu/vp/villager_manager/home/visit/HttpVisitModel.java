package com.albemex.cunshu.vp.villager_manager.home.visit;

import java.util.List;

/**
 * Visit summary of a party member: the families and people in their care, and this year's visits.
 */
public class HttpVisitModel {
    private String mngfamily_count;
    private String mngcustomer_count;
    private FvDataBean fv_data;

    public String getMngfamily_count() {
        return mngfamily_count;
    }

    public String getMngcustomer_count() {
        return mngcustomer_count;
    }

    public FvDataBean getFv_data() {
        return fv_data;
    }

    /**
     * total visits this year; xy counts the families per number of visits.
     */
    public static class FvDataBean {
        private int year;
        private int total;
        private List<XyBean> xy;

        public int getYear() {
            return year;
        }

        public int getTotal() {
            return total;
        }

        public List<XyBean> getXy() {
            return xy;
        }

        public static class XyBean {
            private String visitor_visit_count_egt;
            private String visitor_visit_family_count_eq;

            public String getVisitor_visit_count_egt() {
                return visitor_visit_count_egt;
            }

            public String getVisitor_visit_family_count_eq() {
                return visitor_visit_family_count_eq;
            }
        }
    }
}
