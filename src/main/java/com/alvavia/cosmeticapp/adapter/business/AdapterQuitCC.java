/*
 * Shows the users attached to a resignation approval detail, each as an avatar and a real name. A
 * tap on the avatar opens ActivityCompanyInfo for that user. The list is held as passed to the
 * constructor, counted by getItemCount and read by position in bindView. Every row uses the
 * item_cc layout, resolved through the holder newHolder creates.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsQuit;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

@Deprecated
public class AdapterQuitCC extends RecyclerHolderBaseAdapter {
    /**
     * Null is accepted and shows as an empty list.
     */
    private List<BeanDetailsQuit.DataBean.UserDtosBean> beanList;

    public AdapterQuitCC(Context context, List<BeanDetailsQuit.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterQuitCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterQuitCCHolder viewHolder = (AdapterQuitCCHolder) holder;
        BeanDetailsQuit.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.cc_img);
        viewHolder.cc_name.setText(bean.getRealName());
        // The listener holds this bean, so each bind points a reused holder at the user it
        // currently shows. The user id is sent as text under "userId"; String.valueOf turns, for
        // example, 7 into "7".
        viewHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindView is never reached for it.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }

    class AdapterQuitCCHolder extends RecyclerView.ViewHolder{
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterQuitCCHolder(View itemView) {
            super(itemView);
            // The holder's @Find fields are linked to the row view by ViewUtil.find once, before
            // any bind uses them.
            ViewUtil.find(this, itemView);
        }
    }
}
