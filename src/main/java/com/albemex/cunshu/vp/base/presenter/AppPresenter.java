/*
 * Gives presenters shared helpers: network calls wrapped in HttpPackage, reads of the argument
 * Bundle, and event posts to other listeners. handleArguments stores the Bundle that every
 * getParams method reads later, so before it runs they return null or their defaults. doHttp and
 * doHttpNoLoading build a package tagged with the current view and pass it to doHttpGo, which
 * reports a missing connection to the view and then subscribes anyway. WxNetWorkSubscriber, as an
 * inner class, ties each request's callbacks to this presenter's current view.
 */
package com.albemex.cunshu.vp.base.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.BaseNetWorkSubscriber;
import com.albemex.cunshu.http.HttpPackage;
import com.raltevia.common.base.BaseListView;
import com.raltevia.common.base.BasePresenter;
import com.raltevia.common.base.BaseView;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.tools.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * All presenters for this app should inherit this presenter in order to get
 * a set of common operations like network calls.
 */
public class AppPresenter<V extends BaseView> extends BasePresenter<V> {

    private Bundle arguments;

    /**
     * Replaces null values with empty strings in place and returns the same map; for example
     * {a=null, b=x} becomes {a=, b=x}. Only values change, so setValue during the loop is allowed.
     */
    public static HashMap<String, String> formatMap(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return map;
    }

    public <T> void doHttpNoLoading(Observable<T> an4Observable, Observer<T> an4Subscriber) {
        HttpPackage<T> httpPackage = HttpPackage.newInstance(an4Observable);
        // The only difference from doHttp: the package is told not to show a loading view.
        httpPackage.setCanShowLoadingView(false);
        doHttpGo(httpPackage.tag(getView()).subscribe(an4Subscriber));
    }

    public <T> void doHttp(Observable<T> an4Observable, Observer<T> an4Subscriber) {
        doHttpGo(HttpPackage.newInstance(an4Observable).tag(getView()).subscribe(an4Subscriber));
    }

    public <T> void doHttpGo(HttpPackage<T> httpPackage) {
        // With no network and an attached view, the view is asked to prompt for settings; list
        // views also stop the refresh spinner and, for a load-more request, report that page as
        // failed. The request is still subscribed below.
        if (!NetWorkUtils.isNetworkConnected() && getView() != null) {
            getView().toSetNetWork();
            if (getView() instanceof BaseListView) {
                ((BaseListView) getView()).closeSwipeRefresh();
                if (httpPackage.isLoadMore()) {
                    ((BaseListView) getView()).loadMoreFalied();
                }
            }
        }

        // Packages built elsewhere may arrive untagged; they get the current view, which can be
        // null.
        if (httpPackage.getTag() == null) {
            httpPackage.tag(getView());
        }
        httpPackage.subscribe();
    }

    protected final <T> T getParams(String key) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(key)) {
            // Unchecked cast: the caller's T must match the stored Serializable, or a
            // ClassCastException appears where the caller uses the value.
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    @Override
    public void handleArguments(@NonNull Bundle args) {
        super.handleArguments(args);
        arguments = args;
    }

    private Bundle getArguments() {
        return arguments;
    }

    protected final String getParamsString(String key) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return null;
    }

    protected final int getParamsInt(String key) {
        // A missing key or missing Bundle gives 0, as getParamsBool gives false.
        return getParamsInt(key, 0);
    }

    protected final int getParamsInt(String key, int defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getInt(key);
        }
        return defaultValue;
    }

    protected final boolean getParamsBool(String key) {
        return getParamsBool(key, false);
    }

    protected final boolean getParamsBool(String key, boolean defaultValue) {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(key)) {
            return bundle.getBoolean(key);
        }
        return defaultValue;
    }

    protected void notifyOtherOnRefresh(int callfromId) {
        // Posts the caller's id so other listeners can refresh; notifyOtherHasJson adds the JSON
        // string as a second parameter.
        Event imgEvent = Event.create(R.id.event_notify_onrefresh);
        imgEvent.putParam(Integer.class, callfromId);
        EventWrapper.post(imgEvent);
    }

    public void notifyOtherHasJson(int callfromId, String json) {
        Event imgEvent = Event.create(R.id.event_notify_has_json);
        imgEvent.putParam(Integer.class, callfromId);
        imgEvent.putParam(String.class, json);
        EventWrapper.post(imgEvent);
    }

    public abstract class WxNetWorkSubscriber<T> extends BaseNetWorkSubscriber<T> {
        @Override
        protected BaseView getAttachedView() {
            // Resolved at each call, so it returns the view attached to the presenter at that
            // moment.
            return AppPresenter.this.getView();
        }

        @Override
        public abstract void onSuccess(T t);

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }
    }

}
