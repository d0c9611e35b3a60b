/*
 * RecyclerView adapter for choosing a group member to mention, with a name search through
 * Filterable. list holds every member and mFilterList holds the rows on screen; both start as the
 * same list. The Filter from getFilter builds the matching subset in performFiltering, which runs
 * on a worker thread. publishResults then swaps mFilterList on the UI thread and refreshes. A row
 * tap sends the callback the row position and the bean shown in that row.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanIMGroupDetails;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterGroupAtUser extends RecyclerHolderBaseAdapter implements Filterable {

    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list;
    /**
     * The list that is shown. bindView and getItemCount read only this field, never list.
     */
    private List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> mFilterList;

    public AdapterGroupAtUser(Context context, List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> list) {
        super(context);
        this.list = list;
        // No filter has run yet, so every member is shown.
        this.mFilterList = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGroupAtUserHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int subscript) {
        AdapterGroupAtUserHolder holder = (AdapterGroupAtUserHolder) viewHolder;
        // Indexes the filtered list, so subscript has no meaning in the full list.
        BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean = mFilterList.get(subscript);
        holder.name.setText(bean.getUser().getRealName());
        GlideImgUtils.GlideImgUtils(getContext(), bean.getUser().getImg(), holder.img);
        if (onGroupAtUserClick != null) {
            holder.layout.setOnClickListener(view -> {
                // This position is within the filtered list. The bean passed alongside is what
                // identifies the user.
                int Position = holder.getLayoutPosition();
                // While a non-empty search is active, bean is a copy built in performFiltering,
                // not the object held in list.
                onGroupAtUserClick.onGroupAtUserClick(holder.layout, Position, bean);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_at_user;
    }

    private class AdapterGroupAtUserHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;

        public AdapterGroupAtUserHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call. It holds no state of its own and works on the
        // adapter's fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> result;
                // An empty query returns the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    List<BeanIMGroupDetails.DataBean.ChatGroupUsersBean> filteredList = new ArrayList<>();
                    for (BeanIMGroupDetails.DataBean.ChatGroupUsersBean s : list) {
                        // String.contains matches a substring exactly and is case-sensitive; for
                        // example, the query "张" matches "张三". Only the real name is searched.
                        if (s.getUser().getRealName().contains(charString)) {
                            // Each match is rebuilt from seven user getters into a new UserBean.
                            BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean userBean = new BeanIMGroupDetails.DataBean.ChatGroupUsersBean.UserBean(s.getUser().getRealName()
                                    , s.getUser().getDeptName()
                                    , s.getUser().getImg()
                                    , s.getUser().getUserId()
                                    , s.getUser().getPostName()
                                    , s.getUser().getMobile()
                                    , s.getUser().getType());
                            // The owner and admin flags carry over to the new entry.
                            filteredList.add(new BeanIMGroupDetails.DataBean.ChatGroupUsersBean(userBean, s.isOwner(), s.isAdmin()));
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // Only values is set; publishResults reads nothing else from the result.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces what is shown and redraws every row.
                mFilterList = (ArrayList<BeanIMGroupDetails.DataBean.ChatGroupUsersBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receiver of row taps. It is null until set, and only rows bound after it is set get a click
     * handler.
     */
    private OnGroupAtUserClick onGroupAtUserClick;

    public OnGroupAtUserClick getOnGroupAtUserClick() {
        return onGroupAtUserClick;
    }

    public void setOnGroupAtUserClick(OnGroupAtUserClick onGroupAtUserClick) {
        this.onGroupAtUserClick = onGroupAtUserClick;
    }

    public interface OnGroupAtUserClick {
        void onGroupAtUserClick(View view, int position, BeanIMGroupDetails.DataBean.ChatGroupUsersBean bean);
    }

}
