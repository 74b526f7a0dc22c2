/*
 * Wraps a request Observable with an owner object and sets its threads: the upstream work runs on
 * the io scheduler and results arrive on the Android main thread. An instance comes from create(),
 * with the Observable given either there or later through observable(). subscribe() then attaches
 * a NetWorkSubscriber and starts the request, so an Observable must be set before it is called.
 */
package com.raltevia.core.http.retrofit;

import android.support.annotation.Nullable;

import com.raltevia.core.common.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NetWorkObservable<T>  {
    Observable<T> observable;
    Object context;
    NetWorkSubscriber<T> netWorkSubscriber;
    private NetWorkObservable(@Nullable Object context){
        this.context = context;
    }
    private NetWorkObservable(@Nullable Object context, Observable<T> observable){
        this.context = context;

        observableThread(observable);
    }

    /**
     * The subscribeOn nearest the source wins, so the request runs on io. The later mainThread
     * subscribeOn only moves the doOnSubscribe hook to the main thread.
     */
    private void observableThread(Observable<T> observable){
            this.observable = observable
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
    }
    public static <T extends BaseEntity> NetWorkObservable<T> create(Object context, Observable<T> observable){
        return new NetWorkObservable<>(context,observable);
    }
    public static <T extends BaseEntity> NetWorkObservable<T> create(Object context){
        return new NetWorkObservable<>(context);
    }
    /**
     * Replaces any Observable set earlier and returns this for chaining.
     */
    public NetWorkObservable<T> observable(Observable<T> observable){
        observableThread(observable);
        return this;
    }
    /**
     * The one-argument constructor leaves observable null, so calling this first throws
     * NullPointerException.
     */
    public void subscribe(NetWorkSubscriber<T> netWorkSubscriber){
        this.netWorkSubscriber = netWorkSubscriber;
        observable.subscribe(netWorkSubscriber);
    }
}
