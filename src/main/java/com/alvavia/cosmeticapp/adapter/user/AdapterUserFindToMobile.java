/*
 * Lists users found by mobile number in rows of item_find_user_to_mobile. Each row shows a
 * labelled real name, a labelled phone number and a give button. Pressing the button reports the
 * holder's position at tap time to an OnGiveCoupinClick listener. The listener must be registered
 * before binding, because the button gets a handler only if one is present when the row binds. The
 * caller's list is read on every bind and count.
 */
package com.alvavia.cosmeticapp.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.user.BeanFindUserToMobile;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterUserFindToMobile extends RecyclerHolderBaseAdapter {
    private List<BeanFindUserToMobile.DataBean> list;

    public AdapterUserFindToMobile(Context context, List<BeanFindUserToMobile.DataBean> list) {
        super(context);
        this.list=list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_find_user_to_mobile;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserFindToMobileHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterUserFindToMobileHolder holder= (AdapterUserFindToMobileHolder) viewHolder;
        BeanFindUserToMobile.DataBean bean=list.get(position);
        // Name and phone are each shown after a fixed prefix label, joined by plain string
        // concatenation.
        holder.name.setText("姓名："+bean.getRealName());
        holder.mobile.setText("手机号："+bean.getMobile());
        if (onGiveCoupinClick!=null){
            // getLayoutPosition is read inside the lambda, so the index passed on matches the
            // row's place at the moment of the tap, not at bind time.
            holder.layoutGive.setOnClickListener(v -> {
                int i=holder.getLayoutPosition();
                onGiveCoupinClick.onGiveCoupinClick(holder.layoutGive,i);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list==null?0:list.size();
    }

    private class AdapterUserFindToMobileHolder extends RecyclerView.ViewHolder{
        @Find(R.id.name)
        TextView name;
        @Find(R.id.mobile)
        TextView mobile;
        @Find(R.id.layoutGive)
        ConnerLayout layoutGive;
        public AdapterUserFindToMobileHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    /**
     * Null until set; rows bound while it is null get no click handler on layoutGive.
     */
    private OnGiveCoupinClick onGiveCoupinClick;

    public OnGiveCoupinClick getOnGiveCoupinClick() {
        return onGiveCoupinClick;
    }

    public void setOnGiveCoupinClick(OnGiveCoupinClick onGiveCoupinClick) {
        this.onGiveCoupinClick = onGiveCoupinClick;
    }

    public interface OnGiveCoupinClick {
        void onGiveCoupinClick(View view, int position);
    }
}
