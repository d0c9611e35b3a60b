/*
 * Shows one row per shop owner from the task's shop details, copying name, phone, gender, shop
 * creation time, shop name, address and signing text into fixed text views. Rows have no click
 * handling. Each bind reads the list by position, and a null list gives zero rows.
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
import com.alvavia.cosmeticapp.bean.BeanTaskShopDetails;

import java.util.List;

public class AdapterTaskShopDetails extends RecyclerHolderBaseAdapter {

    /**
     * Stored as passed, not copied; after changing its contents, notify the adapter.
     */
    private List<BeanTaskShopDetails.DataBean.ShopOwnerListBean> list;  //全部数据源

    public AdapterTaskShopDetails(Context context, List<BeanTaskShopDetails.DataBean.ShopOwnerListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_task_shop_details;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTaskShopDetailsHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterTaskShopDetailsHolder holder = (AdapterTaskShopDetailsHolder) viewHolder;

        BeanTaskShopDetails.DataBean.ShopOwnerListBean beanData = list.get(position);

        holder.name.setText(beanData.getName());
        holder.phone.setText(beanData.getPhone());
        // Sex 0 shows the character for male. Any other value, not only 1, shows the character for
        // female.
        holder.gender.setText(beanData.getSex() == 0 ? "男" : "女");
        holder.shopCreateTime.setText(beanData.getShopCreateTime());
        holder.shopName.setText(beanData.getShopName());
        holder.address.setText(beanData.getShopAddress());
        holder.signing.setText(beanData.getSigning());
    }

    @Override
    public int getItemCount() {
        // The count is null-safe, but bindView indexes the list directly.
        return list == null ? 0 : list.size();
    }


    class AdapterTaskShopDetailsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.name)
        TextView name;

        @Find(R.id.phone)
        TextView phone;

        @Find(R.id.gender)
        TextView gender;

        @Find(R.id.shopCreateTime)
        TextView shopCreateTime;

        @Find(R.id.shopName)
        TextView shopName;

        @Find(R.id.address)
        TextView address;

        @Find(R.id.signing)
        TextView signing;


        public AdapterTaskShopDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
