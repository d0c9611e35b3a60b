/*
 * Hosts two task lists behind tabs, the tasks the user issued and the tasks the user received,
 * plus a top-right menu that opens the task-creation screens. initView hands the issued-tasks
 * fragment to the switcher and reads two stored flags that decide which menu entries show. It also
 * posts a smartNoticeCount action with no data on the data bus. receiveData handles the
 * BeanNoticeCount action by showing the unprocessed-task count as a badge. The two flags are read
 * once per screen creation, so a change to them shows the next time this screen is created.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.journal.ActivityWriteJournal;
import com.alvavia.cosmeticapp.bean.BeanNoticeCount;
import com.alvavia.cosmeticapp.fragment.business.task.FragmentMyReceivedTask;
import com.alvavia.cosmeticapp.fragment.business.task.FragmentMyTask;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

/**
 * 任务列表,包括我收到的任务,我发布的任务
 */

public class ActivityTask extends BaseActivity implements View.OnClickListener, DataBusReceiver {

    @Find(R.id.ivBack)
    ImageView ivBack;
    @Find(R.id.ivRight)
    ImageView ivRight;
    @Find(R.id.task_tvMyReceived)
    TextView task_tvMyReceived;
    @Find(R.id.task_myReceived)
    LinearLayout task_myReceived;
    @Find(R.id.task_tvMyTask)
    TextView task_tvMyTask;
    @Find(R.id.task_myTask)
    LinearLayout task_myTask;

    @Find(R.id.myReceived_View)
    View myReceived_View;
    @Find(R.id.myTask_View)
    View myTask_View;

    @Find(R.id.myTaskTip)
    TextView myTaskTip;

    private FragmentSwitcher switcher;
    private FragmentMyTask fragmentMyTask = new FragmentMyTask();
    private FragmentMyReceivedTask fragmentMyReceivedTask = new FragmentMyReceivedTask();
    /**
     * Read from sp in initView only; they gate the tvPresentation and tvDistribution menu entries.
     */
    private boolean appCreateFromTask, appCreateShopperTask;

    @Override
    protected int getLayout() {
        return R.layout.activity_task;
    }


    @Override
    protected void initView() {
        super.initView();
        switcher = new FragmentSwitcher(this, R.id.task_frameLayout);
        switcher.prepare(fragmentMyTask);
        task_myTask.setOnClickListener(this);
        task_myReceived.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        appCreateFromTask = sp.getBoolean("appCreateFromTask", false);
        appCreateShopperTask = sp.getBoolean("appCreateShopperTask", false);
        // Posted with no intent. receiveData handles the BeanNoticeCount action, which carries the
        // count.
        sendDataToBus("smartNoticeCount", null);
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                showPoping();
                break;
            case R.id.journal_tvWrite:
                startActivity(new Intent(this, ActivityWriteJournal.class));
                break;
            // Each tab case swaps the fragment, gives the chosen tab's text the first color and
            // the other tab's text the second, and shows only the chosen tab's underline view.
            case R.id.task_myTask: //我下发的任务
                switcher.switchContent(null, fragmentMyTask);
                task_tvMyTask.setTextColor(Color.parseColor("#3c82fe"));
                task_tvMyReceived.setTextColor(Color.parseColor("#242424"));
                myTask_View.setVisibility(View.VISIBLE);
                myReceived_View.setVisibility(View.GONE);
                break;
            case R.id.task_myReceived: //我接收到的任务
                switcher.switchContent(null, fragmentMyReceivedTask);
                task_tvMyReceived.setTextColor(Color.parseColor("#3c82fe"));
                task_tvMyTask.setTextColor(Color.parseColor("#242424"));
                myReceived_View.setVisibility(View.VISIBLE);
                myTask_View.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showPoping() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_task_type, null);
        // A new popup is built on each tap of ivRight. The final argument makes it focusable, and
        // with the background drawable set, a touch outside dismisses it.
        PopupWindow mPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Two entries depend on the stored flags; the visibility of the other two entries is not
        // changed here.
        layout.findViewById(R.id.tvPresentation).setVisibility(appCreateFromTask ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.tvDistribution).setVisibility(appCreateShopperTask ? View.VISIBLE : View.GONE); //已布置指令可见不可见
        //布置指令
        layout.findViewById(R.id.tvPresentation).setOnClickListener((v) -> {
            startActivity(new Intent(this, ActivityTaskSend.class));
            mPopWindow.dismiss();
        });
        // 已布置指令
        layout.findViewById(R.id.tvDistribution).setOnClickListener((v) -> {
            startActivity(new Intent(this, ActivityTaskSendShop.class));
            mPopWindow.dismiss();
        });
        //普通指令
        layout.findViewById(R.id.tvOrdinarybution).setOnClickListener((v) -> {
            startActivity(new Intent(this, ActivityTaskSendOrdinary.class));
            mPopWindow.dismiss();
        });

        //发起申请
        layout.findViewById(R.id.tvInitiateRequest).setOnClickListener((v) -> {
            startActivity(new Intent(this, ActivityTaskSendRequest.class));
            mPopWindow.dismiss();
        });
        // Anchored under ivRight with no offset.
        mPopWindow.showAsDropDown(ivRight, 0, 0);
    }

    @Override
    public void receiveData(String action, Intent data) {
        if (TextUtils.equals(action, "BeanNoticeCount")) {
            // A null intent is ignored.
            if (data == null) return;
            BeanNoticeCount.DataBean dataBean = (BeanNoticeCount.DataBean) data.getSerializableExtra("BeanNoticeCount");
            // The count sets both the badge text and its visibility: 0 hides the badge, and 3
            // shows "3".
            int unprocessedTaskCount = dataBean.getUnprocessedTaskCount(); //任务
            myTaskTip.setText(String.valueOf(unprocessedTaskCount));
            myTaskTip.setVisibility(unprocessedTaskCount == 0 ? View.GONE : View.VISIBLE);
        }

    }
}
