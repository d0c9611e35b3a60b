/*
 * Shows one monthly report's details and its comment thread. initView reads the logId and
 * isShowBtn arguments, starts the detail query and the comment-list query, and wires the comment
 * adapter and the commit button. Each request is tagged with one of the request-type constants,
 * and success or failure branches on that tag. Every successful add, reply or delete reloads the
 * comment list. That reload refills listBeanList in place, and the adapter and the click handlers
 * share this list, so the positions the adapter reports index straight into it.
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

/*
 * "月报后综合页"
 * */
public class FragmentMonthDetails extends BaseFragment implements OnRefreshListener, AdapterJournalComment.OnReplyClick, AdapterJournalComment.OnLongReplyClick {

    /**
     * Tags passed to apiCenter and matched in success and failure, so each value must stay
     * distinct. Deleting a comment and deleting a reply both use HTTP_REMOVE_COMMENT (5).
     */
    private static final int HTTP_QUERY_MONTH_DETAIL = 1;
    private static final int HTTP_LOG_PAGELIST = 2;
    private static final int HTTP_ADD_COMMENT = 3;
    private static final int HTTP_ADD_COMMENT_REPLY = 4;
    private static final int HTTP_REMOVE_COMMENT = 5;

    /**
     * Report id kept as a String for the API calls. It is filled in initView from the int argument
     * "logId"; Bundle.getInt returns 0 for a missing key, which gives "0".
     */
    private String logId = "";

    /*
     * 月报后综合
     * */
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


    /*
     * 共用
     * */
    @Find(R.id.commit)
    ConnerLayout commit;
    /**
     * Pull-to-refresh container. Every comment-list response, success or failure, calls
     * finishRefresh so the spinner stops.
     */
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.commentReceive)
    RecyclerView commentReceive;
    /**
     * Built in initView over listBeanList; this fragment receives both its tap and long-press
     * callbacks.
     */
    private AdapterJournalComment adapterJournalComment;

    @Override
    protected int getLayout() {
        return R.layout.fragment_month_details;
    }


    @Override
    public void initView() {
        super.initView();
        //获取bundle
        Bundle bundle = getArguments();

        smart.setOnRefreshListener(this);
        // Load-more is off because the comments are always fetched in one call with the fixed
        // arguments 1 and 100.
        smart.setEnableLoadMore(false);

        //获取logId
        logId = String.valueOf(bundle.getInt("logId"));
        // If "isShowBtn" is absent, getBoolean returns false and the comment button is hidden.
        commit.setVisibility(bundle.getBoolean("isShowBtn") ? View.VISIBLE : View.GONE);

        //请求网络
        apiCenter(getApiService().queryMonthDetail(logId), HTTP_QUERY_MONTH_DETAIL);
        // The two requests run independently, and their responses can arrive in either order,
        // since each branch of success touches different views.
        apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);

        // The adapter holds the same list instance that success later clears and refills, so
        // notifyDataSetChanged is enough to show new data.
        adapterJournalComment = new AdapterJournalComment(getContext(), listBeanList);
        adapterJournalComment.setOnReplyClick(this);
        adapterJournalComment.setOnLongReplyClick(this);
        commentReceive.setAdapter(adapterJournalComment);

        // The comment text is trimmed before the check and before sending, so "  ok " is sent as
        // "ok". Blank input only shows a toast and sends no request.
        commit.setOnClickListener(v -> new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("发表评论").setHint("请发表您的评论~").setOnConfirmClick((v1, editText) -> {
            //确认提交按钮点击事件
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                CentralToastUtil.error("评语内容不可为空~");
                return;
            }
            BeanAddJournalComment bean = new BeanAddJournalComment(editText.getText().toString().trim(), logId);
            apiCenter(getApiService().addComment(bean), HTTP_ADD_COMMENT);
        }).show());
    }


    /**
     * Field initializers run during construction, so this list already exists when initView passes
     * it to the adapter, even though it is declared below that method.
     */
    private List<BeanJournalComment.DataBean.ListBean> listBeanList = new ArrayList<>();

    /**
     * Each branch parses the response with Gson into its bean type. A code other than 0 shows the
     * server msg in a toast and returns without changing any views.
     */
    @Override
    public void success(int requestType, String result) {
        switch (requestType) {
            case HTTP_QUERY_MONTH_DETAIL:
                //月报详情
                BeanJournalDetails beanJournalDetails = new Gson().fromJson(result, BeanJournalDetails.class);
                if (beanJournalDetails.getCode() != 0) {
                    CentralToastUtil.error("获取月报详情异常:" + beanJournalDetails.getMsg());
                    return;
                }
                // Maps the report fields onto the header views.
                BeanJournalDetails.DataBean.OaLogMonthBean oaLogMonthBean = beanJournalDetails.getData().getOaLogMonth();
                GlideImgUtils.GlideImgUtils(getContext(), oaLogMonthBean.getImg(), details_img);
                details_name.setText(oaLogMonthBean.getRealName());
                details_time.setText(oaLogMonthBean.getCreateTime());
                details_weekSummary.setText(oaLogMonthBean.getWorkSummary());
                // Numeric fields get a unit suffix by string concatenation, e.g. a store count of
                // 12 displays as "12家".
                details_shopNum.setText(oaLogMonthBean.getServiceStoreCount()+"家");
                details_guestNum.setText(oaLogMonthBean.getServiceCustomerCount()+"位");
                details_dayNum.setText(oaLogMonthBean.getOprMeetingDayCount()+"天");
                details_targetAchievement.setText(oaLogMonthBean.getTargetTotalAchievement()+"万");
                details_weekComplete.setText(oaLogMonthBean.getMonthCompleteAchievement()+"万");
                // TextUtils.isEmpty treats null and "" alike, so a missing or empty optional field
                // shows "无" instead of a blank.
                details_groupTarget.setText(TextUtils.isEmpty(oaLogMonthBean.getMonthGroupTarget()) ? "无" : oaLogMonthBean.getMonthGroupTarget());
                details_groupComplete.setText(TextUtils.isEmpty(oaLogMonthBean.getMonthGroupComplete()) ? "无" : oaLogMonthBean.getMonthGroupComplete());
                details_nextPlan.setText(oaLogMonthBean.getNextMonthWorkPlan());
                details_nextAchievement.setText(oaLogMonthBean.getNextMonthPersonalTargetAchievement()+"万");
                details_nextGroupTarget.setText(TextUtils.isEmpty(oaLogMonthBean.getNextGroupTarget()) ? "无" : oaLogMonthBean.getNextGroupTarget());
                details_remarks.setText(TextUtils.isEmpty(oaLogMonthBean.getRemarks()) ? "无" : oaLogMonthBean.getRemarks());
                //拿到接收人动态数据
                if (beanJournalDetails.getData().getSendUsers().size()!=0) {
                    receive.setAdapter(new AdapterReceiver(getContext(),beanJournalDetails.getData().getSendUsers()));
                }
                break;
            case HTTP_LOG_PAGELIST:
                //获取评论
                smart.finishRefresh();
                BeanJournalComment beanJournalComment = new Gson().fromJson(result, BeanJournalComment.class);
                if (beanJournalComment.getCode() != 0) {
                    CentralToastUtil.error("获取评论内容异常：" + beanJournalComment.getMsg());
                    return;
                }
                // Clear then addAll replaces the whole contents, so a reload never duplicates
                // comments.
                listBeanList.clear();
                listBeanList.addAll(beanJournalComment.getData().getList());
                adapterJournalComment.notifyDataSetChanged();
                break;
            case HTTP_ADD_COMMENT:
                //发布评论
                BeanSuccess addComment = new Gson().fromJson(result, BeanSuccess.class);
                if (addComment.getCode() != 0) {
                    CentralToastUtil.error("发布评论异常：" + addComment.getMsg());
                    return;
                }
                CentralToastUtil.info("评论成功");
                // A new comment is shown by reloading the full list, not by inserting it locally.
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;
            case HTTP_ADD_COMMENT_REPLY:
                //回复评论
                BeanSuccess addCommentReply = new Gson().fromJson(result, BeanSuccess.class);
                if (addCommentReply.getCode() != 0) {
                    CentralToastUtil.error("回复评论异常：" + addCommentReply.getMsg());
                    return;
                }
                CentralToastUtil.info("已回复");
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;

            // Handles results from both removeCommentById and removeCommentReplyById, which is why
            // the toast covers both comments and replies.
            case HTTP_REMOVE_COMMENT:
                //删除评论
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("删除评论或回复异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("已删除");
                apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
                break;
        }
    }

    /**
     * Failed requests show an error toast. A failed comment reload also calls finishRefresh so
     * the refresh spinner stops.
     */
    @Override
    public void failure(int requestType, int code, Throwable throwable) {
        if (requestType == HTTP_LOG_PAGELIST) {
            smart.finishRefresh();
        }
        CentralToastUtil.error("网络请求失败");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh reloads only the comments; the report details are not fetched again.
        apiCenter(getApiService().logPageList(logId, 1, 100), HTTP_LOG_PAGELIST);
    }

    /**
     * Replying to a top-level comment: the item is read from listBeanList when tapped. The reply
     * carries that comment's id and addresses its author, fromUserId.
     */
    @Override
    public void onReplyClick(View v, int position) {
        BeanJournalComment.DataBean.ListBean bean = listBeanList.get(position);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("回复评论").setHint("请填写回复内容~").setOnConfirmClick((view, editText) -> {
            //回复评论点击事件
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                CentralToastUtil.error("回复内容不可为空~");
                return;
            }
            BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(editText.getText().toString().trim(), bean.getCommentId(), bean.getFromUserId());
            apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
        }).show();
    }

    /**
     * Replying to a reply: the reply is cast from the group's reply list. The request uses the
     * parent comment's id and addresses the reply's author, so the thread stays under the same
     * comment.
     */
    @Override
    public void onReplyClick(View v, int groupPosition, int childPosition) {
        BeanJournalComment.DataBean.ListBean.ReplyListBean bean = (BeanJournalComment.DataBean.ListBean.ReplyListBean) listBeanList.get(groupPosition).getReplyList().get(childPosition);
        new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("回复评论").setHint("请填写回复内容~").setOnConfirmClick((view, editText) -> {
            //回复评论点击事件
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                CentralToastUtil.error("回复内容不可为空~");
                return;
            }
            // listBeanList.get(groupPosition) is evaluated when the dialog is confirmed, while
            // bean was captured when the item was tapped.
            BeanAddJournalCommentReply beanAddJournalCommentReply = new BeanAddJournalCommentReply(editText.getText().toString().trim(), listBeanList.get(groupPosition).getCommentId(), bean.getFromUserId());
            apiCenter(getApiService().addCommentReply(beanAddJournalCommentReply), HTTP_ADD_COMMENT_REPLY);
        }).show();
    }

    /**
     * Deletion is offered only for the user's own comment. The stored "userId" string is compared
     * with fromUserId converted to text, e.g. stored "42" matches fromUserId 42. If they differ,
     * or no id is stored (defaults to ""), the long press does nothing.
     */
    @Override
    public void onLongReplyClick(View v, int position) {
        BeanJournalComment.DataBean.ListBean bean = listBeanList.get(position);
        if (TextUtils.equals(new SharedPreferenceUtil(getContext()).getString("userId", ""), String.valueOf(bean.getFromUserId()))) {
            new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("是否删除该评论？").setOnConfirmClickListener(v1 -> {
                apiCenter(getApiService().removeCommentById(bean.getCommentId()), HTTP_REMOVE_COMMENT);
            }).show();
        }
    }

    /**
     * Same ownership check for a reply. The delete uses the reply's own replyId and
     * removeCommentReplyById, and its response is handled by the shared HTTP_REMOVE_COMMENT
     * branch.
     */
    @Override
    public void onLongReplyClick(View v, int groupPosition, int childPosition) {
        BeanJournalComment.DataBean.ListBean.ReplyListBean bean = (BeanJournalComment.DataBean.ListBean.ReplyListBean) listBeanList.get(groupPosition).getReplyList().get(childPosition);
        if (TextUtils.equals(new SharedPreferenceUtil(getContext()).getString("userId", ""), String.valueOf(bean.getFromUserId()))) {
            new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("是否删除该回复？").setOnConfirmClickListener(v1 -> {
                apiCenter(getApiService().removeCommentReplyById(bean.getReplyId()), HTTP_REMOVE_COMMENT);
            }).show();
        }
    }
}
