/*
 * Lets a field worker punch in or out at the shops on today's outside-visit list. On start it
 * reads longitude, latitude and address from the launching intent and asks the server for today's
 * punch settings, which fill the shop list shown by the adapter. Tapping a sign button first
 * checks for an emulator or a mock-location app, then picks the arrival or departure dictionary
 * code and opens a dialog that requires a watermarked photo. Confirming uploads the photo, a
 * successful upload sends the outside-punch request with the returned batch id, and a successful
 * punch clears the photo state and reloads today's list. All network replies come back through
 * success or failure, told apart by the request-code constants.
 */
package com.alvavia.cosmeticapp.activity.business.signin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.activity.business.other.ActivityWatermarkCamera;
import com.alvavia.cosmeticapp.adapter.business.AdapterGoOutSign;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSignToDay1;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.ImgWatermarkUtils;
import com.alvavia.cosmeticapp.utils.MacUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.SimulatorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 外出签到
 */

public class ActivityGoOutSignIn extends BaseActivity implements AdapterGoOutSign.OnGoOutSignClick {
    @Find(R.id.recycler)
    RecyclerView recycler;
    /**
     * Result codes checked in onActivityResult: 200 decodes the image at mImageUri and watermarks
     * it in this class, while 300 takes a finished file path from the watermark camera screen that
     * takePhoto starts.
     */
    private static final int REQUEST_TAKE_PHOTO_CODE = 200;
    private static final int REQUEST_TAKE_BITMAP_CODE = 300;
    /**
     * Request codes passed to apiCenter so that success can tell which reply it is handling.
     */
    private static final int HTTP_FIND_PUNCH_TODAY = 1;  //查看打卡设置
    private static final int HTTP_FILE_UPLOAD = 2;          //上传接口
    private static final int HTTP_OUT_PUNCH = 3;     //外勤打卡接口
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter's
     * reference stays valid.
     */
    private List<BeanSignToDay1.DataBean.OutPunchBtnBean> list = new ArrayList<>();
    private AdapterGoOutSign adapterGoOutSign;
    private Dialog dialog;
    private double mCurrentLon;
    private double mCurrentLat;
    /**
     * Set by a successful punch-today reply; onGoOutSignClick and the upload branch read its
     * dictionary and plan id, so that reply must arrive first.
     */
    private BeanSignToDay1.DataBean dataBean;
    private String mAddress = "";
    /**
     * Built as the matching dictionary code, an underscore and the shop id, e.g. code "A" and shop
     * 12 give "A_12"; if no entry matches, the value from an earlier tap stays.
     */
    private String dictCode = "";
    /**
     * Trimmed text from the dialog's remarks field, captured when confirm is pressed and sent with
     * the punch.
     */
    private String remarks = "";
    /**
     * Path of the photo returned by the watermark camera; empty means no photo yet and blocks
     * confirm.
     */
    private String uploadPath = "";

    @Override
    public void failure(int requestCode, int code, Throwable exception) {
        // Any failed request only closes the waiting dialog and shows no message.
        dismissWaitDialog();
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_FIND_PUNCH_TODAY://查看打卡信息
                BeanSignToDay1 beanSignToDay = new Gson().fromJson(data, BeanSignToDay1.class);
                // Code 0 means success; any other code shows the server message and leaves the
                // list unchanged.
                if (beanSignToDay.getCode() == 0) {
                    dataBean = beanSignToDay.getData();
                    list.clear();
                    list.addAll(beanSignToDay.getData().getOutPunchBtn());
                    adapterGoOutSign.notifyDataSetChanged();
                } else CentralToastUtil.error("获取打卡信息异常：" + beanSignToDay.getMsg());
                break;
            case HTTP_FILE_UPLOAD://上传
                dismissWaitDialog();
                BeanPhotoUpLoad photoUpLoad = new Gson().fromJson(data, BeanPhotoUpLoad.class);
                // The batch id from the upload reply links the photo to the punch, sent together
                // with the coordinates, address, device id, plan id, remarks and dictCode.
                if (photoUpLoad.getCode() == 0)
                    apiCenter(getApiService().outPunch(mCurrentLon, mCurrentLat, mAddress, photoUpLoad.getBatchId(), MacUtils.getCustomOnlyId(), dataBean.getPlanId(), remarks, dictCode), HTTP_OUT_PUNCH);
                else {
                    CentralToastUtil.error("上传失败");
                    // On upload error the break skips the wait dialog below, so no spinner is left
                    // open.
                    break;
                }
                // Shown after the punch request is queued because this branch already dismissed
                // the upload spinner.
                showWaitDialog("正在打卡~");
                break;
            case HTTP_OUT_PUNCH://打卡
                dismissWaitDialog();
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    CentralToastUtil.info("打卡成功");
                    // After a successful punch the dialog closes, the photo state is reset and the
                    // list is fetched again to show the new punch state.
                    if (dialog != null) dialog.dismiss();
                    if (uploadBitMap != null) uploadBitMap = null;
                    uploadPath = "";
                    apiCenter(getApiService().findPunchToday(), HTTP_FIND_PUNCH_TODAY);
                } else CentralToastUtil.error("打卡失败：" + beanSuccess.getMsg());
                break;
            default:
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("今日外勤");
        // Coordinates fall back to 0 when the extras are missing; latitude is read under the key
        // "loat", which the caller must use.
        mCurrentLon = getIntent().getDoubleExtra("lon", 0);
        mCurrentLat = getIntent().getDoubleExtra("loat", 0);
        mAddress = getIntent().getStringExtra("address");
        adapterGoOutSign = new AdapterGoOutSign(this, list);
        adapterGoOutSign.setOnGoOutSignClick(this);
        adapterGoOutSign.notifyDataSetChanged();
        recycler.setAdapter(adapterGoOutSign);
        // First load of today's punch settings; the list stays empty until this reply arrives.
        apiCenter(getApiService().findPunchToday(), HTTP_FIND_PUNCH_TODAY);
    }

    @Override
    public void onGoOutSignClick(View v, int position) {
       BeanSignToDay1.DataBean.OutPunchBtnBean bean = list.get(position);
        // An empty dictionary means no punch type can be resolved, so every button, including the
        // photo viewers, is refused.
        if (dataBean.getDict().size() == 0) {
            CentralToastUtil.error("签到异常，请联系管理员");
            return;
        }
        switch (v.getId()) {
            case R.id.onSign:
                // Emulator detection runs before the mock-location check, and either one stops the
                // punch with a dialog.
                if (SimulatorUtil.isSimulator(this)) {
                    new CurrencyDialog(ActivityGoOutSignIn.this, R.style.DialogTheme).setTitle("检测到您当前设备为模拟器登录，请使用真机进行登录").show();
                    return;
                } else if (SimulatorUtil.isInstallVirtual(this)) {
                    new CurrencyDialog(ActivityGoOutSignIn.this, R.style.DialogTheme).setTitle("检测到您正在使用虚拟定位软件。为防止信息被窃取，请卸载虚拟定位软件").show();
                    return;
                } else {
                    // The loop does not break, so if several entries are named "到店打卡" the last one
                    // wins.
                    for (int i = 0; i < dataBean.getDict().size(); i++) {
                        if (TextUtils.equals("到店打卡", dataBean.getDict().get(i).getDictName()))
                            dictCode = dataBean.getDict().get(i).getDictCode() + "_" + bean.getShopId();
                    }
                    showDialog();
                }
                break;
            case R.id.offSign:
                if (SimulatorUtil.isSimulator(this)) {
                    new CurrencyDialog(ActivityGoOutSignIn.this, R.style.DialogTheme).setTitle("检测到您当前设备为模拟器登录，请使用真机进行登录").show();
                    return;
                } else  if (SimulatorUtil.isInstallVirtual(this)) {
                    new CurrencyDialog(ActivityGoOutSignIn.this, R.style.DialogTheme).setTitle("检测到您正在使用虚拟定位软件。为防止信息被窃取，请卸载虚拟定位软件").show();
                    return;
                } else {
                    // Same lookup as for arrival, using the departure entry "离店打卡".
                    for (int i = 0; i < dataBean.getDict().size(); i++) {
                        if (TextUtils.equals("离店打卡", dataBean.getDict().get(i).getDictName()))
                            dictCode = dataBean.getDict().get(i).getDictCode() + "_" + bean.getShopId();
                    }
                    showDialog();
                }
                break;
            case R.id.onImg:
                // The arrival photo opens only when an arrival record exists for this shop.
                if (bean.getReach() != null) {
                    startActivity(new Intent(ActivityGoOutSignIn.this, ActivityLookImg.class).putExtra("imgUrl", bean.getReach().getImg()));
                }
                break;
            case R.id.offImg:
                if (bean.getDeparture() != null) {
                    startActivity(new Intent(ActivityGoOutSignIn.this, ActivityLookImg.class).putExtra("imgUrl", bean.getDeparture().getImg()));
                }
                break;
        }

    }

    private void showDialog() {
        // A new dialog is built on each tap and kept in the field so that a successful punch can
        // close it.
        dialog = new Dialog(this, R.style.DialogTheme);
        View dVi = getLayoutInflater().inflate(R.layout.dialog_go_out_sigin, null);
        dialog.setContentView(dVi);
        ((TextView) dVi.findViewById(R.id.signTime)).setText(DateUtil.getTime("HH:mm"));
        ((TextView) dVi.findViewById(R.id.signAddress)).setText(mAddress);
        EditText remarks = (EditText) dVi.findViewById(R.id.remarks);
        // Stored in a field so onActivityResult can display the taken photo in this dialog's image
        // view.
        uploadImg = (ImageView) dVi.findViewById(R.id.img);
        dVi.findViewById(R.id.cancel).setOnClickListener(v -> {
            // Cancelling drops the photo so the next dialog starts without one.
            if (uploadBitMap != null) uploadBitMap = null;
            uploadPath = "";
            dialog.dismiss();
        });
        dVi.findViewById(R.id.confirm).setOnClickListener(v -> {
            // The field this.remarks is set from the local EditText of the same name before the
            // photo check.
            this.remarks = remarks.getText().toString().trim();
            if (TextUtils.isEmpty(uploadPath)) {
                CentralToastUtil.error("请进行拍照打卡");
                return;
            }
            // The upload request is issued from a new thread while the wait dialog is shown on the
            // UI thread.
            new Thread(() -> {
                File file = new File(uploadPath);
                apiCenter(getApiService().upload("img", file, null), HTTP_FILE_UPLOAD);
            }).start();
            showWaitDialog("正在上传图片~");

        });
        uploadImg.setOnClickListener(v -> {
            takePhoto();
        });
        dialog.show();
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    private Uri mImageUri;

    private void takePhoto() {
        // Camera and storage permissions are only checked here; when missing, the user is told to
        // enable them by hand.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CentralToastUtil.info("当前未打开摄像头或SD卡读取权限，请手动打开");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (intent.resolveActivity(getPackageManager()) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("address", mAddress);
            intent = new Intent(this, ActivityWatermarkCamera.class).putExtras(bundle);
            startActivityForResult(intent, REQUEST_TAKE_BITMAP_CODE);
        }
    }

    private ImageView uploadImg;
    private Bitmap uploadBitMap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Four labels are drawn in turn on the decoded image: the time at offset 10 in size 50,
        // the address at 70, the saved user name (default "无") at 120, and brand text at the
        // bottom right. Any exception is only printed.
        if (requestCode == REQUEST_TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mImageUri));
                //左上
                uploadBitMap = ImgWatermarkUtils.drawTextToLeftTop(ActivityGoOutSignIn.this, bitmap, DateUtil.getTime("HH:mm yyyy-MM-dd EEEE"), 50, getResources().getColor(R.color.white), 20, 10);
                uploadBitMap = ImgWatermarkUtils.drawTextToLeftTop(ActivityGoOutSignIn.this, uploadBitMap, mAddress, 40, getResources().getColor(R.color.white), 20, 70);
                uploadBitMap = ImgWatermarkUtils.drawTextToLeftTop(ActivityGoOutSignIn.this, uploadBitMap, new SharedPreferenceUtil(ActivityGoOutSignIn.this).getString("name", "无"), 40, getResources().getColor(R.color.white), 20, 120);
                uploadBitMap = ImgWatermarkUtils.drawTextToRightBottom(ActivityGoOutSignIn.this, uploadBitMap, "@示例品牌", 40, getResources().getColor(R.color.white), 20, 20);
                uploadImg.setImageBitmap(uploadBitMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_TAKE_BITMAP_CODE && resultCode == Activity.RESULT_OK) {
            // The watermark camera returns the file path under "path", which becomes the upload
            // source and is shown through the Glide helper.
            uploadPath = data.getStringExtra("path");
            GlideImgUtils.GlideImgUtils(ActivityGoOutSignIn.this, uploadPath, uploadImg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_go_out_sign_in;
    }
}
