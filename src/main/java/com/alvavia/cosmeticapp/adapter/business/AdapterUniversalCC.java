/*
 * Shows a list of BeanUniversalCC entries as rows, each with an avatar and a name, using the
 * shared item_cc layout. Tapping an avatar opens ActivityCompanyInfo for that entry's user. The
 * list is read by position on each bind, and a null list gives no rows.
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
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterUniversalCC extends RecyclerHolderBaseAdapter {

    private List<BeanUniversalCC> beanList;  //全部数据源

    public AdapterUniversalCC(Context context, List<BeanUniversalCC> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_cc;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUniversalCCHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterUniversalCCHolder holder = (AdapterUniversalCCHolder) viewHolder;
        BeanUniversalCC listBean = beanList.get(position);

        // Passes the entry's image value to GlideImgUtils, which loads it into cc_img.
        GlideImgUtils.GlideImgUtils(getContext(), listBean.getCcImg(), holder.cc_img);
        holder.cc_name.setText(listBean.getCcName());

        // The lambda keeps this row's bean, so a tap always opens the user bound here. getCcUserId
        // is turned into a String extra under "userId"; an id of 42 is sent as "42".
        holder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(listBean.getCcUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });

    }

    @Override
    public int getItemCount() {
        // Null-safe count; an empty or missing list shows nothing.
        return beanList == null ? 0 : beanList.size();
    }


    class AdapterUniversalCCHolder extends RecyclerView.ViewHolder {

        @Find(R.id.cc_img)
        CircleImageView cc_img;

        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterUniversalCCHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }
    }
}
