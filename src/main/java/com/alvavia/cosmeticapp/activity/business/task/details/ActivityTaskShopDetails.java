/*
 * Loads a shop task's details by id and fills the header fields and a list of shop owners.
 * initView reads the task id, sends the query, and binds an adapter over listBeanList. success
 * parses the reply, checks the code and data, sets the text fields and refills that same list in
 * place before notifying the adapter.
 */
package com.alvavia.cosmeticapp.activity.business.task.details;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterTaskShopDetails;
import com.alvavia.cosmeticapp.bean.BeanTaskShopDetails;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityTaskShopDetails extends BaseActivity {

    @Find(R.id.details_img)
    CircleImageView details_img;
    @Find(R.id.details_name)
    TextView details_name;
    @Find(R.id.details_time)
    TextView details_time;
    @Find(R.id.details_tvTaskEndTime)
    TextView details_tvTaskEndTime;
    @Find(R.id.details_tvTaskReceivrdName)
    TextView details_tvTaskReceivrdName;
    @Find(R.id.details_tvTaskTitle)
    TextView details_tvTaskTitle;
    @Find(R.id.detailsRecycler)
    RecyclerView detailsRecycler;
    @Find(R.id.details_tvDescription)
    TextView details_tvDescription;

    private static final int HTTP_QUERY_TASK_DETAILS_BYID = 1;


    private AdapterTaskShopDetails adapterTaskShopDetails;
    /**
     * Passed to the adapter by reference in initView, so refilling it in place and notifying is
     * enough to redraw.
     */
    private List<BeanTaskShopDetails.DataBean.ShopOwnerListBean> listBeanList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_task_shop_details;
    }

    @Override
    public void success(int type, String result) {
        switch (type) {
            case HTTP_QUERY_TASK_DETAILS_BYID: {
                Log.e("", "success: " + result);
                BeanTaskShopDetails details = new Gson().fromJson(result, BeanTaskShopDetails.class);
                // On a non-zero code the screen keeps its layout defaults and only a toast is
                // shown.
                if (details.getCode() != 0) {
                    CentralToastUtil.error("获取任务详情有误：" + details.getMsg());
                    return;
                }
                BeanTaskShopDetails.DataBean data = details.getData();
                // A reply with no data leaves every field and the list unchanged.
                if (null == data) {
                    return;
                }
                GlideImgUtils.GlideImgUtils(this, data.getImg(), details_img);
                details_tvTaskTitle.setText(data.getTaskName());
                details_name.setText(data.getRealname());
                details_time.setText(data.getCreateTime());
                details_tvTaskEndTime.setText(data.getStopTime());
                // Empty receiver and description values are shown as the "无接收人" and "无"
                // placeholders.
                details_tvTaskReceivrdName.setText(TextUtils.isEmpty(data.getMainUserName()) ? "无接收人" : data.getMainUserName());
                details_tvDescription.setText(TextUtils.isEmpty(data.getDescription()) ? "无" : data.getDescription());

                // Clear then addAll keeps the list object the adapter holds, so a second reply
                // replaces the rows instead of adding to them.
                listBeanList.clear();
                listBeanList.addAll(data.getShopOwnerList());
                adapterTaskShopDetails.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    public void failure(int type, int code, Throwable failure) {

    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("任务详情");
        // Only -1 is refused. A missing extra gives 0, and the query is still sent with that id.
        int taskId = getIntent().getIntExtra("taskId", 0);
        // For example, a task id of -1 shows the error toast and closes the screen before any
        // request is made.
        if (taskId == -1) {
            CentralToastUtil.error("任务ID异常,请重试");
            finish();
            return;
        }
        apiCenter(getApiService().queryTaskDetailsById(taskId), HTTP_QUERY_TASK_DETAILS_BYID);
        adapterTaskShopDetails = new AdapterTaskShopDetails(this, listBeanList);
        detailsRecycler.setAdapter(adapterTaskShopDetails);
    }
}
