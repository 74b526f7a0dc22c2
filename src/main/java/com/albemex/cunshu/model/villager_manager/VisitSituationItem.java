/*
 * Groups visits to a family under one year; each VisitsBean carries the visit id, the member
 * visited, their relation and the time. Unlike the visit bean in DailyVisitDetail it has no family
 * fields.
 */
package com.albemex.cunshu.model.villager_manager;

import java.util.List;

/**
 * One year of visits to a family.
 */
public class VisitSituationItem {
    private int year;
    private List<VisitsBean> visits;

    public int getYear() {
        return year;
    }

    public List<VisitsBean> getVisits() {
        return visits;
    }

    public static class VisitsBean {
        private int visit_id;
        private String member_name;
        private String relation;
        private String created_at;

        public int getVisit_id() {
            return visit_id;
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
