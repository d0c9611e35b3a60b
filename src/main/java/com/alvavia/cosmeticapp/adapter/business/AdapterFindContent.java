/*
 * Shows the article list on the discovery screen: each row has a rounded image, title, latest
 * time, an unread marker and a shared background color. The color is one value for the whole
 * adapter, set through setColor and applied to every row at bind time. Taps on a row are reported
 * through OnFindContentDetailsClick with the row's position; the handler is attached only if a
 * listener is set when the row is bound. Read state and the color are only read here, so changing
 * them needs a refresh to show.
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
import com.alvavia.cosmeticapp.bean.BeanFindContent;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 发现 -- 列表内容
 */
public class AdapterFindContent extends RecyclerHolderBaseAdapter {
    /**
     * Articles in display order; the reported click position indexes into this list.
     */
    private List<BeanFindContent.DataBean.ListBean> list;
    private OnFindContentDetailsClick onFindContentDetailsClick;
    /**
     * Background color for every row; it starts at 0, a fully transparent ARGB value, until
     * setColor is called.
     */
    private int color;

    public AdapterFindContent(Context context, List<BeanFindContent.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_find_content;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterFindContentHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterFindContentHolder contentHolder = (AdapterFindContentHolder) holder;
        BeanFindContent.DataBean.ListBean dataBean = list.get(position);
        // Loads the image with a corner argument of 10 through GlideImgCircularUtils.
        GlideImgUtils.GlideImgCircularUtils(getContext(), dataBean.getImg(), contentHolder.img, 10);
        contentHolder.title.setText(dataBean.getTitle());
        contentHolder.time.setText(dataBean.getLatestTime());
        // Every row gets the same color, so all rows change together after setColor and a refresh.
        contentHolder.layout.setBackgroundColor(color);
        // The unread marker is shown only while the bean is not read; marking an item read needs a
        // rebind to hide it.
        contentHolder.tip.setVisibility(dataBean.isRead() ? View.GONE : View.VISIBLE);
        // Without a listener at bind time the row gets no handler, so set it before the list is
        // shown.
        if (onFindContentDetailsClick != null) {
            contentHolder.layout.setOnClickListener(v -> {
                // Taken at tap time, so the reported index matches the row's current place in the
                // list.
                int layoutPosition = contentHolder.getLayoutPosition();
                onFindContentDetailsClick.onFindContentDetailsClick(contentHolder.layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows and no bind calls.
        return list == null ? 0 : list.size();
    }

    public OnFindContentDetailsClick getOnFindContentDetailsClick() {
        return onFindContentDetailsClick;
    }

    public void setOnFindContentDetailsClick(OnFindContentDetailsClick onFindContentDetailsClick) {
        this.onFindContentDetailsClick = onFindContentDetailsClick;
    }

    private class AdapterFindContentHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.tip)
        ImageView tip;

        AdapterFindContentHolder(View itemView) {
            super(itemView);
            // Fills the @Find fields read in bindView.
            ViewUtil.find(this, itemView);
        }
    }

    public int getColor() {
        return color;
    }

    /**
     * Only stores the value; rows already bound keep their old background until they are rebound.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 点击
     */
    public interface OnFindContentDetailsClick {
        /**
         * view is the tapped row layout and position its layout position.
         */
        void onFindContentDetailsClick(View view, int position);
    }
}
