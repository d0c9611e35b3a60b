/*
 * Shows staff entries as selectable rows from item_alone_personnel. Each row holds an avatar
 * loaded through GlideImgUtils, the real name, and a switch icon chosen from isSelected(). The
 * adapter never changes selection itself: taps on the row layout go to an optional
 * OnTaskOrdinaryClick listener with the layout position. The icon therefore changes only after the
 * caller updates the bean and the row is bound again.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanTaskMyChildStaff;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterTaskOrdinary extends RecyclerHolderBaseAdapter {
    /**
     * Held by the reference the caller passed in, so isSelected() flags the caller changes show up
     * on the next bind. A null list counts as zero items.
     */
    private List<BeanTaskMyChildStaff.DataBean> list;
    private OnTaskOrdinaryClick onTaskOrdinaryClick;

    public AdapterTaskOrdinary(Context context, List<BeanTaskMyChildStaff.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_alone_personnel;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterTaskOrdinaryHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterTaskOrdinaryHolder alonePersonnelViewHolder = (AdapterTaskOrdinaryHolder) holder;
        BeanTaskMyChildStaff.DataBean dataBean = list.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), dataBean.getImg(), alonePersonnelViewHolder.childImg);
        alonePersonnelViewHolder.childName.setText(dataBean.getRealname());
        // Both branches set an image, so a recycled row never keeps the switch state of the entry
        // it showed before.
        alonePersonnelViewHolder.select.setImageResource(dataBean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        // The handler is attached only if the listener was set before this bind.
        if (onTaskOrdinaryClick != null)
            alonePersonnelViewHolder.layout.setOnClickListener(view -> {
                // The layout position is read at tap time, so it matches the row's current place
                // even if the list shifted after binding.
                int adapterPosition = alonePersonnelViewHolder.getLayoutPosition();
                onTaskOrdinaryClick.onTaskOrdinaryClick(alonePersonnelViewHolder.layout, adapterPosition);
            });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnTaskOrdinaryClick getOnTaskOrdinaryClick() {
        return onTaskOrdinaryClick;
    }

    public void setOnTaskOrdinaryClick(OnTaskOrdinaryClick onTaskOrdinaryClick) {
        this.onTaskOrdinaryClick = onTaskOrdinaryClick;
    }

    public interface OnTaskOrdinaryClick {
        void onTaskOrdinaryClick(View view, int position);
    }

    static class AdapterTaskOrdinaryHolder extends RecyclerView.ViewHolder {
        @Find(R.id.childImg)
        CircleImageView childImg;
        @Find(R.id.childName)
        TextView childName;
        @Find(R.id.select)
        ImageView select;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterTaskOrdinaryHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
