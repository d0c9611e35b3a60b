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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovaleSpareDetails;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanApprovalerDetails;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrencyComment;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsSpare;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批流程详情->备用金
 */
public class FragmentDetailsSpare extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes passed to apiCenter and handed back as "what" in success(). They must stay
     * distinct within this fragment, because the switch picks the JSON type to parse by this
     * value.
     */
    private static final int HTTP_QUERY_RESERVEFUND_DETAIL = 1;
    private static final int HTTP_AUDIT_EXAMINE = 2;

    //用于判断是谁的审批流程详情
    private int examineId = 0;
    /**
     * Last detail loaded with code 0. The agree and refuse dialogs read its record id, so it stays
     * null until the first successful detail response arrives.
     */
    private BeanDetailsSpare.DataBean bean;

    @Find(R.id.details_SumPrice)
    TextView details_SumPrice;

    @Find(R.id.details_cc_name)
    TextView details_cc_name;

    @Find(R.id.details_cc_recycler)
    RecyclerView details_cc_recycler;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;

    @Find(R.id.comment_recycler)
    RecyclerView comment_recycler;

    @Find(R.id.details_content)
    TextView details_content;

    @Find(R.id.details_name)
    TextView details_name;

    @Find(R.id.detials_img)
    CircleImageView detials_img;

    @Find(R.id.details_state)
    TextView details_state;

    @Find(R.id.details_status)
    TextView details_status;

    @Find(R.id.layoutAgreeRefuse)
    LinearLayout layoutAgreeRefuse;//同意/驳回父布局

    @Find(R.id.layoutPrinting)
    ConnerLayout layoutPrinting;//打印报销单

    @Find(R.id.recycler)
    RecyclerView recycler;//模块适配器

    @Find(R.id.voucherRecycler)
    RecyclerView voucherRecycler;//凭证图片适配器

    @Find(R.id.tvRefuse)
    ConnerLayout tvRefuse;

    @Find(R.id.tvAgree)
    ConnerLayout tvAgree;

    @Find(R.id.tvComment)
    ConnerLayout tvComment;


    private List<BeanDetailsSpare.DataBean.ModelBean> modelList = new ArrayList<>();
    private AdapterApprovaleSpareDetails adapterApprovaleSpareDetails;

    @Override
    protected int getLayout() {
        return R.layout.fragment_details_spare;
    }


    @Override
    public void initView() {
        super.initView();

        Bundle data = getArguments();

        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        layoutPrinting.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        if (data != null) {
            // With no arguments, examineId stays 0 and neither the module adapter nor the detail
            // request is created. adapterApprovaleSpareDetails then remains null.
            examineId = data.getInt("examineId", 0);

            //初始化模块适配器
            adapterApprovaleSpareDetails = new AdapterApprovaleSpareDetails(getContext(), modelList);
            recycler.setAdapter(adapterApprovaleSpareDetails);

            //请求审批流程详情
            apiCenter(getApiService().queryReserveFundDetail(examineId), HTTP_QUERY_RESERVEFUND_DETAIL);
        }
    }


    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_QUERY_RESERVEFUND_DETAIL: {
                BeanDetailsSpare beanDetailsSpare = new Gson().fromJson(result, BeanDetailsSpare.class);

                // Any non-zero code counts as a failure. It only shows a toast and leaves the
                // previous bean and views as they were.
                if (beanDetailsSpare.getCode() != 0) {
                    CentralToastUtil.error("获取差旅审批详情异常：" + beanDetailsSpare.getMsg());
                } else {
                    bean = beanDetailsSpare.getData();

                    //审批状态为2或4时，通过总线发送详情数据
                    if (bean.getExamineStatus() == 4 || bean.getExamineStatus() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putInt("categoryId", 15);
                        bundle.putBoolean("hasUpdate", bean.isHasUpdate());
                        FragmentDetailsSpare.this.sendDataToBus("updata", new Intent().putExtras(bundle));
                    }

                    BeanDetailsSpare.DataBean.OriginatorDtoBean originatorDto = bean.getOriginatorDto();

                    //头像
                    GlideImgUtils.GlideImgUtils(getContext(), originatorDto.getImg(), detials_img);
                    //姓名+部门
                    details_name.setText(originatorDto.getRealName() + (TextUtils.isEmpty(originatorDto.getDeptName()) ? "" : originatorDto.getDeptName()));
                    //审核状态
                    details_status.setText(originatorDto.getExamineStatus());
                    //类型
                    details_state.setText(bean.getCategoryName());
                    //备注
                    details_content.setText(TextUtils.isEmpty(bean.getContent()) ? "无" : bean.getContent());
                    //总金额
                    details_SumPrice.setText(TextUtils.isEmpty(bean.getTotalMoney()) ? "0.0" : bean.getTotalMoney());


                    //同意/驳回父布局的显示/隐藏
                    layoutAgreeRefuse.setVisibility(bean.isHasCheck() ? View.VISIBLE : View.GONE);

                    // The print entry is shown only when the status is exactly 1, and hidden for
                    // every other value.
                    layoutPrinting.setVisibility(bean.getExamineStatus() != 1 ? View.GONE : View.VISIBLE);
                    tvComment.setVisibility(bean.isHasComment() ? View.VISIBLE : View.GONE);
                    //更新模块适配器
                    modelList.clear();
                    modelList.addAll(bean.getModel());
                    adapterApprovaleSpareDetails.notifyDataSetChanged();

                    //审批人
                    List<BeanApprovalerDetails> datas = new ArrayList<>();
                    for (BeanDetailsSpare.DataBean.UserListBean userListBean : bean.getUserList()) {
                        datas.add(new BeanApprovalerDetails(
                                userListBean.getRealName(),
                                userListBean.getDeptName(),
                                userListBean.getImg(),
                                userListBean.getExamineStatus(),
                                userListBean.getUserId(),
                                userListBean.getExamineStatusId(),
                                userListBean.getExamineTime(),
                                userListBean.getRemarks()
                        ));
                    }
                    approval_recycler.setAdapter(new AdapterApprovalDetails(getContext(), datas));

                    //抄送人
                    details_cc_name.setText("抄送" + bean.getUserDtos().size() + "人");

                    //凭证图片
                    List<String> imgs = new ArrayList<>();
                    for (BeanDetailsSpare.DataBean.ImgsBean imgsBean : bean.getImgs()) {
                        imgs.add(imgsBean.getFilePath());
                    }
                    // Hidden when there are no images, but an adapter is still set with the empty
                    // list.
                    voucherRecycler.setVisibility(bean.getImgs().size() == 0 ? View.GONE : View.VISIBLE);
                    AdapterImgList adapterImgList = new AdapterImgList(getContext(), imgs, 3);
                    voucherRecycler.setAdapter(adapterImgList);
                    // The click handler captures this response's local imgs list, so position i
                    // maps to a path from the same load.
                    adapterImgList.setOnImgClick((view, i) -> {
                        getContext().startActivity(new Intent(getContext(), ActivityLookImg.class).putExtra("imgUrl", imgs.get(i)));
                    });

                    //评论和抄送人初始化
                    List<BeanDetailsCurrencyComment> commentList = new ArrayList<>();
                    List<BeanUniversalCC> universalCCList = new ArrayList<>();
                    // A single pass fills both lists. Every cc user goes into the cc list, but
                    // only users with a non-empty comment go into the comment list, so the comment
                    // list can be shorter.
                    for (BeanDetailsSpare.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                        //判断是否有评论，有则加入
                        if (!TextUtil.isEmpty(userDtosBean.getComment()))
                            commentList.add(new BeanDetailsCurrencyComment(
                                    userDtosBean.getRealName(),
                                    userDtosBean.getCommentTime(),
                                    userDtosBean.getComment()
                            ));

                        universalCCList.add(new BeanUniversalCC(
                                userDtosBean.getRealName(),
                                userDtosBean.getImg(),
                                userDtosBean.getUserId()
                        ));
                    }

                    //最后更新评论和抄送适配器
                    comment_recycler.setAdapter(new AdapterApprovalDetailsComment(getContext(), commentList));
                    details_cc_recycler.setAdapter(new AdapterUniversalCC(getContext(), universalCCList));
                }
                break;
            }

            // Agree, refuse and comment all report here, so they share the same success dialog,
            // bus notice and reload.
            case HTTP_AUDIT_EXAMINE: {
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);

                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("操作失败：" + beanSuccess.getMsg());

                } else {
                    new CurrencyDialog(getContext(), R.style.DialogTheme)
                            .setTitle("操作成功")
                            .setCancelBtnShow(false)
                            .show();

                    // Tells other screens on "smartApprovalAndDetails" that the approval changed.
                    // The detail is then requested again so the buttons follow the new state.
                    sendDataToBus("smartApprovalAndDetails", null);

                    //重新获取审批流程详情
                    apiCenter(getApiService().queryReserveFundDetail(examineId), HTTP_QUERY_RESERVEFUND_DETAIL);
                    // Hidden at once so the action cannot be sent twice while the reload is
                    // pending. When the reload returns, visibility is set again from hasCheck.
                    layoutAgreeRefuse.setVisibility(View.GONE);
                }
                break;
            }
        }
    }


    @Override
    public void failure(int what, int status, Throwable e) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutPrinting:
                Intent intent = new Intent();//创建意图
                intent.setAction(Intent.ACTION_VIEW);//设置意图动作
                // The print page is keyed by examineId, not by the record id used for audits.
                Uri uri = Uri.parse("https://approval.example/v1/index.html#/reimbursementDetail?id=" + examineId);//指定网址
                intent.setData(uri);//设置意图数据
                startActivity(intent);//启动意图

                break;

            case R.id.tvAgree: //同意
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("备用金审批备注")
                        .setHint("请输入通过该审批的备注：（非必填项）")
                        .setOnConfirmClick((view1, contentText) ->
                                apiCenter(getApiService().auditExamine(bean.getRecordId(), 1, contentText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();

                break;

            case R.id.tvComment: //发送评论
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("备用金审批评论")
                        .setHint("请输入对该审批的评论内容~")
                        .setOnConfirmClick((view1, contentText) -> {
                            String comment = contentText.getText().toString().trim();

                            // A comment that is empty after trimming is rejected locally, and no
                            // request is sent.
                            if (TextUtil.isEmpty(comment)) {
                                CentralToastUtil.error("评论内容不能为空");
                                return;
                            }

                            // Comments are posted by examineId, while agree and refuse use the
                            // bean's record id.
                            apiCenter(getApiService().comment(examineId, comment), HTTP_AUDIT_EXAMINE);
                        })
                        .show();

                break;

            case R.id.tvRefuse: //驳回
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle("备用金审批备注")
                        .setHint("请输入驳回该审批的备注：（非必填项）")
                        .setOnConfirmClick((view1, contentText) ->
                                apiCenter(getApiService().auditExamine(bean.getRecordId(), 2, contentText.getText().toString().trim(), null), HTTP_AUDIT_EXAMINE))
                        .show();

                break;
        }
    }
}
