/*
 * Lists bedding notes, each with a time, an author and content, for either a customer or a shop
 * owner, picking the source list from the type field. Both lists are given at construction, and
 * getItemCount and bindView each check type on every call, so both follow whichever list type
 * currently selects. Type 1 selects the customer list, and any other value, including the default
 * 0, selects the shop list.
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

//联系人   卧床备注
public class AdapterInfoBedding extends RecyclerHolderBaseAdapter {
    /**
     * 1 means customer notes; any other value means shop-owner notes.
     */
    private int type;
    private List<BeanShoperInfo.DataBean.BeddingsBean> shopBedding;   //店主
    private List<BeanCustomerInfo.DataBean.BeddingsBean> customerBedding; //客户

    public AdapterInfoBedding(Context context, List<BeanCustomerInfo.DataBean.BeddingsBean> customerBedding, List<BeanShoperInfo.DataBean.BeddingsBean> shopBedding) {
        super(context);
        this.customerBedding = customerBedding;
        this.shopBedding = shopBedding;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterInfoBeddingHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterInfoBeddingHolder myHolder = (AdapterInfoBeddingHolder) holder;
        // The two bean types are distinct, so each branch reads the same three fields through its
        // own getters.
        if (getType() == 1) {
            BeanCustomerInfo.DataBean.BeddingsBean bean = customerBedding.get(position);
            myHolder.item_time.setText(bean.getCreateTime());
            myHolder.item_content.setText(bean.getBeddingContent());
            myHolder.item_name.setText(bean.getCreateBy());
        } else {
            BeanShoperInfo.DataBean.BeddingsBean bean = shopBedding.get(position);
            myHolder.item_time.setText(bean.getCreateTime());
            myHolder.item_content.setText(bean.getBeddingContent());
            myHolder.item_name.setText(bean.getCreateBy());
        }

    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_remarks_and_bedding;
    }

    @Override
    public int getItemCount() {
        // Starting at 0 makes a null selected list count as empty; for example, type 1 with three
        // customer notes gives 3 even when the shop list is null.
        int itemCount = 0;
        if (getType() == 1) {
            itemCount = customerBedding != null ? customerBedding.size() : itemCount;
        } else {
            itemCount = shopBedding != null ? shopBedding.size() : itemCount;
        }
        return itemCount;
    }

    class AdapterInfoBeddingHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_content)
        TextView item_content;
        public AdapterInfoBeddingHolder(View view) {
            super(view);
            ViewUtil.find(this,view);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Switches which list both the count and the binding use; set it before the list is laid out
     * so both agree.
     */
    public void setType(int type) {
        this.type = type;
    }
}
