/*
 * List adapter built on HolderbaseAdapter that shows the daily measurements of each
 * BeanEachItems.DataBean in one row. bindView converts each of nine getter results to text and
 * puts it in its own TextView, and count reports zero for a null list.
 */
package com.alvavia.cosmeticapp.adapter.business.Inpatient;

import android.content.Context;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanEachItems;

import java.util.List;

/**
 * 每日项目
 */
public class AdapterEachItemRight extends HolderbaseAdapter {

    private List<BeanEachItems.DataBean> list;

    public AdapterEachItemRight(Context context, List<BeanEachItems.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public BaseViewHolder newHolder() {
        return new AdapterEachItemRightHolder();
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        AdapterEachItemRightHolder holder = (AdapterEachItemRightHolder) baseViewHolder;
        // i must be below count(); the list is indexed directly.
        BeanEachItems.DataBean bean = list.get(i);

        // Every value goes through String.valueOf, so numbers appear without unit or formatting,
        // and a null object value appears as the text null.
        holder.tvTemperature.setText(String.valueOf(bean.getTemperature()));
        holder.tvPulse.setText(String.valueOf(bean.getPulse()));
        holder.tvBreathing.setText(String.valueOf(bean.getBreathe()));
        holder.tvBlood.setText(String.valueOf(bean.getBloodPressure()));

        // Bowel movement count, shown as a bare number like the other fields.
        holder.tvShitNum.setText(String.valueOf(bean.getDefecationNum()));

        holder.tvUrine.setText(String.valueOf(bean.getUrineVolume()));

        holder.tvInfusion.setText(String.valueOf(bean.getInfusionQuantity()));

        holder.tvWeight.setText(String.valueOf(bean.getWeight()));

        holder.tvDrainage.setText(String.valueOf(bean.getDrainageFluidVolume()));
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.layout_right_each_items;
    }

    @Override
    public int count() {
        // A null list reports zero entries.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes list directly with no null check, so callers keep position within count().
        return list.get(position);
    }

    class AdapterEachItemRightHolder extends BaseViewHolder {

        @Find(R.id.tvTemperature)
        TextView tvTemperature;
        @Find(R.id.tvPulse)
        TextView tvPulse;
        @Find(R.id.tvBreathing)
        TextView tvBreathing;
        @Find(R.id.tvBlood)
        TextView tvBlood;
        @Find(R.id.tvShitNum)
        TextView tvShitNum;
        @Find(R.id.tvUrine)
        TextView tvUrine;
        @Find(R.id.tvInfusion)
        TextView tvInfusion;
        @Find(R.id.tvWeight)
        TextView tvWeight;
        @Find(R.id.tvDrainage)
        TextView tvDrainage;

    }

}
