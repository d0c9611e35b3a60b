/*
 * Drives a resignation approval form: it collects quit and entry dates, department, post, handover
 * user, reason, matters, approvers, CC users and uploaded photos, then submits them as one
 * request. initView either fills the form from a serialized detail bean passed in the intent, or
 * asks the server for staff info and default approval steps. Pickers and dialogs report back
 * through onActivityResult and onDialogResult, and server replies arrive in success keyed by the
 * HTTP_ constants. The lists currencyList, currencyCCList and imgLists are shared by all these
 * paths and back the three RecyclerView adapters, which are notified after each change. batchId
 * links uploaded photos to the submission.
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
import com.mivatec.commonview.views.CircleImageView;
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
import com.alvavia.cosmeticapp.bean.BeanApprovalPostTransfer;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateQuitApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsQuit;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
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
 * 离职
 */

public class ActivityApprovalQuit extends BaseActivity implements View.OnClickListener, AdapterApprovalCurrency.OnApprovalCurrencyClick,
        AdapterApprovalCurrency.OnApprovalCurrencyLongClick, AdapterImgOperationList.OnImgClick {

    @Find(R.id.quit_etContent)
    EditText quit_etContent;
    @Find(R.id.quit_etReason)
    EditText quit_etReason;
    @Find(R.id.quit_etMatters)
    EditText quit_etMatters;
    @Find(R.id.quit_tvDate)
    TextView quit_tvDate;
    @Find(R.id.quit_layoutDate)
    LinearLayout quit_layoutDate;
    @Find(R.id.quit_Create)
    ConnerLayout quit_Create;
    @Find(R.id.quit_layoutHandover)
    LinearLayout quit_layoutHandover;
    @Find(R.id.handoverName)
    TextView handoverName;
    @Find(R.id.tvDepartment)
    TextView tvDepartment;
    @Find(R.id.tvPost)
    TextView tvPost;
    @Find(R.id.handoverImg)
    CircleImageView handoverImg;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.add_apprival)
    TextView add_apprival;
    /**
     * Adapter over currencyList, the ordered approver slots; a slot whose approval id is 0 has
     * nobody chosen yet.
     */
    private AdapterApprovalCurrency adapterApprovalCurrency;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Find(R.id.layoutEntryDate)
    LinearLayout layoutEntryDate;
    private AdapterImgOperationList adapterImgList;
    /**
     * Photo tiles; index 0 holds an empty BeanOperationImg that acts as the add tile, so uploaded
     * photos sit from index 1 on.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    @Find(R.id.tvEntryDate)
    TextView tvEntryDate;
    @Find(R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    private AdapterApprovalCC adapterApprovalCC;
    /**
     * CC users; when this list is empty the placeholder image cc_recyclerImg is shown instead of
     * cc_recycler, and each change here re-applies that toggle.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    /**
     * Date strings returned by ChoseDayDialog or taken from the detail bean; both must be
     * non-empty to submit.
     */
    private String quitTime = "";
    private String entryTime = "";
    /**
     * Approval id of the chosen handover user as a string; required for submission.
     */
    private String handoverId = "";

    private String examineId = "";
    private String id = "";
    /**
     * Batch id returned by the upload reply; sent with the next upload and with the submission,
     * and reset to empty when only the add tile remains.
     */
    private String batchId = "";

    /**
     * Set from the autoFillStaffInfo reply or the detail bean rather than from an editable field;
     * both are required to submit.
     */
    private String department = "";
    private String post = "";

    /**
     * Copies of the three text fields, refreshed from the EditTexts when the submit button is
     * pressed.
     */
    private String matters = "";
    private String content = "";
    private String reason = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_quit;
    }

    /**
     * Wires adapters and listeners before any data arrives, so the prefill below and later server
     * callbacks notify adapters that already exist.
     */
    @Override
    protected void initView() {
        super.initView();
        setBarTitle("离职");
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);

        // The add tile is inserted first so uploaded images are appended after it.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        quit_Create.setOnClickListener(this);
        quit_layoutDate.setOnClickListener(this);
        layoutEntryDate.setOnClickListener(this);
        quit_layoutHandover.setOnClickListener(this);
        add_apprival.setOnClickListener(this);
        layoutCC.setOnClickListener(this);

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // Two empty approver slots (id 0) are the default; a steps reply with approvers or a
        // detail bean replaces them.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();


        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Removing a CC user shifts later rows down by one; the range notify refreshes those
        // shifted rows, and is skipped when the removed row was the last.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        // A detail bean in the intent means the form is prefilled from an existing request;
        // without one the staff info and default steps are fetched instead.
        BeanDetailsQuit.DataBean bean = (BeanDetailsQuit.DataBean) getIntent().getSerializableExtra("bean");
        if (null != bean) {
            BeanDetailsQuit.DataBean.ModelBean model = bean.getModel();
            quitTime = model.getQuitTime();
            entryTime = model.getEntryTime();
            handoverId = model.getHandoverId();
            matters = model.getContent();
            department = model.getDeptName();
            post = model.getPost();
            reason = model.getQuitCause();
            content = bean.getContent();
            batchId = bean.getBatchId();
            tvPost.setText(model.getPost());
            tvDepartment.setText(model.getDeptName());
            quit_etMatters.setText(model.getContent());
            quit_etContent.setText(bean.getContent());
            quit_etReason.setText(model.getQuitCause());
            quit_tvDate.setText(model.getQuitTime());
            tvEntryDate.setText(model.getEntryTime());
            GlideImgUtils.GlideImgUtils(this, model.getHandoverCoverImg(), handoverImg);
            handoverName.setText(model.getHandoverUser());
            handoverName.setVisibility(View.VISIBLE);

            currencyList.clear();
            // Approvers whose examine status id is -1 are left out of the rebuilt slot list.
            for (BeanDetailsQuit.DataBean.UserListBean userlistBean : bean.getUserList()) {
                if (userlistBean.getExamineStatusId() != -1)
                    currencyList.add(new BeanApprovalCurrency(userlistBean.getImg(), userlistBean.getRealName(), userlistBean.getUserId()));
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            // The add tile is re-inserted at index 0 before the existing images so the layout
            // matches a fresh form.
            imgLists.clear();
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsQuit.DataBean.ImgsBean imgsBean : bean.getImgs()) {
                imgLists.add(new BeanOperationImg(imgsBean.getFilePath(), imgsBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsQuit.DataBean.UserDtosBean usersBean : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(usersBean.getImg(), usersBean.getRealName(), usersBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);

        } else {
            // Both requests are sent at once; their replies are handled in success under
            // HTTP_AUTO_FILLSTAFF_INFO and HTTP_QUERY_EXAMIN_STEPS.
            apiCenter(getApiService().autoFillStaffInfo(), HTTP_AUTO_FILLSTAFF_INFO);
            apiCenter(getApiService().queryExaminSteps(11), HTTP_QUERY_EXAMIN_STEPS);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_layoutDate:
                // Quit date and entry date use the same ChoseDayDialog and are told apart by
                // request codes 200 and 300 in onDialogResult.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.layoutEntryDate:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 300);
                break;

            case R.id.quit_Create:
                // Text fields are read only at submit time, so whatever was typed last is what
                // gets sent.
                content = quit_etContent.getText().toString().trim();
                reason = quit_etReason.getText().toString().trim();
                matters = quit_etMatters.getText().toString().trim();
                // Every required string must be non-empty and StringUtils.TestingApproval must not
                // flag the approver list; otherwise a toast is shown and nothing is sent.
                if (StringUtils.isEmpty(content, reason, quitTime, entryTime, department, post, matters, handoverId) || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                // The examine part carries the description, examineId and batchId, which links
                // uploaded photos; the relation bean and travel list are sent empty.
                BeanCreateQuitApproval.OaExamineBean examineBean = new BeanCreateQuitApproval.OaExamineBean(null, content, examineId, batchId, null, null);
                BeanCreateQuitApproval.OaExamineQuitBean quitBean = new BeanCreateQuitApproval.OaExamineQuitBean(quitTime, entryTime, post, department, matters, handoverId, reason, id);
                BeanCreateQuitApproval.OaExamineRelationBean oaExamineRelationBean = new BeanCreateQuitApproval.OaExamineRelationBean(null, null, null, null);
                ArrayList<BeanCreateQuitApproval.OaExamineTravelListBean> oaExamineTravelListBeans = new ArrayList<>();

                // Approver and CC lists are passed through StringUtils.getApprovalToString before
                // being placed in the request.
                BeanCreateQuitApproval beanCreateQuitApproval = new BeanCreateQuitApproval(examineBean, oaExamineRelationBean, StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList), quitBean, oaExamineTravelListBeans);
                apiCenter(getApiService().createQuitExamine(beanCreateQuitApproval), HTTP_CREATE_QUIT_EXAMINE);
                break;

            case R.id.quit_layoutHandover:
                // Handover, approver and CC pickers all use request code 200; onActivityResult
                // tells their replies apart by the approverType extra in the returned intent.
                startActivityForResult(new Intent(this, ActivityApprovalHandoverUsers.class)
                        .putExtra("isMultipleSelection", 2)
                        .putExtra("approverType", "handover")
                        .putExtra("type", 2), 200);
                break;
            case R.id.add_apprival:
                if (adapterApprovalCurrency != null) {
                    // A new empty slot is appended at the end; it can be filled only after the
                    // slot above it has an approver, see onApprovalCurrencyClick.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.layoutCC:
                // The current CC list goes along as originalDate; the picker's reply replaces the
                // whole list.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class).putExtra("isMultipleSelection", 1).putExtra("approverType", "cc").putExtra("originalDate", (Serializable) currencyCCList).putExtra("type", 3), 200);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 comes from the user pickers, 400 from the Matisse picker opened in cream.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data == null) return;
            data.getStringExtra("BeanReceivingLog");
            // index is the approver slot that was clicked; it falls back to 0 when the extra is
            // absent.
            int index = data.getIntExtra("index", 0);
            switch (data.getStringExtra("approverType")) {
                case "approval":
                    BeanApprovalCurrency beanApprovalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                    if (beanApprovalCurrency == null) {
                        CentralToastUtil.error("获取审批人异常，请重新选择");
                        return;
                    }
                    // The chosen user is copied into the existing slot object rather than
                    // replacing it, and only that row is refreshed.
                    currencyList.get(index).setApprovalId(beanApprovalCurrency.getApprovalId());
                    currencyList.get(index).setApprovalImg(beanApprovalCurrency.getApprovalImg());
                    currencyList.get(index).setApprovalName(beanApprovalCurrency.getApprovalName());
                    adapterApprovalCurrency.notifyItemChanged(index);
                    break;
                case "handover":
                    BeanApprovalCurrency currency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                    GlideImgUtils.GlideImgUtils(this,
                            currency.getApprovalImg()
                            , handoverImg);
                    handoverName.setText(currency.getApprovalName());
                    handoverName.setVisibility(View.VISIBLE);
                    // Stored as a string because the submit check and the request bean take
                    // strings.
                    handoverId = String.valueOf(currency.getApprovalId());
                    break;
                case "cc":
                    // The CC picker returns the full selection, so the list is cleared and
                    // refilled rather than merged.
                    currencyCCList.clear();
                    currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                    break;
                default:
                    return;
            }
        } else if (requestCode == 400 && resultCode == RESULT_OK && null != data) {
            // Only the first path is uploaded, matching maxSelectable(1) in cream; the current
            // batchId is sent with the file, and success stores the batch id the server returns.
            List<String> pathResult = Matisse.obtainPathResult(data);
            if (pathResult.size() != 0) {
                File file = new File(pathResult.get(0));
                apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                // The wait dialog is closed in success under HTTP_FILE_UPLOAD or in failure.
                showWaitDialog("正在上传");
            }
        }
    }

    /**
     * Only the bottom approver may be deleted, and never the one at position 0. With three slots,
     * a long press on position 1 is refused by the first check, position 2 opens the confirm
     * dialog, and a single slot at position 0 passes the first check but is stopped by the second.
     */
    @Override
    public void onApprovalCurrencyLongClick(View view, int position) {
        if (currencyList.size() != 0 && position != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否删除当前审批人？")
                .setOnConfirmClickListener(view1 -> {
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                })
                .show();
    }

    /**
     * Slots must be filled in order: slot 0 is checked against the logged-in user id from shared
     * preferences, any later slot against the approval id of the slot above it. With ids [15, 0,
     * 0], clicking position 2 reads 0 from position 1 and is refused, while position 1 reads 15
     * and opens ActivityApprovalUsers. Every id already chosen is passed as comma-separated
     * excludeUserIds.
     */
    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        String userId;
        if (position == 0) {
            userId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {
            if (currencyList.size() != 0) {
                userId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            } else {
                userId = "";
            }
        }
        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        List<String> excludeUserIds = new ArrayList<>();
        for (BeanApprovalCurrency beanApprovalCurrency : currencyList) {
            if (beanApprovalCurrency.getApprovalId() != 0)
                excludeUserIds.add(String.valueOf(beanApprovalCurrency.getApprovalId()));
        }
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class).putExtra("index", position)
                .putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(excludeUserIds, ','))
                , 200);
    }

    /**
     * Receives ChoseDayDialog replies: code 200 sets the quit date, 300 the entry date, each
     * stored and shown as the returned date string.
     */
    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                quitTime = data.getStringExtra("date");
                quit_tvDate.setText(quitTime);
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data != null) {
                entryTime = data.getStringExtra("date");
                tvEntryDate.setText(entryTime);
            }
        }
    }

    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()) {
            case R.id.img_clean:
                // The server removal is sent with the tile's file id, and the tile is dropped
                // locally at once without waiting for the reply; the range notify renumbers the
                // tiles after it.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);

                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                if (position != imgLists.size())
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                // Size 1 means only the add tile is left, so the next upload is sent with an empty
                // batch id.
                if (imgLists.size() == 1) batchId = "";
                break;
            case R.id.item_layout:
                if (imgLists.size() == 0) return;
                // Position 0 is the add tile and starts the permission check; any other position
                // opens ActivityLookImg with that tile's url.
                if (position == 0) {
                    boolean needReq = false;
                    String[] permissions = new String[]{Manifest.permission.CAMERA
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE};
                    // Stops at the first missing permission and shows one popup that requests all
                    // three; cream is reached only through a later successful CAMERA result.
                    for (String permission : permissions) {
                        if (!hasPermission(permission)) {
                            needReq = true;
                            new ActivityPermissionPopup(ActivityApprovalQuit.this, "打开相机拍照\n读取相册",
                                    new ActivityPermissionPopupEvent() {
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
                    // With all three permissions held, CAMERA is requested through the base class,
                    // and a successful result in onPermissionsResult calls cream.
                    if (!needReq) {
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(position).getUrl()));
                break;
            default:
                break;
        }
    }


    /**
     * Opens Matisse for a single image with in-app capture enabled, using the app's provider
     * authority for captured files; the result returns to onActivityResult with request code 400.
     */
    public void cream() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1) //选择图片的数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 屏幕方向
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(400);
    }

    /**
     * 创建审批接口
     */
    private static final int HTTP_CREATE_QUIT_EXAMINE = 1;
    /**
     * 获取常用审批人、抄送人
     */
    private static final int HTTP_QUERY_EXAMIN_STEPS = 2;
    /**
     * 自动填写员工信息
     */
    private static final int HTTP_AUTO_FILLSTAFF_INFO = 3;
    /**
     * 文件上传
     */
    private static final int HTTP_FILE_UPLOAD = 4;
    /**
     * 移除照片
     */
    private static final int HTTP_REMOVE_BY_BATCHID = 5;

    /**
     * Field initializers run at construction in textual order, so this list exists before initView
     * uses it even though it is declared here.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();

    /**
     * Each reply is parsed with Gson into the bean for its request key, and a code other than 0
     * counts as failure. Only a successful submission posts smartApproval on the bus and closes
     * the screen.
     */
    @Override
    public void success(int method, String result) {
        switch (method) {
            case HTTP_CREATE_QUIT_EXAMINE:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                } else {
                    CentralToastUtil.info("提交成功");
                    sendDataToBus("smartApproval", null);
                    finish();
                }
                break;
            case HTTP_AUTO_FILLSTAFF_INFO:
                BeanApprovalPostTransfer beanApprovalPostTransfer = new Gson().fromJson(result, BeanApprovalPostTransfer.class);
                if (beanApprovalPostTransfer.getCode() != 0) {
                    CentralToastUtil.error("获取信息异常：" + beanApprovalPostTransfer.getMsg());
                    return;
                } else {
                    // Department and post are stored for submission; an empty post is displayed as
                    // 无, while the stored value keeps the raw string that the submit check reads.
                    BeanApprovalPostTransfer.DataBean data = beanApprovalPostTransfer.getData();
                    department = data.getDeptName();
                    post = data.getPost();
                    tvDepartment.setText(data.getDeptName());
                    tvPost.setText(TextUtils.isEmpty(data.getPost()) ? "无" : data.getPost());
                }
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(result, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0) return;
                BeanApprovalStep.DataBean dataBean = beanApprovalStep.getData();
                // Default approvers and CC users replace the current lists only when the server
                // returns some, so the two empty slots stay otherwise.
                if (dataBean.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean step : dataBean.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(step.getImg(), step.getRealName(), step.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (dataBean.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean users : dataBean.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(users.getImg(), users.getRealName(), users.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad bean = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                if (bean.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // The returned batch id is kept for the next upload and the submission, and the
                // new photo is appended after the add tile.
                batchId = bean.getBatchId();
                imgLists.add(new BeanOperationImg(bean.getUrl(), bean.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            case HTTP_REMOVE_BY_BATCHID:
                // A failed removal only shows a toast; the tile was already removed locally in
                // onImgClick.
                BeanSuccess bean1 = new Gson().fromJson(result, BeanSuccess.class);
                if (bean1.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + bean1.getMsg());
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A failed request only closes the wait dialog, which this screen opens only for uploads; no
     * error message is shown here.
     */
    @Override
    public void failure(int method, int errorCode, Throwable ex) {
        dismissWaitDialog();
    }

    /**
     * Only a granted CAMERA permission opens the picker; other results are handed to the base
     * class and nothing else happens here.
     */
    @Override
    public void onPermissionsResult(String permission, boolean success) {
        super.onPermissionsResult(permission, success);
        if (success && Manifest.permission.CAMERA.equals(permission)) {
            cream();
        }
    }
}
