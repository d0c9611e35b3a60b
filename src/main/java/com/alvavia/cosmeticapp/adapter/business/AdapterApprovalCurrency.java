/*
 * Renders an approval chain as numbered levels. Each level has an avatar, or an add icon when no
 * image is set, plus an optional name and top and bottom connector views. bindView uses the row's
 * position to choose which connectors to show: the first row has no top part and the last row has
 * no bottom part. Tap and long-tap listeners are optional and are attached only if they are set
 * before the row is bound.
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

public class AdapterApprovalCurrency extends RecyclerHolderBaseAdapter {

    private List<BeanApprovalCurrency> list;
    private OnApprovalCurrencyClick onApprovalCurrencyClick;
    private OnApprovalCurrencyLongClick onApprovalCurrencyLongClick;

    public AdapterApprovalCurrency(Context context, List<BeanApprovalCurrency> list) {
        super(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterApprovalCurrencyHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterApprovalCurrencyHolder holder= (AdapterApprovalCurrencyHolder) viewHolder;
        final BeanApprovalCurrency currency=list.get(i);

        // Levels are 1-based, so position 0 is level 1.
        holder.title2.setText(String.format("%s级审批", i+1));
        // With three rows, position 0 hides viewTop, position 2 hides viewBottom, and position 1
        // shows both. A one-row list matches i==0 first, so it keeps viewBottom visible.
        if(i==0){
            holder.viewTop.setVisibility(View.INVISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }else if(i==list.size()-1){
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.INVISIBLE);
        }else {
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        // A null or empty image URL shows the local add icon instead of loading the image through
        // GlideImgUtils.
        if(TextUtils.isEmpty(currency.getApprovalImg()))
            holder.approvalImg.setImageResource(R.mipmap.ic_approval_add);
        else
            GlideImgUtils.GlideImgUtils(getContext(),currency.getApprovalImg(),holder.approvalImg);
        holder.approvalName.setText(currency.getApprovalName());
        // When there is no name, the name view is set to GONE, so it takes no space in the layout.
        holder.approvalName.setVisibility(TextUtils.isEmpty(currency.getApprovalName())?View.GONE:View.VISIBLE);

        if(onApprovalCurrencyClick!=null)
            holder.layout.setOnClickListener(view -> {
                // The position is read from the holder at tap time, so it matches the current
                // layout rather than the index at bind time.
                int posi=holder.getLayoutPosition();
                onApprovalCurrencyClick.onApprovalCurrencyClick(holder.layout,posi);
            });
        if(onApprovalCurrencyLongClick!=null)
            holder.layout.setOnLongClickListener(view -> {
                int posi=holder.getLayoutPosition();
                onApprovalCurrencyLongClick.onApprovalCurrencyLongClick(holder.layout,posi);
                // Returning true consumes the long press, so the same gesture does not also
                // trigger the click listener.
                return true;
            });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list==null?0:list.size();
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

    @Override
    public int getLayout(int i) {
        return R.layout.item_approval_currency;
    }

    class AdapterApprovalCurrencyHolder extends RecyclerView.ViewHolder{
        @Find(R.id.title2)
        TextView title2;
        @Find(R.id.approvalImg)
        CircleImageView approvalImg;
        @Find(R.id.approvalName)
        TextView approvalName;
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.viewTop)
        View viewTop;
        @Find(R.id.viewBottom)
        View viewBottom;
        public AdapterApprovalCurrencyHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    public interface OnApprovalCurrencyClick{
        void onApprovalCurrencyClick(View view,int posi);
    }
    public interface OnApprovalCurrencyLongClick{
        void onApprovalCurrencyLongClick(View view,int posi);
    }
}
