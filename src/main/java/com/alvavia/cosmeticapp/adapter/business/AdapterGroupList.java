/*
 * RecyclerView adapter for the chat group list. Each row shows the group name, last message, group
 * image and the date part of the last message time. Tapping a row opens ActivityImGroupChat with
 * the group's id and name in a Bundle.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.group.ActivityImGroupChat;
import com.alvavia.cosmeticapp.bean.BeanGroupList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGroupList extends RecyclerHolderBaseAdapter {

    /**
     * Rows to show, kept as the reference the caller passed. A null list shows no rows.
     */
    private List<BeanGroupList.DataBean> list;

    public AdapterGroupList(Context context, List<BeanGroupList.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGroupListHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int subscript) {
        AdapterGroupListHolder holder = (AdapterGroupListHolder) viewHolder;
        BeanGroupList.DataBean bean = list.get(subscript);
        holder.name.setText(bean.getGroupName());
        holder.content.setText(bean.getLastMessage());
        GlideImgUtils.GlideImgUtils(getContext(), bean.getGroupImg(), holder.img);
        // An empty or null time is set unchanged; otherwise only the first ten characters are
        // kept. Example: "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd". A non-empty value must be at
        // least ten characters long.
        holder.time.setText(TextUtils.isEmpty(bean.getLastMessageTime()) ? bean.getLastMessageTime() : bean.getLastMessageTime().substring(0, 10));
        // The listener is set on every bind, so a recycled row always opens the group it currently
        // shows.
        holder.layout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The group id and name go under the keys "userId" and "userName", which is what the
            // chat screen reads.
            bundle.putString("userId", bean.getGroupId());
            bundle.putString("userName", bean.getGroupName());
            getContext().startActivity(new Intent(getContext(), ActivityImGroupChat.class).putExtras(bundle));
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_list;
    }

    class AdapterGroupListHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.content)
        TextView content;
        @Find(R.id.time)
        TextView time;

        public AdapterGroupListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
