/*
 * Lists a customer's projects, one row per ProjectsBean from the constructor's list. Each row
 * shows the project name, creation time and follow-up state as plain text. The base adapter
 * inflates item_user_info_details and newHolder wraps it. bindView then copies the three fields
 * across with no formatting and no click handling.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;

import java.util.List;

@Deprecated
public class AdapterUserInfoDetails extends RecyclerHolderBaseAdapter {

    private List<BeanCustomerInfo.DataBean.ProjectsBean> beanUserInfos;

    public AdapterUserInfoDetails(Context context, List<BeanCustomerInfo.DataBean.ProjectsBean> beanUserInfos) {
        super(context);
        this.beanUserInfos = beanUserInfos;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new UserInfoDetailsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        UserInfoDetailsHolder newHolder = (UserInfoDetailsHolder) holder;
        // The position indexes straight into the list. getItemCount bounds it by the list size, so
        // a null list is never read here.
        BeanCustomerInfo.DataBean.ProjectsBean beanUserInfo = beanUserInfos.get(position);
        newHolder.item_title.setText(beanUserInfo.getProjectName());
        newHolder.item_time.setText(beanUserInfo.getCreateTime());
        newHolder.item_state.setText(beanUserInfo.getFollowUpState());

    }

    @Override
    public int getItemCount() {
        return beanUserInfos == null ? 0 : beanUserInfos.size();
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_user_info_details;
    }

    class UserInfoDetailsHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_title)
        TextView item_title;
        @Find(R.id.item_time)
        TextView item_time;
        @Find(R.id.item_state)
        TextView item_state;

        public UserInfoDetailsHolder(View itemView) {
            super(itemView);
            // The three @Find-annotated fields are assigned nowhere else, so bindView relies on
            // this call having filled them.
            ViewUtil.find(this, itemView);
        }
    }
}
