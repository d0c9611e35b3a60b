/*
 * Shows a list of gift items, each row holding a title and an image that switches between a
 * selected and an unselected icon. The base adapter asks getLayout for the row layout and
 * newHolder for the holder, then calls bindView for each position. The item list is shared with
 * the caller and read on every bind.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanNewShopGiftItems;

import java.util.List;

public class AdapterNewShopGiftItems extends RecyclerHolderBaseAdapter {
    /**
     * Caller-owned list; a null list is shown as empty.
     */
    private List<BeanNewShopGiftItems> beanNewShopGiftItems;

    public AdapterNewShopGiftItems(Context context, List<BeanNewShopGiftItems> beanNewShopGiftItems) {
        super(context);
        this.beanNewShopGiftItems = beanNewShopGiftItems;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_new_shop_gift_items;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterNewShopGiftItemsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterNewShopGiftItemsHolder holder = (AdapterNewShopGiftItemsHolder) viewHolder;
        BeanNewShopGiftItems bean = beanNewShopGiftItems.get(position);
        // The icon comes from the bean's selected flag, so after changing that flag the row must
        // be rebound to show it.
        holder.img.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        holder.title.setText(bean.getTitle());

    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero rows, so the view shows nothing.
        return beanNewShopGiftItems == null ? 0 : beanNewShopGiftItems.size();
    }

    class AdapterNewShopGiftItemsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.layout)
        LinearLayout layout;


        public AdapterNewShopGiftItemsHolder(View itemView) {
            super(itemView);
            // Fills the @Find-annotated fields from itemView, using the ids given in each
            // annotation.
            ViewUtil.find(this, itemView);
        }
    }

}
