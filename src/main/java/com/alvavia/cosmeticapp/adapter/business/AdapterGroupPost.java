/*
 * Feeds an ExpandableListView grouped by role. Each group row shows the role name from
 * getRoleName, its member count, an expand arrow and a selection icon. Each child row shows a user
 * in that role with avatar, real name, department and a selection icon. Row views are built once
 * per inflated view, cached in holders kept as the view tag and refilled on every bind. The beans'
 * isSelected flags are only read here. Taps on a group's selection icon or on a child row go to
 * OnPostGroupClick and OnPostChildClick, and any selection change shows once the list is redrawn.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImPostList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGroupPost extends BaseExpandableListAdapter {
    private List<BeanImPostList.DataBean> groupString;
    private Context context;
    private OnPostGroupClick onPostGroupClick;
    private OnPostChildClick onPostChildClick;

    public AdapterGroupPost(Context context,
                            List<BeanImPostList.DataBean> groupString) {
        this.groupString = groupString;
        this.context = context;
    }

    //父获取个数
    @Override
    public int getGroupCount() {
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A role's children are its getUsers list; getChild and getChildView index into that same
        // list.
        return groupString.get(groupPosition).getUsers().size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false stops ExpandableListView from dispatching child clicks, so child taps
        // reach the caller only through the listener on item_childLayout.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupString.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids restart at zero in every group.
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

    //父栏目的布局及内容设置
    @Override
    public View getGroupView(final int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        // A fresh row is inflated without attaching to the parent and its views are looked up once
        // into a holder stored as the tag. A recycled row reuses that holder, so every view is
        // refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_extemdale_group, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroup = (TextView) convertView.findViewById(R.id.tvGroup);
            groupViewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            groupViewHolder.imgNext = (ImageView) convertView.findViewById(R.id.imgNext);
            groupViewHolder.item_select = (ImageView) convertView.findViewById(R.id.item_select);
            groupViewHolder.item_groupLayout = (LinearLayout) convertView.findViewById(R.id.item_groupLayout);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvGroup.setText(groupString.get(groupPosition).getRoleName());
        // The count is computed from the role's user list, so a role with three users shows (3人)
        // and the label always matches the number of child rows.
        groupViewHolder.tvNum.setText("(" + groupString.get(groupPosition).getUsers().size() + "人)");
        // b is the expanded state given by ExpandableListView: a down arrow for an open group and
        // a next arrow for a closed one.
        groupViewHolder.imgNext.setImageResource(b ? R.mipmap.ic_expandable_down : R.mipmap.ic_expandable_next);
        groupViewHolder.item_select.setImageResource(groupString.get(groupPosition).isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        //设置点击事件
        if (onPostGroupClick!=null){
            // Only the selection icon carries the callback, so tapping the rest of the group row
            // still expands or collapses it through ExpandableListView.
            groupViewHolder.item_select.setOnClickListener(v -> onPostGroupClick.onPostGroupClick(groupViewHolder.item_select,groupPosition,groupPosition));
        }
        return convertView;
    }

    //子栏目的布局及内容设置
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_extemdale_child, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childImg = (CircleImageView) convertView.findViewById(R.id.childImg);
            childViewHolder.childName = (TextView) convertView.findViewById(R.id.childName);
            childViewHolder.childDet = (TextView) convertView.findViewById(R.id.childDet);
            childViewHolder.item_childLayout = (ConstraintLayout) convertView.findViewById(R.id.item_childLayout);
            childViewHolder.item_select = (ImageView) convertView.findViewById(R.id.item_select);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        //获取到列表对象
        BeanImPostList.DataBean.UsersBean usersBean = (BeanImPostList.DataBean.UsersBean) groupString.get(groupPosition).getUsers().get(childPosition);
        // The user bean at these indices supplies the avatar URL for GlideImgUtils and the name
        // and department text.
        GlideImgUtils.GlideImgUtils(context,usersBean.getUserImg(),childViewHolder.childImg);
        childViewHolder.childName.setText(usersBean.getRealname());

        childViewHolder.childDet.setText(usersBean.getDeptName());
        // The selection image mirrors the user's isSelected flag on every bind.
        childViewHolder.item_select.setImageResource(usersBean.isSelected()?R.mipmap.ic_switch_selected:R.mipmap.ic_switch_nore);

        // The callback is attached only if it was set before binding. It reports both indices so
        // the caller can reach the user through getChild.
        if (onPostChildClick!=null)
            childViewHolder.item_childLayout.setOnClickListener(v-> onPostChildClick
                    .onPostChildClick(childViewHolder.item_childLayout,groupPosition,childPosition));

        return convertView;
    }
    //父的ViewHolder
    static class GroupViewHolder {
        TextView tvGroup;
        TextView tvNum;
        ImageView imgNext;
        ImageView item_select;
        LinearLayout item_groupLayout;
    }

    //子的ViewHolder
    static class ChildViewHolder{
        ConstraintLayout item_childLayout;//布局
        CircleImageView childImg;//头像
        TextView childName;//姓名
        TextView childDet;//所属部门
        ImageView item_select;//选择
    }

    public OnPostGroupClick getOnPostGroupClick() {
        return onPostGroupClick;
    }

    public void setOnPostGroupClick(OnPostGroupClick onPostGroupClick) {
        this.onPostGroupClick = onPostGroupClick;
    }

    public OnPostChildClick getOnPostChildClick() {
        return onPostChildClick;
    }

    public void setOnPostChildClick(OnPostChildClick onPostChildClick) {
        this.onPostChildClick = onPostChildClick;
    }

    public interface OnPostGroupClick{
        void onPostGroupClick(View view,int groupPosition,int childPosition);
    }
    public interface OnPostChildClick{
        void onPostChildClick(View view,int groupPosition,int childPosition);
    }
}
