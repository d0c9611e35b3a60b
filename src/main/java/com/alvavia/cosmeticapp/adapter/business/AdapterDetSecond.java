/*
 * Shows second-level department entries as a list, each row with a label, an arrow icon and an
 * optional nested list of third-level entries rendered by AdapterDetThird. A row expands only when
 * its bean is selected and has a non-null children list; in every other case the nested list is
 * hidden and the down arrow shown. Taps on the label go out through the two-argument
 * OnDetSecondClick method, and taps inside the nested list go out through the three-argument
 * method with the outer and inner positions. The label handler is attached only if a listener is
 * already set when the row is bound.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDeptType;

import java.util.List;

/**
 * 二级部门
 */
@Deprecated
public class AdapterDetSecond extends RecyclerHolderBaseAdapter {
    /**
     * Backing data; it is read by index in bindView, so it must not shrink while rows are on
     * screen without the adapter being refreshed.
     */
    private List<BeanDeptType.DataBean.ChildrenBeanX> list;
    private OnDetSecondClick onDetSecondClick;

    public AdapterDetSecond(Context context, List<BeanDeptType.DataBean.ChildrenBeanX> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_det_second;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDetSecondHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterDetSecondHolder holder1 = (AdapterDetSecondHolder) holder;
        // Selection state comes only from the bean, so expanding or collapsing a row means
        // updating its bean and rebinding.
        BeanDeptType.DataBean.ChildrenBeanX dataBean = list.get(position);
        holder1.det_tvSecond.setText(dataBean.getLabel());
        if (dataBean.isSelected()) {
            // A selected row with null children still shows the collapsed look, while an empty but
            // non-null list takes the else branch and shows an empty nested list.
            if (dataBean.getChildren() == null) {
                holder1.recycler.setVisibility(View.GONE);
                holder1.img.setImageResource(R.mipmap.ic_c_down);
            } else {
                holder1.recycler.setVisibility(View.VISIBLE);
                holder1.img.setImageResource(R.mipmap.ic_c_up);
                // A fresh nested adapter is built on every bind of an expanded row, so the nested
                // list always reflects the bean's current children.
                AdapterDetThird detThird = new AdapterDetThird(getContext(), dataBean.getChildren());
                detThird.setOnDetThirdClick((view, position1) -> {
                    // Checked at tap time rather than at bind time, so inner taps are forwarded
                    // even if the listener was set after this row was bound.
                    if (onDetSecondClick != null) {
                        // Read when the tap happens, so the outer index reflects the row's current
                        // place even if items moved after binding.
                        int layoutPosition = holder1.getLayoutPosition();
                        onDetSecondClick.onDetSecondClick(view, layoutPosition, position1);
                    }
                });
                holder1.recycler.setAdapter(detThird);
            }
        } else {
            holder1.img.setImageResource(R.mipmap.ic_c_down);
            holder1.recycler.setVisibility(View.GONE);
        }
        // With no listener at bind time the label gets no handler, so set the listener before the
        // list is first shown.
        if (onDetSecondClick != null) {
            holder1.det_tvSecond.setOnClickListener(v -> {
                int layoutPosition = holder1.getLayoutPosition();
                onDetSecondClick.onDetSecondClick(holder1.det_tvSecond, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindView and its list.get are never reached.
        return list == null ? 0 : list.size();
    }

    public OnDetSecondClick getOnDetSecondClick() {
        return onDetSecondClick;
    }

    public void setOnDetSecondClick(OnDetSecondClick onDetSecondClick) {
        this.onDetSecondClick = onDetSecondClick;
    }

    class AdapterDetSecondHolder extends RecyclerView.ViewHolder {
        @Find(R.id.det_tvSecond)
        TextView det_tvSecond;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.recycler)
        RecyclerView recycler;

        public AdapterDetSecondHolder(View itemView) {
            super(itemView);
            // The @Find fields are read in bindView, so this lookup runs once per holder here.
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 点击事件
     */
    public interface OnDetSecondClick {
        /**
         * Tap on a second-level label; position is the row's layout position.
         */
        void onDetSecondClick(View view, int position);

        /**
         * Tap inside a nested list; position1 is the outer row and position2 the row within that
         * nested list.
         */
        void onDetSecondClick(View view, int position1, int position2);
    }
}
