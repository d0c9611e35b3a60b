/*
 * Lets the user pick images, uploads them one at a time so they all land in one server batch,
 * shows each returned image in a grid, and on commit sends the batch id to an endpoint chosen by
 * the extra "type". Picking starts at the plus tile in onImgClick, passes through the storage
 * permission result and the picker result, and ends in the queue. Uploads chain through uploadNext
 * and the success and failure callbacks, which both pop the queue head before going on. The fields
 * batchId and waitUpload are the shared state, and commit is refused while the queue is non-empty
 * or no batch exists yet.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 上传照片：选中的图片逐张上传到同一批次，提交时把批次交给来源页面的接口。
 * extra "type"：
 * "ActivityImChat"   收集客户照片，提交到 saveClient（sp 中的 customerMsgTimeAxisId），并通知关闭收集提示框；
 * "FragmentWaitShop" 待处理店家的批量导入，extra "id" 为任务 id，提交到 uploadDealerErtificate，并通知列表刷新。
 */
public class ActivityUpload extends BaseActivity implements AdapterImgOperationList.OnImgClick {

    /**
     * Request codes passed to apiCenter and handed back as "what" in success and failure, so the
     * callbacks can tell the three calls apart.
     */
    private static final int HTTP_FILE_UPLOAD = 1;//上传图片
    private static final int HTTP_REMOVE_BY_ID = 2;//删除图片
    private static final int HTTP_COMMIT = 3;//提交
    /**
     * Request code for the picker; onActivityResult acts only on this value together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 400;

    @Find(R.id.upload_recycler)
    RecyclerView upload_recycler;
    @Find(R.id.upload_commit)
    TextView upload_commit;

    /**
     * 第 0 项是加号占位，真实图片从 1 开始。
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    private AdapterImgOperationList adapterImgList;
    /**
     * 还未上传的图片，上一张返回批次号后再传下一张，保证同一批次。
     */
    private final LinkedList<String> waitUpload = new LinkedList<>();
    /**
     * Empty until the first successful upload returns a batch id. It is sent with every upload so
     * later images join the same batch, and it is reset to empty when the last real image is
     * removed.
     */
    private String batchId = "";
    /**
     * Read once in initView. Only the exact value "FragmentWaitShop" selects the dealer path; any
     * other value, including null, falls to the client path.
     */
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        setBarTitle(TextUtils.equals("FragmentWaitShop", type) ? "批量导入" : "上传照片");
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        upload_recycler.setAdapter(adapterImgList);
        // The placeholder must stay at index 0, because onImgClick treats index 0 as the plus tile
        // and real images from 1 on.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();
    }

    @Override
    public void onImgClick(View view, int index) {
        switch (view.getId()) {
            case R.id.item_layout:
                // Index 0 asks for storage permission, and the picker opens only from the
                // permission callback; any other index opens that image's URL in the viewer.
                if (index == 0) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(index).getUrl()));
                }
                break;
            case R.id.img_clean:
                // The delete request is sent and the item is removed from the list at once,
                // without waiting for the response.
                apiCenter(getApiService().removeById(imgLists.get(index).getFileId()), HTTP_REMOVE_BY_ID);
                imgLists.remove(index);
                adapterImgList.notifyDataSetChanged();
                // 只剩加号时，下次上传开始新批次
                if (imgLists.size() == 1) {
                    batchId = "";
                }
                break;
        }
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAllowed) {
        super.onPermissionsResult(permission, isAllowed);
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            // If the user denies access, only a toast is shown and the picker never opens.
            if (!isAllowed) {
                CentralToastUtil.error("请先允许读取相册");
                return;
            }
            // Opens the picker for images only, at most nine per pick; the chosen paths come back
            // in onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .maxSelectable(9)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.isEmpty()) return;
            // An empty queue means no upload is in flight, so the chain is started only then and a
            // single upload runs at a time. For example, with 3 paths queued and 2 more picked,
            // the queue holds 5 and no second chain starts.
            boolean idle = waitUpload.isEmpty();
            waitUpload.addAll(paths);
            if (idle) {
                uploadNext();
            }
        }
    }

    /**
     * Uploads the queue head without removing it. The head is popped only in success or failure,
     * so the queue stays non-empty for the whole request and commit stays blocked. When the queue
     * is empty the chain ends and the wait dialog closes.
     */
    private void uploadNext() {
        if (waitUpload.isEmpty()) {
            dismissWaitDialog();
            return;
        }
        showWaitDialog("正在上传");
        apiCenter(getApiService().upload("img", new File(waitUpload.peek()), batchId), HTTP_FILE_UPLOAD);
    }

    @Click(id = R.id.upload_commit)
    public void onCommitClick(View view) {
        // Checked first so a commit never sends a batch that is still growing.
        if (!waitUpload.isEmpty()) {
            CentralToastUtil.error("图片正在上传，请稍候");
            return;
        }
        if (TextUtils.isEmpty(batchId)) {
            CentralToastUtil.error("请先选择要上传的图片");
            return;
        }
        // The dealer path sends the int extra "id" (0 when missing) as a string with the batch.
        // The client path sends the batch with the stored customerMsgTimeAxisId, or an empty
        // string when none is stored.
        if (TextUtils.equals("FragmentWaitShop", type)) {
            apiCenter(getApiService().uploadDealerErtificate(String.valueOf(getIntent().getIntExtra("id", 0)), batchId), HTTP_COMMIT);
        } else {
            apiCenter(getApiService().saveClient(batchId, sp.getString("customerMsgTimeAxisId", "")), HTTP_COMMIT);
        }
        showWaitDialog("正在提交");
    }

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_FILE_UPLOAD:
                // The finished path is popped first, whether or not the server accepted the image,
                // so uploadNext moves on to the next one.
                waitUpload.poll();
                BeanPhotoUpLoad upLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                // Only code 0 counts as accepted; any other code shows the server message and adds
                // nothing to the list.
                if (upLoad.getCode() == 0) {
                    // 之后的图片都进这个批次
                    batchId = upLoad.getBatchId();
                    imgLists.add(new BeanOperationImg(upLoad.getUrl(), upLoad.getFileId()));
                    adapterImgList.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("上传失败：" + upLoad.getMsg());
                }
                // The chain goes on even after a rejected image.
                uploadNext();
                break;
            case HTTP_REMOVE_BY_ID:
                BeanSuccess remove = new Gson().fromJson(result, BeanSuccess.class);
                // A failed removal only shows a toast; the image was already taken off the list in
                // onImgClick.
                if (remove.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + remove.getMsg());
                }
                break;
            case HTTP_COMMIT:
                dismissWaitDialog();
                BeanSuccess commit = new Gson().fromJson(result, BeanSuccess.class);
                if (commit.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + commit.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // After a successful commit the page posts to the bus key that matches its source
                // and finishes. On a non-zero code it stays open, so the user can commit the same
                // batch again.
                if (TextUtils.equals("FragmentWaitShop", type)) {
                    sendDataToBus("FragmentWaitShop", null);
                } else {
                    // 收起聊天页和客户首页顶部的收集照片提示
                    sp.putBoolean("isShowCollectPhoto", false);
                    sendDataToBus("dissmissDialog", null);
                }
                finish();
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        // A failed upload drops that path and goes on with the rest, so the chain never stalls. A
        // failed remove or commit only closes the wait dialog.
        if (what == HTTP_FILE_UPLOAD) {
            waitUpload.poll();
            CentralToastUtil.error("上传失败");
            uploadNext();
        } else {
            dismissWaitDialog();
        }
    }
}
