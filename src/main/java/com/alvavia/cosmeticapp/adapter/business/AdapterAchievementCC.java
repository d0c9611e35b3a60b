/*
 * Shows the copied-to users (抄送) of an achievement approval as item_cc rows, each with an avatar
 * and a real name. Tapping an avatar opens ActivityCompanyInfo for that user. The UserDtosBean
 * list is kept by reference, and a null list gives zero rows. The holder's two views are filled by
 * ViewUtil.find from their @Find ids.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAchievement;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
* @类 名： AdapterAchievementCC
* @描 述：抄送
*/
@Deprecated
public class AdapterAchievementCC extends RecyclerHolderBaseAdapter {

    private List<BeanDetailsAchievement.DataBean.UserDtosBean> beanList;

    public AdapterAchievementCC(Context context, List<BeanDetailsAchievement.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAchievementCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterAchievementCCHolder holder = (AdapterAchievementCCHolder) viewHolder;
        BeanDetailsAchievement.DataBean.UserDtosBean bean = beanList.get(i);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.cc_img);//头像
        holder.cc_name.setText(bean.getRealName());//抄送人姓名
        // Each bind sets a new listener that replaces the old one and captures this bind's bean,
        // so a recycled row opens the user it currently shows.
        holder.cc_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The user id goes into the Bundle as a String under the key userId, so an id of
                // 42 is sent as "42" and the receiving activity has to read it as a String extra.
                bundle.putString("userId", String.valueOf(bean.getUserId()));
                getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    class AdapterAchievementCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;

        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterAchievementCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }
}
