/*
 * Lists colleague search results (添加同事) as item_add_friends rows showing avatar, real name and
 * username, and reports taps to an optional OnAddFriendClick. One callback serves both the add
 * button and the whole row, and its View argument tells the caller which one was tapped. bindView
 * attaches the listeners only when the callback is already non-null, so the callback has to be set
 * before rows are bound.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanAddFriends;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
* @类 名： AdapterAddFriends
* @描 述： 添加同事适配器
*/

public class AdapterAddFriends extends RecyclerHolderBaseAdapter {

    private List<BeanAddFriends.DataBean> list;
    private OnAddFriendClick onAddFriendClick;

    public AdapterAddFriends(Context context, List<BeanAddFriends.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterAddFriendsHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterAddFriendsHolder holder = (AdapterAddFriendsHolder) viewHolder;
        BeanAddFriends.DataBean dataBean = list.get(i);

        GlideImgUtils.GlideImgCircularUtils(getContext(),dataBean.getImg(),holder.img,20);
        holder.name.setText(dataBean.getRealname());
        // The phone TextView receives getUsername(), not a separate phone value.
        holder.phone.setText(dataBean.getUsername());

        if (onAddFriendClick != null) {

            holder.layoutAdd.setOnClickListener(view -> {
                // The position is read when the tap happens instead of being captured from i. If
                // an earlier row was removed and this holder was not rebound, a row first bound at
                // 3 reports 2.
                int position = holder.getLayoutPosition();
                onAddFriendClick.onAddFriendClick(holder.layoutAdd, position);
            });
            holder.layout.setOnClickListener(view -> {
                int position = holder.getLayoutPosition();
                onAddFriendClick.onAddFriendClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnAddFriendClick getOnAddFriendClick() {
        return onAddFriendClick;
    }

    /**
     * A new callback only affects rows bound afterwards. Rows already bound keep the listeners
     * they were given, or have none, until RecyclerView binds them again.
     */
    public void setOnAddFriendClick(OnAddFriendClick onAddFriendClick) {
        this.onAddFriendClick = onAddFriendClick;
    }

    private class AdapterAddFriendsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.name)
        TextView name;

        @Find(R.id.phone)
        TextView phone;

        @Find(R.id.layoutAdd)
        ConnerLayout layoutAdd;

        @Find(R.id.img)
        ImageView img;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterAddFriendsHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_add_friends;
    }

    public interface OnAddFriendClick{
        /**
         * Receives the tapped view, which is either layoutAdd or layout, and that row's current
         * layout position.
         */
        void onAddFriendClick(View v,int position);
    }
}
