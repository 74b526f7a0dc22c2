/*
 * Loads the daily-visit list for the current village, filtered by a visit count. setMap adds the
 * village id and count to each request, and getObservable sends it through the management service.
 * The subscriber passes the year to the view and hands over the rows, or an empty list when the
 * page has no data. The fragment reads getCountList for its spinner and calls setCount on each
 * selection.
 */
package com.albemex.cunshu.vp.villager_manager.managesettings.partymembermanagement;

import android.os.Bundle;

import com.albemex.cunshu.constant.Config;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager_manager.managesettings.familyinformation.HttpFamilyMember;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class DailyVisitPresenter extends WxListQuickPresenter<DailyVisitView> {
    /**
     * Starts at 1 to match the spinner's first entry; the fragment sets it from the spinner's
     * position plus one.
     */
    int count = 1;

    /**
     * Builds the list fragment with an empty argument bundle.
     */
    public static DailyVisitFragment newInstance() {
        Bundle args = new Bundle();
        DailyVisitFragment fragment = new DailyVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setMap(WxMap wx) {
        wx.put("village_id", Config.getVillageId());
        // Sent as a string, for example count 5 becomes "5".
        wx.put("count", count+"");
    }

    @Override
    protected Observable getObservable(WxMap wx) {
        return RetrofitClient.createApi(ManageService.class).getVisitList(wx);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isSwipe) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpFamilyMember>>(){
            @Override
            public void onSuccess(HttpPageModel<HttpFamilyMember> t) {
                if (t.getData() != null) {
                    // The year caption is only updated when the page data is present.
                    getView().setYearMessage(t.getData().getYear());
                }
                // A missing data block gives an empty list, so the view clears or stops loading
                // instead of keeping stale rows.
                getView().setList(t.getData() != null ? t.getData().getData() : new ArrayList<HttpFamilyMember>(), isLoadMore);
            }
        };
    }
    public List<String> getCountList(){
        List<String> list=new ArrayList<>();
        // Builds exactly 30 labels, "1次" to "30次"; label index i stands for count i + 1.
        for(int i=0;i<30;i++){
            list.add(String.format("%s次",i+1));
        }
        return list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
