/*
 * Lists designer remarks from one of two sources, customer info or shop info. The int "type" picks
 * the source. bindView and getItemCount both branch on the same test, getType() == 1, so the row
 * count and the rows bound always come from one list. Both bean types expose the same three
 * getters, and each fills the same time, content and name views.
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
import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;

import java.util.List;

public class AdapterInfoRemarks extends RecyclerHolderBaseAdapter {

    /**
     * Defaults to 0, so the shop list is used until setType(1) is called.
     */
    private int type;
    /**
     * Read only when type is 1; may be null, which counts as zero rows.
     */
    private List<BeanCustomerInfo.DataBean.DesignerRemarksBean> customerRemarks;
    /**
     * Read for every type other than 1; may be null, which counts as zero rows.
     */
    private List<BeanShoperInfo.DataBean.DesignerRemarksBean> shopRemarks;

    public AdapterInfoRemarks(Context context, List<BeanCustomerInfo.DataBean.DesignerRemarksBean> customerRemarks, List<BeanShoperInfo.DataBean.DesignerRemarksBean> shopRemarks) {
        super(context);
        this.customerRemarks = customerRemarks;
        this.shopRemarks = shopRemarks;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_remarks_and_bedding;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterInfoRemarksHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterInfoRemarksHolder where = (AdapterInfoRemarksHolder) holder;
        // Must match the branch in getItemCount, or position could fall outside the list being
        // read.
        if (getType() == 1) {
            BeanCustomerInfo.DataBean.DesignerRemarksBean bean = customerRemarks.get(position);
            where.item_time.setText(bean.getCreateTime());
            where.item_content.setText(bean.getBeddingContent());
            where.item_name.setText(bean.getDesignerName());
        } else {
            BeanShoperInfo.DataBean.DesignerRemarksBean bean = shopRemarks.get(position);
            where.item_time.setText(bean.getCreateTime());
            where.item_content.setText(bean.getBeddingContent());
            where.item_name.setText(bean.getDesignerName());
        }
    }

    @Override
    public int getItemCount() {
        // A change of type is seen only when the RecyclerView next asks for the count, so callers
        // should notify the adapter after setType.
        return getType() == 1 ? (customerRemarks == null ? 0 : customerRemarks.size()) : (shopRemarks == null ? 0 : shopRemarks.size());
    }

    class AdapterInfoRemarksHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_content)
        TextView item_content;
        @Find(R.id.item_name)
        TextView item_name;

        public AdapterInfoRemarksHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Any value other than 1 selects the shop remarks.
     */
    public void setType(int type) {
        this.type = type;
    }
}
