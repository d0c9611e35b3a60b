/*
 * Collects a monthly work report from twelve text fields plus a list of chosen receivers, checks
 * it, and submits it through the base fragment's API helper. initView attaches the receiver
 * RecyclerView to the shared list and restores any draft saved under "writeMonthData".
 * onCommitClick either opens the receiver picker or validates and sends the report.
 * onActivityResult and the adapter's delete callback keep the list and the adapter in step. When
 * the server answers with code 0 the draft is removed and the activity finished; on any other
 * destroy, huancun writes the current field text and receivers back as a draft.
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
import com.alvavia.cosmeticapp.bean.BeanCommitMonthJournal;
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
 * 添加月报日志
 */
public class FragmentJournalMonth extends BaseFragment implements AdapterJournalReceiving.OnAdapterJournalReceivingClick {
    /**
     * Request-type tag passed to apiCenter and checked again in success, so only the reply to the
     * monthly submit is handled there.
     */
    private static final int HTTP_ADD_MONTHLY = 1;
    @Find(R.id.write_remarks)
    TextInputEditText write_remarks;
    @Find(R.id.write_shopNum)
    TextInputEditText write_shopNum;
    @Find(R.id.write_guestNum)
    TextInputEditText write_guestNum;
    @Find(R.id.write_dayNum)
    TextInputEditText write_dayNum;
    @Find(R.id.write_groupTarget)
    TextInputEditText write_groupTarget;
    @Find(R.id.write_groupComplete)
    TextInputEditText write_groupComplete;
    @Find(R.id.write_nextPlan)
    TextInputEditText write_nextPlan;
    @Find(R.id.write_monthComplete)
    TextInputEditText write_monthComplete;
    @Find(R.id.write_nextGroupTarget)
    TextInputEditText write_nextGroupTarget;
    @Find(R.id.write_targetAchievement)
    TextInputEditText write_targetAchievement;
    @Find(R.id.write_nextAchievement)
    TextInputEditText write_nextAchievement;
    @Find(R.id.write_monthSummary)
    TextInputEditText write_monthSummary;
    @Find(R.id.write_recycerl)
    RecyclerView write_recycerl;
    @Bind(id = R.id.write_add)
    LinearLayout write_add;
    @Bind(id = R.id.write_commit)
    ConnerLayout write_commit;
    private SharedPreferenceUtil sp;
    private AdapterJournalReceiving adapter;
    /**
     * Receivers shown in the RecyclerView. The adapter is built on this same list object, so the
     * code only changes it in place (clear, addAll, remove) and follows each change with a notify
     * call.
     */
    private List<BeanReceivingLog.DataBean> beanReceivingLogList = new ArrayList<>();
    // 提交成功后不再缓存草稿
    private boolean isCommitted;


    @Override
    protected int getLayout() {
        return R.layout.fragment_journal_month;
    }

    @Override
    public void failure(int requestType, int code, Throwable throwable) {

    }

    @Override
    public void success(int requestType, String json) {
        if (requestType == HTTP_ADD_MONTHLY) {
            BeanSuccess success = new Gson().fromJson(json, BeanSuccess.class);
            // The reply is parsed as BeanSuccess, and code 0 counts as accepted; any other code
            // only shows a toast, leaving the form, the list and the saved draft as they were.
            if (success.getCode() == 0) {
                CentralToastUtil.info("已成功提交");
                // The draft is removed and isCommitted is set before finish(), so that the
                // following onDestroy skips huancun and does not write the submitted report back
                // as a new draft.
                sp.remove("writeMonthData");
                isCommitted = true;
                // Posts a "smartJournal" event with no payload through the base class bus before
                // the screen closes.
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
        // sp is created here because both the draft restore below and huancun in onDestroy read or
        // write through it.
        sp = new SharedPreferenceUtil(getContext());
        adapter = new AdapterJournalReceiving(getContext(), beanReceivingLogList);
        adapter.setClick(this);
        write_recycerl.setAdapter(adapter);

        // A draft is present only when an earlier destroy saved one without a successful submit.
        // Its JSON is the OaLogMonthBean built by huancun, so each getter fills back the field it
        // came from.
        if (sp.getString("writeMonthData", null) != null) {
            BeanCommitMonthJournal.OaLogMonthBean bean = new Gson().fromJson(sp.getString("writeMonthData", null), BeanCommitMonthJournal.OaLogMonthBean.class);

            write_remarks.setText(bean.getRemarks());
            write_shopNum.setText(bean.getServiceStoreCount());
            write_guestNum.setText(bean.getServiceCustomerCount());
            write_dayNum.setText(bean.getOprMeetingDayCount());
            write_groupTarget.setText(bean.getMonthGroupTarget());
            write_groupComplete.setText(bean.getMonthGroupComplete());
            write_nextPlan.setText(bean.getNextMonthWorkPlan());
            write_monthComplete.setText(bean.getMonthCompleteAchievement());
            write_nextGroupTarget.setText(bean.getNextGroupTarget());
            write_targetAchievement.setText(bean.getTargetTotalAchievement());
            write_monthSummary.setText(bean.getWorkSummary());
            write_nextAchievement.setText(bean.getNextMonthPersonalTargetAchievement());

            // The saved receivers replace whatever the list held, and a single
            // notifyDataSetChanged redraws the restored rows.
            if (beanReceivingLogList != null) {
                beanReceivingLogList.clear();
                beanReceivingLogList.addAll(bean.getBeanReceivingLogList());
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Click(id = {R.id.write_add, R.id.write_commit})
    public void onCommitClick(View view) {

        // One handler serves both buttons, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.write_add://添加接收人
                // Opens the receiver picker with request code 200 and the extras
                // isMultipleSelection=1 and type=1; the picked receivers come back in
                // onActivityResult under the same code.
                startActivityForResult(new Intent(getContext(), ActivityReceivingLog.class)
                        .putExtra("isMultipleSelection",1)
                        .putExtra("type",1),200);
                break;
            case R.id.write_commit://提交
                String remarks = write_remarks.getText().toString().trim();
                String shopNum = write_shopNum.getText().toString().trim();
                String guestNum = write_guestNum.getText().toString().trim();
                String dayNum = write_dayNum.getText().toString().trim();
                String groupTarget = write_groupTarget.getText().toString().trim();
                String groupComplete = write_groupComplete.getText().toString().trim();
                String nextPlan = write_nextPlan.getText().toString().trim();
                String monthComplete = write_monthComplete.getText().toString().trim();
                String nextGroupTarget = write_nextGroupTarget.getText().toString().trim();
                String targetAchievement = write_targetAchievement.getText().toString().trim();
                String monthSummary = write_monthSummary.getText().toString().trim();
                String nextAchievement = write_nextAchievement.getText().toString().trim();
                // Each required field's trimmed text is used as a key, with its "not yet filled"
                // message as the value. The loop below stops at an empty key, shows that key's
                // message and sends nothing. Remarks, group target, group completion and next
                // group target are not put in the map, so they may be left blank.
                Map<String,String> map=new HashMap<>();
                map.put(shopNum,"服务店家数 尚未填写");
                map.put(guestNum,"服务顾客数 尚未填写");
                map.put(dayNum,"操作会天数 尚未填写");
                map.put(nextPlan,"下月工作计划 尚未填写");
                map.put(monthComplete,"本月完成业绩 尚未填写");
                map.put(targetAchievement,"目标总业绩 尚未填写");
                map.put(monthSummary,"本月工作总结 尚未填写");
                map.put(nextAchievement,"下月个人目标业绩 尚未填写");
                for (String s : map.keySet()) {
                    if(TextUtils.isEmpty(s)){
                        CentralToastUtil.error(map.get(s));
                        return;
                    }
                }
                // The request carries receivers only as their user ids, collected in list order.
                // With no receivers the submit stops here with a toast.
                List<String> userIds=new ArrayList<>();
                for (BeanReceivingLog.DataBean dataBean : beanReceivingLogList) {
                    userIds.add(String.valueOf(dataBean.getUserId()));
                }
                if(userIds.size()==0){
                    CentralToastUtil.error("尚未添加日志接收人,请返回添加");
                    return;
                }
                BeanCommitMonthJournal.OaLogMonthBean bean=new BeanCommitMonthJournal.OaLogMonthBean(remarks, shopNum, guestNum, dayNum, groupTarget, groupComplete, nextPlan, monthComplete, nextGroupTarget, targetAchievement, monthSummary, nextAchievement);
                // The ids go in as one string joined by StringUtils.listToString with ',' as the
                // separator; the first argument is an empty string.
                BeanCommitMonthJournal.OaLogBean oaLogBean=new BeanCommitMonthJournal.OaLogBean("", StringUtils.listToString(userIds,','));
                BeanCommitMonthJournal monthJournal=new BeanCommitMonthJournal(oaLogBean,bean);
                // The reply arrives in success tagged with HTTP_ADD_MONTHLY; nothing on the form
                // changes until then.
                apiCenter(getApiService().addMonthly(monthJournal),HTTP_ADD_MONTHLY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's code 200 with RESULT_OK and non-null data are used. The
        // JSON list under "BeanReceivingLog" replaces the whole receiver list rather than adding
        // to it, and other result codes leave the list unchanged.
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
        // Removes the row and animates it out, then rebinds the rows after it so that their
        // positions stay current. For example, with five receivers, deleting position 1 leaves
        // four, so positions 1 to 3 (count 3) are refreshed. Deleting the last row makes position
        // equal the new size, and the range call is skipped.
        beanReceivingLogList.remove(position);
        adapter.notifyItemRemoved(position);
        if (position != beanReceivingLogList.size()) {
            adapter.notifyItemRangeChanged(position, beanReceivingLogList.size() - position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every destroy without a successful submit saves a draft, whether the user left on
        // purpose or not.
        if (!isCommitted) {
            huancun();
        }
    }

    /**
     * Reads the same twelve fields that commit reads, but checks nothing, so a partly filled form
     * is also kept. The current receivers are attached, and the JSON replaces any earlier draft
     * under "writeMonthData", which initView reads back.
     */
    private void huancun() {
        String remarks = write_remarks.getText().toString().trim();
        String shopNum = write_shopNum.getText().toString().trim();
        String guestNum = write_guestNum.getText().toString().trim();
        String dayNum = write_dayNum.getText().toString().trim();
        String groupTarget = write_groupTarget.getText().toString().trim();
        String groupComplete = write_groupComplete.getText().toString().trim();
        String nextPlan = write_nextPlan.getText().toString().trim();
        String monthComplete = write_monthComplete.getText().toString().trim();
        String nextGroupTarget = write_nextGroupTarget.getText().toString().trim();
        String targetAchievement = write_targetAchievement.getText().toString().trim();
        String monthSummary = write_monthSummary.getText().toString().trim();
        String nextAchievement = write_nextAchievement.getText().toString().trim();

        BeanCommitMonthJournal.OaLogMonthBean bean = new BeanCommitMonthJournal.OaLogMonthBean(remarks, shopNum, guestNum, dayNum, groupTarget, groupComplete, nextPlan, monthComplete, nextGroupTarget, targetAchievement, monthSummary, nextAchievement);
        bean.setBeanReceivingLogList(beanReceivingLogList);
        sp.putString("writeMonthData", new Gson().toJson(bean));
    }
}
