/*
 * Loads a customer's families for the current village page by page and rebuilds the whole shown
 * list on each page. Each family's master_fullname becomes pinyin, and the families are sorted by
 * first pinyin letter. Those in the member params' selected list are flagged. A label row goes
 * before each letter group, and the group letters also feed the view's side bar. loadedFamilies
 * holds the raw records of all pages so far and is cleared when a first page arrives.
 */
package com.albemex.cunshu.vp.villager_manager.home.member.family;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.child.HttpPageFamilyModel;
import com.albemex.cunshu.model.villager_manager.HttpFamilyList;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseFamilyPresenter extends WxListQuickPresenter<ChooseFamilyView> {

    String customer_id ;
    MemberParams mMemberParams = null;
    @Override
    public void handleArguments(@NonNull Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // Read from the arguments and sent with every list request; a missing key leaves it null.
        customer_id = savedInstanceState.getString("customer_id");

    }

    @Override
    protected void setMap(WxMap map) {
        map.put("customer_id", customer_id);
        map.put("village_id", Config.getVillageId());
        map.put("with_member", "1");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClientCompat.getManageService().getPartFamilyList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isShowEmpty) {
        // When the response has no data, list stays null and setList receives null. A further
        // page is sorted and labelled together with the pages before it, and the whole list
        // replaces the shown one; a short page still ends the paging.
        return new WxNetWorkSubscriber<HttpPageFamilyModel<HttpFamilyList>>(){
            @Override
            public void onSuccess(HttpPageFamilyModel<HttpFamilyList> model) {
                List<HttpFamilyList> list = null;
                if(model.getData() != null){
                    if (!isLoadMore) loadedFamilies.clear();
                    if (Pub.isListExists(model.getData().getData())) loadedFamilies.addAll(model.getData().getData());
                    // Every family loaded so far is processed again, so pinyin, selection flags
                    // and labels are rebuilt from scratch for each page.
                    list =reChangeData(loadedFamilies);
                }
                getView().setList(list,false);
                if (isLoadMore && list != null && Pub.getListSize(model.getData().getData()) < Pub.PRE_PAGE) getView().noMoreData();
            }
        };
    }

    /**
     * Raw families of all pages in the current load, in arrival order, without label rows.
     */
    private final List<HttpFamilyList> loadedFamilies = new ArrayList<>();
    /**
     * Returns an empty list for null or empty input. Otherwise it returns the sorted, flagged and
     * labelled list, and pushes the side-bar letters to the view on the way.
     */
    private List<HttpFamilyList> reChangeData(List<HttpFamilyList> mMembers){
        ArrayList<HttpFamilyList> newMembers = new ArrayList<>();

        if (!Pub.isListExists(mMembers))
            return newMembers;

        for (HttpFamilyList member : mMembers) {
            //对中文重新解析并转化成拼音
            member.setPinyin(PinyinUtils.getPingYin(member.getMaster_fullname()));
            newMembers.add(member);
        }
        // Only the first pinyin character is compared, and Collections.sort is stable, so families
        // with the same first letter keep their load order; for pinyin zhang, li, zhao the order
        // becomes li, zhang, zhao.
        Collections.sort(newMembers, new Comparator<HttpFamilyList>() {
            @Override
            public int compare(HttpFamilyList lhs, HttpFamilyList rhs) {
                return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
            }
        });

        // indexOf uses equals, so whether a selected member matches a family depends on how these
        // types define equality; flags are only set here.
        if(mMemberParams != null && Pub.isListExists(mMemberParams.getSelectedMembers())){

            List<HttpFamilyMember> list  = mMemberParams.getSelectedMembers();
            for(int i =0 ; i < list.size(); i ++){
                if(newMembers.contains(list.get(i))){
                    int index = newMembers.indexOf(list.get(i));

                    if(index != -1){

                        HttpFamilyList familyList = newMembers.get(index);
                        familyList.setSelected(true);
                        newMembers.set(index ,familyList);

                    }
                }
            }
        }
        // Letters are sent before labelling and only while a view is attached; the labelled list
        // is still returned without one.
        final Object[] sections = getSections(newMembers);
        if (getView() != null)
            getView().setSlidBarData(sections);

        return getLabelList(newMembers);
    }
    private List<String> listSections;

    /**
     * Walks the sorted members and records a letter whenever it differs from the previous
     * member's; for letters A, A, B, C, C it returns A, B, C. A letter recurs if its members are
     * not adjacent.
     */
    private Object[] getSections(ArrayList<HttpFamilyList> members) {
        if (listSections != null)
            listSections.clear();
        listSections = new ArrayList<>();
        if (!Pub.isListExists(members))
            return listSections.toArray();

        for (int i = 0; i < members.size(); i++) {

            String currentLetter = PinyinUtils.getFirstLetterNew(members.get(i).getPinyin());
            String name = "";
            if (i >= 1) {
                name = members.get(i - 1).getPinyin();
                name = PinyinUtils.getFirstLetterNew(name);
            }
            if (!TextUtils.equals(currentLetter, name)) {
                listSections.add(currentLetter);
            }
        }
        return listSections.toArray();
    }


    /**
     * Inserts a label row before every member whose first letter differs from the one before; for
     * letters A, A, B the result is label A, member, member, label B, member, five rows from
     * three.
     */
    public List<HttpFamilyList> getLabelList(List<HttpFamilyList> list) {

        List<HttpFamilyList> newTdapMembers = new ArrayList<>();
        if (!Pub.isListExists(list))
            return newTdapMembers;
        for (int i = 0; i < list.size(); i++) {
            String currentLetter = PinyinUtils.getFirstLetterNew(list.get(i).getPinyin());
            String name = "";
            if (i >= 1) {
                name = list.get(i - 1).getPinyin();
                name = PinyinUtils.getFirstLetterNew(name);
            }

            //如果不一样，即开始一个新的姓的标记
            if (!TextUtils.equals(currentLetter, name)) {

                int index = newTdapMembers.size();
                // The label row carries no family data, only the label flag, item type 1 and the
                // letter to show.
                HttpFamilyList labelModel = new HttpFamilyList();
                labelModel.setLabel(true);
                labelModel.setmItemType(1);
                labelModel.setCurrentLetter(currentLetter);
                newTdapMembers.add(labelModel);
                newTdapMembers.add(list.get(i));
            } else {
                newTdapMembers.add(list.get(i));
            }
        }
        return newTdapMembers;
    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    /**
     * Selections take effect on the next list rebuild, not on the list already shown.
     */
    public void setMemberParams(MemberParams mMemberParams) {
        this.mMemberParams = mMemberParams;
    }
}
