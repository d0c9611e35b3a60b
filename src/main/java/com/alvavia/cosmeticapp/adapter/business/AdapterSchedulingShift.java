/*
 * Lists shifts as selectable rows, each showing a switch icon for its selected state, the shift
 * name and its time in parentheses. The adapter only reads the selected flag from each bean.
 * Toggling it is up to whoever handles the click callback, and the row must then be rebound for
 * the icon to change. Rows are built through the RecyclerHolderBaseAdapter hooks getLayout,
 * newHolder and bindView, and bindView attaches the click callback only if it is already set.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSchedulingShift;

import java.util.List;

public class AdapterSchedulingShift extends RecyclerHolderBaseAdapter {
    /**
     * The caller's list, held by reference; a null list counts as zero items.
     */
    private List<BeanSchedulingShift.DataBean> list;
    private OnSchedulingShiftClick onSchedulingShiftClick;

    public AdapterSchedulingShift(Context context, List<BeanSchedulingShift.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSchedulingShiftHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder rholder, int position) {
        AdapterSchedulingShiftHolder holder = (AdapterSchedulingShiftHolder) rholder;
        BeanSchedulingShift.DataBean bean = list.get(position);
        // Both branches set an image, so a recycled holder never keeps the previous row's icon.
        holder.selectImg.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        holder.title.setText(bean.getName());
        // The time is wrapped in parentheses; for example, a time of 09:00-18:00 shows as
        // (09:00-18:00).
        holder.time.setText("(" + bean.getTime() + ")");
        if (onSchedulingShiftClick != null) {
            holder.layout.setOnClickListener(view -> {
                // Reads the holder's current layout position at click time, so the index matches
                // the row as it is laid out now.
                int position1 = holder.getLayoutPosition();
                onSchedulingShiftClick.onSchedulingShiftClick(holder.layout, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnSchedulingShiftClick getOnSchedulingShiftClick() {
        return onSchedulingShiftClick;
    }

    public void setOnSchedulingShiftClick(OnSchedulingShiftClick onSchedulingShiftClick) {
        this.onSchedulingShiftClick = onSchedulingShiftClick;
    }

    class AdapterSchedulingShiftHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.selectImg)
        ImageView selectImg;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;

        public AdapterSchedulingShiftHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_scheduling_shift;
    }

    public interface OnSchedulingShiftClick {
        public void onSchedulingShiftClick(View v, int position);
    }
}
