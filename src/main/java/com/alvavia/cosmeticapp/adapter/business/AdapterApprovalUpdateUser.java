/*
 * Shows a list of names as recycler rows and reports taps on a row's text to a registered
 * listener. The holder finds its text view once through @Find, bindView fills it from the list,
 * and getLayout names the row layout that view comes from.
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
import com.alvavia.cosmeticapp.bean.BeanApprovalUpdateUser;

import java.util.List;

/**
 * describe：审批修改联系人适配器
 */
public class AdapterApprovalUpdateUser extends RecyclerHolderBaseAdapter {
    /**
     * Stored by reference, so the caller's later changes appear once rows are bound again; null
     * counts as zero rows.
     */
    private List<BeanApprovalUpdateUser.DataBean> list;

    public AdapterApprovalUpdateUser(Context context, List<BeanApprovalUpdateUser.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterApprovalUpdateUserHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterApprovalUpdateUserHolder viewHolder = (AdapterApprovalUpdateUserHolder) holder;
        viewHolder.text.setText(list.get(position).getName());
        // With no listener set at bind time, this row gets no click handler.
        if (onApprovalUpdateUserClick != null) {
            viewHolder.text.setOnClickListener(view -> {
                // The layout position is read at tap time rather than captured at bind time, so
                // the index reported matches where the row sits when tapped.
                int position1 = viewHolder.getLayoutPosition();
                onApprovalUpdateUserClick.onApprovalUpdateUserClick(viewHolder.text, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //点击事件
    public interface OnApprovalUpdateUserClick {
        void onApprovalUpdateUserClick(View view, int position);
    }

    class AdapterApprovalUpdateUserHolder extends RecyclerView.ViewHolder {
        @Find(R.id.text)
        TextView text;

        public AdapterApprovalUpdateUserHolder(View itemView) {
            super(itemView);
            // Nothing else in this class assigns text, so this call must run before bindView reads
            // it.
            ViewUtil.find(this, itemView);
        }
    }

    //点击事件的set、get方法
    private AdapterApprovalUpdateUser.OnApprovalUpdateUserClick onApprovalUpdateUserClick;

    public AdapterApprovalUpdateUser.OnApprovalUpdateUserClick getOnApprovalUpdateUserClick() {
        return onApprovalUpdateUserClick;
    }

    /**
     * Set this before rows are bound; rows bound earlier keep whatever handler they already had.
     */
    public void setOnApprovalUpdateUserClick(AdapterApprovalUpdateUser.OnApprovalUpdateUserClick onApprovalUpdateUserClick) {
        this.onApprovalUpdateUserClick = onApprovalUpdateUserClick;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_approval_update_user;
    }
}
