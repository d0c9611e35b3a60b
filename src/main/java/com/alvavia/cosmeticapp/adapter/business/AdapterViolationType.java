/*
 * Lists violation types as text rows and reports taps to an optional callback. The constructor
 * keeps the caller's list, and a null list gives zero rows. bindView writes each type's name and,
 * if a callback is set, attaches a listener that passes the tapped view and the row's position.
 * Set the callback before rows are bound, because bindView checks for it only at bind time.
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
import com.alvavia.cosmeticapp.bean.BeanViolationType;

import java.util.List;

public class AdapterViolationType extends RecyclerHolderBaseAdapter {
    private List<BeanViolationType.DataBean> list;
    private OnViolationTypeClick onViolationTypeClick;

    public AdapterViolationType(Context context, List<BeanViolationType.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterViolationTypeHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterViolationTypeHolder hd = (AdapterViolationTypeHolder)holder;
        BeanViolationType.DataBean bean = list.get(position);
        hd.itemViolation.setText(bean.getName());
        if (onViolationTypeClick != null) {
            // getLayoutPosition is read when the tap happens, not when the row was bound, so the
            // reported index follows the row if it has moved since.
            hd.itemViolation.setOnClickListener(v -> onViolationTypeClick.onViolationTypeClick(hd.itemViolation,hd.getLayoutPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnViolationTypeClick getOnViolationTypeClick() {
        return onViolationTypeClick;
    }

    /**
     * Takes effect for rows bound after this call; rows already on screen keep whatever listener
     * state they were bound with.
     */
    public void setOnViolationTypeClick(OnViolationTypeClick onViolationTypeClick) {
        this.onViolationTypeClick = onViolationTypeClick;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_violation_type;
    }

    class AdapterViolationTypeHolder extends RecyclerView.ViewHolder{
        @Find(R.id.itemViolation)
        TextView itemViolation;

        public AdapterViolationTypeHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    /**
     * Tap callback: view is the row's name TextView and pos is that row's layout position at the
     * moment of the tap.
     */
    public interface OnViolationTypeClick{
        void onViolationTypeClick(View view, int pos);
    }
}
