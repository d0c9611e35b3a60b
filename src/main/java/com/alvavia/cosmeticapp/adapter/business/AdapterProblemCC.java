/*
 * Lists the users attached to a problem report's approval detail, each row showing an avatar and
 * real name. Tapping an avatar starts ActivityCompanyInfo with that user's id. The constructor's
 * list is held by reference and may be null. getItemCount sizes the list, bindView indexes into
 * it, getLayout returns the item_cc row, and newHolder builds the holder that resolves its views.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.info.ActivityCompanyInfo;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsProblem;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

@Deprecated
public class AdapterProblemCC extends RecyclerHolderBaseAdapter {
    /**
     * Null means an empty list here, because getItemCount returns zero for it.
     */
    private List<BeanDetailsProblem.DataBean.UserDtosBean> beanList;

    public AdapterProblemCC(Context context, List<BeanDetailsProblem.DataBean.UserDtosBean> beanList) {
        super(context);
        this.beanList = beanList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterProblemCCHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterProblemCCHolder viewHolder = (AdapterProblemCCHolder) holder;
        BeanDetailsProblem.DataBean.UserDtosBean bean = beanList.get(position);
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), viewHolder.cc_img);
        viewHolder.cc_name.setText(bean.getRealName());
        // The bound bean is captured, so the click always refers to the user this holder was last
        // bound to. The id is converted with String.valueOf and sent under the "userId" key, the
        // key the target activity is started with.
        viewHolder.cc_img.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(bean.getUserId()));
            getContext().startActivity(new Intent(getContext(), ActivityCompanyInfo.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        // Returning zero for null keeps bindView from ever indexing a missing list.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_cc;
    }

    class AdapterProblemCCHolder extends RecyclerView.ViewHolder{
        @Find(R.id.cc_img)
        CircleImageView cc_img;
        @Find(R.id.cc_name)
        TextView cc_name;

        public AdapterProblemCCHolder(View itemView) {
            super(itemView);
            // Runs once per holder and pairs the @Find-annotated fields with the row view through
            // ViewUtil.find. bindView depends on cc_img and cc_name being set after this.
            ViewUtil.find(this, itemView);
        }
    }
}
