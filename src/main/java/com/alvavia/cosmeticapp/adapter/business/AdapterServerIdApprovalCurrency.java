/*
 * Draws a vertical chain of approval entries, one row per bean, each labelled with a fixed prefix
 * plus its 1-based position and showing the approver's name and picture. Connector views above and
 * below each row are shown or hidden by position, so there is no line above the first entry and
 * none below the last. An entry without an image shows a fixed add icon; otherwise GlideImgUtils
 * loads the image into the round view. Click and long-click callbacks are independent, and each is
 * attached to the row layout during binding only if it was set before.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterServerIdApprovalCurrency extends RecyclerHolderBaseAdapter {
    /**
     * The caller's list, kept by reference. bindView also reads its size to decide which row is
     * last, so the connectors follow the list's size at bind time.
     */
    private List<BeanApprovalCurrency> list;
    private OnApprovalCurrencyClick onApprovalCurrencyClick;
    private OnApprovalCurrencyLongClick onApprovalCurrencyLongClick;

    public AdapterServerIdApprovalCurrency(Context context, List<BeanApprovalCurrency> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalCurrencyHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder rholder, int position) {
        AdapterApprovalCurrencyHolder holder = (AdapterApprovalCurrencyHolder) rholder;
        BeanApprovalCurrency bean = list.get(position);
        holder.title1.setText(bean.getApprovalName());
        // The label uses position + 1, so the first row (position 0) shows the prefix followed by
        // 1.
        holder.title2.setText("服务商" + (position + 1));
        // The first-row check runs before the last-row check. A single-item list (size 1, position
        // 0) therefore hides only the top connector and keeps the bottom one visible.
        if (position == 0) {
            holder.viewTop.setVisibility(View.INVISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else if (position == list.size() - 1) {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.INVISIBLE);
        } else {
            // Middle rows show both connectors. Setting both on every bind also resets connectors
            // hidden in a recycled holder.
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        // A null or empty image string falls back to the add icon and no load is started.
        if (TextUtils.isEmpty(bean.getApprovalImg())){
            holder.approvalImg.setImageResource(R.mipmap.ic_approval_add);
        }else {
            GlideImgUtils.GlideImgUtils(getContext(),bean.getApprovalImg(),holder.approvalImg);
        }
        // The approval name is shown twice, in title1 and in approvalName.
        holder.approvalName.setText(bean.getApprovalName());
        if (onApprovalCurrencyClick != null) {
            holder.layout.setOnClickListener(view -> {
                int position1 = holder.getLayoutPosition();
                onApprovalCurrencyClick.onApprovalCurrencyClick(holder.layout, position1);
            });
        }
        if (onApprovalCurrencyLongClick != null) {
            holder.layout.setOnLongClickListener(view -> {
                int position1 = holder.getLayoutPosition();
                onApprovalCurrencyLongClick.onApprovalCurrencyLongClick(holder.layout, position1);
                // Returning true marks the long press as consumed, so a normal click is not also
                // delivered for the same press.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnApprovalCurrencyLongClick getOnApprovalCurrencyLongClick() {
        return onApprovalCurrencyLongClick;
    }

    public void setOnApprovalCurrencyLongClick(OnApprovalCurrencyLongClick onApprovalCurrencyLongClick) {
        this.onApprovalCurrencyLongClick = onApprovalCurrencyLongClick;
    }

    public OnApprovalCurrencyClick getOnApprovalCurrencyClick() {
        return onApprovalCurrencyClick;
    }

    public void setOnApprovalCurrencyClick(OnApprovalCurrencyClick onApprovalCurrencyClick) {
        this.onApprovalCurrencyClick = onApprovalCurrencyClick;
    }

    public interface OnApprovalCurrencyClick {
        public void onApprovalCurrencyClick(View v, int position);
    }

    public interface OnApprovalCurrencyLongClick {
        public void onApprovalCurrencyLongClick(View v, int position);
    }

    class AdapterApprovalCurrencyHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.title1)
        TextView title1;
        @Find(R.id.viewTop)
        View viewTop;
        @Find(R.id.title2)
        TextView title2;
        @Find(R.id.viewBottom)
        View viewBottom;
        @Find(R.id.approvalImg)
        CircleImageView approvalImg;
        @Find(R.id.approvalName)
        TextView approvalName;

        public AdapterApprovalCurrencyHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_currency;
    }
}
