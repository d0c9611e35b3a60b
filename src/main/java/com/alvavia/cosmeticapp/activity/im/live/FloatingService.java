/*
 * Runs a small draggable overlay window that plays a live stream over other apps, built from the
 * BeanLiveBroadcastHall.DataBean passed in the "bean" extra. onCreate prepares the window
 * parameters, onStartCommand reads the bean and inflates the view, and initPlayer starts playback
 * of the room's RTMP URL. onDestroy removes the window and stops playback. A tap on the window
 * stops the service and reopens ActivityLivePlayer with the same bean, a drag moves the window,
 * and the close button stops the service. The static isStarted flag is set in onCreate and cleared
 * on a null start intent or in onDestroy.
 */
package com.alvavia.cosmeticapp.activity.im.live;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

public class FloatingService extends Service implements StreamingStateChangedListener {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Static so it can be read without binding to the service; onBind returns null.
     */
    public static boolean isStarted = false;
    private View displayView;
    private TextView tip;
    /**
     * Kept from the start intent so a tap can hand the same room back to ActivityLivePlayer.
     */
    private BeanLiveBroadcastHall.DataBean liveBean = null;
    private String TAG = "FloatingService";
    private PLVideoTextureView plVideoTextureView;
    private MediaStreamingManager mMediaStreamingManager;
    private int type;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand below returns the sticky default, so the system may restart this
        // service with a null intent; in that case the service stops itself and clears isStarted
        // instead of reading a bean.
        if (intent == null) {
            isStarted = false;
            stopSelf();
            return START_NOT_STICKY;
        }
        liveBean = (BeanLiveBroadcastHall.DataBean) intent.getSerializableExtra("bean");
        showFloatingWindow(liveBean.getRtmpURL());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required for overlay windows from Android O on; earlier
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // Not focusable and not touch modal, so key input and touches outside the window reach the
        // app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //指定具体位置
        layoutParams.width = 180;
        // Sizes are in pixels; with RIGHT|TOP gravity, x=50 and y=50 place the window 50 pixels in
        // from the right edge and 50 down from the top.
        layoutParams.height = 240;
        layoutParams.x = 50;
        layoutParams.y = 50;
    }

    private void showFloatingWindow(String url) {
        // The window is built only on Android M or later with the overlay permission granted;
        // otherwise nothing is shown and the service keeps running with no view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            displayView = LayoutInflater.from(this).inflate(R.layout.layout_live_suspension, null, false);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            plVideoTextureView = displayView.findViewById(R.id.suspensionLayoutVideoview);
            tip = displayView.findViewById(R.id.tip);
            initPlayer(url);
            // initPlayer runs before addView, so playback has already been started when the window
            // appears; if initPlayer returns early on an empty URL, the window is still added.
            windowManager.addView(displayView, layoutParams);
            // Close only stops the service; window removal and player teardown happen in
            // onDestroy.
            displayView.findViewById(R.id.close).setOnClickListener(view -> stopSelf());
        }
    }

    /**
     * Shared between touch events: any nonzero move sets it, so that ACTION_UP can tell a tap from
     * a drag.
     */
    boolean isDrag = false;

    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are relative to the screen, so the window's own movement
                    // does not distort the next delta.
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    isDrag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - startX;
                    int movedY = nowY - startY;
                    // Even a one-pixel move counts as a drag and suppresses the tap action on
                    // release.
                    if (movedX != 0 || movedY != 0) {
                        isDrag = true;
                    }
                    // the window is anchored to the right edge, so x counts leftwards
                    layoutParams.x -= movedX;
                    layoutParams.y += movedY;

                    // Example: a finger moving from rawX 300 to 280 gives movedX -20, so x goes
                    // from 50 to 70 and the window shifts 20 pixels left, following the finger.
                    windowManager.updateViewLayout(view, layoutParams);
                    // The start point is reset after each move, so the next delta is measured from
                    // the last move rather than from ACTION_DOWN.
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isDrag) {
                        // A tap swaps the overlay for the full player: stopping the service
                        // removes the window, and FLAG_ACTIVITY_NEW_TASK is needed because the
                        // activity is started from a service context.
                        stopSelf();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("playerBean", liveBean);
                        startActivity(new Intent(getApplicationContext(), ActivityLivePlayer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(bundle));
                    }
                    break;
            }
            // Returning true for every event is what keeps MOVE and UP events arriving after DOWN.
            return true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        // On READY, streaming is started on a new thread if mMediaStreamingManager is set; every
        // other state is only logged.
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                new Thread(() -> {
                    if (mMediaStreamingManager != null)
                        mMediaStreamingManager.startStreaming();
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            default:
                Log.e(TAG, "onStateChanged: " + streamingState.name());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown is wrapped so that an exception, for example from removing a window that was
        // never added, is caught and printed; super.onDestroy still runs.
        try {
            windowManager.removeView(displayView);
            isStarted = false;
            if (plVideoTextureView != null)
                plVideoTextureView.stopPlayback();
            if (mMediaStreamingManager != null)
                mMediaStreamingManager.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Created as a field, so it is bound to the main thread where the service is constructed; the
     * info listener posts message 1 here so the tip view is hidden on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1)
                tip.setVisibility(View.GONE);
            return false;
        }
    });

    public void initPlayer(String url) {
        // With no URL the player is never configured or started.
        if (TextUtils.isEmpty(url)) {
            CentralToastUtil.error("悬浮窗异常");
            return;
        }
        // A controller with no visible UI; only hide does anything, and it stops the whole service
        // whenever the player asks its controller to hide.
        IMediaController mMediaController = new IMediaController() {
            @Override
            public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

            }

            @Override
            public void show(int i) {

            }

            @Override
            public void show() {

            }

            @Override
            public void hide() {
                stopSelf();
            }

            @Override
            public boolean isShowing() {
                return false;
            }

            @Override
            public void setEnabled(boolean b) {

            }

            @Override
            public void setAnchorView(View view) {

            }
        };
        plVideoTextureView.setMediaController(mMediaController);
        plVideoTextureView.setOnPreparedListener(preparedTime -> {

        });
        plVideoTextureView.setOnInfoListener((what, extra) -> {
            // Info codes are matched as the integers logged here; only 702, logged as buffering
            // stopped, has an effect, which is to send message 1 so the handler hides the tip
            // view.
            switch (what) {
                case 1:
                    Log.e(TAG, "未知消息");
                    break;
                case 3:
                    Log.e(TAG, "第一帧视频已成功渲染");
                    break;
                case 701:
                    Log.e(TAG, "开始缓冲");
                    break;
                case 702:
                    Log.e(TAG, "停止缓冲");
                    handler.sendEmptyMessage(1);
                    break;
                case 10001:
                    Log.e(TAG, "获取到视频的播放角度");
                    break;
                case 10002:
                    Log.e(TAG, "第一帧音频已成功播放");
                    break;
                case 30008:
                    Log.e(TAG, "媒体信息状态已更改侄====暂停");
                    break;
                case 30009:
                    Log.e(TAG, "媒体信息状态已更改侄====继续");
                    break;
            }
        });
        plVideoTextureView.setOnErrorListener(errorCode -> {
            return false;
        });
        plVideoTextureView.setOnCompletionListener(() -> {
        });
        plVideoTextureView.setOnVideoSizeChangedListener((i, i1) -> {

        });
        plVideoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        plVideoTextureView.setVideoPath(url);
        // start is called right after the path is set; the prepared listener is empty, so nothing
        // here waits for preparation.
        plVideoTextureView.start();
    }
}
