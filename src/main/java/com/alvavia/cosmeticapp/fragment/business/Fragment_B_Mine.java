/*
 * Shows the signed-in user's profile from stored preferences and lets the user rename themselves
 * and replace their avatar. Avatar replacement is a chain: a permission check, the Matisse picker
 * (request 200), CutPhotoActivity cropping (request 300), a file upload, then a second request
 * that sets the new URL on the user. Each request carries one of the HTTP_* constants as its what
 * tag, which success switches on, while failure treats all three the same. The edit button toggles
 * isUpdata between an editing state and a saving state.
 */
package com.alvavia.cosmeticapp.fragment.business;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.activity.ActivityProblemReport;
import com.alvavia.cosmeticapp.activity.CutPhotoActivity;
import com.alvavia.cosmeticapp.activity.business.ActivitySetting;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityMyQRCode;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 业务界面中的 我的界面
 */
public class Fragment_B_Mine extends BaseFragment implements View.OnClickListener {
    /**
     * Tags passed to apiCenter and matched in success; they only need to be distinct from each
     * other.
     */
    private static final int HTTP_FILE_UPLOAD = 1;
    private static final int HTTP_UPDATE_USER = 2;
    private static final int HTTP_UPDATE_USER_IMG = 3;

    @Find(R.id.mine_layoutSetting)
    LinearLayout mine_layoutSetting;
    @Find(R.id.mine_layoutProblem)
    LinearLayout mine_layoutProblem;
    @Find(R.id.mine_layoutAbout)
    LinearLayout mine_layoutAbout;
    @Find(R.id.mine_layoutEdit)
    LinearLayout mine_layoutEdit;
    @Find(R.id.mine_img)
    CircleImageView mine_img;
    @Find(R.id.mine_etName)
    EditText mine_etName;
    @Find(R.id.tv_updata)
    TextView tv_updata;
    @Find(R.id.mine_tvDepartment)
    TextView mine_tvDepartment;
    @Find(R.id.mine_tvDepartment_branch)
    TextView mine_tvDepartment_branch;
    @Find(R.id.mine_tvPhone)
    TextView mine_tvPhone;
    @Find(R.id.mine_QrCode)
    ImageView mine_QrCode;
    @Find(R.id.img_mine_bg)
    ImageView img_mine_bg;
    /**
     * A separate field from the inherited public sp, assigned in initView and used by the
     * callbacks below.
     */
    private SharedPreferenceUtil sp;
    /**
     * False means the name field is read-only and the button reads 编辑; true means editing is on
     * and the next tap saves.
     */
    private boolean isUpdata;

    @Override
    protected int getLayout() {
        return R.layout.fragment_b_mine;
    }

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_FILE_UPLOAD:
                // The wait dialog is closed on a response here, or in failure() when the request
                // fails.
                dismissWaitDialog();
                BeanPhotoUpLoad photoUpLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                // On code 0, the new URL goes into preferences and the local user table before the
                // server is told. The avatar therefore already shows the new image locally even if
                // the follow-up request fails.
                if (photoUpLoad.getCode() == 0) {
                    GlideImgUtils.GlideImgUtils(getContext(), photoUpLoad.getUrl(), mine_img);
                    sp.putString("headImg",
                            photoUpLoad.getUrl());

                    DBUserUtils.updateImg(getContext(), sp.getString("userId",""), photoUpLoad.getUrl());

                    // Second request of the avatar chain; its reply comes back tagged
                    // HTTP_UPDATE_USER_IMG.
                    apiCenter(getApiService().updateUserImg(photoUpLoad.getUrl(), sp.getString("userId", "")), HTTP_UPDATE_USER_IMG);
                } else {
                    CentralToastUtil.error("上传失败");
                }
                break;
            case HTTP_UPDATE_USER:
                BeanSuccess bean = new Gson().fromJson(result, BeanSuccess.class);
                if (bean.getCode() == 0) {
                    CentralToastUtil.info("保存成功");
                    // The name is read from the field again when the reply arrives. The field was
                    // disabled when the request was sent, so this is the same text that was saved.
                    sp.putString("name", mine_etName.getText().toString().trim());

                    DBUserUtils.updateName(getContext(), sp.getString("userId",""),mine_etName.getText().toString().trim());
                } else {
                    CentralToastUtil.error("保存异常：" + bean.getMsg());
                }
                break;
            case HTTP_UPDATE_USER_IMG:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() == 0) {
                    CentralToastUtil.info("修改成功");
                } else {
                    CentralToastUtil.error("修改失败");
                }
                break;

        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        // All three requests share this handler; only the upload shows a wait dialog, but
        // dismissWaitDialog is still called for every failure.
        dismissWaitDialog();
        CentralToastUtil.error("网络异常，请稍后重试");
    }

    @Override
    public void initView() {
        super.initView();
        mine_layoutAbout.setOnClickListener(this);
        mine_layoutSetting.setOnClickListener(this);
        mine_layoutEdit.setOnClickListener(this);
        mine_layoutProblem.setOnClickListener(this);
        mine_img.setOnClickListener(this);
        mine_QrCode.setOnClickListener(this);
        sp = new SharedPreferenceUtil(getContext());
        // A missing key shows the literal text "null"; a missing deptBranch shows 无.
        mine_etName.setText(sp.getString("name", "null"));
        mine_tvPhone.setText(sp.getString("phone", "null"));
        mine_tvDepartment.setText(sp.getString("deptName", "null"));
        GlideImgUtils.GlideImgUtils(getContext(), sp.getString("headImg", ""), mine_img);
        // The branch name follows a tab, dash, tab separator after the department.
        mine_tvDepartment_branch.setText("\t——\t" + sp.getString("deptBranch", "无"));
        img_mine_bg.setImageResource(DateUtil.doesThetimematch() == 1 ? R.mipmap.ic_mine_christmas_bg : DateUtil.doesThetimematch() == 2 ? R.mipmap.ic_mine_spring_festival_bg : R.mipmap.ic_mine_bg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_layoutSetting:
                startActivity(new Intent(getContext(), ActivitySetting.class));
                break;
            case R.id.mine_layoutProblem:
                startActivity(new Intent(getContext(), ActivityProblemReport.class));
                break;
            case R.id.mine_layoutAbout:
                startActivity(new Intent(getContext(), ActivityPrivacyPolicy.class).putExtra("type", 2));
                break;
            case R.id.mine_layoutEdit://编辑姓名，保存姓名
                // The first tap enables the field and switches the button to 保存. The second tap
                // disables the field, switches back and sends the trimmed name as
                // HTTP_UPDATE_USER.
                if (isUpdata) {
                    tv_updata.setText("编辑");
                    mine_etName.setEnabled(false);
                    isUpdata = false;
                    String name = mine_etName.getText().toString().trim();
                    apiCenter(getApiService().updateUser(name), HTTP_UPDATE_USER);
                } else {
                    CentralToastUtil.info("进入编辑状态，可编辑姓名");
                    mine_etName.setEnabled(true);
                    tv_updata.setText("保存");
                    isUpdata = true;
                }
                break;
            case R.id.mine_img:
                // Camera and storage permissions must already be granted. This code only checks
                // them and never requests them, showing an error toast instead.
                if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    cream();
                } else {
                    CentralToastUtil.error("当前未打开摄像头或SD卡读取权限，请手动打开");
                }
                break;
            case R.id.mine_QrCode:
                startActivity(new Intent(getContext(), ActivityMyQRCode.class));
                break;
        }
    }

    public void cream() {

        // Picks one image, with camera capture enabled; request code 200 is what onActivityResult
        // matches. The authority given to CaptureStrategy names the content provider used for
        // captured photos.
        Matisse.from(this).choose(MimeType.ofImage()).showSingleMediaType(true).capture(true).captureStrategy(
                new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                .theme(R.style.Matisse_Zhihu)
                .maxSelectable(1)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // getActivity().RESULT_OK is the static Activity.RESULT_OK, but the call still needs an
        // attached activity.
        if (requestCode == 200 && resultCode == getActivity().RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // An empty selection ends the chain with no message. Only the first path is used
            // because maxSelectable is 1; the crop screen is asked for a maximum width of 1080.
            if (mSelected.size() != 0) {
                startActivityForResult(new Intent(getContext(), CutPhotoActivity.class)
                        .putExtra("path", mSelected.get(0)).putExtra("maxWidth", 1080), 300);
            }
        }
        // Second step: the crop screen returns the cropped file's path in the "path" extra, and
        // that file is uploaded under the field name "img".
        if (requestCode == 300 && resultCode == getActivity().RESULT_OK && data != null) {

            String path = data.getStringExtra("path");

            File file = new File(path);

            apiCenter(getApiService().upload("img", file, null), HTTP_FILE_UPLOAD);

            // The wait dialog appears right after the upload request is started.
            showWaitDialog("正在上传");

        }

    }

    /**
     * Encodes the bitmap as JPEG at quality 100, then re-encodes it in steps of 10 until the
     * result is at most 20 KB by integer division. For example, 30000 bytes gives 30000/1024 = 29
     * > 20, so quality drops to 90. The loop stops at quality 0 even if the data is still larger,
     * after at most ten re-encodings.
     */
    public File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        while (baos.toByteArray().length / 1024 > 20 && quality > 0) {  //循环判断如果压缩后图片是否大于20kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            quality -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        String filename;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        // The file name is the current time to the second, so two calls within the same second
        // produce the same name.
        filename = format.format(date);

        // The JPEG bytes are written into a file with a .png name at the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Log.d("=-=-=-=-=-", "compressImage: " + file);
        // The file is returned even when opening or writing it failed; those exceptions are only
        // printed.
        return file;
    }
}
