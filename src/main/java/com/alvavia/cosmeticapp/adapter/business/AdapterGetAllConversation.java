/*
 * Shows one of three conversation lists, customer, shop owner or other staff, with an avatar and a
 * name in each row. The type field chooses the list. getItemCount and bindView branch on the same
 * type, so the list that is counted is the list that is bound. Tapping a row opens the history
 * conversation screen and passes the adapter's userId and that row's conversation id as extras.
 * The constructor takes all three lists at once, and callers set type and userId through setters.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.im.ActivityImHistoryConversation;
import com.alvavia.cosmeticapp.bean.BeanGetAllConversation;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

public class AdapterGetAllConversation extends RecyclerHolderBaseAdapter {

    /**
     * Sent as the "userId" extra on every click. It is read through getUserId when the click
     * happens, so a later setUserId also affects rows that are already bound.
     */
    private String userId = "";
    /**
     * 1 selects the customer list and 2 the shop owner list. Any other value, including the
     * default 3, selects the staff list.
     */
    private int type = 3;//1"客户",2"店主"，3其他
    private List<BeanGetAllConversation.DataBean.CustomerListBean> customerListBeans;
    private List<BeanGetAllConversation.DataBean.ShopperOwnerListBean> shopperOwnerListBeans;
    private List<BeanGetAllConversation.DataBean.StaffListBean> staffListBeans;

    public AdapterGetAllConversation(Context context, List<BeanGetAllConversation.DataBean.CustomerListBean> customerListBeans, List<BeanGetAllConversation.DataBean.ShopperOwnerListBean> shopperOwnerListBeans, List<BeanGetAllConversation.DataBean.StaffListBean> staffListBeans) {
        super(context);
        this.customerListBeans = customerListBeans;
        this.shopperOwnerListBeans = shopperOwnerListBeans;
        this.staffListBeans = staffListBeans;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGetAllConversationHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterGetAllConversationHolder myHolder = (AdapterGetAllConversationHolder) holder;
        // This branch must match the one in getItemCount; binding with a different type than the
        // one counted would index a list of another length.
        if (type == 1) {
            BeanGetAllConversation.DataBean.CustomerListBean customerListBean = customerListBeans.get(position);
            GlideImgUtils.GlideImgUtils(getContext(), customerListBean.getConversationImg(), myHolder.img);
            myHolder.name.setText(customerListBean.getConversationName());
            // The three branches build the same extras and start the same screen, and only the
            // bean type they read from differs.
            myHolder.layout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId", getUserId());
                bundle.putString("conversationId", customerListBean.getConversationId());
                getContext().startActivity(new Intent(getContext(), ActivityImHistoryConversation.class).putExtras(bundle));
            });
        } else if (type == 2) {
            BeanGetAllConversation.DataBean.ShopperOwnerListBean customerListBean = shopperOwnerListBeans.get(position);
            GlideImgUtils.GlideImgUtils(getContext(), customerListBean.getConversationImg(), myHolder.img);
            myHolder.name.setText(customerListBean.getConversationName());
            myHolder.layout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId", getUserId());
                bundle.putString("conversationId", customerListBean.getConversationId());
                getContext().startActivity(new Intent(getContext(), ActivityImHistoryConversation.class).putExtras(bundle));
            });
        } else {
            BeanGetAllConversation.DataBean.StaffListBean customerListBean = staffListBeans.get(position);
            GlideImgUtils.GlideImgUtils(getContext(), customerListBean.getConversationImg(), myHolder.img);
            myHolder.name.setText(customerListBean.getConversationName());
            myHolder.layout.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId", getUserId());
                bundle.putString("conversationId", customerListBean.getConversationId());
                getContext().startActivity(new Intent(getContext(), ActivityImHistoryConversation.class).putExtras(bundle));
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, with type 2 and a shop owner list of 4 items, the count is 4 whatever the
        // sizes of the other lists. A null selected list counts as 0.
        if (getType() == 1) {
            return this.customerListBeans == null ? 0 : this.customerListBeans.size();
        } else if (getType() == 2) {
            return this.shopperOwnerListBeans == null ? 0 : this.shopperOwnerListBeans.size();
        } else {
            return this.staffListBeans == null ? 0 : this.staffListBeans.size();
        }
    }

    @Override
    public int getLayout(int i) {
        return R.layout.item_get_all_conversation;
    }

    class AdapterGetAllConversationHolder extends RecyclerView.ViewHolder {

        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.layout)
        LinearLayout layout;

        public AdapterGetAllConversationHolder(View v) {
            super(v);
            ViewUtil.find(this, v);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    /**
     * Only stores the value; nothing here refreshes rows that are already displayed.
     */
    public void setType(int type) {
        this.type = type;
    }
}
