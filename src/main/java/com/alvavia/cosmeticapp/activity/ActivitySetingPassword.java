/*
 * Password-setting screen with two masked fields, each with an eye icon that toggles whether its
 * text is shown. Tapping create checks that both fields are filled and equal after trimming, then
 * sends the password through resetMyPassword. A reply code of 0 finishes the screen with RESULT_OK
 * so the caller knows the password was set. Any other code shows the server message and keeps the
 * screen open.
 */
package com.alvavia.cosmeticapp.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;

/**
 * @描述 设置密码
 */
public class ActivitySetingPassword extends BaseActivity implements View.OnClickListener {

    @Find(R.id.etPwd)
    EditText etPwd;
    @Find(R.id.etPwdAgain)
    EditText etPwdAgain;

    @Find(R.id.pwd_one_show)
    ImageView pwd_one_show;
    @Find(R.id.pwd_two_show)
    ImageView pwd_two_show;

    @Find(R.id.create)
    ConnerLayout create;

    private static final int HTTP_RESET_MY_PASSWORD = 1;

    /**
     * Tracks whether the first field is shown in plain text. It starts false, to match the masking
     * applied in initView.
     */
    private boolean isShow = false;
    /**
     * The same flag for the confirmation field.
     */
    private boolean isShowAgain = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_seting_password;
    }

    @Override
    protected void initView() {
        super.initView();

        // On API 21 and up, the content is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            //布局延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //把Window的状态栏改为透明色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        pwd_one_show.setOnClickListener(this);
        pwd_two_show.setOnClickListener(this);
        create.setOnClickListener(this);

        // Both fields start masked, matching the initial false flags.
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_one_show:
                // Each tap flips the flag, swaps the icon and switches the field between masked
                // and plain text.
                if (isShow) {
                    isShow = false;
                    pwd_one_show.setImageResource(R.mipmap.ic_bank_hide);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    pwd_one_show.setImageResource(R.mipmap.ic_bank_show);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.pwd_two_show:
                if (isShowAgain) {
                    isShowAgain = false;
                    pwd_two_show.setImageResource(R.mipmap.ic_bank_hide);
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowAgain = true;
                    pwd_two_show.setImageResource(R.mipmap.ic_bank_show);
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.create:
                String pwd = etPwd.getText().toString().trim();
                String pwdAgain = etPwdAgain.getText().toString().trim();

                if (StringUtils.isEmpty(pwd, pwdAgain)) {
                    CentralToastUtil.error("有未填项，请检查");
                    return;
                }

                // Both values were trimmed, so spaces at either end never cause a mismatch and are
                // not sent.
                if (!TextUtils.equals(pwdAgain, pwd)) {
                    CentralToastUtil.error("两次密码输入不一样，请重新输入");
                    return;
                }

                // pwdAgain equals pwd at this point, so either value could be sent.
                apiCenter(getApiService().resetMyPassword(pwdAgain), HTTP_RESET_MY_PASSWORD);
                break;
        }
    }

    @Override
    public void success(int what, String result) {
        if (what == HTTP_RESET_MY_PASSWORD) {
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            if (beanSuccess.getCode() == 0) {
                CentralToastUtil.info("设置成功");
                // RESULT_OK tells the caller the password was set before this screen closes.
                setResult(RESULT_OK);
                finish();
            } else {
                CentralToastUtil.error("设置密码异常：" + beanSuccess.getMsg());
            }
        }
    }

    /**
     * A failed request shows nothing and leaves the screen open.
     */
    @Override
    public void failure(int what, int code, Throwable e) {
        //没有if判断
    }
}
