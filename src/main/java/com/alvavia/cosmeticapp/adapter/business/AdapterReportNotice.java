/*
 * Shows time slots with a head count as selectable chips, and colors each chip from its own
 * selected flag. The adapter never changes that flag. A click only reports the chip view and its
 * current position to the OnReportNoticeClick listener, so a visible change of selection needs the
 * caller to update the flags and refresh the adapter.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsCurrency;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterReportNotice extends RecyclerHolderBaseAdapter {

    private List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean> list;
    /**
     * Read during binding, not during the click. A listener set after rows are bound has no effect
     * on those rows until they are bound again.
     */
    private OnReportNoticeClick onReportNoticeClick;

    public AdapterReportNotice(Context context, List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_report_notice_details;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReportNoticeHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterReportNoticeHolder adapterReportNoticeHolder = (AdapterReportNoticeHolder) holder;
        BeanReportDetailsCurrency.DataBean.TimeCountDataBean timeCountDataBean = list.get(position);
        // Both branches set the fill and both text colors, so a recycled row never keeps the
        // previous item's colors.
        if (timeCountDataBean.isSelected()) {
            adapterReportNoticeHolder.layout.setFillColor(Color.parseColor("#d3e2ff"));
            adapterReportNoticeHolder.detials_time.setTextColor(Color.parseColor("#3c82fe"));
            adapterReportNoticeHolder.detials_count.setTextColor(Color.parseColor("#3c82fe"));
        } else {
            adapterReportNoticeHolder.layout.setFillColor(Color.parseColor("#f8f8f8"));
            adapterReportNoticeHolder.detials_time.setTextColor(Color.parseColor("#666666"));
            adapterReportNoticeHolder.detials_count.setTextColor(Color.parseColor("#666666"));
        }
        adapterReportNoticeHolder.detials_time.setText(timeCountDataBean.getTime());
        // The count is followed by the unit 人, so a count of 5 shows as 5人.
        adapterReportNoticeHolder.detials_count.setText(timeCountDataBean.getCount() + "人");
        // With no listener set, no click listener is attached, and any listener left on a recycled
        // layout from an earlier bind stays in place.
        if (onReportNoticeClick != null) {
            adapterReportNoticeHolder.layout.setOnClickListener(v -> {
                // The position is read at click time, so items inserted or removed since binding
                // don't produce a stale index.
                int layoutPosition = adapterReportNoticeHolder.getLayoutPosition();
                onReportNoticeClick.onReportNoticeClick(adapterReportNoticeHolder.layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class AdapterReportNoticeHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConnerLayout layout;

        @Find(R.id.detials_time)
        TextView detials_time;

        @Find(R.id.detials_count)
        TextView detials_count;

        public AdapterReportNoticeHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Receives the tapped chip layout and its layout position; selection state is left to the
     * implementer.
     */
    public interface OnReportNoticeClick {
        void onReportNoticeClick(View view, int position);
    }


    public OnReportNoticeClick getOnReportNoticeClick() {
        return onReportNoticeClick;
    }

    public void setOnReportNoticeClick(OnReportNoticeClick onReportNoticeClick) {
        this.onReportNoticeClick = onReportNoticeClick;
    }
}
