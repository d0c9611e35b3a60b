/*
 * Swipeable viewer for the image URLs in the "list" extra, opening at the "position" extra.
 * initView builds one EasePhotoView per URL up front; each view loads its image and offers
 * save-on-long-press, and all are stored in easePhotoViews. The inner MyAdapter then only attaches
 * and detaches these prebuilt views as pages. The all-photos button hands the same list to
 * ActivityAllPhotos under "imgList".
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看多张大图
 */
public class ActivityLookListPhoto extends BaseActivity {
    @Find(R.id.viewPager)
    ViewPager viewPager;
    @Find(R.id.ivBack)
    ImageView ivBack;
    @Find(R.id.allmg)
    TextView allmg;

    /**
     * One view per URL, at the same index as its URL; built once and reused whenever the pager
     * recreates a page.
     */
    private List<EasePhotoView> easePhotoViews = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_group_banner_photo;
    }

    @Override
    protected void initView() {
        super.initView();

        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        ivBack.setOnClickListener(view -> finish());

        if (getIntent()==null){
            finish();
            return;
        }

        // Unchecked cast of the URL list sent by ActivityAllPhotos or any other caller.
        List<String> list = (List<String>) getIntent().getSerializableExtra("list");

        for (int i = 0;i<list.size();i++){
            EasePhotoView photoView = new EasePhotoView(this);
            GlideImgUtils.GlideImgUtils(this,list.get(i),photoView);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            easePhotoViews.add(photoView);

            // Copied into a local so each lambda captures its own page's URL.
            String imgPath = list.get(i);

            photoView.setOnLongClickListener(View -> {
                new CurrencyDialog(ActivityLookListPhoto.this, R.style.DialogTheme).setTitle("保存图片至本地").setOnConfirmClickListener(View1 -> {
                    GlideImgUtils.savePicture(ActivityLookListPhoto.this, imgPath);
                }).show();
                return true;
            });

        }

        MyAdapter myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        int position = getIntent().getIntExtra("position",0);
        // Set after setAdapter so the pager already has pages; ViewPager clamps a position beyond
        // the last page to the last one.
        viewPager.setCurrentItem(position);

        // Opens the thumbnail list for the same URLs.
        allmg.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgList", (Serializable) list);
            startActivity(new Intent(this,ActivityAllPhotos.class).putExtras(bundle));
        });

    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int responseCode, Throwable throwable) {

    }

    class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Page count equals the number of prebuilt views, one per URL.
            return easePhotoViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view is attached and also returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(easePhotoViews.get(position));
            return easePhotoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in easePhotoViews so the page can be attached again
            // later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
