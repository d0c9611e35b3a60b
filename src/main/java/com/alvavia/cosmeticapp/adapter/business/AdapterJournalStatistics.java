/*
 * Shows per-person journal statistics as RecyclerView rows: an avatar, a real name and three
 * counters for daily, weekly and monthly reports. Binding is one-way, and no click handling is
 * set.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanJournalStatistics;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterJournalStatistics extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference; null yields an item count of 0.
     */
    private List<BeanJournalStatistics.DataBean> list;

    public AdapterJournalStatistics(Context context, List<BeanJournalStatistics.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        // One layout for every view type; viewType is ignored.
        return R.layout.item_journal_statustics;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterJournalStatisticsHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterJournalStatisticsHolder viewHolder = (AdapterJournalStatisticsHolder) holder;
        BeanJournalStatistics.DataBean bean = list.get(position);
        viewHolder.name.setText(bean.getRealName());
        // Each counter reads as label(read/total), e.g. a day read count of 3 and a total of 5
        // gives 日报(3/5); week and month follow the same pattern with 周报 and 月报.
        viewHolder.day.setText("日报(" + bean.getDayReadCount() + "/" + bean.getDayTotalCount() + ")");
        viewHolder.week.setText("周报(" + bean.getWeekReadCount() + "/" + bean.getWeekTotalCount() + ")");
        viewHolder.month.setText("月报(" + bean.getMonthReadCount() + "/" + bean.getMonthTotalCount() + ")");
        // The avatar URL is handed to GlideImgUtils along with the adapter context and the
        // circular view.
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.img);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterJournalStatisticsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.day)
        TextView day;
        @Find(R.id.week)
        TextView week;
        @Find(R.id.month)
        TextView month;

        public AdapterJournalStatisticsHolder(View itemView) {
            super(itemView);
            // The @Find fields read in bindView rely on this call running before any bind.
            ViewUtil.find(this,itemView);
        }
    }

}
