/*
 * Shows shop search results as single-line rows holding the shop name, using the item_belong_shop
 * layout. The click callback, if set before binding, is attached to the text view itself rather
 * than to a row container. Taps reach it only where that view covers the row. The callback gets
 * the text view and the row's current layout position, which the caller can use to pick the entry
 * from the list it passed in.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSearchShop;

import java.util.List;

public class AdapterSearchShop extends RecyclerHolderBaseAdapter {
    private List<BeanSearchShop.DataBean> dataBeans;
    /**
     * Starts null; bindView checks it each time a row is bound.
     */
    private OnSearchShopClick onSearchShopClick = null;

    public AdapterSearchShop(Context context, List<BeanSearchShop.DataBean> dataBeans) {
        super(context);
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSearchShopHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder roller, int position) {
        AdapterSearchShopHolder holder = (AdapterSearchShopHolder) roller;
        BeanSearchShop.DataBean bean = dataBeans.get(position);
        holder.text1.setText(bean.getShopName());
        // Gravity is applied on every bind, so the name is centred vertically whatever the layout
        // declares.
        holder.text1.setGravity(Gravity.CENTER_VERTICAL);
        if (onSearchShopClick != null) {
            holder.text1.setOnClickListener(view -> {
                // The position is taken at tap time, not from the bindView argument, so it stays
                // correct after items shift.
                int position1 = holder.getLayoutPosition();
                onSearchShopClick.onSearchShopClick(holder.text1, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public OnSearchShopClick getOnSearchShopClick() {
        return onSearchShopClick;
    }

    public void setOnSearchShopClick(OnSearchShopClick onSearchShopClick) {
        this.onSearchShopClick = onSearchShopClick;
    }

    class AdapterSearchShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.text1)
        TextView text1;

        public AdapterSearchShopHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_belong_shop;
    }

    public interface OnSearchShopClick {
        public void onSearchShopClick(View v, int position);
    }

}
