/*
 * Hosts the work-log screen: a sent/received tab pair swaps two fragments in one frame, a write
 * button opens the editor, and a statistics entry is added to the bar only when a stored
 * preference flag is set. initView prepares the switcher and posts a "smartNoticeCount" message to
 * the data bus. receiveData listens for a message named after BeanNoticeCount and updates the
 * unread badge from it. onClick keeps the tab text colors and underline views in step with the
 * fragment it switches to.
 */
package com.alvavia.cosmeticapp.activity.business.journal;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentInitJournal;
import com.alvavia.cosmeticapp.fragment.business.journal.FragmentReceivedJournal;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

//工作日志页面
public class ActivityJournal extends BaseActivity implements View.OnClickListener, DataBusReceiver {
    @Find(R.id.journal_Received)
    LinearLayout journal_Received;
    @Find(R.id.journal_send)
    LinearLayout journal_send;
    @Find(R.id.journal_tvWrite)
    ConnerLayout journal_tvWrite;
    @Find(R.id.journal_tvReceived)
    TextView journal_tvReceived;
    @Find(R.id.journal_tvSend)
    TextView journal_tvSend;
    @Find(R.id.send_View)
    View send_View;
    @Find(R.id.received_View)
    View received_View;
    @Find(R.id.work_journalTip)
    TextView work_journalTip;


    /**
     * Created in initView against the journal_frame container, and both tab clicks route through
     * it, so onClick depends on initView having run.
     */
    private FragmentSwitcher switcher;
    /**
     * Both fragments are created once with the activity and reused on every tab switch, so each
     * tab keeps a single instance.
     */
    private final FragmentInitJournal fragmentInitJournal = new FragmentInitJournal();
    private final FragmentReceivedJournal fragmentReceivedJournal = new FragmentReceivedJournal();

    @Override
    protected int getLayout() {
        return R.layout.activity_journal;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("日志");

        // The "logStatistics" preference defaults to false, so a missing key leaves the statistics
        // entry out of the bar.
        if (new SharedPreferenceUtil(this).getBoolean("logStatistics", false)) {
            setBarRightTitle("日志统计", v -> {
                startActivity(new Intent(this, ActivityJournalStatistics.class));
            });
        }

        journal_send.setOnClickListener(this);
        journal_Received.setOnClickListener(this);
        journal_tvWrite.setOnClickListener(this);

        // prepare receives the sent-log fragment, the same one the sent tab switches to.
        switcher = new FragmentSwitcher(this, R.id.journal_frame);
        switcher.prepare(fragmentInitJournal);

        // The message carries no data; the badge only changes when a BeanNoticeCount message later
        // reaches receiveData.
        sendDataToBus("smartNoticeCount", null);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //发出的日志
            case R.id.journal_send:
                // The selected tab gets #3c82fe text and its underline view, while the other tab
                // gets #242424 and its underline hidden; the received case below mirrors this.
                switcher.switchContent(null, fragmentInitJournal);
                journal_tvSend.setTextColor(Color.parseColor("#3c82fe"));
                journal_tvReceived.setTextColor(Color.parseColor("#242424"));
                send_View.setVisibility(View.VISIBLE);
                received_View.setVisibility(View.GONE);
                break;
            //收到的日志
            case R.id.journal_Received:
                switcher.switchContent(null, fragmentReceivedJournal);
                journal_tvReceived.setTextColor(Color.parseColor("#3c82fe"));
                journal_tvSend.setTextColor(Color.parseColor("#242424"));
                received_View.setVisibility(View.VISIBLE);
                send_View.setVisibility(View.GONE);
                break;
            //写日志
            case R.id.journal_tvWrite:
                startActivity(new Intent(this, ActivityWriteJournal.class));
                break;

        }
    }

    @Override
    public void receiveData(String name, Intent data) {
        // Messages with any other name are ignored, and a null intent is skipped.
        if (TextUtils.equals(name, BeanNoticeCount.class.getSimpleName())) {
            if (null != data) {
                BeanNoticeCount.DataBean dataBean = (BeanNoticeCount.DataBean) data.getSerializableExtra(BeanNoticeCount.class.getSimpleName());
                // The text is set even for zero, but then the view is hidden: an unread count of 3
                // shows "3", and a count of 0 hides the badge.
                int unreadLogCount = dataBean.getUnreadLogCount();
                work_journalTip.setText(String.valueOf(unreadLogCount));
                work_journalTip.setVisibility(unreadLogCount == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * No request is issued from this activity, so both network callbacks are empty.
     */
    @Override
    public void success(int mark, String response) {

    }

    @Override
    public void failure(int mark, int code, Throwable e) {

    }
}
