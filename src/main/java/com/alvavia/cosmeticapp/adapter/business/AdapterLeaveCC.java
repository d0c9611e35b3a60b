/*
 * Binds leave-request CC users to RecyclerView rows showing an avatar and a real name. Tapping the
 * avatar opens ActivityCompanyInfo for that user. The class is marked @Deprecated.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsLeave;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * @description 请假抄送人
 **/
@Deprecated
public class AdapterLeaveCC extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference; a null list makes getItemCount return 0.
     */
    private List<BeanDetailsLeave.DataBean.UserDtosBean> beanList;

    public AdapterLeaveCC(Context context, List<BeanDetailsLeave.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int viewType) {
        // Single layout regardless of viewType.
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterLeaveCCHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLeaveCCHolder viewHolder = (AdapterLeaveCCHolder) holder;
        BeanDetailsLeave.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.cc_img);
        viewHolder.cc_name.setText(bean.getRealName());
        // Set on every bind with no callback to register; the handler captures this row's bean.
        viewHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is passed as a String extra under "userId", so a numeric id of 7 arrives as
            // "7".
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            // Launches ActivityCompanyInfo on the context given to the constructor, with the
            // bundle as its extras.
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterLeaveCCHolder extends RecyclerView.ViewHolder {
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterLeaveCCHolder(View itemView) {
            super(itemView);
            // The @Find fields used in bindView depend on this call running in the constructor.
            ViewUtil.find(this, itemView);
        }
    }
}
