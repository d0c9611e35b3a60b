/*
 * Shows the members of a live session in three tabs, with badges and moderation buttons on each
 * row. The constructor and setList both sort the incoming beans by userType into staff (0),
 * customer (1) and shop (anything else) lists. setType picks which of those lists getItemCount and
 * bindView read. Whether the viewer is the owner is fixed at construction and decides which action
 * buttons each row offers. Taps on the three action texts all go to one OnMemberClick callback,
 * and it must be set before rows are bound.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.live.BeanLiveMemberList;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterLiveMemberList extends RecyclerHolderBaseAdapter {
    private OnMemberClick onMemberClick;
    private List<BeanLiveMemberList.DataBean> list;
    /**
     * The sub-lists hold the same bean objects as the input list, so a change made to a bean shows
     * in whichever tab holds it.
     */
    private List<BeanLiveMemberList.DataBean> staff = new ArrayList<>();
    private List<BeanLiveMemberList.DataBean> customer = new ArrayList<>();
    private List<BeanLiveMemberList.DataBean> shop = new ArrayList<>();
    /**
     * Tab selector: 0 is staff, 1 customer, 2 shop, and any other value makes the adapter report
     * no rows. It stays 0 until setType is called.
     */
    private int type;
    /**
     * Set only in the constructor, since there is no setter.
     */
    private boolean isOwer;

    public AdapterLiveMemberList(Context context, List<BeanLiveMemberList.DataBean> list,boolean isOwer) {
        super(context);
        this.list = list;
        this.isOwer = isOwer;
        // Input order is kept within each tab. For example, userTypes 0,1,2,5,0 give two staff,
        // one customer and two shop entries, because 5 falls into the shop branch.
        for (BeanLiveMemberList.DataBean bean : list){
            if (bean.getUserType() == 0) staff.add(bean);
            else if (bean.getUserType() == 1) customer.add(bean);
            else shop.add(bean);
        }
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterLiveMemberListHolder(view);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_live_member_list;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        AdapterLiveMemberListHolder itemHolder = (AdapterLiveMemberListHolder) holder;
        BeanLiveMemberList.DataBean bean = null;
        // bean stays null only for a type outside 0 to 2, and getItemCount returns 0 for those, so
        // no row is bound in that state.
        switch (type){
            case 0:
                bean = staff.get(position);
                break;
            case 1:
                bean = customer.get(position);
                break;
            case 2:
                bean = shop.get(position);
                break;
        }
        itemHolder.memberName.setText(bean.getRealname());
        GlideImgUtils.GlideImgUtils(getContext(),bean.getImg(),itemHolder.memeberImg);
        // A manager whose type is 1 gets the owner badge, and any other manager gets the admin
        // badge. Both badges stay hidden for non-managers.
        itemHolder.setOwer.setVisibility(bean.isIsManager() && bean.getType() == 1 ? View.VISIBLE : View.GONE);//店主
        itemHolder.setAdmin.setVisibility(bean.isIsManager() && bean.getType() != 1 ? View.VISIBLE : View.GONE);//管理员
        itemHolder.setProhibit.setVisibility(bean.isIsBanned() ? View.VISIBLE : View.GONE);//禁言
        // The owner may act on every row except those of type 1. A non-owner may kick or mute only
        // rows of type 3 and never sees the admin toggle.
        if (isOwer){//店主
            itemHolder.kicking.setVisibility(bean.getType() == 1 ? View.GONE : View.VISIBLE);//踢人
            itemHolder.memberAdmin.setVisibility(bean.getType() == 1 ? View.GONE : View.VISIBLE);//设为管理员
            itemHolder.prohibitSpeak.setVisibility(bean.getType() == 1 ? View.GONE : View.VISIBLE);//设为禁言
        }else {//管理员
            itemHolder.kicking.setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);//踢人
            itemHolder.memberAdmin.setVisibility(View.GONE);//设为管理员
            itemHolder.prohibitSpeak.setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);//设为禁言
        }
        // Each label follows the row's current state: a manager row offers to remove admin status,
        // and a banned row offers to lift the mute.
        itemHolder.memberAdmin.setText(bean.isIsManager() ? "取消管理员" : "设为管理员");
        itemHolder.prohibitSpeak.setText(bean.isIsBanned() ? "取消禁言" : "禁言");
        // Listeners are attached only if a callback exists at bind time, so setOnMemberClick has
        // to be called before rows are shown or these buttons do nothing.
        if (onMemberClick != null){
            itemHolder.memberAdmin.setOnClickListener(view -> {
                // The reported position is read from the holder at tap time, while the bean is
                // looked up with the position captured when the row was bound.
                int position1 = itemHolder.getLayoutPosition();
                BeanLiveMemberList.DataBean bean1;
                // Unlike the switch in bindView, any type other than 0 or 1 reads the shop list
                // here.
                if (type == 0) bean1 = staff.get(position);
                else if (type == 1) bean1 = customer.get(position);
                else bean1 = shop.get(position);
                onMemberClick.onMemberClick(itemHolder.memberAdmin,bean1, position1);
            });
            itemHolder.prohibitSpeak.setOnClickListener(view -> {
                int position1 = itemHolder.getLayoutPosition();
                BeanLiveMemberList.DataBean bean1;
                if (type == 0) bean1 = staff.get(position);
                else if (type == 1) bean1 = customer.get(position);
                else bean1 = shop.get(position);
                onMemberClick.onMemberClick(itemHolder.prohibitSpeak,bean1, position1);
            });
            itemHolder.kicking.setOnClickListener(view -> {
                int position1 = itemHolder.getLayoutPosition();
                BeanLiveMemberList.DataBean bean1;
                if (type == 0) bean1 = staff.get(position);
                else if (type == 1) bean1 = customer.get(position);
                else bean1 = shop.get(position);
                onMemberClick.onMemberClick(itemHolder.kicking,bean1, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the selected tab, so after setType or setList the RecyclerView has to
        // be notified before its rows match.
        if (type == 0) return staff != null ? staff.size() : 0;
        else if (type == 1) return customer != null ? customer.size() : 0;
        else if (type == 2) return shop != null ? shop.size() : 0;
        else return 0;
    }

    public void setOnMemberClick(OnMemberClick onMemberClick) {
        this.onMemberClick = onMemberClick;
    }

    /**
     * Refills the three tab lists in place, split the same way as in the constructor. No notify
     * call is made here.
     */
    public void setList(List<BeanLiveMemberList.DataBean> list){
        this.list = list;
        staff.clear();
        customer.clear();
        shop.clear();
        for (BeanLiveMemberList.DataBean bean : list){
            if (bean.getUserType() == 0) staff.add(bean);
            else if (bean.getUserType() == 1) customer.add(bean);
            else shop.add(bean);
        }
    }

    /**
     * Only stores the tab index; the rows change once the adapter is notified.
     */
    public void setType(int type) {
        this.type = type;
    }

    class AdapterLiveMemberListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.setOwer)
        ImageView setOwer;
        @Find(R.id.memberName)
        TextView memberName;
        @Find(R.id.setAdmin)
        ImageView setAdmin;
        @Find(R.id.setProhibit)
        ImageView setProhibit;
        @Find(R.id.memberAdmin)
        TextView memberAdmin;
        @Find(R.id.prohibitSpeak)
        TextView prohibitSpeak;
        @Find(R.id.kicking)
        TextView kicking;
        @Find(R.id.memeberImg)
        CircleImageView memeberImg;
        AdapterLiveMemberListHolder(View view) {
            super(view);
            ViewUtil.find(AdapterLiveMemberListHolder.this, view);
        }
    }

    /**
     * One callback serves the kick, admin and mute buttons. The view argument is the pressed
     * button itself, which is what tells the three actions apart.
     */
    public interface OnMemberClick {
        void onMemberClick(View view,BeanLiveMemberList.DataBean bean, int position);
    }

}
