/*
 * Shows a RecyclerView list in which every row pairs one shared name with one time string from
 * list, and reports taps on a row's delete area. The base adapter inflates item_restaurant_details
 * through getLayout and wraps it with newHolder, and bindView then fills the holder. The name is
 * read through getName on each bind, so a name set after rows are bound appears only when they are
 * bound again.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;

import java.util.List;

public class AdapterRestaurantDetails extends RecyclerHolderBaseAdapter {
    /**
     * Time strings, one per row; a null list gives zero items.
     */
    private List<String> list;
    /**
     * The same text for every row, not per item.
     */
    private String name;

    public AdapterRestaurantDetails(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterRestaurantDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterRestaurantDetailsHolder holder = (AdapterRestaurantDetailsHolder) viewHolder;

        holder.name.setText(getName());

        holder.time.setText(list.get(i));

        // The delete listener is set only when a callback exists at bind time. It reads
        // getLayoutPosition when tapped, so the reported index is the row's current place in the
        // layout, not the i it was bound with.
        if (onRestaurantDeleteClick != null) {
            holder.delete.setOnClickListener(view -> {
                int position = holder.getLayoutPosition();
                onRestaurantDeleteClick.onRestaurantDeleteClick(holder.delete, position);
            });
        }
    }

    class AdapterRestaurantDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.name)
        TextView name;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.delete)
        RelativeLayout delete;

        public AdapterRestaurantDetailsHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from list alone; name does not add a row.
        return list == null ? 0 : list.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_restaurant_details;
    }

    //定义外部接口对象
    private AdapterRestaurantDetails.OnRestaurantDeleteClick onRestaurantDeleteClick;

    //getting和setting方法
    public AdapterRestaurantDetails.OnRestaurantDeleteClick getOnRestaurantDeleteClick() {
        return onRestaurantDeleteClick;
    }

    public void setOnRestaurantDeleteClick(AdapterRestaurantDetails.OnRestaurantDeleteClick onRestaurantDeleteClick) {
        this.onRestaurantDeleteClick = onRestaurantDeleteClick;
    }

    //自定义接口
    public interface OnRestaurantDeleteClick {
        void onRestaurantDeleteClick(View view, int position);
    }
}
