package com.raltevia.common.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.raltevia.common.base.delegate.AppContextDelegate;
import com.raltevia.common.base.delegate.AppContextDelegateImp;
import com.raltevia.common.base.delegate.ApplicationDelegate;
import com.raltevia.common.tool.context.DialogModel;
import com.raltevia.core.event.EventWrapper;
import com.raltevia.core.http.retrofit.NetWorkManager;
import com.raltevia.core.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * MVP的Activity基类。onCreate runs, in order: getParamsFromBundle, setContentView(getLayoutResId),
 * ButterKnife.bind (the generated *_ViewBinding), createPresenter + attachView, the presenter's
 * handleArguments with the intent's extras, EventBus registration when eventEnable, init and
 * initRefresh. onDestroy undoes them.
 */
public abstract class BaseActivity<M, V extends BaseView<M>, P extends BasePresenter<V>> extends AppCompatActivity
        implements BaseView<M>, PermissionCallbacks {
    private static final int REQUEST_PERMISSIONS = 0x7e;

    /**
     * Back on the last fragment of the back stack finishes the activity at once.
     */
    protected boolean isOneFinished;
    /**
     * When true, onDestroy cancels the requests bound to this activity in NetWorkManager.
     */
    protected boolean isNetUnsubscribe = true;

    private P mPresenter;
    private AppContextDelegate mAppContextDelegate;
    private CheckPermListener mPermListener;
    private String mPermRationale;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContextDelegate = AppContextDelegateImp.create(this);
        getParamsFromBundle();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        mPresenter.attachView(getMvpView());
        if (getIntent().getExtras() != null) {
            mPresenter.handleArguments(getIntent().getExtras());
        }
        if (eventEnable()) {
            EventWrapper.register(this);
        }
        init();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        if (eventEnable()) {
            EventWrapper.unregister(this);
        }
        if (isNetUnsubscribe) {
            NetWorkManager.unsubscribe(this);
        }
        mPresenter.detachView(false);
        mAppContextDelegate.destroy();
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    /**
     * Reads the intent's extras into fields, before the layout is set.
     */
    protected void getParamsFromBundle() {
    }

    /**
     * The intent's String extra, or null.
     */
    public String getParamsString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * The intent's int extra, or 0.
     */
    public int getParamsInt(String key) {
        return getIntent().getIntExtra(key, 0);
    }

    /**
     * After the views are bound and the presenter attached.
     */
    protected abstract void init();

    /**
     * Right after init: the first load.
     */
    protected abstract void initRefresh();

    /**
     * The default presenter has nothing of its own; screens with a presenter override this.
     */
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

    public Context getContext() {
        return this;
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    public BaseActivity getHoldingActivity() {
        return this;
    }

    /**
     * Whether this activity receives Events through its @Subscribe methods.
     */
    public boolean eventEnable() {
        return false;
    }

    public FragmentManagerDelegate getFragmentManagerDelegate() {
        return mAppContextDelegate.getFragmentManagerDelegate();
    }

    public ApplicationDelegate getApplicationDelegate() {
        return mAppContextDelegate.getApplicationDelegate();
    }

    /**
     * The layout id that addFragment adds into; the whole content unless overridden.
     */
    protected int getFragmentContainerId() {
        return android.R.id.content;
    }

    public void addFragment(Fragment fragment) {
        getFragmentManagerDelegate().addFragment(getFragmentContainerId(), fragment, true, 0, 0, 0, 0);
    }

    /**
     * When true, back on the last fragment finishes the activity rather than leave it empty.
     */
    public boolean finishWhenNoFragment() {
        return false;
    }

    /**
     * The fragment on top of the container may handle back first (onBackHandled); then the back
     * stack pops, and on its last entry isOneFinished or finishWhenNoFragment finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(getFragmentContainerId());
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackHandled()) {
            return;
        }
        if (manager.getBackStackEntryCount() <= 1 && (isOneFinished || finishWhenNoFragment())) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs listener once all the permissions are granted, asking for the missing ones first; a
     * refusal shows rationale instead.
     */
    public void checkPermission(CheckPermListener listener, String rationale, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.superPermission();
            return;
        }
        mPermListener = listener;
        mPermRationale = rationale;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty() || granted.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        } else if (requestCode == REQUEST_PERMISSIONS) {
            onPermissionsAllGranted();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Runs the listener that checkPermission kept.
     */
    @Override
    public void onPermissionsAllGranted() {
        CheckPermListener listener = mPermListener;
        mPermListener = null;
        if (listener != null) {
            listener.superPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSIONS && mPermListener != null) {
            mPermListener = null;
            showToast(mPermRationale);
        }
    }

    public View dom(int id) {
        return findViewById(id);
    }

    @Override
    public void showToast(String msg) {
        ToastTool.showShortToast(this, msg);
    }

    public void showDialog(DialogModel dialogModel) {
        dialogModel.show(this);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    @Override
    public void showContent() {
    }
}
