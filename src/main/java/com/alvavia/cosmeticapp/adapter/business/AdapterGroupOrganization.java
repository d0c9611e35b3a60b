/*
 * Feeds an ExpandableListView of company departments. Each group row is a department with its
 * name, staff count, an expand arrow and a selection icon. Each child row is a staff member with
 * avatar, real name, department and a selection icon. ExpandableListView asks getGroupCount and
 * getChildrenCount for the shape of the list, then getGroupView and getChildView for each visible
 * row, reusing views through holders stored as the view tag. Selection is only read here from the
 * beans' isSelected flags. Changes come through the two click callbacks, and the icons update only
 * when the list redraws.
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
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGroupOrganization extends BaseExpandableListAdapter {
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString;
    private Context context;
    private OnExtendableGroupClick onExtendableGroupClick;//父
    private OnExtendableChildClick onExtendableChildClick;//子

    public AdapterGroupOrganization(Context context,
                                    List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString) {
        this.groupString = groupString;
        this.context = context;
    }

    //父获取个数
    @Override
    public int getGroupCount() {
        // An empty department list shows no groups and therefore no children.
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A department's children are its getAddressBookAppDtos list, so this count, getChild and
        // getChildView all index into the same list.
        return groupString.get(groupPosition).getAddressBookAppDtos().size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps ExpandableListView from handling child clicks itself, so child
        // taps reach the caller only through the listener set on item_childLayout in getChildView.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupString.get(groupPosition).getAddressBookAppDtos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: the group id is the group index and the child id is the index
        // within its group, so child ids repeat across groups.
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
        // A null convertView means a fresh row. It is inflated without attaching to the parent,
        // its views are looked up once and the holder is stored as the tag. A recycled row reuses
        // that holder, so every field below must be set again on each bind.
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
        groupViewHolder.tvGroup.setText(groupString.get(groupPosition).getName());
        // The count comes from the bean's getStaffNum rather than from counting children. For
        // example, a staff number of 12 shows as (12人).
        groupViewHolder.tvNum.setText("(" + groupString.get(groupPosition).getStaffNum() + "人)");
        // b is the expanded state passed in by ExpandableListView: the row shows a down arrow when
        // the group is open and a next arrow when it is closed.
        groupViewHolder.imgNext.setImageResource(b ? R.mipmap.ic_expandable_down : R.mipmap.ic_expandable_next);
        groupViewHolder.item_select.setImageResource(groupString.get(groupPosition).isSelected() ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        //设置点击事件
        if (onExtendableGroupClick!=null){
            // Only the selection icon gets the group callback, so a tap elsewhere on the row is
            // still left to ExpandableListView to expand or collapse the group.
            groupViewHolder.item_select.setOnClickListener(v -> onExtendableGroupClick.onExtendableGroupClick(groupViewHolder.item_select,groupPosition,groupPosition));
        }
        return convertView;
    }

    //子栏目的布局及内容设置
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // Child rows use the same inflate-once and tag pattern as group rows, with the child
            // layout and their own holder type.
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
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean appDtoView = (BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean) groupString.get(groupPosition).getAddressBookAppDtos().get(childPosition);
        //设置信息
        GlideImgUtils.GlideImgUtils(context,appDtoView.getUserImg(),childViewHolder.childImg);
        // The avatar, name and department come from the member bean taken at the same group and
        // child indices that getChild uses.
        childViewHolder.childName.setText(appDtoView.getRealname());
        childViewHolder.childDet.setText(appDtoView.getDeptName());
        // Like the group icon, this image mirrors the member's isSelected flag each time the row
        // is bound.
        childViewHolder.item_select.setImageResource(appDtoView.isSelected()?R.mipmap.ic_switch_selected:R.mipmap.ic_switch_nore);
        //设置点击事件
        if (onExtendableChildClick!=null){
            childViewHolder.item_childLayout.setOnClickListener(v -> {
                // Both indices are reported, so the caller can find the tapped member through
                // getChild(groupPosition, childPosition).
                onExtendableChildClick.onExtendableChildClick(childViewHolder.item_childLayout,groupPosition,childPosition);
            });
        }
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
        ImageView item_select;

    }

    public OnExtendableGroupClick getOnExtendableGroupClick() {
        return onExtendableGroupClick;
    }

    public void setOnExtendableGroupClick(OnExtendableGroupClick onExtendableGroupClick) {
        this.onExtendableGroupClick = onExtendableGroupClick;
    }

    public OnExtendableChildClick getOnExtendableChildClick() {
        return onExtendableChildClick;
    }

    public void setOnExtendableChildClick(OnExtendableChildClick onExtendableChildClick) {
        this.onExtendableChildClick = onExtendableChildClick;
    }

    public interface OnExtendableGroupClick{
        void onExtendableGroupClick(View view,int groupPosition,int childPosition);
    }
    public interface OnExtendableChildClick{
        void onExtendableChildClick(View view,int groupPosition,int childPosition);
    }
}
