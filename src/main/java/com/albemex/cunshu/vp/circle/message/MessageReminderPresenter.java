/*
 * Loads message reminders for MessageReminderActivity in one request, using the lastTime and
 * historyTime that the activity sets before each refresh. setMap builds the query and
 * getObservable sends it. The subscriber then turns each item's raw content into a content area
 * before handing the list to the view.
 */
package com.albemex.cunshu.vp.circle.message;

import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.http.service.ManageService;
import com.albemex.cunshu.model.page.HttpPageModel;
import com.albemex.cunshu.vp.base.basequick.view.WxListQuickPresenter;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;
import com.albemex.cunshu.vp.circle.CircleUtil;
import com.raltevia.common.base.Pub;
import com.raltevia.core.http.retrofit.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class MessageReminderPresenter extends WxListQuickPresenter<MessageReminderView> {

    private String lastTime;
    private String historyTime;

    @Override
    protected void setMap(WxMap map) {
        // Either time may still be null here if the activity never set it; it is put into the map
        // as is.
        map.put("last_time",lastTime);
        map.put("history_time",historyTime);
        //不分页，一次取全部
        map.put("per_page", String.valueOf(Long.MAX_VALUE));
        map.put("page", "1");
    }

    @Override
    protected Observable getObservable(WxMap map) {
        return RetrofitClient.createApi(ManageService.class).getRemidingList(map);
    }

    @Override
    protected Observer getSubscriber(final boolean isLoadMore, boolean pageEable) {
        return new AppPresenter<MessageReminderView>.WxNetWorkSubscriber<HttpPageModel<HttpMessageReminding>>() {
            @Override
            public void onSuccess(HttpPageModel<HttpMessageReminding> model) {
                // A response without a data wrapper leaves the displayed list untouched.
                if(model.getData()!=null){
                    getView().setList(reChangeDataList(model.getData().getData()),isLoadMore);
                }
            }
        };
    }

    /**
     * Parses each item's content in place and returns the same list; null or empty input is
     * returned unchanged.
     */
    public List<HttpMessageReminding> reChangeDataList( List<HttpMessageReminding> mList){
        if(Pub.isListExists(mList)){
            for(HttpMessageReminding model : mList){
                model.setContent_area(CircleUtil.getContentList(model.getContent()));
            }
        }
        return mList;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }
}
