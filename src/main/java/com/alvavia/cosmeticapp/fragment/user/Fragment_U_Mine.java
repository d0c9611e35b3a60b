/*
 * Shows the signed-in user's profile page: name, avatar, a blurred copy of the avatar as
 * background, and entries that open other screens. Tapping the avatar starts a chain: the Matisse
 * picker (request SCAN_QR), the CutPhotoActivity crop (request 300), a file upload, and then a
 * second request that saves the uploaded URL as the user's image. beanPhotoUpLoad carries the
 * upload reply from the first HTTP step to the second. sp must be set in initView before any reply
 * or background refresh reads it.
 */
package com.alvavia.cosmeticapp.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPrivacyPolicy;
import com.alvavia.cosmeticapp.activity.ActivityProblemReport;
import com.alvavia.cosmeticapp.activity.CutPhotoActivity;
import com.alvavia.cosmeticapp.activity.qrcode.ActivityMyQRCode;
import com.alvavia.cosmeticapp.activity.user.ActivityUSetting;
import com.alvavia.cosmeticapp.activity.user.ActivityUShopInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUUserInfo;
import com.alvavia.cosmeticapp.activity.user.ActivityUserArchivalData;
import com.alvavia.cosmeticapp.activity.user.coupon.ActivityCouponRecords;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.fragment.base.BaseFragment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.FastBlurUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class Fragment_U_Mine extends BaseFragment implements View.OnClickListener {
    @Find(R.id.tv_user_name)
    TextView tv_user_name;//用户名
    @Find(R.id.img_bg)
    ImageView img_bg;//背景
    @Find(R.id.img_user)
    CircleImageView img_user;//头像
    @Find(R.id.mine_set)
    LinearLayout mine_set;//设置
    @Find(R.id.mine_report)
    LinearLayout mine_report;
    @Find(R.id.mine_about)
    LinearLayout mine_about;
    @Find(R.id.img_coupon_records)
    ImageView img_coupon_records;
    @Find(R.id.mine_archival_data)
    LinearLayout mine_archival_data;
    @Find(R.id.mine_myVcCode)
    ImageView mine_myVcCode;
    @Find(R.id.tv_mine_info)
    TextView tv_mine_info;

    /**
     * Created in initView and then read for userId and headImg by both HTTP replies and by the
     * background thread, so none of those may run before initView.
     */
    private SharedPreferenceUtil sp;
    private BeanDBUser beanDBUser;

    private static final int HTTP_FILE_UPLOAD = 1;
    private static final int HTTP_UPDATE_USER_IMG = 2;
    private static final int HTTP_QUERY_USER_IMDETAIL_BYCODE = 3;
    /**
     * Request code given to the Matisse picker in onClick and matched in onActivityResult; the
     * crop step that follows uses the literal 300 instead.
     */
    private static final int SCAN_QR = 200;

    @Override
    protected int getLayout() {
        return R.layout.fragment_u_mine;
    }

    /**
     * Overwritten by every upload reply and read only after the update reply, so the URL that is
     * shown and stored always comes from the latest upload.
     */
    private BeanPhotoUpLoad beanPhotoUpLoad = null;

    @Override
    public void success(int what, String result) {
        switch (what){
            case HTTP_FILE_UPLOAD:
                beanPhotoUpLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                // A non-zero code ends the chain here: the second request is never sent, so the
                // wait dialog has to be closed now.
                if (beanPhotoUpLoad.getCode() != 0) {
                    dismissWaitDialog();
                    CentralToastUtil.error("上传失败");
                    return;
                }
                // Second step, which attaches the server URL of the uploaded file to the stored
                // user id; its reply arrives in success as HTTP_UPDATE_USER_IMG.
                apiCenter(getApiService().updateUserImg(beanPhotoUpLoad.getUrl(),sp.getString("userId","")),HTTP_UPDATE_USER_IMG);
                break;
            case HTTP_UPDATE_USER_IMG:
                // The dialog opened in onActivityResult is closed here, or earlier when the first
                // step fails.
                dismissWaitDialog();
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("修改失败");
                    return;
                }
                CentralToastUtil.info("修改成功");
                // On success the new URL is applied in four places: the avatar view, the headImg
                // preference, the local user table and the blurred background.
                GlideImgUtils.GlideImgUtils(getContext(),beanPhotoUpLoad.getUrl(),img_user);
                // Must be written before replaceBackground, which reads headImg from preferences
                // instead of taking the URL as an argument.
                sp.putString("headImg",beanPhotoUpLoad.getUrl());
                DBUserUtils.updateImg(getContext(),sp.getString("userId",""),beanPhotoUpLoad.getUrl());
                replaceBackground();
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        dismissWaitDialog();
        // One message per step: a failed upload reports an upload failure, and any other request
        // code reports a failed change.
        CentralToastUtil.error(what == HTTP_FILE_UPLOAD ? "上传失败" : "修改失败");
    }

    @Override
    public void initView() {
        super.initView();
        tv_mine_info.setOnClickListener(this);
        img_coupon_records.setOnClickListener(this);
        mine_about.setOnClickListener(this);
        mine_report.setOnClickListener(this);
        mine_set.setOnClickListener(this);
        mine_myVcCode.setOnClickListener(this);
        img_user.setOnClickListener(this);
        mine_archival_data.setOnClickListener(this);
        sp = new SharedPreferenceUtil(getContext());
        beanDBUser = DBUserUtils.find(getContext(),sp.getString("userId",""));
        tv_user_name.setText(beanDBUser.getNickName());//用户名
        GlideImgUtils.GlideImgUtils(getContext(),beanDBUser.getImgUrl(),img_user);//头像
        // The background is built from the headImg preference, while the avatar above uses the
        // database record's image URL.
        replaceBackground();
    }


    /**
     * Fetches and blurs the image named by headImg on a new thread, then hands the bitmap to
     * handler with what = 1, so that img_bg is set on the handler's thread.
     */
    private void replaceBackground() {
        new Thread(() -> {
            Bitmap bitmap = FastBlurUtil.GetUrlBitmap(sp.getString("headImg","") ,8);
            Message message = new Message();
            message.what = 1;
            message.obj = bitmap;
            handler.sendMessage(message);
        }).start();
    }
    /**
     * Bound to the looper of the thread that constructs the fragment; it applies only messages
     * whose what is 1 and reports every message as handled.
     */
    private final Handler handler = new Handler(msg -> {
        if(msg.what == 1){
            img_bg.setImageBitmap((Bitmap) msg.obj);
        }
        return true;
    });


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_QR:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> uri = Matisse.obtainPathResult(data);
                    // An empty selection stops the chain; otherwise the first path goes to the
                    // crop screen with maxWidth 1080 and request code 300.
                    if (uri.size() == 0){
                        return;
                    }
                    startActivityForResult(new Intent(getContext(), CutPhotoActivity.class).putExtra("path", uri.get(0)).putExtra("maxWidth",1080), 300);
                }
                break;
            case 300:
                // Needs both an OK result and an Intent, because the cropped file's path is read
                // from the Intent's path extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    apiCenter(getApiService().upload("img",file,null),HTTP_FILE_UPLOAD);
                    // The dialog is shown after the request is queued and is dismissed in the
                    // HTTP_UPDATE_USER_IMG reply or on failure.
                    showWaitDialog("正在上传");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_set://设置
                startActivity(ActivityUSetting.class);
                break;
            case R.id.mine_report:
                startActivity(ActivityProblemReport.class);
                break;
            case R.id.mine_about:
                startActivity(new Intent(getContext(), ActivityPrivacyPolicy.class).putExtra("type",2));
                break;
            case R.id.img_coupon_records:
                startActivity(ActivityCouponRecords.class);
                break;
            case R.id.mine_archival_data:
                startActivity(ActivityUserArchivalData.class);
                break;
            case R.id.mine_myVcCode:
                startActivity(ActivityMyQRCode.class);
                break;
            case R.id.tv_mine_info://点击进入用户或者美容院主页
                // Type 1 opens the customer page with customerId and type 2 opens the shop page
                // with shopOwnerId; any other type, or a null record, does nothing.
                if (beanDBUser != null){
                    if (beanDBUser.getType() == 1){
                        startActivity(new Intent(getContext(), ActivityUUserInfo.class).putExtra("customerId",beanDBUser.getCustomerId()));
                    }else if (beanDBUser.getType() == 2){
                        startActivity(new Intent(getContext(), ActivityUShopInfo.class).putExtra("shopOwnerId",beanDBUser.getShopOwnerId()));
                    }
                }
                break;
            case R.id.img_user://修改用户头像
                // Opens the picker for a single image, with camera capture through the given
                // file-provider authority; the result comes back to onActivityResult under
                // SCAN_QR.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .capture(true)
                        .captureStrategy( new CaptureStrategy(true, "com.alvavia.cosmeticapp.provider"))
                        .maxSelectable(1)
                        .thumbnailScale(0.8f)
                        .theme(R.style.Matisse_Dracula)
                        .imageEngine(new GlideEngine())
                        .forResult(SCAN_QR);
                break;
        }
    }
}
