/*
 * Lists department members who have clock records. Each row shows the member's avatar, name and
 * shift, plus a nested list of that member's records built by AdapterSignInDepartDetailsItem.
 * Tapping a row opens ActivitySignInStatistics for that member, passing userId, name and img as
 * string extras.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

//部门考勤详情 adapter
public class AdapterSignInDepartDetails extends RecyclerHolderBaseAdapter {

    private List<BeanSignInTeamDepart.DataBean.NewSignsBean> list;

    public AdapterSignInDepartDetails(Context context, List<BeanSignInTeamDepart.DataBean.NewSignsBean> list) {
        super(context);
        this.list = list;
    }

    /**
     * Replaces only the list reference; the caller must trigger a refresh for the rows to change.
     */
    public void setList(List<BeanSignInTeamDepart.DataBean.NewSignsBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInDepartDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        AdapterSignInDepartDetailsHolder holder = (AdapterSignInDepartDetailsHolder) holder1;
        final BeanSignInTeamDepart.DataBean.NewSignsBean data = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), holder.headImg);
        //姓名
        holder.name.setText(data.getRealname());
        //班次
        holder.frequency.setText("---\t" + data.getShift());
        // A fresh inner adapter is created on every bind, so the nested list always shows the
        // records of the member now bound, even in a recycled holder.
        AdapterSignInDepartDetailsItem item = new AdapterSignInDepartDetailsItem(getContext(), data.getSigns());
        holder.recycler.setAdapter(item);
        holder.layoutDepart.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // userId goes through String.valueOf, so the statistics screen receives it as text
            // under the key userId.
            bundle.putString("userId", String.valueOf(data.getUserId()));
            bundle.putString("name", data.getRealname());
            bundle.putString("img", data.getImg());
            getContext().startActivity(new Intent(getContext(), ActivitySignInStatistics.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_sign_in_depart_details;
    }

    /**
     * Holds the avatar, name, shift text, nested record list and the tappable row container.
     */
    class AdapterSignInDepartDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.frequency)
        TextView frequency;
        @Find(R.id.recycler)
        RecyclerView recycler;
        @Find(R.id.layoutDepart)
        ConstraintLayout layoutDepart;
        AdapterSignInDepartDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
