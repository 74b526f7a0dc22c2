/*
 * Web page screen like BaseWebViewActivity, but hosting an X5SimpleWebView from its own layout.
 * show rewrites relative addresses onto the image host before storing them under WEB_URL. onCreate
 * keeps the extras, and init reads the address, syncs cookies, loads it and listens for titles.
 * The back key and the left menu step back through the history before closing, the right menu
 * closes immediately, and resuming reloads the page.
 */
package com.albemex.cunshu.vp.base.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.albemex.cunshu.R;
import com.albemex.cunshu.http.UrlUtil;
import com.albemex.cunshu.vp.base.WxActivtiy;

public class X5WebViewActivity extends WxActivtiy implements X5SimpleWebView.webViewListener {

    @BindView(R.id.webview)
    X5SimpleWebView mSimpleWebView;


    @Override
    public int setViewInVisible() {
        return 17;
    }

    @Override
    public String setRightTitleText() {
        return "关闭";
    }

    @Override
    public void OnLeftMenuClick() {
        goback();
    }

    @Override
    public void OnRightMenuClick() {
        // Closes the screen at once, without walking back through the web history.
        finish();
    }


    /**
     * 网页跳转
     */
    public static void show(Context activity, String url) {
        url = convertUrl(url);
        Intent intent = new Intent(activity, X5WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    Bundle paramsBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paramsBundle = bundle;
        }
        super.onCreate(savedInstanceState);


    }

    protected String getHtmlurl() {
        // Starts from "" so a missing WEB_URL never leaves an older address in url.
        url = "";
        if (getParamsString("WEB_URL") != null) {
            url = getParamsString("WEB_URL");
        }

        return url;
    }

    protected String url;

    @Override
    protected void init() {

        super.init();
        url = getHtmlurl();
        // Cookie sync and loading happen only for a non-empty address; the listener and the
        // interface hook are set up either way.
        if (!TextUtils.isEmpty(url)) {
            UrlUtil.synCookies(this, url);
            mSimpleWebView.loadUrl(url);
        }


        mSimpleWebView.setListener(this);
        addInterface();
    }

    //添加参数
    private void addExtraParamPlatform() {
        // Example: "page?id=1" gains "&platform=android", "page?" gains "platform=android", and
        // any address already containing "platform" is left unchanged.
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("platform")) {
                if (!url.endsWith("?")) {
                    url += "&";
                }
                url += "platform=android";
            }
        }
    }





    @Override
    public void getTitle(String title) {
        mTitleLayout.setAppTitle(title);
    }

    @Override
    public void getfinish() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to goback; every other key returns false without reaching the
        // parent handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        } else {
            return false;
        }
    }

    protected void goback() {
        if (mSimpleWebView.getWebView().canGoBack()) {
            mSimpleWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and the field cleared before the parent teardown.
        if (mSimpleWebView.getWebView() != null) {
            mSimpleWebView.getWebView().destroy();
            mSimpleWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page reloads on every resume, including the first one after init has loaded it.
        mSimpleWebView.getWebView().reload();

    }

    /**
     * Empty hook where subclasses can register JavaScript interfaces after the listener is set.
     */
    protected void addInterface() {

    }


    @Override
    public String setAppTitle() {
        return null;
    }

    // Relative paths are prefixed with the image host
    private static String convertUrl(String url) {
        // An address counts as absolute when it starts with "http", which also covers "https".
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
            url = String.format("%s%s", "http://img.assets-host.example", url);
        }
        return url;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_x5web;
    }

}
