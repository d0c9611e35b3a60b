package com.alvavia.cosmeticapp.fragment.business.approval.details;

import android.content.Intent;
import android.net.Uri;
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
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetailsComment;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalePayMentDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPayMent;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsPayMent extends BaseFragment implements View.OnClickListener {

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
    @Find(R.id.details_SumPrice)
    TextView details_SumPrice;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.voucherRecycler)
    RecyclerView voucherRecycler;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.layoutPrinting)
    ConnerLayout layoutPrinting;

    private int examineId = 0;
    private BeanDetailsPayMent.DataBean bean;
    private List<BeanDetailsPayMent.DataBean.ModelBean> modelList = new ArrayList<>();
    private AdapterApprovalePayMentDetails adapterApprovalePayMentDetails;

    private static final int HTTP_PAYMENT_DETAIL = 1;
    private static final int HTTP_AUDIT_EXAMINE = 2;


    @Override
    public void success(int type, String json) {
        switch (type) {
            case HTTP_PAYMENT_DETAIL:
                BeanDetailsPayMent beanDetailsPayMent = new Gson().fromJson(json, BeanDetailsPayMent.class);
                if (beanDetailsPayMent.getCode() != 0) {
                    CentralToastUtil.error("获取付款审批详情异常：" + beanDetailsPayMent.getMsg());
                    return;
                }
                bean = beanDetailsPayMent.getData();
                if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putInt("categoryId", 16);
                    bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                    intent.putExtras(bundle);
                    sendDataToBus("updata", intent);
                }
                BeanDetailsPayMent.DataBean.OriginatorDtoBean originatorDto = bean.getOriginatorDto();
                GlideImgUtils.GlideImgUtils(getContext(), originatorDto.getImg(), detials_img);
                details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                details_status.setText(originatorDto.getExamineStatus());
                details_state.setText(bean.getCategoryName());
                details_content.setText(TextUtils.isEmpty(bean.getContent()) ? "无" : bean.getContent());
                details_SumPrice.setText(TextUtils.isEmpty(bean.getTotalMoney()) ? "0.0" : bean.getTotalMoney());
                layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                layoutPrinting.setVisibility(bean.getExamineStatus() == 1 ? View.VISIBLE : View.GONE);
                tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);
                modelList.clear();
                modelList.addAll(bean.getModel());
                adapterApprovalePayMentDetails.notifyDataSetChanged();

                List<BeanApprovalerDetails> userList = new ArrayList<>();
                for (BeanDetailsPayMent.DataBean.UserListBean dto : bean.getUserList()) {
                    userList.add(new BeanApprovalerDetails(dto.getRealName(), dto.getDeptName(), dto.getImg(), dto.getExamineStatus(), dto.getUserId(), dto.getExamineStatusId(), dto.getExamineTime(), dto.getRemarks()));
                }
                AdapterApprovalDetails adapterWaitMine = new AdapterApprovalDetails(getContext(), userList);
                approval_recycler.setAdapter(adapterWaitMine);
                details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");

                List<String> pathList = new ArrayList<>();
                for (BeanDetailsPayMent.DataBean.ImgsBean img : bean.getImgs()) {
                    pathList.add(img.getFilePath());
                }
                voucherRecycler.setVisibility(bean.getImgs().size() == 0 ? View.GONE : View.VISIBLE);
                AdapterImgList adapterImgList = new AdapterImgList(getContext(), pathList, 3);
                voucherRecycler.setAdapter(adapterImgList);
                adapterImgList.setOnImgClick((view, itsRecyclerId) -> {
                    getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", pathList.get(itsRecyclerId)));
                });

                List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                List<BeanUniversalCC> ccList = new ArrayList<>();
                for (BeanDetailsPayMent.DataBean.UserDtosBean dto : bean.getUserDtos()) {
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
                apiCenter(getApiService().queryPaymentDetail(examineId), HTTP_PAYMENT_DETAIL);
                layoutAgreeRefuse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void failure(int type, int code, Throwable e) {
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        layoutPrinting.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            adapterApprovalePayMentDetails = new AdapterApprovalePayMentDetails(getContext(), modelList);
            recycler.setAdapter(adapterApprovalePayMentDetails);
            apiCenter(getApiService().queryPaymentDetail(examineId), HTTP_PAYMENT_DETAIL);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_payment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //审批拒绝
            case R.id.tvRefuse:
                CurrencyEditDialog tvRefuse = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("付款审批备注").setHint("请输入驳回该审批的备注：（非必填项）").setOnConfirmClick((confirmView, editText) -> {
                    apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                });
                tvRefuse.show();
                break;
            //审批同意
            case R.id.tvAgree:
                CurrencyEditDialog tvAgree = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("付款审批备注").setHint("请输入通过该审批的备注：（非必填项）").setOnConfirmClick((confirmView, editText) -> {
                    apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                });
                tvAgree.show();
                break;
            //审批评论
            case R.id.tvComment:
                CurrencyEditDialog tvComment = new CurrencyEditDialog(getContext(), R.style.DialogTheme).setTitle("付款审批评论").setHint("请输入对该审批的评论内容~").setOnConfirmClick((confirmView, editText) -> {
                    String remarks = editText.getText().toString().trim();
                    if (TextUtil.isEmpty(remarks)) {
                        CentralToastUtil.error("评论内容不能为空");
                        return;
                    }
                    apiCenter(getApiService().comment(examineId, remarks), HTTP_AUDIT_EXAMINE);
                });
                tvComment.show();
                break;
            //在浏览器中打开打印页
            case R.id.layoutPrinting:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://portal.example/v1/index.html#/reimbursementDetail?id=" + examineId);
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
