/*
 * Shows one row per BeanGroupSendassistant in a list where the user picks who to message. Each row
 * shows the avatar, real name and a selection switch icon, plus a line of text whose source
 * depends on the bean's type. A tap on a row goes to the OnGroupSendClick callback with the row's
 * current adapter position. The adapter never changes the selection itself; the callback owner
 * updates the bean and rebinds.
 */
package com.alvavia.cosmeticapp.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanGroupSendassistant;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.List;

/**
 * 群发助手适配器
 */

public class AdapterGroupSendAssistant extends RecyclerHolderBaseAdapter {
    /**
     * Read only inside bindView, so set it before rows are bound; rows bound while it is null get
     * no click listener until they are bound again.
     */
    private OnGroupSendClick onGroupSendClick;
    /**
     * Held by reference rather than copied, so changes made through the caller's list show up on
     * the next bind or notify.
     */
    private List<BeanGroupSendassistant> list;

    public AdapterGroupSendAssistant(Context context, List<BeanGroupSendassistant> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_send_assistant;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterGroupSendAssistantHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterGroupSendAssistantHolder groupSendAssistantHolder = (AdapterGroupSendAssistantHolder) holder;
        BeanGroupSendassistant beanBill = list.get(position);

        //设置图片
        groupSendAssistantHolder.select.setImageResource(beanBill.isSelected()?R.mipmap.ic_switch_selected:R.mipmap.ic_switch_nore);
        GlideImgUtils.GlideImgUtils(getContext(),beanBill.getUserImg(),groupSendAssistantHolder.headImg);
        //设置名称
        groupSendAssistantHolder.name.setText(beanBill.getRealname());
        //设置描述
        int type = beanBill.getType();
        // Type 3 rows show the department name; every other type, including 0 or unknown values,
        // shows the mobile number instead.
        if (type == 3) {
            groupSendAssistantHolder.describe.setText(beanBill.getDeptName());
        } else {
            groupSendAssistantHolder.describe.setText(beanBill.getMobile());
        }

        //设置点击事件
        if (onGroupSendClick != null) {
            groupSendAssistantHolder.layout.setOnClickListener(v -> {
                // The position is read from the holder at tap time rather than taken from
                // bindView's argument, so it stays correct after rows move without being rebound.
                int position2 = groupSendAssistantHolder.getLayoutPosition();
                onGroupSendClick.onGroupSendClick(groupSendAssistantHolder.layout,position2);
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    class AdapterGroupSendAssistantHolder extends RecyclerView.ViewHolder {

        @Find(R.id.headImg)
        CircleImageView headImg;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.describe)
        TextView describe;
        @Find(R.id.select)
        ImageView select;
        @Find(R.id.layout)
        ConstraintLayout layout;

        AdapterGroupSendAssistantHolder(View itemView) {
            super(itemView);
            // Fills the @Find-annotated view fields from this row view; bindView reads them, so
            // this must run in the constructor before any bind.
            ViewUtil.find(this, itemView);
        }

    }

    public void setOnGroupSendClick(OnGroupSendClick onGroupSendClick) {
        this.onGroupSendClick = onGroupSendClick;
    }

    public interface OnGroupSendClick {

        void onGroupSendClick(View view, int position);
    }
}
