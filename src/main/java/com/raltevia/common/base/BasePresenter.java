/*
 * Serves as the base MVP presenter: attaching a view builds an app-context delegate from the
 * view's context, and each context accessor (activity, fragment managers, application, event
 * switch) forwards to it. When that delegate reports events enabled, the presenter registers
 * itself with the event bus on attach and unregisters on detach, so its four handlers receive
 * events on the posting, main, background or async thread. Subclasses override the empty hooks;
 * delegate-backed calls need attachView first.
 */
package com.raltevia.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltevia.common.base.delegate.ActivityDelegate;
import com.raltevia.common.base.delegate.AppContextDelegate;
import com.raltevia.common.base.delegate.AppContextDelegateImp;
import com.raltevia.common.base.delegate.ApplicationDelegate;
import com.raltevia.common.base.mvp.MvpPresenter;
import com.raltevia.core.event.Event;
import com.raltevia.core.event.EventSubscriber;
import com.raltevia.core.event.EventWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePresenter<V extends BaseView> implements MvpPresenter<V>, AppContextDelegate, EventSubscriber {

    /**
     * Returns a new presenter with no view attached.
     */
    public static BasePresenter defalut(){
        return new BasePresenter();
    }

    /**
     * Null before attach and after detach; isViewAttached reports exactly this.
     */
    private V attachedView;
    private AppContextDelegate appContextDelegate;

    @Override
    public void attachView(V view) {
        this.attachedView = view;
        // Built before eventEnable is asked, since eventEnable reads this delegate.
        appContextDelegate = AppContextDelegateImp.create(attachedView.getAttachedContext());
        if (eventEnable()) {
            EventWrapper.register(this);
        }
    }

    public V getView() {
        return this.attachedView;
    }

    public boolean isViewAttached() {
        return this.attachedView != null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        this.attachedView = null;
        // Destroys the delegate but keeps the reference, so eventEnable below still reaches it;
        // detaching before any attach would hit a null delegate.
        this.appContextDelegate.destroy();
        if (eventEnable()) {
            EventWrapper.unregister(this);
        }
    }

    public void handleArguments(@NonNull Bundle arguments) {

    }

    public void onViewCreated(View view) {
    }

    @Override
    public AppContextDelegate getAppContextDelegate() {
        return appContextDelegate.getAppContextDelegate();
    }

    @Override
    public BaseActivity getHoldingActivity() {
        return appContextDelegate.getHoldingActivity();
    }

    @Override
    public ActivityDelegate getActivityDelegate() {
        return appContextDelegate.getActivityDelegate();
    }

    @Override
    public ApplicationDelegate getApplicationDelegate() {
        return appContextDelegate.getApplicationDelegate();
    }

    @Override
    public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment) {
        return appContextDelegate.getChildFragmentManagerDelegate(fragment);
    }

    @Override
    public FragmentManagerDelegate getFragmentManagerDelegate() {
        return appContextDelegate.getFragmentManagerDelegate();
    }

    /**
     * Empty EventBus handlers for subclasses to override; POSTING runs on the poster's thread,
     * MAIN on the UI thread, BACKGROUND and ASYNC off it.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventPosting(Event event) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(Event event) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(Event event) {

    }

    @Override
    public boolean eventEnable() {
        return appContextDelegate.eventEnable();
    }

    @Override
    public void destroy() {

    }

    /**
     * Reads the holding activity's intent, so it needs an attached view.
     */
    public Intent getIntent(){
        return getHoldingActivity().getIntent();
    }
}
