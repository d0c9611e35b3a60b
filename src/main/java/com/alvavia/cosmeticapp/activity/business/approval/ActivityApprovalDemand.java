/*
 * Lets the user fill in a planning demand form, build an ordered chain of approvers and a list of
 * cc users, and submit it. The two lists are fields that the two adapters share. initView fills
 * them from a "bean" extra when one is passed in. Otherwise it asks queryExaminSteps(18), and
 * success applies the reply. Picker screens report back through onActivityResult: request 200 is
 * told apart by "approverType", and 300 is the category pick. Submitting packs the trimmed texts,
 * codeNo/codeName and both lists into a BeanCreateDemandApproval; a reply code of 0 posts
 * "smartApproval" to the data bus and closes the screen.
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
import com.alvavia.cosmeticapp.activity.business.other.ActivityCustomCategory;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateDemandApproval;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsDemand;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 提交企划需求单
 */
public class ActivityApprovalDemand extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    /**
     * The request codes tag each apiCenter call, so success can tell which reply has arrived.
     */
    private static final int HTTP_CREATE_PLANNING_DEMAND_FORM_EXAMINE = 0x01;//提交企划需求单事件
    private static final int HTTP_QUERY_EXAMIN_STEPS = 0x02;//获取审批人接口

    /**
     * This is the approver chain, in order, and the adapter holds this same list instance, so
     * every change must be followed by a notify call. An entry whose approvalId is 0 is an
     * unpicked slot.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();//审批人集合
    /**
     * Whether this list is empty decides which one shows: the cc recycler, or the placeholder
     * image cc_recyclerImg.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();//抄送人集合
    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterApprovalCC adapterApprovalCC;

    @Find(R.id.demand_tvName)
    TextView demand_tvName;
    @Find(R.id.demand_etNum)
    EditText demand_etNum;
    @Find(R.id.demand_etDepartment)
    EditText demand_etDepartment;
    @Find(R.id.demand_etPurpose)
    EditText demand_etPurpose;
    @Find(R.id.demand_etContent)
    EditText demand_etContent;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    @Bind(id = R.id.layoutName)
    LinearLayout layoutName;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.demand_Create)
    ConnerLayout demand_Create;

    /**
     * The category picked in ActivityCustomCategory (request 300), or restored from the bean; it
     * is sent as part of the form bean.
     */
    private String codeNo = "";
    private String codeName = "";
    /**
     * Passed into OaExamineBean on submit; id goes into the form bean the same way.
     */
    private String examineId = "";//审批ID
    private String id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_demand;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("企划需求单");
        // The adapter is attached before the list is seeded, and the notify call below makes it
        // show the new entries.
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        currencyList.clear();
        // Two blank slots (null image, null name, id 0) give a new form two approver positions.
        // onApprovalCurrencyClick treats an id of 0 as not yet chosen.
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // A tap removes that cc user. If the removed row was not the last, the rows after it are
        // rebound so their positions line up. For example, removing index 1 of 4 leaves 3 items
        // and rebinds 2 rows from index 1. The placeholder then shows again if nothing is left.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });
        // The bean is present when ActivityApprovalDetails reopens this form to resubmit it. It
        // replaces the two blank slots and the category.
        BeanDetailsDemand.DataBean bean = (BeanDetailsDemand.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            demand_etDepartment.setText(bean.getModel().getDeptName());
            demand_etNum.setText(String.valueOf(bean.getModel().getCount()));
            demand_etContent.setText(bean.getModel().getContent());
            demand_tvName.setText(bean.getModel().getCodeName());
            codeNo = String.valueOf(bean.getModel().getCodeNo());
            codeName = bean.getModel().getCodeName();
            demand_etPurpose.setText(bean.getModel().getUse());
            currencyList.clear();
            for (BeanDetailsDemand.DataBean.UserListBean temp : bean.getUserList()) {
                // Users with examineStatusId -1 are dropped; the rest keep their order as the
                // approver chain.
                if (temp.getExamineStatusId() != -1)
                    currencyList.add(new BeanApprovalCurrency(temp.getImg(), temp.getRealName(), temp.getUserId()));
            }
            adapterApprovalCurrency.notifyDataSetChanged();
            currencyCCList.clear();
            // The cc users are copied in full, then the visibility of the placeholder and the
            // recycler is set to match.
            for (BeanDetailsDemand.DataBean.UserDtosBean temp : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(temp.getImg(), temp.getRealName(), temp.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        }
        // 18 is the category id of this form type; ActivityApprovalDetails uses the same 18 for
        // it. This request runs only when no intent bean has filled the lists, so the approvers
        // and cc users restored from that bean stay.
        if (bean == null)
            apiCenter(getApiService().queryExaminSteps(18), HTTP_QUERY_EXAMIN_STEPS);
    }


    @Click(id = {R.id.add_apprival, R.id.demand_Create, R.id.layoutCC, R.id.layoutName})
    public void onProblemClick(View v) {
        // One handler serves four views: add slot, submit, cc picker and category picker.
        switch (v.getId()) {
            case R.id.add_apprival:
                if (adapterApprovalCurrency != null) {
                    // Appends a blank slot at the end of the chain; tapping it then opens the
                    // approver picker for that index.
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                break;
            case R.id.demand_Create:
                String num = demand_etNum.getText().toString().trim();
                String department = demand_etDepartment.getText().toString().trim();
                String purpose = demand_etPurpose.getText().toString().trim();
                String content = demand_etContent.getText().toString().trim();
                // The form is submitted only when all four trimmed texts are non-empty and
                // StringUtils.TestingApproval returns false for the approver list. Otherwise a
                // single toast asks for the missing fields.
                if (!StringUtils.isEmpty(department, num, purpose, content) && !StringUtils.TestingApproval(currencyList)) {
                    BeanCreateDemandApproval.OaExaminePlanningDemandFormBean bean = new BeanCreateDemandApproval.OaExaminePlanningDemandFormBean(num, null, id, null, department, content, codeNo, codeName, purpose);
                    BeanCreateDemandApproval.OaExamineBean examine = new BeanCreateDemandApproval.OaExamineBean(null, null, examineId, null, null, null, null);
                    // Both lists are turned into strings by getApprovalToString before they are
                    // sent.
                    BeanCreateDemandApproval demandApproval = new BeanCreateDemandApproval(examine, StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList), bean);
                    apiCenter(getApiService().createPlanningDemandFormExamine(demandApproval), HTTP_CREATE_PLANNING_DEMAND_FORM_EXAMINE);
                } else {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                }
                break;
            case R.id.layoutName:// 类别选择
                startActivityForResult(new Intent(this, ActivityCustomCategory.class), 300);
                break;
            case R.id.layoutCC:
                // Sends the current cc list as "originalDate", with multiple selection on. The
                // reply comes back under request 200 with approverType "cc".
                Intent intent = new Intent(this, ActivityApprovalCCUsers.class).putExtra("isMultipleSelection", 1).putExtra("approverType", "cc").putExtra("originalDate", (Serializable) currencyCCList).putExtra("type", 3);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 300:
                // A cancelled pick, or one with no data, keeps the earlier category and label.
                if (resultCode == RESULT_OK && data != null) {
                    codeNo = data.getStringExtra("code");
                    codeName = data.getStringExtra("name");
                    demand_tvName.setText(codeName);
                }
                break;
            case 200:
                // Both pickers share request 200, so the "approverType" extra decides which list
                // gets updated.
                if (resultCode == RESULT_OK) {
                    if (data == null) return;
                    // "index" carries back the slot position that onApprovalCurrencyClick sent,
                    // and defaults to 0.
                    int index = data.getIntExtra("index", 0);
                    String type = data.getStringExtra("approverType");
                    switch (type) {
                        case "approval":
                            BeanApprovalCurrency bean = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                            if (bean == null) {
                                CentralToastUtil.error("获取审批人异常，请重新选择");
                                return;
                            }
                            // The chosen user is written into the existing slot rather than
                            // replacing the entry, so the order of the chain stays the same and
                            // only that row is refreshed.
                            currencyList.get(index).setApprovalId(bean.getApprovalId());
                            currencyList.get(index).setApprovalImg(bean.getApprovalImg());
                            currencyList.get(index).setApprovalName(bean.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc":
                            // The cc picker returns the whole selection, so the list is replaced,
                            // not merged.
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

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_CREATE_PLANNING_DEMAND_FORM_EXAMINE:
                // Both replies are parsed with Gson, and a code of 0 means the request succeeded.
                BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
                if (success.getCode() == 0) {
                    CentralToastUtil.info("提交成功");
                    // Other screens are told through the data bus that an approval was submitted,
                    // before this one closes.
                    sendDataToBus("smartApproval", null);
                    finish();
                } else {
                    CentralToastUtil.error("提交失败：" + success.getMsg());
                }
                break;
            case HTTP_QUERY_EXAMIN_STEPS://获取审批人员总集合
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(json, BeanApprovalStep.class);
                // With a non-zero code the current lists stay: the two blank slots and an empty cc
                // list.
                if (beanApprovalStep.getCode() != 0) return;
                BeanApprovalStep.DataBean beanStepData = beanApprovalStep.getData();
                // An empty server list keeps whatever is already shown: the two blank slots.
                if (beanStepData.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean temp : beanStepData.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(temp.getImg(), temp.getRealName(), temp.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                // The cc list follows the same rule: it is replaced only when the server sends at
                // least one cc user.
                if (beanStepData.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean temp : beanStepData.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(temp.getImg(), temp.getRealName(), temp.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 删除审批人弹窗
     */
    @Override
    public void onApprovalCurrencyLongClick(View view, final int position) {
        // Only the last approver can be deleted, and never the one at index 0. With 3 approvers, a
        // long press on index 1 shows a toast and index 2 opens the dialog. With one approver,
        // index 0 passes the first check but fails the second.
        if (currencyList.size() != 0 && position != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        // Nothing is removed until the user confirms; the captured position is used at that point.
        new CurrencyDialog(ActivityApprovalDemand.this, R.style.DialogTheme)
                .setTitle("是否删除当前审批人")
                .setOnConfirmClickListener(v -> {
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                })
                .show();
    }

    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        String userId = "";
        if (position == 0) {
            SharedPreferenceUtil spUtils = new SharedPreferenceUtil(this);
            userId = spUtils.getString("userId", null);//第一位审批人以当前用户为上级
        } else {//其余审批人需上一位已选择
            if (currencyList.size() != 0) {
                userId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            }
        }
        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        // Every id already chosen is joined with commas and passed as excludeUserIds. For example,
        // ids [12, 0, 30] give "12,30".
        List<String> longlist = new ArrayList<>();
        for (BeanApprovalCurrency approval : currencyList) {
            if (approval.getApprovalId() != 0)
                longlist.add(String.valueOf(approval.getApprovalId()));
        }
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class).putExtra("index", position).putExtra("approverType", "approval").putExtra("excludeUserIds", StringUtils.listToString(longlist, ',')), 200);
    }

    @Override
    public void failure(int requestCode, int error, Throwable throwable) {

    }
}
