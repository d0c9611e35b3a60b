/*
 * Shows a user's evaluation as an expandable list. Each group is one service visit (a
 * ScoresBBean), and each child is one scored item of that visit with its star rating and the
 * people involved. Group and child views are reused through holder objects stored in the view tag.
 * Each child row gets a new AdapterReleaseEvaluateDetailsItem over its UsersBean list for the
 * nested RecyclerView, and the isClick flag decides whether rating bars bound afterwards are
 * read-only.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMyEvaluate;

import java.util.List;

/**
 * 评价的可扩展父级适配器
 */
public class AdapterReleaseEvaluateExtendableList extends BaseExpandableListAdapter {

    /**
     * One entry per group, and each entry's getScores() list supplies that group's children.
     */
    private List<BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean> groupString;
    private Context context;
    private boolean isClick = false;//为true时评分条只读

    public AdapterReleaseEvaluateExtendableList(List<BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean> groupString, Context context) {
        super();
        this.groupString = groupString;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groupString.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose scores list is empty shows no children when it is expanded.
        return groupString.get(i).getScores().size();
    }

    @Override
    public Object getGroup(int i) {
        return groupString.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groupString.get(i).getScores().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves: group 2 has id 2, and child 1 of any group has id 1.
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
        GroupViewHolder holder;
        // A null view means there is nothing to reuse, so a new row is inflated and its holder
        // saved as the tag. Otherwise the saved holder is taken back from the tag.
        if (view == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_group1, viewGroup, false);
            holder.tvGroup = view.findViewById(R.id.tvGroup);
            holder.imgNext = view.findViewById(R.id.imgNext);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        // Groups are numbered from one: group index 0 reads as the first service and index 2 as
        // the third.
        holder.tvGroup.setText("请对第" + (i + 1) + "次服务进行评价");
        //判断isExpanded就可以控制是按下还是关闭，同时更换图片
        if (b) {
            holder.imgNext.setImageResource(R.mipmap.ic_evaluate_top);
        } else {
            holder.imgNext.setImageResource(R.mipmap.ic_evaluate_down);
        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder;
        if (view == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_child, viewGroup, false);
            holder.tiitle = view.findViewById(R.id.tiitle);
            holder.recyclerChild = view.findViewById(R.id.recyclerChild);
            holder.ratBar = view.findViewById(R.id.ratBar);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        //子项标题
        BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean.ScoresBean bean
                = (BeanUserMyEvaluate.DataBean.ListBean.ScoresBBean.ScoresBean) groupString.get(i).getScores().get(i1);
        // Children are numbered from one within their group, so child 0 with title T shows as
        // "1.T".
        holder.tiitle.setText((i1 + 1) + "." + bean.getTitle());
        //子项评分
        holder.ratBar.setRating(bean.getStar());
        // The flag is read at bind time, so setClick affects rows bound after the call, not rows
        // already on screen.
        holder.ratBar.setIsIndicator(isClick());
        //服务人员
        AdapterReleaseEvaluateDetailsItem adapterItem = new AdapterReleaseEvaluateDetailsItem(context, bean.getUsers());
        holder.recyclerChild.setAdapter(adapterItem);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false keeps child rows from being selected as list items.
        return false;
    }

    //父控件的容器类
    static class GroupViewHolder {
        TextView tvGroup;
        ImageView imgNext;
    }

    //子控件的容器类
    static class ChildViewHolder {
        TextView tiitle;
        RatingBar ratBar;
        RecyclerView recyclerChild;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
