/*
 * Holds the filters for a member list query, together with selection state that travels with it.
 * role is kept as a numeric string: getRoleEnum and getStringRole read it, and getPositionRoleEnum
 * writes it. getManageParams and getPositionParams are presets that set role, is_pm, status and
 * is_family for a category or tab position on the MemberParams passed in, then return that same
 * object. Fields a preset does not touch keep their earlier values.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明：成员查询参数
 */

public class MemberParams implements Serializable {

    /**
     * Stored as a string; getRoleEnum, getStringRole and getPositionRoleEnum convert it to and
     * from integer codes.
     */
    private String role;//"0：家庭，1：党成员，2：村组织，3：其他角色"
    private String status;//激活状态，0未激活，1激活， -1全部
    /**
     * The family preset in getManageParams and position 0 in getPositionParams set it to true;
     * positions 1 to 4 set it back to false.
     */
    private boolean is_family = false;//是否只查询有家庭的人员

    private String is_leader;
    private String have_family;//是否只查询有家庭的人员
    private String per_page;
    private String village_id;
    private String fullname;
    private String mobile;
    private boolean isSelectFamilyMaster = false ;//标记是否选择了家庭户主
    private String family_master_id ;//家庭户主Id
    private String is_pm;
    private String platform_group;
    private String is_belong;
    /**
     * Written only through setRoleEnum. getRoleEnum builds its result from role and does not read
     * this field.
     */
    MemberParamsRoleEnum roleEnum;
    private String belongto;
    private String lock_name;
    private int wxAction;


    /**
     * Maps role to the enum by code. For example, "3" gives head, and values outside 0 to 4 give
     * null.
     */
    public MemberParamsRoleEnum getRoleEnum() {
        switch (Pub.GetInt(role)){
            case 0:
                return MemberParamsRoleEnum.family;

            case 1:
                return MemberParamsRoleEnum.party;

            case 2:
                return MemberParamsRoleEnum.village;

            case 3:
                return MemberParamsRoleEnum.head;

            case 4:
                return MemberParamsRoleEnum.other;
        }

        return null;
    }

    /**
     * Also writes the position into role as a string, so a later getRoleEnum returns the same
     * enum. An out-of-range position such as 5 still sets role to "5" and returns null.
     */
    public MemberParamsRoleEnum getPositionRoleEnum(int position) {
        role = String.valueOf(position);
        switch (position){
            case 0:
                return MemberParamsRoleEnum.family;

            case 1:
                return MemberParamsRoleEnum.party;

            case 2:
                return MemberParamsRoleEnum.village;

            case 3:
                return MemberParamsRoleEnum.head;

            case 4:
                return MemberParamsRoleEnum.other;
        }

        return null;
    }

    /**
     * mpre must not be null, because a switch on a null enum throws NullPointerException. For
     * party, select 0 gives role "1" and select 1 gives role "0", both with is_pm "1". Any other
     * select, such as the -1 from the overload, leaves paams unchanged.
     */
    public MemberParams getManageParams(MemberParams paams, MemberParamsRoleEnum mpre, int select) {

        switch (mpre){
            case family:
                paams.setRoleEnum(mpre);
                paams.setIs_family(true);
                break;

            case party:
                if (select == 0) {
                    paams.setRole("1");
                    paams.setIs_pm("1");
                }else if (select == 1){
                    paams.setRole("0");
                    paams.setIs_pm("1");
                }
                break;

            case village:
                // Only role changes here; is_family and status keep whatever paams already held.
                paams.setRole("-1");
                break;

            case head:
                paams.setRole("2");
                // A status of "-1" asks for every activation state, following the codes listed on
                // the status field.
                paams.setStatus("-1");
                break;

            case other:
                paams.setRole("3");
                paams.setStatus("-1");
                break;
        }
        return paams;
    }

    public MemberParams getManageParams(MemberParams paams, MemberParamsRoleEnum mpre) {
        // Because select is -1, the party category changes nothing through this overload.
        return getManageParams(paams, mpre , -1);
    }

    public void setRoleEnum(MemberParamsRoleEnum roleEnum) {
        this.roleEnum = roleEnum;
    }

    /**
     * Label for the role code: 0 villager, 1 party organization, 2 village organization, 3 other
     * role. Any other code gives an empty string.
     */
    public String getStringRole() {
        String role = "";
        switch (Pub.GetInt(this.role)){
            case 0:
                role = "村民";
                break;
            case 1:
                role = "党组织";
                break;
            case 2:
                role = "村组织";
                break;
            case 3:
                role = "其他角色";
                break;
        }
        return role;
    }

    /**
     * Every position first sets the village id from Config. Position 0 only turns on is_family and
     * leaves role as it was. Positions 1 to 4 clear is_family and set role; for example, 3 gives
     * role "2". Any other position changes only the village id.
     */
    public MemberParams getPositionParams(int position, MemberParams paams , int isAll) {
        paams.setVillage_id(Config.getVillageId());
        switch (position){
            case 0:
                paams.setIs_family(true);
                break;

            case 1:
                //党成员
                paams.setRole("1");
                paams.setIs_family(false);
                // Party members are matched by role "1" together with is_pm "1", the same pair
                // that the party category with select 0 sets in getManageParams.
                paams.setIs_pm("1");
                break;

            case 2:
                paams.setRole("0");
                paams.setIs_family(false);
                break;
            case 3:
                paams.setRole("2");
                paams.setIs_family(false);
                break;  

            case 4:
                paams.setRole("3");
                paams.setIs_family(false);
                break;
        }
        return paams;
    }

    public MemberParams getPositionParams(int position , MemberParams paams){
        return getPositionParams(position , paams , -1);
    }




    public boolean isSelectFamilyMaster() {
        return isSelectFamilyMaster;
    }

    public void setSelectFamilyMaster(boolean selectFamilyMaster) {
        isSelectFamilyMaster = selectFamilyMaster;
    }

    public String getFamily_master_id() {
        return family_master_id;
    }

    public void setFamily_master_id(String family_master_id) {
        this.family_master_id = family_master_id;
    }

    public String getIs_pm() {
        return is_pm;
    }

    public void setIs_pm(String is_pm) {
        this.is_pm = is_pm;
    }

    public String getPlatform_group() {
        return platform_group;
    }

    public void setPlatform_group(String platform_group) {
        this.platform_group = platform_group;
    }

    public String getIs_belong() {
        return is_belong;
    }

    public void setIs_belong(String is_belong) {
        this.is_belong = is_belong;
    }

    public String getBelongto() {
        return belongto;
    }

    public void setBelongto(String belongto) {
        this.belongto = belongto;
    }

    public String getLock_name() {
        return lock_name;
    }

    public void setLock_name(String lock_name) {
        this.lock_name = lock_name;
    }

    public int getWxAction() {
        return wxAction;
    }

    public void setWxAction(int wxAction) {
        this.wxAction = wxAction;
    }

    private class memberList{

    }



    /**
     * Selection state carried with the query: the status list, the chosen members, and whether
     * only one member may be chosen. This class only stores these values.
     */
    private String[] statusArray;
    private List<HttpFamilyMember> selectedMembers;
    private boolean isSingleSelect;



    public String[] getStatusArray() {
        return statusArray;
    }

    public void setStatusArray(String[] statusArray) {
        this.statusArray = statusArray;
    }

    public List<HttpFamilyMember> getSelectedMembers() {
        return selectedMembers;
    }

    public void setSelectedMembers(List<HttpFamilyMember> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }



    public boolean isIs_family() {
        return is_family;
    }

    public void setIs_family(boolean is_family) {
        this.is_family = is_family;
    }

    /*
     * 家庭地址
     * */
    private String address;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIs_leader() {
        return is_leader;
    }

    public void setIs_leader(String is_leader) {
        this.is_leader = is_leader;
    }

    public String getHave_family() {
        return have_family;
    }

    public void setHave_family(String have_family) {
        this.have_family = have_family;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
