/*
 * Shows one shop owner's profile and follow-up records, and lets staff call, chat, navigate to the
 * shop or record a bedding note. initView reads the userId and shopOwnerId extras and fires the
 * shop-detail and return-visit requests. success routes each reply by its request code. The
 * shop-detail reply fills the views, stores the result in bean, and then starts the project-type
 * and project-class lookups, whose handlers turn the id strings in bean into names. Click handlers
 * read bean and the toggle flags. A saved bedding note reloads the detail, which repeats that
 * whole chain.
 */
package com.alvavia.cosmeticapp.activity.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.im.ActivityGetAllConversation;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.activity.im.history.ActivityChatHistorySwitch;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoBedding;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoProject;
import com.alvavia.cosmeticapp.adapter.business.AdapterInfoRemarks;
import com.alvavia.cosmeticapp.adapter.business.AdapterShoperDetailsPhoto;
import com.alvavia.cosmeticapp.adapter.business.AdapterUserReturnVisit;
import com.alvavia.cosmeticapp.bean.BeanShopCategory;
import com.alvavia.cosmeticapp.bean.BeanShopProject;
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.bean.currency.BeanHistoryProject;
import com.alvavia.cosmeticapp.dialog.CurrencyEditDialog;
import com.alvavia.cosmeticapp.dialog.IntegralDetailsDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店家资料
 */
public class ActivityShopInfo extends BaseActivity implements View.OnClickListener {

    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.detials_tvName)
    TextView detials_tvName;
    @Find(R.id.detials_cooperationLeavl)
    TextView detials_cooperationLeavl;
    @Find(R.id.detials_leavl)
    TextView detials_leavl;
    @Find(R.id.details_tvRemarks)
    TextView details_tvRemarks;
    @Find(R.id.details_tvPhone)
    TextView details_tvPhone;
    @Find(R.id.details_sex)
    TextView details_sex;
    @Find(R.id.details_oldOrNew)
    TextView details_oldOrNew;
    @Find(R.id.shop_tvShopAddress)
    TextView shop_tvShopAddress;
    @Find(R.id.shop_tvId)
    TextView shop_tvId;
    @Find(R.id.shop_tvGatId)
    TextView shop_tvGatId;
    @Find(R.id.shop_rbNo)
    TextView shop_rbNo;
    @Find(R.id.shop_tvTlNumber)
    TextView shop_tvTlNumber;
    @Find(R.id.shop_tvShopArea)
    TextView shop_tvShopArea;
    @Find(R.id.shop_tvShopYear)
    TextView shop_tvShopYear;
    @Find(R.id.shop_tvStaffCount)
    TextView shop_tvStaffCount;
    @Find(R.id.shop_tvMemberCount)
    TextView shop_tvMemberCount;
    @Find(R.id.shop_tvManageShopName)
    TextView shop_tvManageShopName;
    @Find(R.id.shop_tvManagePhone)
    TextView shop_tvManagePhone;
    @Find(R.id.shop_tvRelation)
    TextView shop_tvRelation;
    @Find(R.id.shop_tvBrand)
    TextView shop_tvBrand;
    @Find(R.id.shop_tvYield)
    TextView shop_tvYield;
    @Find(R.id.shop_tvRemarks)
    TextView shop_tvRemarks;
    @Find(R.id.tvShop_bankCard)
    TextView tvShop_bankCard;
    @Find(R.id.tvShop_project)
    TextView tvShop_project;
    @Find(R.id.tvShop_licenseNull)
    TextView tvShop_licenseNull;
    @Find(R.id.tvShop_contractNull)
    TextView tvShop_contractNull;
    @Find(R.id.Shop_licenseRecycler)
    RecyclerView Shop_licenseRecycler;
    @Find(R.id.shop_category)
    TextView shop_category;
    @Find(R.id.Shop_contractRecycler)
    RecyclerView Shop_contractRecycler;
    @Find(R.id.details_tvPersoner)
    TextView details_tvPersoner;
    @Find(R.id.details_imgDown)
    ImageView details_imgDown;
    @Find(R.id.layoutPerson)
    ConstraintLayout layoutPerson;
    @Find(R.id.details_layoutSendMsg)
    ConnerLayout details_layoutSendMsg;
    @Find(R.id.details_layoutSendBedding)
    ConnerLayout details_layoutSendBedding;
    @Find(R.id.layoutHistory)
    LinearLayout layoutHistory;
    @Find(R.id.trackRecords)
    TextView trackRecords;
    @Find(R.id.basicShopInfo)
    TextView basicShopInfo;
    @Find(R.id.trackRecordsView)
    View trackRecordsView;
    @Find(R.id.basicShopInfoView)
    View basicShopInfoView;
    @Find(R.id.layoutTrackRecords)
    LinearLayout layoutTrackRecords;
    @Find(R.id.layoutBasicShopInfo)
    LinearLayout layoutBasicShopInfo;
    @Find(R.id.details_imgPerson)
    CircleImageView details_imgPerson;
    @Find(R.id.details_tvPersonName)
    TextView details_tvPersonName;
    @Find(R.id.details_tvPersonPhone)
    TextView details_tvPersonPhone;
    @Find(R.id.details_tvDeptName)
    TextView details_tvDeptName;
    @Find(R.id.details_tvPostName)
    TextView details_tvPostName;
    @Find(R.id.tv_sum_consumption)
    TextView tv_sum_consumption;
    @Find(R.id.layout_residual_integral)
    LinearLayout layout_residual_integral;
    @Find(R.id.tv_residual_integral)
    TextView tv_residual_integral;
    @Find(R.id.tv_sum_discount)
    TextView tv_sum_discount;
    @Find(R.id.layout_remaining_times)
    LinearLayout layout_remaining_times;
    @Find(R.id.tv_remaining_times)
    TextView tv_remaining_times;
    @Find(R.id.layout_residual_items)
    LinearLayout layout_residual_items;
    @Find(R.id.tv_residual_items)
    TextView tv_residual_items;
    @Find(R.id.shop_layoutNavigation)
    LinearLayout shop_layoutNavigation;
    @Find(R.id.tvIsProject)
    TextView tvIsProject;
    @Find(R.id.layoutBedding)
    RelativeLayout layoutBedding;
    @Find(R.id.layoutProject)
    RelativeLayout layoutProject;
    @Find(R.id.layoutRemarks)
    RelativeLayout layoutRemarks;
    @Find(R.id.layoutReturnVisit)
    RelativeLayout layoutReturnVisit;
    @Find(R.id.layoutProjectLabel)
    LinearLayout layoutProjectLabel;
    @Find(R.id.imgProject)
    ImageView imgProject;
    @Find(R.id.layoutRemarksLabel)
    LinearLayout layoutRemarksLabel;
    @Find(R.id.imgRemarks)
    ImageView imgRemarks;
    @Find(R.id.layoutBeddingLabel)
    LinearLayout layoutBeddingLabel;
    @Find(R.id.imgBedding)
    ImageView imgBedding;
    @Find(R.id.layoutReturnVisitLabel)
    LinearLayout layoutReturnVisitLabel;
    @Find(R.id.imgReturnVisit)
    ImageView imgReturnVisit;
    @Find(R.id.projectRecycler)
    RecyclerView projectRecycler;
    @Find(R.id.remarksRecycler)
    RecyclerView remarksRecycler;
    @Find(R.id.beddingRecycler)
    RecyclerView beddingRecycler;
    @Find(R.id.shop_tvSignMoney)
    TextView shop_tvSignMoney;
    @Find(R.id.layoutMainShop)
    LinearLayout layoutMainShop;
    @Find(R.id.tvShop_mainShop)
    TextView tvShop_mainShop;
    @Find(R.id.shop_tvObjective)
    TextView shop_tvObjective;
    @Find(R.id.shop_tvSignUpTime)
    TextView shop_tvSignUpTime;
    @Find(R.id.shop_tvGiveItems)
    TextView shop_tvGiveItems;
    @Find(R.id.returnVisitRecycler)
    RecyclerView returnVisitRecycler;
    @Find(R.id.details_layoutSend)
    LinearLayout details_layoutSend;
    @Find(R.id.layoutConverHistory)
    LinearLayout layoutConverHistory;
    @Find(R.id.layoutIntegral)
    LinearLayout layoutIntegral;
    @Find(R.id.tvDiscount)
    TextView tvDiscount;
    @Find(R.id.tvConsumption)
    TextView tvConsumption;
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

    /**
     * Request codes given to apiCenter with each call and matched again in the switch in success,
     * so each code must stay unique.
     */
    private static final int HTTP_FIND_SHOP_OWNERR_BYID = 1;      //获取店家详情
    private static final int HTTP_FINF_PROJECT_BY_TYPE = 2;      //获取项目打版
    private static final int HTTP_FINF_PROJECT_CLASS = 3;     //查询所有项目类别
    private static final int HTTP_SAVE_BEDDING_CONTENT = 4;     //录入铺垫
    private static final int HTTP_FIND_PAGE = 5;                  //获取回访记录
    /**
     * userId identifies the shop owner's user account and is used for chat, history, return visits
     * and bedding saves. shopOwnerId is used only for the detail request. Both are replaced in
     * initView by the intent extras.
     */
    private String userId = "", shopOwnerId = "";
    /**
     * Null until the first shop-detail reply with code 0 and non-null data. Later reloads replace
     * it, and click handlers that need it return early while it is null.
     */
    private BeanShoperInfo.DataBean bean;
    private List<BeanShoperInfo.DataBean.BusinessLicensePhotosDtoBean> licensePhotoLisa = new ArrayList<>();
    /**
     * Copied from bean on each detail load and used only by the map-navigation fallback, so they
     * stay 0.00 until the detail arrives.
     */
    private double longitude = 0.00, latitude = 0.00;
    /**
     * Expanded state of the four collapsible sections. All start false, which matches the down
     * arrows set in initView, and each click on a label flips one of them.
     */
    private boolean isShowLayoutProject = false, isShowLayoutRemark = false, isShowLayoutBedding = false, isShowLayoutReturnVisit = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("店家详情");
        details_tvPhone.setOnClickListener(this);
        details_layoutSendMsg.setOnClickListener(this);
        details_layoutSendBedding.setOnClickListener(this);
        shop_layoutNavigation.setOnClickListener(this);
        details_tvPersoner.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
        layoutConverHistory.setOnClickListener(this);
        basicShopInfo.setOnClickListener(this);
        trackRecords.setOnClickListener(this);
        details_imgPerson.setOnClickListener(this);
        layout_residual_integral.setOnClickListener(this);
        layout_remaining_times.setOnClickListener(this);
        layout_residual_items.setOnClickListener(this);
        layoutProjectLabel.setOnClickListener(this);
        // Each section starts collapsed, so its arrow starts pointing down to match its false
        // flag.
        imgProject.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutRemarksLabel.setOnClickListener(this);
        imgRemarks.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutBeddingLabel.setOnClickListener(this);
        imgBedding.setBackgroundResource(R.mipmap.ic_evaluate_down);
        layoutReturnVisitLabel.setOnClickListener(this);
        imgReturnVisit.setBackgroundResource(R.mipmap.ic_evaluate_down);
        // The adapter is bound to projectList before any data exists. success later clears and
        // refills this same list instance and notifies the adapter, which is why projectList is
        // final and never replaced.
        adapterInfoProject = new AdapterInfoProject(this, projectList);
        projectRecycler.setAdapter(adapterInfoProject);
        userId = getIntent().getStringExtra("userId");
        shopOwnerId = getIntent().getStringExtra("shopOwnerId");
        // Compares the viewed user with the logged-in userId from preferences. When they match,
        // the chat-history and send rows are hidden. Two null extras or two empty ids also count
        // as a match under TextUtils.equals.
        boolean isSelf = TextUtils.equals(userId, new SharedPreferenceUtil(this).getString("userId", ""));
        // The bedding-entry button appears only when this preference is true. It defaults to false
        // when the key is missing.
        boolean saveBeddingBtn = new SharedPreferenceUtil(this).getBoolean("saveBeddingBtn", false);
        layoutHistory.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        details_layoutSend.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        details_layoutSendBedding.setVisibility(saveBeddingBtn ? View.VISIBLE : View.GONE);
        // Both requests go out together and their replies may arrive in either order. The
        // return-visit reply does not read bean, so it does not depend on the detail reply.
        apiCenter(getApiService().findShopOwnerrById(shopOwnerId), HTTP_FIND_SHOP_OWNERR_BYID);
        apiCenter(getApiService().findPage(1, 999, String.valueOf(userId), 2, 2, "", "", "", ""), HTTP_FIND_PAGE);

        // The report dialog rejects empty text with an error toast. Otherwise it shows a success
        // toast; no request is sent from here.
        setBarRightTitle("举报", v -> {
            new CurrencyEditDialog(this, R.style.DialogTheme)
                    .setTitle("举报")
                    .setHint("请输入举报内容")
                    .setOnConfirmClick((view, text) -> {
                        if (TextUtils.isEmpty(text.getText())) {
                            CentralToastUtil.error("举报内容不能为空");
                            return;
                        }
                        CentralToastUtil.info("举报成功");
                    })
                    .show();
        });
    }


    /**
     * Each case parses the reply with Gson into its own bean class and treats code 0 as success.
     * Any other code shows an error toast with the server message or code.
     */
    @Override
    public void success(int p, String json) {
        switch (p) {
            case HTTP_FIND_SHOP_OWNERR_BYID:
                BeanShoperInfo infoBean = new Gson().fromJson(json, BeanShoperInfo.class);
                if (infoBean.getCode() == 0) {
                    if (infoBean.getData() != null) {
                        bean = infoBean.getData();
                        // Looks up the locally stored user for this shop id. When its image URL
                        // differs from the server's image, the local record is updated so the two
                        // agree.
                        BeanDBUser dbUser = DBUserUtils.find(this, String.valueOf(bean.getId()));
                        if (!TextUtils.equals(dbUser.getImgUrl(), bean.getImg())) {
                            DBUserUtils.updateImg(this, String.valueOf(bean.getId()), bean.getImg());
                        }
                        GlideImgUtils.GlideImgUtils(this, bean.getImg(), details_img);
                        detials_tvName.setText(bean.getName());
                        // The level is shown with an LV prefix, so a level of 3 reads "LV3". The
                        // cooperation level below uses the same format.
                        detials_leavl.setText(String.format("LV%s", bean.getLevel()));
                        detials_cooperationLeavl.setText(String.format("LV%s", bean.getCooperationlevel()));
                        details_tvRemarks.setText(String.format("店名：%s", bean.getShopName()));
                        details_tvPhone.setText(bean.getPhone());
                        // A sex value of 0 shows 男, and any other value shows 女.
                        details_sex.setText(bean.getSex() == 0 ? "男" : "女");
                        details_oldOrNew.setText(bean.isHasOldCustomer() ? "老客户" : "新客户");
                        shop_tvId.setText(bean.getIdCard());
                        shop_tvGatId.setText(bean.getGatIdCard());
                        shop_rbNo.setText(bean.isIsManageShops() ? "是" : "否");
                        // When otherManage is empty, only the phone is shown. Otherwise the two
                        // are joined with a dash, so "A" and "123" give "A-123".
                        shop_tvManageShopName.setText(TextUtils.isEmpty(bean.getOtherManage()) ? bean.getOtherPhone() : String.format("%s-%s", bean.getOtherManage(), bean.getOtherPhone()));
                        shop_tvShopAddress.setText(bean.getShopAddress());
                        shop_tvTlNumber.setText(bean.getTlNumber());
                        shop_tvShopArea.setText(bean.getArea());
                        shop_tvShopYear.setText(bean.getYear());
                        // The count is turned into a string and given the 位 suffix, so 12 staff
                        // shows "12位".
                        shop_tvStaffCount.setText(String.format("%s位", bean.getPersonnel() + ""));
                        shop_tvMemberCount.setText(String.format("%s位", bean.getStableMembes() + ""));
                        shop_tvManagePhone.setText(bean.getBackbonePhone());
                        shop_tvRelation.setText(bean.getRelation());
                        shop_tvBrand.setText(bean.getStoreBrand());
                        shop_tvYield.setText(bean.getStoreOutputValue());
                        shop_tvRemarks.setText(bean.getSatisfied());
                        tvShop_bankCard.setText(TextUtils.isEmpty(bean.getBankCardNumber()) ? "未填写" : bean.getBankCardNumber());
                        // Stored for the Amap fallback in the navigation click, which passes them
                        // as lat and lon.
                        longitude = bean.getLongitude();
                        latitude = bean.getLatitude();
                        // Empty signing, sign-time and gift-project values show 无 instead of a
                        // blank field.
                        shop_tvObjective.setText(TextUtils.isEmpty(bean.getSigning()) ? "无" : bean.getSigning());
                        shop_tvSignUpTime.setText(TextUtils.isEmpty(bean.getSignTime()) ? "无" : bean.getSignTime());
                        shop_tvGiveItems.setText(TextUtils.isEmpty(bean.getGiveProject()) ? "无" : bean.getGiveProject());
                        // The main-shop row appears only for a shop with a parent, and unbound
                        // shops show 未绑定 in its text.
                        layoutMainShop.setVisibility(bean.isHasParent() ? View.VISIBLE : View.GONE);
                        tvShop_mainShop.setText(bean.isHasParent() ? bean.getParentLoginShopOwnerName() : "未绑定");
                        shop_tvSignMoney.setText(String.format("%s元", bean.getMoney() + ""));
                        tvIsProject.setText(bean.isMarked() ? "是" : "否");
                        // For each photo list, an empty list shows the "none" text and hides the
                        // recycler, and a non-empty list does the reverse. Both adapters get the
                        // whole bean, and the 0 or 1 argument tells them which list to show.
                        tvShop_licenseNull.setVisibility(bean.getBusinessLicensePhotosDto().size() == 0 ? View.VISIBLE : View.GONE);
                        tvShop_contractNull.setVisibility(bean.getContractPhotosDto().size() == 0 ? View.VISIBLE : View.GONE);
                        Shop_licenseRecycler.setVisibility(bean.getBusinessLicensePhotosDto().size() == 0 ? View.GONE : View.VISIBLE);
                        Shop_contractRecycler.setVisibility(bean.getContractPhotosDto().size() == 0 ? View.GONE : View.VISIBLE);
                        Shop_licenseRecycler.setAdapter(new AdapterShoperDetailsPhoto(this, bean, 0));
                        Shop_contractRecycler.setAdapter(new AdapterShoperDetailsPhoto(this, bean, 1));
                        // The person-in-charge fields are filled only when one is assigned, and
                        // the avatar click checks it before opening the profile.
                        if (bean.getPersonInCharge() != null) {
                        details_tvPersoner.setText(String.format("负责人：%s", bean.getPersonInCharge().getRealname()));

                        details_tvPersonName.setText(String.format("姓名：%s", bean.getPersonInCharge().getRealname()));
                        details_tvDeptName.setText(String.format("部门：%s", bean.getPersonInCharge().getDeptName()));
                        details_tvPersonPhone.setText(String.format("手机号：%s", bean.getPersonInCharge().getPhone()));
                        // An empty post hides the row and blanks its text, so no bare 职位 label is
                        // left showing.
                        details_tvPostName.setVisibility(TextUtils.isEmpty(bean.getPersonInCharge().getPost()) ? View.GONE : View.VISIBLE);
                        details_tvPostName.setText(TextUtils.isEmpty(bean.getPersonInCharge().getPost()) ? "" : "职位：" + bean.getPersonInCharge().getPost());
                        GlideImgUtils.GlideImgUtils(this, bean.getPersonInCharge().getImg(), details_imgPerson);
                        }

                        // The row that opens all-staff conversations appears only when the server
                        // flag allows it.
                        layoutConverHistory.setVisibility(bean.isQueryAllStaffMessage() ? View.VISIBLE : View.GONE);
                        layoutIntegral.setVisibility(bean.getShopperAmount() != null ? View.VISIBLE : View.GONE);
                        // Each of the four record numbers shows 无 when empty.
                        details_medicalRecordNum.setText(TextUtils.isEmpty(bean.getMedicalRecordNo()) ? "无" : bean.getMedicalRecordNo());
                        details_healthyRecordNum.setText(TextUtils.isEmpty(bean.getDjkMedicalRecordNo()) ? "无" : bean.getDjkMedicalRecordNo());
                        details_faceRecordNum.setText(TextUtils.isEmpty(bean.getMdMedicalRecordNo()) ? "无" : bean.getMdMedicalRecordNo());
                        details_skinRecordNum.setText(TextUtils.isEmpty(bean.getPfkMedicalRecordNo()) ? "无" : bean.getPfkMedicalRecordNo());
                        tvCustomerServiceOwnerUser.setText(TextUtils.isEmpty(bean.getCustomerServiceOwnerUser()) ? "无" : bean.getCustomerServiceOwnerUser());
                        tvMarkTags.setText(TextUtils.isEmpty(bean.getMarkTags()) ? "无" : bean.getMarkTags());

                        // The bedding and remarks adapters are rebuilt on every load, so a reload
                        // after saving a bedding note shows the new entry. Both are given type 2
                        // and a null second argument.
                        AdapterInfoBedding adapterInfoBedding = new AdapterInfoBedding(this, null, bean.getBeddings());
                        adapterInfoBedding.setType(2);
                        beddingRecycler.setAdapter(adapterInfoBedding);

                        AdapterInfoRemarks adapter = new AdapterInfoRemarks(this, null, bean.getDesignerRemarks());
                        adapter.setType(2);
                        remarksRecycler.setAdapter(adapter);

                        // Refills the list shared with the project adapter in place, so the
                        // adapter created in initView sees the new items after
                        // notifyDataSetChanged.
                        projectList.clear();
                        projectList.addAll(bean.getHistoryProject().getProjectItems());
                        adapterInfoProject.notifyDataSetChanged();
                        // The totals go to two sets of views, the tv_sum_ pair and the
                        // tvConsumption/tvDiscount pair, so both always show the same numbers.
                        tv_sum_consumption.setText(String.valueOf(bean.getHistoryProject().getTotalAmount()));
                        tv_sum_discount.setText(String.valueOf(bean.getHistoryProject().getTotalDiscount()));
                        tvConsumption.setText(String.valueOf(bean.getHistoryProject().getTotalAmount()));
                        tvDiscount.setText(String.valueOf(bean.getHistoryProject().getTotalDiscount()));
                        // A missing shopperAmount shows "0". Otherwise its totalAmount string is
                        // shown as received.
                        tv_residual_integral.setText(bean.getHistoryProject().getShopperAmount() == null ? "0" : bean.getHistoryProject().getShopperAmount().getTotalAmount());
                        tv_remaining_times.setText(String.valueOf(bean.getHistoryProject().getSurplusRepairCount()));
                        tv_residual_items.setText(String.valueOf(bean.getHistoryProject().getSurplusProjectCount()));
                    }
                    // These lookups start only after a detail reply with code 0, so their handlers
                    // can read bean. They are also sent when data was null. In that case the
                    // handlers skip filling while bean is null, or use the bean from an earlier
                    // load.
                    apiCenter(getApiService().findProjectByType(), HTTP_FINF_PROJECT_BY_TYPE);
                    apiCenter(getApiService().findProjectClass(), HTTP_FINF_PROJECT_CLASS);
                } else {
                    CentralToastUtil.error("获取店家资料异常：" + infoBean.getMsg());
                }
                break;
            case HTTP_FINF_PROJECT_BY_TYPE:
                BeanShopProject beanShopProject = new Gson().fromJson(json, BeanShopProject.class);
                if (beanShopProject.getCode() == 0) {
                    // If bean or its beating-class id string is null, the project text keeps
                    // whatever it showed before.
                    if (bean != null && bean.getIsBeatingClass() != null) {
                        // Turns the id string stored on the shop into an array of id strings,
                        // which are matched against the catalogue below.
                        ShopProjects = StringUtils.StringTolist(bean.getIsBeatingClass());   //项目打版
                        // An empty catalogue or an empty id array shows 无. The return leaves
                        // success at once, which has the same effect as the break.
                        if (beanShopProject.getData().size() == 0 || ShopProjects.length == 0) {
                            tvShop_project.setText("无");
                            return;
                        }
                        List<String> strings = new ArrayList<>();
                        // Inside this loop the variable bean is the catalogue entry and hides the
                        // field. Names come out in catalogue order, and a name is added once for
                        // each matching id. For example, ids "2" and "5" against catalogue ids 1,
                        // 2 and 5 give the names of 2 and 5, joined by commas.
                        for (BeanShopProject.DataBean bean : beanShopProject.getData()) {
                            for (String s : ShopProjects) {
                                if (TextUtils.equals(String.valueOf(bean.getProjectId()), s)) {
                                    strings.add(bean.getName());
                                }
                            }
                        }
                        tvShop_project.setText(StringUtils.listToString(strings, ','));
                    }
                } else {
                    CentralToastUtil.error("项目打版类别异常");
                }
                break;
            case HTTP_FINF_PROJECT_CLASS:
                BeanShopCategory beanShopCategory = new Gson().fromJson(json, BeanShopCategory.class);
                if (beanShopCategory.getCode() == 0) {
                    if (bean != null && bean.getProjectClass() != null) {
                        // Same matching as the project ids above, but against the project-class
                        // catalogue, and it fills the main-category text.
                        ShopCategories = StringUtils.StringTolist(bean.getProjectClass());   //主营项目类别
                        if (beanShopCategory.getData().size() == 0 || ShopCategories.length == 0) {
                            shop_category.setText("无");
                            return;
                        }
                        List<String> strings = new ArrayList<>();
                        // As above, the loop's bean is the category entry, not the field.
                        for (BeanShopCategory.DataBean bean : beanShopCategory.getData()) {
                            for (String s : ShopCategories) {
                                if (TextUtils.equals(String.valueOf(bean.getProjectClassId()), s)) {
                                    strings.add(bean.getClassName());
                                }
                            }
                        }
                        shop_category.setText(StringUtils.listToString(strings, ','));
                    }
                } else {
                    CentralToastUtil.error("主营项目类别异常");
                }
                break;
            case HTTP_SAVE_BEDDING_CONTENT:
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                if (success.getCode() == 0) {
                    CentralToastUtil.info("已成功录入铺垫");
                    // A successful save reloads the shop detail so the bedding list shows the new
                    // note. The reload also sends the two catalogue lookups again.
                    apiCenter(getApiService().findShopOwnerrById(shopOwnerId), HTTP_FIND_SHOP_OWNERR_BYID);
                } else {
                    CentralToastUtil.error("录入铺垫异常：" + success.getMsg());
                }
                break;
            case HTTP_FIND_PAGE:
                BeanWaitClients waitClients = new Gson().fromJson(json, BeanWaitClients.class);
                if (waitClients.getCode() == 0) {
                    // The return-visit list uses its own adapter and does not depend on bean.
                    returnVisitRecycler.setAdapter(new AdapterUserReturnVisit(this, waitClients.getData().getList()));
                } else {
                    CentralToastUtil.error("获取回访数据异常:" + waitClients.getCode());
                    // On an error code, the label row is hidden, so the return-visit section
                    // cannot be expanded.
                    layoutReturnVisitLabel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Failed requests leave the screen unchanged, because no code here reacts to a failure.
     */
    @Override
    public void failure(int page, int position, Throwable e) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_tvPhone:
                // Only asks for the permission here. The call itself is placed in
                // onPermissionsResult using bean's phone.
                requestPermission(Manifest.permission.CALL_PHONE);
                break;
            case R.id.details_layoutSendMsg: {
                if (bean == null) break;
                // The chat intent carries userId as both the id and the EaseUser user id. Its type
                // comes from the locally stored user record for that id.
                BeanDBUser dbUser = DBUserUtils.find(this, userId);
                EaseUser user = new EaseUser(bean.getName(), userId);
                user.setAvatar(bean.getImg());
                user.setNickname(bean.getName());
                Intent intent = new Intent(this, ActivityImChat.class)
                        .putExtra("userId", user.getUserId())
                        .putExtra("userName", user.getUsername())
                        .putExtra("type", dbUser.getType());
                startActivity(intent);
            }
            break;
            case R.id.details_layoutSendBedding:   //录入铺垫
                showBeddingDialog();
                break;
            case R.id.shop_layoutNavigation:
                try {
                    Intent intent = new Intent();
                    // First tries a Baidu Map driving route to the shop address. If startActivity
                    // throws, for example when no app handles the URI, it falls back to an Amap
                    // URI that uses the stored latitude and longitude. If that also throws, an
                    // error toast is shown.
                    intent.setData(Uri.parse("baidumap://map/direction?origin=&destination=" + bean.getShopAddress() + "&coord_type=bd09ll&mode=driving&src=com.alvavia.cosmeticapp"));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setData(Uri.parse("androidamap://navi?sourceApplication=DemoApp&poiname=" + bean.getShopAddress() + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&t=1"));
                        startActivity(intent2);
                    } catch (Exception e1) {
                        CentralToastUtil.error("尚未安装百度地图或高德地图，请前往应用商店下载");
                    }
                }
                break;
            case R.id.details_tvPersoner:
                // isOpen starts false, so the first tap expands the person-in-charge panel and
                // flips the arrow. The next tap collapses it again.
                if (isOpen) {
                    isOpen = false;
                    layoutPerson.setVisibility(View.GONE);
                    details_imgDown.setImageResource(R.mipmap.ic_dialog_triangle_down);
                } else {
                    isOpen = true;
                    layoutPerson.setVisibility(View.VISIBLE);
                    details_imgDown.setImageResource(R.mipmap.ic_dialog_triangle);
                }
                break;
            case R.id.layoutHistory:
                // Opens chat history for the viewed user. This row is hidden when viewing oneself.
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                Intent intent = new Intent(this, ActivityChatHistorySwitch.class).putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layoutConverHistory: {
                Bundle bundle2 = new Bundle();
                bundle2.putString("userId", userId);
                // Passes type 2 together with the userId to the all-conversations screen.
                bundle2.putInt("type", 2);
                Intent intent2 = new Intent(this, ActivityGetAllConversation.class).putExtras(bundle2);
                startActivity(intent2);
            }
            break;
            case R.id.trackRecords:
                // Switches tabs by swapping text colours and underline visibility. The underlines
                // become INVISIBLE rather than GONE, so the tab bar keeps its layout space.
                trackRecords.setTextColor(getResources().getColor(R.color.app_color));
                basicShopInfo.setTextColor(getResources().getColor(R.color.color_666));
                trackRecordsView.setVisibility(View.VISIBLE);
                basicShopInfoView.setVisibility(View.INVISIBLE);
                layoutTrackRecords.setVisibility(View.VISIBLE);
                layoutBasicShopInfo.setVisibility(View.GONE);
                break;
            case R.id.basicShopInfo:
                basicShopInfo.setTextColor(getResources().getColor(R.color.app_color));
                trackRecords.setTextColor(getResources().getColor(R.color.color_666));
                basicShopInfoView.setVisibility(View.VISIBLE);
                trackRecordsView.setVisibility(View.INVISIBLE);
                layoutBasicShopInfo.setVisibility(View.VISIBLE);
                layoutTrackRecords.setVisibility(View.GONE);
                break;
            case R.id.details_imgPerson: {
                // Opens the company-info screen for the person in charge, with their numeric user
                // id passed as a string. Nothing happens while no person is assigned.
                if (bean != null && bean.getPersonInCharge() != null) {
                    Intent intent3 = new Intent(this, ActivityCompanyInfo.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("userId", String.valueOf(bean.getPersonInCharge().getUserId()));
                    startActivity(intent3.putExtras(bundle3));
                }
            }
            break;
            case R.id.layout_residual_integral:
                if (bean == null) break;
                // The three summary rows open the same dialog on the same history data. Only the
                // type differs: 1 for this row, 2 for remaining times and 3 for remaining items.
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(1)
                        .show();
                break;
            case R.id.layout_remaining_times:
                if (bean == null) break;
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(2)
                        .show();
                break;
            case R.id.layout_residual_items:
                if (bean == null) break;
                new IntegralDetailsDialog(this, R.style.DialogTheme)
                        .setBeanHistoryProject(bean.getHistoryProject())
                        .setType(3)
                        .show();
                break;
            case R.id.layoutProjectLabel:
                // Each section label flips its flag, shows the up arrow when expanded, and shows
                // or hides its section to match.
                isShowLayoutProject = !isShowLayoutProject;
                imgProject.setBackgroundResource(!isShowLayoutProject ? R.mipmap.ic_evaluate_down : R.mipmap.ic_evaluate_top);
                layoutProject.setVisibility(isShowLayoutProject ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutRemarksLabel:
                isShowLayoutRemark = !isShowLayoutRemark;
                imgRemarks.setBackgroundResource(!isShowLayoutRemark ? R.mipmap.ic_evaluate_down : R.mipmap.ic_evaluate_top);
                layoutRemarks.setVisibility(isShowLayoutRemark ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutBeddingLabel:
                isShowLayoutBedding = !isShowLayoutBedding;
                imgBedding.setBackgroundResource(!isShowLayoutBedding ? R.mipmap.ic_evaluate_down : R.mipmap.ic_evaluate_top);
                layoutBedding.setVisibility(isShowLayoutBedding ? View.VISIBLE : View.GONE);
                break;
            case R.id.layoutReturnVisitLabel:
                isShowLayoutReturnVisit = !isShowLayoutReturnVisit;
                imgReturnVisit.setBackgroundResource(!isShowLayoutReturnVisit ? R.mipmap.ic_evaluate_down : R.mipmap.ic_evaluate_top);
                layoutReturnVisit.setVisibility(isShowLayoutReturnVisit ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onPermissionsResult(String permissions, boolean success) {
        super.onPermissionsResult(permissions, success);
        // The phone call starts whenever a CALL_PHONE result arrives once the shop has loaded; the
        // success flag is not checked here.
        if (Manifest.permission.CALL_PHONE.equals(permissions) && bean != null) {
            OtherUtils.callPhone(this, bean.getPhone());
        }
    }

    /**
     * 录入铺垫
     */
    private void showBeddingDialog() {
        // Opens a text dialog for a bedding note. The result of the save request arrives in
        // success under HTTP_SAVE_BEDDING_CONTENT.
        new CurrencyEditDialog(this, R.style.DialogTheme)
                .setTitle("录入铺垫")
                .setHint("请输入内容")
                .setOnConfirmClick((view, text) -> {
                    // Trimming makes input made only of spaces count as empty, so "  " is rejected
                    // with the error toast.
                    String content = text.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CentralToastUtil.error("铺垫内容不能为空");
                        return;
                    }
                    // The note is saved against userId, not shopOwnerId.
                    apiCenter(getApiService().saveBeddingContent(userId, content), HTTP_SAVE_BEDDING_CONTENT);
                })
                .show();
    }

    /**
     * Expanded state of the person-in-charge panel. It starts false, matching the panel starting
     * hidden.
     */
    private boolean isOpen;
    /**
     * Id arrays parsed from bean in the catalogue replies. They stay null until those replies are
     * handled with a loaded bean.
     */
    private String[] ShopCategories;
    private String[] ShopProjects;
    private AdapterInfoProject adapterInfoProject;
    /**
     * The one list owned by this screen and shared with adapterInfoProject. It is only cleared and
     * refilled, never reassigned.
     */
    private final List<BeanHistoryProject.ProjectItemsBean> projectList = new ArrayList<>();
}
