/*
 * Shows the users attached to a demand approval detail as rows with an avatar and a name, using
 * the same item_cc layout as AdapterCurrencyCC. Data comes from the list passed to the
 * constructor. Each bound row also gets an avatar tap handler that starts ActivityCompanyInfo with
 * the user's id.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsDemand;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 需求审批抄送人
 */
@Deprecated
public class AdapterDemandCC extends RecyclerHolderBaseAdapter {
    /**
     * Kept by reference, and entries are read by index in bindView. The list must not shrink
     * without the adapter being notified.
     */
    private List<BeanDetailsDemand.DataBean.UserDtosBean> beanList;

    public AdapterDemandCC(Context context, List<BeanDetailsDemand.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDemandCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterDemandCCHolder adapterDemandCCHolder = (AdapterDemandCCHolder) holder;
        // Declared final so the click lambda below can capture the bean for this position.
        final BeanDetailsDemand.DataBean.UserDtosBean bean=beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), adapterDemandCCHolder.cc_img);
        adapterDemandCCHolder.cc_name.setText(bean.getRealName());
        adapterDemandCCHolder.cc_img.setOnClickListener(view -> {
            //进入详情
            Bundle bundle=new Bundle();
            // The id is turned into text with String.valueOf, so the started activity receives it
            // as a string extra under "userId".
            bundle.putString("userId",String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(),ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return beanList==null?0:beanList.size();
    }

    class AdapterDemandCCHolder extends RecyclerView.ViewHolder {
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterDemandCCHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }
}
