/*
 * Builds an expandable list in which each group is one department entry and its children are that
 * entry's user list. Views are inflated only when no row is offered for reuse, and their holders
 * are kept as view tags so reused rows skip the findViewById lookups. Group rows show the
 * department name and an arrow that follows the expanded state. Child rows show avatar, real name,
 * department name and a selection icon taken from the bean. Child taps are not handled by the list
 * itself but forwarded with both positions to an OnExtendableChildClick set by the caller.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanApprovalUsers;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * describe：审批查找联系人
 */
public class AdapterApprovalUsers extends BaseExpandableListAdapter {
    /**
     * Each element is one group; its getUserList supplies that group's children.
     */
    private List<BeanApprovalUsers.DataBean> groupString;
    private Context context;

    /**
     * The list and every group's user list must be non-null, since getGroupCount, getChildrenCount
     * and the views dereference them without checks.
     */
    public AdapterApprovalUsers(Context context, List<BeanApprovalUsers.DataBean> storeCarList) {
        this.groupString = storeCarList;
        this.context = context;
    }

    static class GroupViewHolder {
        TextView tvGroup;
        ImageView imgNext;
    }


    @Override
    public int getGroupCount() {
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupString.get(groupPosition).getUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupString.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves: group 2 has id 2, and child 0 of any group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // holder stored in the tag; otherwise the stored holder is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_approval_users_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
            holder.imgNext = convertView.findViewById(R.id.imgNext);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvGroup.setText(groupString.get(groupPosition).getDeptName());
        // An expanded group shows ic_expandable_down and a collapsed one ic_expandable_next.
        holder.imgNext.setImageResource(isExpanded ? R.mipmap.ic_expandable_down : R.mipmap.ic_expandable_next);
        return convertView;
    }

    static class ChildViewHolder {
        CircleImageView childImg;
        TextView childName;
        TextView childDet;
        ConstraintLayout item_childLayout;
        ImageView item_select;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_approval_users_child, parent, false);
            holder = new ChildViewHolder();
            holder.childImg = (CircleImageView) convertView.findViewById(R.id.childImg);
            holder.childName = convertView.findViewById(R.id.childName);
            holder.childDet = convertView.findViewById(R.id.childDet);
            holder.item_childLayout = convertView.findViewById(R.id.item_childLayout);
            holder.item_select = convertView.findViewById(R.id.item_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Same lookup as getChild, cast to the user bean type so its getters can be called.
        BeanApprovalUsers.DataBean.UserListBean listBean = (BeanApprovalUsers.DataBean.UserListBean) groupString.get(groupPosition).getUserList().get(childPosition);
        GlideImgUtils.GlideImgUtils(context, listBean.getImg(), holder.childImg);
        holder.childName.setText(listBean.getRealName());
        holder.childDet.setText(listBean.getDeptName());
        // The adapter never changes isSelected itself; the icon changes only when the bean's flag
        // changes and this child is bound again.
        holder.item_select.setImageResource(listBean.isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        if (onExtendableChildClick != null) {
            // groupPosition and childPosition are captured at bind time and passed to the callback
            // unchanged.
            holder.item_childLayout.setOnClickListener(v -> onExtendableChildClick.onExtendableChildClick(holder.item_childLayout, groupPosition, childPosition));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false stops ExpandableListView from treating children as selectable, so child
        // taps reach the caller only through the item_childLayout listener.
        return false;
    }

    //点击事件
    public interface OnExtendableChildClick {
        /**
         * The child index counts within its group, so the pair can be passed to getChild to find
         * the tapped user.
         */
        void onExtendableChildClick(View view, int groupposition, int childposition);
    }

    //点击事件的set、get方法
    private OnExtendableChildClick onExtendableChildClick;

    public OnExtendableChildClick getOnExtendableChildClick() {
        return onExtendableChildClick;
    }

    /**
     * Set this before children are bound; children bound earlier keep whatever handler they
     * already had.
     */
    public void setOnExtendableChildClick(OnExtendableChildClick onExtendableChildClick) {
        this.onExtendableChildClick = onExtendableChildClick;
    }
}
