/*
 * Shows a paged, pull-to-refresh list of pending client tasks and handles the actions on each row:
 * starting a chat, accepting a task, marking it read, expanding sections, and finishing a task
 * with a remark and photos. Every server call goes through apiCenter with one of the HTTP_ type
 * codes, and success and failure switch on that code. A response is therefore matched to its
 * request only by type, so the row positions a response must update are kept in readIndex and
 * acceptTaskIndex until it arrives. Paging state (page plus the filter fields) is shared by the
 * first load, refresh, load more, search from the data bus and the reload after finishing a task.
 * The remark dialog shares imgLists, fileIds and batchId with the image picker and the upload
 * response.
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
 * Acts as the refresh and load-more listener, the row click handler for its adapter and a data bus
 * receiver, so all user and network events arrive through the overridden methods below.
 */
public class FragmentWaitClient extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        AdapterWaitClients.OnWaitClientsClick, DataBusReceiver {

    @Find(R.id.client_smart)
    SmartRefreshLayout client_smart;
    @Find(R.id.null_data)
    LinearLayout null_data;
    @Find(R.id.client_recycler)
    RecyclerView client_recycler;
    private AdapterWaitClients adapterWaitClients;
    private AdapterImgList adapterImgList;
    private Dialog dialog;
    /**
     * The adapter is built over this same list object in initView, so the list is only cleared and
     * appended in place and never reassigned.
     */
    private List<BeanWaitClients.DataBean.ListBean> beanList = new ArrayList<>();

    /**
     * 默认
     */
    private int page = 1;
    /**
     * Rows requested per page; with 10, page 3 asks for rows 21 to 30.
     */
    private int limit = 10;
    private String searchContent = "";
    private String categoryCode = "";
    private String status = "";
    private String guestUserId = "";
    /**
     * clientType and guestUserType, like limit, guestUserId and isRead, are never assigned
     * elsewhere in this class, so every findPage call sends them unchanged.
     */
    private int clientType = 2;
    private int guestUserType = 1;
    private String isRead = "";
    /**
     * Empty until the first upload; each upload response stores the returned batch id so later
     * uploads join that batch; it is cleared again when the last photo is removed and after a task
     * is finished.
     */
    private String batchId = "";

    /**
     * http
     */
    private static final int HTTP_FILE_UPLOAD = 1;
    private static final int HTTP_QUERY_USER_IM_DETAIBY_USERID = 2;
    private static final int HTTP_FIND_PAGE = 3;
    private static final int HTTP_WAIT_ACCEPT = 4;
    private static final int HTTP_REMOVE_BY_BATCHID = 5;
    private static final int HTTP_COMPLETE_THE_TASK_DETAIL = 6;
    private static final int HTTP_UPDATE_READ = 7;

    /**
     * 已读标识
     */
    private int readIndex = 0;

    /**
     * 接受待办标识
     */
    private int acceptTaskIndex = 0;

    /**
     * Position 0 holds an empty placeholder added in dialogAddRemark; tapping it opens the picker,
     * and uploaded image URLs follow from position 1.
     */
    private List<String> imgLists = new ArrayList<>();
    private final List<Integer> fileIds = new ArrayList<>();//已上传图片的文件id，依次对应 imgLists 第1位起

    @Override
    protected int getLayout() {
        return R.layout.fragment_wait_client;
    }

    @Override
    public void initView() {
        super.initView();
        client_smart.setOnRefreshListener(this);
        client_smart.setOnLoadMoreListener(this);
        adapterWaitClients = new AdapterWaitClients(getContext(), beanList);
        adapterWaitClients.setOnWaitClientsClick(this);
        client_recycler.setAdapter(adapterWaitClients);
        // initData must run after the list adapter is set, because it fires the first page request
        // whose response fills that adapter.
        initData();
    }

    private void initData() {
        adapterImgList = new AdapterImgList(getContext(), imgLists, 2);
        adapterImgList.setOnImgClick((view, pos) -> {
            switch (view.getId()) {
                case R.id.item_layout:
                    // Guards taps before any dialog has put the placeholder into the list.
                    if (imgLists.size() == 0) {
                        return;
                    }
                    if (pos == 0) {
                        cream();
                    } else {
                        startActivity(new Intent(getContext(), ActivityLookImg.class).
                                putExtra("imgUrl", imgLists.get(pos)));
                    }
                    break;
                case R.id.img_clean:
                    // The tapped position indexes imgLists directly, while the matching file id
                    // sits at pos - 1 because fileIds has no placeholder entry; for example, the
                    // image at position 2 has its id at fileIds index 1.
                    imgLists.remove(pos);
                    adapterImgList.notifyItemRemoved(pos);
                    // Items after the removed one shift down and must be rebound to their new
                    // positions; with the placeholder and three images (size 4), removing position
                    // 1 leaves size 3 and rebinds range (1, 2), while removing position 3 leaves
                    // nothing after it to rebind.
                    if (pos != imgLists.size()) {
                        adapterImgList.notifyItemRangeChanged(pos, imgLists.size() - pos);
                    }
                    // Only the removed image is deleted on the server; the rest of the batch stays.
                    apiCenter(getApiService().removeById(fileIds.remove(pos - 1)), HTTP_REMOVE_BY_BATCHID);
                    // Size 1 means only the placeholder is left, so the next upload starts a fresh
                    // batch instead of reusing the old one.
                    if (imgLists.size() == 1) {
                        batchId = "";
                    }
                    break;
            }
        });
        // The first load uses page 1 and empty filters; the wait dialog is closed by either the
        // HTTP_FIND_PAGE success branch or failure.
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType, categoryCode, status,
                isRead, searchContent), HTTP_FIND_PAGE);
        showWaitDialog("正在获取");
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the success branch sees page greater than 1
        // and appends instead of replacing.
        page++;
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType, categoryCode, status,
                isRead, searchContent), HTTP_FIND_PAGE);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With page back at 1 the success branch clears beanList before adding, so the list is
        // replaced rather than appended.
        page = 1;
        apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType, categoryCode, status,
                isRead, searchContent), HTTP_FIND_PAGE);
    }

    /**
     * 选择图片
     */
    public void cream() {
        // Request code 200 is the one onActivityResult checks, and maxSelectable(1) means at most
        // one path comes back.
        Matisse.from(this)
                //选择视频和/或图片
                .choose(MimeType.ofImage())
                //只显示一种媒体类型
                .showSingleMediaType(true)
                //拍照{能否调用照相机  默认不调用}
                .capture(true)
                //authority必须和 清单文件清单文件中 <provider> 中的配置xxx一致
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                //设置最多选择的张数
                .maxSelectable(1)
                //屏幕的方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //缩略图
                .thumbnailScale(0.8f)
                //Dracula样式
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker request that ended with RESULT_OK are handled.
        if (requestCode == 200 && resultCode == getActivity().RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // An empty selection starts no upload and leaves the dialog unchanged.
            if (mSelected.size() == 0) {
                return;
            }
            File newFile = new File(mSelected.get(0));
            // The current batchId is sent with the file; it is empty for the first photo of a
            // dialog.
            apiCenter(getApiService().upload("img", newFile, batchId), HTTP_FILE_UPLOAD);
            showWaitDialog("正在上传");
        }
    }

    @Override
    public void onWaitClientsClick(View v, int pos) {
        // The adapter passes a position into beanList, the same list it displays.
        BeanWaitClients.DataBean.ListBean listBean = beanList.get(pos);
        switch (v.getId()) {
            case R.id.sendChat:
                // Without a guest user there is no user id to chat with, so only an error toast is
                // shown.
                if (listBean.getGuestUser() == null) {
                    CentralToastUtil.error("数据异常，无法发起聊天(可能是用户数据被删除导致，请联系后台)");
                    return;
                }
                BeanDBUser user = DBUserUtils.find(getContext(), String.valueOf(listBean.getGuestUser().getUserId()));
                // When the local record has this default nickname it is treated as missing, and
                // the chat is opened later from the HTTP_QUERY_USER_IM_DETAIBY_USERID response
                // instead of here.
                if (TextUtils.equals("未知联系人", user.getNickName())) {
                    //如果查询到的是默认的就要重新获取用户信息
                    apiCenter(getApiService().queryUserIMDetailByUserId(String.valueOf(listBean.getGuestUser().getUserId())), HTTP_QUERY_USER_IM_DETAIBY_USERID);
                    return;
                }
                // The real name from the row serves as both username and nickname, while the
                // avatar and type come from the cached local record.
                EaseUser easeUser = new EaseUser(listBean.getGuestUser().getRealname(), String.valueOf(listBean.getGuestUser().getUserId()));
                easeUser.setAvatar(user.getImgUrl());
                easeUser.setNickname(listBean.getGuestUser().getRealname());
                startActivity(new Intent(getContext(), ActivityImChat.class)
                        .putExtra("userId", easeUser.getUserId())
                        .putExtra("userName", easeUser.getUsername())
                        .putExtra("type", user.getType()));
                break;
            case R.id.acceptTask:
                // The position is kept because the accept response carries only its type code, not
                // the row.
                this.acceptTaskIndex = pos;
                apiCenter(getApiService().waitAccept(listBean.getAgencyId()), HTTP_WAIT_ACCEPT);
                break;
            case R.id.layoutDetails:
                // Only unread rows send a request; tapping a row already read does nothing.
                if (!listBean.isIsRead()) {
                    readIndex = pos;
                    apiCenter(getApiService().updateRead(listBean.getAgencyId()), HTTP_UPDATE_READ);
                }
                break;
            case R.id.layoutRecord:
                // The three layout cases each flip one expand flag on the row and rebind the whole
                // list.
                listBean.setIsopen(!listBean.isIsopen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutDesigner:
                listBean.setDesignOpen(!listBean.isDesignOpen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutBedding:
                listBean.setBeddingOpen(!listBean.isBeddingOpen());
                adapterWaitClients.notifyDataSetChanged();
                break;
            case R.id.layoutFinishTask:
                // The row's agencyId is what the dialog sends as the task id.
                dialogAddRemark(listBean.getAgencyId());
                break;
        }
    }

    /**
     * @param chapterId 任务id
     */
    private void dialogAddRemark(int chapterId) {
        // The field is replaced on each open, and the HTTP_COMPLETE_THE_TASK_DETAIL success branch
        // dismisses whichever dialog was opened last.
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_wait_client, null);
        dialog.setContentView(view);
        // Back and outside taps cannot close the dialog; only the close button dismisses it.
        dialog.setCancelable(false);
        RecyclerView dialogRecycler = view.findViewById(R.id.dialogRecycler);
        dialogRecycler.setAdapter(adapterImgList);
        // The shared image lists are reset and the placeholder reinserted so that imgLists
        // position p and fileIds index p - 1 line up again for this dialog.
        imgLists.clear();
        fileIds.clear();
        imgLists.add(0, "");
        adapterImgList.notifyDataSetChanged();
        EditText dialogDescribe = view.findViewById(R.id.dialogDescribe);
        // Both buttons require a non-empty trimmed remark and send the current batchId; this one
        // sends the final flag false.
        view.findViewById(R.id.create).setOnClickListener(v -> {
            String faultDescribe = dialogDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(faultDescribe)) {
                CentralToastUtil.error("备注内容不能为空哟~");
                return;
            }
            List<BeanCreateWaitClientsDetails.DetailsListBean> detailsList = new ArrayList<>();
            detailsList.add(new BeanCreateWaitClientsDetails.DetailsListBean(chapterId, faultDescribe, batchId, false));
            BeanCreateWaitClientsDetails information = new BeanCreateWaitClientsDetails(detailsList);
            apiCenter(getApiService().completeTheTaskDetail(information), HTTP_COMPLETE_THE_TASK_DETAIL);
        });
        // Same request as the other button but with the final flag true.
        view.findViewById(R.id.complete).setOnClickListener(v -> {
            String faultDescribe = dialogDescribe.getText().toString().trim();
            if (TextUtils.isEmpty(faultDescribe)) {
                CentralToastUtil.error("备注内容不能为空哟~");
                return;
            }
            List<BeanCreateWaitClientsDetails.DetailsListBean> detailsList = new ArrayList<>();
            detailsList.add(new BeanCreateWaitClientsDetails.DetailsListBean(chapterId, faultDescribe, batchId, true));
            BeanCreateWaitClientsDetails information = new BeanCreateWaitClientsDetails(detailsList);
            apiCenter(getApiService().completeTheTaskDetail(information), HTTP_COMPLETE_THE_TASK_DETAIL);
        });
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Sizing is applied after show, once the dialog window exists.
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    @Override
    public void success(int type, String msg) {
        switch (type) {
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad upLoad = new Gson().fromJson(msg, BeanPhotoUpLoad.class);
                // On a failed upload no URL or id is added, so the image lists stay aligned.
                if (upLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                batchId = upLoad.getBatchId();
                // The URL and file id are appended together, keeping fileIds one entry behind
                // imgLists to match the placeholder.
                imgLists.add(upLoad.getUrl());
                fileIds.add(upLoad.getFileId());
                adapterImgList.notifyDataSetChanged();
                Log.e("TAG", "success: " + batchId);
                break;
            case HTTP_QUERY_USER_IM_DETAIBY_USERID:
                BeanIMDetails details = new Gson().fromJson(msg, BeanIMDetails.class);
                if (details.getCode() != 0) {
                    return;
                }
                BeanIMDetails.DataBean data = details.getData();
                // Caching the fetched details locally means the next chat tap finds a real
                // nickname and opens the chat directly.
                BeanDBUser beanDBUser = new BeanDBUser().setId(String.valueOf(data.getUserId())).
                        setNickName(data.getRealName()).setImgUrl(data.getImg())
                        .setType(data.getType()).setShopOwnerId(String.valueOf(data.getShoperOwnerId())).
                                setCustomerId(String.valueOf(data.getCustomerId())).setDeptName(data.getDeptName());
                DBUserUtils.save(getContext(), beanDBUser);
                EaseUser easeUser = new EaseUser(data.getRealName(), String.valueOf(data.getUserId()));
                easeUser.setAvatar(data.getImg());
                easeUser.setNickname(data.getRealName());
                startActivity(new Intent(getContext(), ActivityImChat.class)
                        .putExtra("userId", easeUser.getUserId())
                        .putExtra("userName", easeUser.getUsername())
                        .putExtra("type", data.getType()));
                break;
            case HTTP_FIND_PAGE:
                dismissWaitDialog();
                // Both indicators are stopped because the same response type serves refresh, load
                // more and plain reloads.
                client_smart.finishLoadMore();
                client_smart.finishRefresh();
                BeanWaitClients waitClients = new Gson().fromJson(msg, BeanWaitClients.class);
                if (waitClients.getCode() != 0) {
                    CentralToastUtil.error("获取代办客户数据异常:" + waitClients.getCode());
                    null_data.setVisibility(View.VISIBLE);
                    return;
                }
                // Page 1 replaces the list, while later pages append; after a refresh then one
                // load more, 10 rows become up to 20.
                if (page == 1) {
                    beanList.clear();
                }
                // A page with no rows still shows a toast, and the list keeps what it had.
                if (waitClients.getData().getList().size() == 0) {
                    CentralToastUtil.info("已加载更多");
                }
                beanList.addAll(waitClients.getData().getList());
                // The empty view follows the whole accumulated list, not just the page just
                // received.
                if (beanList.size() == 0) {
                    null_data.setVisibility(View.VISIBLE);
                } else {
                    null_data.setVisibility(View.GONE);
                }
                adapterWaitClients.notifyDataSetChanged();
                break;
            case HTTP_WAIT_ACCEPT:
                BeanSuccess beanSuccess = new Gson().fromJson(msg, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("接受代办任务异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("接受成功");
                // The accepted row gets status 1 and only that row is rebound.
                beanList.get(acceptTaskIndex).setStatus(1);
                adapterWaitClients.notifyItemChanged(acceptTaskIndex);
                break;
            case HTTP_REMOVE_BY_BATCHID:
                BeanSuccess remove = new Gson().fromJson(msg, BeanSuccess.class);
                // A failed removal only shows a toast; the photo is already gone from the local
                // lists.
                if (remove.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + remove.getMsg());
                    return;
                }
                break;
            case HTTP_COMPLETE_THE_TASK_DETAIL:
                BeanSuccess success = new Gson().fromJson(msg, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("操作代办任务异常：" + success.getMsg());
                    return;
                }
                CentralToastUtil.info("操作成功");
                // On success the dialog closes, the batch is cleared and the list reloads from
                // page 1 so the finished task's new state shows.
                dialog.dismiss();
                batchId = "";
                page = 1;
                apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType, categoryCode, status,
                        isRead, searchContent), HTTP_FIND_PAGE);
                break;
            case HTTP_UPDATE_READ:
                BeanSuccess updateRead = new Gson().fromJson(msg, BeanSuccess.class);
                if (updateRead.getCode() != 0) {
                    return;
                }
                //标记为已读，更新adapter
                beanList.get(readIndex).setIsRead(true);
                adapterWaitClients.notifyItemChanged(readIndex);
                sendDataToBus("smartNoticeCount", null);
                break;
        }
    }

    /**
     * A failed request stops any wait dialog or refresh indicator it started and reports the
     * error.
     */
    @Override
    public void failure(int type, int code, Throwable ex) {
        dismissWaitDialog();
        client_smart.finishLoadMore();
        client_smart.finishRefresh();
        CentralToastUtil.error("请求失败:" + code);
    }

    /*点击搜索*/
    @Override
    public void receiveData(String action, Intent data) {
        // Only this action is handled; the filters are kept in fields, so later refresh and load
        // more reuse them, while the reload starts at page 1.
        if (TextUtils.equals("sendWaitClient", action)) {
            page = 1;
            categoryCode = data.getStringExtra("categoryCode");
            status = data.getStringExtra("status");
            searchContent = data.getStringExtra("searchContent");
            apiCenter(getApiService().findPage(page, limit, guestUserId, clientType, guestUserType, categoryCode, status,
                    isRead, searchContent), HTTP_FIND_PAGE);
        }
    }
}
