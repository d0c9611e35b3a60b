/*
 * Shows two notice tabs that share one frame container, swapping between two fragment instances
 * and toggling an indicator image beside each tab from unread counts. The first counts come from
 * the launch intent's extras. Later counts arrive through receiveData under the keys
 * "approvalCount" and "decCount". initView must run before any tab click, because the click
 * handler uses the switcher it creates. Network callbacks are implemented but do nothing.
 */
package com.alvavia.cosmeticapp.activity.business.msg;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.fragment.business.notice.FragmentNoticeApproval;
import com.alvavia.cosmeticapp.fragment.business.notice.FragmentNoticeDec;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

public class ActivityNotice extends BaseActivity implements DataBusReceiver {

    @Bind(id = R.id.notice_layoutApproval)
    ConstraintLayout notice_layoutApproval;
    @Bind(id = R.id.notice_layoutDec)
    ConstraintLayout notice_layoutDec;
    @Find(R.id.notice_tvApproval)
    TextView notice_tvApproval;
    @Find(R.id.notice_tvDec)
    TextView notice_tvDec;
    @Find(R.id.notice_imgApproval)
    ImageView notice_imgApproval;
    @Find(R.id.notice_imgDec)
    ImageView notice_imgDec;

    private FragmentSwitcher switcher;//fragment切换器
    /**
     * Both fragments are created once with the activity, so every tab switch hands the switcher
     * the same instance.
     */
    private FragmentNoticeApproval fragmentNoticeApproval = new FragmentNoticeApproval();
    private FragmentNoticeDec fragmentNoticeDec = new FragmentNoticeDec();

    /**
     * Stays 0 when the extra is absent, which hides the matching indicator.
     */
    private int unreadExamineNoticeCount = 0;
    private int unreadFormNoticeCount = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("消息通知");
        //获取标记未读条数
        unreadExamineNoticeCount = getIntent().getIntExtra("unreadExamineNoticeCount",0);
        unreadFormNoticeCount = getIntent().getIntExtra("unreadFormNoticeCount",0);
        // Only a count of exactly zero hides the image; any other value, negative included, shows
        // it.
        notice_imgApproval.setVisibility(unreadExamineNoticeCount==0?View.GONE:View.VISIBLE);
        notice_imgDec.setVisibility(unreadFormNoticeCount==0?View.GONE:View.VISIBLE);

        switcher = new FragmentSwitcher(this, R.id.noticeFrameLayout);
        // Only the Dec fragment is prepared here; the approval fragment reaches the switcher on
        // its first tab click.
        switcher.prepare(fragmentNoticeDec);
    }

    @Click(id = {R.id.notice_layoutApproval, R.id.notice_layoutDec})
    private void noticeClick(View v) {
        switch (v.getId()) {
            case R.id.notice_layoutApproval:
                switcher.switchContent(null, fragmentNoticeApproval);
                // The selected tab's label gets the accent color and the other gets the dark
                // color, so exactly one label is highlighted after each click.
                notice_tvApproval.setTextColor(Color.parseColor("#3c82fe"));
                notice_tvDec.setTextColor(Color.parseColor("#242424"));
                break;
            case R.id.notice_layoutDec:
                switcher.switchContent(null, fragmentNoticeDec);
                notice_tvDec.setTextColor(Color.parseColor("#3c82fe"));
                notice_tvApproval.setTextColor(Color.parseColor("#242424"));
                break;
        }
    }


    @Override
    public void receiveData(String key, Intent intent) {
        // Keys other than the two handled ones are ignored; a null key would throw from the String
        // switch.
        switch (key) {
            case "approvalCount":
                if (intent != null) {
                    // A missing extra reads as 0 and hides the indicator.
                    int approvalCount = intent.getIntExtra("approvalCount", 0);
                    notice_imgApproval.setVisibility(approvalCount==0?View.GONE:View.VISIBLE);
                }
                break;
            case "decCount":
                if (intent != null) {
                    int decCount = intent.getIntExtra("decCount", 0);
                    notice_imgDec.setVisibility(decCount==0?View.GONE:View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void success(int requestType, String json) {

    }

    @Override
    public void failure(int requestType, int error, Throwable e) {

    }
}
