/*
 * Shows the photos attached to a problem report as thumbnails, each loaded from its file path.
 * Tapping a thumbnail opens ActivityLookImg and passes the same path as the "imgUrl" extra. The
 * list comes from the constructor, is read by position in bindView, and counts as empty when null.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsProblem;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterProblemPhoto extends RecyclerHolderBaseAdapter {
    /**
     * Kept by reference; each entry's getFilePath is used both for the thumbnail and for the full
     * view.
     */
    private List<BeanDetailsProblem.DataBean.ImgBean> list;

    public AdapterProblemPhoto(Context context, List<BeanDetailsProblem.DataBean.ImgBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterProblemPhotoHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterProblemPhotoHolder viewHolder = (AdapterProblemPhotoHolder) holder;
        GlideImgUtils.GlideImgUtils(getContext(), list.get(position).getFilePath(), viewHolder.img);
        // The lambda reads the path for the position this holder was bound with. Each rebind
        // installs a new listener, so a reused holder does not keep the old path.
        viewHolder.img.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", list.get(position).getFilePath()));
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_problem_photo;
    }

    class AdapterProblemPhotoHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;

        public AdapterProblemPhotoHolder(View itemView) {
            super(itemView);
            // The img field is matched to its @Find id against the row view once, when the holder
            // is created.
            ViewUtil.find(this, itemView);
        }
    }
}
