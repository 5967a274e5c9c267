/*
 * Wraps Glide requests into an ImageView in three shapes: plain, center-cropped with rounded
 * corners, and a fixed-size circle. Every public entry goes through clearIfEmpty first, which
 * decides whether a request is made at all.
 */
package com.teldario.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片。url 为空时清空 ImageView，不发起加载。
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        if (clearIfEmpty(url, imageView)) return;
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Delegates to loadImage unchanged.
     */
    public static void load(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    /** 圆角图片，radius 单位 px */
    public static void loadRoundImage(String url, ImageView imageView, int radius) {
        if (clearIfEmpty(url, imageView)) return;
        // RoundedCorners needs a positive radius, so zero or below applies only center-crop; e.g.
        // radius 0 gives square corners.
        if (radius <= 0) {
            Glide.with(imageView).load(url).centerCrop().into(imageView);
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture
        // rather than on the original.
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void loadRounded(String url, ImageView imageView, int radius) {
        loadRoundImage(url, imageView, radius);
    }

    /** 指定尺寸（px）的圆形头像 */
    public static void loadWithSize(String url, ImageView imageView, int size) {
        // override(size, size) decodes at size by size pixels before the circle crop; e.g. size
        // 120 gives a 120 px wide circle.
        if (clearIfEmpty(url, imageView)) return;
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().override(size, size).circleCrop())
                .into(imageView);
    }

    /**
     * Returns true when the caller must stop. A null view is skipped and nothing is touched. A
     * null or empty url clears the current drawable, so the view does not keep showing an earlier
     * picture.
     */
    private static boolean clearIfEmpty(String url, ImageView imageView) {
        if (imageView == null) return true;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return true;
        }
        return false;
    }
}
