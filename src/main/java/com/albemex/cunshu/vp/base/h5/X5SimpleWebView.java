/*
 * Same compound view as SimpleWebView, but built on the com.tencent.smtt.sdk WebView and its
 * client classes instead of the platform ones, and inflated from its own layout. Construction
 * inflates the layout, finds the WebView and the ProgressBar, and configures the settings and both
 * clients. The chrome client updates progress and forwards titles. The view client keeps links in
 * this view and, when a page finishes, measures the view, notifies the listener and hides the bar.
 * Its listener interface is a separate nested type with the same two callbacks, so a screen must
 * implement this one to use this view.
 */
package com.albemex.cunshu.vp.base.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5SimpleWebView extends RelativeLayout {
    private Context mContext;
    private WebView webView;
    private webViewListener mListener;

    public X5SimpleWebView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public X5SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }

    private ProgressBar progressBar;

    /**
     * Both children must exist before initWebViewSet runs, so the inflate and the lookups come
     * first.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_x5webview, this);
        webView = (WebView) findViewById(R.id.view_webView);
        progressBar = (ProgressBar) findViewById(R.id.view_webview_progress);
        initWebViewSet();


    }

    public WebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // A fully transparent background lets the container show through before content is drawn.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(-1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Zoom gestures are kept while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            // Loads each link in this same view and reports it as handled.
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                //加载当前链接
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                // After the library's own handling, the view is measured with unspecified specs so
                // it can fit its content; then the listener receives getfinish and the progress
                // bar is hidden.
                super.onPageFinished(view, url);
                //加载完成之后，要获取webview控件的高度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //通知webview去测量
                webView.measure(w, h);
                if (mListener != null) {
                    mListener.getfinish();
                }

                //加载消失
                progressBar.setVisibility(GONE);


            }
        });

        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            // The bar takes the reported progress value unchanged.
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                //设置进度条的进度
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Without a listener, titles are ignored.
                if (mListener != null) {
                    mListener.getTitle(title);
                }
            }

        });
        // The user agent suffix is added after both clients are set; the original string stays at
        // the front.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";Cunshu-App Android");

    }

    public void loadUrl(String url) {
        // Null or empty addresses do nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    public X5SimpleWebView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * A single listener is held; a later call replaces it.
     */
    public void setListener(webViewListener mListener) {
        this.mListener = mListener;
    }

    //在js中调用的本地的方法名称
    @SuppressLint("JavascriptInterface")
    public void setClass(Object object, String workspace) {
        // A null name skips registration; the object is exposed to page scripts under the given
        // name, and any exception is only printed.
        if (workspace != null) {
            try {
                webView.addJavascriptInterface(object, workspace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hosts implement getTitle to receive page titles and getfinish to hear about each finished
     * page.
     */
    public interface webViewListener {

        void getTitle(String getTitle);

        void getfinish();
    }
}
