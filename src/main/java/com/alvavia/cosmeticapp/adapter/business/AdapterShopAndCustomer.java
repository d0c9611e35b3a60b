/*
 * Shows shop customers as a one-line list of real names, used when a customer has to be picked.
 * getLayout gives the same spinner_item layout for every row, newHolder wraps each row view in a
 * holder whose text view is bound from its @Find annotation, and bindView fills it in. A tap
 * reports the customer record itself, not a position. Only rows bound after setOnItemClick was
 * called get a listener.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanShopAndCustomer;

import java.util.List;

/**
 *
 * 选择客户专用
 */
public class AdapterShopAndCustomer extends RecyclerHolderBaseAdapter {
    private List<BeanShopAndCustomer.DataBean> list;
    private OnItemClick onItemClick;

    public AdapterShopAndCustomer(Context context, List<BeanShopAndCustomer.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterShopAndCustomerHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        final AdapterShopAndCustomerHolder myHolder = (AdapterShopAndCustomerHolder) holder;
        final BeanShopAndCustomer.DataBean dataBean = list.get(position);
        myHolder.text1.setText(dataBean.getRealName());

        if ((onItemClick) != null) {
            // The lambda captures the bean bound here, so the callback gets that record even if
            // the list changes later without a rebind.
            myHolder.text1.setOnClickListener(v -> onItemClick.onItemClick(myHolder.text1, dataBean));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.spinner_item;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class AdapterShopAndCustomerHolder extends RecyclerView.ViewHolder {

        @Find(R.id.text1)
        TextView text1;

        AdapterShopAndCustomerHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(View text1, BeanShopAndCustomer.DataBean data);
    }

}
