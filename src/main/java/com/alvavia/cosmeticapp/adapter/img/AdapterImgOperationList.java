/*
 * Shows a BeanOperationImg list as photo tiles, all using the item_photo_upload_problem layout.
 * Index 0 is an add tile showing ic_add_img with the delete icon hidden. Every later index loads
 * its bean's getUrl() through GlideImgUtils and shows the delete icon. Taps on a tile and on its
 * delete icon both go to OnImgClick with the holder's current layout position, and the view passed
 * tells the two apart.
 */
package com.alvavia.cosmeticapp.adapter.img;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterImgOperationList extends RecyclerHolderBaseAdapter {
    /**
     * The reference is final, but the list's contents are not. Changes to it appear on the next
     * bind.
     */
    private final List<BeanOperationImg> list;
    private OnImgClick onImgClick;
    public AdapterImgOperationList(Context context, List<BeanOperationImg> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterImgListHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder_, final int position) {
        final AdapterImgListHolder holder = (AdapterImgListHolder) holder_;
        // The bean at index 0 is never read, yet it counts in getItemCount, so two beans give one
        // add tile and one image.
        if(position == 0){
            holder.img.setImageResource(R.mipmap.ic_add_img);
            holder.img_clean.setVisibility(View.GONE);
        }else{
            GlideImgUtils.GlideImgUtils(getContext(),list.get(position).getUrl(),holder.img);
            holder.img_clean.setVisibility(View.VISIBLE);
        }
        if (onImgClick != null) {
            holder.item_layout.setOnClickListener(v -> {
                // The position is read when tapped, not at bind time, so it stays correct after
                // inserts or removals.
                int position1 = holder.getLayoutPosition();
                onImgClick.onImgClick(holder.item_layout,position1);
            });
            holder.img_clean.setOnClickListener(v -> {
                int position1 = holder.getLayoutPosition();
                // The same callback serves deletion, and the view argument is img_clean here.
                onImgClick.onImgClick(holder.img_clean,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class AdapterImgListHolder extends RecyclerView.ViewHolder{
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.img_clean)
        ImageView img_clean;
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        public AdapterImgListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }


    public OnImgClick getOnImgClick() {
        return onImgClick;
    }

    public void setOnImgClick(OnImgClick onImgClick) {
        this.onImgClick = onImgClick;
    }

    /**
     * viewType is ignored, so every row, including the add tile, uses the same layout.
     */
    @Override
    public int getLayout(int viewType) {
        return R.layout.item_photo_upload_problem;
    }

    public interface OnImgClick{
        void onImgClick(View view,int position);
    }
}
