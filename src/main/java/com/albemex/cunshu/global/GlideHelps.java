/*
 * Loads remote and local pictures into ImageView widgets through Glide, always binding the request
 * to the application context rather than to an activity or fragment. Every network helper first
 * passes its URL through initImageUrl, which turns a relative path into an absolute one. It then
 * chains RequestOptions for no animation, a placeholder, an error image, rounded corners or a
 * circular crop. The local-file and video-frame helpers skip the prefixing step, and no state is
 * kept between calls.
 */
package com.albemex.cunshu.global;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.albemex.cunshu.MainApplication;
import com.albemex.cunshu.R;
import com.raltevia.common.base.Pub;

import java.io.File;

public class GlideHelps {
    public static final String HTTPS = "https";
    public static final String HTTP = "http";


    //相对路径前补上图片服务器地址
    @Nullable
    public static String initImageUrl(String url) {
        // Null or empty input is returned unchanged, which is why the result is marked nullable.
        if (!TextUtils.isEmpty(url)) {
            // Because "https" also starts with "http", any URL with either scheme is left as is.
            // Any other string gets the fixed image-server prefix joined directly in front with no
            // slash inserted, so "/a/b.png" becomes the prefix followed by "/a/b.png", while
            // "a.png" would run straight into the host name.
            if (!url.startsWith(HTTP) && !url.startsWith(HTTPS)) {
                url = String.format("%s%s", "http://img.example", url);
            }
        }

        return url;
    }

    /**
     * dontAnimate switches off Glide's transition, so the loaded image replaces the view content
     * at once.
     */
    public static void showNoAnimateImage(String url, ImageView imageView) {
        String resultUrl = initImageUrl(url);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(new RequestOptions().dontAnimate())
                .into(imageView);
    }

    public static void showImage(String url, ImageView imageView) {
        // Only this helper returns early on a null view; the others hand the view straight to
        // Glide.
        if (imageView == null) {
            return;
        }

        String resultUrl = initImageUrl(url);
        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .into(imageView);
    }

    public static void showImageHold(String url, ImageView imageView) {
        String resultUrl = initImageUrl(url);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.pic_a_tujia))
                .into(imageView);
    }

    /**
     * tuJia is a drawable resource id shown while the request is pending.
     */
    public static void showImageSelfHold(String url, ImageView imageView,int tuJia) {
        String resultUrl = initImageUrl(url);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions.placeholderOf(tuJia))
                .into(imageView);
    }

    /**
     * 带圆角。
     *
     * @param url
     * @param imageView
     * @param radius    图片的圆角，单位dp。
     */
    public static void showImageRadiusHold(String url, ImageView imageView, int radius) {
        String resultUrl = initImageUrl(url);
        // The transform is built on each call from the radius, given in dp as documented above.
        // Glide applies transforms to the loaded image only, so the 16:9 placeholder itself is not
        // rounded.
        GlideRoundTransform gt = new GlideRoundTransform(MainApplication.getContext(), radius);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.pic_a_tujia_16_9).transform(gt))
                .into(imageView);
    }

    /**
     * 带圆角。
     *
     * @param url
     * @param imageView
     * @param radius    图片的圆角，单位dp。
     */
    public static void showImageRadiusHold(String url, ImageView imageView, int tuJia, int radius) {
        String resultUrl = initImageUrl(url);
        GlideRoundTransform gt = new GlideRoundTransform(MainApplication.getContext(), radius);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions.placeholderOf(tuJia).transform(gt))
                .into(imageView);
    }

    public static void showImage169Hold(String url, ImageView imageView) {
        String resultUrl = initImageUrl(url);

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.pic_a_tujia_16_9))
                .into(imageView);
    }

    public static void showUserHeadImage(String url, ImageView imageView, String sex) {
        int holdImage = R.drawable.default_user_head;
        String resultUrl = initImageUrl(url);
        // The result of Pub.GetInt(sex) picks the placeholder: 0 and any unlisted value keep the
        // generic head set above, 1 gives the boy image and 2 the girl image. Only the loaded
        // photo is cropped to a circle, not the placeholder.
        switch (Pub.GetInt(sex)) {
            case 0:
                holdImage = R.drawable.default_user_head;
                break;
            case 1:
                holdImage = R.drawable.boy_default;
                break;
            case 2:
                holdImage = R.drawable.girl_default;
                break;
        }

        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions
                        .circleCropTransform()
                        .placeholder(holdImage))
                .into(imageView);
    }

    public static void showRoundImage(String url, ImageView imageView, int tuJia) {
        String resultUrl = initImageUrl(url);

        // Using the same resource for both placeholder and error means a failed load shows the
        // same image as the pending state rather than an empty view.
        Glide.with(MainApplication.getContext())
                .load(resultUrl)
                .apply(RequestOptions
                        .circleCropTransform()
                        .placeholder(tuJia)
                        .error(tuJia))
                .into(imageView);
    }

    /**
     * The local helpers load a File or a plain path string without prefixing, so a relative path
     * here is never sent to the image server.
     */
    public static void showLocalImage(File file, ImageView imageView) {
        Glide.with(MainApplication.getContext())
                .load(file)
                .into(imageView);
    }

    public static void showLocalImage(String sendMsgFilePath, ImageView imageView) {
        Glide.with(MainApplication.getContext())
                .load(sendMsgFilePath)
                .into(imageView);
    }


    public static void showVideoFirstFrame(String mMsgFile, ImageView localImage) {
        // The clip is decoded as a bitmap. Glide's frame option takes microseconds, so 1000000
        // asks for the frame one second into the clip, and the 16:9 drawable is shown only if
        // decoding fails.
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000000)
                .error(R.drawable.pic_a_tujia_16_9);
        Glide.with(MainApplication.getContext())
                .asBitmap()
                .load(mMsgFile)
                .apply(requestOptions)
                .into(localImage);
    }
}
