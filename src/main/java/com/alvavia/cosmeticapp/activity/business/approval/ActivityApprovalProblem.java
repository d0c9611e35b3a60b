/*
 * Builds and submits a problem-customer approval request, either new or edited from earlier data.
 * It gathers customer details, a project, a date, photos, an ordered approver chain and CC users.
 * initView seeds the lists and then either fills them from a serialized edit bean or asks the
 * server for a default approver setup. Pickers report back through onActivityResult, keyed by
 * request code and, for code 200, by the approverType extra. Every server call goes through
 * apiCenter tagged with an HTTP_ constant, and success and failure branch on that tag. Uploaded
 * photos share one server batch id that the submit request also carries.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.alvavia.cosmeticapp.activity.business.search.ActivitySearchApproval;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateProbelmApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanProjectSelect;
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalUser;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsProblem;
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
 * @desc : 新建问题客户
 */
public class ActivityApprovalProblem extends BaseActivity implements AdapterImgOperationList.OnImgClick,
        AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    /**
     * Request tags passed to apiCenter and matched again in success and failure; they must stay
     * distinct so each response reaches its own branch.
     */
    private static final int HTTP_QUERY_PROJECT_SELECT = 1; //项目下拉
    private static final int HTTP_CREATE_PROBLEMATIC_CUSTOMERS = 2; //提交数据
    private static final int HTTP_FILE_UPLOAD = 3; //文件上传
    private static final int HTTP_REMOVE_BY_BATCHID = 4; //删除照片
    private static final int HTTP_QUERY_EXAMIN_STEPS = 5; //获取审批人配置列表

    //照片适配器
    private AdapterImgOperationList adapterImgList;
    /**
     * initView puts an empty BeanOperationImg at index 0, and onImgClick treats position 0 as the
     * add button, so real photos start at index 1 and a size of 1 means no photos.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();

    //审核人适配器
    private AdapterApprovalCurrency adapterApprovalCurrency;
    //抄送人适配器
    private AdapterApprovalCC adapterApprovalCC;
    /**
     * CC users. When this list is empty the plus icon shows instead of the recycler, and that
     * toggle is repeated after every change to the list.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();

    /**
     * Backs the project spinner. Entry 0 is a placeholder with project id -1, so spinner index i
     * maps straight to projectSelectList.get(i).
     */
    private List<BeanProjectSelect.DataBean> projectSelectList = new ArrayList<>();

    /**
     * Set from the customer search result (code 300) or from the edit bean; customerId and
     * customerName are both required at submit.
     */
    private String customerId;
    private String customerName;
    /**
     * Ordered approver chain. An entry with approval id 0 is an empty slot waiting to be filled,
     * and a new request starts with two such slots.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();

    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC; //点击添加抄送人区域
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg; //抄送人加号
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival; //添加审批人
    @Find(R.id.problem_spinnerProject)
    Spinner problem_spinnerProject; //项目级联
    /**
     * Sent as the project in the submit request. It is set from the edit bean or the spinner, and
     * becomes an empty string when the placeholder row is chosen.
     */
    private String projectId;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Find(R.id.problem_etContent)
    EditText problem_etContent;
    @Bind(id = R.id.problem_Create)
    ConnerLayout problem_Create; //立即创建
    @Bind(id = R.id.problem_layoutDate)
    LinearLayout problem_layoutDate; //点击选择日期
    @Bind(id = R.id.problem_layoutName)
    LinearLayout problem_layoutName; //点击添加客户
    @Find(R.id.problem_etSituation)
    EditText problem_etSituation;
    @Find(R.id.problem_tvName)
    TextView problem_tvName;
    @Find(R.id.problem_tvShopName)
    TextView problem_tvShopName;
    @Find(R.id.problem_tvRelation)
    TextView problem_tvRelation;
    @Find(R.id.problem_tvPhone)
    TextView problem_tvPhone;
    @Find(R.id.problem_tvOld)
    TextView problem_tvOld;
    @Find(R.id.problem_tvDate)
    TextView problem_tvDate;

    /**
     * Only ever changes from true to false, so only the first onItemSelected callback in the
     * activity's life is ignored. That callback fires when the adapter is attached and would
     * otherwise set projectId from row 0, replacing the id loaded for edit mode.
     */
    private boolean spin1 = true; //是否是第一次选中，是则不更新项目id
    private boolean hasOldCustomer = false;
    private String relation = "";
    private String projectTime = "";
    /**
     * Server batch that groups the uploaded photos. It is empty until the first upload answers, is
     * replaced by each upload response, and is sent with the next upload and with the submit
     * request.
     */
    private String batchId = "";
    /**
     * Defaults to 1; overwritten by the edit bean's type or by the transformationType extra of the
     * customer search result.
     */
    private int transformationType = 1;
    /**
     * examineId and id are never reassigned in this class, so both reach the submit request as
     * empty strings.
     */
    private String examineId = "";
    private String id = "";

    /**
     * Non-null only in edit mode; the project-list response checks it again to reselect the saved
     * project.
     */
    private BeanDetailsProblem.DataBean bean = null; //编辑状态下来旧数据


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("问题客户");
        //图片选择相关
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The add-button placeholder is inserted after the adapter is attached, so the adapter
        // must be refreshed.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        //审批人
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        currencyList.clear();
        // Two empty slots (null image, null name, id 0) make a new request show two approver rows
        // to fill.
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();
        //抄送人
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Removing a CC user shifts later rows up. The range change refreshes them and is skipped
        // when the removed row was the last, because nothing follows it.
        adapterApprovalCC.setOnItemClicklistener((v, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        //来旧数据
        bean = (BeanDetailsProblem.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            BeanDetailsProblem.DataBean.ModelBean model = bean.getModel();
            batchId = bean.getBatchId();
            customerId = String.valueOf(model.getCustomerId());
            customerName = model.getCustomerName();
            relation = model.getRelation();
            hasOldCustomer = model.isHasOldCustomer();
            transformationType = model.getType();
            projectTime = model.getProjectTime();
            projectId = String.valueOf(model.getProjectId());
            // Fetches the project list for the saved customer; because bean is set, the response
            // reselects the saved project in the spinner.
            apiCenter(getApiService().queryProjectSelect(customerId), HTTP_QUERY_PROJECT_SELECT);

            problem_etContent.setText(bean.getContent());
            problem_tvName.setText(model.getCustomerName());
            problem_tvShopName.setText(model.getShopOwnerName());
            problem_tvPhone.setText(model.getMobile());
            problem_tvRelation.setText(model.getRelation());
            problem_etSituation.setText(model.getTrackingSituation());
            problem_tvOld.setText(model.isHasOldCustomer() ? "老客户" : "新客户");
            problem_tvDate.setText(model.getProjectTime());

            currencyList.clear();
            for (BeanDetailsProblem.DataBean.UserListBean userListBean : bean.getUserList()) {
                // Users with examine status -1 are left out of the approver chain; all others are
                // kept in list order.
                if (userListBean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(userListBean.getImg(), userListBean.getRealName(), userListBean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            imgLists.clear();
            // The placeholder goes back to index 0 before the saved photos, so they take positions
            // from 1.
            imgLists.add(0, new BeanOperationImg());
            for (BeanDetailsProblem.DataBean.ImgBean imgBean : bean.getImg()) {
                imgLists.add(new BeanOperationImg(imgBean.getFilePath(), imgBean.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            // The loop variable named bean shadows the field only inside this loop; afterwards the
            // field still holds the edit data.
            for (BeanDetailsProblem.DataBean.UserDtosBean bean : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);


        }
        // Fetched in new mode only, so the approver and CC lists loaded from edit data stay; a
        // non-empty answer replaces the default lists.
        if (bean == null)
            apiCenter(getApiService().queryExaminSteps(8), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_problem;
    }

    @Click(id = {R.id.problem_Create, R.id.problem_layoutName, R.id.problem_layoutDate, R.id.layoutCC, R.id.add_apprival})
    public void onProblemClick(View v) {
        switch (v.getId()) {
            case R.id.layoutCC: //选择抄送人
                // Request code 200 is shared with the approver picker, and onActivityResult tells
                // them apart by the approverType extra, here "cc". The current CC list goes along
                // as originalDate.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                                .putExtra("isMultipleSelection", 1)
                                .putExtra("approverType", "cc")
                                .putExtra("originalDate", (Serializable) currencyCCList)
                                .putExtra("type", 3),
                        200);
                break;
            case R.id.add_apprival: //添加审批人
                if (adapterApprovalCurrency != null) {
                    // Appends an empty slot at the end. onApprovalCurrencyClick lets it be filled
                    // only after the slot above it holds an approver.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.problem_Create: //提交数据
                String problem_content = problem_etContent.getText().toString().trim();
                String problem_situation = problem_etSituation.getText().toString().trim();
                String problem_phone = problem_tvPhone.getText().toString().trim();
                String problem_shopName = problem_tvShopName.getText().toString().trim();
                // Submission stops with one toast when any required text is empty or
                // TestingApproval flags the approver chain; shop name, situation, project and date
                // are not checked here.
                if (StringUtils.isEmpty(problem_content, customerId, customerName, problem_phone, relation) ||
                        StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.info("必填项有未填，请返回填写~");
                    return;
                }
                BeanCreateProbelmApproval.OaExamineBean oaExamineBean =
                        new BeanCreateProbelmApproval.OaExamineBean(batchId, problem_content, examineId, null, null, null);
                BeanCreateProbelmApproval.OaExamineProblematicCustomersBean examineProblematicCustomersBean =
                        new BeanCreateProbelmApproval.OaExamineProblematicCustomersBean(id, customerId, customerName,
                                projectId, hasOldCustomer, relation, problem_phone, projectTime, problem_situation,
                                problem_shopName, transformationType);
                BeanCreateProbelmApproval.OaExamineRelationBean examineRelationBean =
                        new BeanCreateProbelmApproval.OaExamineRelationBean(null, null, null, null);
                ArrayList<BeanCreateProbelmApproval.OaExamineTravelListBean> list = new ArrayList<>();
                // For this request type the relation bean is all nulls and the travel list is
                // empty. Both user lists are turned into strings by
                // StringUtils.getApprovalToString.
                BeanCreateProbelmApproval createProbelmApproval =
                        new BeanCreateProbelmApproval(oaExamineBean, examineRelationBean, StringUtils.getApprovalToString(currencyList),
                                StringUtils.getApprovalToString(currencyCCList), examineProblematicCustomersBean, list);
                apiCenter(getApiService().createProblematicCustomers(createProbelmApproval), HTTP_CREATE_PROBLEMATIC_CUSTOMERS);
                break;
            case R.id.problem_layoutDate:
                // The date dialog also uses code 200, but its answer is read in onDialogResult,
                // not onActivityResult.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.problem_layoutName:
                // Code 300: the chosen customer fills the customer fields and triggers a new
                // project-list query.
                startActivityForResult(new Intent(this, ActivitySearchApproval.class), 300);
                break;
        }
    }

    @Override
    public void onImgClick(View v, int position) {
        switch (v.getId()) {
            case R.id.item_layout:
                // Guards against an empty list before the position is used as an index.
                if (imgLists.size() == 0) {
                    return;
                }
                // Position 0 is the add button and leads to the camera picker; any other position
                // opens the photo viewer with that photo's url.
                if (position == 0) {
                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    boolean challenge = false;
                    // At the first missing permission, a popup explains the need and its confirm
                    // button asks for all three; the loop then stops and no camera request is made
                    // on this tap. When all three are held, requestPermission(CAMERA) ends in
                    // onPermissionsResult, which opens the picker.
                    for (String permission : permissions) {
                        if (!hasPermission(permission)) {
                            challenge = true;
                            ActivityPermissionPopup popup = new ActivityPermissionPopup(this, "打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }

                                @Override
                                public void permissionCancel() {

                                }
                            });
                            popup.show();
                            break;
                        }
                    }
                    if (!challenge) {
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else {
                    Intent intent = new Intent(this, ActivityLookImg.class);
                    intent.putExtra("imgUrl", imgLists.get(position).getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.img_clean:
                //删除图片
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()), HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                // Rows after the removed one shift up and are refreshed; nothing follows when the
                // removed row was the last.
                if (position != imgLists.size()) {
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                if (imgLists.size() == 1) { //只剩添加按钮时批次号置为空
                    batchId = "";
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // For the approver picker, index is the row that was clicked, passed in
                // onApprovalCurrencyClick; a missing extra falls back to row 0.
                int index = data.getIntExtra("index", 0);
                String approverType = data.getStringExtra("approverType");
                switch (approverType) {
                    case "approval":
                        BeanApprovalCurrency item = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                        if (item != null) {
                            // The existing slot object is updated in place, so it keeps its place
                            // in the chain.
                            currencyList.get(index).setApprovalId(item.getApprovalId());
                            currencyList.get(index).setApprovalImg(item.getApprovalImg());
                            currencyList.get(index).setApprovalName(item.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                        } else {
                            CentralToastUtil.error("获取审批人异常，请重新选择");
                        }
                        break;
                    case "cc":
                        currencyCCList.clear();
                        // The CC picker returns its whole selection, which replaces the list
                        // instead of being merged into it.
                        currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                        adapterApprovalCC.notifyDataSetChanged();
                        cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                        cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                        break;
                }
                break;
            case 300:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                BeanSearchApprovalUser.DataBean.ListBean bean = (BeanSearchApprovalUser.DataBean.ListBean) data.getSerializableExtra("bean");
                // The search result overwrites every customer field, including the old/new flag
                // and transformationType, and the project list is then reloaded for the new
                // customer.
                customerId = String.valueOf(bean.getCustomerId());
                customerName = String.valueOf(bean.getCustomerName());
                relation = bean.getRelation();
                problem_tvRelation.setText(relation);
                problem_tvName.setText(customerName);
                problem_tvPhone.setText(bean.getMobile());
                problem_tvShopName.setText(bean.getShopOwnerName());
                hasOldCustomer = bean.isHasOldCustomer();
                problem_tvOld.setText(bean.isHasOldCustomer() ? "老客户" : "新客户");
                transformationType = data.getIntExtra("transformationType", 1);
                apiCenter(getApiService().queryProjectSelect(customerId), HTTP_QUERY_PROJECT_SELECT);
                break;
            case 400:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first returned path is uploaded, which matches maxSelectable(1) in
                    // cream. The current batchId goes along so the photo joins the existing batch.
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    if (mSelected.size() != 0) {
                        File file = new File(mSelected.get(0));
                        apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                        // The wait dialog is closed in both success and failure for
                        // HTTP_FILE_UPLOAD.
                        showWaitDialog("正在上传");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // The date dialog's "date" string is stored as projectTime and shown unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            projectTime = data.getStringExtra("date");
            problem_tvDate.setText(projectTime);
        }
    }

    @Override
    public void failure(int request, int code, Throwable ex) {
        // Only the upload shows a wait dialog, so only that request needs it dismissed; every
        // failure shows the same network toast.
        if (request == HTTP_FILE_UPLOAD) {
            dismissWaitDialog();
        }
        CentralToastUtil.error("网络异常，请稍后重试");
    }

    @Override
    public void success(int request, String result) {
        switch (request) {
            case HTTP_QUERY_PROJECT_SELECT:
                BeanProjectSelect beanProjectSelect = new Gson().fromJson(result, BeanProjectSelect.class);
                // As in every branch below, a non-zero code in the parsed response counts as an
                // error.
                if (beanProjectSelect.getCode() != 0) {
                    CentralToastUtil.error("获取项目列表异常：" + beanProjectSelect.getMsg());
                    return;
                }
                projectSelectList.clear();
                // The placeholder is re-added at index 0 on each load, so spinner and list indexes
                // stay aligned.
                projectSelectList.add(0, new BeanProjectSelect.DataBean("请选择", -1));
                projectSelectList.addAll(beanProjectSelect.getData());
                ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_text, this.projectSelectList);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                problem_spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin1) {
                            spin1 = false;
                            return;
                        }
                        // Row 0 is the placeholder, so choosing it clears projectId instead of
                        // sending -1.
                        if (i == 0) {
                            projectId = "";
                        } else {
                            projectId = String.valueOf(projectSelectList.get(i).getProjectId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                problem_spinnerProject.setAdapter(adapter);

                if (bean != null) {
                    // Edit mode: the saved project id is matched against the loaded list, and
                    // setSelection shows the matching row. projectId itself was already set in
                    // initView.
                    for (int i = 0; i < projectSelectList.size(); i++) {
                        if (projectSelectList.get(i).getProjectId() == bean.getModel().getProjectId()) {
                            problem_spinnerProject.setSelection(i);
                        }
                    }
                }
                break;
            case HTTP_CREATE_PROBLEMATIC_CUSTOMERS:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                } else {
                    CentralToastUtil.info("提交成功");
                    // On success, other screens are notified through the "smartApproval" bus key
                    // with no payload, and this screen closes.
                    sendDataToBus("smartApproval", null);
                    finish();
                }
                break;
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad beanPhotoUpLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                if (beanPhotoUpLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                } else {
                    CentralToastUtil.info("上传成功");
                    // Each successful upload returns the batch id to reuse for the next one, and
                    // the new photo is appended after the existing ones.
                    batchId = beanPhotoUpLoad.getBatchId();
                    imgLists.add(new BeanOperationImg(beanPhotoUpLoad.getUrl(), beanPhotoUpLoad.getFileId()));
                    adapterImgList.notifyDataSetChanged();
                }
                break;
            case HTTP_REMOVE_BY_BATCHID:
                BeanSuccess beanSuccess1 = new Gson().fromJson(result, BeanSuccess.class);
                // A failed removal only shows a toast, because the photo has already left the
                // local list.
                if (beanSuccess1.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + beanSuccess1.getMsg());
                }
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(result, BeanApprovalStep.class);
                // If the default setup fails, the two empty approver slots from initView stay.
                if (beanApprovalStep.getCode() != 0) {
                    return;
                }
                BeanApprovalStep.DataBean data1 = beanApprovalStep.getData();
                // Empty server lists leave the current entries as they are, so defaults stay in
                // place.
                if (data1.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean examineUsersBean : data1.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(examineUsersBean.getImg(), examineUsersBean.getRealName(), examineUsersBean.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (data1.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean ccUsersBean : data1.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(ccUsersBean.getImg(), ccUsersBean.getRealName(), ccUsersBean.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 调用相机拍照
     */
    public void cream() {
        // Opens the Matisse picker for a single image, with camera capture inside the picker.
        // Captures are stored through the given provider authority, and the result returns under
        // code 400.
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
    public void onPermissionsResult(String permission, boolean allow) {
        super.onPermissionsResult(permission, allow);
        // Only the CAMERA result opens the picker; the popup path asks for all three permissions,
        // and the camera opens once CAMERA is granted.
        if (Manifest.permission.CAMERA.equals(permission) && allow) {
            cream();
        }
    }

    @Override
    public void onApprovalCurrencyLongClick(View v, int position) {
        // Deletion works only from the end, and row 0 is never removed. Example: with three
        // approvers, long-pressing row 1 shows the first toast and row 2 opens the confirm dialog.
        // With a single approver, row 0 passes the first check but hits the second.
        if (currencyList.size() != 0 && position != currencyList.size() - 1) {
            CentralToastUtil.info("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.info("必须要有一位审批人哟");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否删除当前审批人")
                .setOnConfirmClickListener(v1 -> {
                    // The whole list is refreshed; the removed row was the last one, so no other
                    // row changes position.
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                })
                .show();
    }

    @Override
    public void onApprovalCurrencyClick(View v, int position) {
        // A row can be picked only once the row above it holds a real approver. Row 0 has no row
        // above it, so it checks the user id stored under "userId" in SharedPreferenceUtil
        // instead.
        String userId ;
        if(position==0){
            userId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {
            if(currencyList.size()!=0){
                // Example: clicking row 2 reads row 1's id. If row 1 is still an empty slot, its
                // id 0 becomes "0" and is rejected below.
                userId  = String.valueOf(currencyList.get(position - 1).getApprovalId());
            }else {
                userId = "";
            }
        }
        //0 是添加空审批人的时候，id都是0
        if (StringUtils.isEmpty(userId) ||TextUtils.equals("0",userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        List<String> list = new ArrayList<>();
        // Ids already chosen, skipping empty slots, are joined with commas and sent as
        // excludeUserIds. index tells onActivityResult which row to fill.
        for (BeanApprovalCurrency beanApprovalCurrency : currencyList) {
            if (beanApprovalCurrency.getApprovalId() != 0)
                list.add(String.valueOf(beanApprovalCurrency.getApprovalId()));
        }
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval").putExtra("excludeUserIds", StringUtils.listToString(list, ',')), 200);
    }
}
