/*
 * Binds a list of approval entries to rows of the item_approval_send layout for a RecyclerView.
 * bindView copies each entry's title, content, details and time into the row's views. It then uses
 * the entry's examine status to choose between a colored status badge, a reject/adopt button group
 * and a withdraw button. Taps on those buttons and on the whole card all go to one OnApprovalClick
 * callback with the row's current position, and the view passed along is the only thing that tells
 * the actions apart. The callback has to be set before rows are bound, because listeners are
 * attached only during binding.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanApprovalSend;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterApproval extends RecyclerHolderBaseAdapter {
    /**
     * Stored as given, without copying, so later changes to the caller's list show up on the next
     * bind; a null list yields zero rows.
     */
    private List<BeanApprovalSend.DataBean.ListBean> beanApprovalSends;
    /**
     * The single receiver for all four clickable areas of every row; while it is null, bindView
     * attaches no listeners.
     */
    private OnApprovalClick onApprovalClick;

    @Override
    public int getLayout(int position) {
        return R.layout.item_approval_send;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalSendHolder(view);
    }

    public AdapterApproval(Context context, List<BeanApprovalSend.DataBean.ListBean> beanApprovalSends) {
        super(context);
        this.beanApprovalSends = beanApprovalSends;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder0, int position) {
        AdapterApprovalSendHolder holder = ((AdapterApprovalSendHolder) holder0);
        BeanApprovalSend.DataBean.ListBean beanApprovalSend = beanApprovalSends.get(position);
        holder.item_send_tvTitle.setText(beanApprovalSend.getTitle());
        // A null or empty content or detail is shown as "无" rather than as a blank line.
        holder.item_send_tvContent.setText(TextUtils.isEmpty(beanApprovalSend.getContent()) ? "无" : beanApprovalSend.getContent());
        holder.item_send_tvDetails.setText(TextUtils.isEmpty(beanApprovalSend.getDetail()) ? "无" : beanApprovalSend.getDetail());
        holder.item_send_tvTime.setText(beanApprovalSend.getCreateTime());
        /**状态 0待审核 1通过 2驳回 3审核中 4已撤回*/
        switch (beanApprovalSend.getExamineStatusId()) {
            // Each case sets the visibility of all three areas (status badge, button group,
            // withdraw button) because holders are reused and would otherwise keep the previous
            // row's state. An id outside 0 to 4 matches no case, so such a row keeps whatever
            // visibility, text and colors its recycled holder last had.
            case 0:
                //待审核
                if (beanApprovalSend.isHasCheck()) {
                    // A pending entry shows the reject/adopt group when hasCheck is set, otherwise
                    // the withdraw button when hasRecheck is set, otherwise the same "审核中" badge
                    // and colors as status 3. If both flags are true, hasCheck wins.
                    holder.item_send_layoutStatus.setVisibility(View.GONE);
                    holder.item_sendWithdraw.setVisibility(View.GONE);
                    holder.item_layoutDetermine.setVisibility(View.VISIBLE);
                } else if (beanApprovalSend.isHasRecheck()) {
                    holder.item_sendWithdraw.setVisibility(View.VISIBLE);
                    holder.item_send_layoutStatus.setVisibility(View.GONE);
                    holder.item_layoutDetermine.setVisibility(View.GONE);
                } else {
                    holder.item_send_layoutStatus.setVisibility(View.VISIBLE);
                    holder.item_sendWithdraw.setVisibility(View.GONE);
                    holder.item_layoutDetermine.setVisibility(View.GONE);

                    holder.item_send_tvStatus.setText("审核中");
                    holder.item_send_tvStatus.setTextColor(Color.parseColor("#febc18"));
                    holder.item_send_layoutStatus.setFillColor(Color.parseColor("#fff7e3"));
                }
                break;
            case 1:
                //通过
                holder.item_send_tvStatus.setText("已通过");
                holder.item_send_tvStatus.setTextColor(Color.parseColor("#41ba8b"));
                holder.item_send_layoutStatus.setFillColor(Color.parseColor("#e6f6f0"));

                holder.item_send_layoutStatus.setVisibility(View.VISIBLE);
                holder.item_layoutDetermine.setVisibility(View.GONE);
                holder.item_sendWithdraw.setVisibility(View.GONE);
                break;
            case 2:
                //驳回
                holder.item_send_tvStatus.setText("已驳回");
                holder.item_send_tvStatus.setTextColor(Color.parseColor("#526abf"));
                holder.item_send_layoutStatus.setFillColor(Color.parseColor("#ebecf2"));

                holder.item_send_layoutStatus.setVisibility(View.VISIBLE);
                holder.item_layoutDetermine.setVisibility(View.GONE);
                holder.item_sendWithdraw.setVisibility(View.GONE);
                break;
            case 3:
                //审核中
                holder.item_send_tvStatus.setText("审核中");
                holder.item_send_layoutStatus.setVisibility(View.VISIBLE);
                holder.item_layoutDetermine.setVisibility(View.GONE);
                holder.item_sendWithdraw.setVisibility(View.GONE);

                holder.item_send_tvStatus.setTextColor(Color.parseColor("#febc18"));
                holder.item_send_layoutStatus.setFillColor(Color.parseColor("#fff7e3"));
                break;
            case 4:
                //已撤回
                holder.item_send_tvStatus.setText("已撤回");
                holder.item_send_tvStatus.setTextColor(Color.parseColor("#526abf"));
                holder.item_send_layoutStatus.setFillColor(Color.parseColor("#ebecf2"));

                holder.item_send_layoutStatus.setVisibility(View.VISIBLE);
                holder.item_layoutDetermine.setVisibility(View.GONE);
                holder.item_sendWithdraw.setVisibility(View.GONE);
                break;
        }
        // Listeners are attached only when a callback exists at bind time, so a callback set later
        // takes effect only for rows bound after that.
        if (onApprovalClick != null) {
            holder.item_sendReject.setOnClickListener(v -> {
                // The position is read at tap time with getLayoutPosition rather than taken from
                // bindView's position argument, so it still matches the row after items above it
                // are inserted or removed without a rebind.
                int layoutPosition = holder.getLayoutPosition();
                onApprovalClick.onApprovalClick(holder.item_sendReject, layoutPosition);
            });
            holder.item_sendAdopt.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalClick.onApprovalClick(holder.item_sendAdopt, layoutPosition);
            });
            holder.layout.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalClick.onApprovalClick(holder.layout, layoutPosition);
            });
            holder.item_sendWithdraw.setOnClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                onApprovalClick.onApprovalClick(holder.item_sendWithdraw, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // This count limits the positions bindView is asked for, so bindView never indexes past
        // the end of a non-null list.
        return beanApprovalSends == null ? 0 : beanApprovalSends.size();
    }

    public OnApprovalClick getOnApprovalClick() {
        return onApprovalClick;
    }

    public void setOnApprovalClick(OnApprovalClick onApprovalClick) {
        this.onApprovalClick = onApprovalClick;
    }

    /**
     * The view argument is the row's reject, adopt, card or withdraw view. Position indexes the
     * list passed to the constructor.
     */
    public interface OnApprovalClick {
        void onApprovalClick(View view, int position);
    }

    private class AdapterApprovalSendHolder extends RecyclerView.ViewHolder {
        public AdapterApprovalSendHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

        @Find(R.id.item_send_layoutStatus)
        ConnerLayout item_send_layoutStatus;

        @Find(R.id.layout)
        ConnerLayout layout;

        @Find(R.id.item_send_tvTitle)
        TextView item_send_tvTitle;

        @Find(R.id.item_send_tvTime)
        TextView item_send_tvTime;

        @Find(R.id.item_send_tvStatus)
        TextView item_send_tvStatus;

        @Find(R.id.item_send_tvContent)
        TextView item_send_tvContent;

        @Find(R.id.item_send_tvDetails)
        TextView item_send_tvDetails;

        @Find(R.id.item_layoutDetermine)
        LinearLayout item_layoutDetermine;

        @Find(R.id.item_sendReject)
        ConnerLayout item_sendReject;

        @Find(R.id.item_sendAdopt)
        ConnerLayout item_sendAdopt;

        @Find(R.id.item_sendWithdraw)
        ConnerLayout item_sendWithdraw;
    }
}
