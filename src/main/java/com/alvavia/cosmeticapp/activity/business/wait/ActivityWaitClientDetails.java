/*
 * Shows one client's uploaded photos from a serialized BeanWaitClient list item passed in the
 * launching intent, with the customer's name, phone and project above the photo list.
 */
package com.alvavia.cosmeticapp.activity.business.wait;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterWaitClientDetails;
import com.alvavia.cosmeticapp.bean.BeanWaitClient;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

/**
 * 代办客户上传照片详情
 */
@Deprecated
public class ActivityWaitClientDetails extends BaseActivity {

    @Find(R.id.item_name) TextView item_name;                      // 上传照片客户名称
    @Find(R.id.item_tvProject) TextView item_tvProject;            // 未接收时未回访项目
    @Find(R.id.details_recycler) RecyclerView details_recycler;    // 图片详情列表
    @Find(R.id.layoutNullData) LinearLayout layoutNullData;        // 无照片布局

    @Override
    protected int getLayout() {
        return R.layout.activity_wait_client_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("代办详情");

        if (getIntent() != null) {
            BeanWaitClient.DataBean.ListBean bean =
                    (BeanWaitClient.DataBean.ListBean) getIntent().getSerializableExtra("BeanWaitClient");
            // Without the extra, only a toast is shown and the views keep their layout defaults.
            if (bean == null) {
                CentralToastUtil.error("当前无上传照片");
                return;
            }
            // The title is set twice: first the generic text, then prefixed with the customer name
            // once the item is known.
            setBarTitle(bean.getCustomerName() + " - " + "代办详情");
            item_name.setText(bean.getCustomerName() + "-" + bean.getCustomerMobile());
            item_tvProject.setText(bean.getDealProject());
            details_recycler.setAdapter(new AdapterWaitClientDetails(this, bean.getImgUrls()));
            // An empty image list shows the no-photo layout and hides the recycler; a non-empty
            // list does the reverse.
            layoutNullData.setVisibility(bean.getImgUrls().size() == 0 ? View.VISIBLE : View.GONE);
            details_recycler.setVisibility(bean.getImgUrls().size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This screen makes no requests, so both network callbacks are empty.
     */
    @Override
    public void failure(int requestCode, int e, Throwable response) {
    }

    @Override
    public void success(int requestCode, String response) {
    }
}
