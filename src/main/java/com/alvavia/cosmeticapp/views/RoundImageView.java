/*
 * AppCompatImageView that clips its drawing to a rounded rectangle covering the whole view, with
 * an 8 dp radius by default. Subclasses choose a different radius through the protected
 * constructor, and also whether to skip clipping when the view is smaller than two radii in either
 * direction.
 */
package com.alvavia.cosmeticapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 四角为圆角的图片
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;
    /** 宽或高不足圆角两倍时是否不裁剪 */
    private boolean skipWhenSmall;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 8, false);
    }

    protected RoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int radiusDp, boolean skipWhenSmall) {
        super(context, attrs, defStyleAttr);
        // The radius is kept in pixels: 10 dp at density 3 gives 30 px, so skipping applies below
        // 60 px.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
        this.skipWhenSmall = skipWhenSmall;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A skipped view draws with square corners, unclipped.
        if (skipWhenSmall && (getWidth() < radius * 2 || getHeight() < radius * 2)) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restoreToCount confine the clip to this draw, so later drawing on the canvas is
        // not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
