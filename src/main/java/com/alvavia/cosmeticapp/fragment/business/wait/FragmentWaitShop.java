/*
 * Shows the shop owner's paged to-do list of client tasks in a pull-to-refresh list and lets the
 * user chat with a client, accept a task, mark it read, or complete it. Every server call goes
 * through apiCenter with a request code, and the reply comes back to success or failure, which
 * switch on that code. Fields such as page, acceptTaskIndex and readIndex are set before a call
 * and read when its reply arrives. Completing an ordinary task opens a dialog where each picked
 * image is uploaded at once and tracked through batchId and fileIds before the note is sent.
 * Filter changes and accept notices arrive through receiveData from the data bus.
 */
package com.alvavia.cosmeticapp.fragment.business.wait;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.activity.business.other.ActivityUpload;
import com.alvavia.cosmeticapp.activity.business.wait.ActivityFeedback;
import com.alvavia.cosmeticapp.activity.im.ActivityImChat;
import com.alvavia.cosmeticapp.adapter.business.AdapterWaitClients;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanCreateWaitClientsDetails;
import com.alvavia.cosmeticapp.bean.BeanIMDetails;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanWaitClients;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项-店老板
 */
public class FragmentWaitShop extends BaseFragment implements AdapterWaitClients.OnWaitClientsClick,
        OnRefreshListener, OnLoadMoreListener, DataBusReceiver {

    /**
     * Rows shown by the task adapter; the adapter gets this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<BeanWaitClients.DataBean.ListBean> beanList = new ArrayList<>();
    private AdapterWaitClients adapterWaitClients;
    /**
     * Drives the image strip in the completion dialog; imgLists index 0 holds an empty placeholder
     * that acts as the add button, and uploaded image URLs follow it.
     */
    private AdapterImgList adapterImgList;

    /*接口参数*/
    private int page = 1;                          //当前页 默认为1
    /**
     * Sent with page to findPage on every list request, so each page holds at most 5 rows.
     */
    private int limit = 5;                        //每页条数
    /**
     * searchContent, categoryCode and status are replaced only by a search message in receiveData;
     * guestUserId and isRead stay empty in every request here.
     */
    private String searchContent = "";                            //查询内容
    private String categoryCode = "";                            //分类编码
    private String status = "";                            //任务状态
    private String guestUserId = "";                             //客户用户ID
    /**
     * clientType and guestUserType are sent as 2 in every findPage call in this class.
     */
    private int clientType = 2;                          //客户类型
    private int guestUserType = 2;                       //客户userId类型
    private String isRead = "";                          //是否阅读

    /**
     * Request codes handed to apiCenter and passed back to success and failure; they must stay
     * distinct so each reply reaches its own case.
     */
    private static final int HTTP_FIND_PAGE = 01;
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 02;
    private static final int HTTP_FILE_UPLOAD = 03;
    private static final int HTTP_REMOVE_BY_BATCHID = 04;
    private static final int HTTP_WAIT_ACCEPT = 05;
    private static final int HTTP_COMPLETE_THE_TASK_DETAIL = 06;
    private static final int HTTP_UPDATE_READ = 07;

    private List<String> imgLists = new ArrayList<>();
    private final List<Integer> fileIds = new ArrayList<>();//已上传图片的文件id，依次对应 imgLists 第1位起
    /**
     * Kept as a field so success can dismiss it once the completion request succeeds.
     */
    private Dialog dialog;
    /**
     * Empty until the first upload returns one; each later upload sends it so images join the same
     * batch, and the completion request carries it.
     */
    private String batchId = "";//图片批次号

    /**
     * Both indexes record the tapped row, because the reply that updates the row arrives later in
     * success.
     */
    private int readIndex = 0;//展开事项索引
    private int acceptTaskIndex = 0;//采纳事项索引

    @Find(R.id.shop_smart)
    SmartRefreshLayout shop_smart;

    @Find(R.id.shop_recycler)
    RecyclerView shop_recycler;

    @Find(R.id.null_data)
    LinearLayout null_data;

    @Override
    protected int getLayout() {
        return R.layout.fragment_wait_shop;
    }

    @Override
    public void initView() {
        // Listeners and the adapter are attached before the first request so the reply has a list
        // and adapter to fill.
        super.initView();

        shop_smart.setOnLoadMoreListener(this);
        shop_smart.setOnRefreshListener(this);

        adapterWaitClients = new AdapterWaitClients(getContext(), beanList);
        adapterWaitClients.setOnWaitClientsClick(this);
        shop_recycler.setAdapter(adapterWaitClients);

        // Loads page 1 with empty filters; the wait dialog shown next is closed in the
        // HTTP_FIND_PAGE branch of success or failure.
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType,
                categoryCode, status, isRead, searchContent), HTTP_FIND_PAGE);
        showWaitDialog("正在获取");


        adapterImgList = new AdapterImgList(getContext(), imgLists, 2);
        adapterImgList.setOnImgClick((v, position) -> {
            switch (v.getId()) {
                case R.id.img_clean://删除图片
                    // The range refresh rebinds the rows after the deleted one so their click
                    // positions stay current: with [placeholder, a, b, c], deleting position 1
                    // leaves [placeholder, b, c] and rebinds positions 1 to 2.
                    imgLists.remove(position);
                    adapterImgList.notifyItemRemoved(position);
                    if (position != imgLists.size()) {
                        // 刷新被删除数据，以及其后面的数据
                        adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                    }
                    // fileIds has no placeholder slot, so adapter position p maps to fileIds index
                    // p-1; deleting position 1 removes fileIds[0] and asks the server to drop that
                    // file.
                    apiCenter(getApiService().removeById(fileIds.remove(position - 1)), HTTP_REMOVE_BY_BATCHID);
                    // A size of 1 means only the placeholder is left, so the next upload starts
                    // without a batch id.
                    if (imgLists.size() == 1) {
                        batchId = "";
                    }
                    break;
                case R.id.item_layout://添加或查看图片
                    if (imgLists.size() == 0) {
                        return;
                    }
                    // Position 0 is the placeholder and opens the picker; any other position opens
                    // the viewer with that image URL.
                    if (position == 0) {
                        cream();
                    } else {
                        startActivity(new Intent(getContext(), ActivityLookImg.class)
                                .putExtra("imgUrl", imgLists.get(position)));
                    }
                    break;
            }
        });
    }

    @Override
    public void receiveData(String type, Intent intent) {
        // Marks the last accepted or completed row with status 2 and asks the notice counter to
        // refresh; the same type string is passed as the type extra when ActivityUpload is opened.
        if (TextUtils.equals("FragmentWaitShop", type)) {//同意采纳任务
            beanList.get(acceptTaskIndex).setStatus(2);
            adapterWaitClients.notifyItemChanged(acceptTaskIndex);
            sendDataToBus("smartNoticeCount", null);
        } else if (TextUtils.equals("sendWaitShop", type)) {//查找
            // A search resets to page 1 so the HTTP_FIND_PAGE reply clears the list before adding
            // results.
            page = 1;
            categoryCode = intent.getStringExtra("categoryCode");
            status = intent.getStringExtra("status");
            searchContent = intent.getStringExtra("searchContent");
            apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType,
                    categoryCode, status, isRead, searchContent), HTTP_FIND_PAGE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request; failure steps page back so the next pull asks for the same
        // page again.
        page += 1;
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType,
                categoryCode, status, isRead, searchContent), HTTP_FIND_PAGE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes success replace the list instead of appending to it.
        page = 1;
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType,
                categoryCode, status, isRead, searchContent), HTTP_FIND_PAGE);
    }

    @Override
    public void onWaitClientsClick(View view, int position) {
        BeanWaitClients.DataBean.ListBean bean = beanList.get(position);
        switch (view.getId()) {
            case R.id.sendChat://聊天
                // Without a guest user there is no id to chat with, so the tap is refused with a
                // message.
                if (bean.getGuestUser() == null) {
                    CentralToastUtil.error("数据异常，无法发起聊天(可能是用户数据被删除导致，请联系后台)");
                    return;
                }
                // Looks the client up in the local user table; when the nickname shows no cached
                // record, the chat is opened from success only after the fetched details are
                // saved.
                BeanDBUser dbUser = DBUserUtils.find(getContext(), String.valueOf(bean.getGuestUser().getUserId()));
                if (TextUtils.equals("未知联系人", dbUser.getNickName())) {//未存储与第三方用户信息，此处需要请求接口把用户信息存储进去
                    apiCenter(getApiService().queryUserIMDetailByUserId(String.valueOf(bean.getGuestUser().getUserId())), HTTP_QUERY_USER_IM_DETAIBY_USERID);
                } else {
                    // With a cached record the chat opens at once, using the task's real name and
                    // the cached avatar and type.
                    EaseUser user = new EaseUser(bean.getGuestUser().getRealname(), String.valueOf(bean.getGuestUser().getUserId()));
                    user.setAvatar(dbUser.getImgUrl());
                    user.setNickname(bean.getGuestUser().getRealname());
                    startActivity(new Intent(getContext(), ActivityImChat.class)
                            .putExtra("userId", user.getUserId())
                            .putExtra("userName", user.getUsername())
                            .putExtra("type", dbUser.getType()));
                }
                break;
            case R.id.acceptTask://接受任务
                // Remembered so the HTTP_WAIT_ACCEPT reply knows which row to set to status 1.
                acceptTaskIndex = position;
                apiCenter(getApiService().waitAccept(bean.getAgencyId()), HTTP_WAIT_ACCEPT);
                break;
            case R.id.layoutFinishTask://完成任务
                acceptTaskIndex = position;
                // These two system codes open dedicated screens keyed by tempTaskId; every other
                // code completes through the note dialog.
                if (bean.getSysCode() == 10250008) {//回访意见
                    startActivity(new Intent(getContext(), ActivityFeedback.class)
                            .putExtra("shopOwnerId", bean.getShopOwnerId())
                            .putExtra("id", bean.getTempTaskId()));
                } else if (bean.getSysCode() == 10250009) {//批量导入
                    startActivity(new Intent(getContext(), ActivityUpload.class)
                            .putExtra("id", bean.getTempTaskId())
                            .putExtra("type", "FragmentWaitShop"));
                } else {
                    dialogAddVoucher(bean.getAgencyId());
                }
                break;
            case R.id.layoutRecord://处理记录
                // The three toggles below change only local flags with no server call, then redraw
                // the whole list.
                bean.setIsopen(!bean.isIsopen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutBedding://展开/折叠铺床数据
                bean.setBeddingOpen(!bean.isBeddingOpen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutDesigner://展开/折叠设计师
                bean.setDesignOpen(!bean.isDesignOpen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutDetails://展开/折叠事项内容
                // Only unread items send updateRead; tapping an item already read does nothing
                // here.
                if (!bean.isIsRead()) {
                    readIndex = position;
                    apiCenter(getApiService().updateRead(bean.getAgencyId()), HTTP_UPDATE_READ);
                }
                break;
        }
    }


    /**
     * Builds the completion dialog around the shared image adapter, resetting imgLists and fileIds
     * to just the placeholder so images from an earlier dialog are not shown or sent.
     */
    private void dialogAddVoucher(int agencyId) {
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_wait_client, null);
        dialog.setContentView(view);
        // Not cancelable, so only the close button or a successful completion dismisses it.
        dialog.setCancelable(false);

        RecyclerView dialogRecycler = view.findViewById(R.id.dialogRecycler);
        dialogRecycler.setAdapter(adapterImgList);
        imgLists.clear();
        fileIds.clear();
        imgLists.add(0, "");
        adapterImgList.notifyDataSetChanged();
        EditText dialogDescribe = view.findViewById(R.id.dialogDescribe);

        // Continue and complete send the same detail except the last flag, false here and true
        // below; both need a non-empty trimmed note and carry batchId, which stays empty when no
        // image was uploaded.
        view.findViewById(R.id.create).setOnClickListener(view1 -> {//继续
            String dialogDescribeStr = dialogDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(dialogDescribeStr)) {
                CentralToastUtil.error("备注内容不能为空哟~");
                return;
            }
            List<BeanCreateWaitClientsDetails.DetailsListBean> detailsList = new ArrayList<>();
            BeanCreateWaitClientsDetails.DetailsListBean detailsListBean = new BeanCreateWaitClientsDetails.DetailsListBean
                    (agencyId, dialogDescribeStr, batchId, false);
            detailsList.add(detailsListBean);
            BeanCreateWaitClientsDetails beanCreate = new BeanCreateWaitClientsDetails(detailsList);
            apiCenter(getApiService().completeTheTaskDetail(beanCreate), HTTP_COMPLETE_THE_TASK_DETAIL);
        });

        view.findViewById(R.id.complete).setOnClickListener(view1 -> {//任务完成
            String dialogDescribeStr = dialogDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(dialogDescribeStr)) {
                CentralToastUtil.error("备注内容不能为空哟~");
                return;
            }
            List<BeanCreateWaitClientsDetails.DetailsListBean> detailsList = new ArrayList<>();
            BeanCreateWaitClientsDetails.DetailsListBean detailsListBean = new BeanCreateWaitClientsDetails.DetailsListBean
                    (agencyId, dialogDescribeStr, batchId, true);
            detailsList.add(detailsListBean);
            BeanCreateWaitClientsDetails beanCreate = new BeanCreateWaitClientsDetails(detailsList);
            apiCenter(getApiService().completeTheTaskDetail(beanCreate), HTTP_COMPLETE_THE_TASK_DETAIL);
        });

        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Sized after show, once the dialog window exists.
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_FIND_PAGE:
                // Both finish calls run whichever gesture started the load, so neither spinner is
                // left running.
                dismissWaitDialog();
                shop_smart.finishLoadMore();
                shop_smart.finishRefresh();
                BeanWaitClients beanWaitClients = new Gson().fromJson(json, BeanWaitClients.class);
                // A non-zero code shows the empty view but leaves the current rows in beanList.
                if (beanWaitClients.getCode() != 0) {
                    CentralToastUtil.error("获取代办客户数据异常:" + beanWaitClients.getCode());
                    null_data.setVisibility(View.VISIBLE);
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    beanList.clear();
                }
                // An empty page only shows a toast; rows already loaded stay.
                if (beanWaitClients.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                beanList.addAll(beanWaitClients.getData().getList());
                // The empty view depends on the combined list, so an empty later page does not
                // hide loaded rows.
                if (beanList.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                } else {
                    null_data.setVisibility(View.GONE);
                }
                adapterWaitClients.notifyDataSetChanged();
                break;
            case HTTP_QUERY_USER_IM_DETAIBY_USERID://根据userId获取用户IM信息
                // Saving the fetched details in the local user table means the next chat with this
                // client takes the cached path in onWaitClientsClick; a non-zero code drops the
                // chat silently.
                BeanIMDetails beanULIst = new Gson().fromJson(json, BeanIMDetails.class);
                if (beanULIst.getCode() != 0) {
                    return;
                }
                BeanIMDetails.DataBean beanLists = beanULIst.getData();
                DBUserUtils.save(getContext(), new BeanDBUser()
                        .setId(String.valueOf(beanLists.getUserId()))
                        .setNickName(beanLists.getRealName())
                        .setImgUrl(beanLists.getImg())
                        .setType(beanLists.getType())
                        .setShopOwnerId(String.valueOf(beanLists.getShoperOwnerId()))
                        .setCustomerId(String.valueOf(beanLists.getCustomerId()))
                        .setDeptName(beanLists.getDeptName()));
                EaseUser user = new EaseUser(beanLists.getRealName(), String.valueOf(beanLists.getUserId()));
                user.setAvatar(beanLists.getImg());
                user.setNickname(beanLists.getRealName());
                startActivity(new Intent(getContext(), ActivityImChat.class)
                        .putExtra("userId", user.getUserId())
                        .putExtra("userName", user.getUsername())
                        .putExtra("type", beanLists.getType()));
                break;
            case HTTP_FILE_UPLOAD://上传图片
                dismissWaitDialog();
                BeanPhotoUpLoad photoBean = new Gson().fromJson(json, BeanPhotoUpLoad.class);
                if (photoBean.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // The URL and file id are added together so fileIds stays one index behind
                // imgLists; the returned batch id is reused by the next upload.
                batchId = photoBean.getBatchId();
                imgLists.add(photoBean.getUrl());
                fileIds.add(photoBean.getFileId());
                adapterImgList.notifyDataSetChanged();
                Log.e("TAG", "success: " + batchId);
                break;
            case HTTP_REMOVE_BY_BATCHID://移除图片
                BeanSuccess beanSucces = new Gson().fromJson(json, BeanSuccess.class);
                // The image was removed locally before this request, so a failure only shows the
                // server message.
                if (beanSucces.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + beanSucces.getMsg());
                }
                break;
            case HTTP_WAIT_ACCEPT://接受代办任务
                BeanSuccess beanAccept = new Gson().fromJson(json, BeanSuccess.class);
                if (beanAccept.getCode() != 0) {
                    CentralToastUtil.error("接受代办任务异常：" + beanAccept.getMsg());
                    return;
                }
                CentralToastUtil.info("接受成功");
                // Accepting sets status 1; the bus message in receiveData later sets status 2.
                beanList.get(acceptTaskIndex).setStatus(1);
                adapterWaitClients.notifyItemChanged(acceptTaskIndex);
                break;
            case HTTP_COMPLETE_THE_TASK_DETAIL://操作代办任务
                BeanSuccess beanComplete = new Gson().fromJson(json, BeanSuccess.class);
                if (beanComplete.getCode() != 0) {
                    CentralToastUtil.error("操作代办任务异常：" + beanComplete.getMsg());
                    return;
                }
                CentralToastUtil.info("操作成功");
                // On success the dialog closes, the batch is cleared so the next dialog starts
                // fresh, and page 1 is reloaded to show the new task state.
                dialog.dismiss();
                batchId = "";
                page = 1;
                apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType,
                        categoryCode, status, isRead, searchContent), HTTP_FIND_PAGE);
                break;
            case HTTP_UPDATE_READ://更新任务是否已读
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    return;
                }
                // Marks the row read and asks the notice counter to refresh; readIndex was set
                // when the detail row was tapped.
                beanList.get(readIndex).setIsRead(true);
                adapterWaitClients.notifyItemChanged(readIndex);
                sendDataToBus("smartNoticeCount", null);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {
        // Only list loads and uploads handle failure; other request codes are ignored here. On a
        // failed load, page steps back: a failed load-more at page 3 leaves page 2, so the next
        // pull retries page 3.
        switch (requestCode) {
            case HTTP_FIND_PAGE:
                dismissWaitDialog();
                shop_smart.finishLoadMore();
                shop_smart.finishRefresh();
                if (page > 1) {
                    page -= 1;
                }
                break;
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                break;
        }
    }

    //选择或拍摄图片
    public void cream() {
        // Opens the picker for one image, with camera capture stored through the app's
        // FileProvider authority; 200 is the request code matched in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .showSingleMediaType(true)//只显示单一媒体类型
                .capture(true)//允许拍照
                .captureStrategy(new CaptureStrategy(true,
                        "com.alvavia.cosmeticapp.provider"))//拍照使用的FileProvider
                .maxSelectable(1)//最多选择1张
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//锁定竖屏
                .thumbnailScale(0.8f)// 缩略图的比例
                .theme(R.style.Matisse_Dracula)//主题  暗色主题 R.style.Matisse_Dracula
                .imageEngine(new GlideEngine())//图片加载  图片加载引擎
                .forResult(200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 200 that finished with RESULT_OK are handled; a cancelled
        // picker uploads nothing.
        if (requestCode == 200 && resultCode == getActivity().RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);//获得图片集合
            if (pathList.size() != 0) {
                // The first picked path is uploaded with the current batchId, which is empty for
                // the first image of a dialog.
                File file = new File(pathList.get(0));
                apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                showWaitDialog("正在上传");
            }
        }
    }
}
