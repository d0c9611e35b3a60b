/*
 * Picks people (log receivers, handover person, CC users or approvers) from a server list and
 * returns the chosen ones to the caller as JSON. The "type" extra selects the bar title and which
 * query to run. Every response is parsed as BeanReceivingLog in success, whatever its tag. People
 * passed in under "ReceivingLog" are marked as selected once the list arrives. Row taps change the
 * per-row flags in beanReceivingLogs and update selectedBean, and the commit button returns
 * selectedBean along with the "index" and "approverType" values copied from the intent. The button
 * label shows the selected count over the total.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterReceivingLog;
import com.alvavia.cosmeticapp.bean.BeanReceivingLog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择接收人 / 审批人
 * 控制:  type  选择人名称
 * type = 1 选择日志接收人
 * type = 2 选择交接人
 * type = 3 选择抄送人
 * type = 4 选择一级审批人
 * type = 5 选择二级审批人
 * type = 6 通过传入的userId来查找上级
 * <p>
 * 是否多选 ->  isMultipleSelection = 1 多选
 * 其他值 单选
 */
public class ActivityReceivingLog extends BaseActivity implements View.OnClickListener, AdapterReceivingLog.OnReceivingLogClick {

    @Find(R.id.log_recycer)
    RecyclerView log_recycer;
    @Find(R.id.log_tvCommit)
    TextView log_tvCommit;
    @Find(R.id.log_layoutCommit)
    ConnerLayout log_layoutCommit;

    /**
     * Request tags; success does not branch on them, so all three responses are handled the same
     * way.
     */
    private static final int HTTP_QUERY_HANDOVER_PERSON = 1;//查询交接人
    private static final int HTTP_QUERY_SUPERIORUSER_BY_USERID = 2;//查找上级 / 审批人
    private static final int HTTP_QUERY_CC_USERS = 3;//查询抄送人

    private int type;
    private int index;
    //多选 or 单选
    private int isMultipleSelection = 1;
    /**
     * Read from the intent and returned unchanged in the result.
     */
    private String approverType;
    /**
     * Row list shared with the adapter; final, so it is only cleared and refilled.
     */
    private final List<BeanReceivingLog.DataBean> beanReceivingLogs = new ArrayList<>();
    /**
     * Holds new DataBean copies built from the rows' fields rather than the row objects
     * themselves; onReceivingLogClick rebuilds or edits it on every tap.
     */
    private final List<BeanReceivingLog.DataBean> selectedBean = new ArrayList<>();
    /**
     * Becomes null if the "ReceivingLog" extra is missing; success checks for that before using
     * it.
     */
    private List<BeanReceivingLog.DataBean> fromList = new ArrayList<>();
    private AdapterReceivingLog adapterReceivingLog;
    private Intent intent;

    @Override
    protected int getLayout() {
        return R.layout.activity_receiving_log;
    }

    @Override
    protected void initView() {
        super.initView();
        /*
        获取控制参数
         */
        intent = getIntent();
        // Without an intent the defaults stay in force: multiple selection, and type 0, which
        // matches no case below, so no title is set and no request is sent.
        if (intent != null) {
            //多选 or 单选
            isMultipleSelection = intent.getIntExtra("isMultipleSelection", 1);
            //审批人类型
            approverType = intent.getStringExtra("approverType");
            //控制参数
            type = intent.getIntExtra("type", 0);
            //获取位置下标
            index = intent.getIntExtra("index", 0);
            //获取已选中的列表
            fromList = (List<BeanReceivingLog.DataBean>) intent.getSerializableExtra(("ReceivingLog"));
        }
        log_layoutCommit.setOnClickListener(this);
        adapterReceivingLog = new AdapterReceivingLog(this, beanReceivingLogs);
        adapterReceivingLog.setOnReceivingLogClick(this);
        log_recycer.setAdapter(adapterReceivingLog);

        // Types 1, 4 and 5 call the same query with arguments 0, 1 and 2; type 6 looks up the
        // parent of the "userId" extra instead.
        switch (type) {
            case 1:
                setBarTitle("选择日志接收人");
                apiCenter(getApiService().querySuperiorUserByUserId(0), HTTP_QUERY_SUPERIORUSER_BY_USERID);
                break;
            case 2:
                setBarTitle("选择交接人");
                apiCenter(getApiService().queryHandoverPerson(), HTTP_QUERY_HANDOVER_PERSON);
                break;
            case 3:
                setBarTitle("选择抄送人");
                apiCenter(getApiService().queryCcUsers(), HTTP_QUERY_CC_USERS);
                break;
            case 4:
                setBarTitle("选择一级审批人");
                apiCenter(getApiService().querySuperiorUserByUserId(1), HTTP_QUERY_SUPERIORUSER_BY_USERID);
                break;
            case 5:
                setBarTitle("选择二级审批人");
                apiCenter(getApiService().querySuperiorUserByUserId(2), HTTP_QUERY_SUPERIORUSER_BY_USERID);
                break;
            case 6:
                setBarTitle("选择审批人");
                String userId = getIntent().getStringExtra("userId");
                apiCenter(getApiService().queryUserParentByUserId(userId), HTTP_QUERY_SUPERIORUSER_BY_USERID);
                break;
        }

    }

    @Override
    public void success(int sc, String result) {
        Log.e("", "success: " + result);
        BeanReceivingLog beanReceivingLog = new Gson().fromJson(result, BeanReceivingLog.class);
        // A non-zero code shows the server message and keeps the previous rows.
        if (beanReceivingLog.getCode() != 0) {
            CentralToastUtil.error("获取接收人异常:" + beanReceivingLog.getMsg());
            return;
        }
        beanReceivingLogs.clear();
        beanReceivingLogs.addAll(beanReceivingLog.getData());

        // Restores earlier choices by matching getUserId. For example, if the server returns users
        // 5, 8 and 9 and fromList holds user 8, row 8 is flagged, one copy is added to
        // selectedBean and the label reads 确定(1/3). Each copy takes its selected flag from the
        // passed-in entry.
        if (fromList != null && fromList.size() != 0) {
            for (BeanReceivingLog.DataBean toUser : beanReceivingLogs) {
                for (BeanReceivingLog.DataBean fromUesr : fromList) {
                    if (fromUesr.getUserId() == toUser.getUserId()) {
                        toUser.setSelected(true);
                        selectedBean.add(new BeanReceivingLog.DataBean(
                                fromUesr.getRealName(),
                                fromUesr.getImg(),
                                fromUesr.getUserId(),
                                fromUesr.isSelected()
                        ));
                    }
                }
            }
        }
        adapterReceivingLog.notifyDataSetChanged();
        // Label format is selected count over total rows.
        log_tvCommit.setText("确定(" + selectedBean.size() + "/" + beanReceivingLogs.size() + ")");
    }

    @Override
    public void failure(int sd, int s, Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_layoutCommit:
                // Committing with nothing selected shows an error and keeps the screen open.
                if (selectedBean.size() == 0) {
                    CentralToastUtil.error("当前未选中日志接收人");
                    return;
                }
                Intent intent = new Intent();
                // The selection is sent as a JSON string, not as a Serializable, under
                // "BeanReceivingLog".
                intent.putExtra("BeanReceivingLog", new Gson().toJson(selectedBean));
                intent.putExtra("index", index);
                intent.putExtra("approverType", approverType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivingLogClick(View view, int position) {
        BeanReceivingLog.DataBean bean = beanReceivingLogs.get(position);

        // In multiple mode the tapped flag is toggled and selectedBean is rebuilt from every
        // flagged row in list order, so its size always equals the number of flagged rows.
        if (isMultipleSelection == 1) {   //多选
            if (bean.isSelected()) {
                bean.setSelected(false);
            } else {
                bean.setSelected(true);
            }
            selectedBean.clear();
            for (BeanReceivingLog.DataBean dataBean : beanReceivingLogs) {
                if (dataBean.isSelected()) {
                    selectedBean.add(new BeanReceivingLog.DataBean(
                            dataBean.getRealName(),
                            dataBean.getImg(),
                            dataBean.getUserId(),
                            dataBean.isSelected()
                    ));
                }
            }
        } else {   //单选
            // In single mode a tap on the chosen row clears the selection. A tap on another row is
            // refused while one person is already chosen, so the user must deselect first.
            if (bean.isSelected()) {
                bean.setSelected(false);
                selectedBean.clear();
            } else {
                if (selectedBean.size() >= 1) {
                    CentralToastUtil.error("只能选择一位联系人哟");
                    return;
                }
                bean.setSelected(true);
                selectedBean.add(new BeanReceivingLog.DataBean(
                        bean.getRealName(),
                        bean.getImg(),
                        bean.getUserId(),
                        bean.isSelected()
                ));
            }
        }

        // Redraws all rows and refreshes the count label after any change.
        adapterReceivingLog.notifyDataSetChanged();
        log_tvCommit.setText("确定(" + selectedBean.size() + "/" + beanReceivingLogs.size() + ")");
    }
}
