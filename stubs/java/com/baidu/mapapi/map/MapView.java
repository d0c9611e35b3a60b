// Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer not on this device: a plain view
// that draws, on a flat background around the map's centre, the circles, markers and my-location of
// its BaiduMap and shows its info window view. No map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Takes no touch input, so the map cannot be panned or zoomed by gesture as the Baidu MapView can;
 * only animateMapStatus moves it.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mInfoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEDEAE2);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Does nothing here; the Baidu MapView resumes its map rendering in onResume and pauses it in
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears the overlays and the info window, and the view keeps drawing afterwards; the
     * Baidu MapView releases its map here.
     */
    public void onDestroy() {
        mMap.clear();
    }

    private LatLng center() {
        if (mMap.status != null) {
            return mMap.status.target;
        }
        return mMap.myLocationData != null
                ? new LatLng(mMap.myLocationData.latitude, mMap.myLocationData.longitude) : null;
    }

    /** 每像素的米数：18 级约 1 米 */
    private float metersPerPixel() {
        float zoom = mMap.status != null ? mMap.status.zoom : 18;
        return (float) Math.pow(2, 18 - zoom) / getResources().getDisplayMetrics().density;
    }

    private PointF toScreen(LatLng point, LatLng center) {
        float scale = metersPerPixel();
        double dx = DistanceUtil.getDistance(center, new LatLng(center.latitude, point.longitude));
        double dy = DistanceUtil.getDistance(center, new LatLng(point.latitude, center.longitude));
        return new PointF(getWidth() / 2f + (float) (Math.signum(point.longitude - center.longitude) * dx / scale),
                getHeight() / 2f - (float) (Math.signum(point.latitude - center.latitude) * dy / scale));
    }

    void updateInfoWindow() {
        if (mInfoView != null && (mMap.infoWindow == null || mMap.infoWindow.view != mInfoView)) {
            removeView(mInfoView);
            mInfoView = null;
        }
        if (mMap.infoWindow != null && mInfoView == null) {
            mInfoView = mMap.infoWindow.view;
            addView(mInfoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng center = center();
        if (mInfoView != null && center != null) {
            PointF p = toScreen(mMap.infoWindow.position, center);
            int x = (int) p.x - mInfoView.getMeasuredWidth() / 2;
            int y = (int) p.y - mMap.infoWindow.yOffset - mInfoView.getMeasuredHeight();
            mInfoView.layout(x, y, x + mInfoView.getMeasuredWidth(), y + mInfoView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng center = center();
        if (center == null) {
            return;
        }
        for (OverlayOptions overlay : mMap.overlays) {
            if (overlay instanceof CircleOptions) {
                CircleOptions circle = (CircleOptions) overlay;
                PointF p = toScreen(circle.center, center);
                float radius = circle.radius / metersPerPixel();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(circle.fillColor);
                canvas.drawCircle(p.x, p.y, radius, mPaint);
                if (circle.stroke != null) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(circle.stroke.strokeWidth);
                    mPaint.setColor(circle.stroke.color);
                    canvas.drawCircle(p.x, p.y, radius, mPaint);
                }
            } else if (overlay instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay;
                Drawable icon = marker.icon != null ? ContextCompat.getDrawable(getContext(), marker.icon.resourceId) : null;
                if (icon != null && marker.position != null) {
                    PointF p = toScreen(marker.position, center);
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
                    icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
                    icon.draw(canvas);
                }
            }
        }
        if (mMap.myLocationEnabled && mMap.myLocationData != null) {
            PointF p = toScreen(new LatLng(mMap.myLocationData.latitude, mMap.myLocationData.longitude), center);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFF2196F3);
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, mPaint);
        }
    }
}
