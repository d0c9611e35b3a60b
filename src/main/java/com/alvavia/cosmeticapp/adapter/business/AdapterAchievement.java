/*
 * Lists deal records from a BeanAchievement response, one item_achievement row per DetailDtosBean,
 * showing customer name, deal amount, product and deal time. The constructor keeps the list
 * reference as given. A null list gives zero rows, and bindView reads list.get(i) without further
 * checks because it only runs for positions below that count. The holder's four @Find fields are
 * set only through ViewUtil.find in its constructor.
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
import com.alvavia.cosmeticapp.bean.BeanAchievement;

import java.util.List;

public class AdapterAchievement extends RecyclerHolderBaseAdapter {

    private List<BeanAchievement.DataBean.DetailDtosBean> list;

    public AdapterAchievement(Context context, List<BeanAchievement.DataBean.DetailDtosBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAchievementHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterAchievementHolder holder = (AdapterAchievementHolder) viewHolder;
        BeanAchievement.DataBean.DetailDtosBean detailDtosBean = list.get(i);

        holder.item_tvName.setText(detailDtosBean.getCustumerName());//客户姓名
        // The ￥ sign is joined to the amount by plain string concatenation, so the amount appears
        // in whatever text form getDealAmount's value converts to, with no rounding or digit
        // grouping.
        holder.tv_SumAmount.setText("￥" + (detailDtosBean.getDealAmount()));//成交金额
        holder.item_tvProduct.setText(detailDtosBean.getProjectName());//成交产品
        holder.item_tvTime.setText(detailDtosBean.getDealTime());//成交时间
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class AdapterAchievementHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_tvName)
        TextView item_tvName;   //客户姓名

        @Find(R.id.tv_SumAmount)
        TextView tv_SumAmount;  //成交金额

        @Find(R.id.item_tvProduct)
        TextView item_tvProduct;//成交产品

        @Find(R.id.item_tvTime)
        TextView item_tvTime;   //成交时间

        AdapterAchievementHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_achievement;
    }
}
