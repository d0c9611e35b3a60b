/*
 * Shows one task taken from a serialized bean in the intent, with no network calls, so success and
 * failure stay empty. For report tasks the user may report on, an action button appears, and its
 * text and target depend on the TaskFromType extra. "receiverTask" leads to the report statistics
 * screen and adds a bar title entry for changing report counts. "myTask" opens the report screen
 * only when the current time falls inside the bean's appointment window.
 */
package com.alvavia.cosmeticapp.activity.business.task.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.task.ActivityTaskStatistics;
import com.alvavia.cosmeticapp.activity.business.task.ActivityToReport;
import com.alvavia.cosmeticapp.activity.business.task.ActivityUpdateReportNum;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

/**
 * 任务类别详情
 */

public class ActivityTaskDetails extends BaseActivity {

    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_tvTaskTime)
    TextView details_tvTaskTime;
    @Find(R.id.details_tvTaskEndTime)
    TextView details_tvTaskEndTime;
    @Find(R.id.details_tvTaskTitle)
    TextView details_tvTaskTitle;
    @Find(R.id.details_tvReceivedName)
    TextView details_tvReceivedName;
    @Find(R.id.details_tvCommit)
    TextView details_tvCommit;
    @Find(R.id.details_commit)
    ConnerLayout details_commit;


    /**
     * Set once in initView and read again later by the click listeners.
     */
    private BeanTaskData.DataBean.ListBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_task_details;
    }

    @Override
    public void success(int type, String result) {

    }

    @Override
    public void failure(int type, int code, Throwable failure) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("任务详情");
        if (getIntent() != null) {
            // The task extra must be present, because every line below uses bean without a null
            // check.
            bean = (BeanTaskData.DataBean.ListBean) getIntent().getSerializableExtra("taskBean");
            //任务来源类型，决定报单按钮的文字与跳转
            String taskFromType = getIntent().getStringExtra("TaskFromType");
            details_tvTaskTitle.setText(bean.getName());
            GlideImgUtils.GlideImgUtils(this, bean.getSendPerson().getImg(), details_img);
            details_name.setText(bean.getSendPerson().getRealname());
            details_time.setText(bean.getCreateTime());
            details_tvTaskTime.setText(bean.getStartTime() + "-" + bean.getStopTime());
            details_tvTaskEndTime.setText(bean.getTaskStopTime());
            // An empty receiver name is shown as the "无接收人" placeholder.
            details_tvReceivedName.setText(TextUtils.isEmpty(bean.getMainUser().getRealname()) ? "无接收人" : bean.getMainUser().getRealname());

            // The button appears only for status 1 or 4, task dict id 2 and declaration
            // permission. For a TaskFromType other than the two known values, the button keeps the
            // text from the layout.
            if ((bean.getStatus() == 1 || bean.getStatus() == 4) && bean.getTaskDictId() == 2 && bean.isHasDeclarationPermission()) {
                details_commit.setVisibility(View.VISIBLE);
                if (TextUtils.equals(taskFromType,"receiverTask")) {
                    details_tvCommit.setText("前往报单统计");
                }else if (TextUtils.equals(taskFromType,"myTask")) {
                    details_tvCommit.setText("去报单");
                }
            }

            //"修改报单数量"入口控制，只有"我接收到的任务"才显示修改报单数量
            String right_Title = TextUtils.equals(taskFromType,"receiverTask") ? "修改报单数量" : "";
            // The listener is set whatever the title text is, and it passes the whole bean under
            // the key "bean".
            setBarRightTitle(right_Title, view -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                startActivity(new Intent(ActivityTaskDetails.this, ActivityUpdateReportNum.class).putExtras(bundle));
            });

            details_commit.setOnClickListener(v -> {
                try {
                    // The tap check is narrower than the visibility check. With status 4 and dict
                    // id 2 the button is shown, but a tap reaches the else branch and its error
                    // toast.
                    if (bean.getStatus() == 1 && bean.getTaskDictId() == 2) {
                        if (TextUtils.equals(taskFromType,"receiverTask")) {
                            startActivity(new Intent(ActivityTaskDetails.this, ActivityTaskStatistics.class)
                                    .putExtra("taskId",bean.getTaskId()));
                        }else if (TextUtils.equals(taskFromType,"myTask")) {
                            //报单时间
                            long appointmentStartTime = DateUtil.dateToStampLong1(bean.getAppointmentStartTime());
                            long appointmentEndTime = DateUtil.dateToStampLong1(bean.getAppointmentEndTime());
                            long nowTime = DateUtil.nowDateToStampLong();
                            //判断当前日期是否在报单时间范围内
                            if (appointmentStartTime > nowTime || appointmentEndTime < nowTime) {
                                new CurrencyDialog(ActivityTaskDetails.this, R.style.DialogTheme)
                                        .setTitle("当前报单已截止，如需加单请联系OA报单组进行加单")
                                        .show();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("assignmentBean", bean);
                                startActivity(new Intent(ActivityTaskDetails.this, ActivityToReport.class).putExtras(bundle));
                            }
                        }
                    } else {
                        CentralToastUtil.error("当前任务状态非可报单状态");
                    }
                } catch (Exception e) {
                    CentralToastUtil.error(e.getMessage());
                }
            });
        }
    }
}
