/*
 * Adapter that shows one image per string in the list, loading each one with GlideImgUtils.
 * Tapping an image starts ActivityLookImg with that same string in the "imgUrl" extra.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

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
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterCurrencyPhoto extends RecyclerHolderBaseAdapter {

    private List<String> list;
    public AdapterCurrencyPhoto(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCurrencyPhotoHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterCurrencyPhotoHolder holder = (AdapterCurrencyPhotoHolder) viewHolder;

        // Each list entry is passed unchanged to GlideImgUtils as the image source.
        GlideImgUtils.GlideImgUtils(getContext(), list.get(position), holder.img);
        // The lambda captures the position from this bind and reads list at that index only when
        // the tap happens, rather than using the holder's current position.
        holder.img.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", list.get(position))));

    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_problem_photo;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    class AdapterCurrencyPhotoHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;

        public AdapterCurrencyPhotoHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

}
