/*
 * Wraps Glide for plain, rounded-corner and placeholder loads into an ImageView. It also downloads
 * an image as a Bitmap and inserts it into the system gallery, reporting the result with
 * CentralToastUtil.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载(Glide)与保存到相册
 */
public class GlideImgUtils {

    /**
     * 加载网络或本地图片
     */
    public static void GlideImgUtils(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void GlideImgCircularUtils(Context context, Object url, ImageView imageView, int radius) {
        // Converts dp to px with rounding: 8 dp at density 2.75 → 22.5 → 22. Math.max keeps the
        // value at 1 or more, because RoundedCorners rejects 0.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs first, so the corners are rounded on the cropped image that fills the
        // view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, px))))
                .into(imageView);
    }

    /**
     * 加载中和加载失败时显示 defaultImg
     */
    public static void GlideImgUtilsCustom(Context context, Object url, ImageView imageView, int defaultImg) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultImg).error(defaultImg))
                .into(imageView);
    }

    /**
     * 下载图片并存入系统相册
     */
    public static void savePicture(Context context, String url) {
        // The insert uses the application context, so it does not depend on the caller's context
        // after the load finishes.
        Context app = context.getApplicationContext();
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns the new item's URI string, or null on failure. The title
                // uses the current millis.
                String saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                if (saved != null) {
                    CentralToastUtil.info("图片已保存至相册");
                } else {
                    CentralToastUtil.error("保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                CentralToastUtil.error("图片下载失败");
            }
        });
    }
}
