/*
 * Shows one weekly report together with its comment thread. initView reads the report id and a
 * button flag from the arguments, sends the detail request and the comment-list request, and binds
 * the comment adapter to a shared list. Every response comes back through success or failure,
 * tagged with one of the HTTP_* codes: the detail branch fills the text views, and the list branch
 * replaces the shared list's contents. Posting, replying and deleting each send one request and,
 * when the server returns code 0, request the comment list again so the screen matches the server.
 * Pull-to-refresh reloads only the comments.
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
 * 周报详情
 */
public class FragmentWeekDetails extends BaseFragment implements AdapterJournalComment.OnReplyClick, AdapterJournalComment.OnLongReplyClick, OnRefreshListener {
    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_weekSummary)
    TextView details_weekSummary;
    @Find(R.id.details_shopNum)
    TextView details_shopNum;
    @Find(R.id.details_guestNum)
    TextView details_guestNum;
    @Find(R.id.details_dayNum)
    TextView details_dayNum;
    @Find(R.id.details_targetAchievement)
    TextView details_targetAchievement;
    @Find(R.id.details_weekComplete)
    TextView details_weekComplete;
    @Find(R.id.details_monthComplete)
    TextView details_monthComplete;
    @Find(R.id.details_groupTarget)
    TextView details_groupTarget;
    @Find(R.id.details_groupComplete)
    TextView details_groupComplete;
    @Find(R.id.details_nextPlan)
    TextView details_nextPlan;
    @Find(R.id.details_nextAchievement)
    TextView details_nextAchievement;
    @Find(R.id.details_nextGroupTarget)
    TextView details_nextGroupTarget;
    @Find(R.id.details_remarks)
    TextView details_remarks;
    @Find(R.id.receive)
    RecyclerView receive;
    @Find(R.id.commentReceive)
    RecyclerView commentReceive;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.commit)
    ConnerLayout commit;

    /**
     * String form of the integer "logId" argument, set in initView before any request is sent; the
     * detail, comment-list and add-comment requests all send it.
     */
    private String logId = "";

    private AdapterJournalComment adapterJournalComment;
    /**
     * The adapter is built around this exact instance, so success refills it in place instead of
     * assigning a new list; the position arguments of the click callbacks index into it.
     */
    private List<BeanJournalComment.DataBean.ListBean> listBeanList = new ArrayList<>();

    /**
     * Tags passed to apiCenter and handed back as "where" to success and failure, where they pick
     * the parsing branch; they must stay distinct.
     */
    private static final int HTTP_QUERY_WEEK_DETAIL = 1;
    private static final int HTTP_LOG_PAGELIST = 2;
    private static final int HTTP_ADD_COMMENT = 3;
    private static final int HTTP_ADD_COMMENT_REPLY = 4;
    private static final int HTTP_REMOVE_COMMENT = 5;

    @Override
    protected int getLayout() {
        return R.layout.fragment_week_details;
    }

    /**
     * Parses the raw body with Gson into the bean that matches the tag; a nonzero code shows the
     * server's msg in an error toast and leaves the screen unchanged.
     */
    @Override
    public void success(int where, String success) {
        switch (where) {
            case HTTP_QUERY_WEEK_DETAIL://获取周报详情
                BeanJournalDetails beanJournalDetails = new Gson().fromJson(success, BeanJournalDetails.class);
                if (beanJournalDetails.getCode() != 0)
                    CentralToastUtil.error("获取周报详情异常:" + beanJournalDetails.getMsg());
                else {
                    BeanJournalDetails.DataBean.OaLogWeekBean oaLogWeek = beanJournalDetails.getData().getOaLogWeek();
                    GlideImgUtils.GlideImgUtils(getContext(), oaLogWeek.getImg(), details_img);
                    details_name.setText(oaLogWeek.getRealName());
                    details_time.setText(oaLogWeek.getCreateTime());
                    details_weekSummary.setText(oaLogWeek.getWorkSummary());
                    // %s followed by a unit suffix accepts whatever the getter returns; for
                    // example, a store count of 12 is shown as "12家".
                    details_shopNum.setText(String.format("%s家", oaLogWeek.getServiceStoreCount()));
                    details_guestNum.setText(String.format("%s位", oaLogWeek.getServiceCustomerCount()));
                    details_dayNum.setText(String.format("%s天", oaLogWeek.getOprMeetingDayCount()));
                    details_targetAchievement.setText(String.format("%s万", oaLogWeek.getTargetTotalAchievement()));
                    details_weekComplete.setText(String.format("%s万", oaLogWeek.getWeekCompleteAchievement()));
                    details_monthComplete.setText(String.format("%s万", oaLogWeek.getMonthAccumulateCompleteAchievement()));
                    // Optional text fields fall back to "无" when empty; TextUtils.isEmpty also
                    // treats null as empty, so a missing field shows "无" too.
                    details_groupTarget.setText(!TextUtils.isEmpty(oaLogWeek.getWeekGroupTarget()) ? oaLogWeek.getWeekGroupTarget() : "无");
                    details_groupComplete.setText(!TextUtils.isEmpty(oaLogWeek.getWeekGroupComplete()) ? oaLogWeek.getWeekGroupComplete() : "无");
                    details_nextPlan.setText(oaLogWeek.getNextWeekWorkPlan());
                    details_nextAchievement.setText(String.format("%s万", oaLogWeek.getNextWeekPersonalTargetAchievement()));
                    details_nextGroupTarget.setText(!TextUtils.isEmpty(oaLogWeek.getNextWeekGroupTarget()) ? oaLogWeek.getNextWeekGroupTarget() : "无");
                    details_remarks.setText(!TextUtils.isEmpty(oaLogWeek.getRemarks()) ? oaLogWeek.getRemarks() : "无");
                    // The receiver list gets an adapter only when there is at least one send user;
                    // with zero users it stays empty.
                    if (beanJournalDetails.getData().getSendUsers().size() != 0) {
                        receive.setAdapter(new AdapterReceiver(getContext(), beanJournalDetails.getData().getSendUsers()));
                    }
                }
                break;
            case HTTP_LOG_PAGELIST://获取评论内容
                // Called before the code check, so the refresh indicator stops for both good and
                // error codes.
                smart.finishRefresh();
                BeanJournalComment beanJournalComment = new Gson().fromJson(success, BeanJournalComment.class);
                if (beanJournalComment.getCode() != 0)
                    CentralToastUtil.error("获取评论内容异常：" + beanJournalComment.getMsg());
                else {
                    // Clear then addAll replaces the whole thread with the latest response instead
                    // of appending, so repeated reloads never duplicate rows.
                    listBeanList.clear();
                    listBeanList.addAll(beanJournalComment.getData().getList());
                    adapterJournalComment.notifyDataSetChanged();
                }
                break;
            case HTTP_ADD_COMMENT://发表评论
                BeanSuccess beanSuccess = new Gson().fromJson(success, BeanSuccess.class);
                if (beanSuccess.getCode() != 0)
                    CentralToastUtil.error("发布评论异常：" + beanSuccess.getMsg());
                else {
                    CentralToastUtil.info("评论成功");
                    // Reloads with the same arguments as initView; the new comment appears only
                    // once that list response arrives.
                    apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                }
                break;
            case HTTP_ADD_COMMENT_REPLY://回复评论
                BeanSuccess beanSuccess1 = new Gson().fromJson(success, BeanSuccess.class);
                if (beanSuccess1.getCode() != 0)
                    CentralToastUtil.error("回复评论异常：" + beanSuccess1.getMsg());
                else {
                    CentralToastUtil.info("已回复");
                    apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                }
                break;
            // Deleting a comment and deleting a reply share this tag, so both use one error
            // message and the same reload.
            case HTTP_REMOVE_COMMENT://删除评论或回复
                BeanSuccess beanSuccess2 = new Gson().fromJson(success, BeanSuccess.class);
                if (beanSuccess2.getCode() != 0)
                    CentralToastUtil.error("删除评论或回复异常：" + beanSuccess2.getMsg());
                else {
                    CentralToastUtil.info("已删除");
                    apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                }
                break;
        }
    }

    @Override
    public void failure(int where, int code, Throwable failure) {
        if (where == HTTP_LOG_PAGELIST)
            smart.finishRefresh();
        CentralToastUtil.error("请求失败：" + (failure != null ? failure.getMessage() : code));
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // If the key is absent, Bundle.getInt returns 0, and logId becomes "0".
        logId = String.valueOf(bundle.getInt("logId"));
        // Load-more is turned off, so the layout only offers pull-down, which onRefresh turns into
        // a fresh comment-list request.
        smart.setEnableLoadMore(false);
        smart.setOnRefreshListener(this);
        boolean isShowBtn = bundle.getBoolean("isShowBtn");
        // isShowBtn decides whether the post-comment button appears; a missing key reads as false,
        // which hides it.
        commit.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
        // Both requests are sent one after the other, and each is handled by its own branch of
        // success.
        apiCenter(getApiService().queryWeekDetail(logId), HTTP_QUERY_WEEK_DETAIL);
        apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);

        adapterJournalComment = new AdapterJournalComment(getContext(), listBeanList);
        adapterJournalComment.setOnReplyClick(this);
        adapterJournalComment.setOnLongReplyClick(this);
        commentReceive.setAdapter(adapterJournalComment);

        // The confirm handler trims the input and rejects empty or whitespace-only text with a
        // toast and no request; otherwise it posts the trimmed text with logId.
        commit.setOnClickListener(v -> new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                .setTitle("发表评论")
                .setHint("请发表您的评论~")
                .setOnConfirmClick((v1, text) -> {
                    if (TextUtils.isEmpty(text.getText().toString().trim())) {
                        CentralToastUtil.error("评语内容不可为空~");
                        return;
                    }
                    BeanAddJournalComment beanAddJournalComment = new BeanAddJournalComment(text.getText().toString().trim(), logId);
                    apiCenter(getApiService().addComment(beanAddJournalComment), HTTP_ADD_COMMENT);
                })
                .show());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
    }

    @Override
    public void onReplyClick(View v, int position) {
        BeanJournalComment.DataBean.ListBean listBean = listBeanList.get(position);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                .setTitle("回复评论")
                .setHint("请填写回复内容~")
                .setOnConfirmClick((v1, text) -> {
                    if (TextUtils.isEmpty(text.getText().toString().trim())) {
                        CentralToastUtil.error("回复内容不可为空~");
                        return;
                    }
                    BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(text.getText().toString().trim(), listBean.getCommentId(), listBean.getFromUserId());
                    apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
                })
                .show();
    }

    @Override
    public void onReplyClick(View v, int position, int positionReply) {
        BeanJournalComment.DataBean.ListBean.ReplyListBean replyListBean = listBeanList.get(position).getReplyList().get(positionReply);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                .setTitle("回复评论")
                .setHint("请填写回复内容~")
                .setOnConfirmClick((v1, text) -> {
                    if (TextUtils.isEmpty(text.getText().toString().trim())) {
                        CentralToastUtil.error("回复内容不可为空~");
                        return;
                    }
                    // The parent comment is read from listBeanList again here, when confirm is
                    // pressed, rather than at tap time.
                    BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(text.getText().toString().trim(), listBeanList.get(position).getCommentId(), replyListBean.getFromUserId());
                    apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
                })
                .show();
    }

    @Override
    public void onLongReplyClick(View v, int position) {
        BeanJournalComment.DataBean.ListBean listBean = listBeanList.get(position);
        //如果是当前人的评论可以删除
        if (TextUtils.equals(new SharedPreferenceUtil(getContext()).getString("userId", ""), String.valueOf(listBean.getFromUserId())))
            new CurrencyDialog(getContext(), R.style.DialogTheme)
                    .setTitle("是否删除该评论？")
                    .setOnConfirmClickListener(v1 -> {
                        // Deletes by commentId; a good response reloads the list through the
                        // HTTP_REMOVE_COMMENT branch.
                        apiCenter(getApiService().removeCommentById(listBean.getCommentId()), HTTP_REMOVE_COMMENT);
                    })
                    .show();
    }

    @Override
    public void onLongReplyClick(View v, int position, int positionReply) {
        BeanJournalComment.DataBean.ListBean.ReplyListBean replyListBean = listBeanList.get(position).getReplyList().get(positionReply);
        //如果是当前人的评论可以删除
        if (TextUtils.equals(new SharedPreferenceUtil(getContext()).getString("userId", ""), String.valueOf(replyListBean.getFromUserId())))
            new CurrencyDialog(getContext(), R.style.DialogTheme)
                    .setTitle("是否删除该回复？")
                    .setOnConfirmClickListener(v1 -> {
                        // Deletes by replyId through a separate endpoint, but uses the
                        // comment-deletion tag, so success handling is the same as for comments.
                        apiCenter(getApiService().removeCommentReplyById(replyListBean.getReplyId()), HTTP_REMOVE_COMMENT);
                    })
                    .show();
    }
}
