/*
 * RoundImageView preset with a 10 dp corner radius that skips clipping when the view is narrower
 * or shorter than 20 dp.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片(轮播详情的大图)，宽度不足圆角两倍时不裁剪
 */
public class CustomRoundAngleImageView extends RoundImageView {

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 10, true);
    }
}
