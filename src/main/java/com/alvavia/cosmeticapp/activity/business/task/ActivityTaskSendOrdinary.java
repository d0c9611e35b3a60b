/*
 * Creates an ordinary task from a title, content, a completion deadline and a list of receivers.
 * The receiver list lives here and is shared with AdapterApprovalCC. Tapping a receiver removes
 * it, while the cc row or its icon opens ActivitySearchAlonePersonnel with the current list and
 * replaces it with the list that comes back. The deadline arrives from ChoseTimeDialog through
 * onDialogResult. Submitting checks the title, content and deadline, and that at least one
 * receiver is chosen, then calls addOrdinaryTask; success posts "smartMyTask" through
 * sendDataToBus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.content.Intent;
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
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
创建普通任务
 */
public class ActivityTaskSendOrdinary extends BaseActivity {

    private final static int HTTP_ADD_ORDINARY_TASK = 1;// 普通任务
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
    /**
     * Empty until a deadline is picked; the submit check treats empty as missing.
     */
    private String stringEndDate = "";
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();//抄送人集合
    private AdapterApprovalCC adapterApprovalCC;
    @Bind(id = R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Bind(id = R.id.ccLayout)
    ConstraintLayout ccLayout;
    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_ADD_ORDINARY_TASK) {
            BeanSuccess success = new Gson().fromJson(response, BeanSuccess.class);
            if (success.getCode() == 0) {
                CentralToastUtil.info("创建任务成功");
                sendDataToBus("smartMyTask", null);
                finish();
            } else {
                CentralToastUtil.error("创建普通任务异常：" + success.getMsg());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_send_ordinary;
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("创建普通任务");
        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        recyclerCC.setAdapter(adapterApprovalCC);
        // id is an int, so remove takes it as a position, not as an object.
        adapterApprovalCC.setOnItemClicklistener((view, id) -> {
            currencyCCList.remove(id);
            adapterApprovalCC.notifyDataSetChanged();
            // Skipped when the removed item was the last one. For example, removing position 0 of
            // three leaves two, and the range from 0 with count 2 is refreshed.
            if (id != currencyCCList.size()) {
                adapterApprovalCC.notifyItemRangeChanged(id, currencyCCList.size() - id);
            }
            recyclerCC.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
        });
    }

    @Click(id = {R.id.ccLayout, R.id.commit, R.id.layoutEndDate, R.id.cc_recyclerImg})
    public void onProblemClick(View view) {
        switch (view.getId()) {
            case R.id.ccLayout:
            case R.id.cc_recyclerImg:
                Bundle bundle = new Bundle();
                // Passes the current receivers under the key originalDate. The list is cast to
                // Serializable, so it must stay a serializable List such as the ArrayList it is
                // created as.
                bundle.putSerializable("originalDate", (Serializable) currencyCCList);
                startActivityForResult(new Intent(ActivityTaskSendOrdinary.this, ActivitySearchAlonePersonnel.class).putExtras(bundle), REQUEST_END_TIME_CODE);
                break;
            case R.id.commit:
                String etTitle = task_etTitle.getText().toString().trim();
                String etContent = task_etContent.getText().toString().trim();
                // Keys are the field values and the map values are the messages, so an empty field
                // is found by its key. Fields with equal text share one key: if the title and
                // content are both empty, the later put wins and only the content message can
                // show.
                Map<String, String> middleStatus = new HashMap<>();
                middleStatus.put(etTitle, "尚未填写 任务标题");
                middleStatus.put(etContent, "尚未填写 任务内容");
                middleStatus.put(stringEndDate, "尚未选择 完成截止时间");

                // HashMap gives no fixed order, so when several fields are empty, which message
                // shows first is not fixed.
                for (String key : middleStatus.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        CentralToastUtil.error(middleStatus.get(key));
                        return;
                    }
                }
                if (currencyCCList.size() == 0) {
                    CentralToastUtil.error("尚未选择 接收人");
                    return;
                }
                // The 4 and the two empty strings are passed unchanged; the receivers go out as
                // the string built by StringUtils.getApprovalToString.
                apiCenter(getApiService().addOrdinaryTask(4, etTitle, "", stringEndDate, "",
                        StringUtils.getApprovalToString(currencyCCList), etContent), HTTP_ADD_ORDINARY_TASK);
                break;
            case R.id.layoutEndDate:
                startDialogForResult(new Intent(ActivityTaskSendOrdinary.this, ChoseTimeDialog.class), REQUEST_END_TIME_CODE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_END_TIME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned list replaces the old selection entirely instead of being merged
                // into it.
                currencyCCList.clear();
                // The extra is cast without a check, so it must be a collection of
                // BeanApprovalCurrency.
                currencyCCList.addAll((Collection<BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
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
                        String date = data.getStringExtra("date");
                        endDate.setText(date);
                        stringEndDate = date;
                    }
                }
        }
    }
}
