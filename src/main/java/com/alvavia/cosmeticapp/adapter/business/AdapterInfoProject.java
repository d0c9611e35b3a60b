/*
 * Shows a customer's past treatment records as a list, one row per visit, each with its own nested
 * list of treatment entries. For each row, bindView fills the visit date. It shows or hides the
 * total, discount and remark lines by the "isStaff" flag, which the constructor reads once from
 * shared preferences. It then merges that visit's plain and repair records into one list of
 * BeanUserAndShoperArchivesItem. That list is handed to a fresh AdapterInfoProjectItem on the
 * row's inner RecyclerView.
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
import com.alvavia.cosmeticapp.bean.BeanUserAndShoperArchivesItem;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterInfoProject extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference, so later changes to the caller's list show up only after the adapter is
     * notified.
     */
    private final List<BeanHistoryProject.ProjectItemsBean> projectList;//项目信息（历史治疗）
    private final boolean isStaff;

    public AdapterInfoProject(Context context, List<BeanHistoryProject.ProjectItemsBean> projectList) {
        super(context);
        this.projectList = projectList;
        SharedPreferenceUtil util = new SharedPreferenceUtil(context);
        // Read once at construction, so a role change takes effect only for a newly created
        // adapter.
        isStaff = util.getBoolean("isStaff", false);

    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_project_information;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterInfoProjectHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterInfoProjectHolder where = (AdapterInfoProjectHolder) holder;
        BeanHistoryProject.ProjectItemsBean bean = projectList.get(position);
        where.time.setText(bean.getDealTime());
        // Both branches set visibility explicitly, because a recycled holder may still carry the
        // state of a row bound for the other role.
        if (isStaff) {
            where.tvToDayPay.setVisibility(View.VISIBLE);
            where.tvDiscountPay.setVisibility(View.VISIBLE);
            where.remark.setVisibility(View.VISIBLE);
        } else {
            where.tvToDayPay.setVisibility(View.GONE);
            where.tvDiscountPay.setVisibility(View.GONE);
            where.remark.setVisibility(View.GONE);
        }
        where.tvToDayPay.setText(String.format("总：%s", bean.getTotalAmount()));
        where.tvDiscountPay.setText(String.format("折：%s", bean.getTotalDiscount()));
        String s = listToString(bean.getDealRemarks());
        // An empty remark list would already give "" from listToString; this replaces it with the
        // "none" placeholder instead.
        if (bean.getDealRemarks().size() == 0) {
            s = "无";
        }
        where.remark.setText(String.format("备注：%s", s));
        // Plain records are added first and repair records after, so the inner list keeps that
        // order rather than sorting by time.
        List<BeanUserAndShoperArchivesItem> list = new ArrayList<>();
        if (bean.getRecordPlainList().size() != 0) {
            List<BeanHistoryProject.ProjectItemsBean.RecordPlainListBean> recordPlainList = bean.getRecordPlainList();
            for (BeanHistoryProject.ProjectItemsBean.RecordPlainListBean item : recordPlainList) {
                BeanUserAndShoperArchivesItem a = new BeanUserAndShoperArchivesItem(item.isHasAuto(), item.getDealAmount(), item.getPartName(), item.getDose(), item.getDealTime(), item.getDiscountTotal(), item.getProjectId(), item.isHasRepair(), item.getFlowId(), item.getDoctors(), item.getPartId(), item.getDealId(), item.getProjectName(), item.getDealRemark());
                list.add(a);
            }
        }
        if (bean.getRecordRepairList().size() != 0) {
            List<BeanHistoryProject.ProjectItemsBean.RecordRepairListBean> recordRepairList = bean.getRecordRepairList();
            for (BeanHistoryProject.ProjectItemsBean.RecordRepairListBean item : recordRepairList) {
                BeanUserAndShoperArchivesItem a = new BeanUserAndShoperArchivesItem(item.isHasAuto(), item.getDealAmount(), item.getPartName(), item.getDose(), item.getDealTime(), item.getDiscountTotal(), item.getProjectId(), item.isHasRepair(), item.getFlowId(), item.getDoctors(), item.getPartId(), item.getDealId(), item.getProjectName(), item.getDealRemark());
                list.add(a);
            }

        }
        // A new inner adapter is built on every bind, so nested rows always match the bean at this
        // position, even after recycling.
        AdapterInfoProjectItem s1 = new AdapterInfoProjectItem(getContext(), list);
        where.recycler.setAdapter(s1);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows nothing instead of failing.
        return projectList == null ? 0 : projectList.size();
    }

    static class AdapterInfoProjectHolder extends RecyclerView.ViewHolder {
        @Find(R.id.time)
        TextView time;
        @Find(R.id.remark)
        TextView remark;
        @Find(R.id.recycler)
        RecyclerView recycler;
        @Find(R.id.tvToDayPay)
        TextView tvToDayPay;
        @Find(R.id.tvDiscountPay)
        TextView tvDiscountPay;

        AdapterInfoProjectHolder(View item) {
            super(item);
            // Fills the @Find-annotated fields from the inflated row view by their ids.
            ViewUtil.find(this, item);
        }
    }

    /**
     * 数组转字符串
     */
    private String listToString(List<String> list) {
        // Numbers each remark and joins them with '、', e.g. ["a","b"] gives "1.a、2.b".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append((i + 1) + "." + list.get(i)).append('、');
        }
        // Trims the trailing '、' added after the last item; an empty list returns "" so there is
        // nothing to cut.
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
