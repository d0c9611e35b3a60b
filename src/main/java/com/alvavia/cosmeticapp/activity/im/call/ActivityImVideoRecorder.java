/*
 * Records a short portrait MP4 with sound from the camera, capped at MAX_SECONDS, shows the
 * elapsed time and returns the file. Camera and audio permissions are requested in initView. The
 * camera opens after the camera grant or in onResume, and the preview starts once both the camera
 * and the surface exist. One button toggles start and stop, a Handler tick counts seconds and
 * stops the recording at the cap, and leaving the page drops an unfinished recording and deletes
 * its file.
 */
package com.alvavia.cosmeticapp.activity.im.call;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * @描述 聊天里拍摄小视频：最长 MAX_SECONDS 秒，录完以 extra "uri"（文件 Uri）和 "path" 返回（RESULT_OK）
 */
public class ActivityImVideoRecorder extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Caps both the tick counter and the recorder's own max duration (10 × 1000 = 10000 ms).
     */
    private static final int MAX_SECONDS = 10;

    @Find(R.id.recorder_surface)
    SurfaceView recorder_surface;
    @Find(R.id.recorder_time)
    TextView recorder_time;
    @Find(R.id.recorder_start)
    TextView recorder_start;
    @Find(R.id.recorder_cancel)
    TextView recorder_cancel;

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Non-null only while a recording runs; onRecorderClick and onPause use it to tell recording
     * from idle.
     */
    private MediaRecorder recorder;
    private File videoFile;
    private int seconds = 0;
    private final Handler handler = new Handler();
    /**
     * Posted every 1000 ms while recording. On its tenth run seconds reaches 10, so it stops the
     * recording instead of posting itself again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showTime();
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_im_video_recorder;
    }

    @Override
    protected void initView() {
        super.initView();
        transparentStatusBar();
        showTime();
        recorder_surface.getHolder().addCallback(this);
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAllowed) {
        super.onPermissionsResult(permission, isAllowed);
        // Any denied permission closes the page. Only the camera grant opens the camera; the audio
        // grant needs no action here.
        if (!isAllowed) {
            CentralToastUtil.error("需要相机和录音权限才能拍摄视频");
            finish();
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            openCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause released, but only once camera permission is held.
        if (camera == null && hasPermission(Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // 离开页面时放弃正在录的视频
        if (recorder != null) {
            handler.removeCallbacks(tick);
            releaseRecorder();
            if (videoFile != null) videoFile.delete();
            recorder_start.setText("录制");
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void openCamera() {
        // Guards against opening twice, since both the permission callback and onResume call this.
        if (camera != null) return;
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            if (holder != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (RuntimeException | IOException e) {
            camera = null;
            CentralToastUtil.error("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                CentralToastUtil.error("相机预览失败");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
    }

    @Click(id = {R.id.recorder_start, R.id.recorder_cancel})
    public void onRecorderClick(View view) {
        switch (view.getId()) {
            case R.id.recorder_start:
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
                break;
            case R.id.recorder_cancel:
                finish();
                break;
        }
    }

    private void startRecord() {
        if (camera == null) {
            CentralToastUtil.error("无法打开相机");
            return;
        }
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache dir is used instead.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks it
        // again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // The call order matters: sources come before the output format, and encoders and size
        // after it. The output file must be set before prepare, or MediaRecorder throws
        // IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(640, 480);
        // 1024 × 1024 = 1048576 bits per second at 640x480.
        recorder.setVideoEncodingBitRate(1024 * 1024);
        // Tags the file as rotated 90 degrees so players show it upright, matching the preview's
        // setDisplayOrientation(90).
        recorder.setOrientationHint(90);
        recorder.setMaxDuration(MAX_SECONDS * 1000);
        recorder.setOutputFile(videoFile.getAbsolutePath());
        if (holder != null) {
            recorder.setPreviewDisplay(holder.getSurface());
        }
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            CentralToastUtil.error("录制失败");
            return;
        }
        // The counter and tick start only after start succeeded, so a failed start leaves no tick
        // running.
        seconds = 0;
        showTime();
        recorder_start.setText("完成");
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        handler.removeCallbacks(tick);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录制时间过短时 stop 会失败，文件不可用
            ok = false;
        }
        // Released in both outcomes, so recorder is null afterwards and the next tap starts a new
        // recording.
        releaseRecorder();
        recorder_start.setText("录制");
        if (!ok) {
            videoFile.delete();
            CentralToastUtil.error("录制时间太短");
            return;
        }
        // Both the file Uri and the absolute path are returned so the caller can use either.
        setResult(RESULT_OK, new Intent()
                .putExtra("uri", Uri.fromFile(videoFile))
                .putExtra("path", videoFile.getAbsolutePath()));
        finish();
    }

    private void releaseRecorder() {
        // Setting the field to null marks the page idle; camera.lock returns the camera to this
        // activity so onPause can stop and release it.
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
    }

    private void showTime() {
        // For example, seconds 3 shows "00:03 / 00:10".
        recorder_time.setText(String.format(Locale.CHINA, "00:%02d / 00:%02d", seconds, MAX_SECONDS));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so it cannot run after the activity is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }
}
