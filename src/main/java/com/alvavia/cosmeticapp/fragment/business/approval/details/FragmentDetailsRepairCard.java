package com.alvavia.cosmeticapp.fragment.business.approval.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetailsComment;
import com.alvavia.cosmeticapp.adapter.business.AdapterDetailsRepairPhoto;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsRepairCard;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 补卡审批详情
 */
public class FragmentDetailsRepairCard extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that routes detail-query results in success(). It must differ from
     * HTTP_AUDIT_EXAMINE.
     */
    private static final int HTTP_QUERY_CARD_REPLACEMENT_EXAMINE_DETAIL = 0x01;//获取补卡审批详情
    /**
     * Approve, reject and comment share this code and get the same success handling.
     */
    private static final int HTTP_AUDIT_EXAMINE = 0x02;//补卡审批 通过、拒绝、评论

    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_reason)
    TextView details_reason;
    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Find(R.id.details_status)
    TextView details_status;


    @Find(R.id.details_repairTime)
    TextView details_repairTime;
    @Find(R.id.details_repairPattern)
    TextView details_repairPattern;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;

    @Find(R.id.tvComment)
    ConnerLayout tvComment;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;

    /**
     * Stays 0 without arguments. In that case no query is sent and bean stays null.
     */
    private int examineId = 0;
    /**
     * Filled only by a successful detail query. The approve and reject handlers read getRecordId()
     * from it.
     */
    private BeanDetailsRepairCard.DataBean bean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_repair_card;
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Without arguments nothing is loaded, and the buttons keep their layout-default
        // visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryCardReplacementExamine(examineId), HTTP_QUERY_CARD_REPLACEMENT_EXAMINE_DETAIL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree://同意
            // Approve and reject share one dialog. The clicked view's id picks the hint and the
            // audit result: 1 for approve, 2 for reject.
            case R.id.tvRefuse://拒绝
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle(v.getId() == R.id.tvAgree ? "补卡审批备注" : "补卡审批备注")
                        .setHint(v.getId() == R.id.tvAgree ?
                                "请输入通过该审批的备注：（非必填项）" :
                                "请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((View vie, EditText editText) -> {
                            // bean is dereferenced on confirm, so this requires that the detail
                            // query has already succeeded.
                            apiCenter(getApiService().auditExamine(
                                    bean.getRecordId(),
                                    v.getId() == R.id.tvAgree ? 1 : 2,
                                    editText.getText().toString().trim(),
                                    null),
                                    HTTP_AUDIT_EXAMINE);
                        }).show();
                break;
            // A comment is keyed by examineId and is rejected locally if the trimmed text is
            // empty.
            case R.id.tvComment://评论
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("补卡审批评论").setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((View v1, EditText editText) -> {
                            String comment = editText.getText().toString().trim();
                            if (TextUtil.isEmpty(comment)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            apiCenter(getApiService().comment(examineId, comment), HTTP_AUDIT_EXAMINE);
                        }).show();
                break;
        }
    }

    /**
     * Failures are ignored, and the last rendered state remains.
     */
    @Override
    public void failure(int requestCode, int errorType, Throwable e) {

    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_QUERY_CARD_REPLACEMENT_EXAMINE_DETAIL:
                // A non-zero code only shows the server message and leaves the views unchanged.
                BeanDetailsRepairCard beanDetailsRepairCard = new Gson().fromJson(result, BeanDetailsRepairCard.class);
                if (beanDetailsRepairCard.getCode() == 0) {
                    bean = beanDetailsRepairCard.getData();
                    //审批状态为2或4时将审批结果发送出去
                    if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("categoryId", 20);
                        bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                        sendDataToBus("updata", new Intent().putExtras(bundle));
                    }
                    BeanDetailsRepairCard.DataBean.OriginatorDtoBean originatorDto = bean.getOriginatorDto();
                    BeanDetailsRepairCard.DataBean.ModelBean model = bean.getModel();

                    GlideImgUtils.GlideImgUtils(getContext(), originatorDto.getImg(), detials_img);
                    // The department name is concatenated without a separator. When it is empty,
                    // only the real name is shown.
                    details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                    details_status.setText(originatorDto.getExamineStatus());
                    details_state.setText(bean.getCategoryName());
                    details_reason.setText(model.getDetail());
                    details_repairTime.setText(model.getCardReplacementTime());
                    // Only the exact value "on" shows the clock-in label. Any other value,
                    // including null, shows the clock-out label.
                    details_repairPattern.setText(TextUtils.equals("on", model.getCardReplacementMode()) ? "补上班卡" : "补下班卡");

                    //同意、拒绝操作是否显示
                    layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                    //评论按钮是否显示
                    tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);

                    //审批图片列表
                    imgRecycler.setAdapter(new AdapterDetailsRepairPhoto(getContext(), bean.getImgs()));

                    //审批人列表
                    List<BeanApprovalerDetails> beanApprovaler = new ArrayList<>();
                    // This loop and the user-list loop below assume the response lists are
                    // non-null.
                    for (BeanDetailsRepairCard.DataBean.UserListBean userlistBean : bean.getUserList()) {
                        beanApprovaler.add(new BeanApprovalerDetails(
                                userlistBean.getRealName(),
                                userlistBean.getDeptName(),
                                userlistBean.getImg(),
                                userlistBean.getExamineStatus(),
                                userlistBean.getUserId(),
                                userlistBean.getExamineStatusId(),
                                userlistBean.getExamineTime(),
                                userlistBean.getRemarks()));
                    }
                    approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), beanApprovaler));
                    //抄送人评论列表与抄送人列表
                    details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");
                    List<BeanDetailsCurrencyComment> beancomment = new ArrayList<>();
                    List<BeanUniversalCC> beanUniversalCCS = new ArrayList<>();
                    for (BeanDetailsRepairCard.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                        // Only CC users with a non-empty comment go into the comment list. Every
                        // CC user goes into the CC list.
                        if (!TextUtil.isEmpty(userDtosBean.getComment())) {
                            //抄送类型---评论列表
                            beancomment.add(new BeanDetailsCurrencyComment(
                                    userDtosBean.getRealName(),
                                    userDtosBean.getCommentTime(),
                                    userDtosBean.getComment()));
                        }
                        //抄送人列表
                        beanUniversalCCS.add(new BeanUniversalCC(
                                userDtosBean.getRealName(),
                                userDtosBean.getImg(),
                                userDtosBean.getUserId()));
                    }
                    comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(), beancomment));
                    details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(), beanUniversalCCS));
                } else {
                    CentralToastUtil.error("获取补卡审批详情异常:" + beanDetailsRepairCard.getMsg());

                }
                break;

            case HTTP_AUDIT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    new CurrencyDialog(getContext(), R.style.DialogTheme)
                            .setTitle("操作成功").setCancelBtnShow(false).show();
                    //操作成功后发送刷新通知
                    sendDataToBus("smartApprovalAndDetails", null);
                    //重新获取审批详情
                    apiCenter(getApiService().queryCardReplacementExamine(examineId), HTTP_QUERY_CARD_REPLACEMENT_EXAMINE_DETAIL);
                    // Hides the buttons right away to block a second action before the reload
                    // returns.
                    layoutAgreeRefuse.setVisibility(View.GONE);
                } else {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                }
                break;
        }
    }

}
