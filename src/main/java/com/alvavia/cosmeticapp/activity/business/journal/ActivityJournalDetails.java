/*
 * Shows a single log, using the day, week or month detail fragment chosen by the "type" extra, and
 * hands it "logId" and "isShowBtn" as fragment arguments. When the activity is destroyed, it posts
 * "smartJournalList" and "smartNoticeCount" messages to the data bus.
 */
package com.alvavia.cosmeticapp.activity.business.journal;

import android.os.Bundle;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.fragment.business.journal.journal_details.FragmentDayDetails;
import com.alvavia.cosmeticapp.fragment.business.journal.journal_details.FragmentMonthDetails;
import com.alvavia.cosmeticapp.fragment.business.journal.journal_details.FragmentWeekDetails;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

//日志查看
public class ActivityJournalDetails extends BaseActivity {
    private FragmentSwitcher switcher;
    private FragmentDayDetails fragmentDayDetails = new FragmentDayDetails();
    private FragmentWeekDetails fragmentWeekDetails = new FragmentWeekDetails();
    private FragmentMonthDetails fragmentMonthDetails = new FragmentMonthDetails();


    @Override
    protected int getLayout() {
        return R.layout.activity_journal_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("查看日志");

        // Defaults apply when extras are absent: logId 0, type 1 (day) and isShowBtn false.
        int logId = getIntent().getIntExtra("logId", 0);
        int type = getIntent().getIntExtra("type", 1);
        boolean isShowBtn = getIntent().getBooleanExtra("isShowBtn", false);

        switcher = new FragmentSwitcher(this, R.id.detials_frame);
        // The day fragment is prepared whatever the type is.
        switcher.prepare(fragmentDayDetails);
        Bundle bundle = new Bundle();
        bundle.putInt("logId", logId);
        bundle.putBoolean("isShowBtn", isShowBtn);
        // Arguments are attached after switchContent. A type outside 1–3 switches nothing and sets
        // no arguments, leaving only the prepared day fragment.
        switch (type) {
            case 1:
                switcher.switchContent(null, fragmentDayDetails);
                fragmentDayDetails.setArguments(bundle);
                break;
            case 2:
                switcher.switchContent(null, fragmentWeekDetails);
                fragmentWeekDetails.setArguments(bundle);
                break;
            case 3:
                switcher.switchContent(null, fragmentMonthDetails);
                fragmentMonthDetails.setArguments(bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both messages are sent on every destroy, whether the log was changed or not.
        super.onDestroy();
        sendDataToBus("smartJournalList", null);
        sendDataToBus("smartNoticeCount", null);
    }

    @Override
    public void success(int mark, String response) {

    }

    @Override
    public void failure(int mark, int code, Throwable e) {

    }
}
