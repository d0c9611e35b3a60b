/*
 * Shows the people a coupon can be given to, each row with an avatar and real name from
 * BeanGiveCouponer.DataBean. Row taps are reported through the OnGiveCouponerClick set on the
 * adapter. The listener is read only inside bindView, so it must be set before rows are bound.
 * Rows bound while it was null have no tap handler until they are bound again.
 */
package com.alvavia.cosmeticapp.adapter.user;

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
import com.alvavia.cosmeticapp.bean.user.BeanGiveCouponer;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGiveCouponer extends RecyclerHolderBaseAdapter {

    private OnGiveCouponerClick onGiveCouponerClick;
    private List<BeanGiveCouponer.DataBean> list;

    public AdapterGiveCouponer(Context context, List<BeanGiveCouponer.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterGiveCouponerHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_give_couponer;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterGiveCouponerHolder viewHolder = (AdapterGiveCouponerHolder) holder;
        BeanGiveCouponer.DataBean data = list.get(position);

        GlideImgUtils.GlideImgUtils(getContext(), data.getImg(), viewHolder.headImg);
        viewHolder.name.setText(data.getRealName());

        // The handler is attached only if a listener exists when the row is bound. Setting the
        // listener to null later does not remove handlers already attached.
        if (onGiveCouponerClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows the row's current place in the layout.
                int layoutPosition = viewHolder.getLayoutPosition();
                onGiveCouponerClick.onGiveCouponerClick(viewHolder.layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnGiveCouponerClick getOnGiveCouponerClick() {
        return onGiveCouponerClick;
    }

    public void setOnGiveCouponerClick(OnGiveCouponerClick onGiveCouponerClick) {
        this.onGiveCouponerClick = onGiveCouponerClick;
    }

    /**
     * Receives the tapped row layout and its position, which the caller uses to index the list it
     * passed in.
     */
    public interface OnGiveCouponerClick {
        void onGiveCouponerClick(View v, int position);
    }

    class AdapterGiveCouponerHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;

        public AdapterGiveCouponerHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }
}
