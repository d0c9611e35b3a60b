/*
 * Collects a card-replacement request: a date, an on-duty or off-duty mode, a reason, photo
 * attachments, an ordered list of approvers and a list of CC users, then submits it to the server.
 * initView sets up the three lists and their adapters. If the intent carries a serialized detail
 * bean as "bean", it fills every field from that bean; otherwise it asks the server for the
 * default approval steps. The date, approvers, CC users and photos are picked through dialogs and
 * activities whose results come back in onDialogResult and onActivityResult. Server replies come
 * back in success, keyed by the HTTP_* request codes. Uploaded photos share one batchId, which is
 * sent with the submission, and approver slots must be filled in order starting from slot 0.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateRepairCardApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsRepairCard;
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
 * 补卡申请
 */
public class ActivityApprovalRepairCard extends BaseActivity implements View.OnClickListener, AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick, AdapterImgOperationList.OnImgClick, RadioGroup.OnCheckedChangeListener {

    @Find(R.id.etReason)
    EditText etReason;
    @Find(R.id.tvRepairDate)
    TextView tvRepairDate;//补卡时间
    @Find(R.id.layoutRepairDate)
    LinearLayout layoutRepairDate;//补卡时间选择
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    /**
     * Slot 0 holds a placeholder BeanOperationImg that the adapter shows as the add button; real
     * photos sit at index 1 and above, so onImgClick treats index 0 differently.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    private AdapterImgOperationList adapterImgList;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;//审批人
    private AdapterApprovalCurrency adapterApprovalCurrency;
    @Find(R.id.repairCreate)
    ConnerLayout repairCreate;//提交

    //================================= 抄送人 ====================================
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;//抄送人
    private AdapterApprovalCC adapterApprovalCC;

    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Find(R.id.layoutCC)

    ConstraintLayout layoutCC;//抄送人布局

    @Find(R.id.rgPattern)
    RadioGroup rgPattern;//出勤模式

    /**
     * Empty until a date comes back from ChoseDayDialog or an edited bean is loaded; onClick
     * submits it without checking it.
     */
    private String repairCardDate = "";//补卡日期
    /**
     * Kept in step with rgPattern by onCheckedChanged; this class only ever writes "on" or "off"
     * here.
     */
    private String cardReplacementMode = "on";//补卡类型 on(上班补卡) off(下班补卡)
    private String examineId = "";
    private String id = "";

    /**
     * Empty until the first upload reply supplies one; each later upload passes it back so the
     * photos share a batch, and it is cleared when the last real photo is removed.
     */
    private String batchId = "";//上传图片时候调接口返回batchId
    private String reason = "";//补卡原因
    /**
     * Never changed in this class, so the submission always carries it as initialised.
     */
    private String remark = "";//备注项未填写，采用默认值


    /**
     * Ordered approvers; an entry whose approvalId is 0 is an unfilled slot that the user still
     * has to pick.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();//审批人


    // 添加审批人
    @Find(R.id.add_apprival)
    TextView add_apprival;


    @Override
    protected int getLayout() {
        return R.layout.activity_approval_repair_card;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("补卡申请");//补卡
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The placeholder goes in before any real image, so that index 0 always maps to the add
        // button in onImgClick.
        imgLists.add(0, new BeanOperationImg());//添加第一张占位，用来当加号图标显示用
        adapterImgList.notifyDataSetChanged();

        repairCreate.setOnClickListener(this);
        layoutRepairDate.setOnClickListener(this);
        add_apprival.setOnClickListener(this);

        layoutCC.setOnClickListener(this);
        rgPattern.setOnCheckedChangeListener(this);

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);

        // Starts with two empty approver slots; the server defaults or an edited bean may replace
        // them later.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        //抄送人
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a CC row removes it. The range refresh after it rebinds the rows that shifted
        // up, so their positions stay current; it is skipped when the removed row was the last
        // one.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, (currencyCCList.size() - position));
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });


        // A "bean" extra means an existing request is being edited, so the default-step query is
        // skipped.
        Serializable bean = getIntent().getSerializableExtra("bean");
        if (bean != null) {
            //表示为编辑审批
            BeanDetailsRepairCard.DataBean mBean = (BeanDetailsRepairCard.DataBean) bean;
            BeanDetailsRepairCard.DataBean.ModelBean model = mBean.getModel();

            repairCardDate = model.getCardReplacementTime();
            reason = model.getDetail();
            cardReplacementMode = model.getCardReplacementMode();
            // Any mode other than "off" selects the on-duty button; checking a different button
            // also fires onCheckedChanged.
            rgPattern.check("off".equals(cardReplacementMode) ? R.id.rbOffDuty : R.id.rbOnDuty);
            // Reusing the existing batchId makes new uploads join the photos already attached to
            // this request.
            batchId = mBean.getBatchId();//沿用原有图片批次

            etReason.setText(model.getDetail());
            tvRepairDate.setText(model.getCardReplacementTime());

            currencyList.clear();
            for (BeanDetailsRepairCard.DataBean.UserListBean approvalBean : mBean.getUserList()) {
                // Approvers whose examineStatusId is -1 are left out; all the others become filled
                // slots, in server order.
                if (approvalBean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(approvalBean.getImg(), approvalBean.getRealName(), approvalBean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            imgLists.clear();
            // The placeholder is re-added at index 0 after the clear, ahead of the loaded images,
            // to keep the layout rule of imgLists.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsRepairCard.DataBean.ImgsBean urlBean : mBean.getImgs()) {
                imgLists.add(new BeanOperationImg(urlBean.getFilePath(), urlBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();


            currencyCCList.clear();
            for (BeanDetailsRepairCard.DataBean.UserDtosBean ccBean : mBean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(ccBean.getImg(), ccBean.getRealName(), ccBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();

            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

        } else {
            // Loads the default approvers and CC users; success fills the lists under
            // HTTP_QUERY_EXAMIN_STEPS.
            apiCenter(getApiService().queryExaminSteps(20), HTTP_QUERY_EXAMIN_STEPS);
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Result of ChoseDayDialog, started with code 200; a resultCode of -1 is
        // Activity.RESULT_OK, and the picked text is read from the "date" extra.
        if (requestCode == 200 && resultCode == -1 && data != null) {
            //补卡时间
            String date = data.getStringExtra("date");
            repairCardDate = date;
            tvRepairDate.setText(date);
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // IDs other than these two buttons leave cardReplacementMode unchanged.
        switch (checkedId) {
            case R.id.rbOnDuty:
                cardReplacementMode = "on";
                break;

            case R.id.rbOffDuty:
                cardReplacementMode = "off";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repairCreate://创建
                // The reason is re-read from the field at submit time, so edits made after loading
                // are picked up.
                reason = etReason.getText().toString().trim();//补卡原因

                // Submission is blocked when the trimmed reason is empty or when
                // StringUtils.TestingApproval returns true for the approver list; the date and
                // photos are not checked here.
                if (StringUtils.isEmpty(reason) || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }

                // Builds the payload from the stored fields: remark, batchId, examineId, reason,
                // date and mode.
                BeanCreateRepairCardApproval.OaExamineBean oaExamineBean = new BeanCreateRepairCardApproval.OaExamineBean(remark, batchId, null, examineId, null, null, reason, repairCardDate, cardReplacementMode);//创建补卡申请人员
                // The approver and CC lists are each turned into a string by
                // StringUtils.getApprovalToString before sending.
                BeanCreateRepairCardApproval beanCreateRepairCardApproval = new BeanCreateRepairCardApproval(oaExamineBean, StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList));

                // The reply is handled in success under HTTP_CREATE_CARD_REPLACEMENT_EXAMINE.
                apiCenter(getApiService().createCardReplacementExamine(beanCreateRepairCardApproval), HTTP_CREATE_CARD_REPLACEMENT_EXAMINE);

                break;

            case R.id.add_apprival://添加审批人

                if (adapterApprovalCurrency != null) {
                    // Appends an empty slot with id 0; onApprovalCurrencyClick only lets it be
                    // filled once the slot above it has an approver.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;

            case R.id.layoutRepairDate://日期补卡时间
                // The chosen date comes back through onDialogResult with request code 200.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;

            case R.id.layoutCC:
                // The CC picker receives the current list as "originalDate" and sends back the
                // full new selection with approverType "cc".
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1) //1 多选、0 单选
                        .putExtra("approverType", "cc")//cc 抄送人
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 200);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The approver picker and the CC picker both use code 200, so the "approverType" extra
        // tells their results apart.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

            if (null == data) return;
            // "index" is the approver slot the picker was opened for; it defaults to 0.
            int index = data.getIntExtra("index", 0);//index-approval位置索引
            String approverType = data.getStringExtra("approverType");
            switch (approverType) {
                case "approval":
                    BeanApprovalCurrency bean = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");

                    if (null == bean) {
                        CentralToastUtil.error("获取审批人异常，请重新选择");
                        return;
                    }

                    // The existing slot object is updated in place rather than replaced, and only
                    // that row is refreshed.
                    currencyList.get(index).setApprovalId(bean.getApprovalId());
                    currencyList.get(index).setApprovalImg(bean.getApprovalImg());
                    currencyList.get(index).setApprovalName(bean.getApprovalName());

                    adapterApprovalCurrency.notifyItemChanged(index);
                    break;
                case "cc": //抄送人
                    currencyCCList.clear();
                    // The returned collection replaces the whole CC list, including any removals
                    // made inside the picker.
                    currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                    adapterApprovalCC.notifyDataSetChanged();

                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
            }

        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            if (null == data) return;
            List<String> mSelect;
            mSelect = Matisse.obtainPathResult(data);
            // Only the first path is used, which matches maxSelectable(1) in cream; an empty
            // result does nothing.
            if (mSelect.size() == 0) return;
            File file = new File(mSelect.get(0));
            // Sends the current batchId with the file. The wait dialog shown here is dismissed in
            // success or in failure.
            apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
            showWaitDialog("正在上传");
        }

    }

    @Override
    public void onApprovalCurrencyLongClick(View view, int index) {

        // Only the bottom approver can be removed. For example, with three slots a long press on
        // index 1 shows the error, while index 2 opens the confirm dialog.
        if (currencyList.size() != 0 && index != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }

        // Index 0 only gets this far when it is the last slot, so a sole remaining approver can
        // never be removed.
        if (index == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }

        // The slot is removed only when the user confirms; cancelling the dialog leaves the list
        // unchanged.
        CurrencyDialog currencyDialog = new CurrencyDialog(this, R.style.DialogTheme);

        currencyDialog.setTitle("是否删除当前审批人？").setOnConfirmClickListener(v -> {
            currencyList.remove(index);
            adapterApprovalCurrency.notifyDataSetChanged();

        }).show();
    }

    //选择审批人
    @Override
    public void onApprovalCurrencyClick(View view, int index) {
        // Enforces the order of approvers. Slot 0 checks against the logged-in user's id; any
        // other slot checks the approvalId of the slot above. For example, with slots [id 12,
        // empty], tapping index 1 gives orderId "12" and the picker opens, but with [empty, empty]
        // it gives "0" and the error is shown.
        String orderId = "";
        String id = "";
        if (index == 0) {
            //第一位取当前用户的id
            id = new SharedPreferenceUtil(this).getString("userId", null);
            orderId = id;
        } else {
            if (currencyList.size() != 0) {
                orderId = String.valueOf(currencyList.get(index - 1).getApprovalId());
            }
        }
        if (StringUtils.isEmpty(orderId) || TextUtils.equals("0", orderId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }

        // Collects the ids of the filled slots and joins them with ',' through listToString; they
        // are sent as excludeUserIds so the picker can leave out people already chosen, for
        // example ids 12 and 34.
        List<String> ids = new ArrayList<>();
        for (BeanApprovalCurrency bean : currencyList) {
            if (bean.getApprovalId() != 0) {
                ids.add(String.valueOf(bean.getApprovalId()));
            }
        }

        startActivityForResult(new Intent(this, ActivityApprovalUsers.class).putExtra("index", index).putExtra("approverType", "approval").putExtra("excludeUserIds", StringUtils.listToString(ids, ',')), 200);
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            //查询审批步骤
            case HTTP_QUERY_EXAMIN_STEPS:
                // A non-zero code is ignored without any message, so the current lists, such as
                // the initial empty slots, stay as they are.
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(response, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0) return;
                BeanApprovalStep.DataBean dataBean = beanApprovalStep.getData();
                //审批人
                if (dataBean.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean examineUserBean : dataBean.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(examineUserBean.getImg(), examineUserBean.getRealName(), examineUserBean.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                //抄送人
                if (dataBean.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean ccUsersBean : dataBean.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(ccUsersBean.getImg(), ccUsersBean.getRealName(), ccUsersBean.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;

            //补卡发起
            case HTTP_CREATE_CARD_REPLACEMENT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // Posts a "smartApproval" event with no data before closing, presumably so other
                // screens can refresh.
                sendDataToBus("smartApproval", null);
                finish();
                break;

            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad beanPhotoUpLoad = new Gson().fromJson(response, BeanPhotoUpLoad.class);
                if (beanPhotoUpLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }

                CentralToastUtil.info("上传成功");
                // Each upload reply's batchId replaces the stored one, so the next upload and the
                // submission use the latest value.
                batchId = beanPhotoUpLoad.getBatchId();
                // The new photo is appended after the placeholder and the existing photos.
                imgLists.add(new BeanOperationImg(beanPhotoUpLoad.getUrl(), beanPhotoUpLoad.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            case HTTP_REMOVE_BY_BATCHID:
                BeanSuccess dismissSuccess = new Gson().fromJson(response, BeanSuccess.class);
                // The photo has already been removed locally in onImgClick; a failure only shows
                // the message and does not restore it.
                if (dismissSuccess.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + dismissSuccess.getMsg());
                    return;
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {
        // Every failed request only closes the wait dialog; no message is shown and no state is
        // rolled back.
        dismissWaitDialog();
    }


    /**
     * These request codes are passed to apiCenter and matched in success to route each reply.
     */
    private static final int HTTP_CREATE_CARD_REPLACEMENT_EXAMINE = 1;//补卡发起
    private static final int HTTP_QUERY_EXAMIN_STEPS = 2;//查询审批步骤
    private static final int HTTP_FILE_UPLOAD = 3;//上传图片
    private static final int HTTP_REMOVE_BY_BATCHID = 4;//删除图片


    ///========================== 创建补卡 ================================
    @Override
    public void onImgClick(View view, int index) {
        //点击加号图标启用动态权限申请
        switch (view.getId()) {
            case R.id.item_layout:
                if (imgLists.size() == 0) return;
                // Index 0 is the add placeholder and starts the permission and photo-picking flow;
                // any other index opens the image in ActivityLookImg.
                if (index == 0) {
                    boolean requestPermission = false;
                    String[] permissions = new String[]{Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE};
                    // At the first missing permission, one explanatory popup is shown, and break
                    // stops the loop so it appears only once; confirming requests all three
                    // permissions together.
                    for (String permission : permissions) {
                        if (!hasPermission(permission)) {
                            requestPermission = true;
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
                    // When all three are already granted, CAMERA is requested directly, and
                    // onPermissionsResult then opens the picker.
                    if (!requestPermission) {
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(index).getUrl()));
                }
                break;
            case R.id.img_clean:

                //删除图片
                apiCenter(getApiService().removeById(imgLists.get(index).getFileId()), HTTP_REMOVE_BY_BATCHID);

                imgLists.remove(index);
                adapterImgList.notifyItemRemoved(index);
                // Rebinds the rows that shifted up after the removed one, so their click indexes
                // stay right; this is skipped when the last row was removed.
                if (index != imgLists.size()) {
                    adapterImgList.notifyItemRangeChanged(index, imgLists.size() - index);
                }
                // A size of 1 means only the placeholder is left, so batchId is cleared and the
                // next upload starts a new batch.
                if (imgLists.size() == 1) {
                    batchId = "";
                }
                break;
        }
    }

    public void cream() {
        // Opens a single-image picker with camera capture through the listed file provider
        // authority; its result returns to onActivityResult with code 400.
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
    public void onPermissionsResult(String permission, boolean isAllow) {
        super.onPermissionsResult(permission, isAllow);
        // Any result for CAMERA opens the picker, whether or not the permission was allowed;
        // results for other permissions do nothing here.
        if (Manifest.permission.CAMERA.equals(permission)) {
            cream();
        }
    }

    ///=========================================================================
}
