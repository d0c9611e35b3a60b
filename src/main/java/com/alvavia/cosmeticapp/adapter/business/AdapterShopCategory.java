/*
 * Shows shop categories as framed text tags whose look follows each bean's selected flag, and
 * reports taps as positions. Every index uses the item_text_frame layout. bindView sets the class
 * name, then blue or gray styling, then the click listener. The adapter only reads isSelected, so
 * a click handler has to change the flags in the caller's list and refresh the rows for the
 * highlight to move. The list is stored as passed, without a copy, so the caller's edits show on
 * the next bind.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanShopCategory;

import java.util.List;

public class AdapterShopCategory extends RecyclerHolderBaseAdapter {
    private List<BeanShopCategory.DataBean> beanShopCategories;
    private OnShopCategoryClick onShopCategoryClick;

    public AdapterShopCategory(Context context, List<BeanShopCategory.DataBean> beanShopCategories) {
        super(context);
        this.beanShopCategories = beanShopCategories;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShopCategoryHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterShopCategoryHolder myHolder = (AdapterShopCategoryHolder) holder;
        final BeanShopCategory.DataBean dataBean = beanShopCategories.get(position);
        myHolder.item_text.setText(dataBean.getClassName());

        // Both branches set the background and the text color, because a recycled row may still
        // carry the other state's styling.
        if (dataBean.isSelected()) {
            myHolder.item_text.setBackgroundResource(R.drawable.shape_blue_frame);
            myHolder.item_text.setTextColor(Color.parseColor("#3c82fe"));
        } else {
            myHolder.item_text.setBackgroundResource(R.drawable.shape_gray_frame);
            myHolder.item_text.setTextColor(Color.parseColor("#999999"));
        }

        // When no listener is registered, nothing is attached here, so the callback has to be set
        // before rows are bound.
        if (onShopCategoryClick != null) {
            myHolder.item_text.setOnClickListener(v -> {
                // The position is read when the row is tapped, not captured at bind time, so it
                // matches the row's current place after items move.
                int pos = myHolder.getLayoutPosition();    //获取位置
                onShopCategoryClick.onShopCategoryClick(myHolder.item_text, pos);
            });
        }
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_text_frame;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanShopCategories == null ? 0 : beanShopCategories.size();
    }


    class AdapterShopCategoryHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_text)
        TextView item_text;

        public AdapterShopCategoryHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public OnShopCategoryClick getOnShopCategoryClick() {
        return onShopCategoryClick;
    }

    public void setOnShopCategoryClick(OnShopCategoryClick onShopCategoryClick) {
        this.onShopCategoryClick = onShopCategoryClick;
    }

    public interface OnShopCategoryClick {
        void onShopCategoryClick(View view, int position);
    }
}
