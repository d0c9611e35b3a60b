/*
 * Collects a weekly work report from thirteen text fields plus a list of chosen receivers,
 * validates it, and submits it through the base fragment's API helper. initView attaches the
 * receiver RecyclerView to the shared list and reloads any draft stored under "writeWeekData".
 * onCommitClick either launches the receiver picker or checks and sends the report.
 * onActivityResult and the adapter's delete callback keep list and adapter consistent. A reply
 * with code 0 removes the draft and finishes the activity; any other destroy makes huncun store
 * the current text and receivers as a draft.
 */
package com.alvavia.cosmeticapp.fragment.business.journal;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityReceivingLog;
import com.alvavia.cosmeticapp.adapter.business.AdapterJournalReceiving;
import com.alvavia.cosmeticapp.bean.BeanCommitWeekJournal;
import com.alvavia.cosmeticapp.bean.BeanReceivingLog;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加周报日志
 */
public class FragmentJournalWeek extends BaseFragment implements AdapterJournalReceiving.OnAdapterJournalReceivingClick {
    /**
     * Request-type tag given to apiCenter and compared in success, so success reacts only to the
     * weekly submit's reply.
     */
    private static final int HTTP_ADD_WEEKLY = 1;
    @Find(R.id.write_monthComplete)
    TextInputEditText write_monthComplete;
    @Find(R.id.write_nextAchievement)
    TextInputEditText write_nextAchievement;
    @Find(R.id.write_remarks)
    TextInputEditText write_remarks;
    @Find(R.id.write_nextGroupTarget)
    TextInputEditText write_nextGroupTarget;
    @Find(R.id.write_groupTarget)
    TextInputEditText write_groupTarget;
    @Find(R.id.write_groupComplete)
    TextInputEditText write_groupComplete;
    @Find(R.id.write_nextPlan)
    TextInputEditText write_nextPlan;
    @Find(R.id.write_weekComplete)
    TextInputEditText write_weekComplete;
    @Find(R.id.write_weekSummary)
    TextInputEditText write_weekSummary;
    @Find(R.id.write_dayNum)
    TextInputEditText write_dayNum;
    @Find(R.id.write_targetAchievement)
    TextInputEditText write_targetAchievement;
    @Find(R.id.write_shopNum)
    TextInputEditText write_shopNum;
    @Find(R.id.write_guestNum)
    TextInputEditText write_guestNum;
    @Find(R.id.write_recycerl)
    RecyclerView write_recycerl;
    @Bind(id = R.id.write_add)
    LinearLayout write_add;
    @Bind(id = R.id.write_commit)
    ConnerLayout write_commit;
    private SharedPreferenceUtil sp;
    private AdapterJournalReceiving adapter;
    /**
     * Receivers backing the adapter. Both hold the same list object, so the code mutates it only
     * in place (clear, addAll, remove) and always follows with a notify call.
     */
    private List<BeanReceivingLog.DataBean> beanReceivingLogList = new ArrayList<>();
    // 提交成功后不再缓存草稿
    private boolean isCommitted;


    @Override
    protected int getLayout() {
        return R.layout.fragment_journal_week;
    }

    @Override
    public void failure(int requestType, int code, Throwable throwable) {

    }

    @Override
    public void success(int requestType, String json) {
        if (requestType == HTTP_ADD_WEEKLY) {
            BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
            // BeanSuccess code 0 means the report was accepted; otherwise a toast shows the server
            // message and the form, receivers and stored draft stay untouched.
            if (success.getCode() == 0) {
                CentralToastUtil.info("已成功提交");
                // Clearing the draft and setting isCommitted before finish() makes onDestroy skip
                // huncun, which would otherwise save the just-submitted report again.
                sp.remove("writeWeekData");
                isCommitted = true;
                // Sends a "smartJournal" event without a payload over the base class bus, then
                // closes the activity.
                sendDataToBus("smartJournal", null);
                getActivity().finish();
            } else {
                CentralToastUtil.info("提交异常：" + success.getMsg());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // sp has to exist before the draft lookup below and before huncun runs in onDestroy.
        sp = new SharedPreferenceUtil(getContext());
        adapter = new AdapterJournalReceiving(getContext(), beanReceivingLogList);
        adapter.setClick(this);
        write_recycerl.setAdapter(adapter);

        // A stored draft exists only after a destroy without a successful submit. It is the
        // OaLogWeekBean JSON written by huncun, and each field is refilled from its getter.
        if (sp.getString("writeWeekData", null) != null) {
            BeanCommitWeekJournal.OaLogWeekBean bean = new Gson().fromJson(sp.getString("writeWeekData", null), BeanCommitWeekJournal.OaLogWeekBean.class);
            write_monthComplete.setText(bean.getMonthAccumulateCompleteAchievement());
            write_nextAchievement.setText(bean.getNextWeekPersonalTargetAchievement());
            write_remarks.setText(bean.getRemarks());
            write_nextGroupTarget.setText(bean.getNextWeekGroupTarget());
            write_groupTarget.setText(bean.getWeekGroupTarget());
            write_groupComplete.setText(bean.getWeekGroupComplete());
            write_nextPlan.setText(bean.getNextWeekWorkPlan());
            write_weekComplete.setText(bean.getWeekCompleteAchievement());
            write_weekSummary.setText(bean.getWorkSummary());
            write_dayNum.setText(bean.getOprMeetingDayCount());
            write_targetAchievement.setText(bean.getTargetTotalAchievement());
            write_shopNum.setText(bean.getServiceStoreCount());
            write_guestNum.setText(bean.getServiceCustomerCount());
            // The draft's receivers replace the current list contents; notifyDataSetChanged then
            // redraws all rows.
            if (beanReceivingLogList != null) {
                beanReceivingLogList.clear();
                beanReceivingLogList.addAll(bean.getBeanReceivingLogList());
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Click(id = {R.id.write_commit, R.id.write_add})
    public void onCommitClick(View view) {
        // Both buttons route here, and the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.write_add://添加接收人
                // Launches the receiver picker with request code 200 and the extras
                // isMultipleSelection=1 and type=1; the selection returns in onActivityResult
                // under that code.
                startActivityForResult(new Intent(getContext(), ActivityReceivingLog.class)
                        .putExtra("isMultipleSelection",1)
                        .putExtra("type",1),200);
                break;
            case R.id.write_commit://提交
                String monthComplete = write_monthComplete.getText().toString().trim();
                String nextAchievement = write_nextAchievement.getText().toString().trim();
                String remarks = write_remarks.getText().toString().trim();
                String nextGroupTarget = write_nextGroupTarget.getText().toString().trim();
                String groupTarget = write_groupTarget.getText().toString().trim();
                String groupComplete = write_groupComplete.getText().toString().trim();
                String nextPlan = write_nextPlan.getText().toString().trim();
                String weekComplete = write_weekComplete.getText().toString().trim();
                String weekSummary = write_weekSummary.getText().toString().trim();
                String dayNum = write_dayNum.getText().toString().trim();
                String targetAchievement = write_targetAchievement.getText().toString().trim();
                String shopNum = write_shopNum.getText().toString().trim();
                String guestNum = write_guestNum.getText().toString().trim();
                // The trimmed text of each required field is the key, and its missing-field
                // message the value. Iteration stops at an empty key, shows that key's message and
                // sends no request. Remarks, next group target, group target and group completion
                // are not added here, so they are optional.
                Map<String,String> map=new HashMap<>();
                map.put(monthComplete,"本月累计完成业绩 尚未填写");
                map.put(nextAchievement,"下周个人目标业绩 尚未填写");
                map.put(nextPlan,"下周工作计划 尚未填写");
                map.put(weekComplete,"本周完成业绩 尚未填写");
                map.put(weekSummary,"本周工作总结 尚未填写");
                map.put(dayNum,"操作会天数 尚未填写");
                map.put(targetAchievement,"目标总业绩 尚未填写");
                map.put(shopNum,"服务店家数 尚未填写");
                map.put(guestNum,"服务顾客数 尚未填写");
                for (String s : map.keySet()) {
                    if(TextUtils.isEmpty(s)){
                        CentralToastUtil.error(map.get(s));
                        return;
                    }
                }
                // Receivers are sent only as user ids, in list order. An empty list ends the
                // submit here with an error toast.
                List<String> userIds=new ArrayList<>();
                for (BeanReceivingLog.DataBean dataBean : beanReceivingLogList) {
                    userIds.add(String.valueOf(dataBean.getUserId()));
                }
                if(userIds.size()==0){
                    CentralToastUtil.error("尚未添加日志接收人,请返回添加");
                    return;
                }
                BeanCommitWeekJournal.OaLogWeekBean bean=new BeanCommitWeekJournal.OaLogWeekBean(monthComplete,
                        nextAchievement,
                        remarks,
                        nextGroupTarget,
                        groupTarget,
                        groupComplete,
                        nextPlan,
                        weekComplete,
                        weekSummary,
                        dayNum,
                        targetAchievement,
                        shopNum,
                        guestNum);
                // The first argument is an empty string; the second is the ids joined into one
                // string by StringUtils.listToString with ',' between them.
                BeanCommitWeekJournal.OaLogBean oaLogBean=new BeanCommitWeekJournal.OaLogBean("",
                        StringUtils.listToString(userIds,','));
                BeanCommitWeekJournal weekJournal=new BeanCommitWeekJournal(oaLogBean,bean);
                // The result comes back through success with HTTP_ADD_WEEKLY; until then the form
                // stays as it is.
                apiCenter(getApiService().addWeekly(weekJournal),HTTP_ADD_WEEKLY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 200 with RESULT_OK and non-null data. The receivers returned
        // as JSON under "BeanReceivingLog" replace the list wholesale, and other result codes
        // change nothing.
        if(requestCode==200){
            switch (resultCode){
                case Activity.RESULT_OK:
                    if(data!=null){
                        String json=data.getStringExtra("BeanReceivingLog");
                        beanReceivingLogList.clear();
                        beanReceivingLogList.addAll(new Gson().fromJson(json,new TypeToken<List<BeanReceivingLog.DataBean>>(){}.getType()));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onAdapterJournalReceivingClick(View view, int position) {
        // Deletes the tapped row with its removal animation, then refreshes the rows that shifted
        // up so that their stored positions match. For instance, with three receivers, removing
        // position 0 leaves two and refreshes positions 0 and 1. Removing the final row gives
        // position == size, so no range refresh is needed.
        beanReceivingLogList.remove(position);
        adapter.notifyItemRemoved(position);
        if (position != beanReceivingLogList.size()) {
            adapter.notifyItemRangeChanged(position, beanReceivingLogList.size() - position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any destroy that did not follow a successful submit stores the form as a draft.
        if (!isCommitted) {
            huncun();
        }
    }

    /**
     * Reads the same thirteen fields as the submit path, without validation, so incomplete input
     * is preserved. It attaches the current receivers and overwrites the "writeWeekData" entry
     * that initView restores from.
     */
    private void huncun() {
        String monthComplete = write_monthComplete.getText().toString().trim();
        String nextAchievement = write_nextAchievement.getText().toString().trim();
        String remarks = write_remarks.getText().toString().trim();
        String nextGroupTarget = write_nextGroupTarget.getText().toString().trim();
        String groupTarget = write_groupTarget.getText().toString().trim();
        String groupComplete = write_groupComplete.getText().toString().trim();
        String nextPlan = write_nextPlan.getText().toString().trim();
        String weekComplete = write_weekComplete.getText().toString().trim();
        String weekSummary = write_weekSummary.getText().toString().trim();
        String dayNum = write_dayNum.getText().toString().trim();
        String targetAchievement = write_targetAchievement.getText().toString().trim();
        String shopNum = write_shopNum.getText().toString().trim();
        String guestNum = write_guestNum.getText().toString().trim();
        BeanCommitWeekJournal.OaLogWeekBean bean = new BeanCommitWeekJournal.OaLogWeekBean(monthComplete, nextAchievement, remarks, nextGroupTarget, groupTarget, groupComplete, nextPlan, weekComplete, weekSummary, dayNum, targetAchievement, shopNum, guestNum);
        bean.setBeanReceivingLogList(beanReceivingLogList);
        sp.putString("writeWeekData", new Gson().toJson(bean));
    }
}
