/*
 * Shows a list of title and value pairs, one row each, from BeanHistoryIntegralDetails items. Each
 * row puts the title in one text view and the value in another, with a placeholder when the value
 * is missing.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryIntegralDetails;

import java.util.List;

public class AdapterIntegralDetails extends RecyclerHolderBaseAdapter {
    private final List<BeanHistoryIntegralDetails> list;

    public AdapterIntegralDetails(Context context, List<BeanHistoryIntegralDetails> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.dialog_integral_details_item;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterIntegralDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterIntegralDetailsHolder holder1 = (AdapterIntegralDetailsHolder) holder;
        BeanHistoryIntegralDetails beanHistoryIntegralDetails = list.get(position);
        holder1.name.setText(beanHistoryIntegralDetails.getTitle());
        // TextUtils.isEmpty covers both null and "", so either case shows 无 instead of a blank.
        holder1.val.setText(TextUtils.isEmpty(beanHistoryIntegralDetails.getValue()) ? "无" : beanHistoryIntegralDetails.getValue());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its fields are filled by
     * ViewUtil.find in the constructor before bindView reads them.
     */
    static class AdapterIntegralDetailsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.name)
        TextView name;
        @Find(R.id.val)
        TextView val;

        AdapterIntegralDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
