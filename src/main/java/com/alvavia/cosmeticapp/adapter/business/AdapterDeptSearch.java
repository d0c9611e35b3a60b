/*
 * Displays department search results, one department name per row, in the
 * item_common_language_item layout, and reports taps to an optional OnDeptSearcClick listener.
 * Each bind sets the text and forces its colour to color_2424. Then, when a listener exists, it
 * makes the text view itself clickable and passes that view on with the holder's current layout
 * position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanDeptSearch;

import java.util.List;

public class AdapterDeptSearch extends RecyclerHolderBaseAdapter {
    private List<BeanDeptSearch.DataBean> list;
    /**
     * Null until setOnDeptSearcClick is called, and rows bound before that get no handler.
     */
    private OnDeptSearcClick onDeptSearcClick;

    public AdapterDeptSearch(Context context, List<BeanDeptSearch.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterDeptSearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterDeptSearchHolder adapterDeptSearchHolder = (AdapterDeptSearchHolder) holder;
        BeanDeptSearch.DataBean bean = list.get(position);
        adapterDeptSearchHolder.language.setText(bean.getDeptName());
        // The colour is set on every bind rather than once in the holder, so a reused view always
        // ends up with this colour whatever it showed before.
        adapterDeptSearchHolder.language.setTextColor(getContext().getResources().getColor(R.color.color_2424));
        if (onDeptSearcClick != null) {
            adapterDeptSearchHolder.language.setOnClickListener(
                    view -> {
                        int p = adapterDeptSearchHolder.getLayoutPosition();
                        onDeptSearcClick.onDeptSearcClick(adapterDeptSearchHolder.language, p);
                    }

            );
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterDeptSearchHolder extends RecyclerView.ViewHolder {
        /**
         * The only view in the row. It carries both the department name and the click handler.
         */
        @Find(R.id.language)
        TextView language;

        public AdapterDeptSearchHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    /**
     * Gets the tapped TextView and its layout position.
     */
    public interface OnDeptSearcClick {

        public void onDeptSearcClick(View view, int position);
    }

    public OnDeptSearcClick getOnDeptSearcClick() {
        return onDeptSearcClick;
    }

    public void setOnDeptSearcClick(OnDeptSearcClick onDeptSearcClick) {
        this.onDeptSearcClick = onDeptSearcClick;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_common_language_item;
    }
}
