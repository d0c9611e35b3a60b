/*
 * Shows a 42-cell date-picker grid in a RecyclerView. As in AdapterSchedule, begin blank cells
 * come first, then end days read from list, then more blanks. A filled cell shows the day number,
 * a today icon when its record is the current day, and a blue background with white text when
 * selected. A tap on a filled cell reports the record's index in list through OnLookSchedulClick.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSchedule1;

import java.util.List;

public class AdapterSchedulingDate extends RecyclerHolderBaseAdapter {
    private List<BeanSchedule1.DataBean> list;
    /**
     * Count of leading blank cells; cell begin maps to list entry 0.
     */
    private int begin;
    /**
     * Number of days shown; cells begin through begin+end-1 read list, so it needs at least end
     * entries.
     */
    private int end;

    public AdapterSchedulingDate(Context context, List<BeanSchedule1.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterScheduleHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterScheduleHolder holder = (AdapterScheduleHolder) viewHolder;
        // 1-based day for cell i. With begin 2 and end 31, cell 1 is blank, cell 2 gives 1 and
        // reads list[0], cell 32 gives 31 and reads list[30], and cell 33 gives 32, which is past
        // end, so it is blank.
        int datevalids = i + 1 - getBegin();
        if (i < getBegin() ||
                datevalids > getEnd()) {
            // Text, background, color, the today icon and the click listener are reset from
            // any earlier bind of this holder.
            holder.calendar_text.setText("");
            holder.isToDay.setVisibility(View.GONE);
            holder.calendar_text.setBackgroundResource(R.drawable.shap_white_round);
            holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
            holder.itemLayout.setOnClickListener(null);
        } else {
            BeanSchedule1.DataBean data = list.get(datevalids - 1);
            // The icon is shown or hidden on every bind, so a recycled holder never keeps a
            // previous day's icon.
            holder.isToDay.setVisibility(data.isIsNowDay()? View.VISIBLE:View.GONE);

            // The selected flag sets background and text colour together: blue with white text, or
            // white round with dark text.
            holder.calendar_text.setBackgroundResource(data.isSelected()?R.drawable.shape_schedule_blue:R.drawable.shap_white_round);
            holder.calendar_text.setTextColor(getContext().getResources().getColor(data.isSelected()?R.color.white:R.color.color_333));

            // Leading zeros are dropped, so "09" shows as 9.
            holder.calendar_text.setText(Integer.parseInt(data.getDay()) + "");
            if (onLookSchedulClick != null) {
                holder.itemLayout.setOnClickListener(view -> {
                    // The captured index points into list and equals the cell position minus
                    // begin.
                    onLookSchedulClick.onLookSchedulClick(holder.itemLayout, datevalids - 1);
                });
            }
        }
    }

    class AdapterScheduleHolder extends RecyclerView.ViewHolder {
        @Find(R.id.calendar_text)
        TextView calendar_text;
        @Find(R.id.isToDay)
        ImageView isToDay;
        @Find(R.id.itemLayout)
        RelativeLayout itemLayout;

        public AdapterScheduleHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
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

    /**
     * Fixed at 42 cells whatever the size of list; begin and end choose which cells show data.
     */
    @Override
    public int getItemCount() {
        return 42;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_schedling_date;
    }

    //定义外部接口对象
    private AdapterSchedulingDate.OnLookSchedulClick onLookSchedulClick;

    //getting和setting方法
    public AdapterSchedulingDate.OnLookSchedulClick getOnLookSchedulClick() {
        return onLookSchedulClick;
    }

    public void setOnLookSchedulClick(AdapterSchedulingDate.OnLookSchedulClick onLookSchedulClick) {
        this.onLookSchedulClick = onLookSchedulClick;
    }

    //自定义接口
    public interface OnLookSchedulClick {
        void onLookSchedulClick(View view, int position);
    }
}
