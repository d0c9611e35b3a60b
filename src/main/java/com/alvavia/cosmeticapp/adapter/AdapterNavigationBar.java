/*
 * Draws a bottom tab bar from BeanNavigationBar items, each with a normal and a selected icon and
 * text colour plus an optional number badge. Every visual choice comes from the bean's fields and
 * its isSelected flag. A tap passes the tab layout and the tab's current position to
 * OnNavigationBarClick; the adapter changes no selection itself.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanNavigationBar;

import java.util.List;

public class AdapterNavigationBar extends RecyclerHolderBaseAdapter {
    private OnNavigationBarClick onNavigationBarClick;
    private List<BeanNavigationBar> list;

    public AdapterNavigationBar(Context context, List<BeanNavigationBar> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        // The holder here is this file's own static nested class, not the one in AdapterManyShop,
        // even though the two share a name.
        return new AdapterManyShopHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_bottom_tabbar;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterManyShopHolder itemHolder = (AdapterManyShopHolder) holder;
        BeanNavigationBar bar = list.get(position);
        itemHolder.img.setImageResource(bar.isSelected() ? bar.getMipmapSelected() : bar.getMipmapNormal());
        itemHolder.title.setText(bar.getLabel());
        // setTextColor takes a packed colour value, so the bean's colours must already be resolved
        // colours and not resource ids.
        itemHolder.title.setTextColor(bar.isSelected() ? bar.getTextSelectedColor() : bar.getTextNormalColor());
        // The badge hides only at exactly zero, so any other count, including a negative one, is
        // shown.
        itemHolder.number.setVisibility(bar.getNum()==0 ? View.GONE : View.VISIBLE);
        // String.valueOf is needed because setText with a bare int would be read as a string
        // resource id.
        itemHolder.number.setText(String.valueOf(bar.getNum()));
        if (onNavigationBarClick != null){
            itemHolder.layout.setOnClickListener(view -> {
                int position1 = itemHolder.getLayoutPosition();
                onNavigationBarClick.onNavigationBarClick(itemHolder.layout,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnNavigationBarClick(OnNavigationBarClick onNavigationBarClick) {
        this.onNavigationBarClick = onNavigationBarClick;
    }

    static class AdapterManyShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        RelativeLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.number)
        TextView number;

        public AdapterManyShopHolder(View view) {
            super(view);
            ViewUtil.find(AdapterManyShopHolder.this, view);
        }
    }

    public interface OnNavigationBarClick {
        void onNavigationBarClick(View view, int position);
    }
}
