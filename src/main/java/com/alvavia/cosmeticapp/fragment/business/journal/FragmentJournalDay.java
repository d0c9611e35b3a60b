/*
 * Daily-report form: the user fills in text fields, picks arrival and leave times in a time
 * dialog, and chooses recipients in a picker activity; submitting checks the required fields and
 * posts the report. Recipient rows live in one list shared with the RecyclerView adapter, so each
 * change to it is followed by an adapter notify call. Unsent input is kept as a JSON draft in
 * shared preferences under "writeDayData", which huncun writes on destroy and initView reads back.
 * A successful post deletes that draft and sets isSubmitted, so onDestroy does not write it again.
 */
package com.alvavia.cosmeticapp.fragment.business.journal;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityReceivingLog;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournalReceiving;
import com.alvavia.cosmeticapp.bean.BeanCommitDayJournal;
import com.alvavia.cosmeticapp.bean.BeanReceivingLog;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 写 - 日志 - 日报
 */

public class FragmentJournalDay extends BaseFragment implements View.OnClickListener, AdapterJournalReceiving.OnAdapterJournalReceivingClick {

    /**
     * Passed to apiCenter with the report and matched in success to pick out this request's
     * response.
     */
    private static final int HTTP_ADD_DAILY = 1;// 提交日报

    @Find(R.id.write_add)
    LinearLayout write_add;     //  添加 收件人
    @Find(R.id.write_commit)
    ConnerLayout write_commit;  //  提交 日报

    //  到店
    @Find(R.id.layout_startTime)
    ConnerLayout layout_startTime;      //  到店
    @Find(R.id.write_startTime)
    TextView write_startTime;           //  到店
    //  离店
    @Find(R.id.layout_endTime)
    ConnerLayout layout_endTime;        //  离店
    @Find(R.id.write_endTime)
    TextView write_endTime;             //  离店

    @Find(R.id.write_recycerl)
    RecyclerView write_recycerl;        //  收件人

    @Find(R.id.write_remarks)
    TextInputEditText write_remarks;                    // 备注
    @Find(R.id.write_plan)
    TextInputEditText write_plan;                       // 明日计划
    @Find(R.id.write_shopName)
    TextInputEditText write_shopName;                   // 今日店名
    @Find(R.id.write_completeAchievement)
    TextInputEditText write_completeAchievement;        // 已完成总业绩
    @Find(R.id.write_groupTarget)
    TextInputEditText write_groupTarget;                     // 月组目标
    @Find(R.id.write_returnVisit)
    TextInputEditText write_returnVisit;                //  回访老客数量
    @Find(R.id.write_coordinate)
    TextInputEditText write_coordinate;                 //  需协调工作
    @Find(R.id.write_result)
    TextInputEditText write_result;                     //  咨询新客结果
    @Find(R.id.write_newGuest)
    TextInputEditText write_newGuest;                   //  咨询新客数量
    @Find(R.id.write_train)
    TextInputEditText write_train;                      //  巩固培训
    @Find(R.id.write_groupComplete)
    TextInputEditText write_groupComplete;                   //  月组已完成
    @Find(R.id.write_incomplete)
    TextInputEditText write_incomplete;                 //  未完成工作
    @Find(R.id.write_trainResult)
    TextInputEditText write_trainResult;                //  巩固培训结果
    @Find(R.id.write_targetAchievement)
    TextInputEditText write_targetAchievement;          //  本月目标业绩
    @Find(R.id.write_result2)
    TextInputEditText write_result2;                    //  回访老客户结果

    /**
     * The same list instance is handed to the adapter in initView, so the adapter reads whatever
     * this list holds; recipients are added, replaced and removed only here, then announced with
     * notify calls.
     */
    private List<BeanReceivingLog.DataBean> beanReceivingLogList = new ArrayList<>();
    private AdapterJournalReceiving adapter;

    private SharedPreferenceUtil sp;
    /**
     * Both times start as "" so an unpicked time fails the empty check on submit; a restored draft
     * can also leave them null, which TextUtils.isEmpty treats as empty too.
     */
    private String startTime = "";
    private String endTime = "";
    private boolean isSave = true;
    /**
     * Set only after the server reports success; onDestroy reads it to decide whether to save a
     * draft.
     */
    private boolean isSubmitted = false;

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_ADD_DAILY:
                // The response is parsed as a BeanSuccess; a code of 0 means accepted, and any
                // other code shows the server message and keeps the form as is.
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                int code = beanSuccess.getCode();

                if (code != 0) {
                    isSave = false;
                    CentralToastUtil.info("提交异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("已成功提交");
                isSubmitted = true;
                // The draft is deleted and isSubmitted is already true, so closing the screen next
                // does not write the submitted content back as a draft.
                sp.remove("writeDayData");
                // Posts the "smartJournal" event with no payload before the activity closes.
                sendDataToBus("smartJournal", null);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable t) {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_journal_day;
    }

    @Override
    public void initView() {
        super.initView();
        write_commit.setOnClickListener(this);
        write_add.setOnClickListener(this);
        layout_startTime.setOnClickListener(this);
        layout_endTime.setOnClickListener(this);

        // sp must be created before the draft is read below and before huncun can run in
        // onDestroy.
        sp = new SharedPreferenceUtil(getContext());
        adapter = new AdapterJournalReceiving(getContext(), beanReceivingLogList);
        adapter.setClick(this);
        write_recycerl.setAdapter(adapter);

        // A draft exists only when an earlier visit ended without a successful submit; with no
        // draft the form stays blank.
        String writeDayData = sp.getString("writeDayData", null);
        if (writeDayData != null) {
            BeanCommitDayJournal.OaLogDailyBean dailyBean = new Gson().fromJson(writeDayData, BeanCommitDayJournal.OaLogDailyBean.class);
            write_remarks.setText(dailyBean.getRemarks());
            write_plan.setText(dailyBean.getTomorrowPlan());
            // The placeholder text is shown only in the view; startTime still takes the empty or
            // null value, so submitting without picking a time is still rejected.
            write_startTime.setText(TextUtils.isEmpty(dailyBean.getArrivalTime()) ? "到店时间 - 请选择" : dailyBean.getArrivalTime());
            startTime = dailyBean.getArrivalTime();

            write_endTime.setText(TextUtils.isEmpty(dailyBean.getLeaveTime()) ? "离店时间 - 请选择" : dailyBean.getLeaveTime());
            endTime = dailyBean.getLeaveTime();

            write_shopName.setText(dailyBean.getShopName());
            write_completeAchievement.setText(dailyBean.getCompletedTotalAchievement());
            write_groupTarget.setText(dailyBean.getMonthGroupTarget());
            write_returnVisit.setText(dailyBean.getReturnVisitOldCustomerCount());
            write_coordinate.setText(dailyBean.getWorkCoordinated());
            write_result.setText(dailyBean.getConsultNewCustomerResult());
            write_newGuest.setText(dailyBean.getConsultNewCustomerCount());
            write_train.setText(dailyBean.getConsolidationTraining());
            write_groupComplete.setText(dailyBean.getMonthGroupCompleted());
            write_incomplete.setText(dailyBean.getUnfinishedWork());
            write_trainResult.setText(dailyBean.getConsolidationTrainingResult());
            write_targetAchievement.setText(dailyBean.getMonthTargetAchievement());
            write_result2.setText(dailyBean.getReturnVisitOldCustomerResult());

            if (beanReceivingLogList != null) {
                beanReceivingLogList.clear();
                // Recipients saved with the draft are put back into the shared list so the user
                // does not have to pick them again.
                beanReceivingLogList.addAll(dailyBean.getBeanReceivingLogList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write_add:// 添加
                // Opens the recipient picker in multi-selection mode; its answer arrives in
                // onActivityResult under request code 200, which replaces the current recipient
                // list.
                startActivityForResult(new Intent(getContext(), ActivityReceivingLog.class).putExtra("isMultipleSelection", 1).putExtra("type", 1), 200);
                break;
            case R.id.write_commit:// 提交

                // Every field is trimmed, so input made only of spaces counts as empty in the
                // check below.
                String remarks = write_remarks.getText().toString().trim();                               // 备注
                String plan = write_plan.getText().toString().trim();                                     // 明日计划
                String shopName = write_shopName.getText().toString().trim();                             // 今日店名
                String completeAchievement = write_completeAchievement.getText().toString().trim();       // 已完成总业绩
                String groupTarget = write_groupTarget.getText().toString().trim();                       // 月组目标
                String returnVisit = write_returnVisit.getText().toString().trim();                             //  回访老客数量
                String coordinate = write_coordinate.getText().toString().trim();                 //  需协调工作
                String result = write_result.getText().toString().trim();                    //  咨询新客结果
                String newGuest = write_newGuest.getText().toString().trim();                   //  咨询新客数量
                String train = write_train.getText().toString().trim();                     //  巩固培训
                String groupComplete = write_groupComplete.getText().toString().trim();                  //  月组已完成
                String incomplete = write_incomplete.getText().toString().trim();                //  未完成工作
                String trainResult = write_trainResult.getText().toString().trim();              //  巩固培训结果
                String targetAchievement = write_targetAchievement.getText().toString().trim();          //  本月目标业绩
                String result2 = write_result2.getText().toString().trim();                  //  回访老客户结果

                // The entered values are the keys and the messages are the values, so all empty
                // fields share a single "" key holding the message of the last one put; e.g. with
                // plan and leave time both empty, only "离店时间 尚未填写" is shown. Remarks, month group
                // target and month group completed are not checked.
                Map<String, String> map = new HashMap<>();
                map.put(plan, "明日计划 尚未填写");
                map.put(shopName, "今日店名 尚未填写");
                map.put(completeAchievement, "已完成总业绩 尚未填写");

                map.put(returnVisit, "回访老客数量 尚未填写");
                map.put(coordinate, "需协调工作 尚未填写");
                map.put(result, "咨询新客结果 尚未填写");
                map.put(newGuest, "咨询新客数量 尚未填写");
                map.put(train, "巩固培训 尚未填写");
                map.put(incomplete, "未完成工作 尚未填写");
                map.put(trainResult, "巩固培训结果 尚未填写");
                map.put(targetAchievement, "本月目标业绩 尚未填写");
                map.put(result2, "回访老客结果 尚未填写");

                map.put(startTime, "到店时间 尚未填写");
                map.put(endTime, "离店时间 尚未填写");

                // Stops at the first empty or null key and shows its message; nothing is sent
                // while any checked field is empty.
                for (String s : map.keySet()) {
                    if (TextUtils.isEmpty(s)) {
                        CentralToastUtil.error(map.get(s));
                        return;
                    }
                }

                List<String> stringList = new ArrayList<>();
                // Each recipient contributes its user id as a string; duplicates are kept as they
                // are in the list.
                for (BeanReceivingLog.DataBean datum : beanReceivingLogList) {
                    stringList.add(String.valueOf(datum.getUserId()));
                }

                // At least one recipient is required before anything is posted.
                if (stringList.size() == 0) {
                    CentralToastUtil.error("尚未添加日志接收人,请返回添加");
                    return;
                }
                // Arguments go in the same order as in huncun, so a submitted report and a saved
                // draft fill the same fields, with leave time third and arrival time fifth.
                BeanCommitDayJournal.OaLogDailyBean oaLog = new BeanCommitDayJournal.OaLogDailyBean(remarks, plan, endTime, shopName, startTime, completeAchievement, groupTarget, returnVisit, coordinate, result, newGuest, train, groupComplete, incomplete, trainResult, targetAchievement, result2);
                // User ids are joined by StringUtils.listToString with ',' between them, e.g. ids
                // 12 and 34 become one string for 12 and 34 separated by a comma.
                BeanCommitDayJournal.OaLogBean oaLogBean = new BeanCommitDayJournal.OaLogBean(StringUtils.listToString(stringList, ','), "");
                BeanCommitDayJournal beanCommitDayJournal = new BeanCommitDayJournal(oaLogBean, oaLog);

                // The response is handled in success under HTTP_ADD_DAILY; on success the draft is
                // removed and the screen closes.
                apiCenter(getApiService().addDaily(beanCommitDayJournal), HTTP_ADD_DAILY);

                break;
            case R.id.layout_startTime: // 到店
                // Request code 200 marks the arrival time and 300 the leave time; onDialogResult
                // uses the code to decide which view and field get the chosen date.
                startDialogForResult(new Intent(getContext(), ChoseTimeDialog.class), 200);
                break;
            case R.id.layout_endTime:  // 离店
                startDialogForResult(new Intent(getContext(), ChoseTimeDialog.class), 300);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 200: // 添加 日志
                // Only a confirmed result with data is applied; a cancelled picker leaves the
                // current recipients untouched.
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    String item = data.getStringExtra("BeanReceivingLog");
                    // The picker returns the full selection, so the old list is cleared and
                    // replaced rather than merged.
                    beanReceivingLogList.clear();
                    // The TypeToken keeps the generic element type so Gson builds DataBean objects
                    // and not plain maps.
                    beanReceivingLogList.addAll(new Gson().fromJson(item, new TypeToken<List<BeanReceivingLog.DataBean>>() {
                    }.getType()));
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onAdapterJournalReceivingClick(View view, int position) {
        // Removes the tapped recipient from the shared list, then tells the adapter which row went
        // away.
        beanReceivingLogList.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one move up by one, so their positions are refreshed; e.g.
        // removing position 1 of 5 leaves 4 and refreshes positions 1 to 3. Removing the last row
        // skips this because nothing follows it.
        if (position != beanReceivingLogList.size()) {
            adapter.notifyItemRangeChanged(position, beanReceivingLogList.size() - position);
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == getActivity().RESULT_OK) {    //  到店
            if (data != null) {
                // The chosen time arrives as the "date" extra and is stored both in the view and
                // in the field that submit and huncun read.
                String dateStr = data.getStringExtra("date");
                write_startTime.setText(dateStr);
                startTime = dateStr;
            }
        } else if (requestCode == 300 && resultCode == getActivity().RESULT_OK) {    //  离店
            if (data != null) {
                String dateStr = data.getStringExtra("date");
                write_endTime.setText(dateStr);
                endTime = dateStr;
            }
        }
    }

    /**
     * The form is saved as a draft when the fragment is destroyed without a successful
     * submission, so unsent input comes back the next time it opens.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After a failed or never-attempted submit the form is still saved, so server errors do
        // not lose the entered data.
        if (!isSubmitted) {
            huncun();
        }
    }

    // 缓存未提交的日报内容
    private void huncun() {
        // Reads the same fields as submit, but with no checks, so partial input is saved as it
        // stands.
        String groupTarget = write_groupTarget.getText().toString().trim();              //  月组目标
        String groupComplete = write_groupComplete.getText().toString().trim();           //  月组已完成
        String remarks = write_remarks.getText().toString().trim();                        //  备注
        String plan = write_plan.getText().toString().trim();                              //  明日计划
        String shopName = write_shopName.getText().toString().trim();                      //  今日店名
        String completeAchievement = write_completeAchievement.getText().toString().trim();//  已完成总业绩
        String returnVisit = write_returnVisit.getText().toString().trim();                //  回访老客数量
        String coordinate = write_coordinate.getText().toString().trim();                  //  需协调工作
        String result = write_result.getText().toString().trim();                          //  咨询新客结果
        String newGuest = write_newGuest.getText().toString().trim();                      //  咨询新客数量
        String train = write_train.getText().toString().trim();                            //  巩固培训
        String incomplete = write_incomplete.getText().toString().trim();                  //  未完成工作
        String trainResult = write_trainResult.getText().toString().trim();                //  巩固培训结果
        String targetAchievement = write_targetAchievement.getText().toString().trim();    //  本月目标业绩
        String result2 = write_result2.getText().toString().trim();                        //  回访老客户结果

        // Built with the same argument order as on submit, so initView's getters restore each
        // value into its own field.
        BeanCommitDayJournal.OaLogDailyBean oaLog = new BeanCommitDayJournal.OaLogDailyBean(remarks, plan, endTime, shopName, startTime, completeAchievement, groupTarget, returnVisit, coordinate, result, newGuest, train, groupComplete, incomplete, trainResult, targetAchievement, result2);
        // The recipient list is attached to the draft so initView can rebuild the adapter rows
        // from it.
        oaLog.setBeanReceivingLogList(beanReceivingLogList);
        // Overwrites any earlier draft; only one daily-report draft is kept under this key.
        sp.putString("writeDayData", new Gson().toJson(oaLog));
    }

}
