/*
 * Lists the user's collected items as RecyclerView rows with an image, a title and a latest time,
 * reusing the find-content row layout. A tap on the row layout goes to an optional
 * OnMyCollectionClick along with the row's current layout position. The callback is attached only
 * if it was set before binding.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanMyCollection;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterMyCollection extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference; getItemCount gives 0 while it is null.
     */
    private List<BeanMyCollection.DataBean.ListBean> list;
    private OnMyCollectionClick onMyCollectionClick;

    public AdapterMyCollection(Context context, List<BeanMyCollection.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_find_content;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterMyCollectionHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterMyCollectionHolder viewHolder = (AdapterMyCollectionHolder) holder;
        BeanMyCollection.DataBean.ListBean bean = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.img);
        viewHolder.title.setText(bean.getTitle());
        // getLatestTime is shown as given, with no formatting here.
        viewHolder.time.setText(bean.getLatestTime());
        if (onMyCollectionClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                // Read when tapped rather than captured at bind time, so it matches the row's
                // current place.
                int layoutPosition = viewHolder.getLayoutPosition();
                onMyCollectionClick.onMyCollectionClick(viewHolder.layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnMyCollectionClick getOnMyCollectionClick() {
        // Returns the callback last passed to the setter, or null.
        return onMyCollectionClick;
    }

    public void setOnMyCollectionClick(OnMyCollectionClick onMyCollectionClick) {
        this.onMyCollectionClick = onMyCollectionClick;
    }

    /**
     * Private, so holders are only created through newHolder.
     */
    private class AdapterMyCollectionHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;

        public AdapterMyCollectionHolder(View itemView) {
            super(itemView);
            // The @Find fields read in bindView rely on this call in the constructor.
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnMyCollectionClick {
        void onMyCollectionClick(View view, int position);
    }
}
