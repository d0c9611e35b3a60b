/*
 * Lets the user view and raise the maximum report quantities of a task for a chosen date, listed
 * either per designer or per department with extra headcount rows. initView takes the task from
 * the intent, cuts its start time to a date and sends the first query; success() with
 * HTTP_QUERY_LIMIT_MAX_FORM_NUM caches the response in dataBean and refills the list shared with
 * the adapter. Picking a date sends a new query, and toggling the type rebuilds the list from the
 * cache. Tapping a row stores it in updateBean, the edit dialog sends the new limit, and the
 * HTTP_LIMIT_MAX_FORM_NUM response writes that limit back into the same row object.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterUpdataNum;
import com.alvavia.cosmeticapp.bean.BeanDeclarationUpdateNumCurrency;
import com.alvavia.cosmeticapp.bean.BeanDeclarationUpdateNumNew;
import com.alvavia.cosmeticapp.bean.BeanSuccessT;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityUpdateReportNum extends BaseActivity implements View.OnClickListener, AdapterUpdataNum.OnUpdataNumClick {
    @Find(R.id.tvTaskName)
    TextView tvTaskName;
    @Find(R.id.tv_switch_type)
    TextView tv_switch_type;
    @Find(R.id.recyclerview)
    RecyclerView recyclerview;
    @Find(R.id.layout_switch_type)
    FrameLayout layout_switch_type;
    @Find(R.id.tv_task_time)
    TextView tv_task_time;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place and then
     * notified, never reassigned.
     */
    private final List<BeanDeclarationUpdateNumCurrency> list = new ArrayList<>();
    private BeanTaskData.DataBean.ListBean taskBean = null;
    /**
     * Starts false, so designer rows are shown until the type switch is tapped; each toggle sets
     * the tv_switch_type label to match.
     */
    private boolean isDepartment = false;
    /**
     * Holds the last successful query result; stays null until one arrives and is replaced by each
     * later successful query.
     */
    private BeanDeclarationUpdateNumNew.DataBean dataBean = null;
    private AdapterUpdataNum adapterUpdataNum;
    /**
     * Row chosen in onUpdataNumClick; the dialog validates against it and the update response
     * modifies it directly.
     */
    private BeanDeclarationUpdateNumCurrency updateBean = null;
    /**
     * Request codes passed to apiCenter and switched on in success() to tell a query response from
     * an update response.
     */
    private static final int HTTP_QUERY_LIMIT_MAX_FORM_NUM = 1;
    private static final int HTTP_LIMIT_MAX_FORM_NUM = 2;
    /**
     * Date string sent with every query, either cut from the task start time or built by the date
     * picker.
     */
    private String selectTime;
    /**
     * Keeps the new limit between the dialog and the update response, because the dialog is
     * already dismissed when success() applies it.
     */
    private int updateNum = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_report_num;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("修改报单数量");
        tv_task_time.setOnClickListener(this);
        layout_switch_type.setOnClickListener(this);
        taskBean = (BeanTaskData.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        if (taskBean != null) {
            tvTaskName.setText(taskBean.getName());
            // Start times longer than 10 characters are cut to the leading part, e.g. "yyyy-MM-dd
            // HH:mm" becomes "yyyy-MM-dd"; shorter values are used as they are.
            selectTime = taskBean.getStartTime().length() > 10 ? taskBean.getStartTime().substring(0, 10) : taskBean.getStartTime();
            tv_task_time.setText(selectTime);
            Log.e("bean", json(taskBean));
        }
        adapterUpdataNum = new AdapterUpdataNum(this, list);
        adapterUpdataNum.setOnUpdataNumClick(this);
        recyclerview.setAdapter(adapterUpdataNum);

        // 查询最大报单量
        apiCenter(getApiService().queryLimitMaxFormNumNew(taskBean.getParentId(), selectTime), HTTP_QUERY_LIMIT_MAX_FORM_NUM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_switch_type:
                // Toggling rebuilds the list from the cached dataBean without a new request. Until
                // a query has succeeded dataBean is null, so only the mode changes.
                isDepartment = !isDepartment;
                tv_switch_type.setText(isDepartment ? "科室及人数" : "设计师");
                if (dataBean == null) {
                    break;
                }
                list.clear();
                list.addAll(isDepartment ? dataBean.getFormRestrictionsByDeptDto() : dataBean.getFormRestrictionsByDesignerDto());
                // In department mode each count entry is appended after the department rows as an
                // extra row labelled "实际人数", carrying its configured number, current number and
                // restriction id.
                if (isDepartment) {
                    for (BeanDeclarationUpdateNumNew.DataBean.FormRestrictionsByCountDtoBean bean : dataBean.getFormRestrictionsByCountDto()) {
                        list.add(new BeanDeclarationUpdateNumCurrency(bean.getConfigNum(), "实际人数", bean.getNowNum(), bean.getFormRestrictionsId()));
                    }
                }
                adapterUpdataNum.notifyDataSetChanged();
                break;
            case R.id.tv_task_time:
                try {
                    DatePickerDialog dialog = new DatePickerDialog(this,
                            R.style.DatePickerDialog_style,
                            (datePicker, year, month, day) -> {
                                // The picker month is zero-based, so one is added; a month or day
                                // under two digits gets a leading zero, e.g. month 0 and day 9
                                // give "-01-09".
                                String taskTime = year + "-" + (String.valueOf(month + 1).length() > 1 ? (month + 1)
                                        : "0" + (month + 1)) + "-" + (String.valueOf(day).length() > 1 ? day : "0" + day);
                                // The query is sent with the picked date before selectTime is
                                // updated; the list is refilled only when the response arrives.
                                apiCenter(getApiService().queryLimitMaxFormNumNew(taskBean.getParentId(), taskTime), HTTP_QUERY_LIMIT_MAX_FORM_NUM);
                                tv_task_time.setText(taskTime);
                                selectTime = taskTime;
                            }, 1990, 1, 1);

                    DatePicker tp = dialog.getDatePicker();
                    // The picker range is limited to the task's start and stop times; any
                    // exception while converting them or building the dialog is shown as an error
                    // toast instead of opening the picker.
                    tp.setMaxDate(DateUtil.dateToStampLong1(taskBean.getStopTime()));
                    tp.setMinDate(DateUtil.dateToStampLong1(taskBean.getStartTime()));
                    dialog.show();
                } catch (Exception e) {
                    CentralToastUtil.error(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onUpdataNumClick(View view, int position) {
        // The row is recorded before the view id is checked, so updateBean changes even for taps
        // on other views of the row.
        updateBean = list.get(position);
        switch (view.getId()) {
            case R.id.layout_update_num:
                // 修改报单量
                updateReportNum();
                break;
        }
    }

    // 修改报单量
    private void updateReportNum() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View v = getLayoutInflater().inflate(R.layout.dialog_currency, null);
        dialog.setContentView(v);
        v.findViewById(R.id.title).setVisibility(View.GONE);
        EditText edit = (EditText) v.findViewById(R.id.edit);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setHint("请输入要修改的最大报单量：(不可小于" + updateBean.getConfigNum() + ")");
        edit.setVisibility(View.VISIBLE);
        v.findViewById(R.id.layout_cancel).setOnClickListener(view -> dialog.dismiss());
        v.findViewById(R.id.layout_confirm).setOnClickListener(view -> {
            String editStr = edit.getText().toString().trim();
            if (TextUtils.isEmpty(editStr)) {
                CentralToastUtil.error("最大报单量不可为空");
                return;
            }
            // Only values strictly greater than the current configNum pass, e.g. with configNum 5
            // an entry of 5 is rejected and 6 is accepted; digits beyond the int range make
            // parseInt throw NumberFormatException, which is not caught here.
            if (Integer.parseInt(editStr) <= updateBean.getConfigNum()) {
                CentralToastUtil.error("报单量不可小于" + updateBean.getConfigNum());
                return;
            }
            updateNum = Integer.parseInt(editStr);
            // 调用修改报单量接口
            apiCenter(getApiService().limitMaxFormNumNew(updateBean.getFormRestrictionsId(), updateNum), HTTP_LIMIT_MAX_FORM_NUM);
            dialog.dismiss();
        });
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    @Override
    public void success(int requestCode, String object) {
        switch (requestCode) {
            case HTTP_QUERY_LIMIT_MAX_FORM_NUM:
                // 查询最大报单量
                BeanDeclarationUpdateNumNew bdunn = json(object, BeanDeclarationUpdateNumNew.class);
                // A code other than 0 keeps the previous list and dataBean and shows the server
                // message.
                if (bdunn.getCode() == 0) {
                    dataBean = bdunn.getData();
                    list.clear();
                    list.addAll(isDepartment ? dataBean.getFormRestrictionsByDeptDto() : dataBean.getFormRestrictionsByDesignerDto());
                    // Same rebuild as the type switch, so the list always matches the current
                    // mode.
                    if (isDepartment) {
                        for (BeanDeclarationUpdateNumNew.DataBean.FormRestrictionsByCountDtoBean bean : dataBean.getFormRestrictionsByCountDto()) {
                            list.add(new BeanDeclarationUpdateNumCurrency(bean.getConfigNum(), "实际人数", bean.getNowNum(), bean.getFormRestrictionsId()));
                        }
                    }
                    adapterUpdataNum.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("查询最大报单量异常：" + bdunn.getMsg());
                }
                break;
            case HTTP_LIMIT_MAX_FORM_NUM:
                // 更改最大报单量
                BeanSuccessT t = json(object, BeanSuccessT.class);
                if (t.getCode() == 0) {
                    CentralToastUtil.info("更改成功");
                    if (updateBean != null) {
                        // The new value is written into the row object itself, and indexOf finds
                        // that object in the current list so only that item is refreshed.
                        updateBean.setConfigNum(updateNum);
                        adapterUpdataNum.notifyItemChanged(list.indexOf(updateBean));
                    }
                } else {
                    CentralToastUtil.error("更改异常：" + t.getMsg());
                }
                break;
        }

    }

    /**
     * Failed requests change no state and show no message.
     */
    @Override
    public void failure(int requestCode, int httpCode, Throwable throwable) {

    }
}
