/*
 * Shows task notices, with an unread marker, task name, creator name and dates cut from the task
 * stop time. The base adapter inflates item_notice_dec through getLayout, builds holders in
 * newHolder and fills them in bindView. When an OnLookClick is set, both the look button and the
 * whole row report taps with the row's current position.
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
import com.alvavia.cosmeticapp.bean.BeanNoticeDec;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterNoticeDec extends RecyclerHolderBaseAdapter {


    private List<BeanNoticeDec.DataBean.ListBean> list;

    public AdapterNoticeDec(Context context, List<BeanNoticeDec.DataBean.ListBean> list) {
        super(context);
        this.list = list;

    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_notice_dec;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterNoticeDecHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        final AdapterNoticeDecHolder holder = (AdapterNoticeDecHolder) viewHolder;
        BeanNoticeDec.DataBean.ListBean bean = list.get(position);
        // The marker is shown only for unread tasks (isIsRead() false).
        holder.item_tip.setVisibility(bean.isIsRead() ? View.GONE : View.VISIBLE);
        holder.item_title.setText(bean.getTaskName());
        // Only status 1 fills item_tvTime, from the stop time; any other status clears it, which
        // also wipes text left over in a recycled row.
        if (bean.getStatus() == 1) {
            holder.item_tvTime.setText(TextUtils.isEmpty(bean.getTaskStopTime()) ? "" : bean.getTaskStopTime().substring(0, 10));
        } else {
            holder.item_tvTime.setText("");
        }
        // The end-time field always shows the stop time cut to its first 10 characters, whatever
        // the status; a non-empty value shorter than 10 characters throws.
        holder.item_tvEndTime.setText(!TextUtils.isEmpty(bean.getTaskStopTime()) ? bean.getTaskStopTime().substring(0, 10) : "");
        holder.item_tvName.setText(bean.getCreateUserName());
        // Both targets go to the same callback, and the view argument tells the receiver whether
        // the button or the row was tapped.
        if (onLookClick != null) {
            holder.item_tvLook.setOnClickListener(v -> {
                // getLayoutPosition is read when the tap happens, so the index stays correct after
                // items shift.
                int position1 = holder.getLayoutPosition();
                onLookClick.OnLookClick(holder.item_tvLook, position1);
            });
            holder.item_layout.setOnClickListener(v -> {
                int position1 = holder.getLayoutPosition();
                onLookClick.OnLookClick(holder.item_layout, position1);
            });
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();

    }

    /**
     * Must be set before rows are bound; rows bound while it is null get no listeners.
     */
    private OnLookClick onLookClick;

    public OnLookClick getOnLookClick() {
        return onLookClick;
    }

    public void setOnLookClick(OnLookClick onLookClick) {
        this.onLookClick = onLookClick;
    }

    public interface OnLookClick {
        void OnLookClick(View view, int position);
    }


    class AdapterNoticeDecHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_tip)
        ImageView item_tip;
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_tvTime)
        TextView item_tvTime;
        @Find(R.id.item_tvEndTime)
        TextView item_tvEndTime;
        @Find(R.id.item_tvName)
        TextView item_tvName;
        @Find(R.id.item_tvLook)
        TextView item_tvLook;
        @Find(R.id.item_layout)
        ConnerLayout item_layout;


        public AdapterNoticeDecHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }

    }


}
