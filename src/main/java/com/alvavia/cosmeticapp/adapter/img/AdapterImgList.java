/*
 * Shows a list of image URL strings for photo upload screens, with the row layout chosen by type:
 * 1 gives item_photo_upload, and any other value gives item_photo_upload_problem. Index 0 acts as
 * an add tile showing ic_add_img with no delete icon. Later indices load ists.get(position)
 * through GlideImgUtils and show the delete icon. Type 3 overrides this: every entry, index 0
 * included, is loaded with no delete icon. Taps on the tile and on the delete icon both go to one
 * OnImgClick, told apart by the view passed.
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
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterImgList extends RecyclerHolderBaseAdapter {
    private List<String> ists;
    private OnImgClick onImgClick;
    /**
     * Besides choosing the layout in getLayout, the value 3 also changes bindView.
     */
    private int type;//图片样式
    public AdapterImgList(Context context, List<String> ists,int type) {
        super(context);
        this.ists = ists;
        this.type  = type;
    }

    @Override
    public int getLayout(int viewType) {
        if (type == 1){
           return  R.layout.item_photo_upload;
        }else{
           return  R.layout.item_photo_upload_problem;
        }

    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterImgListHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder_, final int position) {
        final AdapterImgListHolder holder = (AdapterImgListHolder) holder_;
        // Unless type is 3, the string at index 0 is never loaded, but it still counts in
        // getItemCount. A list of three URLs therefore gives one add tile plus two images.
        if(position == 0){
            holder.img.setImageResource(R.mipmap.ic_add_img);
            holder.img_clean.setVisibility(View.GONE);
        }else{
            GlideImgUtils.GlideImgUtils(getContext(),ists.get(position),holder.img);
            holder.img_clean.setVisibility(View.VISIBLE);
        }
        // This runs after the branch above. For type 3 at index 0, ic_add_img is set first and
        // then replaced by the Glide load, and the delete icon that branch made visible for later
        // indices is hidden again.
        if (type == 3){
            holder.img_clean.setVisibility(View.GONE);
            GlideImgUtils.GlideImgUtils(getContext(),ists.get(position),holder.img);
        }
        if (onImgClick != null) {
            holder.item_layout.setOnClickListener(v -> {
                // The position is read from the holder at tap time, so it follows inserts or
                // removals made after binding.
                int position1 = holder.getLayoutPosition();
                onImgClick.onImgClick(holder.item_layout,position1);
            });
            // The delete tap goes to the same callback. The view argument, img_clean instead of
            // item_layout, is what tells the two taps apart.
            holder.img_clean.setOnClickListener(v -> {
                int position1 = holder.getLayoutPosition();
                onImgClick.onImgClick(holder.img_clean,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return ists == null ? 0 : ists.size();
    }

    class AdapterImgListHolder extends RecyclerView.ViewHolder{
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

    /**
     * Listeners are attached only in bindView when this is non-null, so rows bound before this is
     * set stay without click handling until they are bound again.
     */
    public void setOnImgClick(OnImgClick onImgClick) {
        this.onImgClick = onImgClick;
    }

    public interface OnImgClick{
        void onImgClick(View view,int position);
    }
}
