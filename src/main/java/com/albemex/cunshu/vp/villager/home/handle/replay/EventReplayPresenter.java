/*
 * Presenter with no data source: it returns no observable, no subscriber and sets no request
 * parameters, because EventReplayActivity fills its list from the intent with refresh and
 * load-more off.
 */
package com.albemex.cunshu.vp.villager.home.handle.replay;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class EventReplayPresenter extends WxListQuickPresenter<EventReplayView> {
    @Override
    protected Observable getObservable(WxMap wxMap) {
        return null;
    }

    @Override
    protected Observer getSubscriber(boolean isRefresh, boolean isLoadMore) {
        return null;
    }

    @Override
    protected void setMap(WxMap wxMap) {

    }
}
