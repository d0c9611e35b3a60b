/*
 * Shows visitor detail records, one row per BeanSeeVisitorsDetails item: name, phone, a yes/no
 * returning-visitor flag, details and a count. bindView reads the item at the bound position and
 * sets all five text views each time. Because of that, a recycled row never keeps text from the
 * visitor it showed before. A null list yields zero rows, so bindView is never reached with it.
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
import com.alvavia.cosmeticapp.bean.BeanSeeVisitorsDetails;

import java.util.List;

public class AdapterVisitorDetails extends RecyclerHolderBaseAdapter {
    private List<BeanSeeVisitorsDetails> list;

    public AdapterVisitorDetails(Context context, List<BeanSeeVisitorsDetails> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterVisitorDetailsHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterVisitorDetailsHolder hd = (AdapterVisitorDetailsHolder)holder;
        BeanSeeVisitorsDetails beanSeeVisitorsDetails = list.get(position);
        hd.item_name.setText(beanSeeVisitorsDetails.getName());
        hd.item_phone.setText(beanSeeVisitorsDetails.getPhone());
        // The boolean becomes one of two fixed labels, 是 (yes) for true and 否 (no) for false, so
        // the flag view is overwritten on every bind.
        if (beanSeeVisitorsDetails.isOld()) {
            hd.item_isOld.setText("是");
        }else{
            hd.item_isOld.setText("否");
        }
        hd.item_details.setText(beanSeeVisitorsDetails.getDetails());
        hd.item_num.setText(beanSeeVisitorsDetails.getNum());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_visitor_details;
    }

    private class AdapterVisitorDetailsHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_phone)
        TextView item_phone;
        @Find(R.id.item_isOld)
        TextView item_isOld;
        @Find(R.id.item_details)
        TextView item_details;
        @Find(R.id.item_num)
        TextView item_num;

        public AdapterVisitorDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
