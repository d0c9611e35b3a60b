/*
 * Shows the users from a travel details bean as rows, each with an avatar and a real name. Tapping
 * an avatar opens ActivityCompanyInfo for that user. The class is marked @Deprecated.
 * AdapterUniversalCC fills the same item_cc layout from a general bean.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsTravel;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

@Deprecated
public class AdapterTravelCC extends RecyclerHolderBaseAdapter {

    /**
     * Stored as passed, not copied; rows read it by position.
     */
    private List<BeanDetailsTravel.DataBean.UserDtosBean> beanList;  //全部数据源

    public AdapterTravelCC(Context context, List<BeanDetailsTravel.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTravelCCHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterTravelCCHolder holder = (AdapterTravelCCHolder) viewHolder;
        BeanDetailsTravel.DataBean.UserDtosBean listBean = beanList.get(position);

        // Passes the user's image value to GlideImgUtils with cc_img as the target view.
        GlideImgUtils.GlideImgUtils(getContext(), listBean.getImg(), holder.cc_img);
        holder.cc_name.setText(listBean.getRealName());

        // The user id is sent as a String under "userId" in a Bundle, so user id 42 arrives as
        // "42". Only the avatar is clickable, not the name.
        holder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(listBean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));

        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanList == null ? 0 : beanList.size();
    }


    class AdapterTravelCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;

        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterTravelCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }
    }
}
