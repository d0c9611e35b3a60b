/*
 * Runs a travel expense claim form with four parts: rows of trip details, a photo list, an ordered
 * list of approvers and a list of CC users. Each part is an ArrayList that is also handed to its
 * RecyclerView adapter, so the code changes the list and then calls notify. initView either fills
 * the form from a "bean" extra or asks the server for default approval steps. Adapter callbacks,
 * clicks and the date, user and image pickers edit the lists. Network replies come back through
 * success and failure, routed by the HTTP_* request type.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalTravel;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateTravelApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsTravel;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Takes the callbacks of all three adapters itself, so row, photo and approver events all end up
 * in this activity's handlers.
 */
public class ActivityApprovalTravel extends BaseActivity implements AdapterApprovalTravel.IActivityUpData, AdapterApprovalTravel.OnApprovalTravelClick, AdapterImgOperationList.OnImgClick, AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    @Find(R.id.sumPrice)
    TextView sumPrice;//总金额
    @Find(R.id.travel_etContent)
    EditText travel_etContent;//申请内容输入框
    /**
     * Shown only while the CC list is empty. Every place that changes currencyCCList sets it to
     * the opposite visibility of cc_recycler.
     */
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;//照片显示
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;//抄送人列表
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;//审批人
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;//添加审批人
    @Find(R.id.travel_recycler)
    RecyclerView travel_recycler;//出差明细
    private AdapterApprovalTravel adapterApprovalTravel;
    /**
     * The same list instance is held by AdapterApprovalTravel, so changes made here appear only
     * after a notify call.
     */
    private List<BeanCreateTravelApproval.OaExamineTravelsBean> oaExamineTravelsBeanList = new ArrayList<>();
    @Bind(id = R.id.again_add)
    LinearLayout again_add;//再加一行
    @Bind(id = R.id.travel_Create)
    ConnerLayout travel_Create;//确认提交
    /**
     * Each request type is passed to apiCenter and comes back in success or failure to pick the
     * handling branch.
     */
    private static final int HTTP_CREATE_TRAVEL_EXAMINE = 1;//费用明细提交请求类型
    private static final int HTTP_FILE_UPLOAD = 2;//图片上传
    private static final int HTTP_REMOVE_BY_BATCHID = 3;//图片删除
    private static final int HTTP_QUERY_EXAMIN_STEPS = 4;//获取步骤请求

    private AdapterImgOperationList adapterImgList;
    /**
     * Empty until an upload succeeds or an existing claim is loaded. It is sent with every later
     * upload and in the submitted claim. It returns to "" when only the add placeholder is left,
     * which blocks submission.
     */
    private String batchId = "";//图片上传批次ID
    /**
     * The row whose date dialog is open. It is set before the dialog starts and read in
     * onDialogResult.
     */
    private int datePosition = 0;//item期间位置记录

    /**
     * Index 0 always holds an empty BeanOperationImg that works as the add-photo tile. Real photos
     * start at index 1.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList();//图片集合
    private AdapterApprovalCurrency adapterApprovalCurrency;//审批人
    /**
     * Approver slots in order. An approvalId of 0 marks a slot that has not been filled yet.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private AdapterApprovalCC adapterApprovalCC;//抄送人
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();//抄送人集合
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;//抄送人布局


    @Override
    protected int getLayout() {
        return R.layout.activity_approval_travel;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("差旅费报销");
        // The adapter is built first and the first row is added before setAdapter, so the first
        // layout already shows that row without a notify.
        adapterApprovalTravel = new AdapterApprovalTravel(this, oaExamineTravelsBeanList);
        adapterApprovalTravel.setOnApprovalTravelClick(this);
        adapterApprovalTravel.setiActivityUpData(this);
        // Starts the form with one empty detail row whose six fields are null.
        oaExamineTravelsBeanList.add(0, new BeanCreateTravelApproval.OaExamineTravelsBean(null, null, null, null, null, null));//自动添加一组
        travel_recycler.setAdapter(adapterApprovalTravel);

        //图片列表
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // Puts in the add-photo placeholder that onImgClick treats as position 0.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        //审批人设置
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        currencyList.clear();
        // Two empty approver slots are the default. The loaded claim or the server's default steps
        // may replace them.
        currencyList.add(new BeanApprovalCurrency(null, null, 0));//默认添加2行
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        //抄送人设置
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a CC user removes it, rebinds the rows after it and switches to the empty icon
        // when the list runs out.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        //导入页面判断
        Serializable bean = getIntent().getSerializableExtra("bean");
        if (bean != null) {
            BeanDetailsTravel.DataBean travelDetail = (BeanDetailsTravel.DataBean) bean;
            batchId = travelDetail.getBatchId();
            travel_etContent.setText(travelDetail.getContent());
            sumPrice.setText(travelDetail.getTotalMoney());

            //审批人导入
            currencyList.clear();
            for (BeanDetailsTravel.DataBean.UserListBean userListBean : travelDetail.getUserList()) {
                // Approvers whose examine status id is -1 are left out of the slots.
                if (userListBean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(userListBean.getImg(), userListBean.getRealName(), userListBean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            //图片导入
            imgLists.clear();
            // The placeholder is put back at index 0 first, so loaded photos start at index 1.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsTravel.DataBean.ImgsBean imagesBean : travelDetail.getImgs()) {
                imgLists.add(new BeanOperationImg(imagesBean.getFilePath(), imagesBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            //抄送人导入
            currencyCCList.clear();
            for (BeanDetailsTravel.DataBean.UserDtosBean userDtosBean : travelDetail.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDtosBean.getImg(), userDtosBean.getRealName(), userDtosBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

            //数据导入
            oaExamineTravelsBeanList.clear();
            for (BeanDetailsTravel.DataBean.ModelBean modelBean : travelDetail.getModel()) {
                oaExamineTravelsBeanList.add(new BeanCreateTravelApproval.OaExamineTravelsBean(modelBean.getDescription(), modelBean.getVehicle(), modelBean.getEndAddress(),
                        modelBean.getStartTime(), modelBean.getEndTime(), modelBean.getMoney()));
            }
            adapterApprovalTravel.notifyDataSetChanged();
        }
        //初始化调用获取审批步骤
        if (bean == null)
            apiCenter(getApiService().queryExaminSteps(5), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    public void success(int requestType, String json) {
        switch (requestType) {
            case HTTP_CREATE_TRAVEL_EXAMINE:
                BeanSuccess msg = new Gson().fromJson(json, BeanSuccess.class);
                // A non-zero code shows the server message and keeps the form open. Code 0 posts
                // "smartApproval" to the bus with null data and closes the screen.
                if (msg.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + msg.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                sendDataToBus("smartApproval", null);
                finish();
                break;
            case HTTP_FILE_UPLOAD:
                // The wait dialog that the 400 branch of onActivityResult opened is closed before
                // the code check, so it also closes when the upload is rejected.
                dismissWaitDialog();
                BeanPhotoUpLoad bean = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (bean.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // Keeps the batch id the server returns so later uploads send it. The new photo is
                // appended after the placeholder and any earlier photos.
                batchId = bean.getBatchId();
                imgLists.add(new BeanOperationImg(bean.getUrl(), bean.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            // The removal reply is not used, because the photo has already been taken out of the
            // list before the request returns.
            case HTTP_REMOVE_BY_BATCHID://图片删除
                break;
            case HTTP_QUERY_EXAMIN_STEPS://获取步骤
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(json, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0) {
                    return;
                }
                BeanApprovalStep.DataBean approvalSteps = beanApprovalStep.getData();

                // Each list is replaced only when the server returned users for it. An empty
                // examine list keeps the two default slots, and an empty CC list keeps the icon.
                if (approvalSteps.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean examineUsersBean : approvalSteps.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(examineUsersBean.getImg(), examineUsersBean.getRealName(), examineUsersBean.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }

                if (approvalSteps.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean ccUsersBean : approvalSteps.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(ccUsersBean.getImg(), ccUsersBean.getRealName(), ccUsersBean.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            default:
        }
    }

    @Override
    public void failure(int requestType, int errorType, Throwable error) {
        // Only upload failures get a response here, to close the wait dialog. Failed submissions,
        // step queries and removals show nothing.
        if (requestType == HTTP_FILE_UPLOAD) {
            dismissWaitDialog();
            CentralToastUtil.error("上传失败");
        }
    }

    @Click(id = {R.id.add_apprival, R.id.again_add, R.id.travel_Create, R.id.layoutCC})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_apprival://添加审批人
                if (adapterApprovalCurrency != null) {
                    // Adds an empty slot with id 0. It has to be filled through
                    // onApprovalCurrencyClick.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.again_add://再加一行
                oaExamineTravelsBeanList.add(new BeanCreateTravelApproval.OaExamineTravelsBean(null, null, null, null, null, null));
                adapterApprovalTravel.notifyDataSetChanged();
                break;
            case R.id.layoutCC://抄送人
                // Opens the multi-select CC picker with the current CC list. The reply comes to
                // onActivityResult under code 200 with approverType "cc".
                startActivityForResult(new Intent(ActivityApprovalTravel.this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 200);
                break;

            case R.id.travel_Create://确认提交
                String reason = travel_etContent.getText().toString().trim();
                // Needs a non-empty reason, a non-empty batchId (at least one uploaded photo) and
                // approvers that pass StringUtils.TestingApproval.
                if (StringUtils.isEmpty(reason, batchId) || StringUtils.TestingApproval(currencyList)) {//审批内容一级审批人非空判断
                    CentralToastUtil.error("审批内容，图片，审批人尚有未填，请检查");
                    return;
                }
                // Every detail row must have all six fields filled. The first incomplete row stops
                // submission.
                for (BeanCreateTravelApproval.OaExamineTravelsBean item : oaExamineTravelsBeanList) {
                    if (StringUtils.isEmpty(item.getDescription(), item.getEndAddress(), item.getEndTime(), item.getStartTime(), item.getMoney(), item.getVehicle())) {
                        CentralToastUtil.error("明细中有未填项目，请检查后提交");
                        return;
                    }
                }

                // The four leading fields are sent as empty strings, followed by the photo batch
                // id and the reason text.
                BeanCreateTravelApproval.OaExamineBean bean = new BeanCreateTravelApproval.OaExamineBean("", "", "", "", batchId, reason);
                // The approver and CC lists are turned into strings by
                // StringUtils.getApprovalToString. The detail rows are sent as the list itself.
                BeanCreateTravelApproval beanCreateTravelApproval = new BeanCreateTravelApproval(bean,
                        StringUtils.getApprovalToString(currencyList),//审批人
                        StringUtils.getApprovalToString(currencyCCList),//抄送
                        oaExamineTravelsBeanList);//明细
                apiCenter(getApiService().createTravelExamine(beanCreateTravelApproval), HTTP_CREATE_TRAVEL_EXAMINE);
                break;
            default:
        }
    }

    /**
     * 接口更新费用总和
     */
    @Override
    public void upDataUi() {
        // Adds up the money of every row, treating empty as 0. For example, rows "120.5", "" and
        // "80" give "200.5元". A row holding text that is not a number counts as 0.
        double price = 0;
        // Called by the adapter through IActivityUpData and after a row is deleted, so the total
        // follows every change to money.
        for (BeanCreateTravelApproval.OaExamineTravelsBean item : oaExamineTravelsBeanList) {
            price += StringUtils.parseMoney(item.getMoney());
        }
        // The number is joined as a Java double, so a sum of 200 shows as "200.0元".
        sumPrice.setText(price + "元");
    }

    /**
     * 明细条目点击：日期选择与删除
     */
    @Override
    public void onApprovalTravelClick(View v, int position) {
        // The row is remembered before the dialog opens, because the dialog result carries only
        // the date. Code 200 is for the start date and 300 is for the end date. These go through
        // startDialogForResult, so they come back in onDialogResult and not under
        // onActivityResult's code 200.
        datePosition = position;
        switch (v.getId()) {
            case R.id.item_startDate://开始日期
                startDialogForResult(new Intent(ActivityApprovalTravel.this, ChoseDayDialog.class), 200);
                break;
            case R.id.item_stopDate://结束日期
                startDialogForResult(new Intent(ActivityApprovalTravel.this, ChoseDayDialog.class), 300);
                break;
            case R.id.item_delete:
                // The total is worked out again before the adapter refreshes, so the sum shown
                // leaves out the deleted row's money.
                oaExamineTravelsBeanList.remove(position);
                upDataUi();
                adapterApprovalTravel.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onImgClick(View v, int position) {
        switch (v.getId()) {
            case R.id.item_layout:
                if (imgLists.size() == 0) {
                    return;
                }
                // Position 0 is the add tile. The first missing permission of the three opens an
                // explanation popup, and only one popup is shown. Confirming it asks for all three
                // permissions. When all three are already held, CAMERA is requested, and its
                // result reaches onPermissionsResult, which opens the picker.
                if (position == 0) {
                    boolean isNeed = false;
                    String[] permissions = {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    for (String s : permissions) {
                        if (!hasPermission(s)) {
                            isNeed = true;
                            ActivityPermissionPopup activityPermissionPopup = new ActivityPermissionPopup(this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }

                                @Override
                                public void permissionCancel() {
                                }
                            });
                            activityPermissionPopup.show();
                            break;
                        }
                    }
                    if (!isNeed) {
                        requestPermission(Manifest.permission.CAMERA);
                    }
                    return;
                }
                // Any real photo opens the image viewer with that photo's URL.
                startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(position).getUrl()));
                break;
            case R.id.img_clean:
                // The server removal is sent with the image's file id before the item leaves the
                // list. imgLists.get(position) must be read before the remove.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                // Rows after the removed one are rebound so their positions match again. This is
                // skipped when the last row was removed.
                if (position != imgLists.size()) {
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                // A size of 1 means only the placeholder is left. For example, with the
                // placeholder and one photo, deleting position 1 leaves size 1, so batchId is
                // cleared and the next upload starts a new batch.
                if (imgLists.size() == 1) {
                    batchId = "";
                }
            default:

        }
    }

    @Override
    public void onApprovalCurrencyClick(View v, int position) {
        // Slot 0 can be picked whenever a "userId" is stored in SharedPreferences. Slot n can be
        // picked only if slot n-1 already has an id. For example, with slots [id 12, empty,
        // empty], tapping slot 1 reads "12" and goes on, while tapping slot 2 reads "0" and is
        // refused.
        String userid = "";
        if (position == 0) {
            userid = new SharedPreferenceUtil(this).getString("userId", null);
        } else if (currencyList.size() != 0) {
            userid = String.valueOf(currencyList.get(position - 1).getApprovalId());
        }
        if (StringUtils.isEmpty(userid) || TextUtils.equals("0", userid)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        //传递已选审批人ID
        List<String> idList = new ArrayList();
        for (BeanApprovalCurrency item : currencyList) {
            if (item.getApprovalId() != 0) {
                idList.add(String.valueOf(item.getApprovalId()));
            }
        }
        startActivityForResult(new Intent(ActivityApprovalTravel.this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(idList, ',')), 200);
    }

    @Override
    public void onApprovalCurrencyLongClick(View v, int position) {
        // Only the last slot can be removed, and slot 0 never can. With three slots, a long press
        // on slot 2 opens the confirm dialog and slot 1 is refused. With one slot, position 0
        // passes the first check and is stopped by the second.
        if (currencyList.size() != 0 && position != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否删除当前审批人")
                .setOnConfirmClickListener(view -> {
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                }).show();
    }

    /**
     * 进入相机 添加图片
     */
    public void cream() {
        // Opens the Matisse picker for images only, with camera capture through the app's file
        // provider authority, one selection and portrait orientation. The result comes back under
        // request code 400.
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
                .forResult(400);
    }

    @Override
    public void onPermissionsResult(String permission, boolean isGranted) {
        super.onPermissionsResult(permission, isGranted);
        // The picker opens when the CAMERA permission result arrives and it was granted.
        if (Manifest.permission.CAMERA.equals(permission) && isGranted) {
            cream();
        }
    }

    /**
     * 弹窗结果回应
     */
    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent intent) {
        super.onDialogResult(requestCode, resultCode, intent);
        // The picked date goes into the start (200) or end (300) time of the row in datePosition,
        // and only that row is rebound. The total is left alone because dates do not change money.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (intent != null) {
                oaExamineTravelsBeanList.get(datePosition).setStartTime(intent.getStringExtra("date"));
                adapterApprovalTravel.notifyItemChanged(datePosition);
            }
            return;
        }
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (intent != null) {
                oaExamineTravelsBeanList.get(datePosition).setEndTime(intent.getStringExtra("date"));
                adapterApprovalTravel.notifyItemChanged(datePosition);
            }
            return;
        }
    }

    /**
     * 回调数据处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 200 carries both approver and CC picker replies, told apart by the approverType
        // extra. Code 400 is the Matisse image result.
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK && intent != null) {
                    // Falls back to slot 0 when the picker sends no index.
                    int index = intent.getIntExtra("index", 0);
                    BeanApprovalCurrency bean;
                    switch (intent.getStringExtra("approverType")) {
                        case "approval":
                            bean = (BeanApprovalCurrency) intent.getSerializableExtra("BeanApprovalCurrency");
                            if (bean == null) {
                                CentralToastUtil.error("获取审批人异常，请重新选择");
                                return;
                            }
                            // The fields are copied into the existing slot object, so the
                            // adapter's list keeps the same elements and only that item is
                            // rebound.
                            currencyList.get(index).setApprovalId(bean.getApprovalId());
                            currencyList.get(index).setApprovalImg(bean.getApprovalImg());
                            currencyList.get(index).setApprovalName(bean.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc":
                            // The CC list is replaced with the picker's full selection, because
                            // the picker was given the current list and returns the whole new set.
                            currencyCCList.clear();
                            currencyCCList.addAll((Collection<BeanApprovalCurrency>) intent.getSerializableExtra("BeanApprovalCurrency"));
                            adapterApprovalCC.notifyDataSetChanged();
                            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                            break;
                    }
                }
                return;
            case 400:
                //读取相册图片
                if (resultCode == RESULT_OK && intent != null) {
                    List<String> pathList = Matisse.obtainPathResult(intent);
                    // Only the first path is used, which matches maxSelectable(1). The wait dialog
                    // is closed again by the upload's success or failure callback.
                    if (pathList.size() != 0) {
                        File file = new File(pathList.get(0));
                        apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                        showWaitDialog("正在上传");
                    }
                }
                return;
        }
    }
}
