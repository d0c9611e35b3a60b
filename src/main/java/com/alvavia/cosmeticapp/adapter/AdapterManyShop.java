/*
 * Lists the shops a signed-in user can switch between, showing each shop's owner name, address and
 * a selection mark. The selection comes from each LoginListBean's flag, and the adapter never
 * changes it. A tap passes the row layout and its position at tap time to OnManyShopClick.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignSuccess;

import java.util.List;

public class AdapterManyShop extends RecyclerHolderBaseAdapter {
    private OnManyShopClick onManyShopClick;
    private List<BeanSignSuccess.UserBean.LoginListBean> list;

    public AdapterManyShop(Context context, List<BeanSignSuccess.UserBean.LoginListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterManyShopHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_many_shop;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterManyShopHolder itemHolder = (AdapterManyShopHolder) holder;
        BeanSignSuccess.UserBean.LoginListBean bean = list.get(position);
        // Only two icons are used, the selected mark for a flagged bean and the plain one
        // otherwise, so if several beans are flagged they all show as selected.
        itemHolder.selectImg.setImageResource(
                bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one shows
        // the placeholder 无 ("none") instead of a blank line.
        itemHolder.title.setText(TextUtils.isEmpty(bean.getShopOwnerName()) ? "无" : bean.getShopOwnerName());
        // Same placeholder rule as the name, with the test written the other way round.
        itemHolder.address.setText(!TextUtils.isEmpty(bean.getAddress()) ? bean.getAddress() : "无");
        // No listener is set without a callback, so the callback has to be set before the list is
        // first bound.
        if (onManyShopClick != null){
            itemHolder.layout.setOnClickListener(view -> {
                int position1 = itemHolder.getLayoutPosition();
                onManyShopClick.onManyShopClick(itemHolder.layout,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnManyShopClick getOnManyShopClick() {
        return onManyShopClick;
    }

    public void setOnManyShopClick(OnManyShopClick onManyShopClick) {
        this.onManyShopClick = onManyShopClick;
    }

    class AdapterManyShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.address)
        TextView address;
        @Find(R.id.selectImg)
        ImageView selectImg;

        public AdapterManyShopHolder(View view) {
            super(view);
            ViewUtil.find(AdapterManyShopHolder.this, view);
        }
    }

    public interface OnManyShopClick {
        void onManyShopClick(View view, int position);
    }
}
