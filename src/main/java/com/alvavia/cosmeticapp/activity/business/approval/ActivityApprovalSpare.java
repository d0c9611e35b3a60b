/*
 * Runs the form for creating or editing a reserve-fund approval request: detail rows with dates
 * and amounts, a running total, photo attachments, an ordered chain of approvers and a set of CC
 * users. initView wires four lists to their adapters and either fills them from a "bean" extra for
 * editing or asks the server for preset approvers and CC users. Adapter callbacks, pickers and the
 * photo picker report back through onActivityResult and onDialogResult, which update those lists
 * in place. Network calls go through apiCenter with one of the HTTP_ request codes, and success or
 * failure switches on that code. Photo uploads share one batchId, which the submit button requires
 * before it builds and posts the request.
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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalSpare;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateSpareApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsSpare;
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

public class ActivityApprovalSpare extends BaseActivity implements AdapterApprovalSpare.IActivityUpData,
        AdapterApprovalSpare.OnApprovalSpareClick, AdapterImgOperationList.OnImgClick,
        AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    /**
     * Placeholder shown instead of cc_recycler whenever the CC list is empty; every change to
     * currencyCCList toggles the two views together.
     */
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Find(R.id.spare_recycler)
    RecyclerView spare_recycler; //表格
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler; //图片列表
    @Bind(id = R.id.again_add)
    LinearLayout again_add;
    @Find(R.id.spare_etContent)
    EditText spare_etContent; //添加内容
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC; //添加抄送人
    @Bind(id = R.id.spare_Create)
    ConnerLayout spare_Create; //添加备用金


    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterApprovalCC adapterApprovalCC;
    private AdapterApprovalSpare adapterApprovalSpare;
    private AdapterImgOperationList adapterImgList;
    //数据
    private List<BeanCreateSpareApproval.OaExamineReserveFundsBean> oaExamineReserveFundsBeanList = new ArrayList<>();
    /**
     * Empty until an upload response or an edited request supplies one; it is sent with each later
     * upload so the photos share it, and it is cleared when only the add tile is left in imgLists.
     */
    private String batchId = "";//唯一标识
    /**
     * Set on every row click in the detail table, before the date dialog opens, so onDialogResult
     * knows which row gets the chosen date.
     */
    private int datePosition = 0; //选中的时间position

    @Find(R.id.sumPrice)
    TextView sumPrice;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;

    /**
     * Request codes passed to apiCenter and matched in success and failure; HTTP_REMOVE_BY_BATCHID
     * has no case in either, so the reply to an image removal is not read.
     */
    private final static int HTTP_CREATE_RESERVEFUND_EXAMINE = 1;
    private final static int HTTP_FILE_UPLOAD = 2;
    private final static int HTTP_REMOVE_BY_BATCHID = 3;
    private final static int HTTP_QUERY_EXAMIN_STEPS = 4;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_spare;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("备用金申请");
        // The adapter reports amount edits through upDataUi, and delete or date taps through
        // onApprovalSpareClick.
        adapterApprovalSpare = new AdapterApprovalSpare(this, oaExamineReserveFundsBeanList);
        adapterApprovalSpare.setOnApprovalSpareClick(this);
        adapterApprovalSpare.setiActivityUpData(this);
        // The table starts with one blank row, so a new request always shows one line to fill.
        oaExamineReserveFundsBeanList.add(0, new BeanCreateSpareApproval.OaExamineReserveFundsBean(null, null, null, null));
        spare_recycler.setAdapter(adapterApprovalSpare);

        //设置图片列表
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // Index 0 of imgLists is an empty BeanOperationImg that acts as the add-photo tile;
        // onImgClick treats position 0 as "take or pick a photo", and real images start at index
        // 1.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        currencyList.clear();
        // Two empty approver slots with id 0; id 0 marks a slot not yet chosen, which
        // onApprovalCurrencyClick and the list of excluded ids both rely on.
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a CC entry removes it; when the last one goes, the placeholder image replaces
        // the CC list.
        adapterApprovalCC.setOnItemClicklistener(((view1, position1) -> {
            currencyCCList.remove(position1);
            adapterApprovalCC.notifyDataSetChanged();
            if (position1 != currencyCCList.size())
                adapterApprovalCC.notifyItemRangeChanged(position1, currencyCCList.size() - position1);

            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        }));

        // A non-null extra means an existing request is being edited; each list is cleared and
        // refilled from it, replacing the defaults set above.
        BeanDetailsSpare.DataBean serializableExtra = (BeanDetailsSpare.DataBean) getIntent().getSerializableExtra("bean");
        if (serializableExtra != null) {
            batchId = serializableExtra.getBatchId();
            spare_etContent.setText(serializableExtra.getContent());
            sumPrice.setText(serializableExtra.getTotalMoney());

            currencyList.clear();
            for (BeanDetailsSpare.DataBean.UserListBean user : serializableExtra.getUserList()) {
                // Users whose examineStatusId is -1 are left out of the approver chain.
                if (user.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                }
            }

            adapterApprovalCurrency.notifyDataSetChanged();

            imgLists.clear();
            // The add tile is put back at index 0 before the saved images, keeping the position-0
            // rule of onImgClick.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsSpare.DataBean.ImgsBean img : serializableExtra.getImgs()) {
                imgLists.add(new BeanOperationImg(img.getFilePath(), img.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsSpare.DataBean.UserDtosBean user : serializableExtra.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

            // The saved rows replace the default blank row; if the saved model has no rows, the
            // table is left empty.
            oaExamineReserveFundsBeanList.clear();
            for (BeanDetailsSpare.DataBean.ModelBean modelBean : serializableExtra.getModel()) {
                oaExamineReserveFundsBeanList.add(new BeanCreateSpareApproval.OaExamineReserveFundsBean(modelBean.getCause(), modelBean.getUseDate(), modelBean.getReturnDate(), modelBean.getMoney()));
            }
            adapterApprovalSpare.notifyDataSetChanged();
        }

        // A new request asks for the preset approvers and CC users for type 15. Each list is
        // replaced only when the response for it is not empty; an edited request keeps its own.
        if (serializableExtra == null)
            apiCenter(getApiService().queryExaminSteps(15), HTTP_QUERY_EXAMIN_STEPS); //查询下一步审批使用者
    }

    /**
     * add_apprival appends an empty approver slot, again_add appends a blank detail row, layoutCC
     * opens the CC picker and spare_Create validates and submits.
     */
    @Click(id = {R.id.add_apprival, R.id.again_add, R.id.layoutCC, R.id.spare_Create})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_apprival: //审批人
                if (adapterApprovalCurrency != null) {
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.again_add: //继续添加
                oaExamineReserveFundsBeanList.add(new BeanCreateSpareApproval.OaExamineReserveFundsBean(null, null, null, null));
                adapterApprovalSpare.notifyDataSetChanged();
                break;
            case R.id.layoutCC: //添加抄送人
                // Request 200 is shared with the approver picker; onActivityResult tells the two
                // apart by the returned approverType, here "cc". The current CC list is sent as
                // originalDate.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 200);
                break;
            case R.id.spare_Create: //添加备用金
                String content = spare_etContent.getText().toString().trim();
                // content and batchId are passed to the emptiness check together; batchId only has
                // a value after a photo upload succeeds or an edited request supplies one, which
                // ties submission to the photo list as the toast text says.
                if (StringUtils.isEmpty(content, batchId) || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("审批内容，图片，审批人尚有未填，请检查");
                    return;
                }
                // Every detail row is checked for cause, use date, return date and amount; one
                // incomplete row stops the whole submission.
                for (BeanCreateSpareApproval.OaExamineReserveFundsBean bean : oaExamineReserveFundsBeanList) {
                    if (StringUtils.isEmpty(bean.getCause(), bean.getUseDate(), bean.getReturnDate(), bean.getMoney())) {
                        CentralToastUtil.error("明细中有未填项目，请检查后提交");
                        return;
                    }
                }
                // Only batchId and the trimmed content go into the examine bean; its other four
                // arguments are empty strings.
                BeanCreateSpareApproval.OaExamineBean examine = new BeanCreateSpareApproval.OaExamineBean(
                        "",
                        "",
                        "",
                        "",
                        batchId,
                        content
                );
                BeanCreateSpareApproval beanCreate = new BeanCreateSpareApproval(examine,
                        StringUtils.getApprovalToString(currencyList),
                        StringUtils.getApprovalToString(currencyCCList),
                        oaExamineReserveFundsBeanList
                );
                apiCenter(getApiService().createReserveFundExamine(beanCreate), HTTP_CREATE_RESERVEFUND_EXAMINE);
                break;
        }
    }

    @Override
    public void success(int requestCode, String string) {
        switch (requestCode) {
            case HTTP_CREATE_RESERVEFUND_EXAMINE:
                // On code 0 the form posts "smartApproval" through sendDataToBus and closes; any
                // other code shows the server's message and leaves the form open for another try.
                BeanSuccess beanSuccess = new Gson().fromJson(string, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                sendDataToBus("smartApproval", null);
                finish();
                break;
            case HTTP_FILE_UPLOAD: //图片上传
                // Closes the wait dialog opened in onActivityResult after the upload call starts;
                // failure closes it too.
                dismissWaitDialog();
                BeanPhotoUpLoad fileUpload = new Gson().fromJson(string, BeanPhotoUpLoad.class);
                if (fileUpload.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");

                // The batchId returned here replaces the stored one and goes out with the next
                // upload, and the new image is appended after the add tile.
                batchId = fileUpload.getBatchId();
                imgLists.add(new BeanOperationImg(fileUpload.getUrl(), fileUpload.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            case HTTP_QUERY_EXAMIN_STEPS: //查询下一步审批使用者
                BeanApprovalStep stepBean = new Gson().fromJson(string, BeanApprovalStep.class);
                // On a failed lookup the defaults from initView stay: two empty approver slots and
                // no CC users.
                if (stepBean.getCode() != 0)
                    return;
                BeanApprovalStep.DataBean dataBean = stepBean.getData();
                // An empty preset list leaves the matching list as it is, so the user still picks
                // by hand.
                if (dataBean.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean user : dataBean.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (dataBean.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean user : dataBean.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable th) {
        // A failed preset lookup shows nothing, and a failed removal is not reported either.
        if (requestCode == HTTP_FILE_UPLOAD) {
            dismissWaitDialog();
            CentralToastUtil.error("上传失败");
        } else if (requestCode == HTTP_CREATE_RESERVEFUND_EXAMINE) {
            CentralToastUtil.error("提交失败");
        }
    }

    /**
     * Called by AdapterApprovalSpare when an amount changes, and after a row is deleted so the
     * total drops with it.
     */
    @Override
    public void upDataUi() {
        double allSum = 0;
        for (BeanCreateSpareApproval.OaExamineReserveFundsBean price : oaExamineReserveFundsBeanList) {
            // Empty amounts count as 0. For example "12.5", "" and "30" give 42.5, shown as
            // "42.5元". Text that is not a number counts as 0.
            double i1 = StringUtils.parseMoney(price.getMoney());
            allSum += i1;
        }
        // The double is concatenated directly, so whole sums keep a trailing ".0"; a total of 30
        // shows as "30.0元".
        sumPrice.setText(allSum + "元");
    }

    @Override
    public void onApprovalSpareClick(View view, int position) {
        datePosition = position;
        switch (view.getId()) {
            case R.id.item_delete: //删除
                // The total is recomputed before the table refresh, so the shown sum never
                // includes the removed row.
                oaExamineReserveFundsBeanList.remove(position);
                upDataUi();
                adapterApprovalSpare.notifyDataSetChanged();
                break;
            case R.id.item_startDate: //选择开始日期
                // Request 200 sets the use date and 300 the return date; both come back through
                // onDialogResult, not onActivityResult, even though 200 is also used for the
                // people pickers.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.item_stopDate: //结束日期
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 300);
                break;
        }
    }

    @Override
    public void onImgClick(View view, int position) { //图片选择
        switch (view.getId()) {
            case R.id.item_layout: //跳转图片
                if (imgLists.size() == 0)
                    return;
                // The add tile asks for camera and storage access. The first missing permission
                // shows an explanation popup whose confirm requests all three. When all are held,
                // only CAMERA is requested, and the picker opens from onPermissionsResult once
                // CAMERA is reported granted.
                if (position == 0) {
                    String[] permissions = {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    boolean rules = false;
                    for (String p : permissions) {
                        if (!hasPermission(p)) {
                            new ActivityPermissionPopup(this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }

                                @Override
                                public void permissionCancel() {
                                }
                            }).show();
                            rules = true;
                            break;
                        }
                    }
                    if (!rules)
                        requestPermission(Manifest.permission.CAMERA);
                    return;
                }
                // Any other position opens the image viewer with that entry's URL.
                startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(position).getUrl()));
                break;
            case R.id.img_clean: //删除图片
                // The removal call is sent and the entry is dropped locally at once, without
                // waiting for the reply. When only the add tile remains, batchId is cleared so the
                // next upload starts a new batch and submission is blocked again.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                if (position != imgLists.size())
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                if (imgLists.size() == 1)
                    batchId = "";
                break;
        }
    }

    @Override //选择审批人
    public void onApprovalCurrencyClick(View view, int position) {
        // sendId only gates the tap and is not sent to the picker. Slot 0 needs the logged-in
        // user's stored id, and slot n needs slot n-1 to hold a real id. For example, with slots
        // [A(7), empty, empty], tapping slot 1 passes because 7 is set, while tapping slot 2 fails
        // because slot 1 still has id 0.
        String sendId;
        if (position == 0) {
            sendId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {
            if (currencyList.size() != 0) {
                sendId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            } else {
                sendId = "";
            }
        }
        if (StringUtils.isEmpty(sendId) || TextUtils.equals("0", sendId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        // Ids of approvers already chosen go to the picker as a comma-separated excludeUserIds;
        // unfilled slots with id 0 are skipped.
        List<String> list = new ArrayList<>();
        for (BeanApprovalCurrency currency : currencyList) {
            if (currency.getApprovalId() != 0)
                list.add(String.valueOf(currency.getApprovalId()));
        }

        startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                        .putExtra("index", position)
                        .putExtra("approverType", "approval")
                        .putExtra("excludeUserIds", StringUtils.listToString(list, ',')),
                200);
    }

    @Override //审批人长按删除
    public void onApprovalCurrencyLongClick(View view, int position) {
        // Only the bottom approver can be removed, and never the only one. With three slots, a
        // long press on index 1 is refused and one on index 2 opens the confirm dialog. With one
        // slot, index 0 passes the first check and is stopped by the second.
        if (currencyList.size() != 0 && position != (currencyList.size() - 1)) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        CurrencyDialog currencyDialog = new CurrencyDialog(this, R.style.DialogTheme);
        currencyDialog.setTitle("是否删除当前审批人")
                .setOnConfirmClickListener(view1 -> {
                    // Removal happens only on confirm; dismissing the dialog keeps the list as it
                    // was.
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                }).show();
    }

    /**
     * The lists are initialised here, at the end of the class, but field initialisers run before
     * initView, so the adapters always get non-null lists.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    /**
     * Approvers in chain order, one BeanApprovalCurrency per slot, with approvalId 0 meaning the
     * slot is still empty.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();

    public void cream() {
        // Opens the Matisse image picker for a single image with in-picker camera capture, using
        // the app's file provider authority for captured files and locked to portrait; the result
        // arrives as request 400.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(400);
    }

    @Override
    public void onPermissionsResult(String permission, boolean result) {
        super.onPermissionsResult(permission, result);
        // Only a granted CAMERA result opens the picker; denials and other permissions do nothing
        // here beyond the base handling.
        if (Manifest.permission.CAMERA.equals(permission) && result) {
            cream();
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) { //返回选择的时间
            if (data != null) {
                // The "date" extra is written into the row recorded in datePosition, and only that
                // row is redrawn.
                oaExamineReserveFundsBeanList.get(datePosition).setUseDate(data.getStringExtra("date"));
                adapterApprovalSpare.notifyItemChanged(datePosition);
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                oaExamineReserveFundsBeanList.get(datePosition).setReturnDate(data.getStringExtra("date"));
                adapterApprovalSpare.notifyItemChanged(datePosition);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {//返回选中的人
                if (data == null)
                    return;
                // The approver picker echoes back the index it was opened with, so the chosen
                // person fills that exact slot in place; slots before and after it keep their ids.
                int index = data.getIntExtra("index", 0);
                String stringExtra = data.getStringExtra("approverType");
                switch (stringExtra) {
                    case "approval": //审批人
                        BeanApprovalCurrency beanApprovalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                        if (beanApprovalCurrency == null) {
                            CentralToastUtil.error("获取审批人异常，请重新选择");
                            return;
                        }
                        currencyList.get(index).setApprovalId(beanApprovalCurrency.getApprovalId());
                        currencyList.get(index).setApprovalImg(beanApprovalCurrency.getApprovalImg());
                        currencyList.get(index).setApprovalName(beanApprovalCurrency.getApprovalName());
                        adapterApprovalCurrency.notifyItemChanged(index);
                        break;
                    case "cc": //抄送人
                        // The CC picker returns the full selection, which replaces the list rather
                        // than being merged into it, and the placeholder image is toggled to
                        // match.
                        currencyCCList.clear();
                        currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                        adapterApprovalCC.notifyDataSetChanged();
                        cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                        cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                        break;
                }
            }
        } else if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;
                // Only the first selected path is uploaded, together with the current batchId; the
                // wait dialog opens after the call is queued and closes in success or failure.
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() == 0)
                    return;
                File file = new File(mSelected.get(0));
                apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                showWaitDialog("正在上传");
            }
        }
    }
}
