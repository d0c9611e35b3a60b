/*
 * Shows the form for a formal (转正) approval request and submits it. On create it either pre-fills
 * the fields and both person lists from a "bean" intent extra, or asks the server for the
 * configured approval steps and fills the lists from the reply in success. The date dialog returns
 * under request 200. The approver and CC pickers both return under request 400 and are told apart
 * by the "approverType" extra. The shared lists currencyList and currencyCCList back both
 * adapters, and the submit click reads them together with initDate and the text fields.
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
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateFormalApproval;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsFormal;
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

public class ActivityApprovalFormal extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {
    /**
     * Request codes passed to apiCenter; success receives the same code back and uses it to decide
     * which JSON bean to parse.
     */
    private static final int HTTP_QUERY_EXAMIN_STEPS = 1, HTTP_CREATE_POSITIVE_EXAMINE = 2;

    @Bind(id = R.id.formal_Create)
    ConnerLayout formal_Create;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    @Bind(id = R.id.layoutDate)
    LinearLayout layoutDate;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;

    @Find(R.id.formal_tvDate)
    TextView formal_tvDate;
    @Find(R.id.formal_tvOnTrialPost)
    EditText formal_tvOnTrialPost;
    @Find(R.id.formal_tvUnderstand)
    EditText formal_tvUnderstand;
    @Find(R.id.formal_tvSummary)
    EditText formal_tvSummary;
    @Find(R.id.formal_tvProposal)
    EditText formal_tvProposal;

    @Bind(id = R.id.add_apprival)
    TextView add_apprival;

    /**
     * Entry date as a string; it is filled from the intent bean or the date dialog, and submission
     * is refused while it is empty.
     */
    private String initDate = "";

    private String examineId = "";
    private String id = "";

    private AdapterApprovalCurrency adapterApprovalCurrency;
    /**
     * Approver slots in order; an entry built with id 0 and null image and name is an empty slot
     * the user still has to fill.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    private AdapterApprovalCC adapterApprovalCC;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_formal;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("转正审批");

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // The list starts with two empty slots, so a new form shows two approver rows to pick
        // into.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Removing a CC entry happens on a plain item click. When the list becomes empty, the add
        // image is shown instead of the recycler.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        BeanDetailsFormal.DataBean detailsBeanFromIntent = (BeanDetailsFormal.DataBean) getIntent().getSerializableExtra("bean");
        // Pre-filling returns early, so the step query below is skipped and the server defaults
        // cannot overwrite the people carried in the bean.
        if (detailsBeanFromIntent != null) {
            initDate = detailsBeanFromIntent.getModel().getEntryTime();
            formal_tvDate.setText(detailsBeanFromIntent.getModel().getEntryTime());
            formal_tvOnTrialPost.setText(detailsBeanFromIntent.getModel().getPost());
            formal_tvUnderstand.setText(detailsBeanFromIntent.getModel().getUnderstand());
            formal_tvSummary.setText(detailsBeanFromIntent.getModel().getSummary());
            formal_tvProposal.setText(detailsBeanFromIntent.getModel().getProposal());

            currencyList.clear();
            for (BeanDetailsFormal.DataBean.UserListBean u : detailsBeanFromIntent.getUserList()) {
                // Users with examineStatusId -1 are not copied into the approver slots.
                if (u.getExamineStatusId() != -1) currencyList.add(new BeanApprovalCurrency(u.getImg(), u.getRealName(), u.getUserId()));
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsFormal.DataBean.UserDtosBean u : detailsBeanFromIntent.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(u.getImg(), u.getRealName(), u.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();

            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
            return;
        }

        apiCenter(getApiService().queryExaminSteps(14), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    public void success(int RequestCode, String result) {
        switch (RequestCode) {
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep beanApprovalStep = new Gson().fromJson(result, BeanApprovalStep.class);

                // A non-zero code is ignored without a message, so the two empty placeholder slots
                // stay.
                if (beanApprovalStep.getCode() != 0)
                    return;

                BeanApprovalStep.DataBean data = beanApprovalStep.getData();
                // Each list is replaced only when the server sent at least one person; an empty
                // list keeps what is already shown.
                if (data.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean e : data.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(e.getImg(), e.getRealName(), e.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (data.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean c : data.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(c.getImg(), c.getRealName(), c.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;

            case HTTP_CREATE_POSITIVE_EXAMINE:
                // A failed submission shows the server message and keeps the form open so the user
                // can retry.
                BeanSuccess success = new Gson().fromJson(result, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("提交异常：" + success.getMsg());
                    return;
                }

                CentralToastUtil.info("提交成功");
                // On success a "smartApproval" event with no payload goes through the base class
                // bus before the screen closes.
                sendDataToBus("smartApproval", null);
                finish();
                break;
        }
    }

    /**
     * Network failures are not handled here, so no message is shown for them.
     */
    @Override
    public void failure(int RequestCode, int code, Throwable throwable) {

    }

    @Click(id = {R.id.layoutDate, R.id.layoutCC, R.id.formal_Create, R.id.add_apprival})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutDate:
                // 选择日期
                startDialogForResult(new Intent(this, ChoseDayDialog.class), 200);
                break;
            case R.id.formal_Create:
                String post = formal_tvOnTrialPost.getText().toString().trim();
                String understand = formal_tvUnderstand.getText().toString().trim();
                String summary = formal_tvSummary.getText().toString().trim();
                String proposal = formal_tvProposal.getText().toString().trim();

                // The map is keyed by the entered values, so every empty field shares the key ""
                // and only the message of the last empty one put survives. For example, with post
                // and the date both empty, the date message is the one shown, because initDate is
                // put last.
                Map<String, String> testMap = new HashMap<>();
                testMap.put(post, "试用期岗位 尚未填写");
                testMap.put(understand, "对本岗位的理解 尚未填写");
                testMap.put(summary, "试用期工作总结 尚未填写");
                testMap.put(proposal, "对公司的建议和意见 尚未填写");
                testMap.put(initDate, "入职日期 尚未选择");

                // At most one key can be empty, so this loop raises at most one error toast.
                for (String key : testMap.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        CentralToastUtil.error(testMap.get(key));
                        return;
                    }
                }

                // Submission is refused when StringUtils.TestingApproval returns true for the
                // approver slots.
                if (StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("审批人不能为空");
                    return;
                }

                BeanCreateFormalApproval.OaExaminePositiveBean oaExaminePositive =
                        new BeanCreateFormalApproval.OaExaminePositiveBean(initDate, post, "", id, summary, "", understand, proposal);

                BeanCreateFormalApproval.OaExamineBean oaExamine =
                        new BeanCreateFormalApproval.OaExamineBean(null, null, null, examineId, null, null, null);

                // Both person lists are flattened to strings by StringUtils.getApprovalToString
                // before they are sent.
                BeanCreateFormalApproval beanCreateFormalApproval =
                        new BeanCreateFormalApproval(oaExamine, StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList), oaExaminePositive);

                apiCenter(getApiService().createPositiveExamine(beanCreateFormalApproval), HTTP_CREATE_POSITIVE_EXAMINE);

                break;
            case R.id.layoutCC:
                // CC给谁
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), 400);
                break;
            case R.id.add_apprival:
                // Each tap appends one more empty slot at the end of the list.
                if (adapterApprovalCurrency != null) {
                    currencyList.add(new BeanApprovalCurrency(null, null, 0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);

        // Only a confirmed dialog updates the date; both the label and initDate are set so that
        // the display and the submitted value match.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // 选择日期返回
            if (data != null) {
                String date = data.getStringExtra("date");
                formal_tvDate.setText(date);
                initDate = date;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 400 serves both pickers; the returned "approverType" chooses between filling one
        // approver slot and replacing the whole CC list.
        if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // "index" is the slot position that was sent when the picker opened; it falls
                    // back to 0 when absent.
                    int index = data.getIntExtra("index", 0);

                    switch (data.getStringExtra("approverType")) {
                        case "approval":
                            BeanApprovalCurrency beanApprovalCurrency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                            if (beanApprovalCurrency == null) {
                                CentralToastUtil.error("获取审批人异常，请重新选择");
                                return;
                            }

                            // The existing slot object is updated in place, so only that row needs
                            // refreshing.
                            currencyList.get(index).setApprovalId(beanApprovalCurrency.getApprovalId());
                            currencyList.get(index).setApprovalImg(beanApprovalCurrency.getApprovalImg());
                            currencyList.get(index).setApprovalName(beanApprovalCurrency.getApprovalName());
                            adapterApprovalCurrency.notifyItemChanged(index);
                            break;
                        case "cc":
                            currencyCCList.clear();
                            // The CC picker returns the complete selection, so the old list is
                            // cleared rather than merged.
                            currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                            adapterApprovalCC.notifyDataSetChanged();
                            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onApprovalCurrencyLongClick(View v, int position) {
        // Only the bottom slot may be deleted, and never slot 0. With three slots, a long-press on
        // index 1 is refused, and on index 2 a confirm dialog opens. With one slot, index 0 passes
        // the first check but fails the second.
        if (currencyList.size() != 0 && (position != currencyList.size() - 1)) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }

        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }

        new CurrencyDialog(this, R.style.DialogTheme).setTitle("是否删除当前审批人").setOnConfirmClickListener(v1 -> {
            currencyList.remove(position);
            adapterApprovalCurrency.notifyDataSetChanged();
        }).show();
    }

    @Override
    public void onApprovalCurrencyClick(View v, int position) {
        String beanId;
        // Slots must be filled in order. Slot 0 checks the logged-in "userId" from preferences;
        // any later slot checks the id in the slot before it. For example, with slots [5, 0, 0],
        // clicking index 1 yields "5" and opens the picker, while clicking index 2 yields "0" and
        // shows the ordering error.
        if (position == 0) {
            beanId = new SharedPreferenceUtil(this).getString("userId", null);
        } else if (currencyList.size() != 0) {
            beanId = String.valueOf(currencyList.get(position - 1).getApprovalId());
        } else {
            beanId = "";
        }

        if (!StringUtils.isEmpty(beanId) && !TextUtils.equals("0", beanId)) {
            // Every approver already chosen (non-zero id) is sent as a comma-separated exclusion
            // list, so the same person cannot fill two slots.
            List<String> ints = new ArrayList<>();
            for (BeanApprovalCurrency b : currencyList)
                if (b.getApprovalId() != 0)
                    ints.add(String.valueOf(b.getApprovalId()));

            startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                    .putExtra("index", position)
                    .putExtra("approverType", "approval")
                    .putExtra("excludeUserIds", StringUtils.listToString(ints, ',')), 400);
        } else CentralToastUtil.error("请按顺序选择审批人");
    }
}
