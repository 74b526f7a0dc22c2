/*
 * Screen that shows, inside a SimpleWebView, a web address passed in the intent extras under the
 * WEB_URL key. The static show helpers build that intent. onCreate keeps the extras in
 * paramsBundle before the parent setup runs, and init reads the address, syncs cookies for it
 * through UrlUtil and loads it. init also registers this screen as the view's listener, so page
 * titles appear in the title bar. The back key and the left menu step back through the web history
 * before closing, the right menu closes at once, and the page reloads on every resume.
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

public class BaseWebViewActivity extends WxActivtiy implements SimpleWebView.webViewListener {

    @BindView(R.id.webview)
    SimpleWebView mSimpleWebView;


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

    /**
     * Closes the screen right away, skipping any web history; setRightTitleText supplies this
     * button's label.
     */
    @Override
    public void OnRightMenuClick() {
        finish();
    }

    /**
     * 网页跳转
     */

    public static void show(Context activity, String url) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * The two fixed-address helpers differ from show only in the address they put under WEB_URL.
     */
    public static void showProtocol(Context activity) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", "http://m.web-host.example/cunshu-protocol");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void showPrivacy(Context activity) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", "http://m.web-host.example/cunshu-privacy-policy");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    Bundle paramsBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // When the intent carries no extras, paramsBundle stays null.
        if (bundle != null) {
            paramsBundle = bundle;
        }
        super.onCreate(savedInstanceState);
    }

    protected String getHtmlurl() {
        // Resets url to an empty string first, so a missing WEB_URL gives "" rather than an older
        // address.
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
        // Nothing loads for an empty address, but the listener and the interface hook below are
        // still set up.
        if (!TextUtils.isEmpty(url)) {
            UrlUtil.synCookies(this, url);
            mSimpleWebView.loadUrl(url);
        }


        mSimpleWebView.setListener(this);
        // Hook for subclasses to register JavaScript interfaces; it is empty here.
        addInterface();
    }

    //添加参数
    private void addExtraParamPlatform() {
        // Example: "page?id=1" becomes "page?id=1&platform=android" and "page?" becomes
        // "page?platform=android"; an address that already contains "platform" anywhere is left as
        // it is.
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
    public String setAppTitle() {
        return null;
    }

    @Override
    public void getTitle(String title) {
        // Called from the web view's title callback; puts each page title into the title layout.
        mTitleLayout.setAppTitle(title);
    }

    @Override
    public void getfinish() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to goback; other keys report unhandled without
        // reaching the parent handler.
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
        // The web view is destroyed and the field cleared before the parent teardown runs.
        if (mSimpleWebView.getWebView() != null) {
            mSimpleWebView.getWebView().destroy();
            mSimpleWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page every time the screen returns to the foreground, including
        // right after the first load.
        mSimpleWebView.getWebView().reload();

    }

    protected void addInterface() {

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_web;
    }

}
