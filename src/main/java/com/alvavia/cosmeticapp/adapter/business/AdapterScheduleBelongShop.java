/*
 * Lists shops from dataBeans as one-line text rows in a RecyclerView, greys out the selected ones,
 * and reports taps on a row's text through OnScheduleBelongShopClick. Selection lives in each
 * DataBean's selected flag. The adapter only reads that flag on bind and never changes it, so the
 * caller updates it and then rebinds.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSearchShopSchedule;

import java.util.List;

public class AdapterScheduleBelongShop extends RecyclerHolderBaseAdapter {
    /**
     * Shops to show; a null list gives zero items.
     */
    private List<BeanSearchShopSchedule.DataBean> dataBeans;

    public AdapterScheduleBelongShop(Context context, List<BeanSearchShopSchedule.DataBean> dataBeans) {
        super(context);
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterSearchShopHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterSearchShopHolder holder = (AdapterSearchShopHolder) viewHolder;
        BeanSearchShopSchedule.DataBean dataBean = dataBeans.get(i);

        holder.text1.setText(dataBean.getShopName());
        // Sets the gravity in code to vertical centring only, replacing any gravity from the
        // layout.
        holder.text1.setGravity(Gravity.CENTER_VERTICAL);

        if (onScheduleBelongShopClick != null) {
            holder.text1.setOnClickListener(view -> {
                // getLayoutPosition is read at tap time, so the position reflects where the row
                // sits now, not the i it was bound with.
                int position = holder.getLayoutPosition();
                onScheduleBelongShopClick.onScheduleBelongShopClick(holder.text1, position);
            });
        }
        // The background is set on every bind, color_e6e6 when selected and white otherwise, so a
        // recycled row never keeps another shop's highlight.
        holder.text1.setBackgroundColor(getContext().getResources().getColor(dataBean.isSelected() ? R.color.color_e6e6 : R.color.white));
    }

    class AdapterSearchShopHolder extends RecyclerView.ViewHolder {
        @Find(R.id.text1)
        TextView text1;

        public AdapterSearchShopHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    //定义外部接口对象
    private OnScheduleBelongShopClick onScheduleBelongShopClick;

    //getting和setting方法
    public OnScheduleBelongShopClick getOnScheduleBelongShopClick() {
        return onScheduleBelongShopClick;
    }

    public void setOnScheduleBelongShopClick(OnScheduleBelongShopClick onScheduleBelongShopClick) {
        this.onScheduleBelongShopClick = onScheduleBelongShopClick;
    }

    //自定义接口
    public interface OnScheduleBelongShopClick {
        void onScheduleBelongShopClick(View view, int position);
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_belong_shop;
    }
}
