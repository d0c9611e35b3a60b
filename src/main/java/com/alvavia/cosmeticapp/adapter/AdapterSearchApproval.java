/*
 * Lists customers found by an approval search, one card per result showing name, phone, gender,
 * age, new or returning status, shop and follower. A card tap hands the bean itself, captured when
 * the row was bound, to OnReturnClick, so the receiver gets the data rather than a position. The
 * list reference is final, so the adapter always reads the same list object even if its contents
 * change.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalUser;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterSearchApproval extends RecyclerHolderBaseAdapter {
    private OnReturnClick onReturnClick;
    private final List<BeanSearchApprovalUser.DataBean.ListBean> list;

    public AdapterSearchApproval(Context context, List<BeanSearchApprovalUser.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSearchApprovalHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_search_approval_user;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterSearchApprovalHolder itemHolder = (AdapterSearchApprovalHolder) holder;
        BeanSearchApprovalUser.DataBean.ListBean bean = list.get(position);
        itemHolder.item_tvName.setText(bean.getCustomerName());// 客户名字
        itemHolder.item_tvPhone.setText(bean.getMobile());//客户电话
        // Gender 1 shows 男 (male), and every other value shows 女 (female).
        itemHolder.item_tvGender.setText(bean.getGender() == 1 ? "男" : "女");// 客户性别
        // Wrapped in String.valueOf so the age is shown as text and not taken as a resource id.
        itemHolder.item_tvAge.setText(String.valueOf(bean.getAge()));// 客户年龄
        // true shows 老客户 (returning customer) and false shows 新客户 (new customer).
        itemHolder.item_tvIsOld.setText(bean.isHasOldCustomer() ? "老客户" : "新客户");// 是否老客户
        itemHolder.item_tvShopName.setText(bean.getShopOwnerName());// 所属门店
        itemHolder.item_tvRelation.setText(bean.getRelation());// 跟单人
        // The listener is set only if a callback exists at bind time. Because it carries the bean,
        // shifts in the list after binding do not change which customer is reported.
        if (onReturnClick!=null)itemHolder.item_layout.setOnClickListener(view -> onReturnClick.onReturnClick(itemHolder.item_layout,bean));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnReturnClick getOnReturnClick() {
        return onReturnClick;
    }

    public void setOnReturnClick(OnReturnClick onReturnClick) {
        this.onReturnClick = onReturnClick;
    }

    class AdapterSearchApprovalHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_tvName)
        TextView item_tvName;
        @Find(R.id.item_tvPhone)
        TextView item_tvPhone;
        @Find(R.id.item_tvGender)
        TextView item_tvGender;
        @Find(R.id.item_tvAge)
        TextView item_tvAge;
        @Find(R.id.item_tvIsOld)
        TextView item_tvIsOld;
        @Find(R.id.item_tvShopName)
        TextView item_tvShopName;
        @Find(R.id.item_tvRelation)
        TextView item_tvRelation;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;

        public AdapterSearchApprovalHolder(View view) {
            super(view);
            ViewUtil.find(AdapterSearchApprovalHolder.this, view);
        }
    }

    /**
     * Receives the tapped card view and that card's customer bean.
     */
    public interface OnReturnClick{
        void onReturnClick(View view,BeanSearchApprovalUser.DataBean.ListBean item);
    }
}
