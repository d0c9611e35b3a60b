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
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsDemand;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsDemand extends BaseFragment implements View.OnClickListener {

    private static final int HTTP_QUERY_PLANNING_DEMAND_DETAIL = 0x001, HTTP_AUDIT_EXAMINE = 0x002;
    private int examineId = 0;
    private BeanDetailsDemand.DataBean bean;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;

    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_nums)
    TextView details_nums;
    @Find(R.id.details_department)
    TextView details_department;
    @Find(R.id.details_names)
    TextView details_names;
    @Find(R.id.details_purpose)
    TextView details_purpose;
    @Find(R.id.details_content)
    TextView details_content;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_demand;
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
            apiCenter(getApiService().queryPlanningDemandFormDetail(examineId), HTTP_QUERY_PLANNING_DEMAND_DETAIL);
        }
    }

    @Override
    public void success(int method, String data) {
        if (method == HTTP_QUERY_PLANNING_DEMAND_DETAIL) {
            BeanDetailsDemand baseBean = new Gson().fromJson(data, BeanDetailsDemand.class);
            if (baseBean.getCode() != 0) {
                CentralToastUtil.error("获取企划需求单详情异常：" + baseBean.getMsg());
                return;
            }
            bean = baseBean.getData();
            if (bean.getExamineStatus() == 4 || bean
                    .getExamineStatus() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putInt("categoryId", 18);
                bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                sendDataToBus("updata", new Intent().putExtras(bundle));
            }

            BeanDetailsDemand.DataBean.OriginatorDtoBean originatorDtoBean = bean.getOriginatorDto();
            GlideImgUtils.GlideImgUtils(getContext(), originatorDtoBean.getImg(), detials_img);
            details_name.setText(originatorDtoBean.getRealName() + (TextUtils
                    .isEmpty(originatorDtoBean.getDeptName()) ? "" : originatorDtoBean.getDeptName()));
            details_status.setText(originatorDtoBean.getExamineStatus());
            details_state.setText(bean.getCategoryName());
            details_department.setText(bean.getModel().getDeptName());
            details_names.setText(bean.getModel().getCodeName());
            details_nums.setText(bean.getModel().getCount() + "");
            details_purpose.setText(bean.getModel().getUse());
            details_content.setText(bean.getModel().getContent());
            layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
            tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);

            List<BeanApprovalerDetails> approvalerList = new ArrayList<>();
            for (BeanDetailsDemand.DataBean.UserListBean userListBean : bean.getUserList()) {
                approvalerList.add(new BeanApprovalerDetails(
                        userListBean.getRealName(),
                        userListBean.getDeptName(),
                        userListBean.getImg(),
                        userListBean.getExamineStatus(),
                        userListBean.getUserId(),
                        userListBean.getExamineStatusId(),
                        userListBean.getExamineTime(),
                        userListBean.getRemarks()));
            }
            AdapterApprovalDetails adapterApprovalDetails = new AdapterApprovalDetails(getContext(), approvalerList);
            approval_recycler.setAdapter(adapterApprovalDetails);
            details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");

            List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
            List<BeanUniversalCC> ccList = new ArrayList<>();
            for (BeanDetailsDemand.DataBean.UserDtosBean dto : bean.getUserDtos()) {
                if (!TextUtil.isEmpty(dto.getComment())) {
                    commentList.add(new BeanDetailsCurrencyComment(dto.getRealName(), dto.getCommentTime(), dto.getComment()));
                }
                ccList.add(new BeanUniversalCC(dto.getRealName(), dto.getImg(), dto.getUserId()));
            }
            AdapterApprovalDetailsComment adapterApprovalDetailsComment = new AdapterApprovalDetailsComment(getContext(), commentList);
            comment_recycler.setAdapter(adapterApprovalDetailsComment);
            AdapterUniversalCC adapterUniversalCC = new AdapterUniversalCC(getContext(), ccList);
            details_cc_recycler.setAdapter(adapterUniversalCC);

        } else if (method == HTTP_AUDIT_EXAMINE) {
            BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                return;
            }
            new CurrencyDialog(getContext(), R.style.DialogTheme).setTitle("操作成功").setCancelBtnShow(false).show();
            sendDataToBus("smartApprovalAndDetails", null);
            apiCenter(getApiService().queryPlanningDemandFormDetail(examineId), HTTP_QUERY_PLANNING_DEMAND_DETAIL);
            layoutAgreeRefuse.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(int method, int status, Throwable e) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefuse: {
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("企划需求单审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, edt) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, edt.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
            }
            break;

            case R.id.tvAgree: {
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("企划需求单审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((dialog, edt) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, edt.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
            }
            break;

            case R.id.tvComment: {
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("企划需求单审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((dialog, edt) -> {
                            String edtStr = edt.getText().toString().trim();
                            if (TextUtil.isEmpty(edtStr)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            apiCenter(getApiService().comment(examineId, edtStr), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
            }
            break;
        }
    }
}
