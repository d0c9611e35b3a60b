/*
 * Shows one shop's photos from a single info bean, either the business license set or the contract
 * set depending on type, and opens an image viewer on tap. Type 0 selects the license photos and
 * any other value selects the contract photos. getItemCount and bindView make the same choice, so
 * the count and the bound items come from the same list. Each image is loaded with GlideImgUtils,
 * and a tap starts ActivityLookImg with the photo's file path in the "imgUrl" extra.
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
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterShoperDetailsPhoto extends RecyclerHolderBaseAdapter {

    private BeanShoperInfo.DataBean bean;
    /**
     * The type is fixed at construction, so showing the other photo set needs a new adapter.
     */
    private int type;

    public AdapterShoperDetailsPhoto(Context context, BeanShoperInfo.DataBean bean, int type) {
        super(context);
        this.bean = bean;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterProblemPhotoHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterProblemPhotoHolder amutualHolder = (AdapterProblemPhotoHolder) holder;
        if (type == 0) {
            List<BeanShoperInfo.DataBean.BusinessLicensePhotosDtoBean> businessLicensePhotosDto = bean.getBusinessLicensePhotosDto();
            GlideImgUtils.GlideImgUtils(getContext(), businessLicensePhotosDto.get(position).getFilePath(), amutualHolder.img);
            // The listener captures the bind-time position, not the holder's layout position. It
            // is set on every bind and replaces any listener a recycled view had.
            amutualHolder.img.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class)
                    .putExtra("imgUrl", businessLicensePhotosDto.get(position).getFilePath())));
        } else {
            List<BeanShoperInfo.DataBean.ContractPhotosDtoBean> contractPhotosDto = bean.getContractPhotosDto();
            GlideImgUtils.GlideImgUtils(getContext(), contractPhotosDto.get(position).getFilePath(), amutualHolder.img);
            amutualHolder.img.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class)
                    .putExtra("imgUrl", contractPhotosDto.get(position).getFilePath())));
        }
    }

    @Override
    public int getItemCount() {
        // The bean and the chosen photo list must be non-null, because their size is read without
        // a check.
        return type == 0 ? bean.getBusinessLicensePhotosDto().size() : bean.getContractPhotosDto().size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_problem_photo;
    }


    class AdapterProblemPhotoHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;

        public AdapterProblemPhotoHolder(View itemView) {
            super(itemView);

            ViewUtil.find(this, itemView);


        }
    }
}
