/*
 * Shows a request task from a serialized bean in the intent: its title, the sender's avatar and
 * name, creation time, description and stop time. The receiver list holds a single entry built
 * from the bean's main user. Nothing is fetched, so success and failure stay empty.
 */
package com.alvavia.cosmeticapp.activity.business.task.details;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterUniversalCC;
import com.alvavia.cosmeticapp.bean.BeanTaskData;
import com.alvavia.cosmeticapp.bean.BeanUniversalCC;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求详情
 */
public class ActivityTaskRequestDetails extends BaseActivity {

    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_tvTaskTitle)
    TextView details_tvTaskTitle;
    @Find(R.id.details_tvTaskContent)
    TextView details_tvTaskContent;
    @Find(R.id.details_tvTaskEndDate)
    TextView details_tvTaskEndDate;
    @Find(R.id.details_tvReceivedName)
    RecyclerView details_tvReceivedName;

    /**
     * Read from the "taskBean" extra in initView, which then uses it without a null check.
     */
    private BeanTaskData.DataBean.ListBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_task_request_details;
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
        setBarTitle("请求详情");
        if (getIntent() != null) {
            bean = (BeanTaskData.DataBean.ListBean) getIntent().getSerializableExtra("taskBean");
            details_tvTaskTitle.setText(bean.getName());
            GlideImgUtils.GlideImgUtils(this, bean.getSendPerson().getImg(), details_img);
            details_name.setText(bean.getSendPerson().getRealname());
            details_time.setText(bean.getCreateTime());
            // An empty description is shown as "无".
            details_tvTaskContent.setText(TextUtils.isEmpty(bean.getDescription()) ? "无" : bean.getDescription());
            details_tvTaskEndDate.setText(bean.getTaskStopTime());

            List<BeanUniversalCC> beanUniversalCCS = new ArrayList<>();
            // Only the main user is listed, as one BeanUniversalCC holding name, image and user
            // id.
            beanUniversalCCS.add(new BeanUniversalCC(bean.getMainUser().getRealname(), bean.getMainUser().getImg(), bean.getMainUser().getUserId()));
            details_tvReceivedName.setAdapter(new AdapterUniversalCC(this, beanUniversalCCS));
        }
    }
}
