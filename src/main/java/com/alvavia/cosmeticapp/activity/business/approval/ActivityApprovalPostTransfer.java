/*
 * Drives a form for requesting an employee's move to a new department, post and leader, with an
 * ordered list of approvers and a list of copied recipients. initView either fills the form from a
 * detail bean passed in the intent or, when none is given, sends two requests whose replies
 * success() routes by request type to fill the staff fields and the default approver and copy
 * lists. Pickers and date dialogs report back through onActivityResult and onDialogResult, keyed
 * by request code. They set both the visible text and the id or value fields that the submit
 * branch of onClick packs into the create request. A successful submit posts a bus event and
 * closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.content.Intent;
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
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalPostTransfer;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreatePostTransferApproval;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsPostTransfer;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives taps and long presses on approver rows from the approver adapter. Both lists are handed
 * to their adapters at construction, and each change to a list here is followed by a notify call
 * on its adapter.
 */
public class ActivityApprovalPostTransfer extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    @Find(R.id.post_tvName)
    TextView post_tvName;
    @Find(R.id.post_tvIdNumber)
    TextView post_tvIdNumber;
    @Find(R.id.post_tvDate)
    TextView post_tvDate;
    @Find(R.id.post_tvJobNo)
    EditText post_tvJobNo;
    @Find(R.id.post_tvJobAge)
    EditText post_tvJobAge;
    @Find(R.id.post_tvDepartment)
    TextView post_tvDepartment;
    @Find(R.id.post_tvUpdateDepartment)
    TextView post_tvUpdateDepartment;
    @Find(R.id.post_tvPost)
    TextView post_tvPost;
    @Find(R.id.post_tvUpdatePost)
    TextView post_tvUpdatePost;
    @Find(R.id.post_tvUpdateLeader)
    TextView post_tvUpdateLeader;
    @Find(R.id.post_tvReason)
    EditText post_tvReason;
    @Find(R.id.post_tvUpdateDate)
    TextView post_tvUpdateDate;

    @Bind(id = R.id.layoutDate)
    LinearLayout layoutDate;
    @Bind(id = R.id.layoutUpdateDepartment)
    LinearLayout layoutUpdateDepartment;
    @Bind(id = R.id.layoutUpdatePost)
    LinearLayout layoutUpdatePost;
    @Bind(id = R.id.layoutUpdateLeader)
    LinearLayout layoutUpdateLeader;
    @Bind(id = R.id.layoutUpdateDate)
    LinearLayout layoutUpdateDate;

    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.post_Create)
    ConnerLayout post_Create;

    /**
     * Values kept alongside the visible text: ids and names from pickers, dates from dialogs and
     * identity data from the server or detail bean. They start at 0 or empty until one of those
     * sources sets them, and the submit step reads them rather than the views.
     */
    private int UpdateDepartmentId = 0;
    private int oldDeptId = 0;
    private String UpdatePostName = "";
    private String oldPost = "";
    private int UpdateLeaderId = 0;
    private String initDate = "";
    private String updateDate = "";
    private String examineId = "";
    private String id = "";
    private int userId = 0;
    private String idCard = "";

    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private AdapterApprovalCurrency adapterApprovalCurrency;
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    private AdapterApprovalCC adapterApprovalCC;

    /**
     * Request types passed to apiCenter and handed back as the type argument of success(), which
     * switches on them.
     */
    private static final int HTTP_AUTO_FILLSTAFF_INFO = 0x01;
    private static final int HTTP_QUERY_EXAMIN_STEPS = 0x02;
    private static final int HTTP_CREATE_POSTADJUST_EXAMINE = 0x03;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_post_transfer;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("调岗审批");

        //初始化审批人
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // Creation mode starts with two empty approver slots (null image and name, id 0), which
        // the user fills in order through onApprovalCurrencyClick.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        //初始化抄送人
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a copy recipient removes it. If the removed row was not the last, the rows after
        // it are re-bound so their positions stay current. When the list becomes empty, the
        // placeholder image is shown in place of the list.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size())
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        //判断是创建页面还是详情页面
        BeanDetailsPostTransfer.DataBean data = (BeanDetailsPostTransfer.DataBean) getIntent().getSerializableExtra("bean");
        // A DataBean under the "bean" extra selects detail mode: the form, the ids and both lists
        // come from the saved model and no request is sent. Without it the screen is in creation
        // mode and loads its defaults from the server.
        if (null != data) {   //详情页面
            //初始化model中数据
            BeanDetailsPostTransfer.DataBean.ModelBean modelBean = data.getModel();
            oldDeptId = modelBean.getOldDeptId();
            oldPost = modelBean.getOldPost();
            idCard = modelBean.getIdCard();
            userId = modelBean.getUserId();
            UpdateDepartmentId = modelBean.getNewDeptId();
            UpdateLeaderId = modelBean.getLeaderId();
            UpdatePostName = modelBean.getNewPost();
            updateDate = modelBean.getAdjustTime();
            initDate = modelBean.getEntryTime();
            post_tvName.setText(modelBean.getRealName());
            post_tvJobNo.setText(modelBean.getJobNumber());
            post_tvIdNumber.setText(modelBean.getIdCard());
            post_tvDate.setText(modelBean.getEntryTime());
            post_tvJobAge.setText(String.valueOf(modelBean.getWorkingYears()));
            post_tvDepartment.setText(modelBean.getOldDeptName());
            post_tvUpdateDepartment.setText(modelBean.getNewDeptName());
            post_tvPost.setText(modelBean.getOldPost());
            post_tvUpdatePost.setText(modelBean.getNewPost());
            post_tvUpdateLeader.setText(modelBean.getLeader());
            post_tvReason.setText(modelBean.getCause());
            post_tvUpdateDate.setText(modelBean.getAdjustTime());

            //初始化 审批人
            currencyList.clear();
            // Approvers whose examine status id is -1 are left out of the list shown.
            for (BeanDetailsPostTransfer.DataBean.UserListBean userListBean : data.getUserList()) {
                if (userListBean.getExamineStatusId() != -1)
                    currencyList.add(new BeanApprovalCurrency(userListBean.getImg(), userListBean.getRealName(), userListBean.getUserId()));
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            //初始化 抄送人
            currencyCCList.clear();
            for (BeanDetailsPostTransfer.DataBean.UserDtosBean userDtosBean : data.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDtosBean.getImg(), userDtosBean.getRealName(), userDtosBean.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        } else {   //正常创建页面
            // Each reply is handled in success() under its own request type; the two requests fill
            // separate parts of the form.
            apiCenter(getApiService().autoFillStaffInfo(), HTTP_AUTO_FILLSTAFF_INFO); //自动填充 员工基本信息接口
            apiCenter(getApiService().queryExaminSteps(13), HTTP_QUERY_EXAMIN_STEPS);//动态查询审批步骤
        }
    }

    @Override
    public void success(int type, String data) {
        switch (type) {
            case HTTP_AUTO_FILLSTAFF_INFO://自动填充 员工基本信息接口
                // Fills the current department, post and identity fields and the ids kept for
                // submit. A nonzero code shows the server message and leaves the form unchanged.
                // An empty post is displayed as a placeholder text, while oldPost keeps the raw
                // value.
                BeanApprovalPostTransfer body = new Gson().fromJson(data, BeanApprovalPostTransfer.class);
                if (body.getCode() != 0) {
                    CentralToastUtil.error("获取信息异常：" + body.getMsg());
                    return;
                }
                BeanApprovalPostTransfer.DataBean data1 = body.getData();
                userId = data1.getUserId();
                oldDeptId = data1.getDeptId();
                oldPost = data1.getPost();
                idCard = data1.getIdCard();
                post_tvName.setText(data1.getRealName());
                post_tvIdNumber.setText(data1.getIdCard());
                post_tvDepartment.setText(data1.getDeptName());
                post_tvPost.setText(TextUtils.isEmpty(data1.getPost()) ? "无" : data1.getPost());
                break;
            case HTTP_QUERY_EXAMIN_STEPS://动态查询审批步骤
                BeanApprovalStep body1 = new Gson().fromJson(data, BeanApprovalStep.class);
                // A failed step query is ignored without a message, so the two blank approver
                // slots from initView remain.
                if (body1.getCode() != 0)
                    return;
                // Server lists replace the local ones only when non-empty. An empty approver list
                // keeps the blank slots, and an empty copy list keeps the placeholder image.
                BeanApprovalStep.DataBean data2 = body1.getData();
                //初始化 审批人
                if (data2.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean user : data2.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                //初始化 抄送人
                if (data2.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean user : data2.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
            case HTTP_CREATE_POSTADJUST_EXAMINE://提交 调岗审批
                BeanSuccess body2 = new Gson().fromJson(data, BeanSuccess.class);
                if (body2.getCode() != 0) {
                    CentralToastUtil.error("提交异常：" + body2.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // Publishes a "smartApproval" event with no payload on the bus before closing the
                // screen.
                sendDataToBus("smartApproval", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int i, int i1, Throwable throwable) {

    }

    /**
     * Results of date dialogs started with startDialogForResult. Code 200 is the entry date and
     * 300 the adjusted date. The picked date goes both into the text view and into the field that
     * the submit step validates and sends.
     */
    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {//入职日期选择
            if (null != data) {
                String date = data.getStringExtra("date");
                post_tvDate.setText(date);
                initDate = date;
            }
            return;
        }
        if (requestCode == 300 && resultCode == RESULT_OK) {//调整后日期选择
            if (null != data) {
                String date = data.getStringExtra("date");
                post_tvUpdateDate.setText(date);
                updateDate = date;
            }
        }
    }

    /**
     * Codes 100, 200 and 300 come from the department, post and leader pickers, and each is
     * applied whenever data is non-null. Code 400 is shared by the approver and copy pickers,
     * which are told apart by the approverType extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100://调整后的部门
                if (null != data) {
                    post_tvUpdateDepartment.setText(data.getStringExtra("name"));
                    // A missing id extra yields 0.
                    UpdateDepartmentId = data.getIntExtra("id", 0);
                }
                break;
            case 200://调整后的岗位
                if (null != data) {
                    post_tvUpdatePost.setText(data.getStringExtra("name"));
                    UpdatePostName = data.getStringExtra("name");
                }
                break;
            case 300://调整后的领导
                if (null != data) {
                    post_tvUpdateLeader.setText(data.getStringExtra("name"));
                    UpdateLeaderId = data.getIntExtra("id", 0);
                }
                break;
            case 400:
                if (resultCode == RESULT_OK) {
                    if (null == data)
                        return;
                    // index is the approver row that was tapped, sent out by
                    // onApprovalCurrencyClick; it defaults to 0 if absent.
                    int index = data.getIntExtra("index", 0);
                    String approverType = data.getStringExtra("approverType");
                    switch (approverType) {
                        case "approval"://审批人
                            BeanApprovalCurrency approvalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                            if (null == approvalCurrency) {
                                CentralToastUtil.error("获取审批人异常，请重新选择");
                                return;
                            }
                            // The chosen user's id, image and name are copied into the existing
                            // row object, so only that row is rebound.
                            currencyList.get(index).setApprovalId(approvalCurrency.getApprovalId());
                            currencyList.get(index).setApprovalImg(approvalCurrency.getApprovalImg());
                            currencyList.get(index).setApprovalName(approvalCurrency.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc"://抄送人
                            // The copy picker returns the whole selection, which replaces the
                            // current list rather than adding to it; the placeholder and list
                            // visibility then follow the new size.
                            currencyCCList.clear();
                            currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                            adapterApprovalCC.notifyDataSetChanged();
                            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Only the bottom approver row can be removed, so the rows above keep their order. When the
     * bottom row is row 0 it is kept, which leaves at least one approver. For example, with three
     * rows a long press on position 2 asks for confirmation and removes that row. A long press on
     * position 1 shows the remove-bottom-first hint instead.
     */
    @Override
    public void onApprovalCurrencyLongClick(View view, int position) {
        if (currencyList.size() == 0 || position == currencyList.size() - 1) {
            if (position == 0) {
                CentralToastUtil.error("必须要有一位审批人哟");
                return;
            }
            new CurrencyDialog(this, R.style.DialogTheme)
                    .setTitle("是否删除当前审批人")
                    .setOnConfirmClickListener(v -> {
                        currencyList.remove(position);
                        adapterApprovalCurrency.notifyDataSetChanged();
                    }).show();
        } else {
            CentralToastUtil.error("请先删除最下方的审批人");
        }
    }

    /**
     * Approvers must be picked in order. Row 0 needs the logged-in user id from preferences, and
     * row n needs row n-1 to hold a nonzero id. For example, tapping row 2 while row 1 still has
     * id 0 yields the string "0", and the in-order hint is shown.
     */
    @Override
    public void onApprovalCurrencyClick(View v, int position) {
        String userId;
        if (position == 0) {//申请人
            userId = new SharedPreferenceUtil(this).getString("userId", null);
        } else if (currencyList.size() != 0) {
            userId = String.valueOf(currencyList.get(position - 1).getApprovalId());
        } else
            userId = "";
        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        // Ids already chosen in any row are joined with commas and sent under excludeUserIds; rows
        // with id 0 are skipped.
        List<String> excludeUserIds = new ArrayList<>();
        for (BeanApprovalCurrency user : currencyList) {
            if (user.getApprovalId() != 0) {
                excludeUserIds.add(String.valueOf(user.getApprovalId()));
            }
        }
        // The reply arrives in onActivityResult under code 400 with approverType "approval" and
        // this row index.
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(excludeUserIds, ',')), 400);
    }

    /**
     * Each picker's request code matches the branch in onActivityResult or onDialogResult that
     * reads its result. Codes 200 and 300 are used by both a dialog and an activity, and each
     * result goes to a separate callback.
     */
    @Click(id = {R.id.layoutDate, R.id.layoutUpdateDepartment, R.id.layoutUpdatePost, R.id.layoutUpdateLeader, R.id.layoutUpdateDate, R.id.add_apprival, R.id.layoutCC, R.id.post_Create})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutDate:// 入职日期
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.layoutUpdateDepartment:// 调整后的部门
                startActivityForResult(new Intent(this, ActivityApprovalUpdateUser.class).putExtra("type", 1), 100);
                break;
            case R.id.layoutUpdatePost:// 调整后的岗位
                startActivityForResult(new Intent(this, ActivityApprovalUpdateUser.class).putExtra("type", 2), 200);
                break;
            case R.id.layoutUpdateLeader:// 调整后的领导
                startActivityForResult(new Intent(this, ActivityApprovalUpdateUser.class).putExtra("type", 3), 300);
                break;
            case R.id.layoutUpdateDate:// 调整后日期
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 300);
                break;
            case R.id.add_apprival:// 增加审批人
                if (null != adapterApprovalCurrency) {
                    // Adds an empty slot at the bottom, to be filled through a row tap once the
                    // row above it has an approver.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.layoutCC:// 抄送人
                // Sends the current copy list under originalDate; the returned selection replaces
                // the list in the 400 "cc" branch.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 400);
                break;
            case R.id.post_Create://提交调岗申请
                String jobNo = post_tvJobNo.getText().toString().trim();
                String jobAge = post_tvJobAge.getText().toString().trim();
                String reason = post_tvReason.getText().toString().trim();
                // Each required value is a key mapped to its error message. The loop shows the
                // message of the first empty key it meets and stops submitting. The department,
                // post and leader checks read the view text, while the two dates are checked
                // through the fields set by the date dialogs.
                Map<String, String> map = new HashMap<>();
                map.put(post_tvUpdateDepartment.getText().toString().trim(), "调整后部门 尚未选择");
                map.put(post_tvUpdatePost.getText().toString().trim(), "调整后岗位 尚未选择");
                map.put(post_tvUpdateLeader.getText().toString().trim(), "调整后领导 尚未选择");
                map.put(initDate, "入职日期 尚未选择");
                map.put(updateDate, "调整后日期 尚未选择");
                map.put(reason, "调岗原因 尚未填写");
                for (String key : map.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        CentralToastUtil.error(map.get(key));
                        return;
                    }
                }
                // A true result from StringUtils.TestingApproval on the approver list blocks
                // submit.
                if (StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("审批人不能为空");
                    return;
                }
                // The request body carries the old department and post captured at load time next
                // to the new department id, post name and leader id from the pickers. The leader
                // id is sent as a string.
                BeanCreatePostTransferApproval.OaExaminePostAdjustBean oaExaminePostAdjust = new BeanCreatePostTransferApproval.OaExaminePostAdjustBean(reason, userId, id, idCard, initDate, "", "", jobNo, String.valueOf(UpdateLeaderId), oldDeptId, oldPost, UpdateDepartmentId, UpdatePostName, jobAge, updateDate);
                BeanCreatePostTransferApproval.OaExamineBean oaExamine = new BeanCreatePostTransferApproval.OaExamineBean(null, null, null, examineId, null, null, null);
                // The approver and copy lists are turned into strings by
                // StringUtils.getApprovalToString. The reply is handled in success() under the
                // create type.
                BeanCreatePostTransferApproval beanCreatePostTransferApproval = new BeanCreatePostTransferApproval(oaExamine, StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList), oaExaminePostAdjust);
                apiCenter(getApiService().createPostAdjustExamine(beanCreatePostTransferApproval), HTTP_CREATE_POSTADJUST_EXAMINE);
                break;
        }
    }
}
