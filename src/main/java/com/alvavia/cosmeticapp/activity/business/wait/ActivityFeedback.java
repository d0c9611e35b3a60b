/*
 * Shows and edits a shop owner's feedback form, then saves it in two server steps. initView wires
 * the listeners and adapters and loads the owner record by the "shopOwnerId" extra. success fills
 * the form from that record and only then requests the two project option lists, because marking
 * their selected entries reads the loaded record. Radio groups, list toggles, the spinner, pickers
 * opened for a result and the gift dialog write into shared fields such as sex, objective, pid and
 * giveItems. Save sends those fields with editShopOwner, and on success calls
 * uploadDealerErtificate with the "id" extra before notifying listeners and finishing.
 */
package com.alvavia.cosmeticapp.activity.business.wait;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityBelongShop;
import com.alvavia.cosmeticapp.activity.business.newCreate.ActivityShopMainShop;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterNewShopGiftItems;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopCategory;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopProject;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanNewShopGiftItems;
import com.alvavia.cosmeticapp.bean.BeanShopCategory;
import com.alvavia.cosmeticapp.bean.BeanShopProject;
import com.alvavia.cosmeticapp.bean.BeanShoperInfo;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One activity serves as listener for the radio groups, both project lists, the objective spinner
 * and the clickable rows, so each callback tells its sources apart by view id or by which list it
 * was given.
 */
public class ActivityFeedback extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterShopCategory.OnShopCategoryClick,
        AdapterShopProject.OnShopProjectClick, AdapterView.OnItemSelectedListener, View.OnClickListener {
    @Find(R.id.shop_etName)
    EditText shop_etName;
    @Find(R.id.shop_etPhone)
    EditText shop_etPhone;
    @Find(R.id.shop_rbMan)
    RadioButton shop_rbMan;
    @Find(R.id.shop_rbWoMan)
    RadioButton shop_rbWoMan;
    @Find(R.id.shop_rgGender)
    RadioGroup shop_rgGender;
    @Find(R.id.shop_rbYes)
    RadioButton shop_rbYes;
    @Find(R.id.shop_rbNo)
    RadioButton shop_rbNo;
    @Find(R.id.shop_rgManage)
    RadioGroup shop_rgManage;
    @Find(R.id.shop_rbOld)
    RadioButton shop_rbOld;
    @Find(R.id.shop_rbNew)
    RadioButton shop_rbNew;
    @Find(R.id.shop_rgNewOrOld)
    RadioGroup shop_rgNewOrOld;
    @Find(R.id.shop_etId)
    EditText shop_etId;
    @Find(R.id.shop_etShopName)
    EditText shop_etShopName;
    @Find(R.id.shop_etManageShopName)
    EditText shop_etManageShopName;
    @Find(R.id.shop_etManageShopPhone)
    EditText shop_etManageShopPhone;
    @Find(R.id.shop_etShopAddress)
    TextView shop_etShopAddress;
    @Find(R.id.shop_etShopArea)
    EditText shop_etShopArea;
    @Find(R.id.shop_etShopYear)
    EditText shop_etShopYear;
    @Find(R.id.shop_etStaffCount)
    EditText shop_etStaffCount;
    @Find(R.id.shop_etMemberCount)
    EditText shop_etMemberCount;
    @Find(R.id.shop_etBrand)
    EditText shop_etBrand;
    @Find(R.id.shop_etManagePhone)
    EditText shop_etManagePhone;
    @Find(R.id.shop_tvRelation)
    TextView shop_tvRelation;
    @Find(R.id.shop_category)
    RecyclerView shop_category;
    @Find(R.id.shop_project)
    RecyclerView shop_project;
    @Find(R.id.shop_etBankCard)
    EditText shop_etBankCard;
    @Find(R.id.shop_etYield)
    EditText shop_etYield;
    @Find(R.id.shop_spinnerObjective)
    Spinner shop_spinnerObjective;
    @Find(R.id.shop_etRemarks)
    EditText shop_etRemarks;
    @Find(R.id.contractRecycler)
    RecyclerView contractRecycler;
    @Find(R.id.licenseRecycler)
    RecyclerView licenseRecycler;
    /**
     * Changed only through onCheckedChanged; success sets it indirectly by checking the matching
     * radio button.
     */
    private int sex = 0;//0：男；1：女
    private boolean isManageShops = false;//管理商圈(0:不管理 1:管理)
    private int hasOldCustomer = 0;//是否有老客(0:新开 1:有老客)
    /**
     * Rebuilt from the selected category flags each time save is tapped, so any value held here
     * between saves is not used.
     */
    private String projectClass = "";//主营项目类别（多选）
    private String projectByType = "";//主营项目项目类别（多选）
    /**
     * Spinner labels in the order whose index becomes objective; position 0 to 3 lines up with the
     * codes described on objective.
     */
    private List<String> ObjectiveList = new ArrayList<>();
    private List<BeanShopCategory.DataBean> beanShopCategories = new ArrayList<>();
    private List<BeanShopProject.DataBean> beanShopProjects = new ArrayList<>();
    /**
     * Record id from the "id" intent extra, used only for the uploadDealerErtificate call;
     * editShopOwner uses shopOwnerId instead.
     */
    private int id;
    private int shopOwnerId = 0;
    private AdapterShopCategory adapterShopCategory;
    private AdapterShopProject adapterShopProject;
    /**
     * Owner record from the first request; null until that response arrives, which is why the
     * address click checks it and the option list requests wait for it.
     */
    private BeanShoperInfo.DataBean bean;
    private List<String> imgLicenseLists = new ArrayList<>();
    private List<String> imgContractLists = new ArrayList<>();
    private AdapterImgList adapterLicenseImg;
    private AdapterImgList adapterContractImg;
    private int photoType = 0;//0营业执照 1 合同
    /**
     * Photo batch ids copied from the loaded record and sent back unchanged on save.
     */
    private String licenseBatchId = "";
    private String contractBatchId = "";
    @Find(R.id.mainShop)
    TextView mainShop;
    @Find(R.id.layoutMainShop)
    LinearLayout layoutMainShop;
    /**
     * Empty when the record has no parent shop; replaced by the main shop picker result.
     */
    private String parentLoginShopOwnerId = "";
    /**
     * pid and serviceIds come from the record as text and are overwritten by the relation picker;
     * both go into editShopOwner.
     */
    private String pid;
    private String serviceIds;
    /**
     * Coordinates from the record or from the map picker; they are passed to the map screen so it
     * can open at the current point.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Stored as text because editShopOwner receives it as a string; onItemSelected writes the
     * spinner position here, for example position 2 gives "2".
     */
    private String objective = "0";//沟通目的(0:点位店 1：开发市场 2：店家终端 3：单纯打板)
    /**
     * Filled by the relation picker for display, but save sends the text currently in
     * shop_tvRelation.
     */
    private String shopRelation = "";//所属商圈
    @Find(R.id.shop_tvSignUpTime)
    TextView shop_tvSignUpTime;
    @Find(R.id.shop_layoutSignUpTime)
    LinearLayout shop_layoutSignUpTime;

    @Find(R.id.shop_tvGive)
    TextView shop_tvGive;
    @Find(R.id.shop_layoutGive)
    LinearLayout shop_layoutGive;
    /**
     * Raw sign-up date and gift text sent on save; these stay as loaded even when the matching
     * view shows the placeholder "请选择".
     */
    private String signUpDate = "";
    private String giveItems = "";
    @Find(R.id.shop_etSignMoney)
    TextView shop_etSignMoney;
    /**
     * Codes for startActivityForResult and startDialogForResult. They share values with the HTTP
     * codes below, but the two sets are read in different callbacks, so the overlap does not
     * clash.
     */
    protected static final int REQUEST_CODE_RELATION = 2,
            REQUEST_CODE_MAIN_SHOP = 3, REQUEST_CODE_DIALOG_SIGNUP_DATE = 4, REQUEST_CODE_MAP = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Request codes passed to apiCenter; success and failure branch on them.
     */
    private static final int HTTP_FIND_SHOP_OWNERR_BYID = 1;
    private static final int HTTP_FINF_PROJECT_CLASS = 2;
    private static final int HTTP_FINF_PROJECT_BY_TYPE = 3;
    private static final int HTTP_EDIT_SHOPOWNER = 4;
    private static final int HTTP_UPLOAD_DEALER_ERTIFICATE = 5;

    @Override
    public void success(int requestCode, String result) {
        // Each branch parses the JSON body and stops with an error toast when code is not 0, so a
        // failed response leaves the form and state as they were.
        switch (requestCode) {
            case HTTP_FIND_SHOP_OWNERR_BYID:
                // The owner record fills every field, and then the two option list requests start.
                BeanShoperInfo beanShoperInfo = new Gson().fromJson(result, BeanShoperInfo.class);
                if (beanShoperInfo.getCode() != 0) {
                    CentralToastUtil.error("获取反馈表异常：" + beanShoperInfo.getMsg());
                    return;
                }
                bean = beanShoperInfo.getData();
                Log.e("", "success: " + new Gson().toJson(bean));
                shop_etName.setText(bean.getName());
                shop_etPhone.setText(bean.getPhone());
                // The listener on the gender, manage and old/new customer groups is registered in
                // initView before this request starts. These setChecked calls therefore also sync
                // sex, isManageShops and the old/new choice with the loaded record.
                if (bean.getSex() == 0) {
                    shop_rbMan.setChecked(true);
                    shop_rbWoMan.setChecked(false);
                } else {
                    shop_rbMan.setChecked(false);
                    shop_rbWoMan.setChecked(true);
                }
                if (bean.isIsManageShops()) {//0：not ；1：yes
                    shop_rbYes.setChecked(true);
                } else {
                    shop_rbNo.setChecked(true);
                }
                if (bean.isHasOldCustomer()) {//0：new；1：old
                    shop_rbOld.setChecked(true);
                } else {
                    shop_rbNew.setChecked(true);
                }
                shop_etId.setText(bean.getIdCard());
                shop_etShopName.setText(bean.getShopName());
                shop_etManageShopName.setText(bean.getOtherManage());
                shop_etManageShopPhone.setText(bean.getOtherPhone());
                shop_etShopAddress.setText(bean.getShopAddress());
                shop_etShopArea.setText(bean.getArea());
                shop_etShopYear.setText(bean.getYear());
                // Counts are turned into strings so setText receives text rather than a bare
                // number.
                shop_etStaffCount.setText(String.valueOf(bean.getPersonnel()));
                shop_etMemberCount.setText(String.valueOf(bean.getStableMembes()));
                shop_etManagePhone.setText(bean.getBackbonePhone());
                shop_tvRelation.setText(bean.getRelation());
                shop_etBrand.setText(bean.getStoreBrand());
                shop_etYield.setText(bean.getStoreOutputValue());
                shop_etRemarks.setText(bean.getSatisfied());
                // An empty sign time or gift shows the "请选择" prompt in place of the value.
                shop_tvSignUpTime.setText(TextUtils.isEmpty(bean.getSignTime()) ? "请选择" : bean.getSignTime());
                shop_tvGive.setText(TextUtils.isEmpty(bean.getGiveProject()) ? "请选择" : bean.getGiveProject());
                shop_etSignMoney.setText(String.valueOf(bean.getMoney()));


                // String.valueOf turns the record's pid and serviceIds into the text form that
                // editShopOwner receives.
                pid = String.valueOf(bean.getPid());
                serviceIds = String.valueOf(bean.getServiceIds());
                shop_etBankCard.setText(bean.getBankCardNumber());
                licenseBatchId = bean.getBusinessLicensePhotos();
                contractBatchId = bean.getContractPhotos();
                longitude = bean.getLongitude();
                latitude = bean.getLatitude();
                signUpDate = bean.getSignTime();
                giveItems = bean.getGiveProject();
                // The listener on shop_rgNewOrOld then keeps hasOldCustomer in step with the
                // user's later choice, which is the value sent on save.
                hasOldCustomer = bean.isHasOldCustomer() ? 1 : 0;
                // The parent id is kept only when the record says it has a parent, so save sends
                // "" for a shop without one.
                parentLoginShopOwnerId = bean.isHasParent() ? String.valueOf(bean.getParentLoginShopOwnerId()) : "";
                mainShop.setText(bean.isHasParent() ? bean.getParentLoginShopOwnerName() : "请选择");
                // Image URLs are added to the lists the adapters were built on, so notifying them
                // is enough to show the photos.
                for (BeanShoperInfo.DataBean.BusinessLicensePhotosDtoBean img : bean.getBusinessLicensePhotosDto()) {
                    imgLicenseLists.add(img.getFilePath());
                }
                adapterLicenseImg.notifyDataSetChanged();
                for (BeanShoperInfo.DataBean.ContractPhotosDtoBean img : bean.getContractPhotosDto()) {
                    imgContractLists.add(img.getFilePath());
                }
                adapterContractImg.notifyDataSetChanged();
                // Maps the stored objective label back to its spinner index. A label outside these
                // four leaves the spinner on its current item. The spinner listener then copies
                // the position into objective.
                switch (bean.getSigning()) {//沟通目的(0:点位店 1：开发市场 2：店家终端 3：单纯打板)
                    case "点位店":
                        shop_spinnerObjective.setSelection(0);
                        break;
                    case "开发市场":
                        shop_spinnerObjective.setSelection(1);
                        break;
                    case "店家终端":
                        shop_spinnerObjective.setSelection(2);
                        break;
                    case "单纯打板":
                        shop_spinnerObjective.setSelection(3);
                        break;
                }
                // Both option lists start loading only now, because their branches split bean's
                // selected id strings and bean is set just above.
                apiCenter(getApiService().findProjectClass(), HTTP_FINF_PROJECT_CLASS);
                apiCenter(getApiService().findProjectByType(), HTTP_FINF_PROJECT_BY_TYPE);
                break;
            case HTTP_FINF_PROJECT_CLASS://主营项目类别
                BeanShopCategory beanShopCategory = new Gson().fromJson(result, BeanShopCategory.class);
                if (beanShopCategory.getCode() != 0) {
                    CentralToastUtil.error("主营项目项目类别异常");
                    return;
                }
                // Replaced in place, since the adapter holds this same list.
                beanShopCategories.clear();
                beanShopCategories.addAll(beanShopCategory.getData());
                // The record keeps selected ids as one comma-separated string. For example "2,5"
                // becomes {"2","5"}, and an entry whose projectClassId is 5 matches "5" and is
                // marked selected.
                String[] strings = bean.getProjectClass().split(",");
                for (BeanShopCategory.DataBean h : beanShopCategories) {
                    for (String id : strings) {
                        if (TextUtils.equals(id, String.valueOf(h.getProjectClassId()))) {
                            h.setSelected(true);
                        }
                    }
                }
                adapterShopCategory.notifyDataSetChanged();
                break;
            case HTTP_FINF_PROJECT_BY_TYPE://项目打版类别
                BeanShopProject beanShopProject = new Gson().fromJson(result, BeanShopProject.class);
                if (beanShopProject.getCode() != 0) {
                    CentralToastUtil.error("项目打版类别异常");
                    return;
                }
                beanShopProjects.clear();
                beanShopProjects.addAll(beanShopProject.getData());
                // Same matching as the category list, against getIsBeatingClass and each project's
                // projectId.
                String[] strings2 = bean.getIsBeatingClass().split(",");
                for (BeanShopProject.DataBean h : beanShopProjects) {
                    for (String id : strings2) {
                        if (TextUtils.equals(id, String.valueOf(h.getProjectId()))) {
                            h.setSelected(true);
                        }
                    }
                }
                adapterShopProject.notifyDataSetChanged();
                break;
            // First save step. Only after the owner data is stored does the form itself get
            // submitted, under the wait dialog shown here.
            case HTTP_EDIT_SHOPOWNER:
                BeanSuccess ss = new Gson().fromJson(result, BeanSuccess.class);
                if (ss.getCode() != 0) {
                    CentralToastUtil.error("保存店家信息异常"+ss.getMsg());
                    return;
                }
                showWaitDialog("保存成功，正在提交反馈表");
                // Uses the record id from the intent, not shopOwnerId.
                apiCenter(getApiService().uploadDealerErtificate(String.valueOf(id), null), HTTP_UPLOAD_DEALER_ERTIFICATE);
                break;
            case HTTP_UPLOAD_DEALER_ERTIFICATE:
                // Closed before the code check so the dialog goes away whether the submit succeeds
                // or fails.
                dismissWaitDialog();
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交反馈表异常" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("保存成功");
                // Sends a "FragmentWaitShop" message through the bus before finishing, so whatever
                // listens for that tag hears that the form was submitted.
                sendDataToBus("FragmentWaitShop", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // Only the final submit step reports failure and closes the wait dialog shown after the
        // first step; failures of the other requests end with no message.
        if (requestCode == HTTP_UPLOAD_DEALER_ERTIFICATE) {
            dismissWaitDialog();
            CentralToastUtil.error("提交反馈表异常");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("店家反馈表");
        shop_rgGender.setOnCheckedChangeListener(this);
        shop_rgManage.setOnCheckedChangeListener(this);
        shop_rgNewOrOld.setOnCheckedChangeListener(this);
        shop_etShopAddress.setOnClickListener(this);
        shop_tvRelation.setOnClickListener(this);
        layoutMainShop.setOnClickListener(this);
        shop_layoutSignUpTime.setOnClickListener(this);
        shop_layoutGive.setOnClickListener(this);

        // Missing extras fall back to 0, which is then used as the id in the requests.
        shopOwnerId = getIntent().getIntExtra("shopOwnerId", 0);
        id = getIntent().getIntExtra("id", 0);
        // The save action reads every field when tapped, so text edited after loading is what gets
        // sent.
        setBarRightTitle("保存", view -> {
            String name = shop_etName.getText().toString().trim();
            String other = shop_etManageShopName.getText().toString().trim();
            String otherPhone = shop_etManageShopPhone.getText().toString().trim();
            String phone = shop_etPhone.getText().toString().trim();
            String idCard = shop_etId.getText().toString().trim();
            String shopName = shop_etShopName.getText().toString().trim();
            String address = shop_etShopAddress.getText().toString().trim();
            String area = shop_etShopArea.getText().toString().trim();
            String year = shop_etShopYear.getText().toString().trim();
            String personnel = shop_etStaffCount.getText().toString().trim();
            String stableMembers = shop_etMemberCount.getText().toString().trim();
            String backbonePhone = shop_etManagePhone.getText().toString().trim();
            String money = shop_etSignMoney.getText().toString().trim();
            String storeBrand = shop_etBrand.getText().toString().trim();
            String yield = shop_etYield.getText().toString().trim();
            String relation = shop_tvRelation.getText().toString().trim();
            String remarks = shop_etRemarks.getText().toString().trim();
            String bank = shop_etBankCard.getText().toString().trim();
            //主营项目类别
            List<String> selectedProjectClass = new ArrayList<>();
            selectedProjectClass.clear();
            for (BeanShopCategory.DataBean hh : beanShopCategories) {
                if (hh.isSelected()) {
                    selectedProjectClass.add(String.valueOf(hh.getProjectClassId()));
                }
            }
            projectClass = StringUtils.listToString(selectedProjectClass, ',');
            //项目打版类别
            List<String> selectedProjectByType = new ArrayList<>();
            selectedProjectByType.clear();
            for (BeanShopProject.DataBean hh : beanShopProjects) {
                if (hh.isSelected()) {
                    selectedProjectByType.add(String.valueOf(hh.getProjectId()));
                }
            }
            projectByType = StringUtils.listToString(selectedProjectByType, ',');
            // Radio, spinner, picker and dialog choices come from fields kept current by their
            // callbacks. Text inputs are read just above.
            apiCenter(getApiService().editShopOwner(shopOwnerId, name, sex, isManageShops, hasOldCustomer, other,
                    otherPhone, phone, idCard, shopName, address, area, year, personnel, stableMembers, backbonePhone,
                    projectClass, storeBrand, yield, projectByType, objective, relation, pid, serviceIds,
                    remarks, bank, contractBatchId, licenseBatchId, longitude, latitude, parentLoginShopOwnerId,
                    signUpDate, giveItems, money), HTTP_EDIT_SHOPOWNER);
        });
        // Both adapters are built on the activity's own lists, so later clear and add calls on
        // those lists followed by a notify update the views.
        adapterShopCategory = new AdapterShopCategory(this, beanShopCategories);
        adapterShopCategory.setOnShopCategoryClick(this);
        shop_category.setAdapter(adapterShopCategory);

        adapterShopProject = new AdapterShopProject(this, beanShopProjects);
        adapterShopProject.setOnShopProjectClick(this);
        shop_project.setAdapter(adapterShopProject);
        adapterLicenseImg = new AdapterImgList(this, imgLicenseLists, 3);
        adapterLicenseImg.setOnImgClick(new LicenseOnImgClick());
        licenseRecycler.setAdapter(adapterLicenseImg);

        adapterContractImg = new AdapterImgList(this, imgContractLists, 3);
        adapterContractImg.setOnImgClick(new ContractOnImgClick());
        contractRecycler.setAdapter(adapterContractImg);
        ObjectiveList.clear();
        ObjectiveList.add("点位店");
        ObjectiveList.add("开发市场");
        ObjectiveList.add("店家终端");
        ObjectiveList.add("单纯打板");
        // Label order here must match the cases in success and the objective codes.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_text, ObjectiveList);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        shop_spinnerObjective.setAdapter(adapter);
        shop_spinnerObjective.setOnItemSelectedListener(this);
        // Sent last, after every adapter exists, because its success branch notifies the image
        // adapters and later the project adapters.
        apiCenter(getApiService().findShopOwnerrById(String.valueOf(shopOwnerId)), HTTP_FIND_SHOP_OWNERR_BYID);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The ids of all three groups share this one switch, so each radio id has to be unique
        // across the groups.
        switch (checkedId) {
            case R.id.shop_rbMan:
                sex = 0;
                break;
            case R.id.shop_rbWoMan:
                sex = 1;
                break;
            case R.id.shop_rbYes:
                isManageShops = true;
                break;
            case R.id.shop_rbNo:
                isManageShops = false;
                break;
            case R.id.shop_rbOld:
                hasOldCustomer = 1;
                break;
            case R.id.shop_rbNew:
                hasOldCustomer = 0;
                break;
        }
    }

    @Override
    public void onShopCategoryClick(View v, int pos) {
        BeanShopCategory.DataBean b = beanShopCategories.get(pos);
        if (b.isSelected()) {
            b.setSelected(false);
        } else {
            b.setSelected(true);
        }
        adapterShopCategory.notifyDataSetChanged();
    }

    @Override
    public void onShopProjectClick(View v, int pos) {
        BeanShopProject.DataBean b = beanShopProjects.get(pos);
        if (b.isSelected()) {
            b.setSelected(false);
        } else {
            b.setSelected(true);
        }
        adapterShopProject.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_tvRelation:
                // The relation picker is opened with type 2, and its reply is read in
                // onActivityResult under REQUEST_CODE_RELATION.
                startActivityForResult(new Intent(this, ActivityBelongShop.class).putExtra("type", 2), REQUEST_CODE_RELATION);
                break;
            case R.id.shop_etShopAddress:
                // Without both location permissions the tap only asks for them; the map opens on a
                // later tap once they are granted.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION))
                    EasyPermissions.requestPermissions(this, "申请定位权限",
                            0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION});
                else {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    // bean may still be null if the record has not loaded, and then no address is
                    // passed.
                    bundle.putString("address", bean != null ? bean.getShopAddress() : null);
                    startActivityForResult(new Intent(this, EaseBaiduMapActivity.class)
                            .putExtras(bundle), REQUEST_CODE_MAP);
                }
                break;
            case R.id.layoutMainShop:
                startActivityForResult(new Intent(this, ActivityShopMainShop.class), REQUEST_CODE_MAIN_SHOP);
                break;
            case R.id.shop_layoutSignUpTime:
                // The date picker is a dialog started for a result, so its answer comes back
                // through onDialogResult rather than onActivityResult.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_SIGNUP_DATE);
                break;
            case R.id.shop_layoutGive:
                giveItemsDialog();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Fires for user picks and also for setSelection calls made while loading, so objective
        // follows the loaded label too.
        objective = String.valueOf(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with data, so a cancelled picker leaves the current
        // values.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("address");
                // Missing coordinates default to 0.
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                shop_etShopAddress.setText(address);
                Log.e("返回的地址", "onActivityResult: " + address + "---latitude" + latitude + "---longitude" + longitude);
            }
        } else if (requestCode == REQUEST_CODE_RELATION && resultCode == RESULT_OK) {
            if (data != null) {
                shopRelation = data.getStringExtra("shopRelation");
                shop_tvRelation.setText(shopRelation);
                // The relation picker also returns pid and serviceIds, which replace the loaded
                // ones for the next save.
                pid = data.getStringExtra("pid");
                serviceIds = data.getStringExtra("serviceIds");
            }
        } else if (requestCode == REQUEST_CODE_MAIN_SHOP && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the parent under the "shopOwnerId" extra, which becomes
                // parentLoginShopOwnerId, not this form's own shopOwnerId.
                parentLoginShopOwnerId = data.getStringExtra("shopOwnerId");
                mainShop.setText(data.getStringExtra("shopName"));
            }
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DIALOG_SIGNUP_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                String d = data.getStringExtra("date");
                // A null date from the picker is stored and shown as given.
                signUpDate = d;
                shop_tvSignUpTime.setText(d);
            }
        }
    }

    /**
     * Builds a fresh dialog on each open with all three gift options unselected and an empty title
     * list, so earlier picks are not preselected.
     */
    private void giveItemsDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_shop_gift_items, null);
        dialog.setContentView(dialogView);
        List<BeanNewShopGiftItems> beanList = new ArrayList<>();
        beanList.add(new BeanNewShopGiftItems("微整项", false));
        beanList.add(new BeanNewShopGiftItems("手术项", false));
        beanList.add(new BeanNewShopGiftItems("4张3800券", false));
        RecyclerView recycler = dialogView.findViewById(R.id.recycler);
        AdapterNewShopGiftItems adapter = new AdapterNewShopGiftItems(this, beanList);
        recycler.setAdapter(adapter);
        // Holds the chosen titles in tap order; giveItems is built from this list.
        List<String> strings = new ArrayList<>();
        adapter.setOnItemClicklistener((v, pos) -> {
            BeanNewShopGiftItems bean = beanList.get(pos);
            if (bean.isSelected()) {
                bean.setSelected(false);
                // Deselecting drops the title from the chosen list.
                for (int i = 0; i < strings.size(); i++) {
                    if (TextUtils.equals(strings.get(i), bean.getTitle())) {
                        strings.remove(i);
                    }
                }
            } else {
                // At most two gifts: with two already chosen, a third tap shows a toast and leaves
                // that item unselected.
                if (strings.size() < 2) {
                    bean.setSelected(true);
                    strings.add(bean.getTitle());
                } else {
                    CentralToastUtil.error("最多只能选择两项~");
                    return;
                }
            }
            adapter.notifyDataSetChanged();
        });
        dialogView.findViewById(R.id.yes).setOnClickListener(v -> {
            // Confirm needs at least one gift; only then are giveItems and its label replaced and
            // the dialog closed.
            if (strings.size() == 0) {
                CentralToastUtil.error("请至少选择一项赠品~");
                return;
            }
            giveItems = StringUtils.listToString(strings, ',');
            shop_tvGive.setText(giveItems);
            dialog.dismiss();
        });
        dialog.show();
        // Size is adjusted after show, once the dialog window exists.
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    /**
     * License photo taps open the tapped image in the viewer.
     */
    class LicenseOnImgClick implements AdapterImgList.OnImgClick {

        @Override
        public void onImgClick(View v, int pos) {
            photoType = 0;
            switch (v.getId()) {
                case R.id.item_layout:
                    // An empty list means there is no image to show, so the tap is ignored.
                    if (imgLicenseLists.size() == 0) {
                        return;
                    }
                    startActivity(new Intent(ActivityFeedback.this, ActivityLookImg.class)
                            .putExtra("imgUrl", imgLicenseLists.get(pos)));
                    break;
            }
        }
    }

    /**
     * Same as the license handler, but for the contract photo list and with photoType set to 1.
     */
    class ContractOnImgClick implements AdapterImgList.OnImgClick {

        @Override
        public void onImgClick(View v, int pos) {
            photoType = 1;
            switch (v.getId()) {
                case R.id.item_layout:
                    if (imgContractLists.size() == 0) {
                        return;
                    }
                    startActivity(new Intent(ActivityFeedback.this, ActivityLookImg.class)
                            .putExtra("imgUrl", imgContractLists.get(pos)));
                    break;
            }
        }
    }

}
