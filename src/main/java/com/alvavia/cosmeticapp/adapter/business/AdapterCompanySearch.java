/*
 * Shows company people found by a search, one row per result with a round avatar and the real
 * name. The avatar is loaded through GlideImgUtils using the base adapter's context. Taps on a
 * row's layout are forwarded with the row's current layout position to an OnClick set by the
 * caller.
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
import com.alvavia.cosmeticapp.bean.BeanCompanySearch;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * describe：公司人员搜索结果
 */
public class AdapterCompanySearch extends RecyclerHolderBaseAdapter {
    /**
     * Read by position in bindView; null counts as zero rows.
     */
    private List<BeanCompanySearch> list;

    public AdapterCompanySearch(Context context, List<BeanCompanySearch> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCompanySearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterCompanySearchHolder viewHolder = (AdapterCompanySearchHolder) holder;
        viewHolder.search_name.setText(list.get(position).getRealname());
        // The user image value and the avatar view are handed to GlideImgUtils, with the context
        // taken from the base adapter.
        GlideImgUtils.GlideImgUtils(getContext(),list.get(position).getUserImg(),viewHolder.search_img);

        // With no listener set at bind time, this row gets no click handler.
        if (onClick != null) {
            viewHolder.search_layout.setOnClickListener(view -> {
                // Read at tap time rather than captured at bind time, so the index matches where
                // the row sits when tapped.
                int position1 = viewHolder.getLayoutPosition();
                onClick.onClick(viewHolder.search_layout, position1);
            });
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class AdapterCompanySearchHolder extends RecyclerView.ViewHolder {
        @Find(R.id.search_img)
        CircleImageView search_img;

        @Find(R.id.search_name)
        TextView search_name;

        @Find(R.id.search_layout)
        LinearLayout search_layout;

        public AdapterCompanySearchHolder(View itemView) {
            super(itemView);
            // Nothing else assigns the @Find fields, so this must run before bindView reads them.
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_seacth;
    }

    //点击事件
    public interface OnClick {
        void onClick(View view, int position);
    }

    //点击事件的set、get方法
    private OnClick onClick;

    /**
     * Set this before rows are bound; rows bound earlier keep whatever handler they already had.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public OnClick getOnClick() {
        return onClick;
    }
}
