/*
 * Shows a shop owner's profile, fetched by the "shopOwnerId" intent extra, across basic, store and
 * contract sections. When a profile is held, two lookup tables are then requested, one of projects
 * and one of project categories. Their replies turn the id strings stored in the profile into
 * readable names. The profile is kept in bean, which both lookup handlers and the call-permission
 * callback read. Those handlers therefore rely on the profile reply arriving first. Tapping the
 * phone number only asks for CALL_PHONE; the call is placed from the permission callback.
 */
package com.alvavia.cosmeticapp.activity.user;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterShoperDetailsPhoto;
import com.alvavia.cosmeticapp.bean.BeanShopCategory;
import com.alvavia.cosmeticapp.bean.BeanShopProject;
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.OtherUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 店家资料
 */
public class ActivityUShopInfo extends BaseActivity {
    /**
     * Request codes for the profile and the two lookup tables; success dispatches on them.
     */
    private static final int HTTP_FIND_SHOP_OWNERR_BYID = 0x01; //店家详细资料
    private static final int HTTP_FINF_PROJECT_BY_TYPE = 0x02; //所有打版主营项目
    private static final int HTTP_FINF_PROJECT_CLASS = 0x03; //所有主营项目类别
    @Find(R.id.Shop_licenseRecycler)
    RecyclerView Shop_licenseRecycler; //营业执照
    @Find(R.id.Shop_contractRecycler)
    RecyclerView Shop_contractRecycler;  //签约照片
    @Find(R.id.tvShop_project)
    TextView tvShop_project; //打板项目
    @Find(R.id.shop_category)
    TextView shop_category; //主营项目类别

    /**
     * Id arrays parsed from the profile, matched against the lookup tables to build the displayed
     * names.
     */
    private String[] ShopCategories; //主营项目类别
    private String[] ShopProjects; //主营项目数
    @Find(R.id.details_tvPhone)
    TextView details_tvPhone; //电话
    //基本资料
    @Find(R.id.details_tvRemarks)
    TextView details_tvRemarks; //店铺名
    private BeanShoperInfo.DataBean bean; //店家详细信息
    @Find(R.id.details_sex)
    TextView details_sex; //性别
    @Find(R.id.shop_tvId)
    TextView shop_tvId; //身份证
    @Find(R.id.shop_rbNo)
    TextView shop_rbNo; //是否管理其他店铺
    @Find(R.id.shop_tvManageShopName)
    TextView shop_tvManageShopName; //管理其他店铺-电话
    //券宝资料
    @Find(R.id.shop_tvShopAddress)
    TextView shop_tvShopAddress; //店铺地址
    @Find(R.id.shop_tvShopArea)
    TextView shop_tvShopArea; //店铺面积
    @Find(R.id.shop_tvShopYear)
    TextView shop_tvShopYear; //开业时间
    @Find(R.id.shop_tvTlNumber)
    TextView shop_tvTlNumber; //通利券数
    @Find(R.id.shop_tvStaffCount)
    TextView shop_tvStaffCount; //店内人员数
    @Find(R.id.shop_tvMemberCount)
    TextView shop_tvMemberCount; //稳定会员数
    @Find(R.id.shop_tvManagePhone)
    TextView shop_tvManagePhone; //管理人手机号
    @Find(R.id.shop_tvRelation)
    TextView shop_tvRelation;  //联系人关系
    //打板资料
    @Find(R.id.shop_tvSignMoney)
    TextView shop_tvSignMoney; //签约金额
    @Find(R.id.shop_tvSignUpTime)
    TextView shop_tvSignUpTime; //签约时间
    @Find(R.id.shop_tvBrand)
    TextView shop_tvBrand; //主营品牌
    @Find(R.id.shop_tvYield)
    TextView shop_tvYield; //店铺年产值
    @Find(R.id.shop_tvRemarks)
    TextView shop_tvRemarks; //店铺满不满意
    @Find(R.id.shop_tvGiveItems)
    TextView shop_tvGiveItems; //赠送项目
    @Find(R.id.shop_tvObjective)
    TextView shop_tvObjective; //业务目标
    @Find(R.id.tvShop_bankCard)
    TextView tvShop_bankCard;
    @Find(R.id.tvShop_licenseNull)
    TextView tvShop_licenseNull; //营业执照-空
    @Find(R.id.tvShop_contractNull)
    TextView tvShop_contractNull; //签约照片-空
    @Find(R.id.tvShop_mainShop)
    TextView tvShop_mainShop; //归属主店
    @Find(R.id.layoutMainShop)
    LinearLayout layoutMainShop;//归属主店

    @Override
    public void success(int method, String data) {
        switch (method) {
            case HTTP_FIND_SHOP_OWNERR_BYID:
                BeanShoperInfo beanShopInfo = new Gson().fromJson(data, BeanShoperInfo.class);
                if (beanShopInfo.getCode() != 0) {
                    CentralToastUtil.error("获取店家资料异常：" + beanShopInfo.getMsg());
                    return;
                }
                BeanShoperInfo.DataBean shopData = beanShopInfo.getData();
                // When data is null no field is filled and bean keeps whatever it held before.
                if (shopData != null) {
                    this.bean = beanShopInfo.getData();
                    //基本资料
                    details_tvRemarks.setText(bean.getShopName());
                    details_tvPhone.setText(bean.getPhone());
                    // Sex code 0 shows "男"; any other value shows "女".
                    details_sex.setText(bean.getSex() == 0 ? "男" : "女");
                    shop_tvId.setText(bean.getIdCard());
                    shop_rbNo.setText(bean.isIsManageShops() ? "是" : "否");
                    // Joins the other manager and their phone with a dash, e.g. "A" and "123" give
                    // "A-123".
                    shop_tvManageShopName.setText(bean.getOtherManage() + "-" + bean.getOtherPhone());
                    //券宝资料
                    shop_tvShopAddress.setText(bean.getShopAddress());
                    shop_tvShopArea.setText(bean.getArea());
                    shop_tvShopYear.setText(bean.getYear());
                    shop_tvTlNumber.setText(bean.getTlNumber());
                    // Counts get the "位" suffix, e.g. 5 becomes "5位".
                    shop_tvStaffCount.setText(bean.getPersonnel() + "位");
                    shop_tvMemberCount.setText(bean.getStableMembes() + "位");
                    shop_tvManagePhone.setText(bean.getBackbonePhone());
                    shop_tvRelation.setText(bean.getRelation());
                    //打板资料
                    shop_tvSignMoney.setText(bean.getMoney() + "元");
                    shop_tvBrand.setText(bean.getMainProject());
                    shop_tvYield.setText(bean.getStoreOutputValue());
                    shop_tvRemarks.setText(bean.getSatisfied());
                    // TextUtils.isEmpty treats null and "" alike, so either shows "未填写".
                    tvShop_bankCard.setText(TextUtils.isEmpty(bean.getBankCardNumber())?"未填写":bean.getBankCardNumber());
                    // The main-shop row is visible only when the shop has a parent; otherwise its
                    // text is set to "未绑定" but stays hidden.
                    layoutMainShop.setVisibility(bean.isHasParent()?View.VISIBLE:View.GONE);
                    tvShop_mainShop.setText(bean.isHasParent()?bean.getParentLoginShopOwnerName():"未绑定");
                    shop_tvObjective.setText(TextUtils.isEmpty(bean.getSigning())?"无":bean.getSigning());
                }
                // Stops when no profile has been loaded, which skips the photo sections and both
                // lookup requests that follow.
                if (bean == null) break;
                shop_tvSignUpTime.setText(TextUtils.isEmpty(bean.getSignTime())?"无":bean.getSignTime());
                shop_tvGiveItems.setText(TextUtils.isEmpty(bean.getGiveProject())?"无":bean.getGiveProject());
                // Each photo section shows either its empty label or its recycler, never both,
                // depending on whether that photo list is empty.
                tvShop_licenseNull.setVisibility(bean.getBusinessLicensePhotosDto().size() == 0 ? View.VISIBLE : View.GONE);
                tvShop_contractNull.setVisibility(bean.getContractPhotosDto().size() == 0 ? View.VISIBLE : View.GONE);
                Shop_licenseRecycler.setVisibility(bean.getBusinessLicensePhotosDto().size() == 0 ? View.GONE : View.VISIBLE);
                Shop_contractRecycler.setVisibility(bean.getContractPhotosDto().size() == 0 ? View.GONE : View.VISIBLE);
                // The two adapters get the same profile and differ only in the last argument, 0
                // for the license section and 1 for the contract section.
                Shop_licenseRecycler.setAdapter(new AdapterShoperDetailsPhoto(ActivityUShopInfo.this, bean, 0));
                Shop_contractRecycler.setAdapter(new AdapterShoperDetailsPhoto(ActivityUShopInfo.this, bean, 1));
                //打板项目
                apiCenter(getApiService().findProjectByType(), HTTP_FINF_PROJECT_BY_TYPE);
                //主营项目类别
                apiCenter(getApiService().findProjectClass(), HTTP_FINF_PROJECT_CLASS);
                break;
            case HTTP_FINF_PROJECT_BY_TYPE:  //项目打版
                BeanShopProject beanShopProject = new Gson().fromJson(data, BeanShopProject.class);
                if (beanShopProject.getCode() != 0) {
                    CentralToastUtil.error("项目打版类别异常");
                    return;
                }
                // When the profile has no project id string, ShopProjects keeps its earlier value,
                // which is null on first load.
                if (bean.getIsBeatingClass() != null)
                    ShopProjects = StringUtils.StringTolist(bean.getIsBeatingClass());

                // Shows "无" when the lookup table is empty or the profile lists no project ids.
                if (beanShopProject.getData().size() == 0 || ShopProjects == null || ShopProjects.length == 0) {
                    tvShop_project.setText("无");
                } else {
                    // The outer loop follows the lookup table, so names come out in table order,
                    // not profile order. For example, table [1 "A", 2 "B"] with profile ids
                    // ["2","1"] gives "A,B". Ids are compared as strings, so an id written "01"
                    // would not match 1.
                    List<String> mlist = new ArrayList<>();
                    for (BeanShopProject.DataBean li : beanShopProject.getData()) {
                        for (String s : ShopProjects) {
                            if (TextUtils.equals(String.valueOf(li.getProjectId()), s)) {
                                mlist.add(li.getName());
                            }
                        }
                    }
                    tvShop_project.setText(StringUtils.listToString(mlist, ','));
                }
                break;
            case HTTP_FINF_PROJECT_CLASS: //项目类别
                BeanShopCategory beanShopCategory = new Gson().fromJson(data, BeanShopCategory.class);
                if (beanShopCategory.getCode() != 0) {
                    CentralToastUtil.error("主营项目类别异常");
                    return;
                }
                // The category id string from the profile is parsed into an array here on every
                // category reply.
                ShopCategories = StringUtils.StringTolist(bean.getProjectClass());

                if (beanShopCategory.getData().size() == 0 || ShopCategories.length == 0) {
                    shop_category.setText("无");
                } else {
                    // Same string matching as the project list, keyed on projectClassId and
                    // producing class names in lookup-table order.
                    List<String> mlist = new ArrayList<>();
                    for (BeanShopCategory.DataBean li : beanShopCategory.getData()) {
                        for (String s : ShopCategories) {
                            if (TextUtils.equals(String.valueOf(li.getProjectClassId()), s)) {
                                mlist.add(li.getClassName());
                            }
                        }
                    }
                    shop_category.setText(StringUtils.listToString(mlist, ','));
                }
                break;
        }
    }

    @Override
    public void failure(int method, int errorCode, Throwable t) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ushop_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("基本资料");
        String shopOwnerId = getIntent().getStringExtra("shopOwnerId");
        apiCenter(getApiService().findShopOwnerrById(shopOwnerId), HTTP_FIND_SHOP_OWNERR_BYID);

        // The tap only requests permission; dialing happens in onPermissionsResult.
        details_tvPhone.setOnClickListener(v -> requestPermission(Manifest.permission.CALL_PHONE));
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAllowed) {
        super.onPermissionsResult(permission, isAllowed);
        // Calls the profile's phone only once a profile has been loaded; before that the callback
        // does nothing beyond the base handling.
        if (Manifest.permission.CALL_PHONE.equals(permission) && bean != null) {
            OtherUtils.callPhone(this, bean.getPhone());
        }
    }
}
