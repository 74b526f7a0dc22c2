/*
 * Bundles an Observable with the options BaseNetWorkSubscriber reads: whether to show loading,
 * whether it is a list or load-more request, and a tag. Callers build it with newInstance, set
 * options fluently and attach an observer. They then call subscribe(), which links the observer
 * back to this package and starts the request on an io thread, with results on the main thread.
 */
package com.albemex.cunshu.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HttpPackage<T> implements Cloneable {

    /**
     * A null observable leaves mObservable unset, so a later subscribe() does nothing.
     */
    private HttpPackage(Observable<T> observable) {
        observable(observable);
    }

    public static <T> HttpPackage<T> newInstance(Observable<T> observable) {
        return new HttpPackage<>(observable);
    }

    private boolean canShowLoadingView = true;

    public boolean isCanShowLoadingView() {
        return canShowLoadingView;
    }

    public void setCanShowLoadingView(boolean canShowLoadingView) {
        this.canShowLoadingView = canShowLoadingView;
    }

    private boolean isList;
    private boolean isLoadMore;
    private Object tag;
    private WxMap wxMap;

    /**
     * Created lazily, so this never returns null.
     */
    public WxMap getWxMap() {
        if (wxMap == null) {
            wxMap = new WxMap();
        }
        return wxMap;
    }

    public void setWxMap(WxMap wxMap) {
        this.wxMap = wxMap;
    }


    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public Object getTag() {
        return tag;
    }

    public HttpPackage<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Observer<T> getSubscriber() {
        return mObserver;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    //判断是否是获取列表
    public boolean isList() {
        return isList;
    }

    public HttpPackage<T> setList(boolean list) {
        isList = list;
        return this;
    }

    //请求数据
    private Observable<T> mObservable;
    private Observer<T> mObserver;

    public HttpPackage<T> observable(Observable<T> observable) {
        if (observable == null) {
            return null;
        }
        // The subscribeOn nearest the source decides where the source runs, here the io scheduler,
        // and observeOn moves results to the main thread.
        mObservable = observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        return this;
    }

    //添加请求后的回调
    public HttpPackage<T> subscribe(Observer<T> mObserver) {
        this.mObserver = mObserver;
        return this;
    }

    /**
     * Does nothing unless both an observable and an observer are set; calling it again starts a
     * second subscription.
     */
    public void subscribe() {
        if (mObservable != null && mObserver != null) {
            if (mObserver instanceof BaseNetWorkSubscriber) {
                ((BaseNetWorkSubscriber) mObserver).setHttpPackage(this);
            }
            mObservable.subscribe(mObserver);
        }
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the observable, observer, tag and
     * WxMap with the original.
     */
    @Override
    public HttpPackage clone() {
        HttpPackage cloneDemo = null;
        try {
            cloneDemo = (HttpPackage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneDemo;
    }
}
