/*
 * Shows, in a RecyclerView, the people linked to one score entry of a user's evaluation, giving
 * each row a round image and a name from one UsersBean. AdapterReleaseEvaluateExtendableList
 * builds a new one of these for every child row it binds.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyEvaluate;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterReleaseEvaluateDetailsItem extends RecyclerHolderBaseAdapter {

    /**
     * Assigned directly from the constructor argument and may be null, which getItemCount treats
     * as an empty list.
     */
    List<BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean.ScoresBean.UsersBean> list;

    public AdapterReleaseEvaluateDetailsItem(Context context, List<BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean.ScoresBean.UsersBean> resultList) {
        super(context);
        list = resultList;
    }

    @Override
    public int getLayout(int pos) {
        return R.layout.item_evaluate_name_or_img;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReleaseEvaluateDetailsItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterReleaseEvaluateDetailsItemHolder holder = (AdapterReleaseEvaluateDetailsItemHolder) viewHolder;
        // Position i indexes the list directly, as there are no header rows to offset.
        BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean.ScoresBean.UsersBean bean = list.get(i);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.img);
        holder.name.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    static class AdapterReleaseEvaluateDetailsItemHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;

        public AdapterReleaseEvaluateDetailsItemHolder(View itemView) {
            super(itemView);
            // Called in the constructor, so it runs before any bindView reads img and name.
            ViewUtil.find(this, itemView);
        }
    }

}
