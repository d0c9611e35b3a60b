/*
 * Binds the copied-to users of a BeanDetailsAdd record the same way as AdapterAchievementCC. Each
 * item_cc row shows an avatar and a real name, and tapping the avatar opens ActivityCompanyInfo.
 * The list reference is stored as given, and a null list yields zero rows.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAdd;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
* @类 名： AdapterAddCC
* @描 述：抄送
*/
@Deprecated
public class AdapterAddCC extends RecyclerHolderBaseAdapter {

    private List<BeanDetailsAdd.DataBean.UserDtosBean> beanList;

    public AdapterAddCC(Context context, List<BeanDetailsAdd.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAddCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterAddCCHolder holder = (AdapterAddCCHolder) viewHolder;
        BeanDetailsAdd.DataBean.UserDtosBean bean = beanList.get(i);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.cc_img);//头像
        holder.cc_name.setText(bean.getRealName());//抄送人姓名
        // The lambda closes over this bind's bean, so after recycling a tap follows the newly
        // bound user and not the row's earlier one. Setting the listener on every bind overwrites
        // the previous one.
        holder.cc_img.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // String.valueOf turns the id into text, so the extra is a String under userId; an id
            // of 7 is sent as "7".
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterAddCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;

        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterAddCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }
}
