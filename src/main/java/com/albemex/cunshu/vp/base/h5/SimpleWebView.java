/*
 * Compound view that inflates a layout holding a platform WebView and a ProgressBar, configures
 * the WebView once at construction, and reports page events to a single listener. Each of the
 * three constructors stores the context and runs initView, which finds both children and applies
 * the settings. The chrome client drives the progress bar and forwards page titles. The view
 * client keeps every link inside this view; when a page finishes, it measures the WebView,
 * notifies the listener and hides the progress bar. Callers load addresses through loadUrl and can
 * expose Java objects to page scripts with setClass.
 */
package com.albemex.cunshu.vp.base.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.albemex.cunshu.R;

public class SimpleWebView extends RelativeLayout {
    private Context mContext;
    private WebView webView;
    private webViewListener mListener;

    public SimpleWebView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }

    private ProgressBar progressBar;

    /**
     * The inflate must come first, because both findViewById calls need the layout's children and
     * initWebViewSet uses the WebView found here.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_webview, this);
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
        // Alpha 0 makes the WebView background transparent, so the container shows through until
        // content is drawn.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.getSettings().setSupportZoom(true);//支持缩放
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Appends a fixed suffix to the existing user agent string, keeping the original value in
        // front.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";Cunshu-App Android");
        webView.setWebViewClient(new WebViewClient() {
            // Loads each navigated address in this same view and returns true, so the system does
            // not hand the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载当前链接
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                    error) {
                super.onReceivedError(view, request, error);
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After the default handling, the view is measured with unspecified width and
                // height so it can size itself to the loaded content; then the listener receives
                // getfinish and the progress bar is hidden.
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

        webView.setWebChromeClient(new WebChromeClient() {

            // Progress arrives as a value from 0 to 100 and is copied straight into the bar.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置进度条的进度
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles are dropped when no listener is set.
                if (mListener != null) {
                    mListener.getTitle(title);
                }
            }

        });


    }

    public void loadUrl(String url) {
        // Null or empty addresses are ignored.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

    public SimpleWebView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Only one listener is kept: each call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setListener(webViewListener mListener) {
        this.mListener = mListener;
    }

    //在js中调用的本地的方法名称
    @SuppressLint("JavascriptInterface")
    public void setClass(Object object, String workspace) {
        // A null name skips registration; otherwise the object becomes visible to page scripts
        // under that name, and any exception from addJavascriptInterface is printed and ignored.
        if (workspace != null) {
            try {
                webView.addJavascriptInterface(object, workspace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by the hosting screen: getTitle receives each page title, and getfinish is
     * called after each page finishes loading.
     */
    public interface webViewListener {

        void getTitle(String getTitle);

        void getfinish();
    }
}
