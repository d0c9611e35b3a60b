/*
 * ListView adapter base. It inflates a row only when no recycled view is offered, creates a holder
 * for it, lets ViewUtil.find fill the holder from the row, and stores the holder in the row's tag.
 * Recycled rows reuse their stored holder, so bindView only has to write data.
 */
package com.mivatec.lororboot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivatec.mivatecUtil.view.ViewUtil;

/**
 * ListView 基础适配器：子类给出布局 getLayout、新建 BaseViewHolder 的 newHolder、绑定数据的 bindView、
 * 条数 count 和 getItem。新建项视图时其 holder 的 @Find 字段由 ViewUtil 填好，并随视图复用。
 */
public abstract class HolderbaseAdapter extends BaseAdapter {
    private final Context context;

    public HolderbaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayout(int viewType);

    public abstract BaseViewHolder newHolder();

    public abstract void bindView(BaseViewHolder holder, int position);

    public abstract int count();

    @Override
    public int getCount() {
        return count();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayout(getItemViewType(position)), parent, false);
            holder = newHolder();
            ViewUtil.find(holder, convertView);
            // The tag carries the holder to later getView calls for this recycled row.
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * 项视图的 holder，子类在其中用 @Find 声明控件。
     */
    public static class BaseViewHolder {
    }
}
