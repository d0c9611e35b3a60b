/*
 * Problem-report screen: the user writes a short description, attaches photos and submits both to
 * the server. Slot 0 of imgLists is an empty placeholder that opens the permission and picker
 * path. A picked photo is uploaded under the current batchId, and the reply appends its URL to
 * imgLists and its file id to fileIds. Removing a photo deletes it from both lists and asks the
 * server to remove it by file id. Submitting sends the text together with batchId, so the server
 * links the description to the uploaded photos.
 */
package com.alvavia.cosmeticapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 问题上报
 */
public class ActivityProblemReport extends BaseActivity implements AdapterImgList.OnImgClick {

    @Find(R.id.report_recycler)
    RecyclerView report_recycler;

    @Find(R.id.report_content)
    EditText report_content;

    @Find(R.id.report_count)
    TextView report_count;

    /**
     * Index 0 holds the "" placeholder added in initView, and uploaded image URLs start at index
     * 1.
     */
    private List<String> imgLists = new ArrayList<>();
    private final List<Integer> fileIds = new ArrayList<>();//已上传图片的文件id，依次对应 imgLists 第1位起
    private AdapterImgList adapterImgList;

    /**
     * Request tags passed to apiCenter and matched again in success().
     */
    private static final int HTTP_FILE_UPLOAD = 1;
    private static final int HTTP_REMOVE_BY_BATCHID = 2;
    private static final int HTTP_SAVE_PROBLEM = 3;

    /**
     * Set from each upload reply and sent with the next upload and the final save. It is reset to
     * "" once every photo has been removed.
     */
    private String batchId = "";

    /**
     * True only while the text is 10 characters or fewer. It starts false, but the empty check
     * runs first, so nothing can be submitted before the watcher has run.
     */
    private boolean isCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_problem_report;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("问题上报");
        setBarRightTitle("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportContent = report_content.getText().toString().trim();
                if (TextUtils.isEmpty(reportContent)) {
                    CentralToastUtil.error("描述不能为空");
                    return;
                }
                // Blocks text over the limit. For example, 11 characters turned the counter red
                // and set isCommit false.
                if (!isCommit){
                    CentralToastUtil.error("字数超过最大限制");
                    return;
                }

                CentralToastUtil.info("提交成功");
                // The success toast is shown before the reply arrives. The real outcome is handled
                // under HTTP_SAVE_PROBLEM in success().
                apiCenter(getApiService().saveProblem(reportContent, batchId, 1), HTTP_SAVE_PROBLEM);
            }
        });
        report_content.addTextChangedListener(textWatcher);

        // The adapter shares imgLists, so later adds and removes only need a notify call.
        adapterImgList = new AdapterImgList(this, imgLists, 1);
        adapterImgList.setOnImgClick(this);
        report_recycler.setAdapter(adapterImgList);
        // Inserts the add-photo placeholder as the first item.
        imgLists.add(0, "");
        adapterImgList.notifyDataSetChanged();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            report_count.setText(s.length() + "");
            // The limit is 10 characters, counted on the raw text before trimming.
            if (s.length() > 10) {
                report_count.setTextColor(Color.parseColor("#D81B60"));
                isCommit = false;
            } else {
                report_count.setTextColor(Color.parseColor("#3c82fe"));
                isCommit = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()) {
            case R.id.img_clean:
                //移除图片
                imgLists.remove(position);
                // Notifies the adapter of the removal first, then rebinds the items that moved up,
                // unless the removed one was last.
                adapterImgList.notifyItemRemoved(position);
                if (position != imgLists.size())
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);

                // fileIds is one slot behind imgLists because of the placeholder, so image 2 maps
                // to file id 1. The slot is removed here so both lists stay aligned.
                apiCenter(getApiService().removeById(fileIds.remove(position - 1)), HTTP_REMOVE_BY_BATCHID);
                // A size of 1 means only the placeholder is left, so the next upload starts
                // without a batch id.
                if (imgLists.size() == 1) batchId = "";
                break;
            case R.id.item_layout:
                // Position 0 is the placeholder and starts the camera and picker path. Any other
                // position opens the tapped image in ActivityLookImg.
                if (imgLists.size() == 0) return;
                //添加图片
                if (position == 0) {
                    // Which branch runs depends on the base class's hasPermission check for the
                    // camera. The other branch first shows an explanation popup and asks for all
                    // three permissions only if the user confirms.
                    if (hasPermission(permissions[0])) {
                        requestPermission(permissions[0]);
                    } else {
                        new ActivityPermissionPopup(this, "打开相机进行拍照\n读取相册图片上传",new ActivityPermissionPopupEvent() {
                            @Override
                            public void permissionConfirm() {
                                requestPermissions(permissions);
                            }

                            @Override
                            public void permissionCancel() {

                            }
                        }).show();
                    }
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(position)));
                }
        }
    }

    /**
     * Opens the image picker for one image, with camera capture through the app's file provider.
     * Request code 400 must match the check in onActivityResult.
     */
    public void cream() {
        Matisse.from(ActivityProblemReport.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(400);
    }

    @Override
    public void onPermissionsResult(String permission, boolean granted) {
        super.onPermissionsResult(permission, granted);
        // Only a granted camera permission opens the picker. Storage results alone do nothing
        // here.
        if (permissions[0].equals(permission) && granted) {
            cream();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code 400, and only when the user actually chose
        // something.
        if (requestCode == 400 && resultCode == RESULT_OK && data != null) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            if (pathResult.size() == 0) return;
            File img = new File(pathResult.get(0));
            // Uploads the first chosen file under the current batchId. The wait dialog is closed
            // in success() or failure().
            apiCenter(getApiService().upload("img", img, batchId), HTTP_FILE_UPLOAD);
            showWaitDialog("正在上传");
        }
    }


    /**
     * Index 0, the camera, is the permission checked and requested on its own. The whole array is
     * requested from the popup.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_SAVE_PROBLEM:
                BeanSuccess beanSuccess1 = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess1.getCode() == 0) {
                    CentralToastUtil.info("已经上报问题~");
                    finish();
                } else {
                    CentralToastUtil.error("问题上报异常：" + beanSuccess1.getMsg());
                }
                break;
            case HTTP_REMOVE_BY_BATCHID:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + beanSuccess.getMsg());
                }
                break;
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad beanUpLoadFile = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                // The URL and file id are appended together so that fileIds[i - 1] keeps matching
                // imgLists[i].
                if (beanUpLoadFile.getCode() == 0) {
                    CentralToastUtil.info("上传成功");

                    // The server's batch id replaces the local one, and later uploads and the
                    // final save use it.
                    batchId = beanUpLoadFile.getBatchId();
                    imgLists.add(beanUpLoadFile.getUrl());
                    fileIds.add(beanUpLoadFile.getFileId());
                    adapterImgList.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("上传失败");
                }
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        //没有if判断
        dismissWaitDialog();
        // Runs for any of the three requests, so a failed removal or save also tries to close the
        // wait dialog and shows the same message.
        CentralToastUtil.error("请求失败");
    }
}
