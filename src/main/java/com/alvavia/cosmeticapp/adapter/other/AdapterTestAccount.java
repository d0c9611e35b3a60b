/*
 * Lists BeanTestAccount entries in item_test_account rows showing name, phone and a role label
 * derived from getType(). Tapping a row hands the BeanTestAccount bound to it to
 * OnTestAccountClickListener, rather than an index. The listener is attached only when it was set
 * before the row was bound.
 */
package com.alvavia.cosmeticapp.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.other.BeanTestAccount;

import java.util.List;

public class AdapterTestAccount extends RecyclerHolderBaseAdapter {
    private final List<BeanTestAccount> list;
    private OnTestAccountClickListener onTestAccountClickListener;
    public AdapterTestAccount(Context context, List<BeanTestAccount> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterImgListHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder_, final int position) {
        final AdapterImgListHolder holder = (AdapterImgListHolder) holder_;
        // getItemCount returns 0 for a null list, so this line is only reached with a non-null
        // list.
        final BeanTestAccount testAccount = list.get(position);
        holder.name.setText(testAccount.getName());
        holder.tel.setText(testAccount.getPhone());
        // The values -1, 0, 1 and 2 each map to their own label. Any other value falls to the last
        // else and shows 店家, so a type of 3 or -2 gets the same text.
        if (testAccount.getType() == -1){
            holder.type.setText("员工(最高美学总监)");
        }else if (testAccount.getType() == 0){
            holder.type.setText("员工(总监)");
        }else if (testAccount.getType() == 1){
            holder.type.setText("员工");
        }else if (testAccount.getType() == 2){
            holder.type.setText("客户");
        }else { holder.type.setText("店家"); }

        if (onTestAccountClickListener != null){
            // The lambda captures the bean bound here, so the callback receives that object even
            // if the list changes later without a rebind.
            holder.layout.setOnClickListener(view -> onTestAccountClickListener.onTestAccountClickListener(holder.layout,testAccount));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class AdapterImgListHolder extends RecyclerView.ViewHolder{
        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.tel)
        TextView tel;
        @Find(R.id.type)
        TextView type;
        public AdapterImgListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * This only affects rows bound after it is set, because bindView checks for a listener when it
     * binds each row.
     */
    public void setOnTestAccountClickListener(OnTestAccountClickListener onTestAccountClickListener) {
        this.onTestAccountClickListener = onTestAccountClickListener;
    }

    public interface OnTestAccountClickListener{
        void onTestAccountClickListener(View view ,BeanTestAccount testAccount);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_test_account;
    }
}
