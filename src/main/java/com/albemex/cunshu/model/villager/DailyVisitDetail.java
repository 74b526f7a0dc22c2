/*
 * Groups visit records under one year: the outer object carries the year and a list of VisitsBean
 * entries. Each entry describes one visit with the family master's name, member count and address,
 * the member visited, their relation and the creation time. All fields are read-only and filled
 * from data.
 */
package com.albemex.cunshu.model.villager;

import java.util.List;

/**
 * One year of a party member's visits.
 */
public class DailyVisitDetail {
    private int year;
    private List<VisitsBean> visits;

    public int getYear() {
        return year;
    }

    public List<VisitsBean> getVisits() {
        return visits;
    }

    /**
     * One visit row; visit_id is an int while the count and the time stay strings.
     */
    public static class VisitsBean {
        private int visit_id;
        private String master_fullname;
        private String family_customers_count;
        private String family_address;
        private String member_name;
        private String relation;
        private String created_at;

        public int getVisit_id() {
            return visit_id;
        }

        public String getMaster_fullname() {
            return master_fullname;
        }

        public String getFamily_customers_count() {
            return family_customers_count;
        }

        public String getFamily_address() {
            return family_address;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getRelation() {
            return relation;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
