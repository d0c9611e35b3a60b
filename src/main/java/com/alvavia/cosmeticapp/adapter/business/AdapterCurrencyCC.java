/*
 * Shows the users attached to a currency approval detail as rows with an avatar and a name, each
 * built from the item_cc layout. The constructor keeps the given list. getItemCount reads its
 * size, and bindView fills one holder per position from it. Tapping an avatar opens
 * ActivityCompanyInfo for that row's user.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrency;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 日常审批抄送人
 */
@Deprecated
public class AdapterCurrencyCC extends RecyclerHolderBaseAdapter {
    /**
     * Kept by reference, not copied. A null list gives zero rows, but bindView assumes that any
     * position it is asked for exists in the list.
     */
    private List<BeanDetailsCurrency.DataBean.UserDtosBean> beanList;

    public AdapterCurrencyCC(Context context, List<BeanDetailsCurrency.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterLeaveCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterLeaveCCHolder adapterLeaveCCHolder = (AdapterLeaveCCHolder) holder;
        final BeanDetailsCurrency.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), adapterLeaveCCHolder.cc_img);
        adapterLeaveCCHolder.cc_name.setText(bean.getRealName());
        // The listener captures this row's bean, so a tap opens the user who was bound at that
        // moment. The id travels as a string under the "userId" extra.
        adapterLeaveCCHolder.cc_img.setOnClickListener(view -> {
           //进入详情
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks bindView for a row from it.
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterLeaveCCHolder extends RecyclerView.ViewHolder {
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterLeaveCCHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }
}
