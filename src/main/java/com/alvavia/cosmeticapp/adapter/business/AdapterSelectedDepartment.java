/*
 * Shows departments as rows with a label and a switch icon that reflects each bean's selected
 * flag, using the item_selected_department layout. Selection state lives in the beans of the
 * caller's list and the adapter only reads it. A click handler that changes a flag must have the
 * row rebound for the icon to change. The click callback is attached to the row layout during
 * binding, and only if it was set beforehand.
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
import com.alvavia.cosmeticapp.bean.BeanDepartment;

import java.util.List;

public class AdapterSelectedDepartment extends RecyclerHolderBaseAdapter {
    /**
     * The same list object the caller passed; null yields zero rows.
     */
    private List<BeanDepartment.DataBean> list;
    private OnSelectedDepartment onSelectedDepartment;

    public AdapterSelectedDepartment(Context context, List<BeanDepartment.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdaoterSelectedDepartmentHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder rholder, int position) {
        AdaoterSelectedDepartmentHolder holder = (AdaoterSelectedDepartmentHolder) rholder;
        BeanDepartment.DataBean bean = list.get(position);
        holder.title.setText(bean.getLabel());
        // Setting the icon in both cases keeps recycled holders from showing a stale state.
        holder.img.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        if (onSelectedDepartment != null) {
            holder.layout.setOnClickListener(view -> {
                // Uses the current layout position at tap time, so the callback index matches the
                // displayed row even after inserts or removals.
                int position1 = holder.getLayoutPosition();
                onSelectedDepartment.onSelectedDepartment(holder.layout, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnSelectedDepartment getOnSelectedDepartment() {
        return onSelectedDepartment;
    }

    public void setOnSelectedDepartment(OnSelectedDepartment onSelectedDepartment) {
        this.onSelectedDepartment = onSelectedDepartment;
    }

    class AdaoterSelectedDepartmentHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.title)
        TextView title;

        public AdaoterSelectedDepartmentHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_selected_department;
    }

    public interface OnSelectedDepartment {
        public void onSelectedDepartment(View v, int position);
    }

}
