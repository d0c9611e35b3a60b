/*
 * Banner loader that center-crops each image and loads it with Glide. For type 2, the
 * DEFAULT_BANNER string selects the bundled drawable directly, and any other path shows that
 * drawable while loading and on error. Other types load with no placeholder.
 */
package com.alvavia.cosmeticapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.alvavia.cosmeticapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载。type 1 员工工作台，type 2 客户首页(没有轮播图时显示内置的默认图)
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * 客户首页没有轮播图时传入的占位名
     */
    private static final String DEFAULT_BANNER = "R.mipmap.ic_u_home_banner";

    private final int type;

    public GlideImageLoader(int type) {
        this.type = type;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (type == 2) {
            // The check uses equals, so any path other than this exact string goes to Glide.
            if (DEFAULT_BANNER.equals(path)) {
                imageView.setImageResource(R.mipmap.ic_u_home_banner);
                return;
            }
            Glide.with(context).load(path)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_u_home_banner).error(R.mipmap.ic_u_home_banner))
                    .into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
