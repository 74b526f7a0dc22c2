/*
 * Describes one family row for lists: master name and mobile, address and coordinates, visit
 * counts, members and visits. It implements MultiItemEntity, so a multi-type adapter calls
 * getItemType on each row to pick its layout; the same class serves as a data row and as an
 * inserted letter header, told apart by mItemType. selected, pinyin and currentLetter are set
 * through setters for selection and letter grouping.
 */
package com.albemex.cunshu.model.villager_manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A family of the visit lists, with its members and visits.
 */
public class HttpFamilyList implements Serializable, MultiItemEntity {
    private String family_id;
    private String master_fullname;
    private String master_mobile;
    private String address;
    /**
     * Coordinates are doubles, so a missing value reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String family_customers_count;
    private String this_year_visits_count;
    private String visits_count;
    private List<FamilyCustomers> family_customers;
    private List<Visits> visits;
    private boolean selected;
    /**
     * pinyin holds a sort key for the name and currentLetter the group letter; callers write both,
     * this class never derives them.
     */
    private String pinyin;
    private String currentLetter;
    /**
     * True for the letter header rows that the presenters insert.
     */
    private boolean isLabel;
    /**
     * 0 for a data row, 1 for a letter header row.
     */
    private int mItemType;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getMaster_fullname() {
        return master_fullname;
    }

    public String getMaster_mobile() {
        return master_mobile;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFamily_customers_count() {
        return family_customers_count;
    }

    public String getThis_year_visits_count() {
        return this_year_visits_count;
    }

    public String getVisits_count() {
        return visits_count;
    }

    public List<FamilyCustomers> getFamily_customers() {
        return family_customers;
    }

    public List<Visits> getVisits() {
        return visits;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCurrentLetter() {
        return currentLetter;
    }

    public void setCurrentLetter(String currentLetter) {
        this.currentLetter = currentLetter;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    /**
     * Set this before the row reaches the adapter; a row left unset reports 0 and is laid out as a
     * data row.
     */
    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    /**
     * Returns mItemType unchanged; isLabel is not consulted, so calling setLabel alone does not
     * change the layout.
     */
    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Member id and name only; Serializable like the outer class, so the whole object serializes
     * with its lists.
     */
    public static class FamilyCustomers implements Serializable {
        private String customer_id;
        private String fullname;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getFullname() {
            return fullname;
        }
    }

    public static class Visits implements Serializable {
        private String created_at;

        public String getCreated_at() {
            return created_at;
        }
    }
}
