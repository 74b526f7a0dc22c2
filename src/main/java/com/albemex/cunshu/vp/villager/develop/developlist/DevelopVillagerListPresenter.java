/*
 * Loads one category's paged develop items. The category id arrives through the fragment arguments
 * that newInstance writes. setMap adds the id and an optional keywords value to each request's map
 * before getObservable sends it to the village service's list endpoint. Results go to the view's
 * setList, marked as either load-more or not.
 */
package com.albemex.cunshu.vp.villager.develop.developlist;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.VillageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.villager.develop.HttpDevelop;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class DevelopVillagerListPresenter extends WxListQuickPresenter<DevelopVillagerListView> {

    private String keywords;
    private String categoryId;

    @Override
    public void handleArguments(@NonNull Bundle arguments) {
        super.handleArguments(arguments);
        // Reads the same "category_id" key that newInstance writes; without it, categoryId stays
        // null.
        categoryId = arguments.getString("category_id");
    }

    /**
     * A static factory for the list fragment. The recommended tab's id "0" passes through
     * unchanged.
     */
    public static DevelopVillagerListFragment newInstance(String category_id) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        DevelopVillagerListFragment fragment = new DevelopVillagerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void setMap(WxMap map) {
        map.put("category_id", categoryId);
        // keywords stays null unless setKeywords is called, and it is put into the map as it is.
        map.put("keywords", keywords);
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(VillageService.class).getNewList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean isReflash) {
        return new WxNetWorkSubscriber<HttpPageModel<HttpDevelop>>(){
            @Override
            public void onSuccess(HttpPageModel<HttpDevelop> httpDevelopHttpPageModel) {
                if (getView() != null) {
                    // The list sits one level down, in the page model's data. isLoadMore, captured
                    // when this subscriber was made, tells the view whether to append or replace.
                    getView().setList(httpDevelopHttpPageModel.getData().getData(),isLoadMore);
                }
            }
        };
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
