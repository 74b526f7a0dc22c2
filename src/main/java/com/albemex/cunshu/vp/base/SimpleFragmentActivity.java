package com.albemex.cunshu.vp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.albemex.cunshu.R;

public class SimpleFragmentActivity extends WxActivtiy {

    //进入页面的Fragment类
    static final String KEY_FRAGMENT_CLASS = "FRAGMENT_CLASS";
    //进入页面的Fragment参数
    static final String KEY_FRAGMENT_ARGUMENTS = "arguments";

    String appName = "";
    private Bundle args;

    public static void gotoFragmentActivity(@NonNull Context context, @NonNull Class<? extends Fragment> targetClass, @Nullable Bundle args) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        if (args != null) {
            intent.putExtra(KEY_FRAGMENT_ARGUMENTS, args);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS, targetClass.getName());
        context.startActivity(intent);
    }

    public static void gotoFragmentActivityFinish(@NonNull Context context, @NonNull Class<? extends Fragment> targetClass) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS, targetClass.getName());
        intent.putExtra("isOneFinished", true);
        context.startActivity(intent);
    }

    public static void gotoFragmentActivityFinish(@NonNull Context context, @NonNull Class<? extends Fragment> targetClass, @Nullable Bundle args) {
        Intent intent = new Intent(context, SimpleFragmentActivity.class);
        if (args != null) {
            intent.putExtra(KEY_FRAGMENT_ARGUMENTS, args);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS, targetClass.getName());
        intent.putExtra("isOneFinished", true);
        context.startActivity(intent);
    }

    public static void gotoFragmentActivity(@NonNull Context context, @NonNull Class<? extends Fragment> targetClass) {
        gotoFragmentActivity(context, targetClass, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_container;
    }

    @Override
    public String setAppTitle() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            try {
                Intent intent = getIntent();
                Fragment fragment = (Fragment) Class.forName(intent.getStringExtra(KEY_FRAGMENT_CLASS)).newInstance();
                args = intent.getBundleExtra(KEY_FRAGMENT_ARGUMENTS);
                isOneFinished = intent.getBooleanExtra("isOneFinished", false);
                if (args != null) {
                    fragment.setArguments(args);
                }
                if (fragment instanceof AppTitleView) {
                    appName = ((AppTitleView) fragment).setAppTitle();
                }
                getFragmentManagerDelegate().addFragment(getFragmentContainerId(),
                        fragment, true, 0, 0, 0, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean finishWhenNoFragment() {
        return true;
    }
}
