/*
 * Drives the member list: it packs the tab arguments, turns MemberParams into a request map, and
 * picks either the family or the customer endpoint. On success it reports the total, and for some
 * filters it sorts people by the pinyin initial of their name. It then inserts letter label rows
 * and sends the initials to the side bar. It also deletes a member's role and finds the label row
 * for a side-bar letter.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.villagemanagement.all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.albemex.cunshu.constant.BundleKey;
import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.global.tool.PinyinUtils;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpModel;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.common.base.Pub;
import com.raltevia.common.tool.BoolEnum;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberListPresenter extends WxListQuickPresenter<MemberListView> {

    private int position;
    private int index;
    MemberParams mMemberParams = null;
    private List<String> listSections;

    /**
     * The "position" key is read both here in handleArguments and directly by the fragment, so the
     * keys must stay in step.
     */
    public static MemberListFragment newInstance(MemberParams params, int position, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberParams", params);
        bundle.putInt("position", position);
        bundle.putInt("index", index);

        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);

        mMemberParams = (MemberParams) getParams("MemberParams");
         position = getParamsInt("position");
         // When no index was passed it defaults to -1, and that value is forwarded unchanged to
         // setAllMemberNum.
         index = getParamsInt("index", -1);
    }

    @Override
    protected void setMap(WxMap map) {
        // With no params the map stays empty, and getObservable returns null as well.
        if (mMemberParams == null) return;
        if (mMemberParams.isIs_family()) {
            // 获取家庭列表
            map.put("village_id", mMemberParams.getVillage_id());
            map.put("fullname", mMemberParams.getFullname());
            // Family lists are requested as one page of up to 10000 rows, so the letter grouping
            // covers every family at once.
            map.put(BundleKey.PER_PAGE, "10000");  //给个10000长列表数据 方便数据处理
        } else {
            map.put("village_id", mMemberParams.getVillage_id());
            map.put(BundleKey.ROLE, mMemberParams.getRole());
            map.put("mobile", mMemberParams.getMobile());
            map.put("is_pm", mMemberParams.getIs_pm());
            map.put("have_family", mMemberParams.getHave_family());
            map.put("status", mMemberParams.getStatus());
            // 显示10000条数据
            if ((Pub.GetInt(mMemberParams.getRole()) == -1 && Pub.GetInt(mMemberParams.getIs_pm()) == 0)
                    || (Pub.GetInt(mMemberParams.getRole()) == 0 && BoolEnum.isTrue(mMemberParams.getIs_pm()))) {
                map.put(BundleKey.PER_PAGE, "10000");
            } else {
                map.put(BundleKey.PER_PAGE, "10");
            }
        }
    }

    @Override
    protected Observable getObservable(WxMap map) {
        ManageService service = RetrofitClient.createApi(ManageService.class);
        if (mMemberParams != null) {
            if (mMemberParams.isIs_family()) {
                // 获取家庭列表
                return service.getFamilyList(map);
            }else{
                return service.getCustomerList(map);
            }
        }
        return null;
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean showLoading) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> model) {
                if (model.getData() != null) {
                    // The total is reported only when the response has a data block. An empty
                    // block still passes null to setList below.
                    getView().setAllMemberNum(model.getData().getTotal(), position, index);
                }
                List<HttpFamilyMember> list;
                if (model.getData() == null) {  //防空
                    list = null;
                } else if (mMemberParams == null) {
                    list = model.getData().getData();
                } else {
                    // Only lists chosen by isRechangeData are sorted and get label rows; other
                    // lists are shown in server order.
                    list = isRechangeData() ? reChangeData(model.getData().getData()) : model.getData().getData();
                }
                getView().setList(list, isLoadMore);
            }
        };
    }

    public void  deleteRole(String customer_id) {
        WxMap map = new WxMap();
        map.put("village_id", Config.getVillageId());
        map.put("customer_id", customer_id);
        doHttp(RetrofitClient.createApi(ManageService.class).deleteCustomerRole(
                map), new WxNetWorkSubscriber<HttpModel>() {
            @Override
            public void onSuccess(HttpModel model) {
                getView().showToast("删除成功");
                // Refreshing reloads from the server, so the deleted member and any now-empty
                // letter group disappear.
                getView().onRefresh();
            }
        });
    }

    private boolean isRechangeData() {
        // Letter grouping applies to family lists, to role -1 with is_pm 0, and to role 0 with
        // is_pm true.
        return (Pub.GetInt(mMemberParams.getRole()) == -1 && Pub.GetInt(mMemberParams.getIs_pm()) == 0)
                || (Pub.GetInt(mMemberParams.getRole()) == 0 && BoolEnum.isTrue(mMemberParams.getIs_pm()))
                || mMemberParams.isIs_family();
    }

    public List<HttpFamilyMember> reChangeData(List<HttpFamilyMember> list) {
        List<HttpFamilyMember> sortedList = new ArrayList<>();
        if (Pub.isListExists(list)) {
            for (HttpFamilyMember bean : list) {
                // The pinyin of the full name is stored on each bean, because sorting, sections
                // and labels all read it back.
                bean.setPinyin(PinyinUtils.getPingYin(bean.getFullname()));
                sortedList.add(bean);
            }
            // Collections.sort is stable and compares only the first character. Names with the
            // same initial therefore keep their server order; for example "li", "lu", "an" becomes
            // "an", "li", "lu" only if "li" came before "lu".
            Collections.sort(sortedList, new Comparator<HttpFamilyMember>() {
                @Override
                public int compare(HttpFamilyMember o1, HttpFamilyMember o2) {
                    return o1.getPinyin().substring(0, 1).compareTo(
                            o2.getPinyin().substring(0, 1));
                }
            });
            Object[] sections = getSections(sortedList);
            // The view may be detached when the response arrives, so the side bar is updated only
            // when it exists.
            if (getView() != null) {
                getView().setSlidBarData(sections);
            }
        }
        // If Pub.isListExists rejects the input, nothing is sorted, the side bar keeps its old
        // letters, and an empty list is returned.
        return getLabelList(sortedList);
    }

    private Object[] getSections(List<HttpFamilyMember> data) {
        if (listSections != null) {
            listSections.clear();
        }
        // A fresh list is built on each call, so sections from an earlier response never leak into
        // the new ones.
        listSections = new ArrayList<>();
        if (Pub.isListExists(data)) {
            for (int i = 0; i < data.size(); i++) {
                //获取字母首字母
                String firstLetter = PinyinUtils.getFirstLetterNew(data.get(i).getPinyin());
                //声明上一次的拼音
                String previous = i >= 1 ? PinyinUtils.getFirstLetterNew(data.get(i - 1).getPinyin()) : "";
                // Because the data is already sorted by initial, keeping each initial that differs
                // from the one before gives each letter once. For example, initials A, A, B, C, C
                // give [A, B, C].
                if (!TextUtils.equals(firstLetter, previous)) {
                    listSections.add(firstLetter);
                }
            }
        }
        return listSections.toArray();
    }

    public List<HttpFamilyMember> getLabelList(List<HttpFamilyMember> data) {
        List<HttpFamilyMember> labels = new ArrayList<HttpFamilyMember>();
        if (Pub.isListExists(data)) {
            for (int i = 0; i < data.size(); i++) {
                //获取字母首字母
                String firstLetter = PinyinUtils.getFirstLetterNew(data.get(i).getPinyin());
                //保添加标签类型
                String previous = i >= 1 ?PinyinUtils.getFirstLetterNew(data.get(i - 1).getPinyin()) : "";
                // A label is inserted before the first member of each initial. For example,
                // members A1, A2, B1 become [label A, A1, A2, label B, B1].
                if (!TextUtils.equals(firstLetter, previous)) {
                    //新建一个标签类
                    HttpFamilyMember bean = new HttpFamilyMember();
                    bean.setLabel(true);
                    bean.setmItemType(1);
                    bean.setCurrentLetter(firstLetter);
                    // The label copies the customer id of the first member in its group.
                    bean.setCustomer_id(data.get(i).getCustomer_id());
                    long letterId = labels.size();
                    labels.add(bean);
                    labels.add(data.get(i));

                } else {
                    labels.add(data.get(i));
                }
            }
        }
        return labels;
    }

    public MemberParams getMemberParams() {
        return mMemberParams;
    }

    public void setMemberParams(MemberParams memberParams) {
        this.mMemberParams = memberParams;
    }

    /**
     * Returns the index of the first row whose currentLetter equals the letter, which for lists
     * from getLabelList is that letter's label row.
     */
    public int getCurrentLetterPosition(List<HttpFamilyMember> datas, String letter) {
        if (Pub.isListExists(datas) && Pub.isStringNotEmpty(letter)) {
            for (int i = 0; i < Pub.getListSize(datas); i++) {
                HttpFamilyMember bean = datas.get(i);
                if (null != bean && Pub.isStringNotEmpty(bean.getCurrentLetter())) {
                    if (TextUtils.equals(letter, bean.getCurrentLetter()))
                        return i;
                }
            }
        }
        // When nothing matches, or the list or letter is empty, 0 is returned, so the caller
        // scrolls to the top.
        return 0;
    }
}
