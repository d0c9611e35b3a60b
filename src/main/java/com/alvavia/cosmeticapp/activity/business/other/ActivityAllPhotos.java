/*
 * Shows every image URL passed in the "imgList" extra as a scrolling list of square thumbnails,
 * and opens the pager viewer at whichever one is tapped. initView reads the list from the
 * launching intent and hands it to the inner adapter. The adapter loads each URL through
 * GlideImgUtils and, on tap, sends the whole list plus the tapped position to
 * ActivityLookListPhoto. That viewer launches this screen again with its own list under "imgList",
 * so the two screens can reopen each other. No request is made here, so success and failure are
 * empty.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 查看照片墙所有照片
 */
public class ActivityAllPhotos extends BaseActivity {
    @Find(R.id.ivBack)
    ImageView ivBack;
    @Find(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getLayout() {
        return R.layout.activity_all_photos;
    }

    @Override
    protected void initView() {
        super.initView();

        // On API 21 and above the content is laid out behind the status bar, the bar icons are
        // drawn dark, and the bar is painted with the white colour resource.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        ivBack.setOnClickListener(view -> finish());

        // Without a launching intent the screen closes and returns before any extra is read.
        if (getIntent()==null){
            finish();
            return;
        }

        // Unchecked cast; a missing extra leaves the list null, which getItemCount turns into zero
        // rows.
        List<String> imgList = (List<String>) getIntent().getSerializableExtra("imgList");

        recycler.setAdapter(new AdapterAllPhotos(this,imgList));
    }

    /**
     * Keeps the list reference it is given rather than a copy, so bindView and the click handler
     * read the same list the activity received.
     */
    class AdapterAllPhotos extends RecyclerHolderBaseAdapter {

        private List<String> list;

        public AdapterAllPhotos(Context context, List<String> list) {
            super(context);
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder newHolder(View v) {
            return new AdapterAllPhotosHolder(v);
        }

        @Override
        public void bindView(RecyclerView.ViewHolder holder, int position) {
            AdapterAllPhotosHolder myHolder = (AdapterAllPhotosHolder) holder;

            GlideImgUtils.GlideImgUtils(getContext(), list.get(position), myHolder.img);

            // The lambda captures this row's position; the full list is sent along so the viewer
            // can page through all images starting at that index.
            myHolder.img.setOnClickListener(View -> {
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                bundle.putSerializable("list", (Serializable) list);
                ActivityAllPhotos.this.startActivity(new Intent(getContext(),ActivityLookListPhoto.class).putExtras(bundle));
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty instead of failing.
            return list == null?0:list.size();
        }

        @Override
        public int getLayout(int position) {
            return R.layout.item_square_img;
        }

        class AdapterAllPhotosHolder extends RecyclerView.ViewHolder {

            @Find(R.id.img)
            ImageView img;

            public AdapterAllPhotosHolder(View itemView) {
                super(itemView);
                // Binds the @Find-annotated img field from itemView; bindView depends on img being
                // set here.
                ViewUtil.find(this, itemView);
            }
        }
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int responseCode, Throwable throwable) {

    }
}
