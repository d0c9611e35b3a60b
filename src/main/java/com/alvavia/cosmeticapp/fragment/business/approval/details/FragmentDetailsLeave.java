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
import com.alvavia.cosmeticapp.adapter.business.AdapterDetailsLeavePhoto;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsLeave;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsLeave extends BaseFragment implements View.OnClickListener {

    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_content)
    TextView details_content;
    @Find(R.id.details_leaveState)
    TextView details_leaveState;
    @Find(R.id.details_dayNum)
    TextView details_dayNum;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_handoverUser)
    TextView details_handoverUser;
    @Find(R.id.details_remarks)
    TextView details_remarks;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.tvRight)
    TextView tvRight;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    private BeanDetailsLeave.DataBean bean;

    private int examineId = 0;

    private static final int HTTP_QUERY_LEAVE_DETAIL = 1;//查询请假审批详情
    private static final int HTTP_AUDIT_EXAMINE = 2;//审批操作

    @Override
    public void success(int type, String json) {
        switch (type) {
            case HTTP_QUERY_LEAVE_DETAIL:
                BeanDetailsLeave leave = new Gson().fromJson(json, BeanDetailsLeave.class);
                if (leave.getCode() != 0) {
                    CentralToastUtil.error("获取请假审批详情异常:" + leave.getMsg());
                    return;
                }
                bean = leave.getData();
                if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putInt("categoryId", 2);
                    bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                    intent.putExtras(bundle);
                    sendDataToBus("updata", intent);
                }
                BeanDetailsLeave.DataBean.OriginatorDtoBean originatorDto = leave.getData().getOriginatorDto();
                BeanDetailsLeave.DataBean.ModelBean modelBean = leave.getData().getModel();

                GlideImgUtils.GlideImgUtils(getContext(), originatorDto.getImg(), detials_img);
                details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));

                details_status.setText(originatorDto.getExamineStatus());
                details_state.setText(leave.getData().getCategoryName());
                details_content.setText(leave.getData().getContent());
                details_leaveState.setText(modelBean.getLeaveTypeName());
                details_dayNum.setText("共" + modelBean.getDuration() + "天");
                details_time.setText(modelBean.getStartTime() + "至" + modelBean.getEndTime());
                details_handoverUser.setText(modelBean.getHandoverUser());
                details_remarks.setText(leave.getData().getRemark());
                layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);
                AdapterDetailsLeavePhoto adapterDetailsLeavePhoto = new AdapterDetailsLeavePhoto(getContext(), bean.getImgs());
                imgRecycler.setAdapter(adapterDetailsLeavePhoto);

                SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(getContext());
                String userId = sharedPreferenceUtil.getString("userId", "");
                if ((bean.getOriginatorDto().getUserId() + "").equals(userId) && "已通过".equals(bean.getOriginatorDto().getExamineStatus())) {
                    TextView rightView = (TextView) getActivity().findViewById(R.id.tvRight);
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setText("撤销");
                    rightView.setOnClickListener(v -> {
                        new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("是否对当前审批进行撤销操作？")
                                .setOnConfirmClickListener(v1 -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 4, "", null), HTTP_AUDIT_EXAMINE)).show();
                    });
                }

                List<BeanApprovalerDetails> userList = new ArrayList<>();
                for (BeanDetailsLeave.DataBean.UserListBean dto : leave.getData().getUserList()) {
                    userList.add(new BeanApprovalerDetails(dto.getRealName(), dto.getDeptName(), dto.getImg(), dto.getExamineStatus(), dto.getUserId(), dto.getExamineStatusId(), dto.getExamineTime(), dto.getRemarks()));
                }

                AdapterApprovalDetails adapterWaitMine = new AdapterApprovalDetails(getContext(), userList);
                approval_recycler.setAdapter(adapterWaitMine);

                details_cc_name.setText("抄送" + leave.getData().getUserDtos().size() + "人");

                List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                List<BeanUniversalCC> ccList = new ArrayList<>();

                for (BeanDetailsLeave.DataBean.UserDtosBean dto : bean.getUserDtos()) {
                    if (!TextUtil.isEmpty(dto.getComment()))
                        commentList.add(new BeanDetailsCurrencyComment(dto.getRealName(), dto.getCommentTime(), dto.getComment()));
                    ccList.add(new BeanUniversalCC(dto.getRealName(), dto.getImg(), dto.getUserId()));
                }
                AdapterApprovalDetailsComment adapterTestDetailsComment = new AdapterApprovalDetailsComment(getContext(), commentList);
                comment_recycler.setAdapter(adapterTestDetailsComment);

                AdapterUniversalCC adapterDetailsCC = new AdapterUniversalCC(getContext(), ccList);
                details_cc_recycler.setAdapter(adapterDetailsCC);
                break;
            case HTTP_AUDIT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                    return;
                }
                new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("操作成功").setCancelBtnShow(false).show();
                sendDataToBus("smartApprovalAndDetails", null);
                apiCenter(getApiService().queryLeaveDetail(examineId), HTTP_QUERY_LEAVE_DETAIL);
                layoutAgreeRefuse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void failure(int type, int Code, Throwable e) {
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryLeaveDetail(examineId), HTTP_QUERY_LEAVE_DETAIL);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_leave;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //审批拒绝
            case R.id.tvRefuse:
                CurrencyEditDialog tvRefuse = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("请假审批备注").setHint("请输入驳回该审批的备注：（非必填项）").setOnConfirmClick((confirmView, editText) -> {
                    apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                });
                tvRefuse.show();
                break;
            //审批同意
            case R.id.tvAgree:
                CurrencyEditDialog tvAgree = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("请假审批备注").setHint("请输入通过该审批的备注：（非必填项）").setOnConfirmClick((confirmView, editText) -> {
                    apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                });
                tvAgree.show();
                break;
            //审批评论
            case R.id.tvComment:
                CurrencyEditDialog tvComment = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("请假审批评论").setHint("请输入对该审批的评论内容~").setOnConfirmClick((confirmView, editText) -> {
                    String remarks = editText.getText().toString().trim();
                    if (TextUtil.isEmpty(remarks)) {
                        CentralToastUtil.error("评论内容不能为空");
                        return;
                    }
                    apiCenter(getApiService().comment(examineId, remarks), HTTP_AUDIT_EXAMINE);
                });
                tvComment.show();
                break;
        }
    }
}
