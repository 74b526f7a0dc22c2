/*
 * Drives paged list loading for presenters whose view is a WxListQuickView. One HttpPackage,
 * created lazily and kept in the httpPackage field, is reused across requests, so its WxMap keeps
 * the paging position between calls. Each request goes through getListHttpPackage. That method
 * moves the map to the next page or back to the first page, then takes the request observable and
 * the result observer from the subclass's abstract hooks. doListHttp then records the load-more
 * state and passes the package to doHttpGo from AppPresenter.
 */
package com.albemex.cunshu.vp.base.basequick.view;

import com.albemex.cunshu.http.HttpPackage;
import com.albemex.cunshu.http.WxMap;
import com.albemex.cunshu.vp.base.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class WxListQuickPresenter<V extends WxListQuickView> extends AppPresenter<V> {
    /**
     * Creates the package on the first call, passing null; later calls return the same instance,
     * so the map and flags set earlier carry over.
     */
    public HttpPackage getHttpPackage(){
        if (httpPackage == null) {
            httpPackage = HttpPackage.newInstance(null);
        }
        return httpPackage;
    }

    public void doListHttp(boolean isLoadMore, boolean isFromRefresh) {
        // This overload passes a page size of 0 to getListHttpPackage; the three-argument overload
        // below lets the caller choose the size.
        httpPackage = getListHttpPackage(isLoadMore, 0, isFromRefresh);
        if (isLoadMore) {
            httpPackage.setCanShowLoadingView(false);
        }
        httpPackage.setLoadMore(isLoadMore);
        if (httpPackage != null) {
            doHttpGo(httpPackage);
        }
    }


    protected HttpPackage getListHttpPackage(boolean isLoadMore, int pageSize, boolean isFromRefresh) {

        // On load-more the map advances by pageSize; otherwise it goes back to the first page and
        // setMap lets the subclass add its own query parameters before the request is built.
        WxMap map = getHttpPackage().getWxMap();
        if (isLoadMore) {
            map.nextPage(pageSize);
        } else {
            map.firstPage();
            setMap(map);
        }
        getHttpPackage().setWxMap(map);

        HttpPackage httpPackage = getHttpPackage();
        this.httpPackage = httpPackage;
        // The loading view is turned off for every list request; the setCanShowLoadingView(false)
        // call below leaves it off, because that method forwards only true.
        httpPackage.setCanShowLoadingView(false);

        setCanShowLoadingView(false);
        httpPackage.setList(true);
        // The observable is built from the already paged map, so the page step and setMap must run
        // before this line.
        httpPackage.observable(getObservable(map));
        httpPackage.subscribe(getSubscriber(isLoadMore, isFromRefresh));
        return httpPackage;
    }

    protected abstract void setMap(WxMap map);

    protected abstract Observable getObservable(WxMap map);

    protected abstract Observer getSubscriber(boolean isLoadMore, boolean isFromRefresh);

    /**
     * Only true is passed on to the package; false does nothing and leaves whatever flag was set
     * earlier.
     */
    protected void setCanShowLoadingView(boolean canShow) {
        if (canShow) {
            httpPackage.setCanShowLoadingView(canShow);
        }
    }

    /**
     * Load-more requests are never treated as a refresh.
     */
    public void loadMore(int pageSize) {
        doListHttp(true, pageSize, false);
    }

    public void doListHttp(boolean isLoadMore, int pageSize, boolean isFromRefresh) {
        httpPackage = getListHttpPackage(isLoadMore, pageSize, isFromRefresh);
        if (isLoadMore) {
            httpPackage.setCanShowLoadingView(false);
        }
        httpPackage.setLoadMore(isLoadMore);
        if (httpPackage != null) {
            doHttpGo(httpPackage);
        }
    }
    /**
     * Shared by getHttpPackage, getListHttpPackage and doListHttp; each request assigns it the
     * same lazily created instance.
     */
    protected HttpPackage httpPackage;

}
