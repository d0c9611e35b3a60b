/*
 * Lists users as an avatar plus real name. Taps are reported to the caller through
 * OnStatisticsUserClick, together with the row's current layout position. The listener must be set
 * before rows are bound, because bindView attaches the tap handler only when a listener exists.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSignStatisticsUser;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterSignStatisticsUser extends RecyclerHolderBaseAdapter{

    private OnStatisticsUserClick onStatisticsUserClick;
    /**
     * Held by reference; getItemCount and bindView read it directly.
     */
    private List<BeanSignStatisticsUser.DataBean> list;

    public AdapterSignStatisticsUser(Context context, List<BeanSignStatisticsUser.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterSignStatisticsUserHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int po) {
        AdapterSignStatisticsUserHolder adapterHolder = (AdapterSignStatisticsUserHolder) holder;
        BeanSignStatisticsUser.DataBean statisticsUser = list.get(po);
        GlideImgUtils.GlideImgUtils(getContext(),statisticsUser.getImg(),adapterHolder.img);
        adapterHolder.name.setText(statisticsUser.getRealname());

        // Rows bound before setOnStatisticsUserClick keep no handler until they are bound again.
        if (onStatisticsUserClick != null) {
            adapterHolder.layout.setOnClickListener(v -> {
                // The position is read at tap time instead of using po, so it matches the row's
                // current place even if items moved after binding.
                int layoutPosition = adapterHolder.getLayoutPosition();
                onStatisticsUserClick.onStatisticsUserClick(adapterHolder.layout,layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public OnStatisticsUserClick getOnStatisticsUserClick() {
        return onStatisticsUserClick;
    }

    public void setOnStatisticsUserClick(OnStatisticsUserClick onStatisticsUserClick) {
        this.onStatisticsUserClick = onStatisticsUserClick;
    }

    @Override
    public int getLayout(int po) {
        return R.layout.item_sign_statistics_user;
    }

    private class AdapterSignStatisticsUserHolder extends RecyclerView.ViewHolder {

        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterSignStatisticsUserHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    /**
     * Receives the tapped row layout and its layout position, which the caller can use to index
     * its own copy of the list.
     */
    public interface OnStatisticsUserClick {
        void onStatisticsUserClick(View v, int currentItem);
    }

}
