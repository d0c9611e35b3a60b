/*
 * Renders selectable tiles for live settings, each drawn in a selected or normal style taken from
 * its BeanLiveSwitch. The adapter only reads the selected flag and never changes it. A tap passes
 * the tile's layout and its current position to OnLiveSwitchClick, whose handler decides the new
 * selection; tiles redraw only after the adapter is notified.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSwitch;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterLiveSwitch extends RecyclerHolderBaseAdapter {
    private OnLiveSwitchClick onLiveSwitchClick;
    private List<BeanLiveSwitch> list;

    public AdapterLiveSwitch(Context context,List<BeanLiveSwitch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterLiveSwitchHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_live_switch;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLiveSwitchHolder itemHolder = (AdapterLiveSwitchHolder) holder;
        BeanLiveSwitch bls = list.get(position);
        // All selected tiles share one fixed icon, while each unselected tile uses the image
        // resource id from its own bean.
        itemHolder.tipImg.setImageResource(bls.isSelected() ? R.mipmap.ic_live_selected : bls.getNormalImg());
        itemHolder.tipName.setText(bls.getLable());
        // Fill and text colours swap with selection: selected is a blue fill with white text,
        // unselected a white fill with blue text, so the label stays readable in both.
        itemHolder.layout.setFillColor(getContext().getResources().getColor(bls.isSelected() ? R.color.app_color_64b7f9 : R.color.white));
        itemHolder.tipName.setTextColor(getContext().getResources().getColor(bls.isSelected() ? R.color.white : R.color.app_color_64b7f9));
        // The listener is attached only if a callback was set before the row was bound.
        if (onLiveSwitchClick != null){
            itemHolder.layout.setOnClickListener(view -> {
                // The position is read at tap time, so it reflects any moves since the row was
                // bound.
                int position1 = itemHolder.getLayoutPosition();
                onLiveSwitchClick.onLiveSwitchClick(itemHolder.layout,position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnLiveSwitchClick getOnLiveSwitchClick() {
        return onLiveSwitchClick;
    }

    public void setOnLiveSwitchClick(OnLiveSwitchClick onLiveSwitchClick) {
        this.onLiveSwitchClick = onLiveSwitchClick;
    }

    class AdapterLiveSwitchHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.tipImg)
        ImageView tipImg;
        @Find(R.id.tipName)
        TextView tipName;

        public AdapterLiveSwitchHolder(View view) {
            super(view);
            ViewUtil.find(AdapterLiveSwitchHolder.this, view);
        }
    }

    public interface OnLiveSwitchClick {
        void onLiveSwitchClick(View view, int position);
    }
}
