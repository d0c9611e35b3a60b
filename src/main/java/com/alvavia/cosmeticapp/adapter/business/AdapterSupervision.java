/*
 * Lists supervision records with the person and department, time, entering user, place,
 * description, fine and penalty points. showType picks which controls appear: 3 shows layout4 and
 * 1 shows the know button, while other values hide both. The update, delete and know buttons all
 * report to one OnSupervisionClick callback, and the caller tells them apart by the view passed
 * in. The know button turns grey and stops reporting once the record is read.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanSupervision;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterSupervision extends RecyclerHolderBaseAdapter{

    /**
     * Defaults to 1, so the know button shows unless setShowType changes it.
     */
    private int showType = 1;
    private List<BeanSupervision.DataBean.ListBean> list;
    private OnSupervisionClick onSupervisionClick;

    public AdapterSupervision(Context context, List<BeanSupervision.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View itemView) {
        return new AdapterSupervisionHolder(itemView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int po) {
        AdapterSupervisionHolder adapterHolder = (AdapterSupervisionHolder) holder;
        BeanSupervision.DataBean.ListBean listBean = list.get(po);
        // For example realname "A" and deptName "Ops" give "A(Ops)"; a null part would appear as
        // "null".
        adapterHolder.name.setText(listBean.getRealname() + "(" + listBean.getDeptName() + ")");
        adapterHolder.time.setText(listBean.getTime());
        adapterHolder.inputer.setText(listBean.getCreateUser());
        // An empty place or description is shown as "无".
        adapterHolder.address.setText(TextUtils.isEmpty(listBean.getPlace())?"无":listBean.getPlace());
        adapterHolder.event.setText(!TextUtils.isEmpty(listBean.getDescription())?listBean.getDescription():"无");
        // Units are appended after the raw values, for example 50 and 2 give "50元" and "2分".
        adapterHolder.punishment.setText(listBean.getAmerce() + "元");
        adapterHolder.deduction.setText(listBean.getPenaltyPoint() + "分");

        // getShowType is read on every bind, so a new showType only reaches rows that are bound
        // afterwards.
        adapterHolder.layout4.setVisibility(getShowType() == 3 ? View.VISIBLE:View.GONE);
        adapterHolder.know.setVisibility(getShowType() == 1 ? View.VISIBLE:View.GONE);
        // Read records show "已读" in color_e6e6, and unread ones show "收到" in color_febc18, with
        // border and fill kept in step.
        adapterHolder.tvKnow.setText(listBean.isHasRead()?"已读":"收到");
        adapterHolder.status.setText(TextUtils.isEmpty(listBean.getTypeName())?"未添加类型":listBean.getTypeName());

        adapterHolder.know.setFillColor(getContext().getResources().getColor(listBean.isHasRead()? R.color.color_e6e6 : R.color.color_febc18));
        adapterHolder.know.setBorderColor(getContext().getResources().getColor(listBean.isHasRead()? R.color.color_e6e6 : R.color.color_febc18));

        // Handlers are attached only when a listener is already set, and rows bound earlier keep
        // none.
        if(onSupervisionClick!=null){
            adapterHolder.updata.setOnClickListener(v -> {
                // The position comes from getLayoutPosition at tap time, not from po.
                int layoutPosition = adapterHolder.getLayoutPosition();
                onSupervisionClick.onSupervisionClick(adapterHolder.updata,layoutPosition);
            });
            adapterHolder.delete.setOnClickListener(v -> {
                int layoutPosition = adapterHolder.getLayoutPosition();
                onSupervisionClick.onSupervisionClick(adapterHolder.delete,layoutPosition);
            });
            adapterHolder.know.setOnClickListener(v -> {
                // A tap on an already-read record is ignored here, so the callback only reports
                // unread records for the know button.
                if(listBean.isHasRead()) return;
                int layoutPosition = adapterHolder.getLayoutPosition();
                onSupervisionClick.onSupervisionClick(adapterHolder.know,layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public OnSupervisionClick getOnSupervisionClick() {
        return onSupervisionClick;
    }

    public void setOnSupervisionClick(OnSupervisionClick onSupervisionClick) {
        this.onSupervisionClick = onSupervisionClick;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * This does not refresh rows on its own; the caller must rebind them for the change to show.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public int getLayout(int po) {
        return R.layout.item_supervision;
    }

    class AdapterSupervisionHolder extends RecyclerView.ViewHolder {
        @Find(R.id.view1)
        View view1;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.updata)
        ConnerLayout updata;
        @Find(R.id.delete)
        ConnerLayout delete;
        @Find(R.id.inputer)
        TextView inputer;
        @Find(R.id.address)
        TextView address;
        @Find(R.id.event)
        TextView event;
        @Find(R.id.status)
        TextView status;
        @Find(R.id.punishment)
        TextView punishment;
        @Find(R.id.deduction)
        TextView deduction;
        @Find(R.id.know)
        ConnerLayout know;
        @Find(R.id.layout4)
        RelativeLayout layout4;
        @Find(R.id.tvKnow)
        TextView tvKnow;

        public AdapterSupervisionHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this,itemView);
        }
    }

    /**
     * The same method serves update, delete and know, and v is the holder view that was tapped.
     */
    public interface OnSupervisionClick {
        void onSupervisionClick(View v, int currentItem);
    }
}
