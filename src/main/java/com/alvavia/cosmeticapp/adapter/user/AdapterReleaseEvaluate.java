/*
 * Lists numbered rating questions, each with a RatingBar showing the bean's star value, and passes
 * rating changes on to OnOnRatingBarChange. The isClick flag puts every bar into indicator mode,
 * where the user cannot change it. The adapter never writes a new rating back into the beans; only
 * the callback receives it.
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
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate;

import java.util.List;

public class AdapterReleaseEvaluate extends RecyclerHolderBaseAdapter {

    private OnOnRatingBarChange onOnRatingBarChange;
    private boolean isClick = false;
    private List<BeanReleaseEvaluate.DataBean> list;

    public AdapterReleaseEvaluate(Context context, List<BeanReleaseEvaluate.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterReleaseEvaluateHolder(v);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_release_evaluate;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterReleaseEvaluateHolder viewHolder = (AdapterReleaseEvaluateHolder) holder;
        final BeanReleaseEvaluate.DataBean data = list.get(position);

        // Numbering is one-based. For example, position 0 with title "A" shows "1、A".
        viewHolder.tiitle.setText((position + 1) + "、" + data.getTitle());
        // The listener left from a recycled bar's previous row is cleared before the rating is set.
        viewHolder.ratBar.setOnRatingBarChangeListener(null);
        viewHolder.ratBar.setRating(data.getStar());
        // The flag is read only here, so after setClick the rows must be bound again before bars
        // change between editable and indicator mode.
        viewHolder.ratBar.setIsIndicator(isClick());

        // The listener is attached after setRating, so loading the stored star above never reaches
        // the callback. The position passed is the one captured when this row was bound.
        if (onOnRatingBarChange != null) {
            viewHolder.ratBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onOnRatingBarChange.onOnRatingBarChange(viewHolder.ratBar,
                    position, rating, fromUser));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnOnRatingBarChange getOnOnRatingBarChange() {
        return onOnRatingBarChange;
    }

    public void setOnOnRatingBarChange(OnOnRatingBarChange onOnRatingBarChange) {
        this.onOnRatingBarChange = onOnRatingBarChange;
    }

    public boolean isClick() {
        return isClick;
    }

    /**
     * Changing the flag does not refresh rows that are already bound.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    public interface OnOnRatingBarChange {
        void onOnRatingBarChange(View v, int position, float rating, boolean fromUser);
    }

    class AdapterReleaseEvaluateHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tiitle)
        TextView tiitle;
        @Find(R.id.ratBar)
        RatingBar ratBar;

        public AdapterReleaseEvaluateHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }
}
