/*
 * Shows return-visit records in a RecyclerView, one row per BeanWaitClients list entry, using the
 * wait-clients child row layout. The constructor keeps the caller's list, and getItemCount treats
 * a null list as empty, so bindView only runs for valid indexes. bindView copies the update time,
 * code name, details text and main user's real name into the holder and hides the row's nested
 * image list.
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
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.List;

public class AdapterUserReturnVisit extends RecyclerHolderBaseAdapter {
    /**
     * Held by reference, not copied; changes the caller makes show up only once the RecyclerView
     * is told the data changed.
     */
    private List<BeanWaitClients.DataBean.ListBean> list;

    public AdapterUserReturnVisit(Context context, List<BeanWaitClients.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterWaitClientsChildHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterWaitClientsChildHolder hd = (AdapterWaitClientsChildHolder)holder;
        BeanWaitClients.DataBean.ListBean bean = list.get(position);
        // The date text is whatever StringUtils.getTimeSub returns for the update time, not the
        // raw value.
        hd.date.setText(StringUtils.getTimeSub(bean.getUpdateTime()));
        hd.type.setText(bean.getCodeName());
        hd.explain.setText("说明："+bean.getDetailsText());
        // A record without a main user shows the placeholder 无 instead of calling getRealname on
        // null.
        hd.name.setText(bean.getMainUser() == null ? "无" : bean.getMainUser().getRealname());
        // The shared row layout has an image list that this adapter never fills, so it is hidden
        // on every bind, recycled rows included.
        hd.imgRecycler.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_wait_clients_child;
    }

    static class AdapterWaitClientsChildHolder extends RecyclerView.ViewHolder{
        @Find(R.id.type) TextView type;
        @Find(R.id.date) TextView date;
        @Find(R.id.explain) TextView explain;
        @Find(R.id.name) TextView name;
        @Find(R.id.imgRecycler) RecyclerView imgRecycler;

        public AdapterWaitClientsChildHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
