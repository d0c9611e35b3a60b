/*
 * Binds the rows of the pending client-visit task list. Each row shows the guest, task text, end
 * date, creator and a coloured status label, plus three collapsible sections for follow-up
 * records, bedding and designer remarks, each backed by its own nested adapter. Whether a section
 * is open is read from flags on the row's bean, so the state lives in the data and not in the
 * recycled views. Every clickable part of a row reports to one OnWaitClientsClick, passing the
 * view that was clicked and the row's current position.
 */
package com.alvavia.cosmeticapp.adapter.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.List;

public class AdapterWaitClients extends RecyclerHolderBaseAdapter {

    /**
     * Holds the caller's list itself, not a copy. A null list gives zero rows, and changes to the
     * list appear only after the caller notifies the adapter.
     */
    private List<BeanWaitClients.DataBean.ListBean> list;
    /**
     * Read only inside bindView, so it must be set before rows are bound. Rows bound while it is
     * null get no click listeners.
     */
    private OnWaitClientsClick onWaitClientsClick;

    public AdapterWaitClients(Context context, List<BeanWaitClients.DataBean.ListBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int type) {
        return R.layout.item_wait_clients;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdaterWaitClientsHolder(view);
    }

    static class AdaterWaitClientsHolder extends RecyclerView.ViewHolder {

        @Find(R.id.imgRead)
        ImageView imgRead;
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.returnVisitType)
        TextView returnVisitType;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.projectName)
        TextView projectName;
        @Find(R.id.tvDesignerRemarks)
        TextView tvDesignerRemarks;
        @Find(R.id.endDate)
        TextView endDate;
        @Find(R.id.sendUser)
        TextView sendUser;
        @Find(R.id.status)
        TextView status;
        @Find(R.id.sendChat)
        ImageView sendChat;
        @Find(R.id.layoutOperation)
        RelativeLayout layoutOperation;
        @Find(R.id.acceptTask)
        TextView acceptTask;
        @Find(R.id.layoutFinishTask)
        ConnerLayout layoutFinishTask;

        @Find(R.id.layoutRecord)
        LinearLayout layoutRecord;
        @Find(R.id.imgRecord)
        ImageView imgRecord;
        @Find(R.id.tvRecord)
        TextView tvRecord;
        @Find(R.id.recyclerRecord)
        RecyclerView recyclerRecord;

        @Find(R.id.layoutBedding)
        LinearLayout layoutBedding;
        @Find(R.id.imgBedding)
        ImageView imgBedding;
        @Find(R.id.tvBedding)
        TextView tvBedding;
        @Find(R.id.recyclerBedding)
        RecyclerView recyclerBedding;

        @Find(R.id.layoutDesigner)
        LinearLayout layoutDesigner;

        @Find(R.id.imgDesigner)
        ImageView imgDesigner;

        @Find(R.id.tvDesigner)
        TextView tvDesigner;

        @Find(R.id.recyclerDesigner)
        RecyclerView recyclerDesigner;

        @Find(R.id.layoutDetails)
        LinearLayout layoutDetails;

        public AdaterWaitClientsHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        AdaterWaitClientsHolder adaterWaitClientsHolder = (AdaterWaitClientsHolder) holder;
        // The position comes straight from the adapter, so it always falls within 0 to list.size()
        // - 1, which getItemCount bounds.
        BeanWaitClients.DataBean.ListBean bean = list.get(position);
        // The status decides the footer controls and the label below. Values 0 to 3 have their own
        // branch, and every other value falls through to the last branch.
        int status = bean.getStatus();
        adaterWaitClientsHolder.returnVisitType.setText(bean.getCodeName());//回访类型
        // A null guest user shows a fixed placeholder name. The image path becomes an empty
        // string, so neither line dereferences null.
        adaterWaitClientsHolder.name.setText(bean.getGuestUser() == null ? "该用户已被删除" : bean.getGuestUser().getRealname());//来客人姓名
        GlideImgUtils.GlideImgUtils(getContext(), bean.getGuestUser() == null ? "" : bean.getGuestUser().getImg(), adaterWaitClientsHolder.img);//来客人头像
        adaterWaitClientsHolder.title.setText(bean.getAgencyTitle());
        adaterWaitClientsHolder.projectName.setText("（所属项目：" + bean.getProjectName() + "）");
        // The trimmed project name is compared with the "暂无" placeholder, and the line is hidden
        // on a match. The project name must not be null here, because trim() is called on it.
        adaterWaitClientsHolder.projectName.setVisibility(TextUtils.equals("暂无", bean.getProjectName().trim()) ? View.GONE : View.VISIBLE);
        adaterWaitClientsHolder.tvDesignerRemarks.setText(bean.getAgencyText());
        // A null or empty end time shows "无" and skips StringUtils.getTimeSub.
        adaterWaitClientsHolder.endDate.setText(TextUtils.isEmpty(bean.getEndTime()) ? "无" : StringUtils.getTimeSub(bean.getEndTime()));
        adaterWaitClientsHolder.sendUser.setText(bean.getCreateUser() != null ? bean.getCreateUser().getRealname() : "无");
        // The unread marker is shown only while isIsRead() is false.
        adaterWaitClientsHolder.imgRead.setVisibility(bean.isIsRead() ? View.GONE : View.VISIBLE);

        //记录列表有数据时显示
        adaterWaitClientsHolder.layoutRecord.setVisibility(bean.getDetails() == null ? View.GONE : bean.getDetails().size() == 0 ? View.GONE : View.VISIBLE);//记录
        // isIsopen() drives the arrow icon, the "收起"/"展开" text and the list visibility together.
        // Nothing in this adapter changes the flag, so toggling a section means changing the bean
        // and rebinding the row.
        adaterWaitClientsHolder.imgRecord.setImageResource(bean.isIsopen() ? R.mipmap.ic_wait_top : R.mipmap.ic_wait_down);
        adaterWaitClientsHolder.tvRecord.setText(bean.isIsopen() ? "收起" : "展开");
        adaterWaitClientsHolder.recyclerRecord.setVisibility(bean.isIsopen() ? View.VISIBLE : View.GONE);
        // A new child adapter is built on every bind, and only for a non-empty list. With an empty
        // list the whole section is already hidden above.
        if (bean.getDetails() != null && bean.getDetails().size() != 0)
            adaterWaitClientsHolder.recyclerRecord.setAdapter(new AdapterWaitClientsChild(getContext(), bean.getDetails()));

        //床上用品有数据
        adaterWaitClientsHolder.layoutBedding.setVisibility(bean.getBeddings() == null || bean.getBeddings().size() == 0 ? View.GONE : View.VISIBLE);//床上用品
        adaterWaitClientsHolder.imgBedding.setImageResource(bean.isBeddingOpen() ? R.mipmap.ic_wait_top : R.mipmap.ic_wait_down);
        adaterWaitClientsHolder.tvBedding.setText(bean.isBeddingOpen() ? "收起" : "展开");
        adaterWaitClientsHolder.recyclerBedding.setVisibility(bean.isBeddingOpen() ? View.VISIBLE : View.GONE);
        if (bean.getBeddings() != null && bean.getBeddings().size() != 0)
            adaterWaitClientsHolder.recyclerBedding.setAdapter(new AdapterWaitBedding(getContext(), bean.getBeddings()));

        //设计师备注
        adaterWaitClientsHolder.layoutDesigner.setVisibility(bean.getDesignerRemarks() == null || bean.getDesignerRemarks().size() == 0 ? View.GONE : View.VISIBLE);
        adaterWaitClientsHolder.imgDesigner.setImageResource(bean.isDesignOpen() ? R.mipmap.ic_wait_top : R.mipmap.ic_wait_down);
        adaterWaitClientsHolder.tvDesigner.setText(bean.isDesignOpen() ? "收起" : "展开");
        adaterWaitClientsHolder.recyclerDesigner.setVisibility(bean.isDesignOpen() ? View.VISIBLE : View.GONE);
        if (bean.getDesignerRemarks() != null && bean.getDesignerRemarks().size() != 0)
            adaterWaitClientsHolder.recyclerDesigner.setAdapter(new AdapterWaitRemarks(getContext(), bean.getDesignerRemarks()));

        //底部布局
        adaterWaitClientsHolder.layoutOperation.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        adaterWaitClientsHolder.layoutFinishTask.setVisibility(status == 1 || status == 3 ? View.VISIBLE : View.GONE);
        adaterWaitClientsHolder.acceptTask.setVisibility(status == 0 ? View.VISIBLE : View.GONE);//接受任务
        // Traced example: status 3 gives "未完成&已逾期" in c_incomplete. Any status above 3, or below
        // 0, gives "逾期完成" in c_beoverdue.
        adaterWaitClientsHolder.status.setText(status == 0 ? "待接受" : status == 1 ? "进行中" : status == 2 ? "已完成" :
                status == 3 ? "未完成&已逾期" : "逾期完成");
        adaterWaitClientsHolder.status.setTextColor(getContext().getResources().getColor(
                status == 0 ? R.color.c_accept : status == 1 ? R.color.c_conduct : status == 2 ? R.color.c_complete :
                        status == 3 ? R.color.c_incomplete : R.color.c_beoverdue));//任务状态

        // Listeners are reattached on each bind because holders are recycled. This replaces the
        // lambdas left over from the row the holder showed before.
        if (onWaitClientsClick != null) {
            adaterWaitClientsHolder.layoutRecord.setOnClickListener(view -> {
                // The position is read when the click happens, not captured at bind time. The
                // callback then gets the row's current position even after items above it have
                // been inserted or removed.
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.layoutRecord, layoutPosition);
            });//记录
            adaterWaitClientsHolder.layoutBedding.setOnClickListener(view -> {
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.layoutBedding, layoutPosition);
            });//床上用品
            adaterWaitClientsHolder.layoutDesigner.setOnClickListener(view -> {
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.layoutDesigner, layoutPosition);
            });//设计师备注
            adaterWaitClientsHolder.sendChat.setOnClickListener(view -> {
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.sendChat, layoutPosition);
            });//发送聊天
            adaterWaitClientsHolder.acceptTask.setOnClickListener(view -> {
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.acceptTask, layoutPosition);
            });//接受任务
            adaterWaitClientsHolder.layoutFinishTask.setOnClickListener(view -> {
                int layoutPosition = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.layoutFinishTask, layoutPosition);
            });//完成任务

            // The details area reports as the whole-row click. The receiver tells the seven
            // sources apart by the view it is passed.
            adaterWaitClientsHolder.layoutDetails.setOnClickListener(view -> {
                int position1 = adaterWaitClientsHolder.getLayoutPosition();
                onWaitClientsClick.onWaitClientsClick(adaterWaitClientsHolder.layoutDetails, position1);
            });//点击的条目
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    public void setOnWaitClientsClick(OnWaitClientsClick onWaitClientsClick) {
        this.onWaitClientsClick = onWaitClientsClick;
    }

    /**
     * Callers pick the action by comparing the passed view with the row's controls. The position
     * indexes the list given to the constructor.
     */
    public interface OnWaitClientsClick {
        void onWaitClientsClick(View view, int position);
    }
}
