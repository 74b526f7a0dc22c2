/*
 * Loads images into ImageViews through Glide, always bound to the application context from TUIKit.
 * The network variants first pass the address through initImageUrl, which turns a relative path
 * into a full one. The local variants load the file or path as given. The variants differ only in
 * request options: no animation, a placeholder, rounded corners, or a circle crop.
 */
package com.tencent.qcloud.uikit;

import android.text.TextUtils;
import android.widget.ImageView;

import com.albemex.cunshu.global.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideHelps {

    public final static String HTTP = "http";
    public final static String HTTPS = "https";

    /**
     * Only non-empty values that start with neither prefix are changed, and since "https" begins
     * with "http" the first check covers both. For example "img/a.png" becomes TUIKit's image
     * address followed by "img/a.png", while null, "" or an https address come back unchanged.
     */
    public static String initImageUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith(HTTP) && !url.startsWith(HTTPS)) {
            url = String.format("%s%s", TUIKit.getImageAddress(), url);
        }

        return url;
    }

    public static void showNoAnimateImage(String url, ImageView imageView) {
        url = initImageUrl(url);
        // Using the application context ties the request to the app's lifecycle rather than the
        // hosting activity's, so it is not paused or cancelled when that screen stops.
        RequestManager req = Glide.with(TUIKit.getAppContext());
        req.load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
    }

    public static void showImage(String url, ImageView imageView) {
        url = initImageUrl(url);
        Glide.with(TUIKit.getAppContext())
                .load(url)
                .into(imageView);
    }

    public static void showImageSelfHold(String url, ImageView imageView, int resId) {
        url = initImageUrl(url);
        Glide.with(TUIKit.getAppContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(resId))
                .into(imageView);
    }

    public static void showImageRadiusHold(String url, ImageView imageView, int resId, int radius) {
        url = initImageUrl(url);
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(TUIKit.getAppContext(), radius);
        Glide.with(TUIKit.getAppContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(resId).transform(glideRoundTransform))
                .into(imageView);
    }

    public static void showRoundImage(String url, ImageView imageView, int resId) {
        url = initImageUrl(url);
        Glide.with(TUIKit.getAppContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().
                        placeholder(resId)
                        .error(resId)
                )
                .into(imageView);
    }

    /**
     * Local loads skip initImageUrl, so a relative string here is not prefixed with the image
     * address.
     */
    public static void showLocalImage(File file, ImageView imageView) {
        Glide.with(TUIKit.getAppContext())
                .load(file)
                .into(imageView);
    }

    public static void showLocalImage(String file, ImageView imageView) {
        Glide.with(TUIKit.getAppContext())
                .load(file)
                .into(imageView);
    }
}
