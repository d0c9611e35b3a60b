/*
 * Lists customer names for the entries of one time slot, one text row each, with no click
 * handling. Rows are recycled through the view tag. Only the name text is filled per position;
 * item_layout is looked up but not written here.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsCurrency;

import java.util.List;

public class AdapterReportNoticeLeft extends BaseAdapter {
    private List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean> listBeans;
    private Context context;
    /**
     * Reassigned at the start of every getView call, so it only ever refers to the row currently
     * being bound.
     */
    private ViewHolder viewHolder;

    public AdapterReportNoticeLeft(List<BeanReportDetailsCurrency.DataBean.TimeCountDataBean.DataListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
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
        // A new view gets its holder stored in the tag, and a reused view gives it back, so the
        // two lookups run once per inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_left_item, null);
            viewHolder.left_title_container = convertView.findViewById(R.id.left_title_container);
            viewHolder.item_layout = convertView.findViewById(R.id.item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the name changes per position; item_layout keeps whatever state the inflated layout
        // gave it.
        viewHolder.left_title_container.setText(listBeans.get(position).getCustomerName());
        return convertView;
    }


    class ViewHolder {
        private TextView left_title_container;
        private LinearLayout item_layout;
    }
}
