/*
 * Creates a report task from a title, a city and three dates. initView wires the clicks and at
 * once requests the city list; a successful reply builds the city picker, whose callback sets the
 * region label and cityId. Each of the three date rows opens ChoseDayDialog under its own request
 * code, and onDialogResult stores the returned "date" in the matching label and field. The create
 * button checks the title and dates, then calls addFormTask; on a zero response code it shows a
 * toast, posts "smartMyTask" through sendDataToBus and finishes.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanCityList;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseDayDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyCityDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

/*
创建报单任务
 */
public class ActivityTaskSend extends BaseActivity implements View.OnClickListener {

    private final static int HTTP_ADD_FORM_TASK = 1;
    private final static int HTTP_QUERY_CITY_LIST = 2;

    /**
     * Codes for the ChoseDayDialog results. STOP fills endTime and END fills finishTime, so the
     * names do not line up with the fields they set.
     */
    private static final int REQUEST_START_TIME_CODE = 200;
    private static final int REQUEST_STOP_TIME_CODE = 300;
    private static final int REQUEST_END_TIME_CODE = 400;

    @Find(R.id.task_Create)
    ConnerLayout task_Create;
    @Find(R.id.task_etTitle)
    EditText task_etTitle;
    @Find(R.id.layout_startTime)
    ConnerLayout layout_startTime;
    @Find(R.id.layout_endTime)
    ConnerLayout layout_endTime;
    @Find(R.id.layout_finishTime)
    ConnerLayout layout_finishTime;
    @Find(R.id.task_region)
    TextView task_region;
    @Find(R.id.task_startTime)
    TextView task_startTime;
    @Find(R.id.task_endTime)
    TextView task_endTime;
    @Find(R.id.task_finishTime)
    TextView task_finishTime;

    /**
     * Built only after the city list response succeeds and stays null until then, which is why the
     * region click checks it.
     */
    private CurrencyCityDialog currencyCityDialog;

    /**
     * An empty value means not yet chosen; the create button refuses to submit while any of them
     * is empty.
     */
    private String startTime = "", endTime = "", finishTime = "";

    /**
     * Sent as the city when the user never picks one from the dialog.
     */
    private int cityId = 256;//默认城市
    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_ADD_FORM_TASK) {
            BeanSuccess success = new Gson().fromJson(response, BeanSuccess.class);
            if (success.getCode() == 0) {
                CentralToastUtil.info("发布成功");
                sendDataToBus("smartMyTask", null);
                finish();
            } else {
                CentralToastUtil.error("发布异常：" + success.getMsg());
            }
        } else if (requestCode == HTTP_QUERY_CITY_LIST) {
            BeanCityList beanCityList = new Gson().fromJson(response, BeanCityList.class);
            if (beanCityList.getCode() == 0) {
                // The callback updates both the visible region label and cityId, so a later submit
                // uses the picked city.
                currencyCityDialog = new CurrencyCityDialog(this, R.style.DialogTheme,beanCityList.getData()).setGetCityData((city_name, _cityId) -> {
                    task_region.setText(city_name);
                    cityId = _cityId;
                });
            } else {
                CentralToastUtil.error(beanCityList.getMsg());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_task;
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable t) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("创建报单任务");
        task_Create.setOnClickListener(this);
        layout_startTime.setOnClickListener(this);
        layout_endTime.setOnClickListener(this);
        layout_finishTime.setOnClickListener(this);
        task_region.setOnClickListener(this);
        //查询城市集合
        apiCenter(getApiService().getQueryCityList(), HTTP_QUERY_CITY_LIST);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_Create:
                String title = task_etTitle.getText().toString().trim();
                // Stops submission when StringUtils.isEmpty reports an empty value among the
                // trimmed title and the three dates. The region is not checked, since cityId
                // always has a value.
                if (StringUtils.isEmpty(title, startTime, endTime, finishTime)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                // The fixed 2 and the empty string are passed as they stand; only the title, the
                // three dates and cityId come from the form.
                apiCenter(getApiService().addFormTask(2, title, startTime, endTime, finishTime, "", cityId), HTTP_ADD_FORM_TASK);
                break;
            case R.id.layout_startTime:
                startDialogForResult(new Intent(ActivityTaskSend.this, ChoseDayDialog.class), REQUEST_START_TIME_CODE);
                break;
            case R.id.layout_endTime:
                startDialogForResult(new Intent(ActivityTaskSend.this, ChoseDayDialog.class), REQUEST_STOP_TIME_CODE);
                break;
            case R.id.layout_finishTime:
                startDialogForResult(new Intent(ActivityTaskSend.this, ChoseDayDialog.class), REQUEST_END_TIME_CODE);
                break;
            case R.id.task_region:
                // Taps before the city list has loaded, or after loading it failed, do nothing.
                if (currencyCityDialog != null)
                    currencyCityDialog.show();
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and non-null data, so a cancelled dialog leaves the earlier
        // date and label untouched.
        if (requestCode == REQUEST_START_TIME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                task_startTime.setText(date);
                startTime = date;
            }
        } else if (requestCode == REQUEST_STOP_TIME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                task_endTime.setText(date);
                endTime = date;
            }
        } else if (requestCode == REQUEST_END_TIME_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String date = data.getStringExtra("date");
                task_finishTime.setText(date);
                finishTime = date;
            }
        }
    }
}
