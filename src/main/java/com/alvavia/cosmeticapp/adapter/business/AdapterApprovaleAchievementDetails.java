/*
 * Lists the detail entries of an achievement record, one row per model bean, with no click
 * handling. Each row gets a 1-based label, the amount with a currency suffix, the detail text and
 * the record date. The holder finds those views once through @Find, and getLayout names the row
 * layout they come from.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAchievement;

import java.util.List;

/**
 * describe：绩效明细
 */
public class AdapterApprovaleAchievementDetails extends RecyclerHolderBaseAdapter {
    private List<BeanDetailsAchievement.DataBean.ModelBean> list;

    public AdapterApprovaleAchievementDetails(Context context, List<BeanDetailsAchievement.DataBean.ModelBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovaleAchievementDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterApprovaleAchievementDetailsHolder viewHolder = (AdapterApprovaleAchievementDetailsHolder) holder;
        BeanDetailsAchievement.DataBean.ModelBean bean = list.get(position);
        // Labels start at one: position 0 shows 明细1, position 2 shows 明细3.
        viewHolder.item_num.setText("明细" + (position + 1));
        // String concatenation appends the unit, so a money value of 120.5 shows as 120.5元.
        viewHolder.item_tvPrice.setText(bean.getMoney() + "元");
        viewHolder.item_tvReason.setText(bean.getDetail());
        viewHolder.item_tvDate.setText(bean.getRecordDate());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of a failure.
        return list == null ? 0 : list.size();
    }

    class AdapterApprovaleAchievementDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_num)
        TextView item_num;
        @Find(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Find(R.id.item_tvReason)
        TextView item_tvReason;
        @Find(R.id.item_tvDate)
        TextView item_tvDate;

        public AdapterApprovaleAchievementDetailsHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_achievement_details;
    }
}
