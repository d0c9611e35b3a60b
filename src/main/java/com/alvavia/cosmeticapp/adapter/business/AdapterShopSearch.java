/*
 * Lists shops to switch to, with each row showing a round image and a real name, and reports a tap
 * on the row's search_layout by position. bindView reads the bean at the bound position for both
 * the name and the image URL. GlideImgUtils then loads that URL into the circular view using the
 * adapter's context. The click listener is attached only if setOnClick ran before the row was
 * bound, and getOnClick returns whichever listener is currently stored.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanShopSearch;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 切换店铺
 */
public class AdapterShopSearch extends RecyclerHolderBaseAdapter {
    private List<BeanShopSearch> list;
    private OnClick onClick;

    public AdapterShopSearch(Context context, List<BeanShopSearch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShopSearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterShopSearchHolder myHolder = (AdapterShopSearchHolder) holder;
        myHolder.search_name.setText(list.get(position).getRealname());
        // The image URL is read from the same list entry as the name, so both views describe the
        // same shop.
        GlideImgUtils.GlideImgUtils(getContext(), list.get(position).getImg(), myHolder.search_img);

        if (onClick != null) {
            // The listener is set on search_layout rather than on the name or image view.
            myHolder.search_layout.setOnClickListener(v -> {
                // The position is read at tap time, so it follows items that moved after binding.
                int pos = myHolder.getLayoutPosition();
                onClick.onClick(myHolder.search_layout, pos);
            });
        }
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_seacth;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class AdapterShopSearchHolder extends RecyclerView.ViewHolder {
        @Find(R.id.search_img)
        CircleImageView search_img;

        @Find(R.id.search_name)
        TextView search_name;

        @Find(R.id.search_layout)
        LinearLayout search_layout;

        public AdapterShopSearchHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnClick {
        void onClick(View view, int position);
    }

    public void setOnClick(AdapterShopSearch.OnClick onClick) {
        this.onClick = onClick;
    }

    public OnClick getOnClick() {
        return this.onClick;
    }
}
