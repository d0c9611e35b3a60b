/*
 * Lists task statistics either by department or by person, with a count on each row. Each row also
 * has a details link that opens ActivityReportNoticeDetails. Both lists are passed in at
 * construction, and type decides which one getItemCount and bindView read. Set type before the
 * RecyclerView binds rows, and notify the adapter after changing it so the rows are drawn again.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.msg.ActivityReportNoticeDetails;
import com.alvavia.cosmeticapp.bean.BeanTaskStatistics;

import java.util.List;

public class AdapterTaskStatistics extends RecyclerHolderBaseAdapter {

    private List<BeanTaskStatistics.DataBean.DeptDataBean> deptDataBeans;  //部门数据源
    private List<BeanTaskStatistics.DataBean.AdminUserDataBean.ListBean> dataBeans;  //人员数据源
    /**
     * 0 selects department rows; any other value selects person rows.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public AdapterTaskStatistics(Context context, List<BeanTaskStatistics.DataBean.DeptDataBean> deptDataBeans,
                                 List<BeanTaskStatistics.DataBean.AdminUserDataBean.ListBean> dataBeans) {
        super(context);
        this.deptDataBeans = deptDataBeans;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_task_statistics;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTaskStatisticsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterTaskStatisticsHolder holder = (AdapterTaskStatisticsHolder) viewHolder;

        // Both modes write a name and a count into the same two views; only the source bean and
        // its name getter differ.
        if (type == 0) {
            BeanTaskStatistics.DataBean.DeptDataBean beanData = deptDataBeans.get(position);
            holder.item_subject.setText(beanData.getDeptName());
            holder.item_num.setText(String.valueOf(beanData.getCount()));
        } else {
            BeanTaskStatistics.DataBean.AdminUserDataBean.ListBean beanData = dataBeans.get(position);
            holder.item_subject.setText(beanData.getRealname());
            holder.item_num.setText(String.valueOf(beanData.getCount()));
        }

        // The click handler reads the list again using the position captured at bind time and the
        // type current at the moment of the tap. The id that the chosen mode does not use is sent
        // as an empty string. For example, a department row with deptId 7 sends deptId "7" and
        // adminUserId "", plus fromType "taskStatistics".
        holder.item_details.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), ActivityReportNoticeDetails.class)
                    .putExtra("name", type == 0 ? deptDataBeans.get(position).getDeptName() : dataBeans.get(position).getRealname())
                    .putExtra("deptId", type == 0 ? String.valueOf(deptDataBeans.get(position).getDeptId()) : "")
                    .putExtra("adminUserId", type == 0 ? "" : String.valueOf(dataBeans.get(position).getUserId()))
                    .putExtra("taskId", type == 0 ? deptDataBeans.get(position).getTaskId() : dataBeans.get(position).getTaskId())
                    .putExtra("fromType", "taskStatistics"));
        });
    }

    @Override
    public int getItemCount() {
        // Only the selected list is read here, and its size is taken without a null check, so that
        // list must not be null.
        if (type == 0) {
            return deptDataBeans.size();
        } else {
            return dataBeans.size();
        }
    }


    class AdapterTaskStatisticsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.item_subject)
        TextView item_subject;

        @Find(R.id.item_num)
        TextView item_num;

        @Find(R.id.item_details)
        TextView item_details;//详情

        public AdapterTaskStatisticsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
