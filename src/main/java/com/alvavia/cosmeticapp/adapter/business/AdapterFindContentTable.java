/*
 * Shows the article category tabs on the discovery screen, styling each one by its bean's selected
 * flag. A selected tab gets dark bold larger text and a visible indicator image; the others get
 * grey regular smaller text and a hidden indicator. Taps are reported through OnFindTableClick
 * with the tab's position, but the adapter never changes isSelected itself, so the caller must
 * update the beans and refresh. The tap handler is attached only if a listener exists at bind
 * time.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.utils.DpPxUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanFindContentTable;

import java.util.List;

/**
 * 发现 -- 文章分类
 */
public class AdapterFindContentTable extends RecyclerHolderBaseAdapter {
    /**
     * Category beans whose isSelected flags decide each tab's style.
     */
    private List<BeanFindContentTable.DataBean> list;
    private OnFindTableClick onFindTableClick;

    public AdapterFindContentTable(Context context, List<BeanFindContentTable.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int position) {
        return R.layout.item_find_content_table;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterFindContentTableHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterFindContentTableHolder tableHolder = (AdapterFindContentTableHolder) holder;
        BeanFindContentTable.DataBean dataBean = list.get(position);
        tableHolder.tvTable.setText(dataBean.getName());
        // Selected tabs use "#161833" and unselected ones "#646576".
        tableHolder.tvTable.setTextColor(Color.parseColor(dataBean.isSelected() ? "#161833" : "#646576"));
        // Selected uses 32 and unselected 28, both passed through DpPxUtil.Px2Dp;
        // setTextSize(float) treats the result as sp.
        tableHolder.tvTable.setTextSize(DpPxUtil.Px2Dp(getContext(), dataBean.isSelected() ? 32.0F : 28.0F));
        tableHolder.tvTable.setTypeface(dataBean.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not change
        // when it is selected.
        tableHolder.img.setVisibility(dataBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // A tab bound before a listener is set gets no handler, so set the listener first.
        if (onFindTableClick != null) {
            tableHolder.layoutTable.setOnClickListener(v -> {
                // Read at tap time so the position stays right if the tab list changes after
                // binding.
                int layoutPosition = tableHolder.getLayoutPosition();
                onFindTableClick.onFindTableClick(tableHolder.layoutTable, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tabs.
        return list == null ? 0 : list.size();
    }

    public OnFindTableClick getOnFindTableClick() {
        return onFindTableClick;
    }

    public void setOnFindTableClick(OnFindTableClick onFindTableClick) {
        this.onFindTableClick = onFindTableClick;
    }

    private class AdapterFindContentTableHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tvTable)
        TextView tvTable;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.layoutTable)
        ConstraintLayout layoutTable;

        public AdapterFindContentTableHolder(View itemView) {
            super(itemView);
            // Binds the text, indicator and container views once per holder.
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * 表格点击
     */
    public interface OnFindTableClick {
        /**
         * view is the tapped tab container and position its layout position.
         */
        void onFindTableClick(View view, int position);
    }
}
