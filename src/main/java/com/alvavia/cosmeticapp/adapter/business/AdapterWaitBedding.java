/*
 * Lists the bedding entries attached to a waiting-client record. Each row shows the entry's
 * creation time and content exactly as the bean returns them, using the shared remarks-and-bedding
 * row layout. A null list counts as empty.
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

import java.util.List;

public class AdapterWaitBedding extends RecyclerHolderBaseAdapter {
    private List<BeanWaitClients.DataBean.ListBean.BeddingsBean> list;

    public AdapterWaitBedding(Context context,List<BeanWaitClients.DataBean.ListBean.BeddingsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterWaitBeddingHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterWaitBeddingHolder hd = (AdapterWaitBeddingHolder)holder;
        BeanWaitClients.DataBean.ListBean.BeddingsBean bedding = list.get(position);
        // The creation time is shown as the raw value from the bean, unlike the return-visit
        // adapter, which passes its time through StringUtils.getTimeSub.
        hd.item_time.setText(bedding.getCreateTime());
        hd.item_content.setText(bedding.getBeddingContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_remarks_and_bedding;
    }

    /**
     * Inner (non-static) holder with two text fields, both overwritten on every bind.
     */
    class AdapterWaitBeddingHolder extends RecyclerView.ViewHolder{
        @Find(R.id.item_time) TextView item_time;
        @Find(R.id.item_content) TextView item_content;

        public AdapterWaitBeddingHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
