/*
 * Screen for adding a new medical order or stopping an existing one, chosen by the "type" extra.
 * initView builds the form and the submit button. The time comes back through onDialogResult and
 * the doctor through onActivityResult from ActivityDoctorAndNurse. Photos go from the camera
 * permission to the Matisse picker and then to upload. Every network call goes through apiCenter
 * with a request constant, and its reply comes back to success or failure keyed by that constant.
 * imgLists, fileIds and batchId are shared by the image handlers and the upload replies, and
 * batchId is sent with the add request.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgList;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动 医嘱
 */

public class ActivityAddMedicalAdvice extends BaseActivity implements AdapterImgList.OnImgClick {

    /**
     * Request codes passed to apiCenter and matched in success to tell the replies apart.
     */
    private static final int HTTP_FILE_UPLOAD = 1;
    private static final int HTTP_REMOVE_BY_BATCHID = 2;
    private static final int HTTP_BUSINPATIENT_ADD_MEDICAL_ADVICE = 3;
    private static final int HTTP_BUSINPATIENT_END_MEDICAL_ADVICE = 4;

    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
/*=========img*/

    @Find(R.id.etContent)
    EditText etContent;
    @Find(R.id.layoutContent)
    LinearLayout layoutContent;
    @Find(R.id.layoutImg)
    LinearLayout layoutImg;
/*=========content*/

    @Bind(id = R.id.layoutTime)
    LinearLayout layoutTime;
    @Bind(id = R.id.layoutDoctor)
    LinearLayout layoutDoctor;
    @Find(R.id.tvTime)
    TextView tvTime;
    @Find(R.id.tvDoctor)
    TextView tvDoctor;
/*=======时间与操作===*/

    @Find(R.id.tvExecutor)
    TextView tvExecutor;
/*=======底部护士==*/

    private AdapterImgList adapterImgList;
    private SharedPreferenceUtil sp;
    /**
     * Index 0 holds the empty entry added in initView, which the click handler treats as the
     * add-photo slot; uploaded image URLs follow from index 1.
     */
    private List<String> imgLists = new ArrayList<>();
    private final List<Integer> fileIds = new ArrayList<>();//已上传图片的文件id，依次对应 imgLists 第1位起
    /**
     * Empty until an upload succeeds; each upload sends the current value and takes the batch id
     * from the reply, and the add request sends it too.
     */
    private String batchId = "";
    private String nurseId;
    private String time = "";
    /**
     * 0 means no doctor has been chosen yet, and submit refuses while it is 0; time likewise stays
     * empty until the time dialog returns.
     */
    private int doctorId = 0;

    @Override
    protected void initView() {
        super.initView();
        sp = new SharedPreferenceUtil(this);
        adapterImgList = new AdapterImgList(this, imgLists, 2);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The placeholder is inserted before any upload, so uploaded URLs land at index 1 onward
        // and stay one position ahead of their fileIds entries.
        imgLists.add(0, "");
        adapterImgList.notifyDataSetChanged();

        // Only "add" shows the content and photo sections; any other value, including a missing
        // extra, gets the stop title with both sections hidden.
        String type = getIntent().getStringExtra("type");
        setBarTitle(TextUtils.equals("add", type) ? "添加医嘱" : "停止医嘱");
        layoutContent.setVisibility(TextUtils.equals("add", type) ? View.VISIBLE : View.GONE);
        layoutImg.setVisibility(TextUtils.equals("add", type) ? View.VISIBLE : View.GONE);

        // Missing preferences fall back to the literal string "null", and that string is then sent
        // as the nurse id.
        nurseId = sp.getString("userId","null");
        tvExecutor.setText(sp.getString("name","null"));
        setBarRightTitle("提交", v -> {
            // Checks run in the order time, doctor, then content (for add only), so the user sees
            // one error at a time.
            if(TextUtils.isEmpty(time)){
                CentralToastUtil.error("请选择时间");
            }else if(doctorId == 0){
                CentralToastUtil.error("请选择医生");
            }else {
                switch (type) {
                    case "add":
                        String content = etContent.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            CentralToastUtil.error("请填写医嘱内容");
                        } else {
                            // occupancyId defaults to 0 when the extra is absent; batchId is empty
                            // when no photo was uploaded.
                            apiCenter(getApiService().addMedicalAdvice(time,content,doctorId,nurseId,batchId,getIntent().getIntExtra("occupancyId",0)),HTTP_BUSINPATIENT_ADD_MEDICAL_ADVICE);
                        }
                        break;
                    case "end":
                        // Stopping sends only the order id from the "ids" extra plus time, doctor
                        // and nurse; no content or photos are sent.
                        apiCenter(getApiService().endMedicalAdvice(getIntent().getIntExtra("ids",0),time,doctorId,nurseId),HTTP_BUSINPATIENT_END_MEDICAL_ADVICE);
                }

            }
        });


    }

    @Click(id = {R.id.layoutTime,R.id.layoutDoctor})
    private void onClick(View view) {

        // Both choices use request code 200 without clashing, because the time dialog answers in
        // onDialogResult and the doctor list in onActivityResult.
        switch (view.getId()) {
            case R.id.layoutTime:
                startDialogForResult(new Intent(this,ChoseTimeDialog.class), 200);
                break;
            case R.id.layoutDoctor:
                Bundle bundle = new Bundle();
                // The Bundle is empty; the picked doctor comes back as doctorName and doctorId
                // extras.
                startActivityForResult(new Intent(this,ActivityDoctorAndNurse.class).putExtras(bundle), 200);
                break;
        }
    }

    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_layout:
                // Position 0 asks for the camera permission, and the camera opens in
                // onPermissionsResult; other positions open a preview of that URL.
                if(imgLists.size()==0)return;
                if (position == 0) {
                    requestPermission(Manifest.permission.CAMERA);
                }else{
                    startActivity(new Intent(this, ActivityLookImg.class)
                            .putExtra("imgUrl", imgLists.get(position)));
                }
                break;

            case R.id.img_clean:
                // Removing position p drops imgLists[p] and fileIds[p - 1], which keeps them
                // paired. For example, with ["", a, b] and ids [10, 11], cleaning position 2
                // leaves ["", a] and [10] and sends 11. The int argument selects List.remove(int
                // index), which returns the removed Integer id.
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                if (position != (imgLists.size())) { // 如果移除的是最后一个，忽略
                    adapterImgList.notifyItemRangeChanged(position, imgLists.size() - position);
                }
                // Only the removed picture is deleted on the server; the rest of the batch stays.
                apiCenter(getApiService().removeById(fileIds.remove(position - 1)), HTTP_REMOVE_BY_BATCHID);

                // Only the placeholder remains, so the batch id is cleared and the next upload
                // goes out with an empty batchId.
                if(imgLists.size()==1) {
                    batchId = "";
                }
                break;
        }
    }



    /**
     * 调用相机
     */
    public void cream() {
        // Single-image picker that also offers capture, with captured photos stored through the
        // given FileProvider authority; the choice returns to onActivityResult with code 400.
        Matisse.from(this)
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
    public void onPermissionsResult(String permission, boolean isAllow) {
        super.onPermissionsResult(permission, isAllow);
        // The camera is opened only when the permission is allowed.
        if (Manifest.permission.CAMERA.equals(permission) && isAllow) {
            cream();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                // Only the first path is used, matching maxSelectable(1). The wait dialog is
                // dismissed in success() or failure().
                if (mSelected.size() != 0) {
                    File file = new File(mSelected.get(0));
                    // The current batchId goes with the upload, and the reply in success supplies
                    // the id to use next time.
                    apiCenter(getApiService().upload("img", file, batchId), HTTP_FILE_UPLOAD);
                    showWaitDialog("正在上传");
                }

            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                // doctorId falls back to 0 if the extra is missing, and submit treats 0 as no
                // doctor chosen.
                tvDoctor.setText(data.getStringExtra("doctorName"));
                doctorId = data.getIntExtra("doctorId",0);
            }

        }
    }


    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
               // The "date" string is shown and stored as-is, then sent unchanged as the time of
               // the add or stop request.
               String timeNew = data.getStringExtra("date");
               tvTime.setText(timeNew);
               time = timeNew;
            }
        }
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_FILE_UPLOAD:
                // Dismissed before the code check, so the wait dialog closes whether or not the
                // server reports success.
                dismissWaitDialog();
                BeanPhotoUpLoad de = new Gson().fromJson(data, BeanPhotoUpLoad.class);
                if (de.getCode() == 0) {
                    CentralToastUtil.info("上传成功");
                    batchId = de.getBatchId();
                    // The URL and file id are appended together, so imgLists stays exactly one
                    // longer than fileIds.
                    imgLists.add(de.getUrl());
                    fileIds.add(de.getFileId());
                    adapterImgList.notifyDataSetChanged();

                } else {
                    CentralToastUtil.error("上传失败");
                }
                break;

            case HTTP_REMOVE_BY_BATCHID:
                BeanSuccess beanRemove = new Gson().fromJson(data, BeanSuccess.class);
                // A failed removal only shows a toast, because the picture was already taken out
                // of both lists before the call.
                if (beanRemove.getCode() != 0) {
                    CentralToastUtil.error("移除照片异常：" + beanRemove.getMsg());
                }
                break;

            case HTTP_BUSINPATIENT_ADD_MEDICAL_ADVICE:
                BeanSuccess addSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (addSuccess.getCode() != 0) {
                    CentralToastUtil.error("录入医嘱异常："+addSuccess.getMsg());
                } else {
                    CentralToastUtil.info("录入成功");
                    // Posts the smartMedicalAdvice event with no payload, then closes; on an error
                    // code the screen stays open so the user can submit again.
                    sendDataToBus("smartMedicalAdvice",null);
                    finish();
                }
                break;

            case HTTP_BUSINPATIENT_END_MEDICAL_ADVICE:
                BeanSuccess endSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (endSuccess.getCode() != 0) {
                    CentralToastUtil.error("停止医嘱异常："+endSuccess.getMsg());
                } else {
                    CentralToastUtil.info("已停止");
                    sendDataToBus("smartMedicalAdvice",null);
                    finish();
                }
                break;
        }

    }

    /**
     * Dismisses any wait dialog and tells the user the request failed.
     */
    @Override
    public void failure(int requestCode, int code, Throwable ex) {
        dismissWaitDialog();
        CentralToastUtil.error("网络异常");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_medical_advice;
    }

}
