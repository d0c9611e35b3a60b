/*
 * Lists shops for selection, one father name per row, and reports taps by adapter position.
 * bindView writes the name, centers it vertically, and attaches a click listener only if one was
 * registered through setOnShopOwnerRelationClick beforehand. The caller keeps the list and maps
 * the reported position back into it.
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
import com.alvavia.cosmeticapp.bean.BeanShopOwnerRelation;

import java.util.List;

/**
 * 选择店铺
 */
public class AdapterShopOwnerRelation extends RecyclerHolderBaseAdapter {
    private List<BeanShopOwnerRelation.DataBean> list;
    private OnShopOwnerRelationClick onShopOwnerRelationClick;

    public AdapterShopOwnerRelation(Context context, List<BeanShopOwnerRelation.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShopOwnerRelationHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterShopOwnerRelationHolder myHolder = (AdapterShopOwnerRelationHolder) holder;
        final BeanShopOwnerRelation.DataBean dataBean = list.get(position);
        myHolder.text1.setText(dataBean.getFatherName());
        // The gravity is set in code on every bind and replaces whatever the item_belong_shop
        // layout declares for this view.
        myHolder.text1.setGravity(Gravity.CENTER_VERTICAL);

        if (onShopOwnerRelationClick != null) {
            myHolder.text1.setOnClickListener(v -> {
                // The position comes from the holder at click time, so inserts or removals after
                // binding do not make the callback report an out-of-date index.
                int pos = myHolder.getLayoutPosition();    //获取位置
                onShopOwnerRelationClick.onShopOwnerRelationClick(myHolder.text1, pos);
            });
        }
    }

    @Override
    public int getLayout(int i) {
        // The index is ignored, and every row uses item_belong_shop.
        return R.layout.item_belong_shop;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }


    class AdapterShopOwnerRelationHolder extends RecyclerView.ViewHolder {
        @Find(R.id.text1)
        TextView text1;

        public AdapterShopOwnerRelationHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public void setOnShopOwnerRelationClick(AdapterShopOwnerRelation.OnShopOwnerRelationClick onShopOwnerRelationClick) {
        this.onShopOwnerRelationClick = onShopOwnerRelationClick;
    }

    public interface OnShopOwnerRelationClick {
        void onShopOwnerRelationClick(View view, int position);
    }
}
