/*
 * Shows one daily journal entry together with its comment thread, and lets the user comment, reply
 * and delete their own comments or replies. The log id arrives as an int argument and is kept as a
 * string in logId, which every request uses. initView starts two independent requests, one for the
 * detail fields and one for the comments, whose responses are dispatched in success by request
 * code. Adding a comment, adding a reply and deleting either one each end, on success, by
 * re-requesting the comment list, so the thread is only refreshed from the server. Pull-to-refresh
 * reloads the comments but not the detail.
 */
package com.alvavia.cosmeticapp.fragment.business.journal.journal_details;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournalComment;
import com.alvavia.cosmeticapp.adapter.business.AdapterReceiver;
import com.alvavia.cosmeticapp.bean.BeanAddJournalComment;
import com.alvavia.cosmeticapp.bean.BeanAddJournalCommentReply;
import com.alvavia.cosmeticapp.bean.BeanJournalComment;
import com.alvavia.cosmeticapp.bean.BeanJournalDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the reply tap, long-press and refresh handler, so each adapter or refresh
 * event ends in one of the apiCenter calls below.
 */
public class FragmentDayDetails extends BaseFragment implements AdapterJournalComment.OnReplyClick, AdapterJournalComment.OnLongReplyClick, OnRefreshListener{
    //获取http详情数据
    private final static int HTTP_QUERY_DAILY_DETAIL = 0X01;
    //获取http评论数据
    private final static int HTTP_LOG_PAGELIST = 0X02;
    //添加http评论数据
    private final static int HTTP_ADD_COMMENT = 0X03;
    //添加回复数据
    private final static int HTTP_ADD_COMMENT_REPLY = 0X04;
    //删除评论数据
    private final static int HTTP_REMOVE_COMMENT = 0X05;

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.shopName)
    TextView shopName;
    @Find(R.id.Time)
    TextView Time;
    @Find(R.id.newGuest)
    TextView newGuest;
    @Find(R.id.newGuest_result)
    TextView newGuest_result;
    @Find(R.id.returnVisit)
    TextView returnVisit;
    @Find(R.id.returnVisit_result)
    TextView returnVisit_result;
    @Find(R.id.train)
    TextView train;
    @Find(R.id.train_result)
    TextView train_result;
    @Find(R.id.incomplete)
    TextView incomplete;
    @Find(R.id.coordinate)
    TextView coordinate;
    @Find(R.id.plan)
    TextView plan;
    @Find(R.id.targetAchievement)
    TextView targetAchievement;
    @Find(R.id.completeAchievement)
    TextView completeAchievement;
    @Find(R.id.groupTarget)
    TextView groupTarget;
    @Find(R.id.groupComplete)
    TextView groupComplete;
    @Find(R.id.remarks)
    TextView remarks;
    @Find(R.id.receive)
    RecyclerView receive;
    @Find(R.id.commentReceive)
    RecyclerView commentReceive;
    @Find(R.id.commit)
    ConnerLayout commit;

    /**
     * Filled from the "logId" argument in initView; if there are no arguments it stays empty and
     * no request is made.
     */
    private String logId = "";
    private AdapterJournalComment adapterJournalComment;
    /**
     * Shared by reference with the comment adapter; success clears and refills it, then notifies
     * the adapter.
     */
    private List<BeanJournalComment.DataBean.ListBean> listBeanList = new ArrayList<>();


    @Override
    public void success(int requestCode, String data) {
        switch (requestCode){
            case HTTP_QUERY_DAILY_DETAIL:
                BeanJournalDetails beanJournalDetails = new Gson().fromJson(data, BeanJournalDetails.class);
                if (beanJournalDetails.getCode() != 0){
                    CentralToastUtil.error("获取详情失败");
                    return;
                }
                BeanJournalDetails.DataBean.OaLogDailyBean oaLogDaily = beanJournalDetails.getData().getOaLogDaily();
                // The three counts get a 位 suffix and the two achievement amounts a 万 suffix; the
                // group target, group completed and remarks fields show 无 when they are null or
                // empty.
                GlideImgUtils.GlideImgUtils(getContext(),oaLogDaily.getImg(), details_img);
                details_name.setText(oaLogDaily.getRealName());
                details_time.setText(oaLogDaily.getCreateTime());
                shopName.setText(oaLogDaily.getShopName());
                Time.setText(oaLogDaily.getArrivalTime() + "至" + oaLogDaily.getLeaveTime());
                newGuest.setText(oaLogDaily.getConsultNewCustomerCount() + "位");
                newGuest_result.setText(oaLogDaily.getConsultNewCustomerResult());
                returnVisit.setText(oaLogDaily.getReturnVisitOldCustomerCount() + "位");
                returnVisit_result.setText(oaLogDaily.getReturnVisitOldCustomerResult());
                train.setText(oaLogDaily.getConsolidationTraining() + "位");
                train_result.setText(oaLogDaily.getConsolidationTrainingResult());
                incomplete.setText(oaLogDaily.getUnfinishedWork());
                coordinate.setText(oaLogDaily.getWorkCoordinated());
                plan.setText(oaLogDaily.getTomorrowPlan());
                targetAchievement.setText(oaLogDaily.getMonthTargetAchievement() + "万");
                completeAchievement.setText(oaLogDaily.getCompletedTotalAchievement() + "万");
                groupTarget.setText(TextUtils.isEmpty(oaLogDaily.getMonthGroupTarget()) ? "无" : oaLogDaily.getMonthGroupTarget());
                groupComplete.setText(TextUtils.isEmpty(oaLogDaily.getMonthGroupCompleted()) ? "无" : oaLogDaily.getMonthGroupCompleted());
                remarks.setText(!TextUtils.isEmpty(oaLogDaily.getRemarks()) ? oaLogDaily.getRemarks() : "无");
                // The receiver list gets an adapter only when there is at least one recipient;
                // otherwise the RecyclerView is left without one.
                if (beanJournalDetails.getData().getSendUsers().size() != 0){
                    receive.setAdapter(new AdapterReceiver(getContext(), beanJournalDetails.getData().getSendUsers()));
                }
                break;
            case HTTP_LOG_PAGELIST:
                // The refresh indicator is finished before the code check, so it also stops when
                // the server returns an error.
                smart.finishRefresh();
                BeanJournalComment beanJournalComment = new Gson().fromJson(data, BeanJournalComment.class);
                if (beanJournalComment.getCode() != 0){
                    CentralToastUtil.error("获取评论内容异常：" + beanJournalComment.getMsg());
                    return;
                }
                // The list is replaced outright, because every request asks for page 1 with 100
                // rows; comments past the first 100 are never loaded.
                listBeanList.clear();
                listBeanList.addAll(beanJournalComment.getData().getList());
                adapterJournalComment.notifyDataSetChanged();
                break;
            case HTTP_ADD_COMMENT:
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() != 0){
                    CentralToastUtil.error("发布评论异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("评论成功");
                //刷新评论数据
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;
            case HTTP_ADD_COMMENT_REPLY:
                BeanSuccess beanSuccess1 = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess1.getCode() != 0){
                    CentralToastUtil.error("回复评论异常：" + beanSuccess1.getMsg());
                    return;
                }
                CentralToastUtil.info("已回复");
                //刷新评论数据
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;
            case HTTP_REMOVE_COMMENT:
                BeanSuccess beanSuccess2 = new Gson().fromJson(data, BeanSuccess.class);
                // Both comment and reply deletions share this request code, so they get the same
                // toast and the same reload.
                if (beanSuccess2.getCode() != 0){
                    CentralToastUtil.error("删除评论或回复异常：" + beanSuccess2.getMsg());
                    return;
                }
                CentralToastUtil.info("已删除");
                //刷新评论数据
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // Only the comment-list request ends the refresh animation; every failure shows the same
        // generic toast.
        if (requestCode == HTTP_LOG_PAGELIST){
            smart.finishRefresh();
        }
        CentralToastUtil.error("网络请求失败，请稍后重试");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_day_details;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Without arguments nothing below runs: no request is sent, no adapter is attached and no
        // listeners are registered.
        if (bundle != null){
            // getInt yields 0 when "logId" is missing, so the requests would then use the id "0".
            logId = String.valueOf(bundle.getInt("logId"));
            // Load-more is turned off because the comment list is always fetched as one page.
            smart.setEnableLoadMore(false);
            smart.setOnRefreshListener(this);
            // The comment button is shown only when the caller passes isShowBtn as true.
            commit.setVisibility(bundle.getBoolean("isShowBtn") ? View.VISIBLE : View.GONE);
            apiCenter(getApiService().queryDailyDetail(logId), HTTP_QUERY_DAILY_DETAIL);
            apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
            adapterJournalComment = new AdapterJournalComment(getContext(), listBeanList);
            //回复
            adapterJournalComment.setOnReplyClick(this);
            //删除
            adapterJournalComment.setOnLongReplyClick(this);

            commentReceive.setAdapter(adapterJournalComment);
            commit.setOnClickListener(v -> {
                //发表评论
                new CurrencyEditDialog(getContext(),R.style.DialogTheme)
                        .setTitle("发表评论")
                        .setHint("请发表您的评论~")
                        .setOnConfirmClick((view, text) -> {
                            // Text that is empty after trimming is refused with a toast, and no
                            // request is sent.
                            if (TextUtils.isEmpty(text.getText().toString().trim())){
                                CentralToastUtil.error("评语内容不可为空~");
                                return;
                            }
                            BeanAddJournalComment beanAddJournalComment = new BeanAddJournalComment(text.getText().toString().trim(), logId);
                            apiCenter(getApiService().addComment(beanAddJournalComment), HTTP_ADD_COMMENT);
                        }).show();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReplyClick(View view, int position) {
        //回复评论
        BeanJournalComment.DataBean.ListBean listBean = listBeanList.get(position);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                .setTitle("回复评论")
                .setHint("请填写回复内容~")
                .setOnConfirmClick((view1, text) -> {
                    if (TextUtils.isEmpty(text.getText().toString().trim())){
                        CentralToastUtil.error("回复内容不可为空~");
                        return;
                    }
                    // A reply to a top-level comment carries that comment's id and is addressed to
                    // the comment's author.
                    BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(text.getText().toString().trim(), listBean.getCommentId(), listBean.getFromUserId());
                    apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
                }).show();
    }

    @Override
    public void onReplyClick(View view, int position, int replyPosition) {
        //回复评论
        BeanJournalComment.DataBean.ListBean.ReplyListBean listBean = listBeanList.get(position).getReplyList().get(replyPosition);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                .setTitle("回复评论")
                .setHint("请填写回复内容~")
                .setOnConfirmClick((view1, text) -> {
                    if (TextUtils.isEmpty(text.getText().toString().trim())){
                        CentralToastUtil.error("回复内容不可为空~");
                        return;
                    }
                    // A reply to a reply is still attached to the parent comment's id, but it is
                    // addressed to the author of the reply that was tapped.
                    BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(text.getText().toString().trim(), listBeanList.get(position).getCommentId(), listBean.getFromUserId());
                    apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
                }).show();
    }

    @Override
    public void onLongReplyClick(View view, int position) {
        //删除评论
        BeanJournalComment.DataBean.ListBean listBean = listBeanList.get(position);
        // The saved user id is compared as a string with the author's id; when they differ, a long
        // press does nothing and no dialog opens.
        String userId = new SharedPreferenceUtil(getContext()).getString("userId", "");
        if (TextUtils.equals(userId ,String.valueOf(listBean.getFromUserId())))
            new CurrencyDialog(getContext(),R.style.DialogTheme)
            .setTitle("是否删除该评论？")
            .setOnConfirmClickListener(v -> {
                // Deletes the whole comment by its comment id; the list is reloaded in success.
                apiCenter(getApiService().removeCommentById(listBean.getCommentId()), HTTP_REMOVE_COMMENT);
            }).show();
    }

    @Override
    public void onLongReplyClick(View view, int position, int replyPosition) {
        // Same ownership check as for comments, applied to the author of the pressed reply.
        BeanJournalComment.DataBean.ListBean.ReplyListBean listBean = listBeanList.get(position).getReplyList().get(replyPosition);
        String userId = new SharedPreferenceUtil(getContext()).getString("userId", "");
        if (TextUtils.equals(userId ,String.valueOf(listBean.getFromUserId())))
            new CurrencyDialog(getContext(),R.style.DialogTheme)
                    .setTitle("是否删除该回复？")
                    .setOnConfirmClickListener(v -> {
                        // Deletes the reply by its reply id but uses HTTP_REMOVE_COMMENT, so
                        // success treats it the same as a comment deletion.
                        apiCenter(getApiService().removeCommentReplyById(listBean.getReplyId()),HTTP_REMOVE_COMMENT);
                    }).show();
    }

    /**
     * Reloads only the comments; the detail fields stay as they were first loaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新评论数据
        apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
    }
}
