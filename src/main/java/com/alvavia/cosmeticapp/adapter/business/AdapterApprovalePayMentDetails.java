/*
 * Lists the detail entries of a payment record, one row per model bean, with no click handling.
 * bindView writes a 1-based label, the amount with its unit, the payment time, cause, payee, bank
 * account and bank of deposit into seven text views. The holder finds those views once through
 * @Find, and getLayout names the row layout they come from.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPayMent;

import java.util.List;

/**
 * describe：付款明细
 */
public class AdapterApprovalePayMentDetails extends RecyclerHolderBaseAdapter {
    /**
     * Read by position in bindView; null counts as zero rows.
     */
    private List<BeanDetailsPayMent.DataBean.ModelBean> list;

    public AdapterApprovalePayMentDetails(Context context, List<BeanDetailsPayMent.DataBean.ModelBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalePayMentDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovalePayMentDetailsHolder viewHolder = (AdapterApprovalePayMentDetailsHolder) holder;
        BeanDetailsPayMent.DataBean.ModelBean bean = list.get(position);
        // Labels start at one, so the first bean shows 明细1.
        viewHolder.item_num.setText("明细" + (position + 1));
        // Concatenation appends the unit, so a money value of 300 shows as 300元.
        viewHolder.item_tvPrice.setText(bean.getMoney() + "元");
        viewHolder.item_tvDate.setText(bean.getPayTime());
        viewHolder.item_etReason.setText(bean.getCause());
        viewHolder.item_etCompany.setText(bean.getPayee());
        viewHolder.item_etBankNum.setText(bean.getBankAccount());
        viewHolder.item_etBankAddress.setText(bean.getBankDeposit());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The item_et fields are plain TextViews here and only receive text; nothing in this adapter
     * reads them back.
     */
    class AdapterApprovalePayMentDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_tvDate)
        TextView item_tvDate;
        @Find(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Find(R.id.item_etReason)
        TextView item_etReason;
        @Find(R.id.item_etCompany)
        TextView item_etCompany;
        @Find(R.id.item_etBankNum)
        TextView item_etBankNum;
        @Find(R.id.item_etBankAddress)
        TextView item_etBankAddress;


        public AdapterApprovalePayMentDetailsHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_payment_details;
    }
}
