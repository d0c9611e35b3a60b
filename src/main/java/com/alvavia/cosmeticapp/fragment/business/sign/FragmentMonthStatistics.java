/*
 * Loads one user's punch records and lists them in a RecyclerView. A data-bus message with key
 * SignInStatisticsDate or SignInStatisticsDateTeam shows a wait dialog and sends findPunchHistory1
 * for the message's date. The reply comes back through success, where Gson parses it and the rows
 * replace the contents of list, which the adapter shares. Both callbacks rely on initView having
 * built the adapter and read the stored user id.
 */
package com.alvavia.cosmeticapp.fragment.business.sign;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.business.AdapterSignMonthStatistics;
import com.alvavia.cosmeticapp.bean.BeanSignMonthStatistics;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentMonthStatistics extends BaseFragment implements DataBusReceiver {

    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<BeanSignMonthStatistics.DataBean> list = new ArrayList<>();
    private AdapterSignMonthStatistics adapterSignMonthStatistics;

    @Find(R.id.recycler)
    RecyclerView recycler;

    /**
     * Request code passed to apiCenter and matched in success to route the reply.
     */
    private final static int HTTP_FIND_PUNCH_HISTORY = 1;
    private String UserId = "";

    @Override
    public void success(int code, String data) {
        switch (code) {
            case HTTP_FIND_PUNCH_HISTORY:
                // The wait dialog opened in receiveData is closed here, or in failure().
                dismissWaitDialog();
                BeanSignMonthStatistics beanSignMonthStatistics = new Gson().fromJson(data, BeanSignMonthStatistics.class);
                // A non-zero server code shows an error toast and leaves the previously shown rows
                // untouched.
                if (beanSignMonthStatistics.getCode() != 0) {
                    CentralToastUtil.error("获取历史打卡记录异常:" + beanSignMonthStatistics.getMsg());
                    return;
                }
                // An empty or missing data list clears the previous month's rows and returns.
                if (beanSignMonthStatistics.getData() == null || beanSignMonthStatistics.getData().size() == 0) {
                    list.clear();
                    adapterSignMonthStatistics.notifyDataSetChanged();
                    return;
                }
                list.clear();
                list.addAll(beanSignMonthStatistics.getData());
                adapterSignMonthStatistics.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void failure(int code, int errCode, Throwable e) {
        dismissWaitDialog();
    }

    @Override
    public void initView() {
        super.initView();
        adapterSignMonthStatistics = new AdapterSignMonthStatistics(getContext(), list);
        recycler.setAdapter(adapterSignMonthStatistics);
        // Read once here with an empty default, so an empty id is sent when none was stored and
        // the message supplies none.
        UserId = new SharedPreferenceUtil(getContext()).getString("userId", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_month_statistics;
    }

    @Override
    public void receiveData(String dataKey, Intent data) {
        switch (dataKey) {
            case "SignInStatisticsDate":
            case "SignInStatisticsDateTeam":
                // A null intent is ignored before the wait dialog opens, so no dialog is left
                // waiting for a reply.
                if (data == null)
                    return;
                showWaitDialog("正在获取打卡数据");
                String selectDate = data.getStringExtra("date");
                // A non-empty userId extra overrides the id read in initView; a null or empty
                // extra falls back to it.
                String userId = TextUtils.isEmpty(data.getStringExtra("userId")) ? this.UserId : data.getStringExtra("userId");
                apiCenter(getApiService().findPunchHistory1(selectDate, userId, null), HTTP_FIND_PUNCH_HISTORY);
                break;
        }
    }
}
