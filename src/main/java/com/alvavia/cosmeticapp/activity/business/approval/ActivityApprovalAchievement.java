/*
 * Builds and submits an administrative-expense approval request made of dated expense rows with a
 * running total, an ordered chain of approvers, CC users, uploaded images and a free-text
 * description. initView connects four RecyclerView adapters to lists that this activity owns. When
 * a "bean" extra is present, initView refills every list from an existing request; otherwise it
 * asks the server for the default approval steps. Adapter callbacks, the picker activities
 * (request code 200), the day dialog (also 200, delivered through onDialogResult) and the image
 * chooser (400) change those lists, and success routes each network reply by its request id.
 * Uploaded images are grouped under batchId, which the submit check also inspects.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalAchievement;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateAchievementApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAchievement;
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

public class ActivityApprovalAchievement extends BaseActivity implements
        AdapterApprovalAchievement.IActivityUpData, AdapterApprovalAchievement.OnApprovalAchievementClick,
        AdapterImgOperationList.OnImgClick, AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    /**
     * Request ids are passed to apiCenter and matched again in success and failure to tell the
     * replies apart; HTTP_REMOVE_BY_BATCHID has no case in either handler here.
     */
    private static final int HTTP_CREATE_ADMINISTRATIVE_EXAMINE = 1;
    private static final int HTTP_FILE_UPLOAD = 2;
    private static final int HTTP_REMOVE_BY_BATCHID = 3;
    private static final int HTTP_QUERY_EXAMIN_STEPS = 4;
    @Find(R.id.sumPrice)
    TextView sumPrice;
    @Bind(id = R.id.achievement_Create)
    ConnerLayout achievement_Create;
    @Find(R.id.achievement_recycler)
    RecyclerView achievement_recycler;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.again_add)
    LinearLayout again_add;
    @Find(R.id.achievement_etContent)
    EditText achievement_etContent;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    /**
     * Adapter for the expense rows; it calls back into upDataUi and onApprovalAchievementClick.
     */
    private AdapterApprovalAchievement adapterApprovalAchievement;
    private AdapterApprovalCC adapterApprovalCC;
    /**
     * Expense rows sent as-is on submit; each row needs a record date, detail and money before the
     * request is sent.
     */
    private final List<BeanCreateAchievementApproval.OaExamineAdministrativesBean> oaExamineAdministrativesBeanList = new ArrayList<>();
    /**
     * Image tiles; index 0 is always the empty add-photo tile, and real images follow it with
     * their URL and file id.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    /**
     * Ordered approver slots; an approval id of 0 marks a slot not yet chosen, and slots must be
     * filled from the top down.
     */
    private final List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    /**
     * CC users; when the list is empty the placeholder image is shown in place of cc_recycler.
     */
    private final List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    /**
     * Server-side image batch id; it is empty until the first successful upload and is reset once
     * the last real image is removed.
     */
    private String batchId = "";
    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterImgOperationList adapterImgList;
    /**
     * Row index of the last expense-row click, read later by onDialogResult to know which row
     * receives the chosen date.
     */
    private int datePosition = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_achievement;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("行政费用");
        adapterApprovalAchievement = new AdapterApprovalAchievement(this, oaExamineAdministrativesBeanList);
        adapterApprovalAchievement.setOnApprovalAchievementClick(this);
        adapterApprovalAchievement.setiActivityUpData(this);
        // One blank row is added before setAdapter, so the form opens with a single empty expense
        // row and needs no extra notify.
        oaExamineAdministrativesBeanList.add(0, new BeanCreateAchievementApproval.OaExamineAdministrativesBean(null, null, null, null, null));
        achievement_recycler.setAdapter(adapterApprovalAchievement);

        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The placeholder add tile goes first so that onImgClick can treat position 0 as "add
        // photo".
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);

        // A new request starts with two empty approver slots (id 0) that the user fills in order.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Removing a CC user: the range notify rebinds the items after the removed one so their
        // click positions stay current, and the visibility toggle brings back the placeholder
        // image when the list empties.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        // Edit mode: reusing the existing request's batchId lets new uploads join the same image
        // batch and lets the submit check pass without a new upload.
        BeanDetailsAchievement.DataBean beanDetailsAchievementOa = (BeanDetailsAchievement.DataBean) getIntent().getSerializableExtra("bean");
        if (beanDetailsAchievementOa != null) {
            batchId = beanDetailsAchievementOa.getBatchId();
            achievement_etContent.setText(beanDetailsAchievementOa.getContent());
            sumPrice.setText(beanDetailsAchievementOa.getTotalMoney());
            currencyList.clear();
            for (BeanDetailsAchievement.DataBean.UserListBean userListBean : beanDetailsAchievementOa.getUserList()) {
                // Approvers whose examine status id is -1 are left out of the editable chain.
                if (userListBean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(userListBean.getImg(), userListBean.getRealName(), userListBean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();
            imgLists.clear();
            // The add tile is re-inserted first, so the existing images start at index 1, as
            // onImgClick expects.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsAchievement.DataBean.ImgsBean imgsBean : beanDetailsAchievementOa.getImgs()) {
                imgLists.add(new BeanOperationImg(imgsBean.getFilePath(), imgsBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsAchievement.DataBean.UserDtosBean userDtosBean : beanDetailsAchievementOa.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDtosBean.getImg(), userDtosBean.getRealName(), userDtosBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

            // Each model row is mapped from createTime, examineId (as text), money, detail and
            // recordDate; the total comes from getTotalMoney rather than from upDataUi.
            oaExamineAdministrativesBeanList.clear();
            for (BeanDetailsAchievement.DataBean.ModelBean modelBean : beanDetailsAchievementOa.getModel()) {
                oaExamineAdministrativesBeanList.add(new BeanCreateAchievementApproval.OaExamineAdministrativesBean(
                        modelBean.getCreateTime(), String.valueOf(modelBean.getExamineId()), modelBean.getMoney(), modelBean.getDetail(), modelBean.getRecordDate()
                ));
            }
            adapterApprovalAchievement.notifyDataSetChanged();
        }
        // The default approval chain for type 17 is requested for a new request only. If the
        // server returns approvers or CC users, they replace the defaults; a request opened from
        // the "bean" extra keeps its own.
        if (beanDetailsAchievementOa == null)
            apiCenter(getApiService().queryExaminSteps(17), HTTP_QUERY_EXAMIN_STEPS);
    }

    @SuppressLint("NonConstantResourceId")
    @Click(id = {R.id.achievement_Create, R.id.again_add, R.id.add_apprival, R.id.layoutCC})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.achievement_Create:
                // The trimmed content, batchId and approver slots are checked first, then every
                // row; either failure shows a toast and sends nothing.
                String text = achievement_etContent.getText().toString().trim();
                if (StringUtils.isEmpty(text, batchId) || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("审批内容，图片，审批人尚有未填，请检查");
                    return;
                }
                for (BeanCreateAchievementApproval.OaExamineAdministrativesBean oaExamineAdministrativesBean : oaExamineAdministrativesBeanList) {
                    if (StringUtils.isEmpty(oaExamineAdministrativesBean.getRecordDate(), oaExamineAdministrativesBean.getDetail(), oaExamineAdministrativesBean.getMoney())) {
                        CentralToastUtil.error("明细中有未填项目，请检查后提交");
                        return;
                    }
                }
                // OaExamineBean carries only the content and batchId; the approver and CC lists
                // are turned into strings by getApprovalToString, and the rows are passed
                // unchanged.
                BeanCreateAchievementApproval.OaExamineBean oaExamineBean = new BeanCreateAchievementApproval.OaExamineBean(null, text, batchId, null, null, null);
                BeanCreateAchievementApproval beanCreateAchievementApproval = new BeanCreateAchievementApproval(oaExamineBean
                        , StringUtils.getApprovalToString(currencyList)
                        , StringUtils.getApprovalToString(currencyCCList)
                        , oaExamineAdministrativesBeanList);

                apiCenter(getApiService().createAdministrativeExamine(beanCreateAchievementApproval), HTTP_CREATE_ADMINISTRATIVE_EXAMINE);
                break;
            case R.id.add_apprival:
                if (adapterApprovalCurrency != null) {
                    // The new empty slot goes at the end, so it can only be picked after every
                    // slot above it has an approver.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.again_add:
                // A blank row is appended; the total does not change until the adapter reports
                // money through upDataUi.
                oaExamineAdministrativesBeanList.add(new BeanCreateAchievementApproval.OaExamineAdministrativesBean(
                        null, null, null, null, null));
                adapterApprovalAchievement.notifyDataSetChanged();
                break;
            case R.id.layoutCC:
                // Opens the multi-select CC picker with the current list as originalDate; its
                // result replaces the whole CC list in onActivityResult.
                Intent intent1 = new Intent(this, ActivityApprovalCCUsers.class);
                intent1.putExtra("isMultipleSelection", 1);
                intent1.putExtra("approverType", "cc");
                intent1.putExtra("originalDate", (Serializable) currencyCCList);
                intent1.putExtra("type", 3);
                startActivityForResult(intent1, 200);
                break;
        }
    }

    /**
     * Dispatches successful replies by request id; the removal request has no case and falls to
     * default.
     */
    @Override
    public void success(int id, String json) {
        switch (id) {
            case HTTP_CREATE_ADMINISTRATIVE_EXAMINE:
                // Code 0 means success; any other code shows the server msg and keeps the page
                // open.
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                } else {
                    CentralToastUtil.info("提交成功");
                    // Posts "smartApproval" with no payload on the bus before closing the page.
                    sendDataToBus("smartApproval", null);
                    finish();
                }
                break;
            case HTTP_FILE_UPLOAD:
                // The wait dialog opened when the upload started is dismissed before parsing, so
                // it also closes when the code is non-zero.
                dismissWaitDialog();
                BeanPhotoUpLoad beanPhotoUpLoad = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (beanPhotoUpLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // The returned batchId is stored and sent with the next upload and the submit, so
                // every image of this request shares one batch.
                batchId = beanPhotoUpLoad.getBatchId();
                imgLists.add(new BeanOperationImg(beanPhotoUpLoad.getUrl(), beanPhotoUpLoad.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                // A non-zero code silently keeps the defaults; each list is replaced only when the
                // server list is non-empty, so zero examine users keeps the two blank slots.
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(json, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0) {
                    return;
                }
                BeanApprovalStep.DataBean data = beanApprovalStep.getData();
                if (data.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean examineUsersBean : data.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(examineUsersBean.getImg(), examineUsersBean.getRealName(), examineUsersBean.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (data.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean ccUsersBean : data.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(ccUsersBean.getImg(), ccUsersBean.getRealName(), ccUsersBean.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only upload and submit failures are reported; failures of the step query and the image
     * removal show nothing.
     */
    @Override
    public void failure(int id, int code, Throwable e) {
        if (id == HTTP_FILE_UPLOAD) {
            dismissWaitDialog();
            CentralToastUtil.error("上传失败");
        } else if (id == HTTP_CREATE_ADMINISTRATIVE_EXAMINE) {
            CentralToastUtil.error("提交失败");
        }
    }

    /**
     * Recomputes the total whenever a row's money changes or a row is deleted; empty money fields
     * add nothing.
     */
    @Override
    public void upDataUi() {
        double price = 0;
        for (BeanCreateAchievementApproval.OaExamineAdministrativesBean oaExamineAdministrativesBean : oaExamineAdministrativesBeanList) {
            if (TextUtils.isEmpty(oaExamineAdministrativesBean.getMoney())) {
                price += 0;
            } else {
                price += StringUtils.parseMoney(oaExamineAdministrativesBean.getMoney());
            }
        }
        // The sum is a double, so a whole amount such as 30 is shown as "30.0元".
        sumPrice.setText(price + "元");

    }

    /**
     * Handles the date and delete buttons of an expense row.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onApprovalAchievementClick(View view, int position) {
        // Stored before the switch, so the day dialog's later result lands on this row.
        datePosition = position;
        switch (view.getId()) {
            case R.id.item_Date:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.item_delete:
                // The total is recomputed before the list refresh; deleting every row leaves the
                // submit loop with no rows to check.
                oaExamineAdministrativesBeanList.remove(position);
                upDataUi();
                adapterApprovalAchievement.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_layout:
                if (imgLists.size() == 0) {
                    return;
                }
                if (position == 0) {
                    String[] permissions = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    // If any of the three permissions is missing, the explanation popup is shown
                    // once (break) and its confirm requests all three; with all granted,
                    // requestPermission(CAMERA) leads to onPermissionsResult, which opens the
                    // chooser.
                    boolean isYesOrNo = false;
                    for (String s : permissions) {
                        if (!hasPermission(s)) {
                            isYesOrNo = true;
                            new ActivityPermissionPopup(ActivityApprovalAchievement.this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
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
                    if (!isYesOrNo) {
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class)
                            .putExtra("imgUrl", imgLists.get(position).getUrl()));
                }
                break;
            case R.id.img_clean:
                // The file id is read before the local removal because imgLists.get(position) must
                // still point at the tapped image.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                if (position != imgLists.size()) {
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                // A size of 1 means only the add tile is left, so batchId is cleared; the next
                // upload starts a new batch, and submit is refused until an image is added.
                if (imgLists.size() == 1) {
                    batchId = "";
                }
                break;
        }
    }

    /**
     * Opens the approver picker for one slot, but only after the slot above it has been filled.
     */
    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        String userId;
        // Slot 0 needs only the logged-in user id from preferences; any later slot reads the
        // previous slot's approval id, and an empty or "0" id is refused.
        if (position == 0) {
            userId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {  //前一位审批人须已选择
            if (currencyList.size() != 0) {
                // Example: with slots [id 5, id 0, id 0], tapping position 1 reads 5 and opens the
                // picker, while tapping position 2 reads 0 and shows the order toast.
                userId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            } else {
                userId = "";
            }
        }
        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
        } else {
            // Every approver already chosen is excluded from the picker, joined by listToString
            // with ','; the "index" extra comes back with the result to select the slot.
            List<String> userIds = new ArrayList<>();
            for (BeanApprovalCurrency beanApprovalCurrency : currencyList) {
                if (beanApprovalCurrency.getApprovalId() != 0) {
                    userIds.add(String.valueOf(beanApprovalCurrency.getApprovalId()));
                }
            }
            startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                            .putExtra("index", position)
                            .putExtra("approverType", "approval")
                            .putExtra("excludeUserIds", StringUtils.listToString(userIds, ',')),
                    200);
        }
    }

    @Override
    public void onApprovalCurrencyLongClick(View view, final int position) {
        // Only the bottom slot may be removed, and never slot 0; with three slots, a long press on
        // position 1 shows a toast and one on position 2 asks for confirmation.
        if (currencyList.size() != 0) {  //只能删除最后一位审批人
            if (position != currencyList.size() - 1) {
                CentralToastUtil.error("请先删除最下方的审批人");
                return;
            }
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
        } else {
            new CurrencyDialog(this, R.style.DialogTheme)
                    .setTitle("是否删除当前审批人")
                    .setOnConfirmClickListener(view1 -> {
                        currencyList.remove(position);
                        adapterApprovalCurrency.notifyDataSetChanged();
                    }).show();
        }
    }

    /**
     * Opens the Matisse chooser for a single image, with camera capture through the app's file
     * provider, in portrait, returning through request code 400.
     */
    public void cream() {
        Matisse.from(this)
                .choose(MimeType.ofImage())//相片类型
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)//可选的最大数
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                .thumbnailScale(0.8f)//缩放比例
                .theme(R.style.Matisse_Dracula)//主题  暗色主题 R.style.Matisse_Dracula
                .imageEngine(new GlideEngine())//Glide引擎
                .forResult(400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picker results: approverType picks the branch, where "cc" replaces the CC list and
            // "approval" copies id, image and name into slot index (0 if the extra is missing).
            case 200:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                int index = data.getIntExtra("index", 0);
                switch (data.getStringExtra("approverType")) {
                    case "cc":
                        currencyCCList.clear();
                        currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                        adapterApprovalCC.notifyDataSetChanged();
                        cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                        cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                        break;
                    case "approval":
                        BeanApprovalCurrency beanApprovalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                        // A missing approver object shows a toast and leaves the slot unchanged.
                        if (beanApprovalCurrency == null) {
                            CentralToastUtil.error("获取审批人异常，请重新选择");
                            return;
                        }
                        currencyList.get(index).setApprovalId(beanApprovalCurrency.getApprovalId());
                        currencyList.get(index).setApprovalImg(beanApprovalCurrency.getApprovalImg());
                        currencyList.get(index).setApprovalName(beanApprovalCurrency.getApprovalName());
                        adapterApprovalCurrency.notifyItemChanged(index);
                        break;
                    default:
                        break;
                }
                break;
            // Only the first chosen path is uploaded, together with the current batchId, so it
            // joins any existing batch.
            case 400:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> strings = Matisse.obtainPathResult(data);
                    if (strings.size() != 0) {
                        File file = new File(strings.get(0));
                        apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                        // The wait dialog is dismissed when the upload succeeds or fails.
                        showWaitDialog("正在上传");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only a granted CAMERA permission opens the chooser; denials and other permissions do nothing
     * here.
     */
    @Override
    public void onPermissionsResult(String permission, boolean isSuccess) {
        super.onPermissionsResult(permission, isSuccess);
        if (isSuccess && Manifest.permission.CAMERA.equals(permission)) {
            cream();
        }
    }

    /**
     * The day dialog also uses request code 200 but arrives here rather than in onActivityResult,
     * and its date is written into the row at datePosition.
     */
    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                oaExamineAdministrativesBeanList.get(datePosition).setRecordDate(data.getStringExtra("date"));
                adapterApprovalAchievement.notifyItemChanged(datePosition);
            }
        }
    }
}
