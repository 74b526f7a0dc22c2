/*
 * Loads a paged member list for a choose-member screen, sorts it by pinyin and adds letter header
 * rows. handleArguments has to run first so that mMemberParams is set. setMap then fills the
 * request map from those params, picking field names by whether a platform group is set, and
 * getObservable picks one of three ManageService calls using the same tests. On success, the
 * subscriber runs the page data through reChangeData, which fills in pinyin, sorts, marks
 * preselected members, sends section letters to the view's side bar and returns the list with
 * label rows for setList.
 */
package com.albemex.cunshu.vp.villager_manager.home.member;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ChooseMemberPresenter extends WxListQuickPresenter<ChooseMemberView> {

    /**
     * Search and selection options read from the arguments. While this is null, setMap adds no
     * fields.
     */
    MemberParams mMemberParams = null;


    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        // Fetches the params stored under the key MemberParams through the base class's getParams.
        // The cast expects a MemberParams.
        mMemberParams = (MemberParams) getParams("MemberParams");
    }

    @Override
    protected void setMap(WxMap map) {
        if (mMemberParams != null) {
            // Outside a party organisation, the person's name is sent under fullname and the
            // status as given. The party branch below uses name instead.
            if (!isParty()) {
                map.put("village_id", mMemberParams.getVillage_id());
                map.put("fullname", mMemberParams.getFullname());
                map.put("mobile", mMemberParams.getMobile());
                map.put("address", mMemberParams.getAddress());
                map.put("status", mMemberParams.getStatus());
                map.put(BundleKey.ROLE, mMemberParams.getRole());
                map.put("is_pm", mMemberParams.getIs_pm());
                map.put(BundleKey.PER_PAGE, mMemberParams.getPer_page());

            } else {
                map.put("village_id", mMemberParams.getVillage_id());
                map.put("name", mMemberParams.getFullname());
                map.put("mobile", mMemberParams.getMobile());
                map.put("address", mMemberParams.getAddress());
                // A single status string takes priority. The status array is joined only when that
                // string is empty.
                if (!TextUtils.isEmpty(mMemberParams.getStatus())) {
                    map.put("status", mMemberParams.getStatus());
                } else {
                    if (mMemberParams.getStatusArray() != null && mMemberParams.getStatusArray().length > 0) {
                        String[] statusArray = mMemberParams.getStatusArray();
                        String status = "";
                        // Joins the array into a bracketed, comma-separated string. {"1","2","3"}
                        // gives [1,2,3]. A one-element {"1"} gives [1], because the first element
                        // closes the bracket only when it is also the last.
                        for (int i = 0; i < statusArray.length; i++) {
                            if (i == 0) {
                                status = "[" + status + statusArray[0];
                                if (statusArray.length == 1) {
                                    status = status + "]";
                                }
                            } else if (i == statusArray.length - 1) {
                                status = status + "," + statusArray[i] + "]";
                            } else {
                                status = status + "," + statusArray[i];
                            }
                        }
                        map.put("status", status);
                    }
                }

                // Household selection in the party group requires platform group part and lock
                // name family. It also sends party_member as 0.
                if (isSelectFamily()) {
                    //选择户;
                    map.put("party_member", "0");
                }

                //选择配偶
                if (isSelectMate()) {
                    // Spouse selection replaces the belongto and lock_name filters with a fixed
                    // group and an excluded lock name. Every other party case forwards both values
                    // from the params.
                    map.put("platform_group", "other");
                    map.put("except_lock_name", "employer");
                } else {
                    map.put("belongto", mMemberParams.getBelongto());
                    map.put("lock_name", mMemberParams.getLock_name());
                }
                map.put(BundleKey.ROLE, mMemberParams.getRole());
                map.put("is_belong", mMemberParams.getIs_belong());
            }
        }
    }

    //选择配偶
    private boolean isSelectMate() {
        // True only when the lock name is exactly mate and belongto is exactly grouper.
        return Pub.isStringNotEmpty(mMemberParams.getLock_name())
                && TextUtils.equals("mate", mMemberParams.getLock_name())
                && Pub.isStringNotEmpty(mMemberParams.getBelongto())
                && TextUtils.equals("grouper", mMemberParams.getBelongto());
    }

    private boolean isParty() {
        // Any non-empty platform group switches both request building and endpoint choice to the
        // party variants.
        return !TextUtils.isEmpty(mMemberParams.getPlatform_group());//是否是在党组织中选择
    }

    @Override
    protected Observable getObservable(WxMap map) {
        ManageService apiServer = RetrofitClient.createApi(ManageService.class);
        // Mirrors setMap's tests: the customer list outside the party, the family list for
        // household selection, and the role party index otherwise. The map keys therefore match
        // the endpoint called.
        if (!isParty()) {
            return apiServer.getCustomerList(map);
        } else if (isSelectFamily()) {
            return apiServer.getFamilyList(map);
        }
        return apiServer.getRolePartyIndex(map);
    }

    //党组织中，选择户;
    private boolean isSelectFamily() {
        // Both values must match exactly. TextUtils.equals treats a null value as unequal to
        // either literal.
        return TextUtils.equals("part", mMemberParams.getPlatform_group()) && TextUtils.equals("family", mMemberParams.getLock_name());
    }

    @Override
    protected Observer getSubscriber(final boolean isLoad, boolean isSlience) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> t) {
                List<HttpFamilyMember> membersData = null;
                // With no page data, membersData stays null and setList is still called with it.
                if (t.getData() != null)
                    membersData = reChangeData(t.getData().getData());

                getView().setList(membersData, isLoad);
            }
        };
    }


    /**
     * Section letters from the most recent getSections call. The list is rebuilt on every call.
     */
    private List<String> listSections;

    //对数据进行重新排序
    public List<HttpFamilyMember> reChangeData(List<HttpFamilyMember> membersData) {
        List membersDataNew = new ArrayList<HttpFamilyMember>();
        if (Pub.isListExists(membersData)) {
            for (HttpFamilyMember member :
                    membersData) {

                // A member with family entries takes the address of the first entry when that
                // address is non-empty.
                if(Pub.isListExists(member.getFamilys())){
                    HttpFamilyMember first = member.getFamilys().get(0);
                    if(first!=null && Pub.isStringNotEmpty(first.getAddress()))
                        member.setAddress(first.getAddress());
                }

                String fullName = member.getFullname();
                // The pinyin is both the sort key and the source of the section letters, so it
                // must be set before sorting.
                String pinyin = PinyinUtils.getPingYin(fullName);
                member.setPinyin(pinyin);
                membersDataNew.add(member);
            }
            //排序
            Collections.sort(membersDataNew, new Comparator<HttpFamilyMember>() {
                @Override
                public int compare(HttpFamilyMember o1, HttpFamilyMember o2) {
                    // Compares only the first pinyin character. Collections.sort is stable, so
                    // members sharing a letter keep their server order: Zhang, Liu, Li becomes
                    // Liu, Li, Zhang.
                    return o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
                }
            });

            if (mMemberParams != null && Pub.isListExists(mMemberParams.getSelectedMembers())) {
                List<HttpFamilyMember> selectedMembers = mMemberParams.getSelectedMembers();
                // Marks each preselected member found in the loaded page. Matching uses
                // HttpFamilyMember.equals through contains and indexOf.
                for (int i = 0; i < selectedMembers.size(); i++) {
                    if (membersDataNew.contains(selectedMembers.get(i))) {
                        int index = membersDataNew.indexOf(selectedMembers.get(i));
                        if (index != -1) {
                            HttpFamilyMember member = (HttpFamilyMember) membersDataNew.get(index);
                            member.setSelected(true);
                            membersDataNew.set(index, member);
                        }
                    }
                }
            }

            // Letters are taken from the sorted list before labels are inserted, so they match the
            // header rows that getLabelList adds.
            Object[] sections = getSections(membersDataNew);
            if (getView() != null)
                getView().setSlidBarData(sections);
        }
        return getLabelList(membersDataNew);
    }

    /**
     * 主要是获取分组，例如 A，B , C
     */
    private Object[] getSections(List<HttpFamilyMember> newData) {
        // Each call starts a fresh list. A letter is added whenever it differs from the previous
        // row's letter, so only adjacent repeats collapse and the input must already be sorted:
        // li, liu, zhang yields two sections.
        if (listSections != null) {
            listSections.clear();
        }
        listSections = new ArrayList<>();
        if (Pub.isListExists(newData)) {
            String str = "";
            for (int i = 0; i < newData.size(); i++) {
                String currentLetter = PinyinUtils.getFirstLetterNew(newData.get(i).getPinyin());
                if (!TextUtils.equals(currentLetter, i >= 1 ? PinyinUtils.getFirstLetterNew(newData.get(i - 1).getPinyin()) : "")) {
                    str = currentLetter;
                    listSections.add(str);
                }
            }
        }
        return listSections.toArray();
    }

    //添加label
    public List<HttpFamilyMember> getLabelList(List<HttpFamilyMember> datas) {

        // Adds a label row (item type 1, carrying the letter) before the first member of each run
        // that shares a first letter. For example, li, liu, zhang becomes label, li, liu, label,
        // zhang.
        List<HttpFamilyMember> labelList = new ArrayList<>();
        if (Pub.isListExists(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                String s = PinyinUtils.getFirstLetterNew(datas.get(i).getPinyin());
                String temp = i >= 1 ? PinyinUtils.getFirstLetterNew(datas.get(i - 1).getPinyin()) : "";
                if (!TextUtils.equals(s, temp)) {
                    HttpFamilyMember labelMember = new HttpFamilyMember();
                    labelMember.setLabel(true);
                    labelMember.setmItemType(1);
                    labelMember.setCurrentLetter(s);
                    labelList.add(labelMember);

                    labelList.add(datas.get(i));
                } else {
                    labelList.add(datas.get(i));
                }
            }
        }
        return labelList;
    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    public void setMemberParams(MemberParams mMemberParams) {
        this.mMemberParams = mMemberParams;
    }
}
