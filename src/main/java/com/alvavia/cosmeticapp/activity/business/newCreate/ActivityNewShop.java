/*
 * Builds a form for registering a new shop owner and sends it in one addShopowner request.
 * initView loads the main-project categories and the sample projects from the server and fills two
 * toggle lists. Radio groups, the spinner, picker screens, a date dialog and a gift dialog each
 * store their choice in a field that the submit handler reads later. Three picture lists share one
 * upload path: a tap on a list's first slot leads to permissions, then a single-image Matisse
 * picker, then an upload in onActivityResult, and success adds the reply to the list. The license
 * and contract lists share photoType, which must keep its value from the tap until the upload
 * reply arrives so the file goes into the right list and batch.
 */
package com.alvavia.cosmeticapp.activity.business.newCreate;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterNewShopGiftItems;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopCategory;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopProject;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanNewShopGiftItems;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanShopCategory;
import com.alvavia.cosmeticapp.bean.BeanShopProject;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own listener for the category, project, ID-photo, radio-group and spinner
 * callbacks. The license and contract lists use the inner click classes below instead, so each one
 * can set photoType first.
 */
public class ActivityNewShop extends BaseActivity implements AdapterShopCategory.OnShopCategoryClick,
        AdapterImgOperationList.OnImgClick, AdapterShopProject.OnShopProjectClick,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_new_shop;
    }

    /**
     * Request codes passed to apiCenter; success switches on them to decide how each reply is
     * parsed. HTTP_REMOVE_BY_BATCHID has no case in success, so replies to delete requests are not
     * read.
     */
    private static final int HTTP_ADD_SHOPOWNER = 3;
    private static final int HTTP_FINF_PROJECT_BY_TYPE = 2;
    private static final int HTTP_FINF_PROJECT_CLASS = 1;
    private static final int HTTP_FILE_UPLOAD = 4;
    private static final int HTTP_REMOVE_BY_BATCHID = 5;
    /**
     * Also used as the Matisse request code for the ID photo picker. onActivityResult checks it
     * next to the REQUEST_CODE values, which run from 1 to 6 and so never equal 7.
     */
    private static final int HTTP_ADD_CLIENT_UPLOAD = 7;
    private static final int HTTP_REMOVE_BY_IDCARDBATCHID = 8;

    /**
     * Request codes for startActivityForResult, startDialogForResult and Matisse; onActivityResult
     * and onDialogResult match results on them.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_RELATION = 2;
    protected static final int REQUEST_CODE_PHOTO = 3; //相册设置参数

    protected static final int REQUEST_CODE_MAIN_SHOP = 4; //选择归属店铺
    protected static final int REQUEST_CODE_DIALOG_SIGNUP_DATE = 5; //选择签约时间
    protected static final int REQUEST_CODE_SERVICE_ID = 6; //选择服务商项目

    private AdapterShopCategory adapterShopCategory;
    private AdapterShopProject adapterShopProject;
    /**
     * Hold the server lists once success copies them in. The adapters keep these same list
     * objects, so the lists are cleared and refilled, never reassigned.
     */
    private List<BeanShopCategory.DataBean> beanShopCategories = new ArrayList<>();
    private List<BeanShopProject.DataBean> beanShopProjects = new ArrayList<>();
    private AdapterImgOperationList adapterImgList;
    /**
     * Index 0 is an empty placeholder for the add slot. Index 1, when present, is the one uploaded
     * ID photo, and submit sends its URL as idImg.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    @Bind(id = R.id.shop_layoutSignUpTime)
    LinearLayout shop_layoutSignUpTime;
    @Bind(id = R.id.shop_layoutAddress)
    LinearLayout shop_layoutAddress;
    @Bind(id = R.id.shop_layoutRelation)
    LinearLayout shop_layoutRelation;
    /**
     * These defaults describe the form before any radio button is touched: gender 0, not managing
     * a shop, and new customer 1.
     */
    private int genderType = 0;
    private boolean isManageShop;
    private int hasOldCustomer = 1;// 是否是新入驻客户，1是，0否


    private String projectClass = "";//主营项目分类
    private String projectByType = "";//打版项目
    /**
     * Stays "0" unless the relation picker returns a pid.
     */
    private String pid = "0";//服务商id.
    /**
     * Filled from the serviceIds extra of the service picker and sent unchanged.
     */
    private String serverIds = "";

    private List<String> ObjectiveList = new ArrayList<>();
    /**
     * Holds the spinner position as text, so it starts at "0", the spinner's first entry.
     */
    private String objective = "0";//归属目标.0.点位店1.开发市场2.店家终端3.单纯打版

    private String signMoney = "";//签约金额
    private String shopRelation = "";//店铺归属
    /**
     * As in imgLists, index 0 of each picture list is an empty string for the add slot, so real
     * pictures start at index 1.
     */
    private List<String> imgLicenseLists = new ArrayList<>();
    private AdapterImgList adapterLicenseImg;
    private List<String> imgContractLists = new ArrayList<>();
    /**
     * Empty until the first upload reply for that list. Later uploads send it back so their files
     * join the same batch, and it is reset to empty once the list holds only its placeholder.
     */
    private String licenseBatchId = "";//营业执照图片id
    private String contractBatchId = ""; //合同图片id
    private final List<Integer> licenseFileIds = new ArrayList<>();//营业执照已上传图片的文件id，依次对应 imgLicenseLists 第1位起
    private final List<Integer> contractFileIds = new ArrayList<>();//合同已上传图片的文件id，依次对应 imgContractLists 第1位起
    /**
     * Set by the main-shop picker; sent empty if no shop was chosen.
     */
    private String parentLoginShopOwnerId = "";//选则的ShopOwnerId

    @Bind(id = R.id.layoutMainShop)
    LinearLayout layoutMainShop;
    @Find(R.id.mainShop)
    TextView mainShop;
    @Find(R.id.licenseRecycler)
    RecyclerView licenseRecycler;
    @Find(R.id.contractRecycler)
    RecyclerView contractRecycler;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;

    /**
     * Selects the list, batch id and file-id list that an upload uses: 0 for license, 1 for
     * contract. The inner click classes set it on every tap.
     */
    private int photoType = 0; //起初为执照，
    /**
     * Both stay 0 until the map screen returns coordinates.
     */
    private double longitude = 0;
    private double latitude = 0;
    private String signUpDate = "";
    private Dialog dialog;
    private String giveItems = "";
    @Bind(id = R.id.shop_btnCreate)
    ConstraintLayout shop_btnCreate;

    @Find(R.id.shop_etName)
    EditText shop_etName;
    @Find(R.id.shop_tvTlNumber)
    EditText shop_tvTlNumber;//金蝶编号
    @Find(R.id.shop_etPhone)
    EditText shop_etPhone;
    @Find(R.id.shop_etId)
    EditText shop_etId; //身份证号
    @Find(R.id.new_gat_id_card)
    EditText new_gat_id_card;//港澳台绿卡
    @Find(R.id.shop_etShopName)
    EditText shop_etShopName;
    @Find(R.id.shop_etManageShopName)
    EditText shop_etManageShopName;
    @Find(R.id.shop_etManageShopPhone)
    EditText shop_etManageShopPhone;
    @Find(R.id.shop_tvShopAddress)
    TextView shop_tvShopAddress;
    @Find(R.id.shop_etShopArea)
    EditText shop_etShopArea;
    @Find(R.id.shop_etShopYear)
    EditText shop_etShopYear;
    @Find(R.id.shop_etStaffCount)
    EditText shop_etStaffCount;
    @Find(R.id.shop_etMemberCount)
    EditText shop_etMemberCount;
    @Find(R.id.shop_etManagePhone)
    EditText shop_etManagePhone;
    @Find(R.id.shop_etBrand)
    EditText shop_etBrand;
    @Find(R.id.shop_etYield)
    EditText shop_etYield;
    @Find(R.id.shop_etRemarks)
    EditText shop_etRemarks;
    @Find(R.id.shop_category)
    RecyclerView shop_category;
    @Find(R.id.shop_tvRelation)
    TextView shop_tvRelation;
    @Find(R.id.shop_rgGender)
    RadioGroup shop_rgGender;
    @Find(R.id.shop_rgManage)
    RadioGroup shop_rgManage;
    @Find(R.id.shop_rgNewOrOld)
    RadioGroup shop_rgNewOrOld;
    @Find(R.id.shop_spinnerObjective)
    Spinner shop_spinnerObjective;
    @Find(R.id.shop_etSignMoney)
    TextView shop_etSignMoney;
    @Find(R.id.shop_tvSignUpTime)
    TextView shop_tvSignUpTime;
    @Find(R.id.shop_project)
    RecyclerView shop_project;
    @Find(R.id.shop_etBankCard)
    EditText shop_etBankCard;
    @Bind(id = R.id.shop_layoutGive)
    LinearLayout shop_layoutGive;
    @Find(R.id.shop_tvGive)
    TextView shop_tvGive;
    @Bind(id = R.id.shop_serverIds)
    LinearLayout shop_serverIds;
    @Find(R.id.shop_tvServerIds)
    TextView shop_tvServerIds;


    @Click(id = {R.id.shop_btnCreate, R.id.shop_layoutAddress, R.id.shop_layoutRelation,
            R.id.layoutMainShop, R.id.shop_layoutSignUpTime, R.id.shop_layoutGive, R.id.shop_tvServerIds})
    private void onCreateClick(View v) {
        switch (v.getId()) {


            // Every input is read first, and the request goes out only if none of the required
            // values below is empty.
            case R.id.shop_btnCreate:
                //1.获取控件中的内容：
                String name = shop_etName.getText().toString().trim();
                String tlNumber = shop_tvTlNumber.getText().toString().trim();

                String phone = shop_etPhone.getText().toString().trim();
                String id = shop_etId.getText().toString().trim();
                String shopName = shop_etShopName.getText().toString().trim();
                String manageShopName = shop_etManageShopName.getText().toString().trim();
                String manageShopPhone = shop_etManageShopPhone.getText().toString().trim();

                String shopAddress = shop_tvShopAddress.getText().toString().trim();
                String shopArea = shop_etShopArea.getText().toString().trim();
                String shopYear = shop_etShopYear.getText().toString().trim();
                String staffCount = shop_etStaffCount.getText().toString().trim();
                String memberCount = shop_etMemberCount.getText().toString().trim();
                String managePhone = shop_etManagePhone.getText().toString().trim();
                // Copied from the field that the relation picker result sets; the user does not
                // type it.
                String shopRelation = this.shopRelation;//店铺归属
                // signMoney and giveItems are also saved into fields. giveItems is the text
                // written by the gift dialog's confirm button.
                signMoney = shop_etSignMoney.getText().toString().trim();
                String brand = shop_etBrand.getText().toString().trim();
                String yield = shop_etYield.getText().toString().trim();
                String remarks = shop_etRemarks.getText().toString().trim();
                String bankCard = shop_etBankCard.getText().toString().trim();
                giveItems = shop_tvGive.getText().toString().trim();

                // The keys are the values read above and the map values are the toast texts.
                // Fields left out of the map, such as tlNumber, shopArea, brand, remarks, bankCard
                // and idCard, may be sent empty.
                Map<String, String> verifyMap = new HashMap<>();
                verifyMap.put(name, "店家姓名 尚未填写");
                verifyMap.put(phone, "店家联系电话 尚未填写");
                verifyMap.put(id, "店家证件号 尚未填写");

                verifyMap.put(shopName, "店名 尚未填写");
                verifyMap.put(shopAddress, "店家地址 尚未选择");

                verifyMap.put(staffCount, "员工人数 尚未填写");
                verifyMap.put(memberCount, "稳定会员人数 尚未填写");
                verifyMap.put(managePhone, "店内人员架构 尚未填写");
                verifyMap.put(yield, "店内年产值 尚未填写");

                verifyMap.put(signUpDate, "签约时间 尚未选择");
                verifyMap.put(signMoney, "签约金额 尚未填写");
                verifyMap.put(giveItems, "赠送项目 尚未选择");
                // On an empty key the loop shows that key's message and returns before any
                // request, so a single empty required field blocks the submit.
                for (String key : verifyMap.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        CentralToastUtil.error(verifyMap.get(key));
                        return;
                    }
                }
                String idCard = new_gat_id_card.getText().toString().trim();

                // The ID photo exists only when the list holds the placeholder plus one upload; in
                // every other case idImg is null.
                String idImg = imgLists.size() == 2 ? imgLists.get(1).getUrl() : null;
                // All collected values, both batch ids and the coordinates go in one request, and
                // its reply is handled under HTTP_ADD_SHOPOWNER in success.
                apiCenter(getApiService().addShopowner(name, phone, genderType, id, idImg, idCard, isManageShop, hasOldCustomer, shopName, manageShopName, manageShopPhone,
                        shopAddress, shopArea, shopYear, staffCount, memberCount, managePhone, shopRelation, projectClass, brand, yield, remarks,
                        objective, signMoney, projectByType, pid, serverIds, bankCard, contractBatchId, licenseBatchId, longitude, latitude,
                        parentLoginShopOwnerId, signUpDate, giveItems, tlNumber), HTTP_ADD_SHOPOWNER);


                break;
            case R.id.shop_layoutAddress:
                //地图：
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    //没有定位权限
                    EasyPermissions.requestPermissions(this, "申请定位权限", 0,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                    return;
                }
                // The map screen's reply carries the address, latitude and longitude, which are
                // read under REQUEST_CODE_MAP.
                startActivityForResult(new Intent(this, EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
                break;
            case R.id.layoutMainShop:// 选择归属：
                startActivityForResult(new Intent(this, ActivityShopMainShop.class), REQUEST_CODE_MAIN_SHOP);
                break;
            case R.id.shop_layoutRelation:
                // type 2 is passed to the picker unchanged; its reply fills shopRelation and pid.
                startActivityForResult(new Intent(this, ActivityBelongShop.class).putExtra("type", 2), REQUEST_CODE_RELATION);
                break;
            case R.id.shop_layoutSignUpTime:
                // The chosen date comes back through onDialogResult, not onActivityResult.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_SIGNUP_DATE);
                break;
            case R.id.shop_layoutGive:
                giveItemsDialog();
                break;
            case R.id.shop_tvServerIds:
                // The request code is also sent as the type extra, value 6.
                startActivityForResult(new Intent(this, ActivityBelongShopServerId.class).putExtra("type", REQUEST_CODE_SERVICE_ID), REQUEST_CODE_SERVICE_ID);
                break;

        }
    }


    @Override
    protected void initView() {
        // Sets the listeners, asks for the two project lists, then attaches every adapter to its
        // list.
        super.initView();
        setBarTitle("新建店家");
        shop_rgGender.setOnCheckedChangeListener(this);
        shop_rgManage.setOnCheckedChangeListener(this);
        shop_rgNewOrOld.setOnCheckedChangeListener(this);
        //1.请求主营项目分类
        apiCenter(getApiService().findProjectClass(), HTTP_FINF_PROJECT_CLASS);
        //2.请求打版项目
        apiCenter(getApiService().findProjectByType(), HTTP_FINF_PROJECT_BY_TYPE);
        //3,初始化主营项目
        adapterShopCategory = new AdapterShopCategory(this, beanShopCategories);
        adapterShopCategory.setOnShopCategoryClick(this);
        shop_category.setAdapter(adapterShopCategory);
        //4.初始化打版项目
        adapterShopProject = new AdapterShopProject(this, beanShopProjects);
        adapterShopProject.setOnShopProjectClick(this);
        shop_project.setAdapter(adapterShopProject);

        //初始化营业执照
        adapterLicenseImg = new AdapterImgList(this, imgLicenseLists, 2);
        adapterLicenseImg.setOnImgClick(new LicenseOnImgClick());
        licenseRecycler.setAdapter(adapterLicenseImg);
        // The placeholder is added after setAdapter, so the notify call is needed for the add slot
        // to appear.
        imgLicenseLists.add(0, "");
        adapterLicenseImg.notifyDataSetChanged();


        //初始化合同照片
        adapterContractImg = new AdapterImgList(this, imgContractLists, 2);
        adapterContractImg.setOnImgClick(new ContractOnImgClick());
        contractRecycler.setAdapter(adapterContractImg);
        imgContractLists.add(0, "");
        adapterContractImg.notifyDataSetChanged();
        //设置 spinner 3归属目标:
        ObjectiveList.clear();
        ObjectiveList.add("点位店");
        ObjectiveList.add("开发市场");
        ObjectiveList.add("店家终端");
        ObjectiveList.add("单纯打版");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, ObjectiveList);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        shop_spinnerObjective.setAdapter(adapter);
        shop_spinnerObjective.setOnItemSelectedListener(this);
        //初始化照片
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The empty BeanOperationImg at index 0 is the add slot that onImgClick treats as position
        // 0.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();
    }

    private AdapterImgList adapterContractImg;

    @Override
    public void success(int what, String json) {
        // Each case parses the reply with Gson and stops with a toast when code is not 0; lists
        // and fields change only after that check.
        switch (what) {
            case HTTP_FINF_PROJECT_CLASS:
                BeanShopCategory category = new Gson().fromJson(json, BeanShopCategory.class);
                if (category.getCode() != 0) {
                    CentralToastUtil.error("主营项目类别异常");
                    return;
                }
                beanShopCategories.clear();
                beanShopCategories.addAll(category.getData());
                adapterShopCategory.notifyDataSetChanged();
                break;
            case HTTP_FINF_PROJECT_BY_TYPE:
                BeanShopProject project = new Gson().fromJson(json, BeanShopProject.class);
                if (project.getCode() != 0) {
                    CentralToastUtil.error("项目打版类别异常");
                    return;
                }
                beanShopProjects.clear();
                beanShopProjects.addAll(project.getData());
                adapterShopProject.notifyDataSetChanged();
                break;
            case HTTP_ADD_SHOPOWNER:
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("新增店家异常：" + success.getMsg());
                    return;
                }
                CentralToastUtil.info("新增店家成功");
                // Posts refreshShop with no payload, then closes this screen.
                sendDataToBus("refreshShop", null);
                finish();
                break;
            case HTTP_FILE_UPLOAD:
                // The wait dialog shown before the upload is dismissed first, so it closes even
                // when code is not 0.
                dismissWaitDialog();
                BeanPhotoUpLoad photoUpLoad = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (photoUpLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // photoType still holds the value from the last tap. The URL and file id are
                // appended together, so after two license uploads the lists are ["", url1, url2]
                // and [id1, id2], and file id i belongs to picture i+1.
                if (photoType == 0) {
                    licenseBatchId = photoUpLoad.getBatchId();
                    imgLicenseLists.add(photoUpLoad.getUrl());
                    licenseFileIds.add(photoUpLoad.getFileId());
                    adapterLicenseImg.notifyDataSetChanged();
                } else {
                    contractBatchId = photoUpLoad.getBatchId();
                    imgContractLists.add(photoUpLoad.getUrl());
                    contractFileIds.add(photoUpLoad.getFileId());
                    adapterContractImg.notifyDataSetChanged();
                }
                break;
            case HTTP_ADD_CLIENT_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad photo = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (photo.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // The list holds at most the placeholder and one photo. A later upload removes
                // index 1 before adding, so the photo is replaced, not added.
                if (imgLists.size() == 1) { //只有一个 照片
                    imgLists.add(new BeanOperationImg(photo.getUrl(), photo.getFileId()));
                } else {
                    imgLists.remove(1);
                    imgLists.add(new BeanOperationImg(photo.getUrl(), photo.getFileId()));
                }
                adapterImgList.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        // Logs the code and message and closes any wait dialog, which covers failed uploads; no
        // toast is shown.
        Log.e("请求失败", "failure: " + code + e.getMessage());
        dismissWaitDialog();
    }

    @Override
    public void onShopCategoryClick(View v, int position) {
        // Toggles the tapped category, then rebuilds projectClass from every selected category in
        // list order, not only the tapped one. With ids 3 and 7 selected, the list handed to
        // listToString is ["3","7"].
        BeanShopCategory.DataBean dataBean = beanShopCategories.get(position);
        if (dataBean.isSelected()) {
            dataBean.setSelected(false);
        } else {
            dataBean.setSelected(true);
        }
        adapterShopCategory.notifyDataSetChanged();
        //设置projectClass
        List<String> beans = new ArrayList<>();
        beans.clear();
        for (BeanShopCategory.DataBean bean : beanShopCategories) {
            if (bean.isSelected()) {
                beans.add(bean.getProjectClassId() + "");
            }
        }
        projectClass = StringUtils.listToString(beans, ',');
    }

    @Override
    public void onShopProjectClick(View v, int position) {
        // Uses the same toggle and rebuild as the category handler, but writes the selected
        // project ids into projectByType.
        BeanShopProject.DataBean dataBean = beanShopProjects.get(position);
        if (dataBean.isSelected()) {
            dataBean.setSelected(false);
        } else {
            dataBean.setSelected(true);
        }
        adapterShopProject.notifyDataSetChanged();
        //设置打版项目：
        List<String> beans = new ArrayList<>();
        beans.clear();
        for (BeanShopProject.DataBean bean : beanShopProjects) {
            if (bean.isSelected()) {
                beans.add(bean.getProjectId() + "");
            }
        }
        projectByType = StringUtils.listToString(beans, ',');
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // One listener serves three radio groups, and the group id decides which field is set.
        switch (radioGroup.getId()) {
            case R.id.shop_rgGender://男女
                if (checkId == R.id.shop_rbMan) {
                    genderType = 0;
                } else if (checkId == R.id.shop_rbWoMan) {
                    genderType = 1;
                }
                break;
            case R.id.shop_rgManage:
                if (checkId == R.id.shop_rbYes) {
                    isManageShop = true;
                } else if (checkId == R.id.shop_rbNo) {
                    isManageShop = false;
                }
                break;
            case R.id.shop_rgNewOrOld:
                // Any checked id other than shop_rbNew gives 0.
                this.hasOldCustomer = checkId == R.id.shop_rbNew ? 1 : 0;
                Log.e("新老客户", "onCheckedChanged: " + hasOldCustomer);
                break;

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i, from 0 to 3, follows the ObjectiveList order set in initView.
        objective = String.valueOf(i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves the fields
        // unchanged.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("address");
                // Missing coordinate extras give 0.
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                shop_tvShopAddress.setText(address);
                Log.e("返回的地址", "onActivityResult: " + address + "---latitude" + latitude + "---longitude" + longitude);
            }
        } else if (requestCode == REQUEST_CODE_RELATION && resultCode == RESULT_OK) {
            if (data != null) {
                shopRelation = data.getStringExtra("shopRelation");
                shop_tvRelation.setText(shopRelation);
                // pid takes whatever the picker sends, which is null when the extra is absent.
                pid = data.getStringExtra("pid");
            }
        } else if (requestCode == REQUEST_CODE_SERVICE_ID && resultCode == RESULT_OK) {
            if (data != null) {
                String names = data.getStringExtra("shopServerNames");//展示的名称
                shop_tvServerIds.setText(names);
                serverIds = data.getStringExtra("serviceIds");
                shop_tvServerIds.setText(names);
            }
        } else if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                // maxSelectable(1) in the picker allows at most one path; an empty result stops
                // here with no upload.
                List<String> pic = Matisse.obtainPathResult(data);
                if (pic.size() == 0) {
                    return;
                }
                File file = new File(pic.get(0));
                // photoType picks which batch id is sent, so the file joins that list's batch; the
                // batch id in the reply is then stored by success.
                apiCenter(getApiService().upload("img", file, photoType == 0 ? licenseBatchId : contractBatchId), HTTP_FILE_UPLOAD);
                showWaitDialog("正在上传");
            }

        } else if (requestCode == HTTP_ADD_CLIENT_UPLOAD && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> pic = Matisse.obtainPathResult(data);
                if (pic.size() == 0) {
                    return;
                }
                File file = new File(pic.get(0));
                // The ID photo upload sends an empty batch id and "true", and its reply is handled
                // under the same code 7.
                apiCenter(getApiService().upload("img", file, "", "true"), HTTP_ADD_CLIENT_UPLOAD);
                showWaitDialog("正在上传");
            }

        } else if (requestCode == REQUEST_CODE_MAIN_SHOP && resultCode == RESULT_OK) { //选中主营
            if (data != null) {
                // The chosen owner id is sent on submit as parentLoginShopOwnerId; the shop name
                // is only shown.
                parentLoginShopOwnerId = data.getStringExtra("shopOwnerId");
                mainShop.setText(data.getStringExtra("shopName"));
            }


        }
    }

    @Override
    public void onImgClick(View v, int position) {
        switch (v.getId()) {
            case R.id.img_clean:
                // The delete uses the file id stored with the picture. The row is then dropped and
                // the rows after it are renumbered.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                // When the removed row was the last one, no rows follow it to update.
                if (position != imgLists.size()) {
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                break;
            case R.id.item_layout:
                if (imgLists.size() == 0) {
                    return;
                }
                if (position == 0) { //打开相册;
                    // The first missing permission of the three opens the explanation popup, whose
                    // confirm requests all three, and the loop stops there.
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    boolean b = false;
                    for (String permission : permissions) {
                        if (!hasPermission(permission)) {
                            b = true;
                            new ActivityPermissionPopup(this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }

                                @Override
                                public void permissionCancel() {
                                }
                            }).show();
                            break;
                        }
                    }
                    // With all three held, WRITE_EXTERNAL_STORAGE is still requested, so its
                    // result goes through onPermissionsResult to cream2.
                    if (!b) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                } else { //查看大图
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(position).getUrl()));
                }

                break;
        }

    }

    /**
     * A granted CAMERA result opens the picker for the license or contract list. A
     * WRITE_EXTERNAL_STORAGE result opens the ID photo picker only when granted.
     */
    @Override
    public void onPermissionsResult(String permission, boolean isSuccess) {
        super.onPermissionsResult(permission, isSuccess);
        if (Manifest.permission.CAMERA.equals(permission)) {
            if (isSuccess) cream();
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            if (isSuccess) {
                cream2();
            } else {
                // Only the storage branch shows a toast on denial; a denied CAMERA result does
                // nothing.
                CentralToastUtil.error("当前未打开摄像头或SD卡读取权限，请至应用系统设置手动打开");
            }
        }
    }

    public void cream() { //相册对接
        // Opens a single-image picker with camera capture. The result arrives under
        // REQUEST_CODE_PHOTO and photoType decides where it goes.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_PHOTO);
    }

    public void cream2() { //相册对接
        // The same picker as cream, but it returns under code 7, which leads to the ID photo
        // upload.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(HTTP_ADD_CLIENT_UPLOAD);
    }

    /**
     * Handles taps in the license list. It sets photoType to 0 first, so the permission, picker,
     * upload and reply steps that follow all work on the license list.
     */
    class LicenseOnImgClick implements AdapterImgList.OnImgClick {

        @Override
        public void onImgClick(View v, int position) {
            photoType = 0;
            switch (v.getId()) {
                case R.id.img_clean:
                    // Removing a license picture deletes just that file on the server.
                    imgLicenseLists.remove(position);
                    adapterLicenseImg.notifyItemRemoved(position);
                    if (position != imgLicenseLists.size()) {
                        adapterLicenseImg.notifyItemRangeChanged(position, imgLicenseLists.size() - position);
                    }
                    apiCenter(getApiService().removeById(licenseFileIds.remove(position - 1)), HTTP_REMOVE_BY_BATCHID);
                    // Once only the placeholder is left, the batch id is cleared, so the next
                    // license upload sends an empty batch id.
                    if (imgLicenseLists.size() == 1) {
                        licenseBatchId = "";
                    }
                    break;

                case R.id.item_layout:
                    if (imgLicenseLists.size() == 0) {
                        return;
                    }
                    if (position == 0) { //打开相册;
                        // The CAMERA result reaches onPermissionsResult, which opens cream when
                        // permission is granted.
                        requestPermission(Manifest.permission.CAMERA);
                    } else { //查看大图
                        startActivity(new Intent(ActivityNewShop.this, ActivityLookImg.class).putExtra("imgUrl", imgLicenseLists.get(position)));
                    }

                    break;
            }

        }
    }

    /**
     * Works like the license handler, but for the contract list, with photoType 1,
     * imgContractLists, contractFileIds and contractBatchId.
     */
    class ContractOnImgClick implements AdapterImgList.OnImgClick {

        @Override
        public void onImgClick(View v, int position) {
            photoType = 1;
            switch (v.getId()) {
                case R.id.img_clean:
                    imgContractLists.remove(position);
                    adapterContractImg.notifyItemRemoved(position);

                    if (position != imgContractLists.size()) {
                        adapterContractImg.notifyItemRangeChanged(position, imgContractLists.size() - position);
                    }

                    // File ids sit one index below their pictures because of the placeholder at
                    // index 0.
                    apiCenter(getApiService().removeById(contractFileIds.remove(position - 1)), HTTP_REMOVE_BY_BATCHID);

                    if (imgContractLists.size() == 1) {
                        contractBatchId = "";
                    }
                    break;

                case R.id.item_layout:
                    if (imgContractLists.size() == 0) {
                        return;
                    }
                    if (position == 0) { //打开相册;
                        requestPermission(Manifest.permission.CAMERA);
                    } else { //查看大图
                        startActivity(new Intent(ActivityNewShop.this, ActivityLookImg.class).putExtra("imgUrl", imgContractLists.get(position)));
                    }

                    break;
            }

        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DIALOG_SIGNUP_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                shop_tvSignUpTime.setText(date);
                signUpDate = date;
            }
        }
    }


    /**
     * Builds a new dialog on every call with all three gifts unselected. The selection lives only
     * in the local list and adapter, and only confirm writes it to shop_tvGive, which submit
     * reads.
     */
    private void giveItemsDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_shop_gift_items, null);
        dialog.setContentView(view);

        List<BeanNewShopGiftItems> beanNewShopGiftItems = new ArrayList<>();
        beanNewShopGiftItems.add(new BeanNewShopGiftItems("微整项", false));
        beanNewShopGiftItems.add(new BeanNewShopGiftItems("手术项", false));
        beanNewShopGiftItems.add(new BeanNewShopGiftItems("4张3800券", false));
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        AdapterNewShopGiftItems giftItemsAdapter = new AdapterNewShopGiftItems(this, beanNewShopGiftItems);
        recyclerView.setAdapter(giftItemsAdapter);

        List<String> selectedTitles = new ArrayList<>();//已选中的项目

        giftItemsAdapter.setOnItemClicklistener((mView, position) -> {
            BeanNewShopGiftItems beanNewShopGiftItem = beanNewShopGiftItems.get(position);
            if (beanNewShopGiftItem.isSelected()) {
                beanNewShopGiftItem.setSelected(false);
                // The titles are distinct, so the loop removes the one matching entry.
                for (int i = 0; i < selectedTitles.size(); i++) {
                    if (TextUtils.equals(selectedTitles.get(i), beanNewShopGiftItem.getTitle())) {
                        selectedTitles.remove(i);
                    }
                }
            } else {
                // A third pick is refused, so selectedTitles always holds between 0 and 2 entries.
                if (selectedTitles.size() >= 2) {//最多只能选择两项
                    CentralToastUtil.error("最多只能选择两项~");
                    return;
                }
                beanNewShopGiftItem.setSelected(true);
                selectedTitles.add(beanNewShopGiftItem.getTitle());
            }
            giftItemsAdapter.notifyDataSetChanged();
        });

        //点击确认
        view.findViewById(R.id.yes).setOnClickListener(v -> {
            // Confirm needs one or two picks. If the first and third gifts are chosen, the list
            // passed to listToString holds those two titles in the order they were picked.
            if (selectedTitles.size() == 0) {
                CentralToastUtil.error("请至少选择一项赠品~");
                return;
            }
            shop_tvGive.setText(StringUtils.listToString(selectedTitles, ','));
            dialog.dismiss();
        });


        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);

    }

}
