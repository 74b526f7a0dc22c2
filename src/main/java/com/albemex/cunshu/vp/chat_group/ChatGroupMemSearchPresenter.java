/*
 * Builds the member-search request for the search screen. station_id comes from the screen's
 * arguments and keyword from setKeyword; both go into the request map before the group service's
 * customerShareGroupList call. Results go to the attached view's setList and are dropped if no
 * view is attached.
 */
package com.albemex.cunshu.vp.chat_group;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.http.RetrofitClientCompat;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.model.chat.ChatGroupMember;
import com.albemex.cunshu.model.page.HttpListModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 群成员搜索页面的数据层
 *
 */

public class ChatGroupMemSearchPresenter extends WxListQuickPresenter<ChatGroupMemSearchView> {
    private String keyword;
    private String station_id;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // Reads the same "station_id" key that ChatGroupMemSearchActivity.show writes.
        station_id=getParamsString("station_id");
    }

    @Override
    protected void setMap(WxMap wxMap) {
        wxMap.put("station_id", station_id);
        // keyword stays null until setKeyword is first called.
        wxMap.put("fullname", keyword);
    }

    @Override
    protected Observable getObservable(WxMap wxMap) {
        return RetrofitClientCompat.getGroupService().customerShareGroupList(wxMap);
    }

    @Override
    protected Observer getSubscriber(boolean refresh, boolean loadMore) {
        return new WxNetWorkSubscriber<HttpListModel<ChatGroupMember>>() {
            @Override
            public void onSuccess(HttpListModel<ChatGroupMember> model) {
                if (getView() != null) {
                    getView().setList(model.getData());
                }
            }
        };
    }
}
