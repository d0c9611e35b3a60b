// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), a video decoder not on this device:
// a dark view with a label. start() on a path reports, on the main thread, prepared and "first frame
// rendered" (info 3) and shows the controller; stopPlayback() hides it. Nothing is decoded.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    /** 第一帧已渲染 */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mLabel;
    private AVOptions mOptions = new AVOptions();
    private IMediaController mMediaController;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private int mAspectRatio = ASPECT_RATIO_FIT_PARENT;
    private String mVideoPath;
    private boolean mPlaying;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mLabel = new TextView(context);
        mLabel.setTextColor(0xFFFFFFFF);
        mLabel.setGravity(Gravity.CENTER);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
        controller.setEnabled(mPlaying);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * This stub stores the completion, error and size listeners but never calls them, since it
     * plays nothing; the real player calls them when the stream ends, fails or reports its size.
     */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setDisplayAspectRatio(int ratio) {
        // This stub only stores the ratio; the real player scales the picture by it.
        mAspectRatio = ratio;
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mPlaying = false;
    }

    @Override
    public void start() {
        if (mVideoPath == null || mPlaying) {
            return;
        }
        mPlaying = true;
        mLabel.setText("正在播放");
        mHandler.post(() -> {
            if (!mPlaying) {
                return;
            }
            if (mOnPreparedListener != null) {
                // The prepared time is always 0 here; the real player passes how long preparing
                // took, in milliseconds.
                mOnPreparedListener.onPrepared(0);
            }
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
                mMediaController.show();
            }
        });
    }

    @Override
    public void pause() {
        mPlaying = false;
        mLabel.setText("已暂停");
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    public void stopPlayback() {
        mPlaying = false;
        mLabel.setText("");
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    public interface PLOnPreparedListener {
        void onPrepared(int preparedTime);
    }

    public interface PLOnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface PLOnErrorListener {
        boolean onError(int errorCode);
    }

    public interface PLOnCompletionListener {
        void onCompletion();
    }

    public interface PLOnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
}
