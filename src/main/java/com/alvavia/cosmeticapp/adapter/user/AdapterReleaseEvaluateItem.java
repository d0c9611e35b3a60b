/*
 * Fills a RecyclerView with the people tied to one score item of an evaluation being released,
 * showing each person's round image and name from a UsersBean. It uses the same layout and fields
 * as AdapterReleaseEvaluateDetailsItem but reads the BeanReleaseEvaluate2 model.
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
import com.alvavia.cosmeticapp.bean.user.BeanReleaseEvaluate2;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterReleaseEvaluateItem extends RecyclerHolderBaseAdapter {

    /**
     * Taken from the constructor as is; null is allowed and gives no rows.
     */
    List<BeanReleaseEvaluate2.DataBean.ScoresBean.UsersBean> list;

    public AdapterReleaseEvaluateItem(Context context, List<BeanReleaseEvaluate2.DataBean.ScoresBean.UsersBean> resultList) {
        super(context);
        list = resultList;
    }

    @Override
    public int getLayout(int pos) {
        return R.layout.item_evaluate_name_or_img;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterReleaseEvaluateItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterReleaseEvaluateItemHolder holder = (AdapterReleaseEvaluateItemHolder) viewHolder;
        // Position maps straight to a list index, as there are no header rows.
        BeanReleaseEvaluate2.DataBean.ScoresBean.UsersBean bean = list.get(i);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.img);
        holder.name.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so an adapter built before data arrives shows nothing
        // instead of failing.
        return list == null ? 0 : list.size();
    }

    static class AdapterReleaseEvaluateItemHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;

        public AdapterReleaseEvaluateItemHolder(View itemView) {
            super(itemView);
            // Called in the constructor, so it runs before bindView reads img and name.
            ViewUtil.find(this, itemView);
        }
    }

}
