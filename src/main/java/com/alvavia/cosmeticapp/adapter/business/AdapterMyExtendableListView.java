/*
 * Backs a two-level expandable list in which each group is one entry of the supplied list and its
 * children come from that entry's getAddressBookAppDtos() list. Count and lookup methods index
 * straight into that shared list, so the list must not change size without the list view being
 * told. getGroupView and getChildView reuse recycled rows through holder objects kept in the view
 * tag. A caller may register an OnExtendableChildClick, which child rows report to with their
 * group and child positions.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

/**
 * 有二级列表的adapter
 */
public class AdapterMyExtendableListView extends BaseExpandableListAdapter {


    private Context context;
    /**
     * Group data supplied by the caller and read on every count, lookup and bind; each group's
     * children are its getAddressBookAppDtos() list, which must not be null for any group.
     */
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString;


    public AdapterMyExtendableListView(Context context, List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString) {
        this.groupString = groupString;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        //返回有多少条大项
        return groupString.size();
    }

    /**
     * Reads the nested list, so a group with three address-book entries reports 3 children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //该大项具有多少条小项目
        return groupString.get(groupPosition).getAddressBookAppDtos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        //返回指定位置的组数据
        return groupString.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //大项中的小项中的指定的数据
        return groupString.get(groupPosition).getAddressBookAppDtos().get(childPosition);
    }

    /**
     * Ids are just positions: group 2 has id 2, and child 4 has id 4 in every group.
     */
    @Override
    public long getGroupId(int groupPosition) {
        //大项位置
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //大项中的小项的位置
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returning false keeps the list view's own child selection off; child taps are delivered
     * through the click listener that getChildView puts on item_childLayout.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 子项是否可选中，如果需要设置子项的点击事件，需要返回true
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once and stored in the tag; later binds read them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_extemdale_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroup = convertView.findViewById(R.id.tvGroup);
            groupViewHolder.imgNext = convertView.findViewById(R.id.imgNext);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The header joins the group name and staff count, so a group named Sales with 5 staff
        // shows Sales(5).
        groupViewHolder.tvGroup.setText(groupString.get(groupPosition).getName() + "(" + groupString.get(groupPosition).getStaffNum() + ")");
        // The arrow icon is chosen on every bind, so a recycled header always matches the current
        // expanded state.
        if (isExpanded) {
            groupViewHolder.imgNext.setImageResource(R.mipmap.ic_expandable_down);
        } else {
            groupViewHolder.imgNext.setImageResource(R.mipmap.ic_expandable_next);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_extemdale_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childImg = convertView.findViewById(R.id.childImg);
            childViewHolder.childName = convertView.findViewById(R.id.childName);
            childViewHolder.childDet = convertView.findViewById(R.id.childDet);
            childViewHolder.isOnlineStatus = convertView.findViewById(R.id.isOnlineStatus);
            childViewHolder.item_childLayout = convertView.findViewById(R.id.item_childLayout);
            childViewHolder.tvOnlineStatus = convertView.findViewById(R.id.tvOnlineStatus);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Child data is looked up again by both positions, the same path getChild uses.
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean bean = groupString.get(groupPosition).getAddressBookAppDtos().get(childPosition);
        GlideImgUtils.GlideImgUtils(context, bean.getUserImg(), childViewHolder.childImg);
        childViewHolder.childName.setText(bean.getRealname());
        childViewHolder.childDet.setText(bean.getDeptName());
        // The ConnerLayout marker is hidden for online users and shown for offline ones, while the
        // text label and its color below change with the same flag.
        childViewHolder.isOnlineStatus.setVisibility(bean.isOnlineStatus() ? View.GONE : View.VISIBLE);
        childViewHolder.tvOnlineStatus.setText(bean.isOnlineStatus() ? "[在线]" : "[离线]");
        childViewHolder.tvOnlineStatus.setTextColor(context.getResources().getColor(bean.isOnlineStatus() ? R.color.color_41b : R.color.color_999));
        // A listener is attached only when a callback is already set at bind time, so the callback
        // should be registered before rows are drawn.
        if (onExtendableChildClick != null) {
            childViewHolder.item_childLayout.setOnClickListener(v -> {
                // The lambda keeps the group and child positions from this bind and passes them
                // with the clicked layout.
                onExtendableChildClick.onExtendableChildClick(childViewHolder.item_childLayout, groupPosition, childPosition);
            });
        }
        return convertView;
    }

    private OnExtendableChildClick onExtendableChildClick;

    public OnExtendableChildClick getOnExtendableChildClick() {
        return onExtendableChildClick;
    }

    public void setOnExtendableChildClick(OnExtendableChildClick onExtendableChildClick) {
        this.onExtendableChildClick = onExtendableChildClick;
    }

    /**
     * Implemented by the screen that owns the list; position is the child index within
     * groupPosition.
     */
    public interface OnExtendableChildClick {
        void onExtendableChildClick(View view, int groupPosition, int position);
    }

    /**
     * Caches the child row's views so findViewById runs only when a row is first inflated.
     */
    static class ChildViewHolder {
        CircleImageView childImg;
        TextView childName;
        TextView childDet;
        ConnerLayout isOnlineStatus;
        ConstraintLayout item_childLayout;
        TextView tvOnlineStatus;

    }

    static class GroupViewHolder {
        TextView tvGroup;
        ImageView imgNext;

    }
}
