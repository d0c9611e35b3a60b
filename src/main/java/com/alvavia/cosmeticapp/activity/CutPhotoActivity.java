/*
 * Decodes the chosen image scaled down to about the target size and shows it. On confirm it writes
 * the centre square as a JPEG to the cache folder and returns that path. initView decodes once
 * into the bitmap field and the confirm handler crops that same bitmap, so the crop always works
 * on the downsampled image. Cancel, or an unreadable path, finishes without setting a result.
 */
package com.alvavia.cosmeticapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @描述 头像裁剪：extra "path" 为选中的图片，"maxWidth" 为结果的最大边长；
 * 确定后裁出图片中间的正方形，存为 jpg，以 extra "path" 返回（RESULT_OK）
 */
public class CutPhotoActivity extends BaseActivity {

    @Find(R.id.cut_img)
    ImageView cut_img;
    @Find(R.id.cut_cancel)
    TextView cut_cancel;
    @Find(R.id.cut_confirm)
    TextView cut_confirm;

    private Bitmap bitmap;
    private int maxWidth;

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("裁剪头像");
        // Both the decode step and the final crop use this bound. Without the extra it is 1080.
        maxWidth = getIntent().getIntExtra("maxWidth", 1080);
        String path = getIntent().getStringExtra("path");
        // A missing path and an undecodable file both leave bitmap null, which closes the page
        // before the image view is touched.
        bitmap = path == null ? null : decode(path, maxWidth);
        if (bitmap == null) {
            CentralToastUtil.error("图片读取失败");
            finish();
            return;
        }
        cut_img.setImageBitmap(bitmap);
    }

    @Click(id = {R.id.cut_cancel, R.id.cut_confirm})
    public void onCutClick(View view) {
        switch (view.getId()) {
            case R.id.cut_cancel:
                finish();
                break;
            case R.id.cut_confirm:
                // The timestamp gives every confirm a new file name, so earlier results in the
                // cache are not overwritten.
                File file = new File(getCacheDir(), "cut_" + System.currentTimeMillis() + ".jpg");
                // An IOException from opening or closing the file shows a toast and keeps the page
                // open without a result.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    cropSquare(bitmap, maxWidth).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    CentralToastUtil.error("保存图片失败");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                finish();
                break;
        }
    }

    /**
     * 按不小于 maxWidth 的最大 2 的幂缩小读入，避免大图占满内存。
     */
    private static Bitmap decode(String path, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 photo with maxWidth 1080 gives 3000/2 = 1500 >= 1080, so sample
        // becomes 2. The next test, 3000/4 = 750, is below 1080 and stops the loop, so the photo
        // decodes at 2000x1500 and the short side stays at least maxWidth.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 中间的正方形，边长超过 maxWidth 时缩到 maxWidth。
     */
    static Bitmap cropSquare(Bitmap source, int maxWidth) {
        // Example: a 2000x1500 source gives side 1500 and offsets (250, 0). Since 1500 > 1080 the
        // square is scaled to 1080x1080, while a 900x1200 source stays a 900x900 crop.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        return side > maxWidth ? Bitmap.createScaledBitmap(square, maxWidth, maxWidth, true) : square;
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }
}
