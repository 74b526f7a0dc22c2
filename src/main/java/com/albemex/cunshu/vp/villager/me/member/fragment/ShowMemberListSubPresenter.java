/*
 * Builds the request for the member list, picks the endpoint and reshapes the response for
 * ShowMemberListFragment. The fragment first sets params and position. setMap then fills the
 * query, getObservable chooses the family or customer list, and getSubscriber reports the total
 * and hands the rows to the view. For role 0 the rows are sorted by the first letter of each
 * name's pinyin, letter header items are inserted, and the letters are pushed to the side bar.
 * getCurrentLetterPosition lets the fragment map a side bar letter back to a row index.
 */
package com.albemex.cunshu.vp.villager.me.member.fragment;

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

public class ShowMemberListSubPresenter extends WxListQuickPresenter<ShowMemberListSubView> {
    /**
     * Distinct first letters from the last getSections call, in list order.
     */
    private List<String> listSections;
    MemberParams mMemberParams = null;
    private int position;
    /**
     * Passed back alongside the total in setAllMemberNum so the host can tell which page the count
     * belongs to.
     */
    private int viewPagerIndex;

    @Override
    protected void setMap(WxMap map) {
        // With no params, nothing is added to the map here.
        if (mMemberParams != null) {
            if (mMemberParams.isIs_family()) {
                map.put("village_id", mMemberParams.getVillage_id());
                map.put("fullname", mMemberParams.getFullname());
                // A per_page of Long.MAX_VALUE asks for every family in a single page.
                map.put("per_page", String.valueOf(Long.MAX_VALUE));
            } else {
                map.put("village_id", mMemberParams.getVillage_id());
                map.put(BundleKey.ROLE, mMemberParams.getRole());
                map.put("mobile", mMemberParams.getMobile());
                map.put("is_pm", mMemberParams.getIs_pm());
                map.put("status", mMemberParams.getStatus());

                // Roles 1 to 3 keep the default page size; any other role asks for all rows in one
                // page.
                switch (mMemberParams.getRole()) {
                    case "1":
                    case "2":
                    case "3":
                        break;
                    default:
                        map.put("per_page", String.valueOf(Long.MAX_VALUE));
                        break;
                }
            }
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        ManageService manageService = RetrofitClient.createApi(ManageService.class);
        if (mMemberParams != null) {
            if (mMemberParams.isIs_family()) {
                return manageService.getFamilyList(map);
            } else {
                return manageService.getCustomerList(map);
            }
        }
        // Without params the customer list is used.
        return manageService.getCustomerList(map);
    }

    @Override
    protected Observer getSubscriber(boolean isLoadMore, boolean isScroller) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> t) {
                if (t != null && t.getData() != null) {
                    // The total is reported before the rows, using the position and pager index
                    // the fragment set.
                    getView().setAllMemberNum(t.getData().getTotal(), position, viewPagerIndex);
                }
                // Role 0 rows go through reChangeData for sorting and headers; other roles, or no
                // params, keep server order; no data gives null.
                List<HttpFamilyMember> members = t.getData() != null ? (mMemberParams != null ? (
                        Pub.GetInt(mMemberParams.getRole()) == 0 ? reChangeData(t.getData().getData()) : t.getData()
                                .getData()) : t.getData().getData()) : null;
                getView().setList(members, isLoadMore);
            }
        };
    }

    /**
     * Fills each member's pinyin from fullname, then sorts. Collections.sort is stable, so members
     * sharing an initial keep their server order.
     */
    public List<HttpFamilyMember> reChangeData(List<HttpFamilyMember> list) {
        List<HttpFamilyMember> pageGroupedData = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (HttpFamilyMember httpFamilyMember : list) {
                httpFamilyMember.setPinyin(PinyinUtils.getPingYin(httpFamilyMember.getFullname()));
                pageGroupedData.add(httpFamilyMember);
            }
            Collections.sort(pageGroupedData, new Comparator<HttpFamilyMember>() {
                @Override
                public int compare(HttpFamilyMember o1, HttpFamilyMember o2) {
                    // Only the first pinyin character is compared, so names starting with zh and
                    // zo tie.
                    return o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
                }
            });

            Object[] sections = getSections(pageGroupedData);
            // The view may already be detached when the response arrives.
            if (getView() != null) {
                getView().setSlidBarData(sections);
            }
        }
        // Runs even for an empty list, in which case it returns an empty list.
        pageGroupedData = getLabelList(pageGroupedData);
        return pageGroupedData;
    }

    /**
     * Collects each first letter that differs from the previous row's; on a sorted list this gives
     * each letter once, e.g. initials A, A, B give [A, B].
     */
    private Object[] getSections(List<HttpFamilyMember> sourceList) {
        if (listSections != null) {
            listSections.clear();
        }
        listSections = new ArrayList<>();
        if (Pub.isListExists(sourceList)) {
            for (int i = 0; i < sourceList.size(); i++) {
                String sortStr = PinyinUtils.getFirstLetterNew(sourceList.get(i).getPinyin());
                String previous = i < 1 ? "" : PinyinUtils.getFirstLetterNew(sourceList.get(i - 1).getPinyin());
                if (!TextUtils.equals(sortStr, previous)) {
                    listSections.add(sortStr);
                }
            }
        }
        return listSections.toArray();
    }

    /**
     * Inserts a header before each row whose first letter differs from the previous row's.
     * Example: initials A, B, B give [header A, A, header B, B, B]. Headers have item type 1,
     * matching the fragment's label layout, and copy the member's customer_id.
     */
    public List<HttpFamilyMember> getLabelList(List<HttpFamilyMember> sourceList) {
        List<HttpFamilyMember> list = new ArrayList<>();
        if (Pub.isListExists(sourceList)) {
            for (int i = 0; i < sourceList.size(); i++) {
                String sortStr = PinyinUtils.getFirstLetterNew(sourceList.get(i).getPinyin());
                String previous = i < 1 ? "" : PinyinUtils.getFirstLetterNew(sourceList.get(i - 1).getPinyin());
                if (!TextUtils.equals(sortStr, previous)) {
                    //首字母变化时先插入字母标签
                    HttpFamilyMember httpPropertyManage = new HttpFamilyMember();
                    httpPropertyManage.setLabel(true);
                    httpPropertyManage.setmItemType(1);
                    httpPropertyManage.setCustomer_id(sourceList.get(i).getCustomer_id());
                    httpPropertyManage.setCurrentLetter(sortStr);
                    list.add(httpPropertyManage);
                    list.add(sourceList.get(i));
                } else {
                    list.add(sourceList.get(i));
                }
            }
        }
        return list;
    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    public void setMemberParams(MemberParams memberParams) {
        this.mMemberParams = memberParams;
    }

    public void setPosition(int position, int viewPagerIndex) {
        this.position = position;
        this.viewPagerIndex = viewPagerIndex;
    }

    /**
     * Returns the index of the first row whose currentLetter matches; in this code only header
     * rows set it. Returns 0 for an empty list, an empty letter or no match.
     */
    public int getCurrentLetterPosition(List<HttpFamilyMember> list, String currentLetter) {
        int position = 0;
        if (!Pub.isListExists(list) || !Pub.isStringNotEmpty(currentLetter)) {
            return position;
        }

        HttpFamilyMember httpFamilyMember = null;
        for (int n = 0; n < Pub.getListSize(list); n++) {
            httpFamilyMember = list.get(n);
            if (httpFamilyMember == null || !Pub.isStringNotEmpty(httpFamilyMember.getCurrentLetter())) {
                continue;
            }

            if (TextUtils.equals(currentLetter, httpFamilyMember.getCurrentLetter())) {
                position = n;
                break;
            }
        }

        return position;
    }
}
