/*
 * Shows one add-order approval record, fetched with the examineId from the fragment arguments,
 * with agree, refuse and comment actions. initView attaches the three click listeners, binds the
 * customer adapter to customersList and sends the detail query. success parses each JSON reply by
 * request code: a detail reply fills the header, customer, approver, comment and CC lists, while
 * an audit or comment reply shows a confirmation and queries the details again. Agree and refuse
 * read the record id from bean, which only a successful detail reply sets.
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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalAddDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalDetailsComment;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAdd;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsAdd  extends BaseFragment implements View.OnClickListener{

    /**
     * Request codes given to apiCenter and switched on in success to tell the detail reply from
     * audit or comment replies.
     */
    private static final int HTTP_QUERY_ADDITIONAL_ORDER_DETAIL = 0x01;//查询预加单详情
    private static final int HTTP_AUDIT_EXAMINE = 0x02;//审核功能

    @Find(R.id.detials_img)
    CircleImageView detials_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_status)
    TextView details_status;
    @Find(R.id.details_state)
    TextView details_state;
    @Find(R.id.details_belong)
    TextView details_belong;
    @Find(R.id.details_content)
    TextView details_content;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;

    private AdapterApprovalAddDetails adapterApprovalAddDetails;
    /**
     * Stays 0 until initView reads it from the arguments; it keys the detail query and the comment
     * call.
     */
    private int examineId = 0;
    private BeanDetailsAdd.DataBean bean;
    /**
     * Shared by reference with the customer adapter, so success clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private List<BeanDetailsAdd.DataBean.CustomersBean> customersList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_add;
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_QUERY_ADDITIONAL_ORDER_DETAIL://查询预加单详情
                BeanDetailsAdd beanDetailsAdd = new Gson().fromJson(result, BeanDetailsAdd.class);
                // Only code 0 fills the views; any other code shows a toast with the server
                // message and changes nothing.
                if (beanDetailsAdd.getCode() == 0) {
                    bean = beanDetailsAdd.getData();
                    // For examine status 4 or 2 the bean is posted on the bus under "updata", with
                    // category id 7 and the hasUpdate flag.
                    if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("categoryId", 7);
                        bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                        sendDataToBus("updata", new Intent().putExtras(bundle));
                    }

                    BeanDetailsAdd.DataBean.OriginatorDtoBean originatorDto = beanDetailsAdd.getData().getOriginatorDto();
                    GlideImgUtils.GlideImgUtils(getContext(),originatorDto.getImg(),detials_img);
                    // The name and department are joined with no separator, e.g. "X" and "Y" show
                    // "XY"; an empty department shows only the name.
                    details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                    details_status.setText(originatorDto.getExamineStatus());
                    details_state.setText(beanDetailsAdd.getData().getCategoryName());
                    // Unlike the other header fields, content and task name are set as returned,
                    // with no fallback text for empty values.
                    details_content.setText(beanDetailsAdd.getData().getContent());
                    details_belong.setText(beanDetailsAdd.getData().getTaskName());
                    // The agree/refuse and comment controls are shown or hidden by the server's
                    // hasCheck and hasComment flags on every reply.
                    layoutAgreeRefuse.setVisibility(bean.isHasCheck() ?View.VISIBLE:View.GONE);
                    tvComment.setVisibility(bean.isHasComment() ?View.VISIBLE:View.GONE);
                    // Clearing before addAll stops the reload after an audit from duplicating
                    // customer rows.
                    customersList.clear();
                    customersList.addAll(beanDetailsAdd.getData().getCustomers());
                    adapterApprovalAddDetails.notifyDataSetChanged();
                    List<BeanApprovalerDetails> listdetails = new ArrayList<>();
                    // Each approver is mapped to BeanApprovalerDetails, and a new adapter is set
                    // for every reply.
                    for (BeanDetailsAdd.DataBean.UserListBean userListBean : beanDetailsAdd.getData().getUserList()) {
                        BeanApprovalerDetails beanApprovalerDetails = new BeanApprovalerDetails(userListBean.getRealName()
                                , userListBean.getDeptName()
                                , userListBean.getImg()
                                , userListBean.getExamineStatus()
                                , userListBean.getUserId(),userListBean.getExamineStatusId(), userListBean.getExamineTime(), userListBean.getRemarks());
                        listdetails.add(beanApprovalerDetails);
                    }
                    approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), listdetails));
                    // Counts all copied users, whether or not they commented, e.g. two users give
                    // "抄送2人".
                    details_cc_name.setText("抄送" + beanDetailsAdd.getData().getUserDtos().size() + "人");
                    List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                    List<BeanUniversalCC> universalCCList = new ArrayList<>();
                    // Every copied user joins the CC list, but only a non-empty comment becomes a
                    // comment row, so the two lists can differ in length.
                    for (BeanDetailsAdd.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                        if (!TextUtil.isEmpty(userDtosBean.getComment())){
                            BeanDetailsCurrencyComment detailsCurrencyComment = new BeanDetailsCurrencyComment(userDtosBean.getRealName(),userDtosBean.getCommentTime(),userDtosBean.getComment());
                            commentList.add(detailsCurrencyComment);
                        }
                        BeanUniversalCC beanUniversalCC = new BeanUniversalCC(userDtosBean.getRealName(),userDtosBean.getImg(),userDtosBean.getUserId());
                        universalCCList.add(beanUniversalCC);
                    }
                    comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(),commentList));
                    details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(),universalCCList));
                } else {
                    CentralToastUtil.error("获取预加单审批详情异常:" + beanDetailsAdd.getMsg());
                }
                break;
            case HTTP_AUDIT_EXAMINE://审批功能
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // On success the dialog without a cancel button appears, "smartApprovalAndDetails"
                // is posted, and the details reload. The agree/refuse area is hidden until the
                // reload restores it from hasCheck.
                if (beanSuccess.getCode() == 0) {
                    new CurrencyDialog(getContext(),R.style.DialogTheme)
                            .setTitle("操作成功")
                            .setCancelBtnShow(false)
                            .show();
                    sendDataToBus("smartApprovalAndDetails",null);
                    apiCenter(getApiService().queryAdditionalOrderDetail(examineId), HTTP_QUERY_ADDITIONAL_ORDER_DETAIL);
                    layoutAgreeRefuse.setVisibility(View.GONE);
                } else {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errType, Throwable e) {
    }

    @Override
    public void initView() {
        // Listeners are attached even when there are no arguments; the adapter and the query need
        // the bundle.
        super.initView();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            // The adapter exists before the query is sent, so the first detail reply can notify
            // it.
            adapterApprovalAddDetails = new AdapterApprovalAddDetails(getContext(), customersList);
            recycler.setAdapter(adapterApprovalAddDetails);
            apiCenter(getApiService().queryAdditionalOrderDetail(examineId), HTTP_QUERY_ADDITIONAL_ORDER_DETAIL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refuse posts status 2 and agree posts 1, each with the trimmed and optional remark
            // and null as the last argument; the reply arrives as HTTP_AUDIT_EXAMINE.
            case R.id.tvRefuse:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("加单审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((view, etContent) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, etContent.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
                break;
            case R.id.tvAgree:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("加单审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((view, etContent) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, etContent.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
                break;
            // The comment must be non-blank after trimming, or a toast is shown and nothing is
            // sent.
            case R.id.tvComment:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("加单审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((view, etContent) -> {
                            String content = etContent.getText().toString().trim();
                            if (TextUtil.isEmpty(content)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            // Because it reuses HTTP_AUDIT_EXAMINE, a successful comment triggers
                            // the same success dialog and detail reload as an audit.
                            apiCenter(getApiService().comment(examineId, content), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
        }
    }
}
