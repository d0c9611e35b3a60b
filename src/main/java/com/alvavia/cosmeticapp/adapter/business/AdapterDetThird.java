/*
 * Shows third-level department labels as a flat list, one text view per row, and reports taps
 * through OnDetThirdClick with the row's position. AdapterDetSecond builds one of these for each
 * expanded second-level row and installs a listener that adds the outer position before passing
 * the tap on. As in the parent, a tap handler is attached only when a listener is already set at
 * bind time.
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
import com.alvavia.cosmeticapp.bean.BeanDeptType;

import java.util.List;

/**
 * 三级部门
 */
@Deprecated
public class AdapterDetThird extends RecyclerHolderBaseAdapter {
    /**
     * Children of one second-level entry, read by index during binding.
     */
    private List<BeanDeptType.DataBean.ChildrenBeanX.ChildrenBean> list;
    /**
     * Optional; without it rows bind but taps do nothing.
     */
    private OnDetThirdClick onDetThirdClick;

    public AdapterDetThird(Context context, List<BeanDeptType.DataBean.ChildrenBeanX.ChildrenBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_det_thred;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDetThirdHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterDetThirdHolder holder1 = (AdapterDetThirdHolder) holder;
        BeanDeptType.DataBean.ChildrenBeanX.ChildrenBean dataBean = list.get(position);
        holder1.det_tvThird.setText(dataBean.getLabel());
        // The handler is attached only when a listener is present at bind time, so
        // setOnDetThirdClick must be called before the adapter is put on the RecyclerView.
        if (onDetThirdClick != null) {
            holder1.det_tvThird.setOnClickListener(v -> {
                // The position is taken when the tap happens, so it stays correct if rows shift
                // after binding.
                int layoutPosition = holder1.getLayoutPosition();
                onDetThirdClick.onDetThirdClick(holder1.det_tvThird, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so a second-level entry with no children shows nothing.
        return list == null ? 0 : list.size();
    }

    public OnDetThirdClick getOnDetThirdClick() {
        return onDetThirdClick;
    }

    public void setOnDetThirdClick(OnDetThirdClick onDetThirdClick) {
        this.onDetThirdClick = onDetThirdClick;
    }

    class AdapterDetThirdHolder extends RecyclerView.ViewHolder {
        @Find(R.id.det_tvThird)
        TextView det_tvThird;

        public AdapterDetThirdHolder(View itemView) {
            super(itemView);
            // Binds the @Find field before bindView sets its text.
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface OnDetThirdClick {
        /**
         * position is the tapped row's layout position within this list.
         */
        void onDetThirdClick(View view, int position);
    }
}
