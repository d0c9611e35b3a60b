/*
 * Shows the first level of a department tree in item_det_first. A selected entry with non-null
 * children expands an inner RecyclerView backed by a new AdapterDetSecond over those children.
 * Whether a row is open depends only on the entry's isSelect flag and its children, and this class
 * never changes that flag itself. Label taps go to OnDetFirstClick, and inner taps are passed up
 * with this row's layout position added.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDeptType;

import java.util.List;

@Deprecated
public class AdapterDetFirst extends RecyclerHolderBaseAdapter {
    private List<BeanDeptType.DataBean> list;
    /**
     * One listener serves all three kinds of tap. If it is null at bind time the label gets no
     * handler, but the inner callbacks read it when they fire.
     */
    private OnDetFirstClick onDetFirstClick;

    public AdapterDetFirst(Context context, List<BeanDeptType.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDetFirstHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder1, int position) {
        final AdapterDetFirstHolder holder = (AdapterDetFirstHolder) holder1;
        BeanDeptType.DataBean bean = list.get(position);
        holder.det_tvFirst.setText(bean.getLabel());
        if (bean.isSelect()) {
            // A selected entry with null children is drawn like a closed one, with the inner list
            // hidden and the down arrow shown. An empty but non-null children list still takes the
            // open branch.
            if (bean.getChildren() == null) {
                holder.recycler.setVisibility(View.GONE);
                holder.img.setImageResource(R.mipmap.ic_c_down);
            } else {
                holder.recycler.setVisibility(View.VISIBLE);
                holder.img.setImageResource(R.mipmap.ic_c_up);
                // The inner adapter is rebuilt on each bind of an open row, so it always holds
                // this entry's children.
                AdapterDetSecond adapterDetSecond = new AdapterDetSecond(getContext(), bean.getChildren());
                adapterDetSecond.setOnDetSecondClick(new AdapterDetSecond.OnDetSecondClick() {
                    @Override
                    public void onDetSecondClick(View view, int p) {
                        if (onDetFirstClick != null) {
                            // The outer index is the holder's layout position at tap time. The
                            // inner value is forwarded unchanged, and this overload also hands
                            // over the inner adapter itself.
                            int l = holder.getLayoutPosition();
                            onDetFirstClick.onDetFirstClick(view, l, p, adapterDetSecond);
                        }
                    }

                    @Override
                    public void onDetSecondClick(View view, int p, int l) {
                        if (onDetFirstClick != null) {
                            int ll = holder.getLayoutPosition();
                            onDetFirstClick.onDetFirstClick(view, ll, p, l);
                        }
                    }
                });
                holder.recycler.setAdapter(adapterDetSecond);
            }
        } else {
            // The arrow and the visibility are both reset here because a recycled holder may have
            // been showing an open row.
            holder.img.setImageResource(R.mipmap.ic_c_down);
            holder.recycler.setVisibility(View.GONE);
        }
        if (onDetFirstClick != null) {
            holder.det_tvFirst.setOnClickListener(
                    view -> {
                        int p = holder.getLayoutPosition();
                        onDetFirstClick.onDetFirstClick(holder.det_tvFirst, p);
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterDetFirstHolder extends RecyclerView.ViewHolder {
        @Find(R.id.det_tvFirst)
        TextView det_tvFirst;
        @Find(R.id.recycler)
        RecyclerView recycler;
        @Find(R.id.img)
        ImageView img;

        public AdapterDetFirstHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public OnDetFirstClick getOnDetFirstClick() {
        return onDetFirstClick;
    }

    public void setOnDetFirstClick(OnDetFirstClick onDetFirstClick) {
        this.onDetFirstClick = onDetFirstClick;
    }

    /**
     * Three overloads: a label tap alone, an inner tap with two inner values, and an inner tap
     * together with the inner adapter.
     */
    public interface OnDetFirstClick {

        public void onDetFirstClick(View view, int position);

        public void onDetFirstClick(View view, int position, int p, int l);

        public void onDetFirstClick(View view, int position, int p, AdapterDetSecond adapterDetSecond);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_det_first;
    }
}
