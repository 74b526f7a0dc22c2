/*
 * Holds one record from the server, which may describe a family, a family member or a village
 * entry. The fragment fills it from JSON with Gson. The type nests itself: familys holds a
 * family's linked households, customers holds a household's members, and master_customer holds one
 * linked record. Most members are plain accessors. A few getters change values on the way out:
 * missing regions and address come back empty, and the family count can fall back to a
 * managed-family count. Equality and hash code depend only on customer_id. Item type, selection
 * and heading flags exist only to drive list display.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.raltevia.common.base.Pub;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 家庭成员
 */
public class HttpFamilyMember implements Serializable, MultiItemEntity {

    private String exactAddress;
    /**
     * Returned by getItemType for MultiItemEntity adapters that draw different rows per type. It
     * is 0 until setmItemType is called.
     */
    private int mItemType;

    public String getCan_type_comment() {
        return can_type_comment;
    }

    public void setCan_type_comment(String can_type_comment) {
        this.can_type_comment = can_type_comment;
    }

    public String getCan_share() {
        return can_share;
    }

    public void setCan_share(String can_share) {
        this.can_share = can_share;
    }

    public String getCan_room() {
        return can_room;
    }

    public void setCan_room(String can_room) {
        this.can_room = can_room;
    }

    private String can_share;
    private String can_room;
    private String can_type_comment;

    public String getFamily_master_id() {
        return family_master_id;
    }

    public void setFamily_master_id(String family_master_id) {
        this.family_master_id = family_master_id;
    }

    private String family_master_id;
    private String relation_name;

    public String getRelation_name() {
        return relation_name;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    /**
     * A selection flag kept apart from isSelected. Each flag has its own getter and setter, and
     * neither changes the other.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExactAddress() {
        return exactAddress;
    }

    public void setExactAddress(String exactAddress) {
        this.exactAddress = exactAddress;
    }

    public int getmItemType() {
        return mItemType;
    }

    public HttpFamilyMember() {
    }


    /**
     * Creates an entry that carries only a currentLetter and leaves every other field at its
     * default.
     */
    public HttpFamilyMember(String currentLetter) {
        this.currentLetter = currentLetter;
    }

    private String master_fullname;
    private String family_master_name;

    public String getMaster_fullname() {
        return master_fullname;
    }

    public void setMaster_fullname(String master_fullname) {
        this.master_fullname = master_fullname;
    }

    public String getFamily_master_name() {
        return family_master_name;
    }

    public void setFamily_master_name(String family_master_name) {
        this.family_master_name = family_master_name;
    }

    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getIn_the_family() {
        return in_the_family;
    }

    public void setIn_the_family(String in_the_family) {
        this.in_the_family = in_the_family;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    private String role;

    public HttpFamilyMember getMaster_customer() {
        return master_customer;
    }

    public void setMaster_customer(HttpFamilyMember master_customer) {
        this.master_customer = master_customer;
    }

    /**
     * Another record of this same type, nested for the household head.
     */
    private HttpFamilyMember master_customer;


    /**
     * A string flag read through BoolEnum.isTrue. FamilyDetailFragment copies the family's value
     * onto each displayed household.
     */
    private String in_the_family;

    public String getLock_name() {
        return lock_name;
    }

    public void setLock_name(String lock_name) {
        this.lock_name = lock_name;
    }

    private String lock_name;


    public int getMng_familys_count() {
        return mng_familys_count;
    }

    public void setMng_familys_count(int mng_familys_count) {
        this.mng_familys_count = mng_familys_count;
    }

    private int mng_familys_count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Read through BoolEnum.isTrue by FamilyDetailFragment. When true, the household's row shows
     * no address line.
     */
    private String type;

    public List<HttpFamilyMember> getFamilys() {
        return familys;
    }

    public void setFamilys(List<HttpFamilyMember> familys) {
        this.familys = familys;
    }

    /**
     * The linked households of a family, which FamilyDetailFragment shows one per row.
     */
    private List<HttpFamilyMember> familys;

    private String role_name;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    private String family_count;
    private boolean is_leader = false;
    private String latitude;
    private String longitude;
    private String family_master;


    public String getFamily_count() {
        // Falls back to the managed-family count when the reported count reads as 0. If Pub.GetInt
        // gives 0 for family_count and mng_familys_count is 3, the result is "3". Otherwise the
        // stored string is returned unchanged, which may be null.
        if (Pub.GetInt(family_count) == 0 && mng_familys_count > 0) {
            return mng_familys_count + "";
        }
        return family_count;
    }

    public void setFamily_count(String family_count) {
        this.family_count = family_count;
    }

    public boolean isIs_leader() {
        return is_leader;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public List<HttpFamilyMember> getCustomers() {
        return customers;
    }

    public void setCustomers(List<HttpFamilyMember> customers) {
        this.customers = customers;
    }

    /**
     * A household's members. FamilyDetailPresenter.reChangeData inserts a heading entry at the
     * front of this same list.
     */
    private List<HttpFamilyMember> customers;

    public String getFamily_master() {
        return family_master;
    }

    public void setFamily_master(String family_master) {
        this.family_master = family_master;
    }

    private String party_member;

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    private String idcard;

    public String getRegions() {
        // A null regions field comes back as "", so string concatenation never shows "null".
        if (regions == null)
            return "";
        return regions;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }

    private String regions;

    public String getParty_member() {
        return party_member;
    }

    public void setParty_member(String party_member) {
        this.party_member = party_member;
    }

    /**
     * Counts the members within the household, per the field's own note, and is stored as a
     * string.
     */
    private String menber_count;//户内成员

    public boolean isLabel() {
        return isLabel;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    /**
     * Marks a section-label entry, which is separate from isHeading.
     */
    private boolean isLabel = false;//是否是头部label

    public String getCurrentLetter() {
        return currentLetter;
    }

    public void setCurrentLetter(String currentLetter) {
        this.currentLetter = currentLetter;
    }

    /**
     * Set by the one-argument constructor or by its setter.
     */
    private String currentLetter;


    public String getMenber_count() {
        return menber_count;
    }

    public void setMenber_count(String menber_count) {
        this.menber_count = menber_count;
    }

    private String pinyin;
    private String avatar;
    private String join_time;
    private String master_name;
    /**
     * Marks an entry picked in multi-select mode.
     */
    private boolean isSelected = false;//多选中被选中

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        // A null address comes back as "". FamilyDetailFragment relies on this when it joins
        // regions and address.
        if (address == null)
            return "";
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 家庭成员id
     */
    protected String customer_id;
    /**
     * 家庭成员名字
     */
    private String fullname;
    /**
     * 关系类型
     */
    private String relation_type;
    /**
     * 家庭id
     */
    private String family_id;
    /**
     * 家庭成员联系方式
     */
    private String mobile;
    /**
     * 家庭成员家庭住址
     */
    private String address;
    /**
     * 状态
     */
    private String status;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 是否设置联系人
     */
    private String link_man;
    /**
     * 家庭成员性别
     */
    private String sex;
    /**
     * 标题
     */
    private boolean isHeading = false;


    public boolean isHeading() {
        return isHeading;
    }

    public void setHeading(boolean heading) {
        isHeading = heading;
    }


    @Override
    public String toString() {
        // Includes only the id, name, letter and the two display flags.
        return "HttpFamilyMember{" +
                "customer_id='" + customer_id + '\'' +
                ", fullname='" + fullname + '\'' +
                ", currentLetter='" + currentLetter + '\'' +
                ", isLabel=" + isLabel +
                ", isSelected=" + isSelected +
                '}';
    }

    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when they have the same exact class and the same customer_id,
        // where two null ids also count as equal. Lists and sets therefore treat two members with
        // the same id as duplicates, even if every other field differs.
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        HttpFamilyMember that = (HttpFamilyMember) o;
        return Objects.equals(customer_id, that.customer_id);
    }

    @Override
    public int hashCode() {
        // Uses only customer_id, which keeps it consistent with equals.
        return Objects.hash(customer_id);
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public boolean isLatLonOk() {
        // Both coordinates must be parsed by Pub.GetDouble to something other than 0. Latitude "0"
        // with longitude "116.4" gives false, so a coordinate of exactly 0 counts as missing.
        return Pub.GetDouble(getLatitude()) != 0 && Pub.GetDouble(getLongitude()) != 0 ? true : false;
    }

    /**
     * Joins regions and address without a separator and skips each one that is null or empty. It
     * reads the fields directly, not through the getters. With regions "A区" and no address the
     * result is "A区", and with neither it is "".
     */
    public String getFullAddress() {
        String pre = "";
        if (!TextUtils.isEmpty(this.regions)) {
            pre += this.regions;
        }
        if (!TextUtils.isEmpty(this.address)) {
            pre += this.address;
        }
        return pre;
    }
}
