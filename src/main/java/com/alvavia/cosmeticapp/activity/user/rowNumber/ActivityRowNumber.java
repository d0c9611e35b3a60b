/*
 * Shows the user's queue status. On start and on each pull-to-refresh it requests queue info, and
 * the shared success and failure callbacks parse the reply. The parsed nodes fill the list the
 * adapter renders, and a room card above the list shows the current room. The list object is
 * handed to the adapter once in initView and then refilled in place, so the adapter always reads
 * the same instance. The wait dialog and the refresh animation are closed on both reply paths.
 */
package com.alvavia.cosmeticapp.activity.user.rowNumber;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.user.AdapterRowNumber;
import com.alvavia.cosmeticapp.bean.user.BeanUserRowNumber;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityRowNumber extends BaseActivity implements OnRefreshListener {
    //排队信息请求标识
    private static final int HTTP_QUERY_QUEUE_INFO = 1;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.dounLayoutDetails)
    ConnerLayout dounLayoutDetails;
    @Find(R.id.departmentImg)
    EasePhotoView departmentImg;
    @Find(R.id.departmentType)
    TextView departmentType;
    @Find(R.id.departmentNum)
    TextView departmentNum;
    @Find(R.id.departmentAddress)
    TextView departmentAddress;
    //adapter
    private AdapterRowNumber adapterRowNumber;

    //bean
    private List<BeanUserRowNumber.DataBean.NodeDataBean> list=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_row_number;
    }

    @Override
    public void success(int tag, String result) {

        switch (tag){

            case HTTP_QUERY_QUEUE_INFO:
                // Refresh and dialog are closed before parsing, so they end even when the reply
                // carries an error code.
                smart.finishRefresh();
                dismissWaitDialog();
                BeanUserRowNumber beanUserRowNumber=new Gson().fromJson(result, BeanUserRowNumber.class);
                // Code 0 means success. Any other code shows the server message in a toast and
                // leaves the current list as it is.
                if(beanUserRowNumber.getCode()==0) {
                    BeanUserRowNumber.DataBean data =beanUserRowNumber.getData();
                    if (data!=null) {
                        setBarTitle(data.getTitle());
                        // Clearing and then adding keeps the same list instance the adapter holds;
                        // notifyDataSetChanged below redraws it together with the wait data.
                        list.clear();
                        list.addAll(beanUserRowNumber.getData().getNodeData());
                        adapterRowNumber.setWaitDataBean(beanUserRowNumber.getData().getWaitData());
                        adapterRowNumber.notifyDataSetChanged();

                        BeanUserRowNumber.DataBean.RoomBean beanRoom=data.getRoom();
                        //加载当前科室信息
                        dounLayoutDetails.setVisibility(beanRoom==null?View.GONE:View.VISIBLE);
                        if(beanRoom!=null){
                            departmentType.setText(TextUtils.isEmpty(beanRoom.getDesc())?"科室名称":beanRoom.getDesc());
                            departmentNum.setText(TextUtils.isEmpty(beanRoom.getName())?"科室编号":beanRoom.getName());
                            departmentAddress.setText(TextUtils.isEmpty(beanRoom.getAddress())?"科室地址":beanRoom.getAddress());
                            GlideImgUtils.GlideImgUtils(this,beanRoom.getCoverImg(),departmentImg);
                        }
                    }
                }else {
                    CentralToastUtil.error("获取排号信息异常："+beanUserRowNumber.getMsg());
                }

                break;
        }
    }

    @Override
    public void failure(int tag, int status, Throwable ex) {
        switch (tag){
            case HTTP_QUERY_QUEUE_INFO:
                smart.finishRefresh();
                dismissWaitDialog();
                CentralToastUtil.error("获取排号信息异常");
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("排队");

        smart.setOnRefreshListener(this);
        // Only pull-to-refresh is used; there is no paging.
        smart.setEnableLoadMore(false);


        adapterRowNumber =new AdapterRowNumber(this,list);
        recycler.setAdapter(adapterRowNumber);


        //获取列表信息
        apiCenter(getApiService().queryQueueInfo(),HTTP_QUERY_QUEUE_INFO);
        showWaitDialog("正在获取新的排队信息");

    }

    /**
     * Sends the same request as initView. The reply clears and replaces the list, so repeated
     * refreshes never duplicate rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //获取列表信息
        apiCenter(getApiService().queryQueueInfo(),HTTP_QUERY_QUEUE_INFO);
        showWaitDialog("正在获取新的排队信息");
    }
}
