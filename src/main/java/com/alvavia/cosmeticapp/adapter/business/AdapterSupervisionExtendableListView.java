/*
 * Feeds a two-level ExpandableListView from a list of user-list beans. Each bean is a group row,
 * and the entries of its getAddressBookAppDtos() list are that group's child rows. Group and child
 * views are inflated once and then recycled through a view holder stored in the view's tag, so
 * getGroupView and getChildView only rebind text, images and visibility. Child taps are forwarded
 * to an optional OnExtendableChildClick listener with the group and child indices. The listener
 * must be set before rows are bound, because getChildView attaches the click handler only when one
 * is present at bind time.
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
import com.alvavia.cosmeticapp.bean.BeanImCompanyOrganizationListPlus;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterSupervisionExtendableListView extends BaseExpandableListAdapter {
    /**
     * Backing data held by the reference the caller passed in. Group positions index this list and
     * child positions index each element's address-book list, so a change to it only shows after
     * the adapter is notified.
     */
    private List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString;
    private OnExtendableChildClick onExtendableChildClick;
    private Context context;

    public AdapterSupervisionExtendableListView(Context context, List<BeanImCompanyOrganizationListPlus.DataBean.UserListBean> groupString) {
        this.groupString = groupString;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count comes from the group's own address-book list, so a group holding 3
        // entries reports 3 children. That list must be non-null for every group, because size()
        // is called on it directly.
        return groupString.get(i).getAddressBookAppDtos().size();
    }

    @Override
    public Object getGroup(int i) {
        return groupString.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groupString.get(i).getAddressBookAppDtos().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions: group i has id i, and child ids restart at 0 inside each group,
        // so a child id is only unique within its group.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder = null;
        // A null view means there is no recycled row, so the layout is inflated and its subviews
        // are cached in a holder saved as the tag. Otherwise the holder is read back from the
        // reused view's tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_extemdale_group, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroup = view.findViewById(R.id.tvGroup);
            groupViewHolder.imgNext = view.findViewById(R.id.imgNext);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // The title shows the name followed by the staff count in parentheses. For example, a name
        // of Sales with 12 staff renders as Sales(12).
        groupViewHolder.tvGroup.setText(groupString.get(i).getName() + "(" + groupString.get(i).getStaffNum() + ")");
        // b is the expanded flag passed by the list. Both branches set an icon, so a recycled
        // group view never keeps the arrow of the group it showed before.
        if (b) {
            groupViewHolder.imgNext.setImageResource(R.mipmap.ic_expandable_down);
        } else
            groupViewHolder.imgNext.setImageResource(R.mipmap.ic_expandable_next);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_extemdale_child2, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childImg = view.findViewById(R.id.childImg);
            childViewHolder.childName = view.findViewById(R.id.childName);
            childViewHolder.childDet = view.findViewById(R.id.childDet);
            childViewHolder.isOnlineStatus = view.findViewById(R.id.isOnlineStatus);
            childViewHolder.item_childLayout = view.findViewById(R.id.item_childLayout);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        BeanImCompanyOrganizationListPlus.DataBean.UserListBean.AddressBookAppDtosBean dataBean =
                groupString.get(i).getAddressBookAppDtos().get(i1);
        GlideImgUtils.GlideImgUtils(context, dataBean.getUserImg(), childViewHolder.childImg);
        childViewHolder.childName.setText(dataBean.getRealname());
        childViewHolder.childDet.setText(dataBean.getDeptName());
        // The online-status view is hidden when isOnlineStatus() is true and shown when it is
        // false.
        childViewHolder.isOnlineStatus.setVisibility(dataBean.isOnlineStatus()?View.GONE:View.VISIBLE);
        if (onExtendableChildClick != null) {
            // This copy of the holder is effectively final, so the lambda can capture it. The
            // listener receives i and i1 as they were when the row was bound.
            ChildViewHolder finalChildViewHolder = childViewHolder;
            childViewHolder.item_childLayout.setOnClickListener(view1 -> onExtendableChildClick.onExtendableChildClick(finalChildViewHolder.item_childLayout, i, i1));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are never selectable here, so callers see child taps only through the click
        // listener on item_childLayout.
        return false;
    }

    /**
     * Callback for taps on a child row. parents is the group index and child is the index inside
     * that group's address-book list, matching getChild(parents, child).
     */
    public interface OnExtendableChildClick {
        void onExtendableChildClick(View view, int parents, int child);
    }

    public OnExtendableChildClick getOnExtendableChildClick() {
        return onExtendableChildClick;
    }

    public void setOnExtendableChildClick(OnExtendableChildClick onExtendableChildClick) {
        this.onExtendableChildClick = onExtendableChildClick;
    }

    /**
     * Cached subviews of a group row, kept in the row's tag so findViewById runs only when the row
     * is inflated.
     */
    static class GroupViewHolder {
        TextView tvGroup;
        ImageView imgNext;
    }

    static class ChildViewHolder {
        CircleImageView childImg;
        ConstraintLayout item_childLayout;
        TextView childName, childDet;
        ConnerLayout isOnlineStatus;
    }
}
