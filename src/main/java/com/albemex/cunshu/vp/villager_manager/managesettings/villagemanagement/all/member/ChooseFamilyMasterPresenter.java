/*
 * Loads a village's members for the family-master picker and turns them into a sectioned list.
 * handleArguments has to run before setMap, which reads the village id and name filter from the
 * stored MemberParams. On success, reChangeData gives each member a pinyin and marks the one
 * matching the params' family master. It then sorts the members by the pinyin's first character,
 * sends the distinct letters to the view, and returns the list with a label row before each new
 * letter. getCurrentLetterPosition finds a letter's label index for the side bar.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.member;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseFamilyMasterPresenter extends WxListQuickPresenter<ChooseFamilyMasterView> {

    /**
     * Null until handleArguments runs; reChangeData checks for null but setMap does not.
     */
    MemberParams mMemberParams = null;

    private List<String> listSections;

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        mMemberParams = (MemberParams) getParams("MemberParams");
    }

    @Override
    protected void setMap(WxMap map) {
        map.put("village_id", mMemberParams.getVillage_id());
        map.put("fullname", mMemberParams.getFullname());
        // A page size of 10000 fetches all members in one request, which fits the activity's
        // disabled load-more.
        map.put(BundleKey.PER_PAGE, "10000");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(ManageService.class)
                .getFamilyList(map);
    }

    @Override
    protected Observer getSubscriber(boolean refresh, boolean cache) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> model) {
                // With no data object, null goes to setList; otherwise the list comes back sorted
                // and labelled.
                List<HttpFamilyMember> lsit = null;
                if (model.getData() != null) {
                    lsit = model.getData().getData();
                    lsit = reChangeData(lsit);
                }
                getView().setList(lsit, refresh);
            }
        };
    }

    public List<HttpFamilyMember> reChangeData(List<HttpFamilyMember> list) {
        List<HttpFamilyMember> newList = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (HttpFamilyMember model : list) {
                model.setPinyin(PinyinUtils.getPingYin(model.getFullname()));
                // Selection is reset only when the params name a family master; otherwise each
                // member keeps the selected flag it arrived with.
                if (mMemberParams != null && Pub.isStringNotEmpty(mMemberParams.getFamily_master_id())) {
                    model.setSelected(false);
                    // The ids are compared after Pub.GetInt, not as strings.
                    if (Pub.GetInt(mMemberParams.getFamily_master_id()) == Pub.GetInt(model.getFamily_master_id())) {
                        model.setSelected(true);
                    }
                }
                newList.add(model);
            }
            // Only the first pinyin character decides the order; Collections.sort is stable, so
            // members sharing that character keep the server's order.
            Collections.sort(newList, new Comparator<HttpFamilyMember>() {
                @Override
                public int compare(HttpFamilyMember a1, HttpFamilyMember a2) {
                    String s1 = a1.getPinyin();
                    String s2 = a2.getPinyin();
                    s1 = s1.substring(0, 1);
                    s2 = s2.substring(0, 1);
                    return s1.compareTo(s2);
                }
            });
            // Built from the sorted list, so the letters come out in display order; the view may
            // already be detached when the response arrives, hence the null check.
            Object[] sections = getSections(newList);
            if (getView() != null) {
                getView().setSlidBarData(sections);
            }
        }
        return getLabelList(newList);
    }

    /**
     * Adds a letter each time it differs from the previous item's, so on a sorted list first
     * letters A,A,B,C,C give [A,B,C].
     */
    private Object[] getSections(List<HttpFamilyMember> list) {
        if (listSections != null)
            listSections.clear();
        listSections = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (int i = 0; i < list.size(); i++) {
                String sortStr = PinyinUtils.getFirstLetterNew(list.get(i).getPinyin());
                String sortStrPre = "";
                if (i >= 1) {
                    sortStrPre = PinyinUtils.getFirstLetterNew(list.get(i - 1).getPinyin());
                }
                if (!TextUtils.equals(sortStr, sortStrPre)) {
                    listSections.add(sortStr);
                }
            }
        }
        return listSections.toArray();
    }

    /**
     * Inserts a label row before each change of letter, e.g. members a1,a2,b1 become [label A, a1,
     * a2, label B, b1], so every member shifts by one position per section before it; each label
     * copies the customer_id of the member that follows it.
     */
    public List<HttpFamilyMember> getLabelList(List<HttpFamilyMember> list) {
        List<HttpFamilyMember> newList = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (int position = 0; position < list.size(); position++) {
                String currentLetter = PinyinUtils.getFirstLetterNew(list.get(position).getPinyin());
                String previousLetter = "";
                if (position >= 1) {
                    previousLetter = PinyinUtils.getFirstLetterNew(list.get(position - 1).getPinyin());
                }
                if (!TextUtils.equals(currentLetter, previousLetter)) {
                    int newSectionPosition = newList.size();
                    HttpFamilyMember customer = new HttpFamilyMember();
                    customer.setLabel(true);
                    customer.setmItemType(1);
                    customer.setCustomer_id(list.get(position).getCustomer_id());
                    customer.setCurrentLetter(currentLetter);
                    newList.add(customer);
                    newList.add(list.get(position));
                } else {
                    newList.add(list.get(position));
                }
            }
        }
        return newList;
    }


    /**
     * Returns the index of the first item whose currentLetter equals value, and 0 when nothing
     * matches or either input is empty.
     */
    public int getCurrentLetterPosition(List<HttpFamilyMember> items, String value) {
        if (Pub.isListExists(items) && Pub.isStringNotEmpty(value)) {
            for (int i = 0; i < Pub.getListSize(items); i++) {
                HttpFamilyMember item = items.get(i);
                if (item != null) {
                    if (Pub.isStringNotEmpty(item.getCurrentLetter()) && TextUtils.equals(value, item.getCurrentLetter())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    public void setMemberParams(MemberParams mMemberParams) {
        this.mMemberParams = mMemberParams;
    }
}
