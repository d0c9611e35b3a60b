/*
 * Binds the follow-up record rows nested inside one pending client-visit task. Each row shows a
 * formatted time, title, explanation and staff name, plus an optional image grid. Tapping an image
 * opens ActivityLookListPhoto with the full image list and the tapped index.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookListPhoto;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class AdapterWaitClientsChild extends RecyclerHolderBaseAdapter {

    /**
     * The record list comes from the parent row's bean and is shared with it. A null list shows
     * zero rows.
     */
    private List<BeanWaitClients.DataBean.ListBean.DetailsBean> list;

    public AdapterWaitClientsChild(Context context, List<BeanWaitClients.DataBean.ListBean.DetailsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int type) {
        return R.layout.item_wait_clients_child;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWaitClientsChildHolder(view);
    }

    static class AdapterWaitClientsChildHolder extends RecyclerView.ViewHolder {
        @Find(R.id.date)
        TextView date;

        @Find(R.id.type)
        TextView type;

        @Find(R.id.explain)
        TextView explain;

        @Find(R.id.name)
        TextView name;

        @Find(R.id.imgRecycler)
        RecyclerView imgRecycler;

        public AdapterWaitClientsChildHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        AdapterWaitClientsChildHolder adapterWaitClientsChildHolder = (AdapterWaitClientsChildHolder) holder;
        BeanWaitClients.DataBean.ListBean.DetailsBean detailsBean = list.get(position);
        adapterWaitClientsChildHolder.date.setText(StringUtils.getTimeSub(detailsBean.getDetailTime()));
        adapterWaitClientsChildHolder.type.setText(detailsBean.getDetailTitle());
        adapterWaitClientsChildHolder.explain.setText("说明：" + detailsBean.getDetailText());
        // A null staff record shows "无" instead of throwing.
        adapterWaitClientsChildHolder.name.setText(detailsBean.getHistoryStaff() == null ? "无" : detailsBean.getHistoryStaff().getRealname());//殿后跟进人姓名

        // The grid is hidden when the file list is null or empty. An adapter is attached only in
        // the non-empty case below.
        adapterWaitClientsChildHolder.imgRecycler.setVisibility(detailsBean.getFiles() == null ? View.GONE : detailsBean.getFiles().size() == 0 ? View.GONE : View.VISIBLE);
        if (detailsBean.getFiles() != null && detailsBean.getFiles().size() != 0) {
            // A new image adapter is built on each bind, and the number 3 is passed through
            // unchanged.
            AdapterImgList imgList = new AdapterImgList(getContext(), detailsBean.getFiles(), 3);
            imgList.setOnImgClick((view, position1) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position1);
                // The file list is cast to Serializable, so its runtime class must implement
                // Serializable or the cast throws ClassCastException. The lambda captures this
                // bind's bean, so the extras always carry the tapped row's own files.
                bundle.putSerializable("list", (Serializable) detailsBean.getFiles());
                // The activity is started from the adapter's context, with the tapped index under
                // "position" and the list under "list".
                getContext().startActivity(new Intent(getContext(), ActivityLookListPhoto.class).putExtras(bundle));
            });
            adapterWaitClientsChildHolder.imgRecycler.setAdapter(imgList);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
