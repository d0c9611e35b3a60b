/*
 * Fills in and submits a customer report form for a task, either as a new form or as a
 * resubmission of a rejected one. initView wires the listeners, then initData reads the optional
 * task bean and resubmission bean from the launching intent, then it requests the
 * owner-shareholder-type dictionary that fills the spinner. Customer and department come back from
 * child screens through onActivityResult, the date comes from a picker dialog, and designer picks
 * arrive over the data bus in receiveData. Each pick is kept in a field, commitReport packs the
 * fields into one request, and success parses the reply, notifies the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityDepartmentDetails;
import com.alvavia.cosmeticapp.activity.business.search.ActivitySearchApproval;
import com.alvavia.cosmeticapp.bean.BeanDicts;
import com.alvavia.cosmeticapp.bean.BeanProjectSelect;
import com.alvavia.cosmeticapp.bean.BeanReportDetailsNew;
import com.alvavia.cosmeticapp.bean.BeanRequestAddDeclarationForm;
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalUser;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.net.ApiService;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the radio listener for the shareholder flag, the data bus receiver for designer picks,
 * and one click listener shared by all tappable rows, which onClick tells apart by view id.
 */
public class ActivityToReport extends BaseActivity implements RadioGroup.OnCheckedChangeListener, DataBusReceiver, View.OnClickListener {
    //任务名称
    @Find(R.id.report_tastName)
    TextView report_tastName;
    //姓名
    @Find(R.id.report_tvName)
    TextView report_tvName;
    //电话
    @Find(R.id.report_tvPhone)
    TextView report_tvPhone;
    //性别
    @Find(R.id.report_tvSex)
    TextView report_tvSex;
    //年龄
    @Find(R.id.report_tvAge)
    TextView report_tvAge;
    //是否是老顾客
    @Find(R.id.report_tvOld)
    TextView report_tvOld;
    //门店名称及店长
    @Find(R.id.report_tvShopName)
    TextView report_tvShopName;
    //关系
    @Find(R.id.report_tvRelation)
    TextView report_tvRelation;
    //老板电话
    @Find(R.id.report_tvBossMobile)
    TextView report_tvBossMobile;
    //业主系统所属大区
    @Find(R.id.report_tvOwnerDeptName)
    TextView report_tvOwnerDeptName;
    //预约时间
    @Find(R.id.report_tvDate)
    TextView report_tvDate;
    //所属科室
    @Find(R.id.report_tvDepartment)
    TextView report_tvDepartment;
    //客户情况
    @Find(R.id.report_etSituation)
    EditText report_etSituation;
    //备注
    @Find(R.id.report_etRemark)
    EditText report_etRemark;
    //紧急联系人
    @Find(R.id.report_etUrgent)
    EditText report_etUrgent;
    //紧急联系人电话
    @Find(R.id.report_etUrgentPhone)
    EditText report_etUrgentPhone;
    //是否是业主股东
    @Find(R.id.report_rgShareholder)
    RadioGroup report_rgShareholder;
    @Find(R.id.report_rbShareholderYes)
    RadioButton report_rbShareholderYes;
    @Find(R.id.report_rbShareholderNo)
    RadioButton report_rbShareholderNo;
    //选择客户 预约时间 所属科室
    @Find(R.id.report_layoutName)
    LinearLayout report_layoutName;
    @Find(R.id.report_layoutDate)
    LinearLayout report_layoutDate;
    @Find(R.id.report_layoutDepartment)
    LinearLayout report_layoutDepartment;
    //提交报单
    @Find(R.id.report_Create)
    ConnerLayout report_Create;

    @Find(R.id.layout_other)
    LinearLayout layout_other;

    @Find(R.id.layout_designated_designer)
    LinearLayout layout_designated_designer;

    @Find(R.id.tv_designated_designer)
    TextView tv_designated_designer;

    /**
     * Request types passed to apiCenter and handed back to success. Values 1 and 2 both mark a
     * form submission, new and resubmitted, and they choose which bus message is sent once it
     * succeeds.
     */
    private final static int HTTP_AMDY_DECLARATION_FORM_SAVE = 1;
    private final static int HTTP_SAVE_OR_UPDATE = 2;
    /**
     * Request type for the dictionary lookup that fills the shareholder-type spinner.
     */
    private final static int HTTP_FIND_DICT_BY_CODE = 3;
    /**
     * Request codes that onActivityResult matches for the customer search screen and the
     * department screen.
     */
    private final static int REQUEST_ACTIVITY_NAME_CODE = 300;
    private final static int REQUEST_ACTIVITY_DEPARTMENT_CODE = 400;


    /**
     * The only bus message type receiveData accepts, so a sender of designer picks must use this
     * exact string.
     */
    public final static String TYPE_GET_DESIGNER_INFO = "designer_info";

    /**
     * Set by the date dialog or copied from a resubmitted form, and sent as it is, so it stays
     * empty when no date was picked.
     */
    private String appointmentTime = "";
    private String taskName = "";
    private String taskId = "";
    private String customerId = "";
    private String deptId = "";
    //与被服务人关系
    private String relationship = "";
    //老板电话
    private String bossMobile = "";
    //业主系统所属大区
    private String ownerDeptName = "";
    //开始时间
    private String appointmentStartTime = "";
    //结束时间
    private String appointmentEndTime = "";

    //年纪
    private String age = "";
    //性别
    private int sex = 0;
    //是否是老顾客
    private boolean isOldCustumer;

    /**
     * Not changed anywhere in this class, so every request carries false here.
     */
    private boolean isAddForm = false;
    //是否是业主股东
    private boolean isOwnerShareholder = false;

    /**
     * Designers chosen for the current department. The field is final, so this one list object is
     * cleared and refilled, passed to the designer screen and placed in the request.
     */
    private final List<BeanRequestAddDeclarationForm.DesignerInfo> designerInfoList = new ArrayList<>();

    //转诊类型
    private int transformationType = 1;

    //再次报单的bean
    private BeanReportDetailsNew.DataBean.BeanList updateBean = null;

    //进行中任务，跳转时的bean
    private BeanTaskData.DataBean.ListBean assignmentBean = null;

    //业主股东类型
    @Find(R.id.owner_Shareholder_Type)
    Spinner owner_Shareholder_Type;

    //业主股东类型选择
    private Integer ownerShareholderType = 0;
    /**
     * Dictionary entries shown in the spinner. They are appended when the dictionary reply arrives
     * and searched by id when a customer is picked.
     */
    private List<BeanProjectSelect.DataBean> projectSelectList = new ArrayList<>();

    private boolean spin1 = true;

    /**
     * Stays null until the dictionary reply arrives, which is why the customer-pick path checks it
     * before re-binding the spinner.
     */
    ArrayAdapter<BeanProjectSelect.DataBean> adapter = null;


    @Override
    protected int getLayout() {
        return R.layout.activity_to_report;
    }

    @Override
    public void failure(int requestType, int errorCode, Throwable ex) {

    }

    @Override
    public void success(int requestType, String result) {
        // Both submission types take one path. A non-zero code shows the server message and keeps
        // the screen open. Zero posts "smartReportMyTask" for a new form or "smartReportList" for
        // a resubmission to the bus, then finishes.
        if (requestType == HTTP_AMDY_DECLARATION_FORM_SAVE || requestType == HTTP_SAVE_OR_UPDATE) {
            Log.e("", "success: " + result);
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("提交异常：" + beanSuccess.getMsg());
                return;
            }
            CentralToastUtil.info("提交成功");
            sendDataToBus(requestType == HTTP_AMDY_DECLARATION_FORM_SAVE ? "smartReportMyTask" : "smartReportList", null);
            finish();
        } else if (requestType == HTTP_FIND_DICT_BY_CODE) {
            BeanDicts beanDicts = new Gson().fromJson(result, BeanDicts.class);
            List<BeanDicts.Dict> dictList= beanDicts.getData();
            // Each dictionary entry becomes one spinner item, with its value as the id and its
            // name as the label, in reply order.
            for (int index = 0;index<dictList.size();index++){
                BeanProjectSelect.DataBean dataBean = new BeanProjectSelect.DataBean();
                dataBean.setProjectId(dictList.get(index).getDictValue());
                dataBean.setProjectName(dictList.get(index).getDictName());

                projectSelectList.add(dataBean);
            }
            adapter = new ArrayAdapter<BeanProjectSelect.DataBean>(
                ActivityToReport.this, R.layout.spinner_text, projectSelectList);
        // 设置下拉列表风格
            adapter.setDropDownViewResource(R.layout.spinner_item);
            // The spinner is disabled, so its selection changes only from code when a customer is
            // picked. The listener copies the id of the selected entry into ownerShareholderType,
            // which is the value commitReport sends.
            owner_Shareholder_Type.setEnabled(false);
            owner_Shareholder_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (spin1) {
                        spin1 = false;
                    }
                    ownerShareholderType = projectSelectList.get(position).getProjectId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            owner_Shareholder_Type.setAdapter(adapter);
        }
    }

    @Override
    protected void initView() {
        // Listeners are set before initData so that the radio buttons checked while loading a
        // resubmitted form fire onCheckedChanged and set isOwnerShareholder.
        super.initView();
        setBarTitle("报单");
        report_rgShareholder.setOnCheckedChangeListener(this);
        report_layoutName.setOnClickListener(this);
        report_layoutDate.setOnClickListener(this);
        report_layoutDepartment.setOnClickListener(this);
        report_Create.setOnClickListener(this);
        layout_designated_designer.setOnClickListener(this);
        initData();
        // The dictionary is requested after initData, so on a resubmission the spinner list is
        // still empty while the rest of the form is being prefilled.
        apiCenter(getApiService().findDictsByCode("ownerShareholderType"),HTTP_FIND_DICT_BY_CODE);
    }

    private void initData() {
        // The task bean is optional. Without it, taskName, taskId and both date bounds keep their
        // empty defaults.
        assignmentBean = (BeanTaskData.DataBean.ListBean) getIntent().getSerializableExtra("assignmentBean");
        if (assignmentBean != null) {
            //任务
            taskName = assignmentBean.getName();
            taskId = String.valueOf(assignmentBean.getTaskId());
            report_tastName.setText(String.format("任务名称：%s", taskName));
            //时间限制
            appointmentStartTime = assignmentBean.getAppointmentStartTime();
            appointmentEndTime = assignmentBean.getAppointmentEndTime();
        }
        // Read after the task bean, so a resubmission overrides the task id, the task name and the
        // date bounds.
        updateBean = (BeanReportDetailsNew.DataBean.BeanList) getIntent().getSerializableExtra("againReportBean");
        if (updateBean != null) {
            againReport();
        }
    }

    /**
     * 重新提交报单信息
     */
    private void againReport() {
        // Removing the listener locks the customer row. All customer fields on this path come from
        // the rejected form.
        report_layoutName.setOnClickListener(null);
        // The name is replaced by a fixed resubmission label, and taskId is then taken from the
        // rejected form.
        report_tastName.setText(String.format("任务名称：%s", taskName = "驳回后重新提交任务"));
        taskId = String.valueOf(updateBean.getTaskId());
        // The extra section is shown at once. Each value below is written both to its view and,
        // through an assignment inside setText, to the field commitReport sends. Sex 1 shows the
        // male label and any other value shows the female one.
        layout_other.setVisibility(View.VISIBLE);

        //姓名
        report_tvName.setText(updateBean.getCustomerName());
        //手机
        report_tvPhone.setText(updateBean.getMobile());
        //性别
        report_tvSex.setText((sex = updateBean.getSex()) == 1 ? "男" : "女");
        //年龄
        report_tvAge.setText(age = String.valueOf(updateBean.getAge()));
        //老顾客
        report_tvOld.setText((isOldCustumer = updateBean.isHasOldCustomer()) ? "老顾客" : "新顾客");
        //门店名称及店长
        report_tvShopName.setText(updateBean.getStoreNameAndStoreOwner());
        //老板电话
        report_tvBossMobile.setText(bossMobile = updateBean.getBossMobile());
        //业主系统所属大区
        report_tvOwnerDeptName.setText(ownerDeptName = updateBean.getOwnerDeptName());
        //关系
        report_tvRelation.setText(relationship = updateBean.getShopOwnerThreeLevelRelationship());
        //客户id
        customerId = String.valueOf(updateBean.getCustomerId());
        //转诊类型
        transformationType = updateBean.getUserType();

        //预约时间
        report_tvDate.setText(appointmentTime = updateBean.getAppointmentTime());
        //科室
        report_tvDepartment.setText(updateBean.getDeptName());
        //科室id
        deptId = updateBean.getDeptId();
        //预约时间限制
        appointmentStartTime = updateBean.getAppointmentStartTime();
        // These bounds replace any set from the task bean, and they limit the date dialog.
        appointmentEndTime = updateBean.getAppointmentEndTime();
        //是否是业主股东
        report_rbShareholderYes.setChecked(updateBean.isHasOwnerShareholder());
        // Checking these buttons fires onCheckedChanged, which is the only place
        // isOwnerShareholder is set on this path.
        report_rbShareholderNo.setChecked(!updateBean.isHasOwnerShareholder());
        //选择的设计师
        List<String> designers = new ArrayList<>();
        // Only designers with a non-empty name are kept, both in designerInfoList and on screen.
        // For example, three entries with one blank name show two names.
        if (updateBean.getSelectDesignerList() != null) {
            designerInfoList.clear();
            for (BeanReportDetailsNew.DataBean.BeanList.SelectDesignerListBean designer : updateBean.getSelectDesignerList()) {
                if (!TextUtils.isEmpty(designer.getDesignerName())) {
                    designerInfoList.add(new BeanRequestAddDeclarationForm.DesignerInfo(designer.getDeptId(), designer.getDesignerUserId(), designer.getDesignerName()));
                    designers.add(designer.getDesignerName());
                }
            }
        }
        // With no named designer the label shows "none". Otherwise the names are joined by the
        // shared helper with a comma separator.
        tv_designated_designer.setText(designers.size() == 0 ? "无" : StringUtils.listToString(designers, ','));
        //客户情况
        report_etSituation.setText(updateBean.getGuestSentiment());
        //备注
        report_etRemark.setText(updateBean.getDeclarationFormRemark());
        //紧急联系人
        report_etUrgent.setText(updateBean.getEmergencyContact());
        //紧急联系人电话
        report_etUrgentPhone.setText(updateBean.getEmergencyContactMobile());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ACTIVITY_NAME_CODE:
                // A cancelled or empty result leaves every field untouched. A result without a
                // bean hides the extra section and stops there.
                if (resultCode == RESULT_OK && data != null) {
                    BeanSearchApprovalUser.DataBean.ListBean beanUser = (BeanSearchApprovalUser.DataBean.ListBean) data.getSerializableExtra("bean");
                    layout_other.setVisibility(beanUser == null ? View.GONE : View.VISIBLE);
                    if (beanUser == null) {
                        break;
                    }
                    //姓名
                    report_tvName.setText(!TextUtils.isEmpty(beanUser.getCustomerName()) ? beanUser.getCustomerName() : "无");
                    //手机
                    report_tvPhone.setText(beanUser.getMobile());
                    //性别
                    report_tvSex.setText(beanUser.getGender() == 1 ? "男" : "女");
                    //年龄
                    report_tvAge.setText(String.valueOf(beanUser.getAge()));
                    //老顾客
                    report_tvOld.setText(beanUser.isHasOldCustomer() ? "老顾客" : "新顾客");
                    //门店名称及店长
                    report_tvShopName.setText(beanUser.getShopOwnerName());
                    //关系
                    report_tvRelation.setText(beanUser.getRelation());
                    //老板电话
                    report_tvBossMobile.setText(beanUser.getBossMobile());
                    //业主系统所属大区
                    report_tvOwnerDeptName.setText(beanUser.getDeptName());

                    //是否是业主股东
                    report_rbShareholderYes.setChecked(beanUser.isHasOwnerShareholder());
                    report_rbShareholderNo.setChecked(!beanUser.isHasOwnerShareholder());

                    //业主股东类型
                    ownerShareholderType = beanUser.getOwnerShareholderType();
                    // j ends at the last entry whose id matches. With no match it stays 0, so the
                    // first spinner entry is selected. For entry ids 1, 2, 3 and a type of 2, j
                    // becomes 1.
                    int j = 0;

                    for (int i = 0; i < projectSelectList.size(); i++) {
                        if (projectSelectList.get(i).getProjectId() == ownerShareholderType) {
                            j = i;
                        }
                    }
                    // The spinner is re-bound only once the dictionary has loaded, but
                    // setSelection below runs either way.
                    if (adapter != null) {
                        owner_Shareholder_Type.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    // After the selection, the picked customer's values are copied into the fields
                    // commitReport sends. transformationType is read from the result extra and
                    // falls back to 1, the same default as the field.
                    owner_Shareholder_Type.setSelection(j);
                    //客户id
                    customerId = String.valueOf(beanUser.getCustomerId());
                    //是否是老顾客
                    isOldCustumer = beanUser.isHasOldCustomer();
                    //关系
                    relationship = beanUser.getRelation();
                    //年龄
                    age = String.valueOf(beanUser.getAge());
                    //性别
                    sex = beanUser.getGender();
                    //老板电话
                    bossMobile = beanUser.getBossMobile();
                    //业主系统所属大区
                    ownerDeptName = beanUser.getDeptName();
                    // 是否是业主股东
                    isOwnerShareholder = beanUser.isHasOwnerShareholder();
                    //转诊类型
                    transformationType = data.getIntExtra("transformationType", 1);
                }
                break;
            case REQUEST_ACTIVITY_DEPARTMENT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // Both extras may be absent. In that case deptId becomes null, and the
                    // designer row treats it as empty through TextUtils.isEmpty.
                    deptId = data.getStringExtra("depId");
                    String department = data.getStringExtra("depName");
                    report_tvDepartment.setText(department);
                    //科室变化，清空已选设计师
                    designerInfoList.clear();
                    // The label is reset together with the cleared list, so the screen never shows
                    // designers that are no longer in the request.
                    tv_designated_designer.setText("无");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.report_rgShareholder:
                // Only the two buttons of this group change the flag. Any other id, such as -1
                // when nothing is checked, leaves the flag as it is.
                if (checkedId == R.id.report_rbShareholderYes) {
                    isOwnerShareholder = true;
                } else if (checkedId == R.id.report_rbShareholderNo) {
                    isOwnerShareholder = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveData(String type, Intent intent) {
        // Other bus types and null intents are ignored. A null list keeps the current picks but
        // still redraws the label.
        if (type.equals(TYPE_GET_DESIGNER_INFO) && intent != null) {
            List<BeanRequestAddDeclarationForm.DesignerInfo> list = (List<BeanRequestAddDeclarationForm.DesignerInfo>) intent.getSerializableExtra("designerInfo");
            if (list != null) {
                // The list is replaced in place rather than reassigned, because the field is final
                // and shared with the request.
                designerInfoList.clear();
                designerInfoList.addAll(list);
            }
            if (designerInfoList.size() == 0) {
                tv_designated_designer.setText("无");
            } else {
                List<String> list1 = new ArrayList<>();
                for (BeanRequestAddDeclarationForm.DesignerInfo designerInfo : designerInfoList){
                    list1.add(designerInfo.getDesignerName());
                }
                tv_designated_designer.setText(StringUtils.listToString(list1, ','));
            }

        }

    }

    /**
     * 提交报单
     *
     * @param beanUpdateDesigner 再次报单的bean，新报单时为null
     */
    private void commitReport(BeanReportDetailsNew.DataBean.BeanList beanUpdateDesigner) {

        SharedPreferenceUtil spu = new SharedPreferenceUtil(this);
        // Falls back to "0" when no user id is stored.
        String userId = spu.getString("userId", "0");
        String situation = report_etSituation.getText().toString().trim();
        String remark = report_etRemark.getText().toString().trim();
        String urgent = report_etUrgent.getText().toString().trim();
        String urgentPhone = report_etUrgentPhone.getText().toString().trim();
        // The shared helper checks customer, situation and department. When it reports an empty
        // one, a toast appears and nothing is sent. Remark, urgent contact and appointmentTime may
        // be blank.
        if (StringUtils.isEmpty(customerId, situation, deptId)) {
            CentralToastUtil.error("有未填或未选择项目");
            return;
        }
        ApiService apiService = getApiService();
        // The form id is empty for a new form and is the rejected form's id for a resubmission.
        // The arguments are positional, so their order must follow the constructor's parameters.
        BeanRequestAddDeclarationForm beanRequestAddDeclarationForm = new BeanRequestAddDeclarationForm(
                beanUpdateDesigner == null ? "" : String.valueOf(beanUpdateDesigner.getFormId()),
                customerId,
                deptId,
                isOldCustumer,
                userId,
                appointmentTime,
                situation, relationship,
                taskId,
                age,
                sex,
                isAddForm,
                urgent,
                urgentPhone,
                remark, transformationType, isOwnerShareholder, bossMobile, ownerDeptName, designerInfoList
                , ownerShareholderType
        );
        //判断是否是再次报单
        if (beanUpdateDesigner == null) {
            // Both branches call the same endpoint. Only the request type differs, and it decides
            // the bus message in success.
            apiCenter(apiService.addDeclarationFormNew(beanRequestAddDeclarationForm), HTTP_AMDY_DECLARATION_FORM_SAVE);
        } else {
            apiCenter(apiService.addDeclarationFormNew(beanRequestAddDeclarationForm), HTTP_SAVE_OR_UPDATE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_layoutName:
                Intent intent = new Intent(this, ActivitySearchApproval.class);
                // The search screen receives the current task id, and its result returns under
                // REQUEST_ACTIVITY_NAME_CODE.
                intent.putExtra("taskId", taskId);
                startActivityForResult(intent, REQUEST_ACTIVITY_NAME_CODE);
                break;
            case R.id.report_layoutDate:
                try {
                    // Builds year-month-day with the month shifted to 1-based and left unpadded,
                    // and the day padded to two digits. For example, month index 2 and day 5 give
                    // "<year>-3-05".
                    DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialog_style, (view, year, month, dayOfMonth) -> {
                        appointmentTime = year + "-" + (month + 1) + "-" + (dayOfMonth >= 10 ? dayOfMonth : ("0" + dayOfMonth));
                        report_tvDate.setText(appointmentTime);
                    }, 1990, 1, 1);
                    DatePicker datePicker = dialog.getDatePicker();
                    // The bounds come from the task or from the rejected form. If parsing either
                    // one throws, the exception message is shown as a toast and no dialog opens.
                    datePicker.setMaxDate(DateUtil.dateToStampLong1(appointmentEndTime));
                    datePicker.setMinDate(DateUtil.dateToStampLong1(appointmentStartTime));
                    dialog.show();
                } catch (Exception e) {
                    CentralToastUtil.error(e.getMessage());
                }
                break;
            case R.id.report_layoutDepartment:
                // The department choice returns through onActivityResult under
                // REQUEST_ACTIVITY_DEPARTMENT_CODE.
                Intent intent1 = new Intent(this, ActivityDepartmentDetails.class);
                startActivityForResult(intent1, REQUEST_ACTIVITY_DEPARTMENT_CODE);
                break;
            case R.id.report_Create:
                // Passes updateBean, so a screen opened for resubmission always resubmits and one
                // opened from a task always creates a new form.
                commitReport(updateBean);
                break;
            case R.id.layout_designated_designer:
                Log.e("??", "onClick: " + json(designerInfoList));
                // A department is required first because the designer screen receives deptId.
                if (TextUtils.isEmpty(deptId)) {
                    CentralToastUtil.error("请选择科室后，在选择相关设计师");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("deptId", deptId);
                if (designerInfoList != null) {
                    bundle.putSerializable("designInfo", (Serializable) designerInfoList);
                }
                // Started without a request code, so nothing returns through onActivityResult.
                // Picks are applied only in receiveData.
                startActivity(new Intent(this, ActivityDesignerList.class).putExtras(bundle));
                break;
            default:
                break;
        }

    }
}
