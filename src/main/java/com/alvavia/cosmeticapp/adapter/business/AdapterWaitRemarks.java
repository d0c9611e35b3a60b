/*
 * Shows each designer remark for one task as a row with its creation time, content and designer
 * name. All three strings are placed in the row exactly as the bean returns them.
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

public class AdapterWaitRemarks extends RecyclerHolderBaseAdapter {

    /**
     * Shared with the parent task's bean. A null list yields no rows.
     */
    private List<BeanWaitClients.DataBean.ListBean.DesignerRemarksBean> list;

    public AdapterWaitRemarks(Context context, List<BeanWaitClients.DataBean.ListBean.DesignerRemarksBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int type) {
        // Uses the item_remarks_and_bedding layout, so the holder's three ids must exist in it.
        return R.layout.item_remarks_and_bedding;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWaitRemarksHolder(view);
    }

    class AdapterWaitRemarksHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_content)
        TextView item_content;
        @Find(R.id.item_name)
        TextView item_name;

        public AdapterWaitRemarksHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        AdapterWaitRemarksHolder remarksHolder = (AdapterWaitRemarksHolder) holder;
        BeanWaitClients.DataBean.ListBean.DesignerRemarksBean remarksBean = list.get(position);
        // The time string is shown without the getTimeSub formatting that the other adapters
        // apply.
        remarksHolder.item_time.setText(remarksBean.getCreateTime());
        remarksHolder.item_content.setText(remarksBean.getBeddingContent());
        remarksHolder.item_name.setText(remarksBean.getDesignerName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
