/*
 * Lists department members who have not clocked in, each row showing an avatar and a name. Tapping
 * a row opens ActivitySignInStatistics with the member's userId, name and img as string extras.
 * These are the same keys the department details adapter uses, so both lists lead to the same
 * statistics screen.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.signin.ActivitySignInStatistics;
import com.alvavia.cosmeticapp.bean.BeanSignInTeamDepart;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 部门详情统计 未打卡人员 adapter
 */
public class AdapterSignInDepartDetailsNot extends RecyclerHolderBaseAdapter {

    /**
     * Members without records; a null list gives no rows.
     */
    private List<BeanSignInTeamDepart.DataBean.NotSignsBean> list;

    public AdapterSignInDepartDetailsNot(Context context, List<BeanSignInTeamDepart.DataBean.NotSignsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInDepartDetailsNotHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        AdapterSignInDepartDetailsNotHolder holder = (AdapterSignInDepartDetailsNotHolder) holder1;
        final BeanSignInTeamDepart.DataBean.NotSignsBean data = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), holder.img);
        holder.name.setText(data.getRealname());
        // The listener captures data from this bind, and rebinding a recycled row replaces it, so
        // a tap opens the member last bound to that row.
        holder.layout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Converted with String.valueOf, so the extra is always a string.
            bundle.putString("userId", String.valueOf(data.getUserId()));
            bundle.putString("name", data.getRealname());
            bundle.putString("img", data.getImg());
            getContext().startActivity(new Intent(getContext(), ActivitySignInStatistics.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_sign_in_depart_details_not;
    }

    /**
     * Holds the circular avatar, the name and the tappable row layout.
     */
    class AdapterSignInDepartDetailsNotHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.layout)
        LinearLayout layout;

        AdapterSignInDepartDetailsNotHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
