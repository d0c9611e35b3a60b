/*
 * Lists candidate owners for a shop as "name-phone" rows and reports taps by position. It uses the
 * item_belong_shop layout and vertical centering. A listener is attached during bindView only when
 * setOnShopOwnerServiceIdClick was called first. Its holder has the same simple name as the holder
 * in the shop-owner relation adapter, but it is a separate inner class of this adapter.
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
import com.alvavia.cosmeticapp.bean.BeanShopOwnerServerInfo;

import java.util.List;

/**
 * 选择归属人
 */
public class AdapterShopOwnerServerId extends RecyclerHolderBaseAdapter {
    private List<BeanShopOwnerServerInfo.ServerShopInfoBean> list;
    private OnShopOwnerServiceIdClick onShopOwnerServiceIdClick;


    public AdapterShopOwnerServerId(Context context, List<BeanShopOwnerServerInfo.ServerShopInfoBean> list) {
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
        final BeanShopOwnerServerInfo.ServerShopInfoBean dataBean = list.get(position);
        // String concatenation joins the two fields with a dash. For example, name "A" and phone
        // "123" give "A-123", and a null field prints as "null".
        myHolder.text1.setText(dataBean.getName() + "-" + dataBean.getPhone());
        myHolder.text1.setGravity(Gravity.CENTER_VERTICAL);

        if (onShopOwnerServiceIdClick != null) {
            myHolder.text1.setOnClickListener(v -> {
                // The position is read at tap time from the holder, not from the bind-time
                // parameter, so it follows later moves in the list.
                int pos = myHolder.getLayoutPosition();    //获取位置
                onShopOwnerServiceIdClick.onShopOwnerServerIdClick(myHolder.text1, pos);
            });
        }
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_belong_shop;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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

    public void setOnShopOwnerServiceIdClick(AdapterShopOwnerServerId.OnShopOwnerServiceIdClick onShopOwnerServiceIdClick) {
        this.onShopOwnerServiceIdClick = onShopOwnerServiceIdClick;
    }

    public interface OnShopOwnerServiceIdClick {
        /**
         * The method name differs from the interface name, so implementers override
         * onShopOwnerServerIdClick.
         */
        void onShopOwnerServerIdClick(View view, int position);
    }
}
