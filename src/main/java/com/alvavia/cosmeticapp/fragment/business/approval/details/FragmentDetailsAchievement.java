/*
 * Shows one approval record's details, fetched with the examineId from the fragment arguments, and
 * lets the user agree, refuse or comment on it. initView attaches the click listeners, binds the
 * item adapter to modelList and starts the detail query. success parses each JSON reply by request
 * code, fills the header views and the lists from the returned bean, and re-runs the detail query
 * after a successful audit or comment. onClick opens an input dialog whose confirm action posts to
 * the server. The agree and refuse actions read bean, which only a successful detail reply sets.
 */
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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovaleAchievementDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAchievement;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentDetailsAchievement extends BaseFragment implements View.OnClickListener{
    /**
     * Request codes passed to apiCenter; success switches on them to tell a detail reply from an
     * audit or comment reply.
     */
    private static final int HTTP_QUERY_ADMINISTRATIVE_DETAIL = 0x01;//查询行政审核详情
    private static final int HTTP_AUDIT_EXAMINE = 0x02;//审核功能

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
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;
    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;
    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.details_cc_name)
    TextView details_cc_name;
    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;
    @Find(R.id.layoutPrinting)
    ConnerLayout layoutPrinting;
    @Find(R.id.voucherRecycler)
    RecyclerView voucherRecycler;
    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;
    @Find(R.id.tvComment)
    ConnerLayout tvComment;

    /**
     * Stays 0 until initView reads it from the arguments; it keys the detail query, the comment
     * call and the printing page.
     */
    private int examineId = 0;
    /**
     * Last successful detail payload; the agree and refuse dialogs take its record id from here.
     */
    private BeanDetailsAchievement.DataBean bean;
    private AdapterApprovaleAchievementDetails adapterApprovaleAchievementDetails;
    /**
     * The fragment owns this list and the item adapter holds the same reference, so success
     * refills it in place and notifies rather than building a new adapter.
     */
    private List<BeanDetailsAchievement.DataBean.ModelBean> modelList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_achievement;
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_QUERY_ADMINISTRATIVE_DETAIL://查询行政审核详情
                BeanDetailsAchievement beanDetailsCurrency = new Gson().fromJson(result, BeanDetailsAchievement.class);
                // A code of 0 means the query succeeded; any other code only shows a toast with
                // the server message and leaves the views as they were.
                if (beanDetailsCurrency.getCode() == 0) {
                    bean = beanDetailsCurrency.getData();
                    // For these two status values the whole bean, category id 17 and the hasUpdate
                    // flag go onto the bus under "updata", so a subscriber to that key gets the
                    // full record.
                    if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("categoryId", 17);
                        bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                        sendDataToBus("updata", new Intent().putExtras(bundle));
                    }

                    BeanDetailsAchievement.DataBean.OriginatorDtoBean originatorDto = bean.getOriginatorDto();
                    GlideImgUtils.GlideImgUtils(getContext(),originatorDto.getImg(),detials_img);
                    // The department name is appended straight after the real name with no
                    // separator, e.g. "X" and "Y" give "XY", while an empty department gives just
                    // "X".
                    details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                    details_status.setText(originatorDto.getExamineStatus());
                    details_state.setText(bean.getCategoryName());
                    // Empty content shows "无" and an empty total shows "0.0", so neither field is
                    // left blank.
                    details_content.setText(TextUtils.isEmpty(bean.getContent()) ? "无" : bean.getContent());
                    details_SumPrice.setText(TextUtils.isEmpty(bean.getTotalMoney()) ? "0.0" : bean.getTotalMoney());
                    // The three action areas follow server flags: agree/refuse on hasCheck,
                    // printing only when the examine status is 1, and comment on hasComment.
                    layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);
                    layoutPrinting.setVisibility(bean.getExamineStatus() == 1 ? View.VISIBLE : View.GONE);
                    tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);
                    // Clearing first keeps a reload, such as the one after an audit, from
                    // appending the same rows twice.
                    modelList.clear();
                    modelList.addAll(bean.getModel());
                    adapterApprovaleAchievementDetails.notifyDataSetChanged();
                    List<BeanApprovalerDetails> listdetails = new ArrayList<>();
                    // Approvers are copied into BeanApprovalerDetails, and a fresh adapter is set
                    // on every reply instead of being updated.
                    for (BeanDetailsAchievement.DataBean.UserListBean userListBean : bean.getUserList()) {
                        BeanApprovalerDetails beanApprovalerDetails = new BeanApprovalerDetails(userListBean.getRealName()
                                , userListBean.getDeptName()
                                , userListBean.getImg()
                                , userListBean.getExamineStatus()
                                , userListBean.getUserId(),userListBean.getExamineStatusId(), userListBean.getExamineTime(), userListBean.getRemarks());
                        listdetails.add(beanApprovalerDetails);
                    }
                    approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), listdetails));
                    // The count covers every copied user, including those without a comment, e.g.
                    // three users give "抄送3人".
                    details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");
                    List<String> imgUrlList = new ArrayList<>();
                    for (BeanDetailsAchievement.DataBean.ImgsBean imgsBean : bean.getImgs()) {
                        imgUrlList.add(imgsBean.getFilePath());
                    }
                    // The voucher list is hidden when there are no images, but its adapter is
                    // still set, over an empty URL list.
                    voucherRecycler.setVisibility(bean.getImgs().size() == 0 ? View.GONE : View.VISIBLE);
                    AdapterImgList adapter = new AdapterImgList(getContext(), imgUrlList, 3);
                    voucherRecycler.setAdapter(adapter);
                    // The click handler looks up imgUrlList, the same list the adapter was built
                    // from, so the position maps to the tapped image's URL.
                    adapter.setOnImgClick((view, position) ->
                            getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", imgUrlList.get(position)))
                    );
                    List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                    List<BeanUniversalCC> universalCCList = new ArrayList<>();
                    // Every copied user goes into the CC list, but only those with a non-empty
                    // comment become comment rows; three users with one comment give three CC
                    // entries and one comment row.
                    for (BeanDetailsAchievement.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                        if (!TextUtil.isEmpty(userDtosBean.getComment())){
                            BeanDetailsCurrencyComment detailsCurrencyComment = new BeanDetailsCurrencyComment(userDtosBean.getRealName(),userDtosBean.getCommentTime(),userDtosBean.getComment());
                            commentList.add(detailsCurrencyComment);
                        }
                        BeanUniversalCC beanUniversalCC = new BeanUniversalCC(userDtosBean.getRealName(),userDtosBean.getImg(),userDtosBean.getUserId());
                        universalCCList.add(beanUniversalCC);
                    }
                    comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(),commentList));
                    details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(), universalCCList));
                } else {
                    CentralToastUtil.error("获取行政审批详情异常：" + beanDetailsCurrency.getMsg());
                }
                break;
            case HTTP_AUDIT_EXAMINE://审批功能
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // On success a dialog with no cancel button is shown, the
                // "smartApprovalAndDetails" event is posted and the details are fetched again. The
                // agree/refuse area is hidden at once, and the reload sets it again from hasCheck.
                if (beanSuccess.getCode() == 0) {
                    new CurrencyDialog(getContext(),R.style.DialogTheme)
                            .setTitle("操作成功")
                            .setCancelBtnShow(false)
                            .show();
                    sendDataToBus("smartApprovalAndDetails",null);
                    apiCenter(getApiService().queryAdministrativeDetail(examineId), HTTP_QUERY_ADMINISTRATIVE_DETAIL);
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
        super.initView();
        // Click listeners are attached even without arguments, but the adapter and the query need
        // the bundle.
        Bundle bundle = getArguments();
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        layoutPrinting.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        if (bundle != null) {
            examineId = bundle.getInt("examineId");
            // The adapter is created before the query goes out, so success always has an adapter
            // to notify.
            adapterApprovaleAchievementDetails = new AdapterApprovaleAchievementDetails(getContext(), modelList);
            recycler.setAdapter(adapterApprovaleAchievementDetails);
            apiCenter(getApiService().queryAdministrativeDetail(examineId), HTTP_QUERY_ADMINISTRATIVE_DETAIL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the printing page through ACTION_VIEW, with examineId appended as the id
            // parameter.
            case R.id.layoutPrinting:
                Intent action = new Intent();
                action.setAction(Intent.ACTION_VIEW);
                action.setData(Uri.parse("https://office-portal.example/v1/index.html#/reimbursementDetail?id=" + examineId));
                startActivity(action);
                break;
            // Refuse sends status 2 and agree sends 1, each with the trimmed remark, which may be
            // empty, and null as the last argument; both replies come back under
            // HTTP_AUDIT_EXAMINE.
            case R.id.tvRefuse:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("行政费用审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((view, etContent) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, etContent.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
                break;
            case R.id.tvAgree:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("行政费用审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((view, etContent) -> apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, etContent.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();
                break;
            // A blank or whitespace-only comment is rejected with a toast, and the dialog's
            // confirm returns without calling the server.
            case R.id.tvComment:
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("行政费用审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((view, etContent) -> {
                            String content = etContent.getText().toString().trim();
                            if (TextUtil.isEmpty(content)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }
                            // The comment reply reuses HTTP_AUDIT_EXAMINE, so a successful comment
                            // also shows the success dialog and reloads the details.
                            apiCenter(getApiService().comment(examineId, content), HTTP_AUDIT_EXAMINE);
                        })
                        .show();
                break;
        }
    }
}
