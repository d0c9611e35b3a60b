/*
 * Lists the users copied on an approval detail as round avatars with their real names, using one
 * item layout for every row. Tapping an avatar opens the company info screen for that user, so the
 * caller does not supply a click callback. The class is marked deprecated.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsFormal;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 描述：审批详情CC
 */
@Deprecated
public class AdapterFormalCC extends RecyclerHolderBaseAdapter {

    /**
     * getItemCount treats a null list as empty, and bindView reads this list by position.
     */
    private List<BeanDetailsFormal.DataBean.UserDtosBean> beanList;

    public AdapterFormalCC(Context context, List<BeanDetailsFormal.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterLeaveCCHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLeaveCCHolder myHolder = (AdapterLeaveCCHolder) holder;
        BeanDetailsFormal.DataBean.UserDtosBean bean = beanList.get(position);

        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), myHolder.cc_img);
        myHolder.cc_name.setText(bean.getRealName());

        // The click handler captures this row's bean, so it opens the screen for the user bound
        // here. The id is converted with String.valueOf and sent as the "userId" extra.
        myHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return this.beanList == null ? 0 : this.beanList.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_cc;
    }

    class AdapterLeaveCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterLeaveCCHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }

}
