/*
 * Shows the detail of one approval record loaded through queryPositiveDetail, with its entry time,
 * post, understanding, summary and proposal, and lets the current user approve, reject or comment.
 * initView takes examineId from the fragment arguments and starts the detail request; success
 * parses each reply with Gson, picking the branch by the request code given to apiCenter. The
 * detail branch stores the DataBean in bean, fills the header and model fields and rebuilds the
 * approver, comment and CC lists. The agree, reject and comment buttons open an edit dialog whose
 * confirm sends a request tagged HTTP_AUDIT_EXAMINE; its success shows a confirmation, posts a bus
 * notice and reloads the detail, and the audit calls read recordId from the bean of an earlier
 * successful load.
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
import com.alvavia.cosmeticapp.adapter.business.AdapterFormalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsFormal;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsFormal extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes given to apiCenter and returned as what in success; the detail query has one,
     * and approve, reject and comment share the other.
     */
    private static final int HTTP_QUERY_POSITIVE_DETAIL = 1;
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
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.details_initDate)
    TextView details_initDate;
    @Find(R.id.details_post)
    TextView details_post;
    @Find(R.id.details_understand)
    TextView details_understand;
    @Find(R.id.details_summary)
    TextView details_summary;
    @Find(R.id.details_proposal)
    TextView details_proposal;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;

    /**
     * Data of the latest successful detail reply, null before the first one; the agree and reject
     * dialogs take recordId from it.
     */
    private BeanDetailsFormal.DataBean bean;
    /**
     * Approval id from the arguments, used for reloads and comments; 0 if no arguments were
     * passed.
     */
    private int examineId = 0;


    @Override
    protected int getLayout() {
        return R.layout.fragment_details_formal;
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // No arguments means no request, so nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryPositiveDetail(examineId), HTTP_QUERY_POSITIVE_DETAIL);
        }
    }

    @Override
    public void success(int what, String data) {
        switch (what) {
            case HTTP_QUERY_POSITIVE_DETAIL:
                BeanDetailsFormal detailsFormal = new Gson().fromJson(data, BeanDetailsFormal.class);
                // On a non-zero code only a toast with the server message appears; bean and all
                // views keep what they held before.
                if (detailsFormal.getCode() != 0) {
                    CentralToastUtil.error("获取转正审批详情异常:" + detailsFormal.getMsg());
                    return;
                }
                bean = detailsFormal.getData();

                // For status 4 or 2 the bean, category 14 and the hasUpdate flag are posted on the
                // bus under "updata" so a listener can offer an update of this approval.
                if(bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putInt("categoryId", 14);
                    bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                    sendDataToBus("updata", new Intent().putExtras(bundle));
                }

                BeanDetailsFormal.DataBean.OriginatorDtoBean originatorDtoBean = bean.getOriginatorDto();

                GlideImgUtils.GlideImgUtils(getContext(), originatorDtoBean.getImg(), detials_img);
                // Real name and department name are concatenated directly; an empty department
                // leaves just the name.
                details_name.setText(originatorDtoBean.getRealName() + (TextUtils.isEmpty(originatorDtoBean.getDeptName()) ? "" : originatorDtoBean.getDeptName()));
                // The status text comes from the originator entry, while the category name below
                // comes from the record itself.
                details_status.setText(originatorDtoBean.getExamineStatus());
                details_state.setText(bean.getCategoryName());

                BeanDetailsFormal.DataBean.ModelBean model = bean.getModel();
                // The five model fields are shown as the server sent them, with no formatting or
                // suffixes.
                details_initDate.setText(model.getEntryTime());
                details_post.setText(model.getPost());
                details_understand.setText(model.getUnderstand());
                details_summary.setText(model.getSummary());
                details_proposal.setText(model.getProposal());

                // Visibility follows hasCheck and hasComment on each load, including the reload
                // after an audit, which decides whether the hidden decision row reappears.
                layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);

                List<BeanApprovalerDetails> approverList = new ArrayList<>();
                // Approvers are copied one by one into BeanApprovalerDetails in server order for
                // the approval list.
                for (BeanDetailsFormal.DataBean.UserListBean listBean : bean.getUserList()) {
                    BeanApprovalerDetails details = new BeanApprovalerDetails(listBean.getRealName(), listBean.getDeptName(),
                            listBean.getImg(), listBean.getExamineStatus(),
                            listBean.getUserId(), listBean.getExamineStatusId(), listBean.getExamineTime(), listBean.getRemarks());
                    approverList.add(details);
                }
                approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), approverList));
                // This adapter is replaced further down by the AdapterUniversalCC built from the
                // same users, so only that later one stays attached.
                details_cc_recycler.setAdapter(new AdapterFormalCC(getContext(), bean.getUserDtos()));

                // The count covers all CC users; with four CC users it reads "抄送4人" whether or not
                // any commented.
                details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");

                List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                List<BeanUniversalCC> beanUniversalCCList = new ArrayList<>();

                // Each CC user gives one avatar entry, and only those with a non-empty comment
                // also give a comment row, with name, time and text.
                for (BeanDetailsFormal.DataBean.UserDtosBean dtosBean : bean.getUserDtos()) {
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
                // Replies to approve, reject and comment all arrive here and are treated alike.
                BeanSuccess success = new Gson().fromJson(data, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("操作失败：" + success.getMsg());
                    return;
                }
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setTitle("操作成功")
                        .setCancelBtnShow(false)
                        .show();
                // Notifies listeners on this key that an approval changed, with no payload.
                sendDataToBus("smartApprovalAndDetails", null);

                // The reload refreshes statuses, remarks and comments and re-applies the hasCheck
                // and hasComment rules.
                apiCenter(getApiService().queryPositiveDetail(examineId), HTTP_QUERY_POSITIVE_DETAIL);
                // Hidden at once so no second decision can be sent while the reload runs; the
                // reloaded hasCheck flag then decides whether it returns.
                layoutAgreeRefuse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("转正审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Action 1 approves the record named by bean's recordId; the remark is
                            // trimmed and optional, so an empty string is sent if nothing was
                            // typed.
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
                        .setTitle("转正审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, editText) -> {
                            // Identical to approve except for action 2, which rejects.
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
                        .setTitle("转正审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((dialog, editText) -> {
                            // A comment must contain text after trimming; whitespace alone gives a
                            // toast and sends nothing.
                            String content = editText.getText().toString().trim();
                            if (TextUtil.isEmpty(content)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            // The comment call takes examineId, while audits take the recordId
                            // from bean.
                            apiCenter(getApiService().comment(examineId, content), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
        }
    }

    /**
     * Empty: a failed request leaves the screen as it was and shows no message.
     */
    @Override
    public void failure(int what, int error, Throwable e) {

    }
}
