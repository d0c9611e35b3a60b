/*
 * Lists users as selectable rows, each with a switch icon for the user's selected flag and the
 * user's real name. It reuses the item_scheduling_shift row layout but binds only the layout,
 * selectImg and title views, so the time view in that layout is left untouched. The callback type
 * and the holder carry shift names although the rows hold users. The callback receives the clicked
 * row view and its position.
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
import com.alvavia.cosmeticapp.bean.BeanSchedulingUsers;

import java.util.List;

public class AdapterSchedulingUsers extends RecyclerHolderBaseAdapter {
    /**
     * Kept by reference from the constructor; getItemCount treats null as empty.
     */
    private List<BeanSchedulingUsers.DataBean> list;
    private OnSchedulingShiftClick onSchedulingShiftClick;

    public AdapterSchedulingUsers(Context context, List<BeanSchedulingUsers.DataBean> list) {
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
        BeanSchedulingUsers.DataBean bean = list.get(position);
        // The icon is chosen on every bind from the bean's selected flag. A click handler must
        // change the flag and rebind the row for the icon to follow.
        holder.selectImg.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        holder.title.setText(bean.getRealname());
        // The listener is attached only if the callback was set before this row was bound.
        if (onSchedulingShiftClick != null) {
            holder.layout.setOnClickListener(view -> {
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
