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
import com.alvavia.cosmeticapp.adapter.business.AdapterDetailsQuitPhoto;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsQuit;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 离职审批详情
 */
public class FragmentDetailsQuit extends BaseFragment implements View.OnClickListener {
    /**
     * Request code used to route detail-query results in success(). It must differ from
     * HTTP_AUDIT_EXAMINE, since both arrive through the same callback.
     */
    private static final int HTTP_QUERY_QUIT_DETAIL = 0x01;//获取离职审批详情
    /**
     * Approve, reject and comment all share this code, so success() handles them identically: it
     * shows a dialog, broadcasts a refresh and re-queries.
     */
    private static final int HTTP_AUDIT_EXAMINE = 0x02;//离职审批 通过、拒绝、评论

    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_reason)
    TextView details_reason;
    @Find(R.id.details_content)
    TextView details_content;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;

    @Find(R.id.details_post)
    TextView details_post;
    @Find(R.id.details_deptName)
    TextView details_deptName;
    @Find(R.id.details_entryTime)
    TextView details_entryTime;
    @Find(R.id.details_matters)
    TextView details_matters;
    @Find(R.id.details_handoverUser)
    TextView details_handoverUser;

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
     * Stays 0 when no arguments bundle was passed. In that case no query is sent and bean stays
     * null.
     */
    private int examineId = 0;
    /**
     * Set only by a successful detail query. It is needed by the approve and reject handlers for
     * getRecordId().
     */
    private BeanDetailsQuit.DataBean bean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_quit;
    }

    @Override
    public void initView() {
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Without arguments the screen never loads, and the action buttons keep their
        // layout-default visibility.
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            apiCenter(getApiService().queryQuitDetail(examineId), HTTP_QUERY_QUIT_DETAIL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree://同意
                // The note is optional, so an empty trimmed string is sent as-is. Audit result 1
                // means approve, and the last argument is passed as null.
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("离职审批备注").setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((View vie, EditText editText) -> {
                            // bean is read when the dialog is confirmed. If the detail query has
                            // not succeeded yet, bean is still null here.
                            apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                        }).show();
                break;
            case R.id.tvRefuse://拒绝
                // Same call as approve, but with audit result 2 for reject.
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("离职审批备注").setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((View vie, EditText editText) -> {
                            apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, editText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE);
                        }).show();
                break;
            // Unlike approve and reject, a comment is keyed by examineId rather than the record
            // id, and it must not be blank.
            case R.id.tvComment://评论
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("离职审批评论").setHint("请输入对该审批的评论内容~")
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
     * Network failures are ignored silently, so the screen keeps whatever it last showed.
     */
    @Override
    public void failure(int requestCode, int errorType, Throwable e) {

    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_QUERY_QUIT_DETAIL:
                // Any non-zero code shows the server message, and the views keep their previous
                // contents.
                BeanDetailsQuit beanDetailsQuit = new Gson().fromJson(result, BeanDetailsQuit.class);
                if (beanDetailsQuit.getCode() == 0) {
                    bean = beanDetailsQuit.getData();
                    //审批状态为2或4时将审批结果发送出去
                    if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("categoryId", 11);
                        bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                        sendDataToBus("updata", new Intent().putExtras(bundle));
                    }
                    BeanDetailsQuit.DataBean.OriginatorDtoBean originatorDto = beanDetailsQuit.getData().getOriginatorDto();
                    BeanDetailsQuit.DataBean.ModelBean model = beanDetailsQuit.getData().getModel();

                    GlideImgUtils.GlideImgUtils(getContext(), originatorDto.getImg(), detials_img);
                    // The department name is appended directly after the real name with no
                    // separator. An empty department adds nothing.
                    details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                    details_status.setText(originatorDto.getExamineStatus());
                    details_state.setText(beanDetailsQuit.getData().getCategoryName());
                    details_content.setText(beanDetailsQuit.getData().getContent());

                    details_reason.setText(model.getQuitCause());
                    details_time.setText(model.getQuitTime());

                    details_handoverUser.setText(model.getHandoverUser());
                    details_deptName.setText(model.getDeptName());
                    details_post.setText(model.getPost());
                    details_entryTime.setText(model.getEntryTime());
                    details_matters.setText(model.getContent());

                    //同意、拒绝操作是否显示
                    layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                    //评论按钮是否显示
                    tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);

                    //审批图片列表
                    imgRecycler.setAdapter(new AdapterDetailsQuitPhoto(getContext(), bean.getImgs()));

                    //审批人列表
                    List<BeanApprovalerDetails> beanApprovaler = new ArrayList<>();
                    // This loop and the user-list loop below assume both lists are non-null in the
                    // response.
                    for (BeanDetailsQuit.DataBean.UserListBean userlistBean : beanDetailsQuit.getData().getUserList()) {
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
                    details_cc_name.setText("抄送" + beanDetailsQuit.getData().getUserDtos().size() + "人");
                    List<BeanDetailsCurrencyComment> beancomment = new ArrayList<>();
                    List<BeanUniversalCC> beanUniversalCCS = new ArrayList<>();
                    for (BeanDetailsQuit.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                        // Only CC users with a non-empty comment appear in the comment list. Every
                        // CC user appears in the CC list.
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
                    CentralToastUtil.error("获取离职审批详情异常:" + beanDetailsQuit.getMsg());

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
                    apiCenter(getApiService().queryQuitDetail(examineId), HTTP_QUERY_QUIT_DETAIL);
                    // Hides the buttons at once so the same record cannot be acted on twice while
                    // the re-query is in flight.
                    layoutAgreeRefuse.setVisibility(View.GONE);
                } else {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                }
                break;
        }
    }

}
