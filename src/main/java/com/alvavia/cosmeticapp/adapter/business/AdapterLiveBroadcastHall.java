/*
 * Renders live broadcast rooms as RecyclerView cards: a cover image, the room name, the host's
 * name and avatar, and the affiliations count in the hot field. A not-live overlay is shown when a
 * room's status is false. On API 21 and above the cover is clipped to rounded corners. Row taps
 * reach an optional OnLiveBroadcastHallClick registered through setOnLiveBroadcastHallClick, which
 * must be set before binding to be attached.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.live.BeanLiveBroadcastHall;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterLiveBroadcastHall extends RecyclerHolderBaseAdapter {

    private List<BeanLiveBroadcastHall.DataBean> list;

    public AdapterLiveBroadcastHall(Context context, List<BeanLiveBroadcastHall.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_live_broadcast_hall_list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterLiveBroadcastHallHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLiveBroadcastHallHolder viewHolder = (AdapterLiveBroadcastHallHolder) holder;
        BeanLiveBroadcastHall.DataBean bean = list.get(position);
        viewHolder.liveName.setText(bean.getName());
        viewHolder.liverName.setText(bean.getRealName());
        // Converted with String.valueOf so the count is shown as text; an int passed straight to
        // setText would be read as a resource id.
        viewHolder.hot.setText(String.valueOf(bean.getAffiliationsCount()));
        GlideImgUtils.GlideImgUtils(getContext(), bean.getCover(), viewHolder.imgCover);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getHeadPicture(), viewHolder.liveImg);
        // Visibility is set both ways on every bind, so a recycled row from a live room does not
        // keep a hidden overlay, and the reverse.
        viewHolder.layoutNotLive.setVisibility(bean.isStatus() ? View.GONE : View.VISIBLE);
        // ViewOutlineProvider and setClipToOutline exist only from API 21, so older devices show
        // square corners.
        if (Build.VERSION.SDK_INT>=21){
            viewHolder.imgCover.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is built from the view's size when it is requested, so the
                    // 20-pixel corner radius follows any resize.
                    outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),20);
                }
            });
            viewHolder.imgCover.setClipToOutline(true);
        }
        if (onLiveBroadcastHallClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                // Read at tap time so the position reflects the row's current layout place.
                int layoutPosition = viewHolder.getLayoutPosition();
                onLiveBroadcastHallClick.onLiveBroadcastHallClick(viewHolder.layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterLiveBroadcastHallHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.imgCover)
        ImageView imgCover;
        @Find(R.id.liverName)
        TextView liverName;
        @Find(R.id.hot)
        TextView hot;
        @Find(R.id.layoutNotLive)
        RelativeLayout layoutNotLive;
        @Find(R.id.liveImg)
        CircleImageView liveImg;
        @Find(R.id.liveName)
        TextView liveName;

        AdapterLiveBroadcastHallHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public interface OnLiveBroadcastHallClick {
        void onLiveBroadcastHallClick(View view, int position);
    }

    /**
     * Null until setOnLiveBroadcastHallClick is called; bindView skips the row listener while it
     * is null.
     */
    private OnLiveBroadcastHallClick onLiveBroadcastHallClick;

    public void setOnLiveBroadcastHallClick(OnLiveBroadcastHallClick onLiveBroadcastHallClick) {
        this.onLiveBroadcastHallClick = onLiveBroadcastHallClick;
    }
}
