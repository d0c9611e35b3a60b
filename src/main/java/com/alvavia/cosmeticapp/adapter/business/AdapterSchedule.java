/*
 * Drives a 42-cell calendar grid in a RecyclerView, mapping cells to the day records in list
 * through an offset begin and a day count end; the caller sets both before the grid binds. Cells
 * before begin or past end are blank. The rest show the day number, a coloured marker chosen by
 * the record's type, and a highlighted background when the record is selected. A tap on a filled
 * cell reports that record's index in list, not the cell position, through OnLookSchedulClick.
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
import com.alvavia.cosmeticapp.bean.BeanSchedule1;

import java.util.List;

public class AdapterSchedule extends RecyclerHolderBaseAdapter {
    private List<BeanSchedule1.DataBean> list;
    /**
     * Number of blank cells before the first day; cell begin shows list entry 0.
     */
    private int begin;
    /**
     * Number of days shown; cells begin through begin+end-1 read from list, so list needs at least
     * end entries.
     */
    private int end;

    public AdapterSchedule(Context context, List<BeanSchedule1.DataBean> list) {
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
        // 1-based day number for cell i. With begin 3 and end 30, cells 0 to 2 are blank. Cell 3
        // gives 1 and reads list[0], cell 32 gives 30 and reads list[29], and cell 33 gives 31,
        // which is past end, so it is blank.
        int datevalids = i + 1 - getBegin();
        // Blank cells get a cleared dot, text, colours and click listener, so a recycled holder
        // keeps nothing from an earlier bind.
        if (i < getBegin() ||
                datevalids > getEnd()) {
            holder.calendar_text.setText("");
            holder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
            holder.itemLayout.setOnClickListener(null);
            holder.Identification.setVisibility(View.INVISIBLE);
        } else {
            BeanSchedule1.DataBean data = list.get(datevalids - 1);
            // Marker by type: 1 is blue, 2 red, 3 yellow, and 4 or 0 green only when the record
            // has a non-empty name; any other case hides it. Every branch sets visibility, so a
            // recycled holder never keeps an old marker.
            if (data.getType() == 1) {
                holder.Identification.setVisibility(View.VISIBLE);
                holder.Identification.setBackgroundResource(R.drawable.shape_schedule_blue);
            } else if (data.getType() == 2) {
                holder.Identification.setVisibility(View.VISIBLE);
                holder.Identification.setBackgroundResource(R.drawable.shape_schedule_red);
            } else if (data.getType() == 3) {
                holder.Identification.setVisibility(View.VISIBLE);
                holder.Identification.setBackgroundResource(R.drawable.shape_schedule_yellow);
            } else if ((data.getType() == 4 || data.getType() == 0) && !TextUtils.isEmpty(data.getName())) {
                holder.Identification.setVisibility(View.VISIBLE);
                holder.Identification.setBackgroundResource(R.drawable.shape_schedule_green);
            } else {
                holder.Identification.setVisibility(View.INVISIBLE);
            }

            // A selected cell gets white text on strong blue when its record is the current day,
            // and on lighter blue otherwise; an unselected cell goes back to a white background
            // with dark text.
            if (data.isSelected()) {
                holder.calendar_text.setBackgroundResource(data.isIsNowDay()? R.drawable.shape_schedule_blue:R.drawable.shape_schedule_blue_shallow);
                holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                holder.calendar_text.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                holder.calendar_text.setTextColor(getContext().getResources().getColor(R.color.color_333));
            }

            // Parsing the day string to int drops leading zeros, so "07" shows as 7; a non-numeric
            // day throws NumberFormatException here.
            holder.calendar_text.setText(Integer.parseInt(data.getDay()) + "");
            if (onLookSchedulClick != null) {
                holder.itemLayout.setOnClickListener(view -> {
                    // The lambda captures datevalids - 1, the list index fixed at bind time, so
                    // the callback gets the record index no matter how many blank cells come
                    // first.
                    onLookSchedulClick.onLookSchedulClick(holder.itemLayout, datevalids - 1);
                });
            }
        }
    }

    class AdapterScheduleHolder extends RecyclerView.ViewHolder {
        @Find(R.id.calendar_text)
        TextView calendar_text;
        @Find(R.id.Identification)
        View Identification;
        @Find(R.id.itemLayout)
        LinearLayout itemLayout;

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
     * Always 42 cells, whatever the size of list; begin and end decide which cells carry data.
     */
    @Override
    public int getItemCount() {
        return 42;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_schedule;
    }

    //定义外部接口对象
    private AdapterSchedule.OnLookSchedulClick onLookSchedulClick;

    //getting和setting方法
    public AdapterSchedule.OnLookSchedulClick getOnLookSchedulClick() {
        return onLookSchedulClick;
    }

    public void setOnLookSchedulClick(AdapterSchedule.OnLookSchedulClick onLookSchedulClick) {
        this.onLookSchedulClick = onLookSchedulClick;
    }

    //自定义接口
    public interface OnLookSchedulClick {
        void onLookSchedulClick(View view, int position);
    }
}
