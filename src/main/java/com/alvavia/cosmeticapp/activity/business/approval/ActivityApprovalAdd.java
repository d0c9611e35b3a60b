/*
 * Builds and submits an approval request that adds customer orders to a task, made of customer
 * rows, an ordered chain of approvers and a set of CC users. initView seeds one blank customer row
 * and two empty approver slots. It then either fixes the task from intent extras or fetches a task
 * list for a spinner, and when a saved record arrives as the "bean" extra it refills rows,
 * approvers and CC users from that record. Row, approver and CC taps open picker screens under
 * request codes 200 to 500, and onActivityResult writes each result back at the index that was
 * sent out. Server replies reach success keyed by the three HTTP_ codes, and a successful create
 * posts "smartApproval" on the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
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
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityDepartmentDetails;
import com.alvavia.cosmeticapp.activity.business.search.ActivitySearchApproval;
import com.alvavia.cosmeticapp.activity.business.task.ActivityDesignerList;
import com.alvavia.cosmeticapp.adapter.AdapterApprovalAddListView;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalAdd;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateAddApproval;
import com.alvavia.cosmeticapp.bean.BeanRequestAddDeclarationForm;
import com.alvavia.cosmeticapp.bean.BeanSearchApprovalUser;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskDownList;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsAdd;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.MyListView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Row taps from the customer list adapter arrive in onApprovalAddClick. Taps and long presses on
 * approver slots arrive in onApprovalCurrencyClick and onApprovalCurrencyLongClick.
 */
public class ActivityApprovalAdd extends BaseActivity implements AdapterApprovalAdd.OnApprovalAddClick,
        AdapterApprovalAddListView.OnApprovalAddClick, AdapterApprovalCurrency.OnApprovalCurrencyClick,
        AdapterApprovalCurrency.OnApprovalCurrencyLongClick {

    /**
     * Request codes handed to apiCenter with each call and passed back as the first argument of
     * success, which switches on them.
     */
    private final static int HTTP_QUERY_TASK_DOWN_LIST = 1;
    private final static int HTTP_CREATE_ADDITIONAL_ORDER = 2;
    private final static int HTTP_QUERY_EXAMIN_STEPS = 3;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Find(R.id.add_listView)
    MyListView add_listView;

    @Bind(id = R.id.add_Create)
    ConnerLayout add_Create;
    @Bind(id = R.id.again_add)
    LinearLayout again_add;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Find(R.id.add_etContent)
    EditText add_etContent;
    @Find(R.id.add_spinnerBelong)
    Spinner add_spinnerBelong;
    @Find(R.id.add_tvBelong)
    TextView add_tvBelong;


    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterApprovalCC adapterApprovalCC;
    private AdapterApprovalAddListView adapterApprovalAddListView;
    /**
     * Customer rows shared by reference with the list adapter, so every change here is followed by
     * a notify call. The list is sent unchanged as the order list of the create request.
     */
    private List<BeanCreateAddApproval.OaExamineAdditionalOrderListBean> approvalAddList = new ArrayList<>();
    /**
     * CC users shown by the CC adapter. Submitting needs at least one, and the whole list is
     * handed to the CC picker as its current selection.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    /**
     * Approver slots in chain order, index 0 being the first approver. A slot whose approval id is
     * 0 has not been filled yet.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    /**
     * Starts true so the first onItemSelected, which a Spinner delivers once after its adapter is
     * set, does not overwrite the task fields with the placeholder entry.
     */
    private boolean spin1 = true;
    /**
     * An empty taskId means no task is chosen yet. startTime and endTime bound the dates offered
     * for a row's appointment.
     */
    private String taskId = "", startTime = "", endTime = "", examineId = "", id = "";
    /**
     * Last transformationType returned by the customer search, defaulting to 1. It is copied into
     * the row that receives the customer.
     */
    private int transformationType = 1;
    /**
     * Saved record when the screen edits an existing request; null for a new one, which also
     * decides whether default steps are fetched.
     */
    private BeanDetailsAdd.DataBean bean = null;


    @Override
    protected int getLayout() {
        return R.layout.activity_approval_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("加单");

        adapterApprovalAddListView = new AdapterApprovalAddListView(this, approvalAddList);
        adapterApprovalAddListView.setOnApprovalAddClick(this);
        // Blank row, using the same argument order as the edit mapping below: customerId 0,
        // hasOldCustomer false, gender 1, formType 1, hasStoreShareholder false, every other field
        // null.
        approvalAddList.add(0, new BeanCreateAddApproval.OaExamineAdditionalOrderListBean(0, null, null,
                false, null, null, 1, null,
                null, null, null, null, null, null,
                null, null, null, 1, false, null, null));
        add_listView.setAdapter(adapterApprovalAddListView);
        //审批人
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // Two unfilled slots with id 0, so a new request starts with room for two approvers;
        // onApprovalCurrencyClick treats id 0 as unset.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();
        //抄送人
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a CC user removes it. When the removed item was not the last, the items after it
        // are rebound so their positions refresh; with three users, removing index 0 leaves size 2
        // and rebinds range 0 to 2. The add image shows only while the list is empty.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });


        // With no taskName extra the user must pick a task, so the task list is fetched and the
        // spinner shown. Otherwise the task is fixed: its name is displayed and its id and time
        // bounds come from the extras.
        if (TextUtils.isEmpty(getIntent().getStringExtra("taskName"))) {
            apiCenter(getApiService().queryTaskDownList(), HTTP_QUERY_TASK_DOWN_LIST);
            add_spinnerBelong.setVisibility(View.VISIBLE);
            add_tvBelong.setVisibility(View.GONE);
        } else {
            add_spinnerBelong.setVisibility(View.GONE);
            add_tvBelong.setVisibility(View.VISIBLE);
            add_tvBelong.setText(getIntent().getStringExtra("taskName"));
            taskId = getIntent().getStringExtra("taskId");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
        }

        // Presence of this extra switches the screen into edit mode for the rest of initView and
        // for the task list reply.
        bean = (BeanDetailsAdd.DataBean) getIntent().getSerializableExtra("bean");

        if (bean != null) {
            examineId = String.valueOf(bean.getExamineId());
            add_etContent.setText(bean.getContent());

            // Task id from the saved record is used only when no taskName extra was given, so a
            // task passed in the intent takes precedence.
            if (TextUtils.isEmpty(getIntent().getStringExtra("taskName"))) {
                taskId = String.valueOf(bean.getTaskId());
            }
            // Saved customers replace the blank row, keeping department, appointment time and
            // appointed designer, so an edited request starts from its earlier values.
            approvalAddList.clear();
            for (BeanDetailsAdd.DataBean.CustomersBean bean : bean.getCustomers()) {
                approvalAddList.add(new BeanCreateAddApproval.OaExamineAdditionalOrderListBean(
                        bean.getCustomerId(),
                        bean.getRemark(),
                        bean.getDeptId(),
                        bean.isHasOldCustomer(),
                        bean.getCustomerName(),
                        String.valueOf(bean.getAge()),
                        bean.getGender(),
                        bean.getRelation(),
                        bean.getShopOwnerName(),
                        bean.getBossMobile(),
                        bean.getOwnerUserDeptName(),
                        bean.getSubTime(),
                        bean.getPhone(),
                        bean.getProjectContent(),
                        bean.getDeptName(),
                        bean.getOtherName(),
                        bean.getOtherPhone(),
                        bean.getFormType(),
                        bean.isHasStoreShareholder(),
                        bean.getAppointDesigner(),
                        bean.getAppointDesignerUserId()
                ));
            }
            adapterApprovalAddListView.notifyDataSetChanged();

            currencyList.clear();
            // Saved approvers whose examineStatusId is -1 are left out of the chain, so a record
            // with three approvers, one at -1, reopens with two slots.
            for (BeanDetailsAdd.DataBean.UserListBean bean : bean.getUserList()) {
                if (bean.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            // CC users come from userDtos, and the empty-image and list visibility are switched to
            // match the loaded count.
            currencyCCList.clear();
            for (BeanDetailsAdd.DataBean.UserDtosBean bean : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        }


        // Step query type 7 runs for a new record only, so the approvers and CC users loaded from
        // an edited record stay. A non-empty server result overwrites the defaults.
        if (bean == null)
            apiCenter(getApiService().queryExaminSteps(7), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    public void success(int i, String data) {
        switch (i) {
            case HTTP_CREATE_ADDITIONAL_ORDER:
                // A reply with a non-zero code shows the server message and leaves the screen open
                // so the user can retry.
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // Other screens listening on the bus for "smartApproval" are notified before this
                // one finishes.
                sendDataToBus("smartApproval", null);
                finish();
                break;
            case HTTP_QUERY_TASK_DOWN_LIST:
                // List captured by the spinner listener below, so positions reported by the
                // spinner index into it. The placeholder at position 0 has task id 0 and empty
                // times, and when the reply code is non-zero it is the only entry.
                List<BeanTaskDownList.DataBean> dataBeanList = new ArrayList<>();
                BeanTaskDownList beanTaskDownList = new Gson().fromJson(data, BeanTaskDownList.class);
                dataBeanList.clear();
                dataBeanList.add(0, new BeanTaskDownList.DataBean("请选择", 0, "", ""));
                if (beanTaskDownList.getCode() == 0) {
                    dataBeanList.addAll(beanTaskDownList.getData());
                }

                // ArrayAdapter shows each entry through its toString, using the two given layouts
                // for the closed spinner and the drop-down.
                ArrayAdapter arr_adapter = new ArrayAdapter<>(this, R.layout.spinner_text, dataBeanList);
                arr_adapter.setDropDownViewResource(R.layout.spinner_item);
                add_spinnerBelong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin1) {
                            spin1 = false;
                        } else {
                            // Choosing an entry copies its task id and time bounds. Choosing the
                            // placeholder gives taskId "0" with empty times, which the date picker
                            // check then rejects.
                            taskId = String.valueOf(dataBeanList.get(position).getTaskId());
                            startTime = dataBeanList.get(position).getStartTime();
                            endTime = dataBeanList.get(position).getEndTime();
                            Log.e("????", "onItemSelected: " + startTime + "---" + endTime);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                add_spinnerBelong.setAdapter(arr_adapter);
                // When editing, this selects the entry matching the saved task id. The first-call
                // skip is cleared first, so the single callback fired at layout applies this entry.
                if (bean != null) {
                    for (int x = 0; x < dataBeanList.size(); x++) {
                        if (dataBeanList.get(x).getTaskId() == bean.getTaskId()) {
                            spin1 = false;
                            add_spinnerBelong.setSelection(x);
                        }
                    }
                }
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                // A failed step query is ignored, leaving the placeholder approver slots and empty
                // CC list in place.
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(data, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0)
                    return;
                BeanApprovalStep.DataBean stepsData = beanApprovalStep.getData();
                // Default approvers replace the slots only when the server returns at least one;
                // an empty list keeps the two blank slots.
                if (stepsData.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean bean : stepsData.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                // Default CC users likewise replace the list only when some are returned, then the
                // visibility of the image and list is updated.
                if (stepsData.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean bean : stepsData.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(bean.getImg(), bean.getRealName(), bean.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void failure(int i, int i1, Throwable throwable) {

    }

    /**
     * Handles the four views named in the annotation: add approver slot, submit, add customer row
     * and open the CC picker.
     */
    @Click(id = {R.id.add_Create, R.id.again_add, R.id.layoutCC, R.id.add_apprival})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_apprival:
                if (adapterApprovalCurrency != null) {
                    // Appends one unfilled slot at the end of the chain; it must be filled in
                    // order through onApprovalCurrencyClick.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.add_Create:
                //创建加单
                String content = add_etContent.getText().toString().trim();
                // Content and task id are checked with the StringUtils helpers together with the
                // approver slots, before the separate CC check below.
                if (StringUtils.isEmpty(content, taskId)
                        || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("必选项或必填项有未填写，请返回填写");
                    return;
                }
                if (currencyCCList.size() == 0) {
                    CentralToastUtil.error("未选择抄送人");
                    return;
                }
                // Only content and taskId are set on the request header, the relation part is all
                // null and the travel list is empty. Approvers are serialized in slot order,
                // followed by CC users and the customer rows as they stand.
                BeanCreateAddApproval.OaExamineBean oaExamineBean = new BeanCreateAddApproval.
                        OaExamineBean(null, content, null, taskId, null);
                BeanCreateAddApproval.OaExamineRelationBean oaExamineRelationBean = new BeanCreateAddApproval.
                        OaExamineRelationBean(null, null, null, null);
                List<BeanCreateAddApproval.OaExamineTravelListBean> travelList = new ArrayList<>();
                BeanCreateAddApproval beanCreateAddApproval = new BeanCreateAddApproval(oaExamineBean,
                        oaExamineRelationBean, StringUtils.getApprovalToString(currencyList),
                        StringUtils.getApprovalToString(currencyCCList), travelList, approvalAddList);
                apiCenter(getApiService().createAdditionalOrder(beanCreateAddApproval), HTTP_CREATE_ADDITIONAL_ORDER);
                break;
            case R.id.again_add:
                // Appends another blank row with the same defaults as the first one made in
                // initView.
                approvalAddList.add(new BeanCreateAddApproval.OaExamineAdditionalOrderListBean(0, null, null,
                        false, null, null, 1, null,
                        null, null, null, null, null, null,
                        null, null, null, 1, false, null, null));
                adapterApprovalAddListView.notifyDataSetChanged();
                break;
            case R.id.layoutCC:
                // Opens the CC picker in multiple selection with type 3 and the current CC list.
                // It shares request code 200 with the approver picker, and the returned
                // approverType "cc" tells the two apart.
                startActivityForResult(new Intent(ActivityApprovalAdd.this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 200);
                break;
        }
    }

    /**
     * Position is the row index. Each picker receives it as "index" and returns it, so
     * onActivityResult updates the same row.
     */
    @Override
    public void onApprovalAddClick(View v, int position) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.item_layoutName:
                // Customer search is scoped to the chosen task, so it is refused until taskId is
                // set.
                if (TextUtils.isEmpty(taskId)) {
                    CentralToastUtil.error("请先选择所属任务");
                    return;
                }
                mBundle.putInt("index", position);
                mBundle.putString("taskId", taskId);
                startActivityForResult(new Intent(ActivityApprovalAdd.this, ActivitySearchApproval.class)
                        .putExtras(mBundle), 300);
                break;
            case R.id.item_layoutDepartment:
                startActivityForResult(new Intent(ActivityApprovalAdd.this, ActivityDepartmentDetails.class)
                        .putExtra("index", position), 400);
                break;
            case R.id.item_layoutDate:
                try {
                    // Both time bounds must be present, which only happens after a task with times
                    // is chosen or passed in.
                    if (StringUtils.isEmpty(startTime, endTime)) {
                        CentralToastUtil.error("您是不是没有选择所属的任务呢？请去上面选择哦~");
                        return;
                    }
                    // endTime is passed through a stamp and back to get the string that is then
                    // parsed with the yyyy-MM-dd pattern as the upper bound.
                    String stampToDate = DateUtil.stampToDate(DateUtil.dateToStamp(endTime));
                    // The picker opens at the first day of 1990, and the min and max set below
                    // keep the choosable days inside the task period.
                    DatePickerDialog dialog = new DatePickerDialog(this,
                            R.style.DatePickerDialog_style, (view, year, month, day) -> {
                        // Month is zero based in the callback and the result has no zero padding,
                        // so month index 2 and day 5 are stored as year-3-5 in the row's subTime.
                        String data = year + "-" + (month + 1) + "-" + day;
                        approvalAddList.get(position).setSubTime(data);
                        adapterApprovalAddListView.notifyDataSetChanged();
                    }, 1990, 0, 1);
                    DatePicker datePicker = dialog.getDatePicker();
                    long maxDate = DateUtil.parseServerTime(stampToDate, "yyyy-MM-dd").getTime();
                    datePicker.setMaxDate(maxDate);
                    long minDate = DateUtil.parseServerTime(startTime, "yyyy-MM-dd").getTime();
                    datePicker.setMinDate(minDate);
                    dialog.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_designated_designer:
                // Designer picker receives the row's department id, so it can only be used
                // meaningfully after a department is set.
                startActivityForResult(new Intent(ActivityApprovalAdd.this, ActivityDesignerList.class)
                        .putExtra("index", position).putExtra("deptId", approvalAddList.get(position).getDeptId()), 500);
                break;
            case R.id.item_delete:
                // Removes the row at once, with no confirmation.
                approvalAddList.remove(position);
                adapterApprovalAddListView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300://请求客户返回
                if (resultCode == RESULT_OK && data != null) {
                    int index;
                    // Customer chosen in the search screen, plus the row index that was sent to
                    // it.
                    BeanSearchApprovalUser.DataBean.ListBean customersBean = (BeanSearchApprovalUser.DataBean.ListBean) data.getSerializableExtra("bean");
                    index = data.getIntExtra("index", 0);
                    // Stored before the duplicate check, so it changes even when the customer is
                    // then rejected.
                    transformationType = data.getIntExtra("transformationType", 1);
                    // A customer id already present in any row, including the row being replaced,
                    // stops the update with an error.
                    for (BeanCreateAddApproval.OaExamineAdditionalOrderListBean bean2 : approvalAddList) {
                        if (bean2.getCustomerId() == customersBean.getCustomerId()) {
                            CentralToastUtil.error("客户已被添加，不可重复添加");
                            return;
                        }
                    }
                    // The row is replaced instead of edited: remark, department, project and other
                    // contact fields become empty, subTime becomes null and the designer is
                    // cleared. Phone comes from the customer's mobile and the owner department
                    // slot from the customer's department name.
                    approvalAddList.set(index, new BeanCreateAddApproval.OaExamineAdditionalOrderListBean(
                            customersBean.getCustomerId(),
                            "",
                            "",
                            customersBean.isHasOldCustomer(),
                            customersBean.getCustomerName(),
                            String.valueOf(customersBean.getAge()),
                            customersBean.getGender(),
                            customersBean.getRelation(),
                            customersBean.getShopOwnerName(),
                            customersBean.getBossMobile(),
                            customersBean.getDeptName(),
                            null,
                            customersBean.getMobile(),
                            "",
                            "",
                            "",
                            "",
                            transformationType,
                            false,
                            "",
                            ""
                    ));
                    adapterApprovalAddListView.notifyDataSetChanged();
                }
                break;
            case 200:
                if (resultCode == RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    // Code 200 serves both pickers; approverType picks the branch, "approval"
                    // filling one slot and "cc" replacing the whole CC list.
                    switch (data.getStringExtra("approverType")) {
                        case "approval":
                            BeanApprovalCurrency beanApproval = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                            if (beanApproval == null) {
                                CentralToastUtil.error("获取审批人异常，请重新选择");
                                return;
                            }
                            // Fills the existing slot in place at the returned index and refreshes
                            // only that item.
                            currencyList.get(index).setApprovalId(beanApproval.getApprovalId());
                            currencyList.get(index).setApprovalImg(beanApproval.getApprovalImg());
                            currencyList.get(index).setApprovalName(beanApproval.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc":
                            // The picker result replaces the CC list wholesale, because the
                            // current selection was sent with the request and comes back edited.
                            currencyCCList.clear();
                            currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>)
                                    data.getSerializableExtra("BeanApprovalCurrency"));
                            adapterApprovalCC.notifyDataSetChanged();
                            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                            break;
                    }
                }
                break;
            case 400://获取部门信息
                if (resultCode == RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    // Department id and name from the department screen are written onto the row
                    // at the returned index.
                    String depId = data.getStringExtra("depId");
                    String depName = data.getStringExtra("depName");
                    approvalAddList.get(index).setDeptId(depId);
                    approvalAddList.get(index).setDeptName(depName);
                    adapterApprovalAddListView.notifyDataSetChanged();
                }
                break;
            case 500://设计师选择
                if (resultCode == RESULT_OK && data != null) {
                    int index = data.getIntExtra("index", 0);
                    // One designer per department of the row comes back under "designerInfo".
                    List<String> designerIds = new ArrayList<>(), designers = new ArrayList<>();
                    // Ids and names are collected in the same order, so the two joined strings
                    // line up entry for entry.
                    for (BeanRequestAddDeclarationForm.DesignerInfo info : (List<BeanRequestAddDeclarationForm.DesignerInfo>) data.getSerializableExtra("designerInfo")) {
                        designerIds.add(String.valueOf(info.getDesignerUserId()));
                        designers.add(info.getDesignerName());
                    }
                    String designerUserId = StringUtils.listToString(designerIds, ',');
                    String designer = StringUtils.listToString(designers, ',');

                    // Stored as separate name and id strings on the row, overwriting any earlier
                    // designer choice.
                    approvalAddList.get(index).setAppointDesigner(designer);
                    approvalAddList.get(index).setAppointDesignerUserId(designerUserId);
                    adapterApprovalAddListView.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A slot can be filled only after the one before it. Slot 0 checks the logged-in user id
     * stored under "userId", and any later slot checks the previous slot's approval id.
     */
    @Override
    public void onApprovalCurrencyClick(View clickView, int position) {
        String approverId = "";
        if (position == 0) {
            approverId = new SharedPreferenceUtil(this).getString("userId", null);
        } else if (currencyList.size() != 0)
            approverId = String.valueOf(currencyList.get(position - 1).getApprovalId());
        if (StringUtils.isEmpty(approverId) || TextUtils.equals("0", approverId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        // Every filled approver id, including the tapped slot's own, is sent to the picker as
        // excludeUserIds so a person is not chosen twice in the chain.
        List<String> excludeArray = new ArrayList<>();
        for (BeanApprovalCurrency bean : currencyList) {
            if (bean.getApprovalId() != 0)
                excludeArray.add(String.valueOf(bean.getApprovalId()));
        }
        startActivityForResult(new Intent(ActivityApprovalAdd.this, ActivityApprovalUsers.class)
                .putExtra("index", position).putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(excludeArray, ',')), 200);

    }

    @Override
    public void onApprovalCurrencyLongClick(View clickView, int position) {

        // Only the last slot may be removed, and never slot 0. With three slots, long-pressing
        // slot 1 is refused and slot 2 opens the dialog; with one slot, position 0 is last but the
        // second check still refuses it.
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
                .setOnConfirmClickListener(v -> {
                    // The slot is removed only after the dialog is confirmed, and the whole list
                    // is refreshed because positions may shift.
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                }).show();
    }
}
