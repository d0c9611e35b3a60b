/*
 * Groups a waiting client's uploaded photos by upload batch: each row shows the batch's upload
 * time and a nested RecyclerView of its images. On each bind it builds a new
 * AdapterWaitClientDetailsItem over that batch's image list and sets it on the row's inner list.
 * This replaces any adapter a recycled row still held. Marked @Deprecated.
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
import com.alvavia.cosmeticapp.bean.BeanWaitClient;

import java.util.List;

@Deprecated
public class AdapterWaitClientDetails extends RecyclerHolderBaseAdapter {
    private List<BeanWaitClient.DataBean.ListBean.ImgUrlsBean> list;

    public AdapterWaitClientDetails(Context context, List<BeanWaitClient.DataBean.ListBean.ImgUrlsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterWaitClientDetailsHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterWaitClientDetailsHolder hd = (AdapterWaitClientDetailsHolder)holder;
        BeanWaitClient.DataBean.ListBean.ImgUrlsBean bean = list.get(position);
        // The label 上传时间 means upload time and is followed by the batch's time value as returned.
        hd.time.setText("上传时间："+ bean.getImgTime());
        // A new inner adapter is created on every bind, so a row shown again gets a fresh adapter
        // rather than reusing the one from its last batch.
        AdapterWaitClientDetailsItem item = new AdapterWaitClientDetailsItem(getContext(),bean.getImgData());
        hd.recycler.setAdapter(item);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_wait_client_details;
    }

    private class AdapterWaitClientDetailsHolder extends RecyclerView.ViewHolder{
        @Find(R.id.time) TextView time;
        @Find(R.id.recycler) RecyclerView recycler;

        public AdapterWaitClientDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
