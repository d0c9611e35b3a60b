/*
 * Backs an expandable list of a user's projects. Each group is a BeanUserMyProjects.DataBean, and
 * its children are that bean's getProjects() entries, drawn as a vertical timeline of reminder
 * days. Group and child views are recycled through holders kept in each view's tag. A group row's
 * arrow, time and detail area follow the bean's own isOpen flag, not the isExpanded argument, so
 * they change only when that flag changes and the list redraws.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyProjects;

import java.util.List;

public class AdapterEdList extends BaseExpandableListAdapter {

    private List<BeanUserMyProjects.DataBean> groupList;

    public AdapterEdList(List<BeanUserMyProjects.DataBean> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        // A null group list gives zero groups, so no other method is asked for a group.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose project list is null reports zero children, so getChild and getChildView
        // are never asked for it.
        return groupList.get(groupPosition).getProjects() == null ? 0 :
                groupList.get(groupPosition).getProjects().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getProjects().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, so a child id is unique only within its group. For example, the
        // first child of every group has id 0.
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
        // With nothing to recycle, the group layout is inflated without attaching it to the
        // parent, and its four views are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exlist_group, parent, false);
            holder = new GroupViewHolder();
            holder.item_projectName = (TextView) convertView.findViewById(R.id.item_projectName);
            holder.item_projectTime = (TextView) convertView.findViewById(R.id.item_projectTime);
            holder.isShow = (LinearLayout) convertView.findViewById(R.id.isShow);
            holder.item_next = (ImageView) convertView.findViewById(R.id.item_next);
            convertView.setTag(holder);
        } else {
            // A reused view may still carry an earlier group's state. Each text and visibility
            // below is set on every call, so nothing from that group remains.
            holder = (GroupViewHolder) convertView.getTag();
        }
        BeanUserMyProjects.DataBean data = groupList.get(groupPosition);
        holder.item_projectName.setText(data.getProjectName());
        holder.item_projectTime.setText(data.getCreateTime());

        // When open, the time shows, the arrow points up and the detail area shows only if there
        // are projects. For example, an open group with zero projects shows its time and up arrow
        // but hides the detail area. When closed, the arrow points down and both the time and the
        // detail area are hidden.
        if (data.isOpen()) {
            holder.item_projectTime.setVisibility(View.VISIBLE);
            holder.isShow.setVisibility(data.getProjects() == null || data.getProjects().size() == 0 ? View.GONE : View.VISIBLE);
            holder.item_next.setImageResource(R.mipmap.ic_c_up);
        } else {
            holder.item_next.setImageResource(R.mipmap.ic_c_down);
            holder.item_projectTime.setVisibility(View.GONE);
            holder.isShow.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exlist_child, parent, false);
            holder = new ChildViewHolder();
            holder.item_days = (TextView) convertView.findViewById(R.id.item_days);
            holder.item_status = (TextView) convertView.findViewById(R.id.item_status);
            holder.view_top = convertView.findViewById(R.id.view_top);
            holder.view_bottom = convertView.findViewById(R.id.view_bottom);
            holder.item_img = (ImageView) convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        BeanUserMyProjects.DataBean.ProjectsBean data = groupList.get(groupPosition).getProjects().get(childPosition);
        // Builds the day label from the remind day. For example, remindDay 3 gives "第3天".
        holder.item_days.setText("第" + data.getRemindDay() + "天");
        holder.item_status.setText(data.getState());
        // The first child has no line above it and uses a blue marker with dark text. Every later
        // child uses gray text and a gray marker. With three children, child 0 hides the top line,
        // child 1 shows both lines, and child 2 hides the bottom line. A single child takes only
        // this first branch, so its bottom line stays visible.
        if (childPosition == 0) {//第一个
            holder.view_top.setVisibility(View.INVISIBLE);
            holder.view_bottom.setVisibility(View.VISIBLE);
            holder.item_days.setTextColor(Color.parseColor("#242424"));
            holder.item_status.setTextColor(Color.parseColor("#3c82fe"));
            holder.item_img.setImageResource(R.drawable.shap_layer_list_blue_circular);
        } else {
            if (childPosition == groupList.get(groupPosition).getProjects().size() - 1) {//最后一个
                holder.view_top.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.view_top.setVisibility(View.VISIBLE);
                holder.view_bottom.setVisibility(View.VISIBLE);
            }
            holder.item_days.setTextColor(Color.parseColor("#999999"));
            holder.item_status.setTextColor(Color.parseColor("#999999"));
            holder.item_img.setImageResource(R.drawable.shap_gray_circular);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows unselectable, so taps on a child are not handled as
        // item clicks.
        return false;
    }

    private class GroupViewHolder {
        TextView item_projectName;
        TextView item_projectTime;
        LinearLayout isShow;
        ImageView item_next;
    }

    private class ChildViewHolder {
        TextView item_days;
        TextView item_status;
        View view_top;
        View view_bottom;
        ImageView item_img;
    }
}
