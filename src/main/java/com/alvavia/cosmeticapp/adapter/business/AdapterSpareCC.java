/*
 * Shows carbon-copy users as avatar and real name, one item per UserDtosBean. Tapping an avatar
 * opens ActivityCompanyInfo for that user, passing the user id under the "userId" extra.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsSpare;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 抄送人列表recycleview的adapter
 */
@Deprecated
public class AdapterSpareCC extends RecyclerHolderBaseAdapter{

    /**
     * Held by reference; bindView and getItemCount read it directly.
     */
    private List<BeanDetailsSpare.DataBean.UserDtosBean> beanList;

    public AdapterSpareCC(Context context, List<BeanDetailsSpare.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterSpareCCHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int po) {
        AdapterSpareCCHolder adapterHolder = (AdapterSpareCCHolder) holder;
        BeanDetailsSpare.DataBean.UserDtosBean bean = beanList.get(po);
        GlideImgUtils.GlideImgUtils(getContext(),bean.getImg(),adapterHolder.cc_img);
        adapterHolder.cc_name.setText(bean.getRealName());

        // The listener captures this bind's bean, and the id goes out as a string, for example 42
        // becomes "42".
        adapterHolder.cc_img.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putString("userId",String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(),ActivityCompanyInfo.class).putExtras(bundle));
        });



    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public int getLayout(int po) {
        return R.layout.item_cc;
    }

    class  AdapterSpareCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterSpareCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }
}
