// Stand-in for the superrtc video view of the easemob call SDK (com.superrtc.sdk.VideoView), a video
// renderer not on this device: a plain SurfaceView that keeps its scale mode; nothing is drawn on it.
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    private EMCallViewScaleMode mScaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFill;
    private final Renderer mRenderer = new Renderer();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleMode(EMCallViewScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    public Renderer getRenderer() {
        return mRenderer;
    }

    public enum EMCallViewScaleMode {
        EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill
    }

    /** 画面渲染器；dispose 后不再使用 */
    public static class Renderer {
        private boolean mDisposed;

        public void dispose() {
            mDisposed = true;
        }
    }
}
