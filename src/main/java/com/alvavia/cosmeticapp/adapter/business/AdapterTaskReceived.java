/*
 * Binds received tasks into RecyclerView rows, one task bean per row, and reports button taps back
 * to an outside listener. bindView first fills the text fields. It then picks a title prefix,
 * colour, label icon and deadline field from the task's dict id. Last, it shows the action views
 * that match the task's status and hides the rest. For statuses 1, 4 and 5, dict id 2 changes
 * which view is shown. Set the click listener before rows are bound, because bindView only
 * attaches handlers when it is non-null.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class AdapterTaskReceived extends RecyclerHolderBaseAdapter {

    /**
     * The caller's list is stored as passed, not copied, and rows read it by position. After
     * changing its contents, notify the adapter so rows are bound again.
     */
    private List<BeanTaskData.DataBean.ListBean> beanTaskDataList;  //全部数据源

    public AdapterTaskReceived(Context context, List<BeanTaskData.DataBean.ListBean> beanTaskDataList) {
        super(context);
        this.beanTaskDataList = beanTaskDataList;
    }

    @Override
    public int getLayout(int i) {
        // Every row uses the same layout, whatever view type is passed in.
        return R.layout.item_task_received_data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        // Wraps the row view in the holder, which looks up its child views by id.
        return new AdapterTaskReceivedHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterTaskReceivedHolder holder = (AdapterTaskReceivedHolder) viewHolder;

        BeanTaskData.DataBean.ListBean listBean = beanTaskDataList.get(position);

        // The creation time goes into two views: item_time, and item_tvTime, which the status
        // switch below shows or hides.
        holder.item_time.setText(listBean.getCreateTime());
        holder.item_name.setText(listBean.getSendPerson().getRealname());
        holder.item_tvTime.setText(listBean.getCreateTime());
        // For dict id 4, the receiver line lists the real name of each owner user, joined by
        // StringUtils.listToString with a ',' separator. Other types show only the main user.
        if (listBean.getTaskDictId() == 4) {
            List<String> list = new ArrayList<>();
            for (BeanTaskData.DataBean.ListBean.OwnerUserListBean ownerUserListBean : listBean.getOwnerUserList()) {
                list.add(ownerUserListBean.getRealname());
            }
            holder.item_receiveName.setText(StringUtils.listToString(list, ','));
        } else {
            // A null main user shows a fixed placeholder meaning there is currently no receiver,
            // so the getRealname call is never made on null.
            holder.item_receiveName.setText(listBean.getMainUser() == null ? "当前无接收人" : listBean.getMainUser().getRealname());
        }

        //根据getTaskDictId判断类型（2 报单 3 店家分配 4 普通 5 请求）
        switch (listBean.getTaskDictId()) {
            // Dict ids outside 2-5 match no case, so they set none of the title, colour, label or
            // deadline.
            case 2:
                holder.item_title.setText("【报单】" + listBean.getName());
                holder.item_title.setTextColor(Color.parseColor("#fa7549"));
                holder.item_label.setImageResource(R.mipmap.ic_task_label1);
                holder.item_endTime.setText(listBean.getTaskStopTime());
                break;
            case 3:
                holder.item_title.setText("【店家分配】" + listBean.getName());
                holder.item_title.setTextColor(Color.parseColor("#8261fa"));
                holder.item_label.setImageResource(R.mipmap.ic_task_label2);
                // Dict id 3 is the only case that takes its deadline from getStopTime; the other
                // cases use getTaskStopTime.
                holder.item_endTime.setText(listBean.getStopTime());
                break;
            case 4:
                holder.item_title.setText("【普通】" + listBean.getName());
                holder.item_title.setTextColor(Color.parseColor("#ffd166"));
                holder.item_label.setImageResource(R.mipmap.ic_task_label3);
                holder.item_endTime.setText(listBean.getTaskStopTime());
                break;
            case 5:
                holder.item_title.setText("【请求】" + listBean.getName());
                holder.item_title.setTextColor(Color.parseColor("#4ecdc4"));
                holder.item_label.setImageResource(R.mipmap.ic_task_label4);
                holder.item_endTime.setText(listBean.getTaskStopTime());
                break;
        }

        //根据status切换按钮显示
        switch (listBean.getStatus()) {
            // Each status case sets the visibility of all seven views: accept, Ongoing,
            // layoutSendLook, complete, statistics, tvTime and guidang. So a rebound row keeps
            // nothing from its previous task. Statuses outside 0-5 change none of them. Status 0
            // shows the accept/reject panel and the creation time.
            case 0:
                holder.item_accept.setVisibility(View.VISIBLE);
                holder.item_Ongoing.setVisibility(View.GONE);
                holder.item_layoutSendLook.setVisibility(View.GONE);
                holder.item_complete.setVisibility(View.GONE);
                holder.item_statistics.setVisibility(View.GONE);
                holder.item_tvTime.setVisibility(View.VISIBLE);
                holder.item_guidang.setVisibility(View.GONE);
                break;
            case 1:
                // Status 1 shows the statistics button for dict id 2 and the in-progress badge for
                // every other type.
                if (listBean.getTaskDictId() == 2) {
                    holder.item_statistics.setVisibility(View.VISIBLE);
                    holder.item_Ongoing.setVisibility(View.GONE);
                } else {
                    holder.item_Ongoing.setVisibility(View.VISIBLE);
                    holder.item_statistics.setVisibility(View.GONE);
                }
                holder.item_accept.setVisibility(View.GONE);
                holder.item_complete.setVisibility(View.GONE);
                holder.item_layoutSendLook.setVisibility(View.GONE);
                holder.item_tvTime.setVisibility(View.GONE);
                holder.item_guidang.setVisibility(View.GONE);
                break;
            case 5:
                // Status 5 shows the send/look layout for dict id 2 and the completed badge for
                // every other type.
                if (listBean.getTaskDictId() == 2) {
                    holder.item_layoutSendLook.setVisibility(View.VISIBLE);
                    holder.item_complete.setVisibility(View.GONE);

                } else {
                    holder.item_complete.setVisibility(View.VISIBLE);
                    holder.item_layoutSendLook.setVisibility(View.GONE);
                }
                holder.item_accept.setVisibility(View.GONE);
                holder.item_statistics.setVisibility(View.GONE);
                holder.item_tvTime.setVisibility(View.GONE);
                holder.item_guidang.setVisibility(View.GONE);
                holder.item_Ongoing.setVisibility(View.GONE);
                break;
            case 3:
                // Statuses 3 and 2 both show item_guidang and differ only in its label, archive
                // here and postponed below. Each label has a tab between its two characters.
                holder.item_tvGuidang.setText("归\t档");
                holder.item_guidang.setVisibility(View.VISIBLE);
                holder.item_accept.setVisibility(View.GONE);
                holder.item_Ongoing.setVisibility(View.GONE);
                holder.item_layoutSendLook.setVisibility(View.GONE);
                holder.item_complete.setVisibility(View.GONE);
                holder.item_statistics.setVisibility(View.GONE);
                holder.item_tvTime.setVisibility(View.GONE);
                break;
            case 2:
                holder.item_tvGuidang.setText("延\t期");
                holder.item_guidang.setVisibility(View.VISIBLE);
                holder.item_accept.setVisibility(View.GONE);
                holder.item_Ongoing.setVisibility(View.GONE);
                holder.item_layoutSendLook.setVisibility(View.GONE);
                holder.item_complete.setVisibility(View.GONE);
                holder.item_statistics.setVisibility(View.GONE);
                holder.item_tvTime.setVisibility(View.GONE);
                break;
            case 4:
                // Status 4 shows the statistics button for dict id 2. Other types get no action
                // view at all, only the creation time.
                if (listBean.getTaskDictId() == 2) {
                    holder.item_statistics.setVisibility(View.VISIBLE);
                    holder.item_tvTime.setVisibility(View.GONE);
                } else {
                    holder.item_statistics.setVisibility(View.GONE);
                    holder.item_tvTime.setVisibility(View.VISIBLE);
                }
                holder.item_Ongoing.setVisibility(View.GONE);
                holder.item_accept.setVisibility(View.GONE);
                holder.item_complete.setVisibility(View.GONE);
                holder.item_layoutSendLook.setVisibility(View.GONE);
                holder.item_guidang.setVisibility(View.GONE);
                break;
        }

        //点击监听
        if (onTaskReceivedClick != null) {
            holder.item_statistics.setOnClickListener(view -> {
                // The position is read when the tap happens, so it follows the row's current place
                // even if items moved after binding.
                int position1 = holder.getLayoutPosition();
                onTaskReceivedClick.onTaskReceivedClick(holder.item_statistics, position1);
            });
            holder.item_send.setOnClickListener(view -> {
                int position12 = holder.getLayoutPosition();
                onTaskReceivedClick.onTaskReceivedClick(holder.item_send, position12);
            });
            holder.item_look.setOnClickListener(view -> {
                int position13 = holder.getLayoutPosition();
                onTaskReceivedClick.onTaskReceivedClick(holder.item_look, position13);
            });
            // A tap on the whole row card also goes to the listener. The callback tells the four
            // sources apart by the view it receives.
            holder.item_layout.setOnClickListener(view -> {
                int position14 = holder.getLayoutPosition();
                onTaskReceivedClick.onTaskReceivedClick(holder.item_layout, position14);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return beanTaskDataList == null ? 0 : beanTaskDataList.size();
    }

    /**
     * 点击监听
     */
    public interface OnTaskReceivedClick {
        /**
         * Receives the tapped child view (statistics, send, look or the row layout) and that row's
         * layout position.
         */
        void onTaskReceivedClick(View view, int position);
    }

    /**
     * Stays null until setOnTaskReceivedClick is called; while null, rows are bound with no click
     * handlers.
     */
    private OnTaskReceivedClick onTaskReceivedClick;

    public OnTaskReceivedClick getOnTaskReceivedClick() {
        return onTaskReceivedClick;
    }

    public void setOnTaskReceivedClick(OnTaskReceivedClick onTaskReceivedClick) {
        this.onTaskReceivedClick = onTaskReceivedClick;
    }

    class AdapterTaskReceivedHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_layout)
        ConnerLayout item_layout;

        @Find(R.id.item_title)
        TextView item_title;

        @Find(R.id.item_endTime)
        TextView item_endTime;

        @Find(R.id.item_tvTime)
        TextView item_tvTime;

        @Find(R.id.item_label)
        ImageView item_label;

        @Find(R.id.item_time)
        TextView item_time;

        @Find(R.id.item_name)
        TextView item_name;

        @Find(R.id.item_receiveName)
        TextView item_receiveName;

        @Find(R.id.item_accept)
        ConnerLayout item_accept; //接受/拒绝

        @Find(R.id.item_Ongoing)
        ConnerLayout item_Ongoing; //执行中

        @Find(R.id.item_guidang)
        ConnerLayout item_guidang; //归档/延期

        @Find(R.id.item_layoutSendLook)
        LinearLayout item_layoutSendLook;

        @Find(R.id.item_complete)
        ConnerLayout item_complete; //已完成

        @Find(R.id.item_statistics)
        ConnerLayout item_statistics; //统计数据

        @Find(R.id.item_tvGuidang)//显示延期或者归档
                TextView item_tvGuidang;

        @Find(R.id.item_send)
        ConnerLayout item_send; //继续发送

        @Find(R.id.item_look)
        ConnerLayout item_look;   //查看数据

        public AdapterTaskReceivedHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
