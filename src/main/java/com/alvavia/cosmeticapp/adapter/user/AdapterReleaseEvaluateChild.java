/*
 * Lists an evaluation's score items. Each row has a numbered title, a nested list of that item's
 * users built with AdapterReleaseEvaluateItem, and a RatingBar. Rating changes are written
 * straight into the item's ScoresBean, so the list passed in ends up holding the answers for the
 * caller to read later.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate2;

import java.util.List;

public class AdapterReleaseEvaluateChild extends RecyclerHolderBaseAdapter {

    private boolean isClick = false;
    private List<BeanReleaseEvaluate2.DataBean.ScoresBean> list;

    public AdapterReleaseEvaluateChild(Context context, List<BeanReleaseEvaluate2.DataBean.ScoresBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterReleaseEvaluateChildHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_evaluate_child;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterReleaseEvaluateChildHolder viewHolder = (AdapterReleaseEvaluateChildHolder) holder;
        final BeanReleaseEvaluate2.DataBean.ScoresBean data = list.get(position);

        // Numbering is one-based with a dot. For example, position 0 with title "A" shows "1.A".
        viewHolder.tiitle.setText((position + 1) + "." + data.getTitle());
        // A new nested adapter is built on every bind, so a recycled row always shows the users of
        // the item it now holds.
        viewHolder.recyclerChild.setAdapter(new AdapterReleaseEvaluateItem(getContext(),data.getUsers()));

        // The old listener still holds the bean this view was last bound to. Clearing it first
        // keeps the setRating below from writing this item's star into that other bean.
        viewHolder.ratBar.setOnRatingBarChangeListener(null);
        viewHolder.ratBar.setRating(data.getStar());
        // Every change is stored, whether it comes from the user or not. For example, a tap on the
        // fourth star sets the bean's star to 4.0, and a later rebind shows four stars.
        viewHolder.ratBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                data.setStar(rating)
        );
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Only isClick reads this flag, and bindView does not check it.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public interface OnOnRatingBarChange {
        void onOnRatingBarChange(View v, int position, float rating, boolean fromUser);
    }

    class AdapterReleaseEvaluateChildHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tiitle)
        TextView tiitle;
        @Find(R.id.recyclerChild)
        RecyclerView recyclerChild;
        @Find(R.id.ratBar)
        RatingBar ratBar;

        public AdapterReleaseEvaluateChildHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }
}
