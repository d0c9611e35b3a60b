/*
 * Shows the people copied on an evaluation approval, one row per user with an avatar and a real
 * name. Avatars load through GlideImgUtils, and tapping one opens ActivityCompanyInfo with the
 * user's id in a Bundle under "userId". It exposes no listener; navigation is started directly
 * from the adapter's context.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsEstimate;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 审批详情评估 -- 抄送
 */
@Deprecated
public class AdapterEstimateCC extends RecyclerHolderBaseAdapter {

    /**
     * Users copied on the approval; each row reads its bean by position.
     */
    private List<BeanDetailsEstimate.DataBean.UserDtosBean> beanList;

    public AdapterEstimateCC(Context context, List<BeanDetailsEstimate.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterEstimateCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterEstimateCCHolder ccHolder = (AdapterEstimateCCHolder) holder;
        BeanDetailsEstimate.DataBean.UserDtosBean bean = beanList.get(position);
        // The avatar comes from the bean's image path; the name text comes from its real name.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), ccHolder.cc_img);
        ccHolder.cc_name.setText(bean.getRealName());
        // The bean captured at bind is used at tap time, so the id sent is that of the user this
        // row displays.
        ccHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is sent as a String, e.g. a user id of 42 becomes "42" under the "userId"
            // key.
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class)
                    .putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no copied users and gives zero rows.
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterEstimateCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_name)
        TextView cc_name;
        @Find(R.id.cc_img)
        CircleImageView cc_img;

        public AdapterEstimateCCHolder(View itemView) {
            super(itemView);
            // Binds the name and avatar views once per holder before bindView fills them.
            ViewUtil.find(this, itemView);
        }
    }
}
