/*
 * Full-screen viewer for the single image URL in the "imgUrl" extra, shown in a zoomable
 * EasePhotoView. A long press opens a confirmation dialog, and confirming saves that same URL
 * through GlideImgUtils.savePicture. No request is made, so success and failure are empty.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

/**
 *  查看大图
 */
public class ActivityLookImg extends BaseActivity {
    @Find(R.id.image)
    EasePhotoView image;
    @Find(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_look_img;
    }

    @Override
    protected void initView() {
        super.initView();

        // On API 21 and above the content is laid out behind a white status bar with dark icons.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        ivBack.setOnClickListener(view -> finish());

        GlideImgUtils.GlideImgUtils(this,getIntent().getStringExtra("imgUrl"),image);
        image.setOnLongClickListener(View -> {
            // The URL is read from the intent again when the user confirms, instead of being
            // captured earlier.
            new CurrencyDialog(this,R.style.DialogTheme)
                    .setTitle("是否保存图片至本地")
                    .setOnConfirmClickListener(View1 -> GlideImgUtils.savePicture(this,getIntent().getStringExtra("imgUrl")))
                    .show();
            // Returning true marks the long press as consumed.
            return true;
        });
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int responseCode, Throwable throwable) {

    }
}
