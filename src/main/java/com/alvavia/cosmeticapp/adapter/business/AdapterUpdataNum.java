/*
 * Lists per-department rows showing the current number and the configured number. Taps on a row's
 * update area are reported to an outside listener, so the caller can edit that row and then
 * refresh the adapter. The list reference is final, but its contents are read by position on every
 * bind.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDeclarationUpdateNumCurrency;

import java.util.List;

public class AdapterUpdataNum extends RecyclerHolderBaseAdapter {

    private final List<BeanDeclarationUpdateNumCurrency> list;

    public AdapterUpdataNum(Context context, List<BeanDeclarationUpdateNumCurrency> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_updata_task_num;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUpdataNumHolder(view);
    }


    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterUpdataNumHolder holder = (AdapterUpdataNumHolder) viewHolder;
        BeanDeclarationUpdateNumCurrency bean = list.get(position);

        holder.department.setText(bean.getName());
        holder.nowNum.setText(String.valueOf(bean.getNowNum()));
        // The configured value is shown as plain text from getConfigNum; for example, 12 shows as
        // "12".
        holder.updateNum.setText(String.valueOf(bean.getConfigNum()));
        // Underlines the configured value through its text paint, so it reads as the part the user
        // can change.
        holder.updateNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (onUpdataNumClick != null) {
            // The position passed is the one captured at bind time, not read at tap time. The
            // handler is attached only if a listener was set before binding.
            holder.layout_update_num.setOnClickListener(v -> onUpdataNumClick.onUpdataNumClick(holder.layout_update_num, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * 点击监听
     */
    public interface OnUpdataNumClick {
        void onUpdataNumClick(View view, int position);
    }

    /**
     * Stays null until setOnUpdataNumClick is called; rows bound while it is null get no click
     * handler.
     */
    private OnUpdataNumClick onUpdataNumClick;

    public OnUpdataNumClick getOnUpdataNumClick() {
        return onUpdataNumClick;
    }

    public void setOnUpdataNumClick(OnUpdataNumClick onUpdataNumClick) {
        this.onUpdataNumClick = onUpdataNumClick;
    }

    class AdapterUpdataNumHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;

        @Find(R.id.department)
        TextView department;  //部门

        @Find(R.id.nowNum)
        TextView nowNum;  //当前

        @Find(R.id.updateNum)
        TextView updateNum;  //调整数值

        @Find(R.id.layout_update_num)
        LinearLayout layout_update_num;


        public AdapterUpdataNumHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
