/*
 * Lists customers with a selection icon and their real name, with no click handling of its own.
 * The mark follows each bean's isSelected flag. To toggle a customer, something else must change
 * that flag and notify the adapter so the row is rebound.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImCustomerPageList;

import java.util.List;

public class AdapterRestaurantUsers extends RecyclerHolderBaseAdapter {
    private List<BeanImCustomerPageList.DataBean.ListBean> beanList;

    public AdapterRestaurantUsers(Context context, List<BeanImCustomerPageList.DataBean.ListBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterRestaurantUsersHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_restaurant_users;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterRestaurantUsersHolder itemHolder = (AdapterRestaurantUsersHolder) holder;
        BeanImCustomerPageList.DataBean.ListBean bean = beanList.get(position);
        // Uses the same two switch icons as the shop picker: the selected mark when the bean is
        // flagged, the plain mark otherwise.
        itemHolder.img.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        itemHolder.title.setText(bean.getRealName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterRestaurantUsersHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;

        public AdapterRestaurantUsersHolder(View view) {
            super(view);
            ViewUtil.find(AdapterRestaurantUsersHolder.this, view);
        }
    }
}
