/*
 * A RecyclerView adapter that shows either a customer list or a staff list, both in the same row
 * layout. The `type` field decides which list both getItemCount and bindView read, so it must be
 * set before the list is shown or refreshed. Each holder's views are filled by ViewUtil.find from
 * their @Find ids. A row click goes to the optional listener along with the holder's current
 * layout position.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanUserMailList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterUserMailList extends RecyclerHolderBaseAdapter {

    private OnUserMailListListClick onUserMailListListClick;
    private List<BeanUserMailList.DataBean.CustomerListBooksBean> customerList;
    private List<BeanUserMailList.DataBean.StaffListBooksBean> staffList;
    /**
     * 1 selects the customer list. Any other value, including the default 0, selects the staff
     * list.
     */
    private int type;

    /**
     * Both lists are kept as given, so changes the caller makes to them show up after a refresh. A
     * null list counts as empty in getItemCount.
     */
    public AdapterUserMailList(Context context, List<BeanUserMailList.DataBean.CustomerListBooksBean> customerList,
                               List<BeanUserMailList.DataBean.StaffListBooksBean> staffList) {
        super(context);
        this.customerList = customerList;
        this.staffList = staffList;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserMailListHolder(view);
    }

    @Override
    public int getLayout(int type) {
        return R.layout.item_im_company_list;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterUserMailListHolder adapterUserMailListHolder = (AdapterUserMailListHolder) holder;

        // This branch must match the one taken in getItemCount, because position indexes whichever
        // list type selects. Changing type without a refresh can send position past the end of the
        // other list.
        if (getType() == 1) {
            BeanUserMailList.DataBean.CustomerListBooksBean customerListBooksBean = customerList.get(position);

            adapterUserMailListHolder.name.setText(customerListBooksBean.getCustomerName());
            // The det and project fields are cleared because holders are recycled. Without this, a
            // customer row could keep text left over from a staff row bound earlier.
            adapterUserMailListHolder.det.setText("");
            adapterUserMailListHolder.project.setText("");

            GlideImgUtils.GlideImgUtils(getContext(), customerListBooksBean.getUserImg(), adapterUserMailListHolder.item_img);
        } else {
            BeanUserMailList.DataBean.StaffListBooksBean staffListBooksBean = staffList.get(position);
            // A staff member with real name X and post Y is shown as "X\t(Y)", with a tab before
            // the parenthesised post.
            adapterUserMailListHolder.name.setText(staffListBooksBean.getRealName() + "\t(" + staffListBooksBean.getPostName() + ")");
            adapterUserMailListHolder.det.setText(staffListBooksBean.getDeptName());
            adapterUserMailListHolder.project.setText("");

            GlideImgUtils.GlideImgUtils(getContext(), staffListBooksBean.getImg(), adapterUserMailListHolder.item_img);
        }
        // The online-status label is hidden in both branches.
        adapterUserMailListHolder.tvOnlineStatus.setVisibility(View.GONE);
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // that.
        if (onUserMailListListClick != null) {
            adapterUserMailListHolder.item_layout.setOnClickListener(v -> {
                // The layout position is read when the click happens, not when the row was bound,
                // so the index matches the row's place at that moment.
                int layoutPosition = adapterUserMailListHolder.getLayoutPosition();
                onUserMailListListClick.onUserMailListListClick(adapterUserMailListHolder.item_layout, layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        if (getType() == 1) {
            return customerList != null ? customerList.size() : 0;
        }

        return staffList != null ? staffList.size() : 0;
    }

    class AdapterUserMailListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_layout)
        ConstraintLayout item_layout;
        @Find(R.id.item_img)
        CircleImageView item_img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.det)
        TextView det;
        @Find(R.id.project)
        TextView project;
        @Find(R.id.tvOnlineStatus)
        TextView tvOnlineStatus;
        @Find(R.id.isOnlineStatus)
        ConnerLayout isOnlineStatus;

        public AdapterUserMailListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Receives the clicked row's layout and its index in whichever list type currently selects.
     */
    public interface OnUserMailListListClick {
        void onUserMailListListClick(View v, int position);
    }

    public OnUserMailListListClick getOnUserMailListListClick() {
        return onUserMailListListClick;
    }

    public void setOnUserMailListListClick(OnUserMailListListClick onUserMailListListClick) {
        this.onUserMailListListClick = onUserMailListListClick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
