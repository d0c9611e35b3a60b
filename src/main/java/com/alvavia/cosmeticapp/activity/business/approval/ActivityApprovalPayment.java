/*
 * A payment approval form where the user fills one or more payment detail rows, attaches images,
 * picks an ordered chain of approvers and a set of cc users, then submits everything in one
 * request. initView either seeds the shared lists with empty placeholder entries or, when a "bean"
 * extra is present, fills them from an existing record. Each adapter holds a reference to one of
 * these lists, so every list change is followed by a notify call. Adapter clicks come back through
 * the implemented callbacks, picker screens return through request codes 200, 300 and 400, and
 * network replies reach success/failure keyed by the HTTP_* codes.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalPaymentListView;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreatePaymentApproval;
import com.alvavia.cosmeticapp.bean.BeanPayMentKeepLabel;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPayMent;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.MyListView;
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
 * 审批
 * */
@SuppressWarnings("ALL")
public class ActivityApprovalPayment extends BaseActivity implements
        AdapterApprovalPaymentListView.IActivityUpData,
        AdapterApprovalPaymentListView.OnApprovalPaymentClick,
        AdapterImgOperationList.OnImgClick,
        AdapterApprovalCurrency.OnApprovalCurrencyClick,
        AdapterApprovalCurrency.OnApprovalCurrencyLongClick {

    /**
     * Image strip backed by imgLists; the empty BeanOperationImg kept at index 0 is handled by
     * onImgClick as the add-photo slot, and every other index is an uploaded image.
     */
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;

    /**
     * Tapping this appends a blank payment detail row in onClick.
     */
    @Bind(id = R.id.again_add)
    LinearLayout again_add;

    /**
     * Approval content text; it is trimmed and must pass the submit check before anything is sent.
     */
    @Find(R.id.payment_etContent)
    EditText payment_etContent;

    /* 审批内容 */
    @Find(R.id.payment_listView)
    MyListView payment_listView;

    /* 审批人 */
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;

    /* 抄送人布局 */
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;

    /* 抄送人 */
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;

    /* 抄送人图标提示 */
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    /* 添加审批人 */
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;

    /* 金额 */
    @Find(R.id.sumPrice)
    TextView sumPrice;

    /**
     * Renders oaExaminePaymentsBeanList, reports row button taps through onApprovalPaymentClick,
     * and calls upDataUi so the total can be rebuilt.
     */
    private AdapterApprovalPaymentListView adapterApprovalPayment;

    /* 提交审批*/
    @Bind(id = R.id.payment_Create)
    ConnerLayout payment_Create;

    /**
     * Shows imgLists and forwards taps on the add slot, a thumbnail or its delete button to
     * onImgClick.
     */
    private AdapterImgOperationList adapterImgList;
    /**
     * Shows the approver slots in currencyList; short taps pick a user and long taps delete the
     * last slot.
     */
    private AdapterApprovalCurrency adapterApprovalCurrency;
    /*抄送人*/
    private AdapterApprovalCC adapterApprovalCC;

    /**
     * One entry per payment detail row; the adapter edits these objects and the same list is sent
     * as-is on submit.
     */
    private List<BeanCreatePaymentApproval.OaExaminePaymentsBean> oaExaminePaymentsBeanList = new ArrayList<>();
    /**
     * Upload batch id returned by the server; it is passed with each later upload so images join
     * one batch, sent with the submission, and reset to "" once only the add slot remains.
     */
    private String batchId = "";
    /**
     * Row whose date button was tapped, kept because the date dialog result carries only the date
     * string.
     */
    private int datePosition = 0;
    /**
     * Image entries shared with adapterImgList; final, so every change goes through this one list.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();

    /*审批人数据列表*/
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    /*抄送人数据列表*/
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();

    /**
     * Request codes passed to apiCenter and matched in success and failure; they must stay
     * distinct so replies are routed to the right branch.
     */
    private static final int HTTP_CREATE_PAYMENT_EXAMINE = 1;
    private static final int HTTP_FILE_UPLOAD = 2;// 上传图片
    private static final int HTTP_REMOVE_BY_BATCHID = 3;// 删除已上传图片
    private static final int HTTP_QUERY_EXAMIN_STEPS = 4;// 查询审批人
    private static final int HTTP_BANKLABEL_SAVE_OR_UPDATE = 5;// 更新银行标签


    @Override
    protected int getLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_approval_payment;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        super.initView();

        setBarTitle("\u4ed8\u6b3e\u5ba1\u6279");

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            strings.add(String.valueOf(i));
        }

        // The adapter gets the list reference before the first row is added, so the row added next
        // is still shown once the list view binds.
        adapterApprovalPayment = new AdapterApprovalPaymentListView(this, oaExaminePaymentsBeanList);
        adapterApprovalPayment.setOnApprovalPaymentClick(this);
        adapterApprovalPayment.setiActivityUpData(this);
        // The form starts with one blank detail row so there is always something to fill on a new
        // request.
        oaExaminePaymentsBeanList.add(0, new BeanCreatePaymentApproval.OaExaminePaymentsBean(null, null, null, null, null, null, null, null));
        payment_listView.setAdapter(adapterApprovalPayment);


        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // Empty placeholder inserted at the front so position 0 acts as the add-photo button.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();


        /*审批人*/
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // Two blank approver slots (id 0); onApprovalCurrencyClick lets a slot be picked only
        // after the slot before it has a user.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        /*抄送人*/
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a cc user removes it; afterwards the hint icon and the list swap visibility so
        // the icon shows only when no cc user is left.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) { // 判断移除的是否为最后一个，不是的话需要，更新后面数据的位置
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        // A non-null bean means an existing request is being edited, and it replaces every
        // placeholder list below.
        BeanDetailsPayMent.DataBean bean = (BeanDetailsPayMent.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            batchId = bean.getBatchId();

            payment_etContent.setText(bean.getContent());

            sumPrice.setText(bean.getTotalMoney());

            currencyList.clear();
            for (BeanDetailsPayMent.DataBean.UserListBean userListBean : bean.getUserList()) {
                // Users whose examineStatusId is -1 are not copied into the approver slots.
                if (userListBean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(userListBean.getImg(), userListBean.getRealName(), userListBean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            imgLists.clear();
            // The placeholder is re-inserted ahead of the stored images so index 0 stays the
            // add-photo slot.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsPayMent.DataBean.ImgsBean imgsBean : bean.getImgs()) {
                imgLists.add(new BeanOperationImg(imgsBean.getFilePath(), imgsBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsPayMent.DataBean.UserDtosBean userDtosBean : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDtosBean.getImg(), userDtosBean.getRealName(), userDtosBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

            oaExaminePaymentsBeanList.clear();
            // Each stored detail becomes a row; the numeric examine id is converted to a string
            // for the row bean.
            for (BeanDetailsPayMent.DataBean.ModelBean modelBean : bean.getModel()) {
                oaExaminePaymentsBeanList.add(new BeanCreatePaymentApproval.OaExaminePaymentsBean(
                        modelBean.getCause(), modelBean.getPayTime(), modelBean.getCreateTime(),
                        String.valueOf(modelBean.getExamineId()), modelBean.getMoney(), modelBean.getPayee(),
                        modelBean.getBankAccount(), modelBean.getBankDeposit()));
            }
            adapterApprovalPayment.notifyDataSetChanged();
        }

        // The default approval steps are queried for a new request only; in edit mode the approver
        // and cc lists the bean supplied stay. A successful reply overwrites the lists whenever it
        // returns any users.
        if (bean == null)
            apiCenter(getApiService().queryExaminSteps(16), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    public void success(int RequestCode, String json) {
        // Parses each reply by the request code it was sent with; code 0 in the reply body means
        // the server accepted it.
        switch (RequestCode) {

            case HTTP_CREATE_PAYMENT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    CentralToastUtil.info("\u63d0\u4ea4\u6210\u529f");
                    // On a successful submit, other screens listening for "smartApproval" are
                    // notified before this screen closes.
                    sendDataToBus("smartApproval", null);
                    finish();
                } else {
                    CentralToastUtil.error("\u63d0\u4ea4\u5931\u8d25\uff1a" + beanSuccess.getMsg());
                }
                break;
            case HTTP_BANKLABEL_SAVE_OR_UPDATE:
                BeanSuccess succes = new Gson().fromJson(json, BeanSuccess.class);
                if (succes.getCode() == 0) {
                    CentralToastUtil.info("\u6807\u7b7e\u4fdd\u5b58\u6210\u529f");
                } else {
                    CentralToastUtil.error("\u6807\u7b7e\u4fdd\u5b58\u5f02\u5e38\uff1a" + succes.getMsg());
                }
                break;
            case HTTP_REMOVE_BY_BATCHID:
                // The delete reply is ignored because onImgClick already removed the image
                // locally.
                break;
            case HTTP_FILE_UPLOAD:// 上传图片
                dismissWaitDialog();
                BeanPhotoUpLoad photoUpLoad = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (photoUpLoad.getCode() == 0) {
                    CentralToastUtil.info("\u4e0a\u4f20\u6210\u529f");
                    // The batch id from the reply replaces the current one, so the next upload is
                    // sent into the same batch.
                    batchId = photoUpLoad.getBatchId();
                    // The uploaded image is appended after the existing entries, leaving the add
                    // slot at index 0.
                    imgLists.add(new BeanOperationImg(photoUpLoad.getUrl(), photoUpLoad.getFileId()));
                    adapterImgList.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("\u4e0a\u4f20\u5931\u8d25");
                }

                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep beanApprovalSteps = new Gson().fromJson(json, BeanApprovalStep.class);
                // A failed step query returns early and leaves the placeholder approver slots in
                // place.
                if (beanApprovalSteps.getCode() != 0) {
                    return;
                } else {
                    BeanApprovalStep.DataBean data = beanApprovalSteps.getData();
                    // An empty examine-user or cc-user list in the reply keeps the current entries
                    // instead of clearing them.
                    if (data.getExamineUsers().size() != 0) {
                        currencyList.clear();
                        for (BeanApprovalStep.DataBean.ExamineUsersBean bean : data.getExamineUsers()) {
                            currencyList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
                        }
                        adapterApprovalCurrency.notifyDataSetChanged();
                    }
                    if (data.getCcUsers().size() != 0) {
                        currencyCCList.clear();
                        for (BeanApprovalStep.DataBean.CcUsersBean bean : data.getCcUsers()) {
                            currencyCCList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
                        }
                        adapterApprovalCC.notifyDataSetChanged();
                        cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                        cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void failure(int RequestCode, int errorCode, Throwable t) {
        // Only upload and submit failures are reported; the upload branch also closes the wait
        // dialog opened in onActivityResult.
        switch (RequestCode) {
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                CentralToastUtil.error("\u4e0a\u4f20\u5931\u8d25");
                break;
            case HTTP_CREATE_PAYMENT_EXAMINE:
                CentralToastUtil.error("\u63d0\u4ea4\u5931\u8d25");
                break;
        }
    }

    @Click(id = {R.id.add_apprival, R.id.again_add, R.id.payment_Create, R.id.layoutCC})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.again_add:
                // A blank row is appended; the total does not change because its money is still
                // empty.
                oaExaminePaymentsBeanList.add(new BeanCreatePaymentApproval.OaExaminePaymentsBean(
                        null, null, null, null, null,
                        null, null, null));
                adapterApprovalPayment.notifyDataSetChanged();
                break;
            case R.id.add_apprival: // 添加审批人
                if (adapterApprovalCurrency != null) {
                    // Appends another empty approver slot at the end of the chain.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.layoutCC: // 选择抄送人
                // The current cc list goes out as originalDate; the picker answers under request
                // code 200 with approverType "cc", which replaces the list in onActivityResult.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 200);
                break;
            case R.id.payment_Create: // 提交审批
                boolean isTrue = false;
                String content = payment_etContent.getText().toString().trim();
                // Content and batchId are checked with StringUtils.isEmpty, then the approver
                // slots with TestingApproval; if either check returns true, one error toast is
                // shown and nothing is sent.
                if (StringUtils.isEmpty(content, batchId)) {
                    isTrue = true;
                } else if (StringUtils.TestingApproval(currencyList)) {
                    isTrue = true;
                }
                if (isTrue) {
                    CentralToastUtil.error("\u5ba1\u6279\u5185\u5bb9\uff0c\u56fe\u7247\uff0c\u5ba1\u6279\u4eba\u5c1a\u6709\u672a\u586b\uff0c\u8bf7\u68c0\u67e5");
                    return;
                }
                // Every detail row must pass the field check, and the first row that fails stops
                // the submission.
                for (BeanCreatePaymentApproval.OaExaminePaymentsBean bean : oaExaminePaymentsBeanList) {
                    if (StringUtils.isEmpty(bean.getPayTime(), bean.getBankAccount(), bean.getBankDeposit(),
                            bean.getCause(), bean.getMoney(), bean.getPayee())) {
                        CentralToastUtil.error("\u660e\u7ec6\u4e2d\u6709\u672a\u586b\u9879\u76ee\uff0c\u8bf7\u68c0\u67e5\u540e\u63d0\u4ea4");
                        return;
                    }
                }
                // The header bean carries only the content and the batch id; its other fields are
                // null.
                BeanCreatePaymentApproval.OaExamineBean oaExamineBean = new BeanCreatePaymentApproval.OaExamineBean
                        (null, content, batchId, null, null, null);
                // Approvers and cc users are each flattened by getApprovalToString into the form
                // the create request expects.
                String approvalToString = StringUtils.getApprovalToString(currencyList);// 审批人
                String ccApprovalToString = StringUtils.getApprovalToString(currencyCCList);// 抄送人
                BeanCreatePaymentApproval beanCreatePayment = new BeanCreatePaymentApproval
                        (oaExamineBean, approvalToString, ccApprovalToString, oaExaminePaymentsBeanList);
                // The reply arrives in success under HTTP_CREATE_PAYMENT_EXAMINE, which closes the
                // screen when it succeeds.
                apiCenter(getApiService().createPaymentExamine(beanCreatePayment), HTTP_CREATE_PAYMENT_EXAMINE);
                break;
        }
    }

    @Override
    public void upDataUi() {
        // Rebuilds the total from every row's money string, treating empty as 0. For example,
        // "12.5", "" and "7" give 19.5. The text is only written inside the loop, so an empty list
        // leaves the previous total on screen. A non-numeric amount counts as 0.
        double sum = 0;
        // parseMoney turns each row's money string into a double before it is added to the running
        // sum.
        for (BeanCreatePaymentApproval.OaExaminePaymentsBean bean : oaExaminePaymentsBeanList) {
            double aDouble = StringUtils.parseMoney(bean.getMoney());
            sumPrice.setText((sum += aDouble) + "\u5143");
        }
    }

    @Override
    public void onApprovalPaymentClick(View view, int position) {
        // Saved before the switch so the date dialog's result can be written back to this row.
        datePosition = position;
        BeanCreatePaymentApproval.OaExaminePaymentsBean bean = oaExaminePaymentsBeanList.get(position);

        Bundle bundle;
        switch (view.getId()) {
            case R.id.itemDate:
                // The chosen date comes back in onDialogResult under request code 200.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.item_delete:
                // Removing the row and then calling upDataUi rebuilds the total without the
                // deleted amount.
                oaExaminePaymentsBeanList.remove(position);
                upDataUi();
                adapterApprovalPayment.notifyDataSetChanged();
                break;
            case R.id.selectLabel:
                bundle = new Bundle();
                // The row index goes to the label picker and comes back in its result, so
                // onActivityResult (code 300) fills the right row.
                bundle.putInt("index", position);
                startActivityForResult(new Intent(this, ActivityPayBankSelectLabel.class)
                        .putExtras(bundle), 300);
                break;
            case R.id.keepLabel:
                // Saving a bank label needs the account, payee and bank of deposit; if the check
                // fails, an error toast is shown and no request is sent.
                if (StringUtils.isEmpty(bean.getBankAccount(), bean.getPayee(), bean.getBankDeposit())) {
                    CentralToastUtil.error("\u6536\u6b3e\u5355\u4f4d/\u94f6\u884c\u8d26\u6237/\u5f00\u6237\u884c\u6709\u672a\u586b\u9879\uff0c\u8bf7\u68c0\u67e5");
                    return;
                }
                // The first constructor argument is passed as an empty string, and the three
                // fields come from the tapped row.
                BeanPayMentKeepLabel keepLabel = new BeanPayMentKeepLabel(
                        "", bean.getBankAccount(), bean.getPayee(), bean.getBankDeposit());
                apiCenter(getApiService().bankLabelSaveOrPpdate(keepLabel), HTTP_BANKLABEL_SAVE_OR_UPDATE);
                break;
        }
    }

    /*图片管理*/
    @Override
    public void onImgClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.item_layout:

                // With no entries at all there is no add slot or image to act on.
                if (imgLists.size() == 0) {
                    return;
                }

                // Camera plus storage read and write, all needed to take or pick a photo.
                String[] ss = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean isNo = false;

                // Position 0 is the add-photo slot; any other position previews that image.
                if (position == 0) {

                    // The loop stops at the first missing permission and shows one explanation
                    // popup; isNo then keeps the camera from opening directly.
                    for (String permission : ss) {
                        if (!hasPermission(permission)) {
                            isNo = true;
                            new ActivityPermissionPopup(this, "\u6253\u5f00\u76f8\u673a\u62cd\u7167\n\u8bfb\u53d6\u76f8\u518c", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionCancel() {

                                }

                                @Override
                                public void permissionConfirm() {
                                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                    // Asks for all three permissions when the user confirms the
                                    // popup.
                                    requestPermissions(permissions);
                                }
                            }).show();
                            break;
                        }
                    }

                    // 权限均已授予时直接打开相机
                    if (!isNo) {
                        // Goes through requestPermission, so onPermissionsResult opens the picker
                        // when CAMERA is reported granted.
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else {
                    // Opens a full view of the tapped image by its URL.
                    startActivity(new Intent(this, ActivityLookImg.class)
                            .putExtra("imgUrl", imgLists.get(position).getUrl()));
                }
                break;
            case R.id.img_clean:
                // The file id is read and the server delete sent before the entry is removed,
                // because after remove(position) that index holds a different image.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                // Items after the removed one shift down, so their range is rebound to refresh
                // positions passed to the click callback.
                if (position != imgLists.size()) { // 判断移除的是否为最后一个，不是的话需要，更新后面数据的位置
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                // 只剩添加按钮时清空批次
                if (imgLists.size() == 1) {
                    // With an empty batch id the next upload is sent with "", and its reply
                    // supplies the batch id.
                    batchId = "";
                }
                break;
        }
    }

    /*审批人点击*/
    @Override
    public void onApprovalCurrencyClick(View view, int position) {

        // The slot before the tapped one must hold a user. For position 0 that is the logged-in
        // user id from SharedPreferences; otherwise it is currencyList[position-1]. Example: ids
        // [5, 0, 0]; tapping 1 checks 5 and opens the picker, while tapping 2 checks 0 and shows
        // an error.
        String userId = "";
        if (position == 0) {
            userId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {
            if (currencyList.size() != 0) {
                userId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            }
        }

        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("\u8bf7\u6309\u987a\u5e8f\u9009\u62e9\u5ba1\u6279\u4eba");
            return;
        }

        // Ids of every filled slot are joined with commas, e.g. "5,9", and sent as excludeUserIds.
        List<String> strings = new ArrayList<>();
        for (BeanApprovalCurrency currencyBean : currencyList) {
            if (currencyBean.getApprovalId() != 0) {
                strings.add(String.valueOf(currencyBean.getApprovalId()));
            }
        }
        // The slot index is sent to the picker, which returns it under request code 200 with
        // approverType "approval".
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval") // 审批人类型
                .putExtra("excludeUserIds", StringUtils.listToString(strings, ',')), 200);
    }

    @Override
    public void onApprovalCurrencyLongClick(View view, final int position) {
        // Only the last slot can be deleted, and slot 0 never. Example: with 3 slots, a long press
        // on 1 shows an error, and a long press on 2 opens the confirm dialog.
        if (currencyList.size() != 0) {
            if (position != currencyList.size() - 1) {
                CentralToastUtil.error("\u8bf7\u5148\u5220\u9664\u6700\u4e0b\u65b9\u7684\u5ba1\u6279\u4eba");
                return;
            }
        }
        if (position == 0) {
            CentralToastUtil.error("\u5fc5\u987b\u8981\u6709\u4e00\u4f4d\u5ba1\u6279\u4eba\u54df");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("\u662f\u5426\u5220\u9664\u5f53\u524d\u5ba1\u6279\u4eba")
                .setOnConfirmClickListener(v -> {
                    // The captured position is removed only after the user confirms in the dialog.
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                }).show();
    }

    /*拍照添加图片*/
    public void cream() {
        // Opens the Matisse picker for a single image, with in-picker camera capture through the
        // app's file provider authority; the result comes back under request code 400.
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
    public void onPermissionsResult(String permission, boolean isAllGranted) {
        super.onPermissionsResult(permission, isAllGranted);
        // The picker opens only for a CAMERA result with every requested permission granted; other
        // results only reach the base class.
        if (Manifest.permission.CAMERA.equals(permission) && isAllGranted) {
            cream();
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // The date is written into the row saved in datePosition by
                // onApprovalPaymentClick.
                if (resultCode == RESULT_OK && data != null) {
                    oaExaminePaymentsBeanList.get(datePosition).setPayTime(data.getStringExtra("date"));
                    adapterApprovalPayment.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK && data != null) {
                    // The index echoed back by the picker; 0 is used if it is missing.
                    int index = data.getIntExtra("index", 0);
                    String approvalType = data.getStringExtra("approverType");
                    // "approval" fills a single slot in place, while "cc" replaces the whole cc
                    // list with the returned collection.
                    switch (approvalType) {
                        case "approval":
                            BeanApprovalCurrency beanApprovalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                            if (beanApprovalCurrency == null) {
                                CentralToastUtil.error("\u83b7\u53d6\u5ba1\u6279\u4eba\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                                return;
                            }
                            // The existing slot object is updated rather than replaced, so only
                            // that item needs to be redrawn.
                            currencyList.get(index).setApprovalId(beanApprovalCurrency.getApprovalId());
                            currencyList.get(index).setApprovalImg(beanApprovalCurrency.getApprovalImg());
                            currencyList.get(index).setApprovalName(beanApprovalCurrency.getApprovalName());
                            // 当 RecyclerView数据发生改变时使用notifyItemChanged，用于刷新单独item局部刷新，调用后，会执行相应的item的onBindViewHolder（）方法
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc":
                            // The returned collection fully replaces the cc users, so users
                            // unselected in the picker disappear.
                            currencyCCList.clear();
                            currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                            adapterApprovalCC.notifyDataSetChanged();
                            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                            break;
                    }
                }
                break;
            case 300:
                if (resultCode == RESULT_OK && data != null) {
                    // Bank label result: the row index sent with request code 300 decides which
                    // row gets the account, payee and bank of deposit.
                    int index = data.getIntExtra("index", 0);
                    String bankCard = data.getStringExtra("bankCard");
                    String bankOfDeposit = data.getStringExtra("bankOfDeposit");
                    String payee = data.getStringExtra("payee");
                    oaExaminePaymentsBeanList.get(index).setBankAccount(bankCard);
                    oaExaminePaymentsBeanList.get(index).setPayee(payee);
                    oaExaminePaymentsBeanList.get(index).setBankDeposit(bankOfDeposit);
                    adapterApprovalPayment.notifyDataSetChanged();
                }
                break;
            case 400:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first path is used, because the picker allows one selection.
                    List<String> imgPaths = Matisse.obtainPathResult(data);
                    if (imgPaths.size() != 0) {
                        File file = new File(imgPaths.get(0));
                        // The current batchId goes with the file; it is "" for the first image,
                        // and the reply's batch id is then kept for later uploads.
                        apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                        // The wait dialog is dismissed in the HTTP_FILE_UPLOAD success branch.
                        // failure() also dismisses it.
                        showWaitDialog("\u6b63\u5728\u4e0a\u4f20");
                    }
                }
                break;
        }
    }

}
