/*
 * Drives a form for submitting a performance-estimate approval: the user enters content, an
 * estimated figure and a month, builds an ordered chain of approvers and a set of CC users, then
 * sends it all to the server. Approver rows live in currencyList and CC users in currencyCCList,
 * each shown by its own adapter, and an approver row with approval id 0 is an unfilled slot.
 * initView fills both lists either from a record passed in the "bean" extra for editing or, when
 * there is none, from the server's configured steps. Pickers report back through onActivityResult
 * and onDialogResult, both on request code 200, and success handles both network replies.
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
import com.alvavia.cosmeticapp.bean.BeanCreateEstimateApproval;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsEstimate;
import com.alvavia.cosmeticapp.dialog.ChoseMonthDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityApprovalEstimate extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick, AdapterApprovalCurrency.OnApprovalCurrencyLongClick {

    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;

    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;

    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;

    @Find(R.id.estimate_etContent)
    EditText estimate_etContent;

    @Find(R.id.estimate_etEstimate)
    EditText estimate_etEstimate;

    @Find(R.id.estimate_tvMonth)
    TextView estimate_tvMonth;

    @Bind(id = R.id.estimate_layoutMonth)
    LinearLayout estimate_layoutMonth;

    @Bind(id = R.id.add_apprival)
    TextView add_apprival;

    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;

    @Bind(id = R.id.estimate_Create)
    ConnerLayout estimate_Create;

    /**
     * Request codes passed to apiCenter and matched in success to tell the two replies apart.
     */
    private final static int HTTP_CREATE_PREDICT_EXAMINE = 1;
    private final static int HTTP_QUERY_EXAMIN_STEPS = 2;

    /**
     * Chosen CC users, backing adapterApprovalCC; when empty, cc_recyclerImg is shown in place of
     * cc_recycler.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    /**
     * Ordered approver rows backing adapterApprovalCurrency; the position of a row is its place in
     * the chain, and approval id 0 marks a slot not yet chosen.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterApprovalCC adapterApprovalCC;

    /**
     * endMonth holds the chosen month in year-MM-01 form, set by onDialogResult or taken from an
     * edited record; examineId and id go into the create request as they stand.
     */
    private String endMonth = "", examineId = "", id = "";


    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_CREATE_PREDICT_EXAMINE:
                // A non-zero code means the server refused the submission, so its message is shown
                // and the form stays open for another try.
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // A "smartApproval" event with no payload is posted before the screen closes.
                sendDataToBus("smartApproval", null);
                finish();
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep bean = new Gson().fromJson(response, BeanApprovalStep.class);
                // A failed step lookup is silent and leaves the two placeholder rows added in
                // initView.
                if (bean.getCode() != 0) {
                    return;
                }
                BeanApprovalStep.DataBean data = bean.getData();
                // An empty server list leaves the current rows untouched: the placeholders.
                if (data.getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean examineUser : data.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(examineUser.getImg(), examineUser.getRealName(), examineUser.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (data.getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean ccUser : data.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(ccUser.getImg(), ccUser.getRealName(), ccUser.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable error) {

    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("业绩评估");
        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // A new form starts with two empty approver slots; a non-empty step list from the server
        // replaces them.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a CC entry removes it; the range notify rebinds the rows that shifted up, so
        // removing index 1 of four entries leaves three and rebinds indexes 1 and 2.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if (position != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(position, currencyCCList.size() - position);
            }
            // An empty CC list shows the add image, otherwise the list itself.
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });

        // A "bean" extra means an existing estimate is being edited: its text, figure, month,
        // approvers and CC users are loaded, and the server step query is skipped.
        BeanDetailsEstimate.DataBean dataBean = (BeanDetailsEstimate.DataBean) getIntent().getSerializableExtra("bean");
        if (dataBean != null) {
            //编辑过来的
            BeanDetailsEstimate.DataBean.ModelBean model = dataBean.getModel();
            endMonth = model.getPredictTime();
            estimate_etContent.setText(dataBean.getContent());
            estimate_etEstimate.setText(model.getPredictTurnover());
            estimate_tvMonth.setText(model.getPredictMonth() + "月");
            currencyList.clear();
            for (BeanDetailsEstimate.DataBean.UserListBean userList : dataBean.getUserList()) {
                // Users whose examine status is -1 are left out of the editable approver chain.
                if (userList.getExamineStatusId() == -1) {
                    continue;
                }
                currencyList.add(new BeanApprovalCurrency(userList.getImg(), userList.getRealName(), userList.getUserId()));
            }
            adapterApprovalCurrency.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsEstimate.DataBean.UserDtosBean userDto : dataBean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDto.getImg(), userDto.getRealName(), userDto.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        }

        //审批流程配置
        if (dataBean == null)
            apiCenter(getApiService().queryExaminSteps(10), HTTP_QUERY_EXAMIN_STEPS);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_estimate;
    }

    @Click(id = {R.id.add_apprival, R.id.estimate_Create, R.id.estimate_layoutMonth, R.id.layoutCC})
    private void estimateClick(View view) {
        switch (view.getId()) {
            case R.id.add_apprival:
                //添加审批人
                if (adapterApprovalCurrency == null) {
                    return;
                }
                // Appends an empty slot at the end of the chain; it can only be filled once the
                // row above it has an approver, as enforced in onApprovalCurrencyClick.
                currencyList.add(new BeanApprovalCurrency(null, null, 0));
                adapterApprovalCurrency.notifyDataSetChanged();
                break;
            case R.id.estimate_layoutMonth:
                //时间弹框
                Intent intent1 = new Intent(this, ChoseMonthDialog.class);
                // The month picker replies through onDialogResult with request code 200.
                startDialogForResult(intent1, 200);
                break;
            case R.id.layoutCC:
                //抄送人
                Intent intent3 = new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3);
                // The current CC list is passed along so the picker starts from the existing
                // selection; its reply arrives in onActivityResult under approverType "cc".
                startActivityForResult(intent3, 200);
                break;
            case R.id.estimate_Create:
                //发送
                String content = estimate_etContent.getText().toString().trim();
                String estimate = estimate_etEstimate.getText().toString().trim();
                // Both checks share one toast; the second inspects the approver rows through
                // StringUtils.TestingApproval before anything is sent.
                if (StringUtils.isEmpty(content, estimate, endMonth)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                if (StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                // The request is assembled from the form: content and examineId in the examine
                // part, month, figure and id in the predict part, an empty relation and an empty
                // travel list, and both user lists turned into strings.
                BeanCreateEstimateApproval.OaExamineBean oaExamineBean = new BeanCreateEstimateApproval.OaExamineBean(null, content, examineId, null, null, null);
                BeanCreateEstimateApproval.OaExaminePredictBean predictBean = new BeanCreateEstimateApproval.OaExaminePredictBean(endMonth, estimate, id);
                BeanCreateEstimateApproval.OaExamineRelationBean relationBean = new BeanCreateEstimateApproval.OaExamineRelationBean();
                ArrayList<BeanCreateEstimateApproval.OaExamineTravelListBean> oaExamineTravelList = new ArrayList<>();
                BeanCreateEstimateApproval bean = new BeanCreateEstimateApproval(oaExamineBean, relationBean,
                        StringUtils.getApprovalToString(currencyList),
                        StringUtils.getApprovalToString(currencyCCList),
                        predictBean, oaExamineTravelList);
                // The reply is handled under HTTP_CREATE_PREDICT_EXAMINE in success.
                apiCenter(getApiService().createPredictExamine(bean), HTTP_CREATE_PREDICT_EXAMINE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both activity pickers use request code 200, so the approverType extra decides which list
        // is updated.
        if (requestCode != 200 || resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // index is the tapped approver row, echoed back from the extra sent in
        // onApprovalCurrencyClick.
        int index = data.getIntExtra("index", 0);
        BeanApprovalCurrency currency = null;
        switch (data.getStringExtra("approverType")) {
            case "approval":
                currency = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                if (currency == null) {
                    CentralToastUtil.error("获取审批人异常，请重新选择");
                    return;
                }
                // Fields are copied into the existing row instead of replacing it, so the row
                // keeps its place in the chain and only that item is redrawn.
                currencyList.get(index).setApprovalId(currency.getApprovalId());
                currencyList.get(index).setApprovalImg(currency.getApprovalImg());
                currencyList.get(index).setApprovalName(currency.getApprovalName());
                adapterApprovalCurrency.notifyItemChanged(index);
                break;
            case "cc":
                // The CC picker returns the whole selection, so the list is replaced outright
                // rather than merged.
                currencyCCList.clear();
                currencyCCList.addAll((List<BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                adapterApprovalCC.notifyDataSetChanged();
                cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
                cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        // Approvers must be chosen top to bottom: row 0 needs a stored userId, and any later row
        // needs a non-zero id in the row above it. With ids [15, 0, 0], tapping row 1 finds 15 and
        // opens the picker, while tapping row 2 finds 0 and shows the in-order toast.
        String excluserId = "";
        //此处审批人被赋值0了
        if (position == 0) {
            //排除当前审批id
            excluserId = new SharedPreferenceUtil(this).getString("userId", null);
        } else {
            if (currencyList.size() != 0) {
                excluserId = String.valueOf(currencyList.get(position - 1).getApprovalId());
            }
        }
        if (StringUtils.isEmpty(excluserId) || TextUtils.equals("0", excluserId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        List<String> list = new ArrayList<>();
        // Every id already chosen, placeholders excluded, is sent so the picker can leave those
        // users out; ids [15, 22, 0] are joined with ',' into "15,22".
        for (BeanApprovalCurrency currency : currencyList) {
            if (currency.getApprovalId() == 0) {
                continue;
            }
            list.add(String.valueOf(currency.getApprovalId()));
        }

        Intent intent1 = new Intent(this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(list, ','));
        startActivityForResult(intent1, 200);
    }

    @Override
    public void onApprovalCurrencyLongClick(View view, int position) {

        // Only the last row may be deleted, which keeps the chain without gaps, and row 0 never,
        // so at least one approver slot remains. With three rows, long-pressing row 1 shows the
        // toast and row 2 asks for confirmation; with a single row, row 0 is the last and is
        // refused by the second check.
        if (currencyList.size() != 0 && position != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme).setTitle("是否删除当前审批人").setOnConfirmClickListener(view1 -> {
            currencyList.remove(position);
            adapterApprovalCurrency.notifyDataSetChanged();
        }).show();
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode != 200 || resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        int year = data.getIntExtra("year", 1970);
        int month = data.getIntExtra("month", 1);
        // The month is zero-padded and pinned to day 01, so month 3 gives "-03-01" after the year
        // and month 11 gives "-11-01"; the label shows only the bare month number.
        endMonth = year + "-" + (month < 10 ? "0" : "") + month + "-01";
        estimate_tvMonth.setText(String.format("%s月", month));
    }
}
