/*
 * Lists the image attachments of a resignation approval as thumbnails. Each row loads its file
 * path with GlideImgUtils, and tapping it launches ActivityLookImg carrying that path in the
 * "imgUrl" extra. The adapter keeps no listener; the viewer is started directly from its context.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsQuit;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 审批详情离职 -- 图片列表
 */
public class AdapterDetailsQuitPhoto extends RecyclerHolderBaseAdapter {
    /**
     * Quit image beans; each row reads its file path by position.
     */
    private List<BeanDetailsQuit.DataBean.ImgsBean> list;

    public AdapterDetailsQuitPhoto(Context context, List<BeanDetailsQuit.DataBean.ImgsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        // Uses the same row layout as the other approval image lists.
        return R.layout.item_problem_photo;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDetailsQuitPhotoHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterDetailsQuitPhotoHolder photoHolder = (AdapterDetailsQuitPhotoHolder) holder;
        // Draws the thumbnail from the bean's file path into the row's image view.
        GlideImgUtils.GlideImgUtils(getContext(), list.get(position).getFilePath(), photoHolder.img);
        // The path comes from the position given to this bind and is sent as "imgUrl", the key the
        // other approval image lists use.
        photoHolder.img.setOnClickListener(v ->
                getContext().startActivity(new Intent(getContext(),
                        ActivityLookImg.class).putExtra("imgUrl", list.get(position).getFilePath())));
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, returning 0 so bindView is never called.
        return list == null ? 0 : list.size();
    }

    class AdapterDetailsQuitPhotoHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;

        public AdapterDetailsQuitPhotoHolder(View itemView) {
            super(itemView);
            // Binds the annotated image view once, before any bindView call uses it.
            ViewUtil.find(this, itemView);
        }
    }
}
