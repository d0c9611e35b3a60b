/*
 * Shows the signed-in user's avatar and name from shared preferences and asks the server for a
 * friend code, which it draws as a QR image. initView fills in the cached profile fields and sends
 * the request. success() encodes the returned string into a bitmap.
 */
package com.alvavia.cosmeticapp.activity.qrcode;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.client.android.utils.Utils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanQRCode;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

public class ActivityMyQRCode extends BaseActivity {


    private static final int HTTP_GENERATE_MY_FRIEND_CODE = 1;


    @Find(R.id.img)
    CircleImageView img;
    @Find(R.id.name)
    TextView name;

    @Find(R.id.qrcode)
    ImageView qrcode;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("我的二维码");
        SharedPreferenceUtil sp = new SharedPreferenceUtil(this);
        GlideImgUtils.GlideImgUtils(this, sp.getString("headImg", ""), img);
        // If no name is stored, the label shows the literal text "null".
        name.setText(sp.getString("name", "null"));

        apiCenter(getApiService().generateMyFriendCode(), HTTP_GENERATE_MY_FRIEND_CODE);
    }


    @Override
    public void success(int request, String dataJson) {
        if (request == HTTP_GENERATE_MY_FRIEND_CODE) {
            BeanQRCode beanQRCode = new Gson().fromJson(dataJson, BeanQRCode.class);

            if (beanQRCode.getCode() == 0) {
                try {
                    // The returned code string is encoded at a size of 1080. Any exception during
                    // encoding is printed, and the image view stays empty.
                    qrcode.setImageBitmap(Utils.createQRCode(beanQRCode.getData(), 1080));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero code shows an error toast that includes the server's message, and no
                // image is drawn.
                CentralToastUtil.error("生成二维码异常：" + beanQRCode.getMsg());
            }
        }
    }

    @Override
    public void failure(int request, int code, Throwable throwable) {

    }
}
