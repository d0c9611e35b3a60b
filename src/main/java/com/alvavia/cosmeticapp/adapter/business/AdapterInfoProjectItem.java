/*
 * Shows one treatment entry per row inside a visit row. The entries are already merged from plain
 * and repair records by AdapterInfoProject. Each row gives the project name with its body part,
 * the dose and whether it was a repair, using a "none" placeholder when the part or dose is empty.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanUserAndShoperArchivesItem;

import java.util.List;

public class AdapterInfoProjectItem extends RecyclerHolderBaseAdapter {

    private final List<BeanUserAndShoperArchivesItem> list;

    public AdapterInfoProjectItem(Context context, List<BeanUserAndShoperArchivesItem> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_project_information_item;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterInfoProjectItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterInfoProjectItemHolder where = (AdapterInfoProjectItemHolder) holder;
        BeanUserAndShoperArchivesItem bean = list.get(position);
        where.title.setText(bean.getProjectName() + String.format("（部位：%s）", TextUtils.isEmpty(bean.getPartName()) ? "无" : bean.getPartName()));
        where.tvNum.setText(TextUtils.isEmpty(bean.getDose()) ? "无" : bean.getDose());
        where.tvRepair.setText(bean.isHasRepair() ? "是" : "否");
        where.remark.setVisibility(View.GONE);
        where.remark.setText(TextUtils.isEmpty(bean.getDealRemark()) ? "备注：无" : "备注：" + bean.getDealRemark());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class AdapterInfoProjectItemHolder extends RecyclerView.ViewHolder {

        @Find(R.id.title)
        TextView title;
        @Find(R.id.remark)
        TextView remark;
        @Find(R.id.tvNum)
        TextView tvNum;
        @Find(R.id.tvRepair)
        TextView tvRepair;

        public AdapterInfoProjectItemHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
