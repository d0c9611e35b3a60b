/*
 * Binds the rows of a shop task list. Each row shows a title, an end time and an action label
 * chosen by task type. Task type and status together decide which of four control layouts is
 * visible. Clicks on the message icon and on those layouts go to one OnWaitShopClick with the
 * clicked view and the row's current position, and only for rows bound after that listener was
 * set.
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
import com.alvavia.cosmeticapp.bean.BeanWaitShop;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
 * 列表状态待整理
 */

@Deprecated
public class AdapterWaitShop extends RecyclerHolderBaseAdapter {

    /**
     * Holds the caller's list itself, not a copy. Null means zero rows.
     */
    private List<BeanWaitShop.DataBean.ListBean> beanWaitClients;
    /**
     * Checked when each row is bound. A null value leaves that row's controls without click
     * listeners.
     */
    private OnWaitShopClick onWaitShopClick;

    public AdapterWaitShop(Context context, List<BeanWaitShop.DataBean.ListBean> beanWaitClients) {
        super(context);
        this.beanWaitClients = beanWaitClients;
    }

    @Override
    public int getLayout(int type) {
        return R.layout.item_wait_shop;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterWaitShopHolder(view);
    }

    class AdapterWaitShopHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_name)
        TextView item_name;
        @Find(R.id.item_tvEndTime)
        TextView item_tvEndTime;
        @Find(R.id.item_tvWait)
        TextView item_tvWait;
        @Find(R.id.item_overdue)
        ConnerLayout item_overdue;
        @Find(R.id.item_layoutComplete)
        ConnerLayout item_layoutComplete;
        @Find(R.id.item_layoutCream)
        ConnerLayout item_layoutCream;
        @Find(R.id.item_layoutFillIn)
        ConnerLayout item_layoutFillIn;
        @Find(R.id.item_msg)
        ImageView item_msg;

        public AdapterWaitShopHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        AdapterWaitShopHolder shopHolder = (AdapterWaitShopHolder) holder;
        BeanWaitShop.DataBean.ListBean listBean = beanWaitClients.get(position);
        shopHolder.item_name.setText(listBean.getTitle());
        // The end time is shown exactly as the bean returns it.
        shopHolder.item_tvEndTime.setText(listBean.getTaskEndTime());
        // Only task types 0 and 1 have a case. Any other type changes neither the label nor the
        // visibility of the four layouts.
        switch (listBean.getTaskType()) {
            // Type 0 uses the cream layout as its action. Status 0 shows it, status 1 shows the
            // complete layout, and every other status shows overdue. The fill-in layout stays
            // hidden for this type.
            case 0://上传联系凭证
                shopHolder.item_tvWait.setText("上传联系凭证");
                // Each branch sets all three of its layouts explicitly, so a recycled holder never
                // keeps a layout from a previous row.
                if (listBean.getStatus() == 0) {//待接受
                    shopHolder.item_layoutCream.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutComplete.setVisibility(View.GONE);
                    shopHolder.item_overdue.setVisibility(View.GONE);
                } else if (listBean.getStatus() == 1) {//已完成
                    shopHolder.item_layoutComplete.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutCream.setVisibility(View.GONE);
                    shopHolder.item_overdue.setVisibility(View.GONE);
                } else {//已逾期
                    shopHolder.item_overdue.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutComplete.setVisibility(View.GONE);
                    shopHolder.item_layoutCream.setVisibility(View.GONE);
                }
                shopHolder.item_layoutFillIn.setVisibility(View.GONE);
                break;
            // Type 1 mirrors type 0 but uses the fill-in layout as its action and hides the cream
            // layout. Example: type 1 with status 2 shows only the overdue layout.
            case 1://反馈表
                shopHolder.item_tvWait.setText("填写反馈表");
                if (listBean.getStatus() == 0) {//待接受
                    shopHolder.item_layoutFillIn.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutComplete.setVisibility(View.GONE);
                    shopHolder.item_overdue.setVisibility(View.GONE);
                } else if (listBean.getStatus() == 1) {//已完成
                    shopHolder.item_layoutComplete.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutFillIn.setVisibility(View.GONE);
                    shopHolder.item_overdue.setVisibility(View.GONE);
                } else {//已逾期
                    shopHolder.item_overdue.setVisibility(View.VISIBLE);
                    shopHolder.item_layoutComplete.setVisibility(View.GONE);
                    shopHolder.item_layoutFillIn.setVisibility(View.GONE);
                }
                shopHolder.item_layoutCream.setVisibility(View.GONE);
                break;
        }

        // Listeners are set again on each bind, replacing those from the holder's previous row.
        if (onWaitShopClick != null) {
            shopHolder.item_msg.setOnClickListener(view -> {
                // The position is read at click time, so it reflects any shifts in the list since
                // binding.
                int layoutPosition = shopHolder.getLayoutPosition();
                onWaitShopClick.onWaitShopClick(shopHolder.item_msg, layoutPosition);
            });
            shopHolder.item_layoutComplete.setOnClickListener(view -> {
                int layoutPosition = shopHolder.getLayoutPosition();
                onWaitShopClick.onWaitShopClick(shopHolder.item_layoutComplete, layoutPosition);
            });
            shopHolder.item_layoutCream.setOnClickListener(view -> {
                int layoutPosition = shopHolder.getLayoutPosition();
                onWaitShopClick.onWaitShopClick(shopHolder.item_layoutCream, layoutPosition);
            });
            // A hidden layout cannot be clicked, so in practice only the visible action layout and
            // the message icon report clicks.
            shopHolder.item_layoutFillIn.setOnClickListener(view -> {
                int layoutPosition = shopHolder.getLayoutPosition();
                onWaitShopClick.onWaitShopClick(shopHolder.item_layoutFillIn, layoutPosition);
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanWaitClients == null ? 0 : beanWaitClients.size();
    }

    public void setOnWaitShopClick(OnWaitShopClick onWaitShopClick) {
        this.onWaitShopClick = onWaitShopClick;
    }

    /**
     * Callers tell the action apart by the view they are passed. The position indexes the
     * constructor's list.
     */
    public interface OnWaitShopClick {
        void onWaitShopClick(View view, int position);
    }
}
