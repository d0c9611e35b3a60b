/*
 * Creates a new schedule entry from a title, a description and a date picked in a dialog. This
 * screen only ever uses type 1 ("外出"), which needs at least one destination shop. Destinations are
 * picked in ActivityScheduleBelongShop, which returns each one to onActivityResult under request
 * code 200. The shared list drives both the RecyclerView adapter and the comma-joined shop id
 * string sent to the edit API. After a reply with code 0, it posts "smartSchedule" to the bus and
 * closes.
 */
package com.alvavia.cosmeticapp.activity.business.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterAddScheduleDestination;
import com.alvavia.cosmeticapp.bean.BeanAddScheduleDestination;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.DateChooseWheelViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加日程
 */
public class ActivityScheduleAdd extends BaseActivity implements View.OnClickListener, AdapterAddScheduleDestination.OnDeleteDestinationClick {

    /**
     * Request code given to apiCenter and matched in success() to route the edit reply.
     */
    private static final int HTTP_EDIT = 1;

    @Find(R.id.add_schTitle)
    EditText add_schTitle;
    @Find(R.id.add_schContent)
    EditText add_schContent;
    @Find(R.id.add_schTime)
    TextView add_schTime;
    @Find(R.id.recyclerview)
    RecyclerView recyclerview;
    @Find(R.id.addDestination)
    TextView addDestination;
    @Find(R.id.add_layoutTime)
    LinearLayout add_layoutTime;
    @Find(R.id.add_Create)
    ConnerLayout add_Create;
    @Find(R.id.addLayout)
    RelativeLayout addLayout;
    @Find(R.id.schedule_tvType)
    TextView schedule_tvType;

    private AdapterAddScheduleDestination adapterAddScheduleDestination;

    /**
     * initSpinner fixes this at 1, which makes a destination mandatory in onClick.
     */
    private int scheduleType = 1;
    /**
     * Only the date dialog callback sets this; while it is still empty, create is refused.
     */
    private String scheduleTime = "";
    /**
     * Never assigned in this screen, so edit always receives an empty schedule id here.
     */
    private String scheduleId = "";
    /**
     * When true, the userId extra is sent to edit; otherwise an empty user id is sent.
     */
    private boolean isFromCompany = false;
    private String userId = "";
    private String workShift = "";

    /**
     * The adapter holds this same list instance, so every change must be followed by
     * notifyDataSetChanged to refresh the rows.
     */
    private List<BeanAddScheduleDestination> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_schedule_add;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("添加日程");
        isFromCompany = getIntent().getBooleanExtra("isFromCompany", false);
        // May be null if the extra is absent; it is only read when isFromCompany is true.
        userId = getIntent().getStringExtra("userId");

        add_layoutTime.setOnClickListener(this);
        add_Create.setOnClickListener(this);
        addDestination.setOnClickListener(this);
        adapterAddScheduleDestination = new AdapterAddScheduleDestination(this, list);
        adapterAddScheduleDestination.setOnDeleteDestinationClick(this);
        recyclerview.setAdapter(adapterAddScheduleDestination);
        initSpinner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addDestination:
                if (list.size() == 0) {
                    startActivityForResult(new Intent(this, ActivityScheduleBelongShop.class), 200);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", (Serializable) list);
                    startActivityForResult(new Intent(this, ActivityScheduleBelongShop.class).putExtras(bundle), 200);
                }
                break;
            case R.id.add_Create:
                String trim = add_schTitle.getText().toString().trim();
                String trim1 = add_schContent.getText().toString().trim();
                // The three required inputs are checked before anything is built; on failure only
                // a toast is shown and nothing is sent.
                if (StringUtils.isEmpty(trim, trim1, scheduleTime)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                List<String> idList = new ArrayList<>();
                for (BeanAddScheduleDestination bean : list) {
                    idList.add(bean.getShopId());
                }
                // An outgoing schedule with no destination is not sent; the picker opens instead,
                // and its result lands in onActivityResult like a normal add.
                if (scheduleType == 1 && list.size() == 0) {
                    CentralToastUtil.error("尚未选择目的地，请选择");
                    startActivityForResult(new Intent(this, ActivityScheduleBelongShop.class), 200);
                } else {
                    // The ids are joined with ',', so picks "a1" and "b2" are sent as one string
                    // "a1,b2".
                    apiCenter(getApiService().edit(scheduleType, trim, trim1, scheduleTime, StringUtils.listToString(idList, ','), isFromCompany ? userId : "", scheduleId, workShift), HTTP_EDIT);
                }
                break;
            case R.id.add_layoutTime:
                DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(this, (time, longTime) -> {
                    ActivityScheduleAdd.this.scheduleTime = time;
                    add_schTime.setText(time);
                });
                // Only a date is chosen; the time wheels are hidden.
                dialog.setTimePickerGone(true);
                dialog.setDateDialogTitle("选择开始时间");
                dialog.showDateChooseDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            // Each successful pick appends exactly one destination; the picker returns its shop id
            // under the key "shopOwnerId".
            list.add(new BeanAddScheduleDestination(data.getStringExtra("shopOwnerId"), data.getStringExtra("shopName")));
            adapterAddScheduleDestination.notifyDataSetChanged();
        }
    }

    private void initSpinner() {
        schedule_tvType.setTextColor(getResources().getColor(R.color.app_color));
        schedule_tvType.setText("外出");
        scheduleType = 1;
        addLayout.setVisibility(android.view.View.VISIBLE);
    }

    //删除目的地
    @Override
    public void onDeleteDestinationClick(android.view.View view, int position) {
        // The adapter reports positions in this same list, so removing by index stays in step with
        // the rows shown.
        list.remove(position);
        adapterAddScheduleDestination.notifyDataSetChanged();
    }

    @Override
    public void success(int request, String result) {
        if (request == HTTP_EDIT) {
            // Code 0 means success; any other code shows the server message and leaves the screen
            // open for another try.
            BeanSuccess beam = new Gson().fromJson(result, BeanSuccess.class);
            if (beam.getCode() != 0) {
                CentralToastUtil.error("创建日程异常：" + beam.getMsg());
                return;
            }
            CentralToastUtil.info("已创建该日程");
            // Listeners on "smartSchedule" are notified before the screen closes.
            sendDataToBus("smartSchedule", null);
            finish();
        }
    }

    @Override
    public void failure(int request, int errorType, Throwable e) {

    }
}
