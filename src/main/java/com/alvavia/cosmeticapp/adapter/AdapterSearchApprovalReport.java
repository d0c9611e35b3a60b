/*
 * Shows customer report entries in a RecyclerView, one row per element of the list passed to the
 * constructor. The base adapter inflates the layout named by getLayout and wraps it with
 * newHolder. It then calls bindView to copy name, phone, gender, age, customer type, shop name and
 * relation from the element at that position into the row. An optional callback, registered with
 * setOnReportReturnClick, receives the row's layout view and that row's data bean when the row is
 * tapped.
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
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalReport;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

@Deprecated
public class AdapterSearchApprovalReport extends RecyclerHolderBaseAdapter {

    private OnReportReturnClick onReportReturnClick;
    /**
     * Holds the caller's list by reference, so items the caller adds or removes appear once the
     * RecyclerView is notified and rebinds.
     */
    private final List<BeanSearchApprovalReport.DataBean> list;

    public AdapterSearchApprovalReport(Context context, List<BeanSearchApprovalReport.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSearchApprovalHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterSearchApprovalHolder newHolder = (AdapterSearchApprovalHolder) holder;
        BeanSearchApprovalReport.DataBean bean = list.get(position);
        newHolder.item_tvName.setText(bean.getCustomerName());
        newHolder.item_tvPhone.setText(bean.getCustomerMobile());
        // A sex code of 1 picks the first fixed label; any other value, including 0 or an unknown
        // code, picks the second.
        newHolder.item_tvGender.setText(bean.getCustomerSex() == 1 ? "男" : "女");
        // The age is turned into a String first, because TextView.setText with a bare int treats
        // it as a string resource id.
        newHolder.item_tvAge.setText(String.valueOf(bean.getCustomerAge()));
        newHolder.item_tvIsOld.setText(bean.isIsOldCustumer() ? "老客户" : "新客户");
        newHolder.item_tvShopName.setText(bean.getShopOwnerName());
        newHolder.item_tvRelation.setText(bean.getRelation());
        // The callback is read at bind time, so rows bound before setOnReportReturnClick is called
        // get no listener until they are bound again. The lambda captures this row's bean rather
        // than its position.
        if (onReportReturnClick != null) {
            newHolder.item_layout.setOnClickListener(view -> {
                onReportReturnClick.onReportReturnClick(newHolder.item_layout, bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindView is never asked to index into it.
        return list == null ? 0 : list.size();
    }

    public void setOnReportReturnClick(OnReportReturnClick onReportReturnClick) {
        this.onReportReturnClick = onReportReturnClick;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_search_approval_user;
    }

    class AdapterSearchApprovalHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_tvGender)
        TextView item_tvGender;
        @Find(R.id.item_tvAge)
        TextView item_tvAge;
        @Find(R.id.item_tvName)
        TextView item_tvName;
        @Find(R.id.item_tvPhone)
        TextView item_tvPhone;
        @Find(R.id.item_tvIsOld)
        TextView item_tvIsOld;
        @Find(R.id.item_tvRelation)
        TextView item_tvRelation;
        @Find(R.id.item_tvShopName)
        TextView item_tvShopName;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;

        public AdapterSearchApprovalHolder(View itemView) {
            super(itemView);
            // The fields read in bindView carry @Find ids and are assigned nowhere else in this
            // class, so they depend on this call running before any bind.
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnReportReturnClick {
        void onReportReturnClick(View view, BeanSearchApprovalReport.DataBean dataBean);
    }
}
