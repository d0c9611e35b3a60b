/*
 * Collects a supervision record in a form and submits it to the server as a single inspectEdit
 * call. When a serializable "bean" extra is passed, the form is prefilled and the record's id is
 * kept, so the same screen also edits an existing record; otherwise id stays empty. The party,
 * time and violation type are picked rather than typed. Party and type come back from other
 * screens through onActivityResult, and the time comes back from a dialog through onDialogResult.
 * Each pick updates both its label and the field that is later sent. A successful response posts
 * to the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.supervision;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanSupervision;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActivityAddSupervision extends BaseActivity implements View.OnClickListener {

    /**
     * Request type passed to apiCenter and matched again in success.
     */
    private static final int HTTP_INSPEC_EDIT = 1;

    @Find(R.id.title)
    EditText title;
    @Find(R.id.layoutParty)
    LinearLayout layoutParty;
    @Find(R.id.party)
    TextView party;
    @Find(R.id.layoutTime)
    LinearLayout layoutTime;
    @Find(R.id.eventTime)
    TextView eventTime;
    @Find(R.id.eventAddress)
    EditText eventAddress;
    @Find(R.id.etDeduction)
    EditText etDeduction;
    @Find(R.id.etFine)
    EditText etFine;
    @Find(R.id.creat)
    ConnerLayout creat;
    @Find(R.id.layoutViolationType)
    LinearLayout layoutViolationType;
    @Find(R.id.tViolationType)
    TextView tViolationType;

    /**
     * Values sent on submit that have no text field of their own. They stay empty until prefilled
     * from the bean or filled by a picker result, and id stays empty for a new record.
     */
    private String times = "", userId = "", id = "";
    private BeanSupervision.DataBean.ListBean bean = null;

    /**
     * Zero means no violation type has been chosen yet, and submit refuses to go on while it is
     * zero.
     */
    private int violationId = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_supervision;
    }

    @Override
    protected void initView() {
        super.initView();
        creat.setOnClickListener(this);
        layoutParty.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        layoutViolationType.setOnClickListener(this);
        // The bean extra is optional; when it is absent every field starts blank.
        bean = (BeanSupervision.DataBean.ListBean)getIntent().getSerializableExtra("bean");
        setBarTitle("督查录入");

        if(bean != null){
            eventTime.setText(bean.getTime());
            party.setText(bean.getRealname());
            etDeduction.setText(String.valueOf(bean.getPenaltyPoint()));
            etFine.setText(bean.getAmerce());
            title.setText(bean.getDescription());
            eventAddress.setText(bean.getPlace());
            times = bean.getTime();
            id = String.valueOf(bean.getId());
            userId = String.valueOf(bean.getUserId());
            tViolationType.setText(bean.getTypeName());
            violationId = bean.getType();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutParty:
                // Request code 200 is matched in onActivityResult, which reads the name and userId
                // extras.
                startActivityForResult(new Intent(this, ActivitySelectedParty.class),200);
                break;
            case R.id.layoutTime:
                // The time dialog and the violation type screen both use request code 300. The
                // dialog answers through onDialogResult and the screen through onActivityResult,
                // so the two never meet in one switch.
                startDialogForResult(new Intent(this, ChoseTimeDialog.class),300);
                break;
            case R.id.layoutViolationType:
                startActivityForResult(new Intent(this, ActivityViolationType.class),300);
                break;
            case R.id.creat:
                String title = this.title.getText().toString().trim();
                String address = eventAddress.getText().toString().trim();
                String deduction = etDeduction.getText().toString().trim();
                String fine = etFine.getText().toString().trim();

                // Maps each trimmed value to the message shown when that value is empty. Because
                // the values are the keys, equal values share one entry and the message put last
                // wins. For example, with title and fine both empty, both land on the empty key
                // and the fine message is shown. A null userId from a picker result also counts as
                // empty.
                Map<String,String> stringStringMap = new HashMap<>();
                stringStringMap.put(title,"当前事件名称不能为空");
                stringStringMap.put(userId,"当事人不能为空");
                stringStringMap.put(times,"事件时间不能为空");
                stringStringMap.put(address,"事件地点不能为空");
                stringStringMap.put(deduction,"扣分数量不能为空");
                stringStringMap.put(fine,"罚款金额不能为空");

                Set<String> keySet = stringStringMap.keySet();

                // Stops at the first empty key found. Since all empty values collapse onto the
                // empty key and at most one null key, iteration order only decides between those
                // two.
                for (String key : keySet){
                    if (TextUtils.isEmpty(key)){
                        CentralToastUtil.error(stringStringMap.get(key));
                        return;
                    }
                }

                if (violationId == 0){
                    CentralToastUtil.error("违规类型不能为空");
                    return;
                }

                // The second argument is always null here. id is empty for a new record and holds
                // the bean's id when editing.
                apiCenter(getApiService().inspectEdit(
                        id,
                        null,
                        times,
                        address,
                        deduction,
                        fine,
                        userId,
                        title,
                        violationId),HTTP_INSPEC_EDIT);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                // The result code is not checked: any result that carries data is applied, while a
                // result without data keeps the previous choice.
                if(data != null){
                    String name = data.getStringExtra("name");
                    party.setText(name);
                    userId = data.getStringExtra("userId");
                }
            break;
            case 300:
                if(data != null){
                    // Falls back to 0 when the id extra is missing, which submit then treats as no
                    // type chosen.
                    violationId = data.getIntExtra("id",0);
                    tViolationType.setText(data.getStringExtra("name"));
                }
            break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode){
            case 300:
                // Unlike the activity results, the dialog result must be RESULT_OK before the date
                // is used.
                if(resultCode == Activity.RESULT_OK && data != null){
                    String date = data.getStringExtra("date");
                    eventTime.setText(date);
                    times = date;
                }
            break;
        }
    }

    @Override
    public void success(int requestType, String data) {
        switch (requestType){
            case HTTP_INSPEC_EDIT:
                // A code of 0 means success; any other code shows the server message and keeps the
                // form open.
                BeanSuccess success = new Gson().fromJson(data,BeanSuccess.class);
                if (success.getCode() != 0){
                    CentralToastUtil.error("督查录入异常："+success.getMsg());
                    return;
                }
                CentralToastUtil.info("录入成功");
                // Notifies listeners on the smartSupervision bus key, with no payload, before
                // closing.
                sendDataToBus("smartSupervision",null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestType, int statusCode, Throwable error) {

    }
}
