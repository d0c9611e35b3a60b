/*
 * Sends a request to one staff member with a name, content and completion deadline. The chosen
 * person is kept in currencyCCList and shown by AdapterApprovalCC. The cc row or its icon opens
 * ActivitySearchStaff, and onActivityResult replaces the list with a single entry built from the
 * returned extras. The deadline arrives from ChoseTimeDialog through onDialogResult. Submitting
 * checks the fields and that someone is chosen, then calls addRequestTask; success posts
 * "smartMyTask" through sendDataToBus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.task;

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
import com.alvavia.cosmeticapp.activity.business.search.ActivitySearchStaff;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
发起请求
 */
public class ActivityTaskSendRequest extends BaseActivity {

    private final static int HTTP_ADD_REQUEST_TASK = 1;// 发起请求
    //结束时间选择
    private static final int REQUEST_END_TIME_CODE = 200;
    @Find(R.id.endDate)
    TextView endDate;
    @Bind(id = R.id.layoutEndDate)
    LinearLayout layoutEndDate;
    @Find(R.id.recyclerCC)
    RecyclerView recyclerCC;
    @Find(R.id.task_etTitle)
    EditText task_etTitle;
    @Find(R.id.task_etContent)
    EditText task_etContent;
    @Bind(id = R.id.commit)
    ConnerLayout commit;
    private String stringEndDate = "";
    /**
     * Holds at most one person here, since every search result clears the list before adding.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();//抄送人集合
    private AdapterApprovalCC adapterApprovalCC;

    @Bind(id = R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Bind(id = R.id.ccLayout)
    ConstraintLayout ccLayout;

    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_ADD_REQUEST_TASK) {
            BeanSuccess success = new Gson().fromJson(response, BeanSuccess.class);
            if (success.getCode() == 0) {
                CentralToastUtil.info("已成功发起请求");
                sendDataToBus("smartMyTask", null);
                finish();
            } else {
                CentralToastUtil.error("发起请求异常：" + success.getMsg());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_send_request;
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("发起请求");
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        recyclerCC.setAdapter(adapterApprovalCC);
        // Removal works by position. For example, tapping position 1 of two leaves one item, and
        // since 1 then equals the size, no range refresh is needed.
        adapterApprovalCC.setOnItemClicklistener((view, id) -> {
            currencyCCList.remove(id);
            adapterApprovalCC.notifyDataSetChanged();
            if (id != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(id, currencyCCList.size() - id);
            }
            // An empty list hides the recycler, leaving only the cc row to pick someone again.
            recyclerCC.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Click(id = {R.id.ccLayout, R.id.cc_recyclerImg, R.id.commit, R.id.layoutEndDate})
    public void onProblemClick(View view) {
        switch (view.getId()) {
            case R.id.ccLayout:
            case R.id.cc_recyclerImg:
                // No current selection is passed; the reply always overwrites it.
                startActivityForResult(new Intent(ActivityTaskSendRequest.this, ActivitySearchStaff.class), REQUEST_END_TIME_CODE);
                break;
            case R.id.commit:
                String etTitle = task_etTitle.getText().toString().trim();
                String etContent = task_etContent.getText().toString().trim();
                // Values double as keys, so fields with equal text share one entry and only the
                // last message put for them is kept. For example, an empty title and an empty date
                // leave only the date message.
                Map<String, String> middleStatus = new HashMap<>();
                middleStatus.put(etTitle, "尚未填写 请求名称");
                middleStatus.put(etContent, "尚未填写 请求内容");
                middleStatus.put(stringEndDate, "尚未选择 完成截止时间");

                // The iteration order of a HashMap is not fixed, so the message shown among
                // several empty fields can vary.
                for (String key : middleStatus.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        CentralToastUtil.error(middleStatus.get(key));
                        return;
                    }
                }
                if (currencyCCList.size() == 0) {
                    CentralToastUtil.error("尚未选择 请求人");
                    return;
                }
                // The 5 and the two empty strings are passed as they stand; the chosen person goes
                // out as the string from StringUtils.getApprovalToString.
                apiCenter(getApiService().addRequestTask(5, etTitle, "", stringEndDate, "",
                        StringUtils.getApprovalToString(currencyCCList), etContent), HTTP_ADD_REQUEST_TASK);
                break;
            case R.id.layoutEndDate:
                startDialogForResult(new Intent(ActivityTaskSendRequest.this, ChoseTimeDialog.class), REQUEST_END_TIME_CODE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_END_TIME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                currencyCCList.clear();
                // All three extras arrive as strings. userId is parsed with Integer.parseInt,
                // which throws NumberFormatException on a missing or non-numeric value.
                BeanApprovalCurrency beanApprovalCurrency = new BeanApprovalCurrency(data.getStringExtra("img"),
                        data.getStringExtra("name"), Integer.parseInt(data.getStringExtra("userId")));
                currencyCCList.add(beanApprovalCurrency);
                adapterApprovalCC.notifyDataSetChanged();
                recyclerCC.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_END_TIME_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A cancelled dialog or null data keeps the previous deadline.
                        String date = data.getStringExtra("date");
                        endDate.setText(date);
                        stringEndDate = date;
                    }
                }
        }
    }
}
