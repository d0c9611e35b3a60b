/*
 * Shows approval notices in a list, with an unread marker, title, content, detail, a shortened
 * creation time and the examine status on each row. The base adapter inflates item_notice_approval
 * through getLayout, builds holders in newHolder and fills them in bindView. A caller may set an
 * OnNoiceClick that receives the tapped row's current position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanNoticeApproval;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterNoticeApproval extends RecyclerHolderBaseAdapter {


    /**
     * Caller-owned notice list; null counts as empty in getItemCount.
     */
    private List<BeanNoticeApproval.DataBean.ListBean> list;

    public AdapterNoticeApproval(Context context, List<BeanNoticeApproval.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_notice_approval;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterNoticeApprovalHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        final AdapterNoticeApprovalHolder holder = (AdapterNoticeApprovalHolder) viewHolder;
        BeanNoticeApproval.DataBean.ListBean bean = list.get(position);

        // The unread marker is shown only while isHasRead() is false.
        holder.item_tip.setVisibility(bean.isHasRead() ? View.GONE : View.VISIBLE);

        holder.item_title.setText(bean.getTitle());
        holder.item_tvContent.setText(bean.getContent());
        holder.item_tvDetails.setText(bean.getDetail());
        // Keeps the first 10 characters of the creation time, so a 19-character timestamp loses
        // its time-of-day part; an empty or null value shows blank, but a non-empty value shorter
        // than 10 characters throws StringIndexOutOfBoundsException.
        holder.item_tvTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime().substring(0, 10));
        holder.item_tvComplete.setText(bean.getExamineStatus());
        // Rows get a click handler only if a callback is set when they are bound.
        if (onNoiceClick != null) {
            holder.item_layout.setOnClickListener(v -> {
                // Reads the holder's position at click time rather than capturing the bind
                // position, so the callback gets the row's current place.
                int position1 = holder.getLayoutPosition();
                onNoiceClick.OnNoiceClick(holder.item_layout, position1);

            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();

    }


    /**
     * Optional callback, set through setOnNoiceClick; while it is null, rows bound in that time
     * get no click handler.
     */
    private OnNoiceClick onNoiceClick;

    public void setOnNoiceClick(OnNoiceClick onNoiceClick) {
        this.onNoiceClick = onNoiceClick;
    }

    public interface OnNoiceClick {
        void OnNoiceClick(View view, int position);
    }

    class AdapterNoticeApprovalHolder extends RecyclerView.ViewHolder {



        @Find(R.id.item_tip)
        ImageView item_tip;
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_tvContent)
        TextView item_tvContent;
        @Find(R.id.item_tvDetails)
        TextView item_tvDetails;
        @Find(R.id.item_tvTime)
        TextView item_tvTime;
        @Find(R.id.item_tvComplete)
        TextView item_tvComplete;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;


        public AdapterNoticeApprovalHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }

    }


}
