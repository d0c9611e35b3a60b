/*
 * Collects one set of body measurements for an occupancy and submits them in a single request. The
 * title-bar submit action reads and trims every field, stops at the first required field found
 * empty, and otherwise calls addBodyIndex with the picked time and the occupancyId from the
 * launching intent. The time row opens a picker dialog whose result fills both the label and the
 * time field. A successful reply posts "smartEachItem" to the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityAddEachItem extends BaseActivity {
    /**
     * Request code given to apiCenter and matched again in success to route the server reply.
     */
    private static final int HTTP_BUSINPATIENT_ADD_BODY_INDEX = 1;
    /**
     * Stays empty until the time picker returns a value; submit does not check it and sends
     * whatever it holds.
     */
    private String time = "";
    @Find(R.id.etTemperature)
    EditText etTemperature;
    @Find(R.id.etPulse)
    EditText etPulse;
    @Find(R.id.etBreathing)
    EditText etBreathing;
    @Find(R.id.etBlood)
    EditText etBlood;
    @Find(R.id.etShitNum)
    EditText etShitNum;
    @Find(R.id.etUrine)
    EditText etUrine;
    @Find(R.id.etInfusion)
    EditText etInfusion;
    @Find(R.id.etWeight)
    EditText etWeight;
    @Find(R.id.etDrainage)
    EditText etDrainage;
    @Find(R.id.tvTime)
    TextView tvTime;
    @Bind(id = R.id.layoutTime)
    LinearLayout layoutTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_each_item;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("录入身体指标");
        //已入住Id
        int occupancyId = getIntent().getIntExtra("occupancyId", 0);
        setBarRightTitle("提交", v -> {
            String temperatureStr = etTemperature.getText().toString().trim();
            String pulseStr = etPulse.getText().toString().trim();
            String breathingStr = etBreathing.getText().toString().trim();
            String bloodStr = etBlood.getText().toString().trim();
            String shitNumStr = etShitNum.getText().toString().trim();
            String urineStr = etUrine.getText().toString().trim();
            String infusionStr = etInfusion.getText().toString().trim();
            String weightStr = etWeight.getText().toString().trim();
            String drainageStr = etDrainage.getText().toString().trim();
            // Maps each field's text to the message shown when it is missing; infusion and
            // drainage are not added, so they may be submitted empty.
            Map<String, String> map = new HashMap<>();
            map.put(temperatureStr, "体温 尚未填写");
            map.put(pulseStr, "脉搏 尚未填写");
            map.put(breathingStr, "呼吸 尚未填写");
            map.put(bloodStr, "血压 尚未填写");
            map.put(shitNumStr, "排便次数 尚未填写");
            map.put(urineStr, "尿量 尚未填写");
            map.put(weightStr, "体重 尚未填写");
            // Because field values are the keys, all empty fields collapse into the one key "",
            // which keeps the message of the last empty field put. For example, with pulse and
            // weight both empty, only the weight message is shown.
            for (String key : map.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    CentralToastUtil.error(map.get(key));
                    return;
                }
            }
            apiCenter(getApiService().addBodyIndex(time, occupancyId, temperatureStr, pulseStr,
                    breathingStr, bloodStr, shitNumStr, urineStr, infusionStr, weightStr, drainageStr), HTTP_BUSINPATIENT_ADD_BODY_INDEX);
        });
    }

    @Click(id = R.id.layoutTime)
    private void onClick(View view) {
        // Request code 200 must match the check in onDialogResult, or the picked time is ignored.
        startDialogForResult(new Intent(this, ChoseTimeDialog.class), 200);
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are skipped, so an earlier chosen time is kept.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            String dateTime = data.getStringExtra("date");
            tvTime.setText(dateTime);
            time = dateTime;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_BUSINPATIENT_ADD_BODY_INDEX:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // Any non-zero code counts as failure; the screen stays open and shows the server
                // message.
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("录入指标异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("录入成功");
                // The bus post happens before finish, so listeners are notified while this screen
                // is still alive.
                sendDataToBus("smartEachItem", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }
}
