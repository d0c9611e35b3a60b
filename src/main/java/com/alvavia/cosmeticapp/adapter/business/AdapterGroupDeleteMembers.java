/*
 * RecyclerView adapter that lists group members for removal, each with avatar, real name and a
 * selection toggle icon. The icon reflects isSelected on each member's user bean. Tapping a row
 * only forwards its layout position to OnRemoreMemberClick, so the callback must change isSelected
 * and refresh. The row whose userId matches the "userId" stored in SharedPreferenceUtil hides its
 * toggle, so the current user cannot be picked.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanGroupMembers;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.List;

public class AdapterGroupDeleteMembers extends RecyclerHolderBaseAdapter {

    private List<BeanGroupMembers.DataBean> list;

    public AdapterGroupDeleteMembers(Context context, List<BeanGroupMembers.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGroupDeleteMembersHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int subscript) {
        AdapterGroupDeleteMembersHolder holder = (AdapterGroupDeleteMembersHolder) viewHolder;
        // Each item must have a non-null user, because every field below is read from it.
        BeanGroupMembers.DataBean.UserBean bean = list.get(subscript).getUser();
        GlideImgUtils.GlideImgUtils(getContext(), bean.getImg(), holder.memberImg);
        // Picks the selected or unselected icon on each bind, so a recycled holder never keeps an
        // old state.
        holder.item_select.setImageResource(bean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        holder.memberName.setText(bean.getRealName());
        if (onRemoreMemberClick != null) {
            // Attached only if a callback is set when this row binds.
            holder.deleteLayout.setOnClickListener(view -> {
                // Read at tap time, so the position matches the row's current place in the list.
                int Position = holder.getLayoutPosition();
                onRemoreMemberClick.onRemoreMemberClick(holder.deleteLayout, Position);
            });
        }
        // the current user cannot select themselves
        if (bean.getUserId() == Integer.parseInt(new SharedPreferenceUtil(getContext()).getString("userId", "0"))) {
            // INVISIBLE rather than GONE keeps the icon's space, so this row lines up with the
            // others.
            holder.item_select.setVisibility(View.INVISIBLE);
        } else {
            // Both branches set visibility, so a holder reused from the current user's row shows
            // its toggle again.
            holder.item_select.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_delete_group_member;
    }

    class AdapterGroupDeleteMembersHolder extends RecyclerView.ViewHolder {
        @Find(R.id.deleteLayout)
        LinearLayout deleteLayout;
        @Find(R.id.memberImg)
        CircleImageView memberImg;
        @Find(R.id.memberName)
        TextView memberName;
        @Find(R.id.item_select)
        ImageView item_select;


        public AdapterGroupDeleteMembersHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);

        }
    }

    /**
     * Receiver of row taps. It is null until set.
     */
    private OnRemoreMemberClick onRemoreMemberClick;

    public OnRemoreMemberClick getOnRemoreMemberClick() {
        return onRemoreMemberClick;
    }

    public void setOnRemoreMemberClick(OnRemoreMemberClick onRemoreMemberClick) {
        this.onRemoreMemberClick = onRemoreMemberClick;
    }

    public interface OnRemoreMemberClick {
        void onRemoreMemberClick(View view, int position);
    }
}
