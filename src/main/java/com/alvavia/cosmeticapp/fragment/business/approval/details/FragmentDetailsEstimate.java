/*
 * Shows one performance-estimate approval record and lets the current user approve, reject or
 * comment on it. initView reads examineId from the fragment arguments and starts the detail
 * request. success handles each reply, told apart by the request code given to apiCenter: it
 * parses the JSON with Gson and fills the header, the approver list, the comment list and the CC
 * list. The three buttons open an edit dialog whose confirm sends a request tagged
 * HTTP_AUDIT_EXAMINE; a successful reply shows a confirmation, notifies other screens through the
 * bus and reloads the detail. The loaded DataBean is kept in bean so the audit calls can read its
 * recordId, so approving or rejecting depends on a detail load having succeeded first.
 */
package com.alvavia.cosmeticapp.fragment.business.approval.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetailsComment;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsEstimate;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsEstimate extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes passed to apiCenter and handed back as the what argument of success; the
     * detail load and all audit or comment calls are told apart only by these two values.
     */
    private static final int HTTP_QUERY_PREDICT_DETAIL = 1;
    private static final int HTTP_AUDIT_EXAMINE = 2;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;

    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_month)
    TextView details_month;
    @Find(R.id.details_money)
    TextView details_money;
    @Find(R.id.details_content)
    TextView details_content;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.details_status)
    TextView details_status;

    /**
     * Data part of the latest successful detail reply; null until the first one arrives, and read
     * by the agree and reject dialogs for its recordId.
     */
    private BeanDetailsEstimate.DataBean bean;
    /**
     * Approval id taken from the arguments, used for each detail reload and for comments; it stays
     * 0 when the fragment has no arguments.
     */
    private int examineId = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_estimate;
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Without arguments no request is made and the screen stays unfilled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryPredictDetail(examineId), HTTP_QUERY_PREDICT_DETAIL);
        }
    }

    @Override
    public void success(int what, String data) {
        switch (what) {
            case HTTP_QUERY_PREDICT_DETAIL:
                BeanDetailsEstimate detailsEstimate = new Gson().fromJson(data, BeanDetailsEstimate.class);
                // A non-zero code means the server refused the query: a toast shows its message,
                // bean keeps its previous value and no view is touched.
                if (detailsEstimate.getCode() != 0) {
                    CentralToastUtil.error("获取预估业绩审批详情异常:" + detailsEstimate.getMsg());
                    return;
                }
                bean = detailsEstimate.getData();

                // For status 4 or 2, pass the bean on so the approval can be updated
                if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                    // The bus message carries the whole bean, category 10 and the hasUpdate flag
                    // under the key "updata", for whatever listens on that key.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putInt("categoryId", 10);
                    bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                    sendDataToBus("updata", new Intent().putExtras(bundle));
                }

                // detailsEstimate.getData() is the same object just stored in bean.
                BeanDetailsEstimate.DataBean.OriginatorDtoBean originatorDtoBean = detailsEstimate.getData().getOriginatorDto();
                BeanDetailsEstimate.DataBean.ModelBean modelBean = detailsEstimate.getData().getModel();

                GlideImgUtils.GlideImgUtils(getContext(), originatorDtoBean.getImg(), detials_img);
                // Name and department are joined with no separator between them; an empty
                // department adds nothing, so only the name shows.
                details_name.setText(originatorDtoBean.getRealName() + (TextUtils.isEmpty(originatorDtoBean.getDeptName()) ? "" : originatorDtoBean.getDeptName()));
                details_status.setText(originatorDtoBean.getExamineStatus());
                details_state.setText(detailsEstimate.getData().getCategoryName());
                details_content.setText(detailsEstimate.getData().getContent());
                // Month and turnover get fixed unit suffixes, so a model with month 5 and turnover
                // 12 shows "5月" and "12万元".
                details_month.setText(modelBean.getPredictMonth() + "月");
                details_money.setText(modelBean.getPredictTurnover() + "万元");
                // The agree/reject row and the comment button follow the server's hasCheck and
                // hasComment flags on each load, which also brings the row back or keeps it hidden
                // after an audit reload.
                layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);
                List<BeanApprovalerDetails> approverList = new ArrayList<>();
                // Each approver is copied into a BeanApprovalerDetails, keeping the server's
                // order, for the approval list adapter.
                for (BeanDetailsEstimate.DataBean.UserListBean listBean : detailsEstimate.getData().getUserList()) {
                    BeanApprovalerDetails details = new BeanApprovalerDetails(listBean.getRealName(), listBean.getDeptName(),
                            listBean.getImg(), listBean.getExamineStatus(),
                            listBean.getUserId(), listBean.getExamineStatusId(), listBean.getExamineTime(), listBean.getRemarks());
                    approverList.add(details);
                }
                approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), approverList));

                // The CC count is the size of userDtos, whether or not each user has commented.
                details_cc_name.setText("抄送" + detailsEstimate.getData().getUserDtos().size() + "人");

                List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                List<BeanUniversalCC> beanUniversalCCList = new ArrayList<>();

                // One pass builds both lists: every CC user becomes an avatar entry, but only
                // users with a non-empty comment become comment rows; three CC users of whom one
                // commented give "抄送3人", three avatars and one comment.
                for (BeanDetailsEstimate.DataBean.UserDtosBean dtosBean : bean.getUserDtos()) {
                    if (!TextUtil.isEmpty(dtosBean.getComment())) {
                        BeanDetailsCurrencyComment comment = new BeanDetailsCurrencyComment(dtosBean.getRealName(),
                                dtosBean.getCommentTime(), dtosBean.getComment());
                        commentList.add(comment);
                    }
                    beanUniversalCCList.add(new BeanUniversalCC(dtosBean.getRealName(),
                            dtosBean.getImg(), dtosBean.getUserId()));
                }
                comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(), commentList));
                details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(), beanUniversalCCList));
                break;
            case HTTP_AUDIT_EXAMINE:
                // Approve, reject and comment replies all share this code, so each ends with the
                // same success dialog, bus notice and reload.
                BeanSuccess success = new Gson().fromJson(data, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("操作失败：" + success.getMsg());
                    return;
                }
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setTitle("操作成功")
                        .setCancelBtnShow(false)
                        .show();
                // Tells other screens listening on this key that an approval changed; no payload
                // is sent.
                sendDataToBus("smartApprovalAndDetails", null);

                // Reloading brings in the new statuses, remarks and comments and re-runs the
                // visibility rules of the detail branch.
                apiCenter(getApiService().queryPredictDetail(examineId), HTTP_QUERY_PREDICT_DETAIL);
                // Hidden at once so the decision buttons cannot be pressed again while the reload
                // is pending; the reloaded hasCheck flag then decides whether the row returns.
                layoutAgreeRefuse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("业绩评估审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Action 1 approves the record named by bean's recordId with the
                            // trimmed remark, which is optional and may be sent empty; this screen
                            // passes null as the last argument in both audit calls.
                            apiCenter(getApiService().auditExamine(bean.getRecordId(),
                                    1,
                                    editText.getText().toString().trim(),
                                    null
                                    ), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
            case R.id.tvRefuse:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("业绩评估审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Same call as approve, with action 2 to reject.
                            apiCenter(getApiService().auditExamine(bean.getRecordId(),
                                    2,
                                    editText.getText().toString().trim(),
                                    null
                            ), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
            case R.id.tvComment:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("业绩评估审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Unlike audit remarks, a comment must be non-empty after trimming; an
                            // empty one only raises a toast and no request is sent.
                            String content = editText.getText().toString().trim();
                            if (TextUtil.isEmpty(content)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            // Comments are addressed by examineId, not by the recordId used for
                            // audits.
                            apiCenter(getApiService().comment(examineId, content), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
        }
    }

    /**
     * Left empty, so a failed request changes nothing on screen and shows no message.
     */
    @Override
    public void failure(int what, int error, Throwable e) {

    }
}
