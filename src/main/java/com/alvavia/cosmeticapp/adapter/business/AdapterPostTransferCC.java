/*
 * Shows the users attached to a post-transfer approval detail as rows of avatar and real name.
 * Tapping an avatar opens ActivityCompanyInfo for that user. The list from the constructor is kept
 * by reference. getItemCount counts it and bindView reads it by position. getLayout supplies
 * item_cc for every row, and newHolder wraps each row view in a holder whose two views are looked
 * up once.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPostTransfer;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

@Deprecated
public class AdapterPostTransferCC extends RecyclerHolderBaseAdapter {
    /**
     * May be null, in which case getItemCount reports zero and no rows are bound.
     */
    private List<BeanDetailsPostTransfer.DataBean.UserDtosBean> beanList;

    public AdapterPostTransferCC(Context context, List<BeanDetailsPostTransfer.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterLeaveCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLeaveCCHolder viewHolder = (AdapterLeaveCCHolder) holder;
        BeanDetailsPostTransfer.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.cc_img);
        viewHolder.cc_name.setText(bean.getRealName());
        // The listener captures this row's bean, and each bind replaces it, so a recycled holder
        // opens the user it now shows. The id is put in as a string under "userId"; a numeric id
        // 42, for example, is sent as "42".
        viewHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list rather than failing.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }

    class AdapterLeaveCCHolder extends RecyclerView.ViewHolder{
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterLeaveCCHolder(View itemView) {
            super(itemView);
            // The fields carry @Find view ids and are handed, with the row view, to ViewUtil.find
            // here, once per holder. bindView then uses cc_img and cc_name without further lookup.
            ViewUtil.find(this, itemView);
        }
    }
}
