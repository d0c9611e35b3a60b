/*
 * Shows a row of carbon-copy recipients for a payment detail, each as an avatar and a real name.
 * The base adapter inflates item_cc through getLayout, builds holders in newHolder and fills them
 * in bindView. Tapping an avatar opens ActivityCompanyInfo for that user, so this adapter starts
 * screens itself instead of reporting to a callback.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPayMent;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 抄送人
 */
@Deprecated
public class AdapterPayMentCC extends RecyclerHolderBaseAdapter {

    /**
     * Caller-owned recipient list; null is shown as no rows.
     */
    private List<BeanDetailsPayMent.DataBean.UserDtosBean> beanList;


    public AdapterPayMentCC(Context context, List<BeanDetailsPayMent.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterPayMentCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        final AdapterPayMentCCHolder holder = (AdapterPayMentCCHolder) viewHolder;
        final BeanDetailsPayMent.DataBean.UserDtosBean bean = beanList.get(position);
        // The avatar URL is handed to the project's image helper together with the target view.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.cc_img);
        holder.cc_name.setText(bean.getRealName());
        // The lambda captures this bind's bean, so a tap opens the user shown when the row was
        // last bound.
        holder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The user id is sent as a string under the key userId, so the receiving screen must
            // read it with getString.
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });

    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();

    }


    class AdapterPayMentCCHolder extends RecyclerView.ViewHolder {
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterPayMentCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }

    }


}
