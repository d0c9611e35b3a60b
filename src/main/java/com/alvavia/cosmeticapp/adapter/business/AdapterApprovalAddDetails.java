/*
 * Binds one card per customer of an approval request and shows that customer's details as labelled
 * text. The adapter keeps the caller's list and reports its size as the item count. For each
 * position, bindView reads the customer at that position and writes each field into the matching
 * TextView of the holder. Every row uses the same layout, and each holder's views come from the
 * @Find annotations when it is built.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAdd;

import java.util.List;

public class AdapterApprovalAddDetails extends RecyclerHolderBaseAdapter {
    /**
     * A null list gives zero rows through getItemCount, and bindView reads from this list on every
     * bind.
     */
    private List<BeanDetailsAdd.DataBean.CustomersBean> list;

    public AdapterApprovalAddDetails(Context context, List<BeanDetailsAdd.DataBean.CustomersBean> list) {
        super(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalAddDetailsHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterApprovalAddDetailsHolder holder= (AdapterApprovalAddDetailsHolder) viewHolder;
        final BeanDetailsAdd.DataBean.CustomersBean customersBean=list.get(i);

        // The guest number is 1-based: position 0 shows as guest 1, and position 2 shows as guest
        // 3.
        holder.item_guestNum.setText(String.format("客人%s详情",i+1));
        holder.item_tvName.setText(customersBean.getCustomerName());
        holder.item_tvPhone.setText(customersBean.getPhone());
        // A gender code of 1 shows the male label, and any other value, including 0, shows the
        // female label.
        holder.item_tvGender.setText(customersBean.getGender()==1?"男":"女");
        // The age goes in through %s, followed by the years suffix, so an age of 30 shows as 30
        // plus that suffix.
        holder.item_tvAge.setText(String.format("%s岁",customersBean.getAge()));
        holder.item_tvIsOld.setText(customersBean.isHasOldCustomer()?"老客户":"新客户");
        holder.item_tvShopName.setText(customersBean.getShopOwnerName());
        // Optional fields show the "none" label when their value is null or empty, because
        // TextUtils.isEmpty checks both; the department, contact, remark and designer fields below
        // follow the same rule.
        holder.item_tvBossMobile.setText(TextUtils.isEmpty(customersBean.getBossMobile())?"无":customersBean.getBossMobile());
        holder.item_tvOwnerDeptName.setText(TextUtils.isEmpty(customersBean.getOwnerUserDeptName())?"无":customersBean.getOwnerUserDeptName());
        // Relation, project content, department and time are shown as received, with no fallback
        // for empty values.
        holder.item_tvRelation.setText(customersBean.getRelation());
        holder.item_tvProjectContent.setText(customersBean.getProjectContent());
        holder.item_tvDeptName.setText(customersBean.getDeptName());
        holder.item_tvTime.setText(customersBean.getSubTime());
        holder.item_tvUrgentName.setText(TextUtils.isEmpty(customersBean.getOtherName())?"无":customersBean.getOtherName());
        holder.item_tvUrgentPhone.setText(TextUtils.isEmpty(customersBean.getOtherPhone())?"无":customersBean.getOtherPhone());
        // The shareholder flag maps true to yes and false to no.
        holder.item_tvOwnerShareholder.setText(customersBean.isHasStoreShareholder()?"是":"否");
        holder.item_tvRemark.setText(TextUtils.isEmpty(customersBean.getRemark())?"无":customersBean.getRemark());
        holder.item_tvDesigner.setText(!TextUtils.isEmpty(customersBean.getAppointDesigner())?customersBean.getAppointDesigner():"无");
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_approval_add_details;
    }

    class AdapterApprovalAddDetailsHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_guestNum)
        TextView item_guestNum;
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
        @Find(R.id.item_tvBossMobile)
        TextView item_tvBossMobile;
        @Find(R.id.item_tvOwnerDeptName)
        TextView item_tvOwnerDeptName;
        @Find(R.id.item_tvRelation)
        TextView item_tvRelation;
        @Find(R.id.item_tvProjectContent)
        TextView item_tvProjectContent;
        @Find(R.id.item_tvDeptName)
        TextView item_tvDeptName;
        @Find(R.id.item_tvTime)
        TextView item_tvTime;
        @Find(R.id.item_tvUrgentName)
        TextView item_tvUrgentName;
        @Find(R.id.item_tvUrgentPhone)
        TextView item_tvUrgentPhone;
        @Find(R.id.item_tvOwnerShareholder)
        TextView item_tvOwnerShareholder;
        @Find(R.id.item_tvRemark)
        TextView item_tvRemark;
        @Find(R.id.item_tvDesigner)
        TextView item_tvDesigner;

        public AdapterApprovalAddDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
