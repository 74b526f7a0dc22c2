/*
 * Glide bitmap transformation that rounds corners, converting the radius from dp to pixels once in
 * the constructor. Instances with the same pixel radius compare equal, hash alike and write the
 * same disk-cache key, so Glide treats them as one transformation when reusing cached results.
 */
package com.albemex.cunshu.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by a radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int mRadius;

    public GlideRoundTransform(Context context, int radius) {
        // A radius of 8 gives round(8 × 2.75) = 22 px at density 2.75, and 12 px at density 1.5.
        mRadius = Math.round(radius * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    // Glide's caches tell transformations apart by these.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Depends only on mRadius, as equals does, so equal instances always share a hash.
        return getClass().getName().hashCode() + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name followed by the pixel radius. Changing this text makes earlier
        // disk-cache entries miss.
        messageDigest.update((getClass().getName() + mRadius).getBytes(Charset.forName("UTF-8")));
    }
}
