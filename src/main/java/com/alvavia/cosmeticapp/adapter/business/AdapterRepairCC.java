/*
 * Shows the users copied on a repair card as rows of avatar and name, and opens
 * ActivityCompanyInfo for the user whose avatar is tapped. The list passed to the constructor is
 * read directly on every bind and count. If the caller changes that list, it has to refresh the
 * adapter to show the change.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsRepairCard;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 维修抄送人适配器
 */
@Deprecated
public class AdapterRepairCC extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference, not copied; a null list gives zero rows.
     */
    private List<BeanDetailsRepairCard.DataBean.UserDtosBean> beanList;

    public AdapterRepairCC(Context context, List<BeanDetailsRepairCard.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int viewType) {
        // Every row uses this one layout, whatever viewType is.
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterRepairCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {

        AdapterRepairCCHolder adapterRepairCCHolder = (AdapterRepairCCHolder) holder;
        BeanDetailsRepairCard.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), adapterRepairCCHolder.cc_img);
        adapterRepairCCHolder.cc_name.setText(bean.getRealName());
        // Only the avatar reacts to taps, not the name. The bean captured here is the one bound at
        // this position, and its userId goes to the activity as a string under the "userId" extra.
        adapterRepairCCHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterRepairCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;

        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterRepairCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
