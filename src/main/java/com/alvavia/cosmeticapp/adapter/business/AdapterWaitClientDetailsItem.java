/*
 * Shows one batch's image thumbnails and opens a full view of an image when it is tapped. Each row
 * loads its file path into the row's ImageView through GlideImgUtils. A tap starts ActivityLookImg
 * with that same path in the imgUrl extra. AdapterWaitClientDetails creates one instance of this
 * adapter per upload batch.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.bean.BeanWaitClient;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterWaitClientDetailsItem extends RecyclerHolderBaseAdapter {
    /**
     * Image records of one batch, held by reference; null means no thumbnails.
     */
    private List<BeanWaitClient.DataBean.ListBean.ImgUrlsBean.ImgDataBean> imgList;

    public AdapterWaitClientDetailsItem(Context context, List<BeanWaitClient.DataBean.ListBean.ImgUrlsBean.ImgDataBean> imgList) {
        super(context);
        this.imgList = imgList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterWaitClientDetailsItemHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterWaitClientDetailsItemHolder hd = (AdapterWaitClientDetailsItemHolder)holder;
        // Loading goes through the app's GlideImgUtils helper with this adapter's context, the
        // file path and the target view.
        GlideImgUtils.GlideImgUtils(getContext(),imgList.get(position).getFilePath(),hd.img);
        // The listener captures the position passed to this bind and reads imgList again at tap
        // time, so it opens the path found at that index of the current list.
        hd.img.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl",imgList.get(position).getFilePath())));
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_currency_img;
    }

    private class AdapterWaitClientDetailsItemHolder extends RecyclerView.ViewHolder{
        @Find(R.id.img) ImageView img;

        public AdapterWaitClientDetailsItemHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
