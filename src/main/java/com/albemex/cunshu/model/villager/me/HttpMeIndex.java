/*
 * Holds the villager's own page data in one object: personal fields, points, related families,
 * members of the own family and two VillageBean blocks. The nested MyMasterFamilyBean has setters
 * for name, relation, option and famliy_id, so rows the server did not send can be built from it.
 * All other fields are read-only and filled from data.
 */
package com.albemex.cunshu.model.villager.me;

import java.util.List;

/**
 * The "me" page of a villager: own details, the family, related families and the village counts.
 */
public class HttpMeIndex {
    private String customer_id;
    private String fullname;
    private String avatar;
    private String sex;
    private String family_id;
    private String regions;
    private String address;
    private String relation_type;
    private String relation_name;
    private String party_member;
    private String party_menber_phone;
    /**
     * Both points values stay strings; the shown code does no arithmetic on them.
     */
    private String my_points;
    private String points_num;
    /**
     * Related families, each with the family id, its master's name and a member count.
     */
    private List<ClanFamilysBean> clan_familys;
    private List<MyMasterFamilyBean> my_master_family;
    /**
     * village and village_statistics share the VillageBean type; which counts each carries comes
     * from the data, not this class.
     */
    private VillageBean village;
    private VillageBean village_statistics;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getRegions() {
        return regions;
    }

    public String getAddress() {
        return address;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public String getParty_member() {
        return party_member;
    }

    public String getParty_menber_phone() {
        return party_menber_phone;
    }

    public String getMy_points() {
        return my_points;
    }

    public String getPoints_num() {
        return points_num;
    }

    public List<ClanFamilysBean> getClan_familys() {
        return clan_familys;
    }

    public List<MyMasterFamilyBean> getMy_master_family() {
        return my_master_family;
    }

    public VillageBean getVillage() {
        return village;
    }

    public VillageBean getVillage_statistics() {
        return village_statistics;
    }

    /**
     * A related family.
     */
    public static class ClanFamilysBean {
        private String family_id;
        private String master_name;
        private String member_count;

        public String getFamily_id() {
            return family_id;
        }

        public String getMaster_name() {
            return master_name;
        }

        public String getMember_count() {
            return member_count;
        }
    }

    /**
     * A member of the own family. The list also uses it for its header row and for related families
     * (option and famliy_id).
     */
    public static class MyMasterFamilyBean {
        private String customer_id;
        private String fullname;
        private String mobile;
        private String relation_type;
        /**
         * link_man has no setter, so it only ever comes from data.
         */
        private String link_man;
        private String option;
        /**
         * Spelled famliy_id here, unlike family_id in the other beans; renaming the field or its
         * accessors changes every caller.
         */
        private String famliy_id;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getFullname() {
            return fullname;
        }

        /**
         * The setters let a caller fill a row by hand, for example a header row with only fullname
         * and relation_type set.
         */
        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRelation_type() {
            return relation_type;
        }

        public void setRelation_type(String relation_type) {
            this.relation_type = relation_type;
        }

        public String getLink_man() {
            return link_man;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getFamliy_id() {
            return famliy_id;
        }

        public void setFamliy_id(String famliy_id) {
            this.famliy_id = famliy_id;
        }
    }

    /**
     * Village counts: role_member holds the five counts of the find-villager tiles.
     */
    public static class VillageBean {
        private int all_family;
        /**
         * role_member holds boxed Integer values; reading an element as int unboxes it, so a null
         * element would throw a NullPointerException.
         */
        private List<Integer> role_member;
        /**
         * wait_audit is text while all_family is an int, so the two counts need different handling
         * when shown.
         */
        private String wait_audit;

        public int getAll_family() {
            return all_family;
        }

        public List<Integer> getRole_member() {
            return role_member;
        }

        public String getWait_audit() {
            return wait_audit;
        }
    }
}
