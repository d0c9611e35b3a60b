/*
 * Each addLikeView call adds an image at the bottom centre, moves it up by the view's own height
 * while fading it out over 1.5 s, and removes it when the animation ends. Several calls overlap as
 * separate images.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvavia.cosmeticapp.R;

/**
 * 直播间点赞图标：每点一次，从底部飘起一颗心，飘到顶部后移除
 */
public class FlowLikeView extends FrameLayout {

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final ImageView like = new ImageView(getContext());
        like.setImageResource(R.mipmap.ic_logo);
        addView(like, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        AnimatorSet set = new AnimatorSet();
        // -getHeight() is read at call time, so in a 600 px tall view each image rises 600 px to
        // the top. Before layout the height is 0 and the image only fades in place.
        set.playTogether(ObjectAnimator.ofFloat(like, "translationY", 0, -getHeight()),
                ObjectAnimator.ofFloat(like, "alpha", 1f, 0f));
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the image at the end keeps finished images from piling up as children.
                removeView(like);
            }
        });
        set.start();
    }
}
