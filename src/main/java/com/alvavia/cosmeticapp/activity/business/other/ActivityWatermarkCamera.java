/*
 * Shows a live camera preview with the current time and a passed address laid over it, then takes
 * one photo. The photo is rotated upright, stamped with time, address, stored user name and a
 * fixed brand line, written as a JPEG to the cache dir, and its path is returned. The camera is
 * opened in onResume and released in onPause, while the preview surface arrives on its own through
 * the SurfaceHolder callbacks. The preview starts from whichever of the two comes second, since it
 * needs both the camera and the holder.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.ImgWatermarkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @描述 水印相机：预览上显示时间和 extra "address"，拍下的照片左上角印上时间、地点、姓名，右下角印上品牌，
 * 存为 jpg 后以 extra "path" 返回（RESULT_OK）
 */
public class ActivityWatermarkCamera extends BaseActivity implements SurfaceHolder.Callback {

    @Find(R.id.camera_surface)
    SurfaceView camera_surface;
    @Find(R.id.camera_time)
    TextView camera_time;
    @Find(R.id.camera_address)
    TextView camera_address;
    @Find(R.id.camera_take)
    TextView camera_take;
    @Find(R.id.camera_cancel)
    TextView camera_cancel;

    /**
     * Non-null only between onResume and onPause, and left null when opening fails.
     */
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; a non-null value tells onResume the
     * surface is ready.
     */
    private SurfaceHolder holder;
    private String address;
    /**
     * 拍照到保存完成之间不再响应拍照。
     */
    private boolean taking = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_watermark_camera;
    }

    @Override
    protected void initView() {
        super.initView();
        transparentStatusBar();
        address = getIntent().getStringExtra("address");
        camera_address.setText(address == null ? "" : address);
        camera_time.setText(DateUtil.getTime("HH:mm yyyy-MM-dd EEEE"));
        camera_surface.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened. The field is
            // then left null, so the shutter click and onPause skip it.
            camera = Camera.open();
            // Turns the preview 90 degrees so it shows upright on a portrait screen.
            camera.setDisplayOrientation(90);
            if (holder != null) {
                startPreview();
            }
        } catch (RuntimeException e) {
            camera = null;
            CentralToastUtil.error("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The camera is released on every pause so it does not stay held while the page is in
            // the background; onResume opens a new one.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            CentralToastUtil.error("相机预览失败");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
    }

    @Click(id = {R.id.camera_take, R.id.camera_cancel})
    public void onCameraClick(View view) {
        switch (view.getId()) {
            case R.id.camera_take:
                // Ignores taps when there is no camera or a shot is still being saved.
                if (camera == null || taking) {
                    return;
                }
                taking = true;
                // The third callback receives the JPEG bytes. On failure the preview is restarted,
                // because the camera stops previewing after takePicture.
                camera.takePicture(null, null, (data, cam) -> {
                    String path = save(data);
                    taking = false;
                    if (path == null) {
                        CentralToastUtil.error("拍照失败，请重试");
                        cam.startPreview();
                        return;
                    }
                    setResult(RESULT_OK, new Intent().putExtra("path", path));
                    finish();
                });
                break;
            case R.id.camera_cancel:
                finish();
                break;
        }
    }

    /**
     * 转正、打水印并保存，失败返回 null。
     */
    private String save(byte[] data) {
        // Null bytes or undecodable data make save return null, which the caller turns into the
        // retry toast.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        // 后置摄像头的成像方向与竖屏相差 90 度
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // createBitmap with the rotation matrix returns a rotated copy, so width and height swap:
        // a 4000x3000 shot becomes 3000x4000.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        int white = getResources().getColor(R.color.white);
        // Uses the same date pattern as the preview label, so the stamped time matches what was
        // shown on screen. The stored name falls back to "无" when none is saved.
        bitmap = ImgWatermarkUtils.drawTextToLeftTop(this, bitmap, DateUtil.getTime("HH:mm yyyy-MM-dd EEEE"), 50, white, 20, 10);
        bitmap = ImgWatermarkUtils.drawTextToLeftTop(this, bitmap, address == null ? "" : address, 40, white, 20, 70);
        bitmap = ImgWatermarkUtils.drawTextToLeftTop(this, bitmap, sp.getString("name", "无"), 40, white, 20, 120);
        bitmap = ImgWatermarkUtils.drawTextToRightBottom(this, bitmap, "@示例美业", 40, white, 20, 20);
        // The millisecond timestamp in the name gives each shot its own file in the app cache dir.
        File file = new File(getCacheDir(), "watermark_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream, and an IOException makes save return null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }
}
