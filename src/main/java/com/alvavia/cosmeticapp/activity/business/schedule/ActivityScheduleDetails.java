/*
 * Shows an existing schedule passed in as "BeanSchedule" and lets it be edited. The "objective"
 * and "isUpdata" extras choose the mode: read-only, read-only with an "编辑" action that unlocks
 * editing, or editing right away. The schedule's destinations are copied into list, which backs
 * the adapter. The list then changes through the same picker result and delete callbacks as the
 * add screen. Saving calls the edit API with the schedule's own id and the userId extra. After a
 * reply with code 0, it posts "smartSchedule" and finishes.
 */
package com.alvavia.cosmeticapp.activity.business.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.alvavia.cosmeticapp.bean.BeanSchedule1;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.DateChooseWheelViewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日程详情
 */
public class ActivityScheduleDetails extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterAddScheduleDestination.OnDeleteDestinationClick {
    
    /**
     * Request code matched in success() for the edit reply.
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
     * Schedule being shown; without it the screen closes straight away.
     */
    private BeanSchedule1.DataBean bean;

    /**
     * Overwritten from the bean's type in initView; onItemSelected can later change it to 1 or 2.
     */
    private int scheduleType = 0;
    private String scheduleTime = "";
    /**
     * Id of the schedule being edited, taken from the bean so edit updates that entry.
     */
    private String scheduleId = "";
    private String userId = "";
    private String workShift = "";

    private List<BeanAddScheduleDestination> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_schedule_details;
    }

    @Override
    protected void initView() {
        super.initView();
        bean = (BeanSchedule1.DataBean) getIntent().getSerializableExtra("BeanSchedule");
        if (bean == null) {
            CentralToastUtil.error("日程异常");
            finish();
            // The return stops the code below from dereferencing a null bean after finish().
            return;
        }
        // Sent to edit exactly as received, even when the extra is absent.
        userId = getIntent().getStringExtra("userId");
        String objective = getIntent().getStringExtra("objective");
        boolean isUpdata = getIntent().getBooleanExtra("isUpdata", false);
        add_layoutTime.setOnClickListener(this);

        addDestination.setOnClickListener(this);
        add_Create.setOnClickListener(this);
        // Loaded destinations become the same bean type the picker returns, so saving and the
        // picker's selection matching treat loaded and newly added shops alike.
        for (BeanSchedule1.DataBean.DestBean destBean : bean.getDest()) {
            // The stored id is prefix + shopId; when the prefix is empty the id is the bare
            // shopId.
            list.add(new BeanAddScheduleDestination(StringUtils.isEmpty(destBean.getPrefix()) ? String.valueOf(destBean.getShopId()) : destBean.getPrefix() + destBean.getShopId(), destBean.getShopName()));
        }
        adapterAddScheduleDestination = new AdapterAddScheduleDestination(this, list);
        adapterAddScheduleDestination.setOnDeleteDestinationClick(this);
        recyclerview.setAdapter(adapterAddScheduleDestination);
        // The destination area appears only for type 1.
        addLayout.setVisibility(bean.getType() == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        add_schTitle.setText(bean.getName());
        add_schContent.setText(bean.getDescribe());
        add_schTime.setText(bean.getPlanTime());
        scheduleTime = bean.getPlanTime();
        // Type mapping: 1 shows "外出", 4 or 0 shows "排班", and any other type shows "休假". For
        // example, type 2 shows "休假" in #FF5F5F; the colour uses the same branches.
        schedule_tvType.setText(bean.getType() == 1 ? "外出" : (bean.getType() == 4 || bean.getType() == 0) ? "排班" : "休假");
        schedule_tvType.setTextColor(bean.getType() == 1 ? getResources().getColor(R.color.app_color) : Color.parseColor((bean.getType() == 4 || bean.getType() == 0) ? "#0d9c2f" : "#FF5F5F"));
        scheduleType = bean.getType();
        scheduleId = String.valueOf(bean.getId());
        // "lookDetails" opens read-only; any other objective goes straight to editing.
        if (TextUtils.equals(objective, "lookDetails")) {
            setBarTitle("日程详情");
            if (isUpdata) {
                // The action enables title, content, adding destinations, saving and the delete
                // controls. It then clears its own title with a null listener so it cannot fire
                // twice.
                setBarRightTitle("编辑", view -> {
                    setBarTitle("编辑日程");
                    add_schTitle.setEnabled(true);
                    add_schContent.setEnabled(true);
                    // The date row stays disabled in every mode, so scheduleTime keeps the loaded
                    // plan time.
                    add_layoutTime.setEnabled(false);
                    addDestination.setVisibility(android.view.View.VISIBLE);
                    add_Create.setVisibility(android.view.View.VISIBLE);
                    setBarRightTitle("", null);
                    adapterAddScheduleDestination.setShow(true);
                    adapterAddScheduleDestination.notifyDataSetChanged();
                });
            }
            // These run after the listener is attached, so the screen starts read-only and is
            // unlocked only when "编辑" is tapped.
            add_schTitle.setEnabled(false);
            add_schContent.setEnabled(false);
            add_layoutTime.setEnabled(false);
            addDestination.setVisibility(android.view.View.GONE);
            add_Create.setVisibility(android.view.View.GONE);
            adapterAddScheduleDestination.setShow(false);
            adapterAddScheduleDestination.notifyDataSetChanged();
        } else {
            setBarTitle("编辑日程");
            // Only the date row is disabled explicitly in this branch; the other views keep their
            // layout state.
            add_layoutTime.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addDestination:
                Bundle bundle = new Bundle();
                // The list is always passed, even when empty, so the picker can mark the current
                // destinations as selected.
                bundle.putSerializable("bean", (Serializable) list);
                startActivityForResult(new Intent(this, ActivityScheduleBelongShop.class).putExtras(bundle), 200);
                break;
            case R.id.add_Create:
                String trim = add_schTitle.getText().toString().trim();
                String trim1 = add_schContent.getText().toString().trim();
                if (StringUtils.isEmpty(trim, trim1, scheduleTime)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                List<String> idList = new ArrayList<>();
                for (BeanAddScheduleDestination bean : list) {
                    idList.add(String.valueOf(bean.getShopId()));
                }
                // A type 1 schedule with no destination is refused with a toast and not sent.
                if (scheduleType == 1 && list.size() == 0) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                } else {
                    // Unlike the add screen, userId is always sent here, together with the
                    // existing scheduleId.
                    apiCenter(getApiService().edit(scheduleType, trim, trim1, scheduleTime, StringUtils.listToString(idList, ','), userId, scheduleId, workShift), HTTP_EDIT);
                }
                break;
            case R.id.add_layoutTime:
                DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(this, (time, longTime) -> {
                    ActivityScheduleDetails.this.scheduleTime = time;
                    add_schTime.setText(time);
                });
                dialog.setTimePickerGone(true);
                dialog.setDateDialogTitle("选择开始时间");
                dialog.showDateChooseDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same contract as the add screen: one appended destination per pick.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            list.add(new BeanAddScheduleDestination(data.getStringExtra("shopOwnerId"), data.getStringExtra("shopName")));
            adapterAddScheduleDestination.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Requires the selected row's view to contain R.id.spinnertv.
        TextView spinnertext = (TextView) view.findViewById(R.id.spinnertv);
        // Position 0 selects type 1 and shows the destinations; any other position selects type 2
        // and hides them.
        if (position == 0) {
            spinnertext.setTextColor(getResources().getColor(R.color.app_color));
            scheduleType = 1;
            addLayout.setVisibility(android.view.View.VISIBLE);
        } else {
            spinnertext.setTextColor(Color.parseColor("#FF5F5F"));
            scheduleType = 2;
            addLayout.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //删除目的地
    @Override
    public void onDeleteDestinationClick(android.view.View view, int position) {
        // The adapter position indexes this same list.
        list.remove(position);
        adapterAddScheduleDestination.notifyDataSetChanged();
    }

    @Override
    public void success(int request, String result) {
        if (request == HTTP_EDIT) {
            BeanSuccess beam = new Gson().fromJson(result, BeanSuccess.class);
            // Any code other than 0 shows the server message and keeps the screen open.
            if (beam.getCode() != 0) {
                CentralToastUtil.error("编辑日程异常：" + beam.getMsg());
                return;
            }
            CentralToastUtil.info("编辑日程完成");
            sendDataToBus("smartSchedule", null);
            finish();
        }
    }

    @Override
    public void failure(int request, int errorType, Throwable e) {

    }
}
