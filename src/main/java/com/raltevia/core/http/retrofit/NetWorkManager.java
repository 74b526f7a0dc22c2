/*
 * Groups RxJava Disposables under an owner object so that all of one owner's requests can be
 * disposed together. subscribe files a Disposable into the owner's list in one static map.
 * unsubscribe(Object) disposes each still-reachable entry in that list and then drops the owner's
 * key. unsubscribeAll repeats this for every owner. All methods are static, so every caller shares
 * the same map.
 */
package com.raltevia.core.http.retrofit;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网络请求与Activity fragment的生命周期绑定管理
 */

public class NetWorkManager {
    /**
     * Keys are compared with equals/hashCode. A weak reference lets a Disposable be collected even
     * while it is still listed here.
     */
    private static HashMap<Object,List<WeakReference<Disposable>>> subscriptions;
    static {
        subscriptions=new HashMap<>();
    }

    public static void subscribe(Object context, Disposable disposable) {
        // The first call for an owner creates its list and later calls append to it, so adding the
        // same Disposable twice lists it twice.
        if (!subscriptions.containsKey(context)) {
            List<WeakReference<Disposable>> disposables = new ArrayList<>();
            subscriptions.put(context, disposables);
        }
        subscriptions.get(context).add(new WeakReference<>(disposable));
    }

    /**
     * 清空所有请求
     */
    public static void unsubscribeAll() {
        // 遍历副本，unsubscribe(Object) 会从 subscriptions 中移除条目
        for (Object context : new ArrayList<>(subscriptions.keySet())) {
            unsubscribe(context);
        }
        subscriptions.clear();
    }

    /**
     * 调用来解绑所有在context上的请求
     */
    public static void unsubscribe(Object context) {
        List<WeakReference<Disposable>> disposables = subscriptions.get(context);
        // An owner that was never registered, or was already unsubscribed, makes this a no-op.
        if (disposables == null) {
            return;
        }
        for (WeakReference<Disposable> disposableWeakReference : disposables) {
            unsubscribe(disposableWeakReference);
        }
        disposables.clear();
        if(subscriptions.containsKey(context))
        {
            subscriptions.remove(context);
        }
    }

    /**
     * 解绑一条弱引用
     */
    public static void unsubscribe(WeakReference<Disposable> disposableWeakReference) {
        // If the Disposable was already garbage-collected there is nothing to dispose, so it is
        // skipped.
        if (disposableWeakReference == null || disposableWeakReference.get() == null) {
            return;
        }
        if (!disposableWeakReference.get().isDisposed()) {
            disposableWeakReference.get().dispose();
        }
    }

    /**
     * 解绑某条请求
     */
    public static void unsubscribe(Disposable disposable) {
        // Disposes directly without touching the map, so any weak reference to this Disposable
        // stays listed until its owner is unsubscribed.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
