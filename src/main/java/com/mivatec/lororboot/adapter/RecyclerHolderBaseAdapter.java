/*
 * RecyclerView adapter base. onCreateViewHolder inflates the layout for the view type, lets the
 * subclass wrap it, and fills the holder's annotated fields through ViewUtil.find.
 * onBindViewHolder attaches the item click callback when one is set, then calls bindView.
 */
package com.mivatec.lororboot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatec.mivatecUtil.view.ViewUtil;

/**
 * RecyclerView 基础适配器：子类给出每种 viewType 的布局 getLayout、用项视图建 ViewHolder 的 newHolder（其 @Find 字段由 ViewUtil 填好）、
 * 绑定数据的 bindView 和 getItemCount。设置了 OnItemClicklistener 时，点击项视图回调它
 * （bindView 中给项视图另设的点击监听优先）。
 */
public abstract class RecyclerHolderBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnItemClicklistener onItemClicklistener;

    public RecyclerHolderBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayout(int viewType);

    public abstract RecyclerView.ViewHolder newHolder(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, int position);

    public void setOnItemClicklistener(OnItemClicklistener onItemClicklistener) {
        this.onItemClicklistener = onItemClicklistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getLayout(viewType), parent, false);
        RecyclerView.ViewHolder holder = newHolder(itemView);
        // holder 的 @Find 字段从项视图中填好
        ViewUtil.find(holder, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (onItemClicklistener != null) {
            // Installed on every bind, before bindView, so a click listener set in bindView
            // replaces this one. The position is read at click time because the item may have
            // moved since it was bound. Clicks while the holder has no position are dropped.
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClicklistener.onItemClick(v, pos);
                }
            });
        }
        bindView(holder, position);
    }
}
