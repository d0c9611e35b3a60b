/*
 * Draws a month calendar as a fixed grid of 42 cells, six rows of seven, from that month's
 * attendance records. setBegin gives the number of blank cells before day 1 and setEnd the number
 * of days. Both must be set before binding, and the list must hold one record per day in day
 * order. Each day cell shows the day number, the record's type text and a selection background. It
 * also shows a yellow marker when the clock-in or clock-out is not normal and the date is not in
 * the future. Taps on day cells go to OnSignInDetailsClick with that day's record.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignMonthStatistics;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.util.List;

//考勤日历适配器
public class AdapterSignInDetails extends RecyclerHolderBaseAdapter {

    /**
     * Indexed by day minus one, so list.get(0) is day 1; it needs at least end entries.
     */
    private List<BeanSignMonthStatistics.DataBean> list;
    private OnSignInDetailsClick onSignInDetailsClick;
    /**
     * Number of leading empty cells, which is also the grid index of day 1.
     */
    private int begin;
    /**
     * Last day number shown; cells past it stay blank.
     */
    private int end;

    public AdapterSignInDetails(Context context, List<BeanSignMonthStatistics.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSignInDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        // Example with begin 3 and end 30: cells 0 to 2 are blank because i < begin. Cell 3 gives
        // everyPosition 1 and shows day 1 from list.get(0), and cell 32 shows day 30. Cell 33
        // gives 31, which is above end, so it and all later cells are blank.
        AdapterSignInDetailsHolder holder = (AdapterSignInDetailsHolder) viewHolder;
        //月初之前和月末之后的格子为空
        int everyPosition = i + 1 - begin;
        // Blank cells reset calendar_type, the background and the click listener that a recycled
        // view had.
        if (i < begin || everyPosition > end) {
            holder.calendar_text.setText("");
            holder.Identification.setVisibility(View.INVISIBLE);
            holder.calendar_type.setText("");
            holder.calendar_type.setVisibility(View.INVISIBLE);
            holder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            // Clearing the listener stops a recycled blank cell from reporting the day it showed
            // before.
            holder.itemLayout.setOnClickListener(null);
        } else {
            //根据位置来显示几号
            holder.calendar_text.setText(String.valueOf(everyPosition));
            //找到对应的时间数据
            final BeanSignMonthStatistics.DataBean data = list.get(everyPosition - 1);
            // Both duty beans are dereferenced inside the try block below.
            BeanSignMonthStatistics.DataBean.OnDutyBean onDutyBean = data.getOnDuty();
            BeanSignMonthStatistics.DataBean.OffDutyBean offDutyBean = data.getOffDuty();
            holder.calendar_type.setVisibility(View.VISIBLE);
            holder.calendar_type.setText(data.getTypeStr());
            //选中状态
            if (data.isSelected()) {
                // A selected cell whose date equals today's yyyy-MM-dd gets the lighter blue
                // shape; any other selected day gets the full blue shape.
                holder.calendar_text.setBackgroundResource(TextUtils.equals(data.getTime(), DateUtil.getTime("yyyy-MM-dd")) ? R.drawable.shape_schedule_blue_shallow : R.drawable.shape_schedule_blue);
                holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                // Resetting both background and text color keeps a recycled cell from keeping the
                // selected look.
                holder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
            }
            //显示打卡标识符
            /**
             * 逻辑规则-- 上下班打卡不都是正常的，且不是未来日期时显示标识
             */
            try {
                //当前时间转成指定格式的时间戳
                final long currentTime = DateUtil.dateToStampLong(DateUtil.getTime("yyyy-MM-dd"));
                //该日期的时间戳
                final long selectTime = TextUtils.isEmpty(data.getTime()) ? 0 : DateUtil.dateToStampLong(data.getTime());
                // The marker is hidden only when both states equal 正常 exactly.
                if (TextUtils.equals("正常", onDutyBean.getState()) && TextUtils.equals("正常", offDutyBean.getState())) {
                    holder.Identification.setVisibility(View.INVISIBLE);
                } else {
                    //未来日期不显示标识
                    if (selectTime > currentTime) {
                        holder.Identification.setVisibility(View.INVISIBLE);
                    }
                    /**
                     * 今天及以前的日期打卡异常
                     */
                    else {
                        // An empty time was mapped to 0, which is never after today, so such a day
                        // with a non-normal state also shows the marker.
                        holder.Identification.setVisibility(View.VISIBLE);
                        holder.Identification.setBackgroundResource(R.drawable.shape_schedule_yellow);
                    }
                }
            } catch (Exception e) {
                // Any exception in the block, including a date parse failure, is only printed, and
                // the marker keeps its previous visibility.
                e.printStackTrace();
            }
            //条目点击回调
            if (onSignInDetailsClick != null) {
                // The listener is attached only if a callback exists at bind time; data is the
                // record for this day.
                holder.itemLayout.setOnClickListener(v -> onSignInDetailsClick.onSignInDetailsClick(holder.itemLayout, data));
            }
        }
    }

    public interface OnSignInDetailsClick {
        /**
         * data is the record bound to the tapped day cell.
         */
        void onSignInDetailsClick(View view, BeanSignMonthStatistics.DataBean data);
    }

    public OnSignInDetailsClick getOnSignInDetailsClick() {
        return onSignInDetailsClick;
    }

    public void setOnSignInDetailsClick(OnSignInDetailsClick onSignInDetailsClick) {
        this.onSignInDetailsClick = onSignInDetailsClick;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int getItemCount() {
        // Always 42 cells whatever the list size, enough for six full weeks.
        return 42;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_schedule;
    }

    class AdapterSignInDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.itemLayout)
        LinearLayout itemLayout;
        @Find(R.id.calendar_text)
        TextView calendar_text;
        @Find(R.id.Identification)
        View Identification;
        @Find(R.id.calendar_type)
        TextView calendar_type;
        AdapterSignInDetailsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
