/*
 * Clips the image view's drawing to a rectangle whose corners are rounded with a 12-pixel inset,
 * using the size cached in onLayout; below API 18 it switches to a software layer so the path clip
 * takes effect.
 */
package com.hyphenate.easeui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角的ImageView
 */
public class ImageViewRoundAngle extends AppCompatImageView {

    /**
     * Set in onLayout, so both stay zero until the first layout and onDraw skips the clip before
     * then.
     */
    float width, height;

    public ImageViewRoundAngle(Context context) {
        this(context, null);
        init(context, null);
    }

    public ImageViewRoundAngle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public ImageViewRoundAngle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Clipping to a path on a hardware-accelerated canvas is only supported from API 18, so
        // older levels render this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The guard keeps the 12-pixel insets from crossing; for example, a 100x50 view gets
        // straight edges from 12 to 88 across and from 12 to 38 down.
        if (width >= 12 && height > 12) {
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width - 12, 0);
            // Each corner is a quadratic curve whose control point is the true corner, joining a
            // 12-pixel inset on one edge to the same inset on the next.
            path.quadTo(width, 0, width, 12);
            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            // The clip must be set before super.onDraw so the image is drawn inside the rounded
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
