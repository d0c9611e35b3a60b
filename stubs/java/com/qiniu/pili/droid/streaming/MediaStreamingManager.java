// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming), a camera and live-push
// engine not on this device. It keeps its settings and reports the state changes of a push to its
// listener on the main thread: prepare() -> PREPARING, resume() -> READY (camera "opened"),
// startStreaming() -> CONNECTING then STREAMING (IOERROR without a publish url), pause() -> SHUTDOWN.
// No picture or sound is captured or sent; a LiveCameraView preview shows each state's name.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.easemob.qiniu_sdk.LiveCameraView;

public class MediaStreamingManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mPreview;
    private final AVCodecType mCodecType;
    private CameraStreamingSetting mCameraSetting;
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mStateListener;
    private StreamingSessionListener mSessionListener;
    private StreamStatusCallback mStreamStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;
    private boolean mPrepared, mReady, mStreaming, mMuted, mPictureStreaming;
    private CameraStreamingSetting.CAMERA_FACING_ID mFacing = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;

    public MediaStreamingManager(Context context, View preview, AVCodecType codecType) {
        mPreview = preview;
        mCodecType = codecType;
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mProfile = profile;
        mPrepared = true;
        notifyState(StreamingState.PREPARING);
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStreamStatusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    /** 打开摄像头，就绪后通知 READY */
    public synchronized boolean resume() {
        if (!mPrepared) {
            return false;
        }
        if (!mReady) {
            mReady = true;
            notifyState(StreamingState.READY);
        }
        return true;
    }

    /** 可在工作线程调用 */
    public synchronized boolean startStreaming() {
        if (!mReady || mStreaming) {
            return false;
        }
        notifyState(StreamingState.CONNECTING);
        if (mProfile == null || mProfile.getPublishUrl() == null) {
            notifyState(StreamingState.IOERROR);
            return false;
        }
        mStreaming = true;
        notifyState(StreamingState.STREAMING);
        return true;
    }

    public synchronized void pause() {
        boolean wasStreaming = mStreaming;
        mReady = false;
        mStreaming = false;
        if (wasStreaming) {
            notifyState(StreamingState.SHUTDOWN);
        }
    }

    public synchronized void destroy() {
        mPrepared = mReady = mStreaming = false;
        mStateListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The flag is only stored. Nothing here reads it, unlike the SDK, which silences the pushed
     * audio.
     */
    public void mute(boolean mute) {
        mMuted = mute;
    }

    /** 在摄像头画面和 profile 里的图片之间切换 */
    public boolean togglePictureStreaming() {
        // This only dims the preview to 0.3 alpha and back. Unlike the SDK, no picture from the
        // profile's resource id is pushed in place of the camera.
        mPictureStreaming = !mPictureStreaming;
        if (mPreview != null) {
            mPreview.setAlpha(mPictureStreaming ? 0.3f : 1f);
        }
        return true;
    }

    /**
     * This only records the facing. No camera is switched and no state is reported, unlike the
     * SDK.
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        mFacing = facingId;
        return true;
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        if (mCameraSetting != null) {
            mCameraSetting.setFaceBeautySetting(setting);
        }
    }

    private void notifyState(StreamingState state) {
        mHandler.post(() -> {
            if (mPreview instanceof LiveCameraView) {
                ((LiveCameraView) mPreview).showState(state.name());
            }
            StreamingStateChangedListener listener = mStateListener;
            if (listener != null) {
                listener.onStateChanged(state, null);
            }
        });
    }
}
