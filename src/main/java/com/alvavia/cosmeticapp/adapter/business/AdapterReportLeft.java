/*
 * Lists customer names, one text row per report entry, and opens ActivityReportDetails for the
 * tapped name. Each click passes the whole entry as a Serializable under "bean". It also passes
 * the reportType and search values fixed in the constructor, so every row of one adapter sends the
 * same type and search text.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.task.details.ActivityReportDetails;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsNew;

import java.util.List;

public class AdapterReportLeft extends BaseAdapter {
    private final List<BeanReportDetailsNew.DataBean.BeanList> listBeans;
    private final Context context;
    /**
     * Fixed for the adapter's lifetime and sent unchanged with every row's click.
     */
    private final int reportType;
    private final String search;

    public AdapterReportLeft(List<BeanReportDetailsNew.DataBean.BeanList> listBeans, Context context, int reportType, String search) {
        this.listBeans = listBeans;
        this.context = context;
        this.reportType = reportType;
        this.search = search;
    }

    @Override
    public int getCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans == null ? null : listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A new view stores its holder in the tag, and a reused view hands it
        // back, so findViewById runs once per inflated view.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            viewHolder.left_title_container = convertView.findViewById(R.id.left_title_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured for the click listener. The listener is replaced on every bind, so a recycled
        // view always opens the entry it currently shows, never the one it showed before.
        BeanReportDetailsNew.DataBean.BeanList beanList = listBeans.get(position);
        viewHolder.left_title_container.setText(listBeans.get(position).getCustomerName());
        viewHolder.left_title_container.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", beanList);
            bundle.putInt("reportType", reportType);
            bundle.putString("search", search);
            context.startActivity(new Intent(context, ActivityReportDetails.class).putExtras(bundle));
        });
        return convertView;
    }


    class ViewHolder {
        private TextView left_title_container;
    }
}
