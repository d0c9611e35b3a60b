/*
 * Shows one post-adjustment approval and lets the current user approve, reject or comment on it.
 * initView reads examineId from the arguments and starts the detail request. success fills every
 * view from the parsed response and keeps the data in bean, which the reject and approve dialogs
 * later read for its record id. The audit calls and the comment call all report back under
 * HTTP_AUDIT_EXAMINE. Each success therefore shows a confirmation, posts a bus event and
 * re-requests the detail, which redraws the whole screen.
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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPostTransfer;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPostTransfer.DataBean;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsPostTransfer extends BaseFragment implements View.OnClickListener {


    //查询调岗审批详情
    private static final int HTTP_QUERY_POSTADJUST_DETAIL = 0x01;
    //审核
    private static final int HTTP_AUDIT_EXAMINE = 0x02;

    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_tvName)
    TextView details_tvName;
    @Find(R.id.details_idNum)
    TextView details_idNum;
    @Find(R.id.details_jobNo)
    TextView details_jobNo;
    @Find(R.id.details_department)
    TextView details_department;
    @Find(R.id.details_post)
    TextView details_post;
    @Find(R.id.details_initDate)
    TextView details_initDate;
    @Find(R.id.details_jobAge)
    TextView details_jobAge;
    @Find(R.id.details_reason)
    TextView details_reason;
    @Find(R.id.details_updateDepartment)
    TextView details_updateDepartment;
    @Find(R.id.details_updatePost)
    TextView details_updatePost;
    @Find(R.id.details_updateLeader)
    TextView details_updateLeader;
    @Find(R.id.details_updateDate)
    TextView details_updateDate;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;

    /**
     * Identifies the approval for both the detail query and the comment call. It stays 0 when no
     * arguments bundle is given, and then no request is made.
     */
    private int examineId = 0;
    /**
     * Holds the data from the last successful detail response and is null until then. The approve
     * and reject lambdas read it only when confirmed, so they use the most recently loaded record.
     */
    private DataBean bean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_post_transfer;
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without examineId still
            // queries id 0.
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryPostAdjustDetail(examineId), HTTP_QUERY_POSTADJUST_DETAIL);
        }
    }

    @Override
    public void success(int requestId, String response) {
        if (requestId == HTTP_QUERY_POSTADJUST_DETAIL) {
            BeanDetailsPostTransfer bean = new Gson().fromJson(response, BeanDetailsPostTransfer.class);
            // A non-zero code shows a toast and returns, so the views, adapters and bean keep
            // their previous values.
            if (bean.getCode() != 0) {
                CentralToastUtil.error("获取调岗审批详情异常:"+bean.getMsg());
                return;
            }
            this.bean = bean.getData();
            // Only examine status 4 or 2 broadcasts the loaded data on the "updata" bus channel,
            // tagged with category id 13 and the hasUpdate flag; other statuses send nothing.
            if (this.bean.getExamineStatus() == 4||this.bean.getExamineStatus() == 2){
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean",this.bean);
                bundle.putInt("categoryId",13);
                bundle.putBoolean("hasUpdate",this.bean.isHasUpdate());
                sendDataToBus("updata",new Intent().putExtras(bundle));
            }
            DataBean.OriginatorDtoBean dto = this.bean.getOriginatorDto();
            GlideImgUtils.GlideImgUtils(getContext(), dto.getImg(), detials_img);
            // Joins the name and department with no separator; an empty or null department leaves
            // just the name.
            details_name.setText(dto.getRealName() + (TextUtils.isEmpty(dto.getDeptName()) ? "" : dto.getDeptName()));
            details_status.setText(dto.getExamineStatus());

            details_state.setText(this.bean.getCategoryName());

            DataBean.ModelBean model = this.bean.getModel();
            details_tvName.setText(model.getRealName());
            // TextUtils.isEmpty also treats null as empty, so a missing job number shows 无; the
            // old post uses the same fallback.
            details_jobNo.setText(TextUtils.isEmpty(model.getJobNumber()) ? "无" : model.getJobNumber());
            details_idNum.setText(model.getIdCard());
            details_department.setText(model.getOldDeptName());
            details_tvName.setText(model.getRealName());
            details_post.setText(!TextUtils.isEmpty(model.getOldPost()) ? model.getOldPost() : "无");
            details_initDate.setText(model.getEntryTime());
            // Appends 年 to the value, so 3 displays as 3年.
            details_jobAge.setText(model.getWorkingYears() + "年");
            details_reason.setText(model.getCause());
            details_updateDepartment.setText(model.getNewDeptName());
            details_updatePost.setText(model.getNewPost());
            details_updateLeader.setText(model.getLeader());
            details_updateDate.setText(model.getAdjustTime());

            // Both flags are reapplied on every load, including the refresh that follows an audit.
            layoutAgreeRefuse.setVisibility(this.bean.isHasCheck()?View.VISIBLE:View.GONE);
            tvComment.setVisibility(this.bean.isHasComment()?View.VISIBLE:View.GONE);

            List<BeanApprovalerDetails> mList = new ArrayList<>();

            // Adds one approval-timeline row per approver, in the server's order;
            // getExamineStatusId carries that approver's result.
            for (DataBean.UserListBean userListBean : this.bean.getUserList()) {
                mList.add(new BeanApprovalerDetails(userListBean.getRealName(), userListBean.getRealName(),
                        userListBean.getImg(),userListBean.getExamineStatus(), userListBean.getUserId(),
                        userListBean.getExamineStatusId(),//审批结果
                        userListBean.getExamineTime(),userListBean.getRemarks()));
            }
            approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), mList));

            // Counts every cc user, while the loop below splits them. For example, 3 users of whom
            // one commented give 抄送3人, one comment row and three cc avatars.
            details_cc_name.setText("抄送" + this.bean.getUserDtos().size()  + "人");
            List<BeanDetailsCurrencyComment> userDtosBeans = new ArrayList<>();
            List<BeanUniversalCC> ccBeans= new ArrayList<>();
            for (DataBean.UserDtosBean userDtosBean : this.bean.getUserDtos()) {
                // A null or empty comment only keeps the user out of the comment list; the cc list
                // still gets them.
                if (!TextUtil.isEmpty(userDtosBean.getComment())){
                    userDtosBeans.add(new BeanDetailsCurrencyComment(
                            userDtosBean.getRealName(),
                            userDtosBean.getCommentTime(),
                            userDtosBean.getComment()));
                }

                ccBeans.add(new BeanUniversalCC(
                        userDtosBean.getRealName(), userDtosBean.getImg(), userDtosBean.getUserId()));
            }
            comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(), userDtosBeans));
            details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(), ccBeans));

        } else if (requestId == HTTP_AUDIT_EXAMINE) {
            // Approve, reject and comment all arrive here, because all three use
            // HTTP_AUDIT_EXAMINE.
            BeanSuccess bean = new Gson().fromJson(response, BeanSuccess.class);
            if (bean.getCode() != 0) {
                CentralToastUtil.error("操作失败：" + bean.getMsg());
                return;
            }
            new CurrencyDialog(getContext(), R.style.DialogTheme)
                    .setTitle("操作成功")
                    .setCancelBtnShow(false)
                    .show();
            // Posts the event with no payload, then re-queries the same examineId so the statuses
            // redraw.
            sendDataToBus("smartApprovalAndDetails",null);
            //刷新详情
            apiCenter(getApiService().queryPostAdjustDetail(examineId), HTTP_QUERY_POSTADJUST_DETAIL);
            // Hides the buttons at once; when the refreshed detail arrives, its hasCheck flag sets
            // this row's visibility again.
            layoutAgreeRefuse.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Approve and reject make the same audit call and differ only in the result code, 1 for
        // approve and 2 for reject; the trimmed remark may be empty.
        switch (v.getId()) {
            case R.id.tvRefuse:
                CurrencyEditDialog dialog2 = new CurrencyEditDialog(getContext(), R.style.DialogTheme);
                dialog2.setTitle("调岗审批备注").setHint("请输入驳回该审批的备注：（非必填项）").setOnConfirmClick((view, editText) ->{
                    // Uses bean's record id rather than examineId, so a detail must have loaded
                    // before this runs.
                    apiCenter(getApiService().auditExamine(bean.getRecordId(),2,editText.getText().toString().trim(),null),HTTP_AUDIT_EXAMINE);
                }).show();
                break;
            case R.id.tvAgree:
                CurrencyEditDialog dialog = new CurrencyEditDialog(getContext(), R.style.DialogTheme);
                dialog.setTitle("调岗审批备注").setHint("请输入通过该审批的备注：（非必填项）").setOnConfirmClick((view, editText) ->{
                    apiCenter(getApiService().auditExamine(bean.getRecordId(),1,editText.getText().toString().trim(),null),HTTP_AUDIT_EXAMINE);
                }).show();
                break;
            case R.id.tvComment:
                CurrencyEditDialog dialog1 = new CurrencyEditDialog(getContext(), R.style.DialogTheme);
                // Sends comments against examineId; a blank or whitespace-only text gets a toast
                // and no request.
                dialog1.setTitle("调岗审批评论").setHint("请输入对该审批的评论内容~").setOnConfirmClick((view, editText) -> {
                    String text = editText.getText().toString().trim();
                    if (com.mivatec.mivatecUtil.text.TextUtil.isEmpty(text)) {
                        CentralToastUtil.error("评论内容不能为空");
                        return;
                    }
                    apiCenter(getApiService().comment(examineId,text),HTTP_AUDIT_EXAMINE);
                }).show();
                break;
        }
    }

    /**
     * Empty, so a failed request shows nothing and leaves the screen as it was.
     */
    @Override
    public void failure(int requestId, int responseCode, Throwable t) {

    }
}
