package com.raltevia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.common.base.delegate.AppContextDelegate;
import com.raltevia.common.base.delegate.AppContextDelegateImp;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.http.retrofit.NetWorkManager;
import com.raltevia.core.tools.ToastTool;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP的Fragment基类。onCreate reads the arguments (getParamsFromBundle), creates and attaches the
 * presenter, hands it the arguments and registers for Events when eventEnable; the view is
 * inflated from getLayoutResId, bound with ButterKnife, then initSavedInstanceState, init(view)
 * and initRefresh run. onDestroy also cancels the requests bound to it in NetWorkManager. It is
 * meant to live in a BaseActivity.
 */
public abstract class BaseFragment<M, V extends BaseView<M>, P extends BasePresenter<V>> extends Fragment
        implements BaseView<M> {

    private P mPresenter;
    private View mRootView;
    private Unbinder mUnbinder;
    private AppContextDelegate mAppContextDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContextDelegate = AppContextDelegateImp.create(getActivity());
        getParamsFromBundle();
        mPresenter = createPresenter();
        mPresenter.attachView(getMvpView());
        if (getArguments() != null) {
            mPresenter.handleArguments(getArguments());
        }
        if (eventEnable()) {
            EventWrapper.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initSavedInstanceState(savedInstanceState);
        init(view);
        initRefresh();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (eventEnable()) {
            EventWrapper.unregister(this);
        }
        NetWorkManager.unsubscribe(this);
        mPresenter.detachView(false);
        mAppContextDelegate.destroy();
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    /**
     * Reads the arguments into fields, before the presenter is created.
     */
    protected void getParamsFromBundle() {
    }

    /**
     * For views that need the saved state, such as a map; runs before init.
     */
    protected void initSavedInstanceState(@Nullable Bundle savedInstanceState) {
    }

    protected abstract void init(View view);

    protected abstract void initRefresh();

    @SuppressWarnings("unchecked")
    public P createPresenter() {
        return (P) BasePresenter.defalut();
    }

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @Override
    public Context getAttachedContext() {
        return getActivity();
    }

    /**
     * Null when the fragment is not in a BaseActivity.
     */
    public BaseActivity getHoldingActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public boolean eventEnable() {
        return false;
    }

    /**
     * Works on this fragment's child fragments; the fragment passed first is kept.
     */
    public FragmentManagerDelegate getChildFragmentManagerDelegate(Fragment fragment) {
        return mAppContextDelegate.getChildFragmentManagerDelegate(fragment);
    }

    /**
     * Into the holding activity's fragment container.
     */
    public void addFragment(Fragment fragment) {
        getHoldingActivity().addFragment(fragment);
    }

    /**
     * Back pressed while this fragment is on top: true when it handled it.
     */
    public boolean onBackHandled() {
        return false;
    }

    /**
     * The holding activity passes on a new intent when it needs to.
     */
    public void onNewIntent(Intent intent) {
    }

    public View dom(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    public void showToast(String msg) {
        ToastTool.showShortToast(getContext(), msg);
    }

    public void showDialog(DialogModel dialogModel) {
        dialogModel.show(getActivity());
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    @Override
    public void showContent() {
    }

    /**
     * The argument as it was put, or null. The typed getters below read the arguments the way
     * Bundle does: a missing key gives the default, a value of another type null or 0/false.
     */
    public Object getParams(String key) {
        return getArguments() == null ? null : getArguments().get(key);
    }

    public String getParamsString(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public int getParamsInt(String key) {
        return getParamsInt(key, 0);
    }

    public int getParamsInt(String key, int defaultValue) {
        return getArguments() == null ? defaultValue : getArguments().getInt(key, defaultValue);
    }

    public boolean getParamsBoolean(String key) {
        return getParamsBoolean(key, false);
    }

    public boolean getParamsBoolean(String key, boolean defaultValue) {
        return getArguments() == null ? defaultValue : getArguments().getBoolean(key, defaultValue);
    }

    public Serializable getParamsSerializable(String key) {
        return getArguments() == null ? null : getArguments().getSerializable(key);
    }
}
