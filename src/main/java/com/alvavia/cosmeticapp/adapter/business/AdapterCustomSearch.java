/*
 * Renders search results as rows that show a user's real name and image from item_seacth, and
 * forwards row taps to an optional OnClick listener. bindView reads the name and image from the
 * list entry at the given position and hands the image value and the CircleImageView to
 * GlideImgUtils. Only if a listener is already set does it attach a handler on the row's
 * LinearLayout.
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
import com.alvavia.cosmeticapp.bean.BeanCustomSearch;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterCustomSearch extends RecyclerHolderBaseAdapter {
    private List<BeanCustomSearch> list;
    /**
     * Set through setOnClick. bindView checks it while binding, so setting it after rows are shown
     * leaves those rows without a handler until they are bound again.
     */
    private OnClick onClick;

    public AdapterCustomSearch(Context context, List<BeanCustomSearch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCustomSearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterCustomSearchHolder adapterCustomSearchHolder = (AdapterCustomSearchHolder) holder;
        adapterCustomSearchHolder.search_name.setText(list.get(position).getRealName());
        GlideImgUtils.GlideImgUtils(getContext(), list.get(position).getUserImg(), adapterCustomSearchHolder.search_img);

        if (onClick != null) {
            adapterCustomSearchHolder.search_layout.setOnClickListener(
                    view -> {
                        // The position is fetched from the holder on each tap, so a recycled
                        // holder reports the row it currently shows.
                        int p = adapterCustomSearchHolder.getLayoutPosition();
                        onClick.onClick(adapterCustomSearchHolder.search_layout, p);
                    }

            );
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterCustomSearchHolder extends RecyclerView.ViewHolder {
        @Find(R.id.search_img)
        CircleImageView search_img;
        @Find(R.id.search_name)
        TextView search_name;
        @Find(R.id.search_layout)
        LinearLayout search_layout;

        public AdapterCustomSearchHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * Receives the tapped row's LinearLayout and its layout position.
     */
    public interface OnClick {

        public void onClick(View view, int position);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public OnClick getOnClick() {
        return onClick;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_seacth;
    }
}
