/*
 * Loads the responsible villagers for the current customer in one large page and reshapes them for
 * the fragment. On success it reports the total, computes each member's pinyin, sorts by its first
 * character, sends the distinct initials to the side bar, and inserts a label row before each new
 * initial. The view's setSlidBarData is therefore called before setList in the same response. The
 * params given to the fragment come from the arguments bundle under "MemberParams".
 */
package com.albemex.cunshu.vp.villager_manager.visit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberListView;
import com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all.MemberParams;
import com.raltevia.common.base.Pub;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 负责村民
 */

public class ResponsibleVillagersPresenter extends WxListQuickPresenter<MemberListView> {

    /**
     * Read from the arguments in handleArguments; the fragment picks it up through getMemberParams
     * during its init.
     */
    MemberParams mMemberParams = null;
    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        mMemberParams =(MemberParams) getParams("MemberParams");
    }

    @Override
    protected void setMap(WxMap map) {
        // The per_page value of 99999 asks for the whole list in one page, which fits the
        // fragment's disabled load-more.
        map.put("customer_id", Config.getCustomer_id());
        map.put("per_page","99999");
    }

    @Override
    protected Observable getObservable(WxMap wxMap) {
        return RetrofitClientCompat.getManageService().villageVisitPartCustomerIndex(wxMap);
    }


    @Override
    protected Observer getSubscriber(boolean isLoadMore, boolean isRefresh) {
        // If the view has gone or the response has no data, the list is left as it was; errors go
        // only to the base subscriber's handling.
        return new AppPresenter<MemberListView>.WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>(){
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> model) {
                if (getView()!=null)
                {
                    if (model!=null&&model.getData()!=null)
                    {
                        getView().setAllMemberNum(model.getData().getTotal(),0,0);
                        List<HttpFamilyMember> list=reChangeData(model.getData().getData());
                        getView().setList(list,isLoadMore);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    /**
     * Rebuilt from scratch on every getSections call, so it only holds the initials of the latest
     * response.
     */
    private List<String> listSections;
    public MemberParams getMemberParams(){
        return mMemberParams;
    }
    public void setMemberParams(MemberParams memberParams){
        mMemberParams=memberParams;
    }

    /**
     * Sets pinyin on the server's own member objects, then sorts a new list holding them. For an
     * empty or missing input, the sort and the side bar update are skipped, and an empty list is
     * returned.
     */
    public List<HttpFamilyMember> reChangeData(List<HttpFamilyMember> dataList){
        List<HttpFamilyMember> orign=new ArrayList<>();
        if (Pub.isListExists(dataList))
        {
            for (HttpFamilyMember user:dataList)
            {
                user.setPinyin(PinyinUtils.getPingYin(user.getFullname()));
                orign.add(user);
            }
            Collections.sort(orign, new Comparator<HttpFamilyMember>() {
                @Override
                public int compare(HttpFamilyMember o1, HttpFamilyMember o2) {
                    // Only the first character of the pinyin is compared, and Collections.sort is
                    // stable, so members with the same initial keep their server order; "li..."
                    // sorts before "zhang..." because 'l' < 'z'.
                    return o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
                }
            });

            Object[] sections=getSections(orign);
            if (getView()!=null)
            {
                getView().setSlidBarData(sections);
            }
        }
        List<HttpFamilyMember> list=getLabelList(orign);
        return list;
    }

    /**
     * A section starts wherever an item's initial differs from the previous item's; the first item
     * always starts one because it is compared with "". Sorted initials A, A, B give sections [A,
     * B].
     */
    private Object[] getSections(List<HttpFamilyMember> dataList) {
        if (listSections!=null)
        {
            listSections.clear();
        }
        listSections = new ArrayList<String>();
        if(Pub.isListExists(dataList)){
            for(int i=0;i<dataList.size();i++){
                String currentFirstLetter = PinyinUtils.getFirstLetterNew(dataList.get(i).getPinyin());
                String oldFirstLetter = "";
                if(i>=1){
                    oldFirstLetter = PinyinUtils.getFirstLetterNew(dataList.get(i-1).getPinyin());
                }
                if (!TextUtils.equals(currentFirstLetter, oldFirstLetter)) {
                    listSections.add(currentFirstLetter);
                }
            }
        }
        return listSections.toArray();
    }

    /**
     * Puts a label item before each item whose initial differs from the previous one; for members
     * a1, a2, b1, the result is [label A, a1, a2, label B, b1].
     */
    public List<HttpFamilyMember> getLabelList(List<HttpFamilyMember> mDataList){
        List<HttpFamilyMember> list=new ArrayList<>();
        if (Pub.isListExists(mDataList))
        {
            for (int i=0;i<mDataList.size();i++){
                String currentFirstLetter = PinyinUtils.getFirstLetterNew(mDataList.get(i).getPinyin());
                String oldFirstLetter = "";
                if(i>=1){
                    oldFirstLetter = PinyinUtils.getFirstLetterNew(mDataList.get(i-1).getPinyin());
                }
                if(!TextUtils.equals(currentFirstLetter, oldFirstLetter)){
                    int pos=list.size();
                    HttpFamilyMember model=new HttpFamilyMember();
                    model.setLabel(true);
                    model.setmItemType(1);
                    // The label copies the first member's customer id and its letter, with label
                    // set and item type 1; its other fields are left at their defaults.
                    model.setCustomer_id(mDataList.get(i).getCustomer_id());
                    model.setCurrentLetter(currentFirstLetter);
                    list.add(model);
                    list.add(mDataList.get(i));
                }else{
                    list.add(mDataList.get(i));
                }
            }
        }
        return list;
    }

}
