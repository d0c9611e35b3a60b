/*
 * Shows one customer's profile. initView reads customerId and userId from the launching intent,
 * wires the click handlers and starts two requests: the customer detail query and a paged
 * return-visit query. Each reply comes back to success under the request code it was sent with.
 * The detail reply fills the header, archive numbers, totals and the bedding, remark and
 * history-project lists, and is stored in bean, which the click handlers, the phone-permission
 * callback and the popup menu later read. Saving a bedding note, or receiving a data-bus action
 * named after this class, re-runs the detail query so the screen refreshes. The two tabs and four
 * collapsible sections are toggled only on the client.
 */
package com.alvavia.cosmeticapp.activity.info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityGetAllConversation;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.history.ActivityChatHistorySwitch;
import com.alvavia.cosmeticapp.activity.user.ActivityUShareFriends;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoBedding;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoProject;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoRemarks;
import com.alvavia.cosmeticapp.adapter.business.AdapterUserReturnVisit;
import com.alvavia.cosmeticapp.bean.BeanCustomerInfo;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.dialog.IntegralDetailsDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityUserInfo extends BaseActivity implements View.OnClickListener, DataBusReceiver {
    /**
     * Request codes, each passed to apiCenter with one request and matched again in the switch in
     * success, so they must stay distinct.
     */
    private static final int HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID = 1;
    private static final int HTTP_SAVE_BEDDING_CONTENT = 2;
    private static final int HTTP_FIND_PAGE = 3;

    /**
     * 基本信息布局
     **/
    @Find(R.id.details_tvName)
    TextView details_tvName;
    @Find(R.id.details_tvLeave)
    TextView details_tvLeave;
    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_tvRemarks)
    TextView details_tvRemarks;
    @Find(R.id.details_tvPhone)
    TextView details_tvPhone;
    @Find(R.id.details_tvSex)
    TextView details_tvSex;
    @Find(R.id.details_tvAge)
    TextView details_tvAge;
    @Find(R.id.details_tvIdCard)
    TextView details_tvIdCard;
    @Find(R.id.details_tvGatIdCard)
    TextView details_tvGatIdCard;
    @Find(R.id.details_belong)
    TextView details_belong;
    @Find(R.id.details_reason)
    TextView details_reason;
    @Find(R.id.details_shopReason)
    TextView details_shopReason;
    @Find(R.id.layoutConverHistory)
    LinearLayout layoutConverHistory;
    @Find(R.id.layout_sum)
    ConstraintLayout layout_sum;
    @Find(R.id.tv_sum_consumption)
    TextView tv_sum_consumption;
    @Find(R.id.tv_sum_discount)
    TextView tv_sum_discount;
    @Find(R.id.layoutArchives)
    ConstraintLayout layoutArchives;
    @Find(R.id.details_medicalRecordNum)
    TextView details_medicalRecordNum;
    @Find(R.id.details_healthyRecordNum)
    TextView details_healthyRecordNum;
    @Find(R.id.details_faceRecordNum)
    TextView details_faceRecordNum;
    @Find(R.id.details_skinRecordNum)
    TextView details_skinRecordNum;
    @Find(R.id.tvCustomerServiceOwnerUser)
    TextView tvCustomerServiceOwnerUser;
    @Find(R.id.tvMarkTags)
    TextView tvMarkTags;
    @Find(R.id.layoutIntegral)
    LinearLayout layoutIntegral;
    @Find(R.id.details_layoutSend)
    LinearLayout details_layoutSend;
    @Find(R.id.details_layoutSendMsg)
    ConnerLayout details_layoutSendMsg;
    @Find(R.id.details_layoutSendBedding)
    ConnerLayout details_layoutSendBedding;
    @Find(R.id.layoutMarkTags)
    LinearLayout layoutMarkTags;
    /**
     * 活动记录布局
     **/
    @Find(R.id.ivRight)
    ImageView ivRight;
    /**
     * Hidden in initView when the stored account type is 2; other types leave it visible.
     */
    @Find(R.id.layoutLeave)
    ConnerLayout layoutLeave;
    @Find(R.id.layout_residual_integral)
    LinearLayout layout_residual_integral;
    @Find(R.id.tv_residual_integral)
    TextView tv_residual_integral;
    @Find(R.id.tvConsumption)
    TextView tvConsumption;
    @Find(R.id.tvDiscount)
    TextView tvDiscount;
    @Find(R.id.layout_remaining_times)
    LinearLayout layout_remaining_times;
    @Find(R.id.tv_remaining_times)
    TextView tv_remaining_times;
    @Find(R.id.layout_residual_items)
    LinearLayout layout_residual_items;
    @Find(R.id.tv_residual_items)
    TextView tv_residual_items;
    @Find(R.id.layoutTrackRecords)
    LinearLayout layoutTrackRecords;
    @Find(R.id.tv_report)
    TextView tv_report;
    @Find(R.id.basicUserInfo)
    TextView basicUserInfo;
    @Find(R.id.basicUserInfoView)
    View basicUserInfoView;
    @Find(R.id.trackRecords)
    TextView trackRecords;
    @Find(R.id.trackRecordsView)
    View trackRecordsView;
    @Find(R.id.layoutBasicUserInfo)
    LinearLayout layoutBasicUserInfo;
    /**
     * 聊天历史
     */
    @Find(R.id.layoutHistory)
    LinearLayout layoutHistory;
    /**
     * 历史项目
     */
    @Find(R.id.layoutProjectLabel)
    LinearLayout layoutProjectLabel;
    @Find(R.id.imgProject)
    ImageView imgProject;
    @Find(R.id.layoutProject)
    RelativeLayout layoutProject;
    @Find(R.id.projectRecycler)
    RecyclerView projectRecycler;
    /**
     * 美容师备注
     */
    @Find(R.id.layoutRemarksLabel)
    LinearLayout layoutRemarksLabel;
    @Find(R.id.imgRemarks)
    ImageView imgRemarks;
    @Find(R.id.layoutRemarks)
    RelativeLayout layoutRemarks;
    @Find(R.id.remarksRecycler)
    RecyclerView remarksRecycler;
    /**
     * 铺垫记录
     */
    @Find(R.id.layoutBeddingLabel)
    LinearLayout layoutBeddingLabel;
    @Find(R.id.imgBedding)
    ImageView imgBedding;
    @Find(R.id.layoutBedding)
    RelativeLayout layoutBedding;
    @Find(R.id.beddingRecycler)
    RecyclerView beddingRecycler;
    /**
     * 回访记录
     */
    @Find(R.id.layoutReturnVisitLabel)
    LinearLayout layoutReturnVisitLabel;
    @Find(R.id.imgReturnVisit)
    ImageView imgReturnVisit;
    @Find(R.id.layoutReturnVisit)
    RelativeLayout layoutReturnVisit;
    @Find(R.id.returnVisitRecycler)
    RecyclerView returnVisitRecycler;


    /**
     * Overwritten in initView from the "customerId" intent extra and reused by every detail query,
     * including refreshes after a bedding save or a data-bus event.
     */
    private String customerId = "";
    /**
     * Stays null until the first detail reply with non-null data arrives; onClick ignores the ids
     * whose handlers read it until then.
     */
    private BeanCustomerInfo.DataBean bean;
    /**
     * The viewed customer's user id from the intent. It decides whether the viewer is looking at
     * their own profile, keys the return-visit query and the bedding save, and is passed to the
     * conversation-record screen.
     */
    private String userId = "";
    /**
     * All four section flags start false, so every section starts collapsed with the down arrow
     * set in initView; each tap on a label flips its flag.
     */
    private boolean isShowLayoutProject = false;//是否显示项目
    private boolean isShowLayoutRemark = false;//是否显示美容师备注
    private boolean isShowLayoutBedding = false;//是否显示铺垫
    private boolean isShowLayoutReturnVisit = false;//是否显示回访记录
    private AdapterInfoProject adapterInfoProject;
    /**
     * The activity owns this list and hands it to the project adapter once in initView. success
     * refills it in place, so the adapter always shows this same instance; assigning a new list
     * here would leave the adapter on the old one.
     */
    private final List<BeanHistoryProject.ProjectItemsBean> projectList = new ArrayList<>();
    /**
     * isAdviser comes from the appNewCustumerBtn preference and turns off tap-to-call on the phone
     * number. isStaff comes from the isStaff preference and controls whether the tag row is shown.
     */
    private boolean isAdviser,isStaff;
    @Override
    public void success(int requestCode, String result) {
        // Each reply string is parsed with Gson into the bean type that matches its request code.
        Gson gson = new Gson();
        switch (requestCode) {
            case HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID:
                BeanCustomerInfo beanCustomerInfo = gson.fromJson(result, BeanCustomerInfo.class);
                // A non-zero code shows the server message and returns, so bean and every view
                // keep their previous content.
                if (beanCustomerInfo.getCode() != 0) {
                    CentralToastUtil.error("获取客户详情异常:" + beanCustomerInfo.getMsg());
                    return;
                }
                //设置顶部基本信息
                if (beanCustomerInfo.getData() != null) {
                    bean = beanCustomerInfo.getData();
                    GlideImgUtils.GlideImgUtils(this, bean.getImg(), details_img);
                    details_tvName.setText(bean.getCustomerName());
                    // A level of 3 displays as "LV3", and a num of 1024 displays as "ID:1024".
                    details_tvLeave.setText(String.format("LV%s", bean.getLevel()));
                    details_tvRemarks.setText(String.format("ID:%s", bean.getNum()));
                    details_tvPhone.setText(bean.getMobile());
                    details_tvSex.setText(bean.getGender());
                    details_tvIdCard.setText(bean.getIdCard());
                    details_tvGatIdCard.setText(bean.getGatIdCard());
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing age shows
                    // "无" rather than a blank.
                    details_tvAge.setText(TextUtils.isEmpty(bean.getAge())?"无":bean.getAge());
                    details_belong.setText(bean.getShopName());

                    details_reason.setText(TextUtils.isEmpty(bean.getThreeRelation()) ? "无" : bean.getThreeRelation());
                    details_shopReason.setText(bean.getRelation());
                    //设置会话记录入口
                    layoutConverHistory.setVisibility(bean.isQueryAllStaffMessage() ? View.VISIBLE : View.GONE);
                    //设置积分与档案信息
                    layoutIntegral.setVisibility(bean.getShopperAmount()==null?View.GONE:View.VISIBLE);
                    // Account type 2 hides the totals block and the archive numbers. When no type
                    // is stored, the default 0 keeps them visible.
                    layout_sum.setVisibility(sp.getInt("type",0)==2?View.GONE:View.VISIBLE);
                    layoutArchives.setVisibility(sp.getInt("type",0)==2?View.GONE:View.VISIBLE);
                    details_medicalRecordNum.setText(TextUtils.isEmpty(bean.getMedicalRecordNo()) ? "无" : bean.getMedicalRecordNo());
                    details_healthyRecordNum.setText(TextUtils.isEmpty(bean.getDjkMedicalRecordNo()) ? "无" : bean.getDjkMedicalRecordNo());
                    details_faceRecordNum.setText(TextUtils.isEmpty(bean.getMdMedicalRecordNo()) ? "无" : bean.getMdMedicalRecordNo());
                    details_skinRecordNum.setText(TextUtils.isEmpty(bean.getPfkMedicalRecordNo()) ? "无" : bean.getPfkMedicalRecordNo());
                    //设置客服归属账号
                    tvCustomerServiceOwnerUser.setText(TextUtils.isEmpty(bean.getCustomerServiceOwnerUser())?"无":bean.getCustomerServiceOwnerUser());
                    //设置用户标签
                    tvMarkTags.setText(TextUtils.isEmpty(bean.getMarkTags())?"无":bean.getMarkTags());
                    //是员工才显示
                    layoutMarkTags.setVisibility(isStaff?View.VISIBLE:View.GONE);
                    //设置铺垫记录
                    AdapterInfoBedding adapterInfoBedding = new AdapterInfoBedding(this, bean.getBeddings(), null);
                    adapterInfoBedding.setType(1);
                    beddingRecycler.setAdapter(adapterInfoBedding);
                    //设置美容师备注
                    AdapterInfoRemarks adapterInfoRemarks = new AdapterInfoRemarks(this, bean.getDesignerRemarks(), null);
                    adapterInfoRemarks.setType(1);
                    remarksRecycler.setAdapter(adapterInfoRemarks);
                    //设置历史项目
                    projectList.clear();
                    projectList.addAll(bean.getHistoryProject().getProjectItems());
                    adapterInfoProject.notifyDataSetChanged();
                    //设置消费金额和抵扣状态
                    tv_sum_consumption.setText(String.valueOf(bean.getHistoryProject().getTotalAmount()));
                    tv_sum_discount.setText(String.valueOf(bean.getHistoryProject().getTotalDiscount()));

                    tvConsumption.setText(String.valueOf(bean.getHistoryProject().getTotalAmount()));
                    tvDiscount.setText(String.valueOf(bean.getHistoryProject().getTotalDiscount()));
                    // A missing shopper amount shows "0"; otherwise its total amount string is
                    // shown unchanged.
                    tv_residual_integral.setText(bean.getHistoryProject().getShopperAmount()==null?"0":bean.getHistoryProject().getShopperAmount().getTotalAmount());
                    tv_remaining_times.setText(String.valueOf(bean.getHistoryProject().getSurplusRepairCount()));
                    tv_residual_items.setText(String.valueOf(bean.getHistoryProject().getSurplusProjectCount()));
                    // Compares the avatar cached in the local user table for this user id with the
                    // server's image, and writes only when they differ, so the locally stored
                    // avatar stays current without a write on every refresh.
                    if (!TextUtils.equals(DBUserUtils.find(this, String.valueOf(bean.getUserId())).getImgUrl(), bean.getImg())) {//如果头像不一样则刷新缓存头像
                        DBUserUtils.updateImg(this, String.valueOf(bean.getUserId()), bean.getImg());
                    }
                }
                break;
            case HTTP_SAVE_BEDDING_CONTENT:
                // After a successful bedding save, the detail is queried again so the new note
                // appears in the bedding list.
                BeanSuccess beanSuccess = gson.fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("录入铺垫异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("已成功录入铺垫");
                apiCenter(getApiService().queryCustomerDetailByCustomerId(customerId), HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID);
                break;
            case HTTP_FIND_PAGE:
                BeanWaitClients beanWaitClients = gson.fromJson(result, BeanWaitClients.class);
                if (beanWaitClients.getCode() != 0) {
                    CentralToastUtil.error("获取回访数据异常:" + beanWaitClients.getCode());
                    // On an error reply the return-visit label is hidden, so the section cannot be
                    // expanded with nothing loaded.
                    layoutReturnVisitLabel.setVisibility(View.GONE);
                    return;
                }
                //用户回访记录
                AdapterUserReturnVisit adapterUserReturnVisit = new AdapterUserReturnVisit(this, beanWaitClients.getData().getList());
                returnVisitRecycler.setAdapter(adapterUserReturnVisit);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorType, Throwable e) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // The project adapter must be attached before the requests go out, because the detail
        // reply calls notifyDataSetChanged on adapterInfoProject.
        super.initView();
        setBarTitle("个人信息");
        isStaff=sp.getBoolean("isStaff",false);
        details_layoutSendMsg.setOnClickListener(this);
        details_layoutSendBedding.setOnClickListener(this);
        details_tvPhone.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
        layoutConverHistory.setOnClickListener(this);
        basicUserInfo.setOnClickListener(this);
        trackRecords.setOnClickListener(this);
        layoutLeave.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        layout_residual_integral.setOnClickListener(this);
        layout_remaining_times.setOnClickListener(this);
        layout_residual_items.setOnClickListener(this);
        layoutProjectLabel.setOnClickListener(this);
        // Each section's arrow starts pointing down to match its collapsed flag; onClick switches
        // it to the up icon when the section opens.
        imgProject.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutRemarksLabel.setOnClickListener(this);
        imgRemarks.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutBeddingLabel.setOnClickListener(this);
        imgBedding.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutReturnVisitLabel.setOnClickListener(this);
        imgReturnVisit.setBackgroundResource(R.mipmap.ic_evaluate_down);
        adapterInfoProject = new AdapterInfoProject(this, projectList);
        projectRecycler.setAdapter(adapterInfoProject);

        // The intent extras are read before both queries are sent, since the queries are built
        // from them.
        customerId = getIntent().getStringExtra("customerId");
        userId = getIntent().getStringExtra("userId");
        layoutLeave.setVisibility(new SharedPreferenceUtil(this).getInt("type",0)==2?View.GONE :View.VISIBLE);
        // isClient is true when the profile's userId equals the logged-in userId stored in
        // preferences. In that case the chat-history entry and the send row are hidden.
        boolean isClient = TextUtils.equals(userId, new SharedPreferenceUtil(this).getString("userId", ""));
        boolean saveBeddingBtn = new SharedPreferenceUtil(this).getBoolean("saveBeddingBtn", false);
        layoutHistory.setVisibility(!isClient ? View.VISIBLE : View.GONE);
        details_layoutSend.setVisibility(!isClient ? View.VISIBLE : View.GONE);
        details_layoutSendBedding.setVisibility(saveBeddingBtn ? View.VISIBLE : View.GONE);
        isAdviser = new SharedPreferenceUtil(this).getBoolean("appNewCustumerBtn", false);
        apiCenter(getApiService().queryCustomerDetailByCustomerId(customerId), HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID);
        // Requests page 1 with a page size of 999, so the return-visit list arrives in one page.
        // The other arguments are fixed values.
        apiCenter(getApiService().findPage(1, 999, userId + "", 2, 1, "", "", "", ""), HTTP_FIND_PAGE);
        // This check defaults to 2, so it runs when no type is stored. It adds the right-bar menu
        // icon and hides the remark, bedding and return-visit sections.
        if (sp.getInt("type",2)==2){
            setBarRightIcon(view -> showPoping());
            layoutRemarksLabel.setVisibility(View.GONE);
            layoutBeddingLabel.setVisibility(View.GONE);
            layoutReturnVisitLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAgree) {
        super.onPermissionsResult(permission, isAgree);
        // Dials only for a CALL_PHONE result, and only once the detail has loaded, because the
        // number comes from bean.
        if (Manifest.permission.CALL_PHONE.equals(permission) && bean != null) {
            OtherUtils.callPhone(ActivityUserInfo.this, bean.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on these ids are dropped while bean is null, since their handlers read it. The
        // other ids work before the detail arrives.
        if (bean == null && (v.getId() == R.id.details_layoutSendMsg || v.getId() == R.id.layoutHistory
                || v.getId() == R.id.layout_residual_integral || v.getId() == R.id.layout_remaining_times
                || v.getId() == R.id.layout_residual_items)) {
            return;
        }
        switch (v.getId()) {
            case R.id.details_layoutSendMsg://聊天
                // The chat screen gets the id and name from an EaseUser built from bean, plus the
                // type from the locally cached user record for the same id.
                BeanDBUser user = DBUserUtils.find(ActivityUserInfo.this, String.valueOf(bean.getUserId()));
                EaseUser easeUser = new EaseUser(bean.getCustomerName(), String.valueOf(bean.getUserId()));
                easeUser.setAvatar(bean.getImg());
                easeUser.setNickname(bean.getCustomerName());
                startActivity(new Intent(ActivityUserInfo.this, ActivityImChat.class)
                        .putExtra("userId", easeUser.getUserId())
                        .putExtra("userName", easeUser.getUsername())
                        .putExtra("type", user.getType()));
                break;
            case R.id.details_layoutSendBedding://写铺垫
                showBeddingDialog();
                break;
            case R.id.details_tvPhone://打电话
                // Advisers get no dialing. Others trigger a permission request, and the call
                // itself is placed in onPermissionsResult.
                if (isAdviser) {
                    return;
                }
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
            case R.id.layoutHistory://聊天历史
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(bean.getUserId()));
                startActivity(new Intent(ActivityUserInfo.this, ActivityChatHistorySwitch.class).putExtras(bundle));
                break;
            case R.id.layoutConverHistory://会话记录
                // Uses the intent's userId rather than bean's, which is why this id is not in the
                // null guard above.
                Bundle bundle1 = new Bundle();
                bundle1.putString("userId", userId);
                bundle1.putInt("type", 1);
                startActivity(new Intent(ActivityUserInfo.this, ActivityGetAllConversation.class).putExtras(bundle1));
                break;
            case R.id.basicUserInfo://基本信息
                // Each tab case sets both tabs' colour, underline and content, so switching in
                // either order always leaves exactly one tab highlighted and one layout visible.
                basicUserInfo.setTextColor(getResources().getColor(R.color.app_color));
                trackRecords.setTextColor(getResources().getColor(R.color.color_666));
                basicUserInfoView.setVisibility(View.VISIBLE);
                trackRecordsView.setVisibility(View.INVISIBLE);
                layoutBasicUserInfo.setVisibility(View.VISIBLE);
                layoutTrackRecords.setVisibility(View.GONE);
                break;
            case R.id.trackRecords://活动记录
                trackRecords.setTextColor(getResources().getColor(R.color.app_color));
                basicUserInfo.setTextColor(getResources().getColor(R.color.color_666));
                trackRecordsView.setVisibility(View.VISIBLE);
                basicUserInfoView.setVisibility(View.INVISIBLE);
                layoutTrackRecords.setVisibility(View.VISIBLE);
                layoutBasicUserInfo.setVisibility(View.GONE);
                break;
            case R.id.tv_report://我要举报
                // Rejects empty input with an error toast; non-empty input shows the success
                // toast.
                new CurrencyEditDialog(this, R.style.DialogTheme)
                        .setTitle("举报")
                        .setHint("请输入举报内容")
                        .setOnConfirmClick((dialogView, editText) -> {
                            if (TextUtils.isEmpty(editText.getText())) {
                                CentralToastUtil.error("举报内容不能为空");
                                return;
                            }
                            //TODO 保存举报信息
                            CentralToastUtil.info("举报成功");
                        })
                        .show();
                break;
            case R.id.layout_residual_integral:
                //剩余积分/金额
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(1)
                        .show();
                break;

            case R.id.layout_remaining_times:
                //剩余次数
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(2)
                        .show();
                break;
            case R.id.layout_residual_items:
                //剩余项目
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(3)
                        .show();
                break;
            case R.id.layoutProjectLabel://历史项目
                // Each section toggle flips its flag, then picks the arrow icon and the content
                // visibility from the new value. For example, a first tap gives true, the up arrow
                // and VISIBLE.
                isShowLayoutProject = !isShowLayoutProject;
                imgProject.setBackgroundResource(isShowLayoutProject ? R.mipmap.ic_evaluate_top : R.mipmap.ic_evaluate_down);
                layoutProject.setVisibility(isShowLayoutProject ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutRemarksLabel://美容师备注
                isShowLayoutRemark = !isShowLayoutRemark;
                imgRemarks.setBackgroundResource(isShowLayoutRemark ? R.mipmap.ic_evaluate_top : R.mipmap.ic_evaluate_down);
                layoutRemarks.setVisibility(isShowLayoutRemark ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutBeddingLabel://铺垫记录
                isShowLayoutBedding = !isShowLayoutBedding;
                imgBedding.setBackgroundResource(isShowLayoutBedding ? R.mipmap.ic_evaluate_top : R.mipmap.ic_evaluate_down);
                layoutBedding.setVisibility(isShowLayoutBedding ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutReturnVisitLabel://回访记录
                isShowLayoutReturnVisit = !isShowLayoutReturnVisit;
                imgReturnVisit.setBackgroundResource(isShowLayoutReturnVisit ? R.mipmap.ic_evaluate_top : R.mipmap.ic_evaluate_down);
                layoutReturnVisit.setVisibility(isShowLayoutReturnVisit ? View.VISIBLE : View.GONE);
                break;

        }
    }

    /**
     * 写铺垫
     */
    private void showBeddingDialog() {
        // Input is trimmed before the empty check, so whitespace-only text such as "   " becomes
        // "" and is rejected. Valid text is saved under userId, and the reply comes back to
        // success as HTTP_SAVE_BEDDING_CONTENT, which then refreshes the detail.
        new CurrencyEditDialog(this, R.style.DialogTheme)
                .setTitle("录入铺垫")
                .setHint("请输入内容")
                .setOnConfirmClick((dialogView, editText) -> {
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CentralToastUtil.error("铺垫内容不能为空");
                        return;
                    }
                    apiCenter(getApiService().saveBeddingContent(userId, content), HTTP_SAVE_BEDDING_CONTENT);
                })
                .show();
    }

    private void showPoping() {
        // Builds a focusable popup with a transparent background, anchored below the bar's right
        // icon. Both entries read bean when the popup is built, and share one Bundle carrying the
        // customer's name and user id.
        View popupView = LayoutInflater.from(ActivityUserInfo.this).inflate(R.layout.dialog_user_info_poping, null);
        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = new Bundle();
        bundle.putString("userName", bean.getCustomerName());
        bundle.putInt("customerUserId", bean.getUserId());
        View shareView = popupView.findViewById(R.id.layoutShare);
        shareView.setOnClickListener(v1 -> {
            // Type 1 opens the share screen with just the name and id.
            bundle.putInt("type", 1);
            startActivity(new Intent(ActivityUserInfo.this, ActivityUShareFriends.class).putExtras(bundle));
            popupWindow.dismiss();
        });
        View relieveView = popupView.findViewById(R.id.layoutRelieve);
        relieveView.setOnClickListener(v1 -> {
            // Type 2 opens the same screen and also passes the customer's current share-user list,
            // which must be Serializable for the cast to succeed.
            bundle.putInt("type", 2);
            bundle.putSerializable("shareList", (Serializable) bean.getShareUserList());
            startActivity(new Intent(ActivityUserInfo.this, ActivityUShareFriends.class).putExtras(bundle));
            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(ivRight, 0, 0);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        if (TextUtils.equals("ActivityUserInfo", action)) {
            apiCenter(getApiService().queryCustomerDetailByCustomerId(customerId), HTTP_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID);
        }
    }

}
