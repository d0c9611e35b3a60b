/*
 * Password change screen: the title-bar submit action checks the three fields, sends old and new
 * passwords, and shows a wait dialog. success parses the reply as BeanSuccess; code 0 means the
 * change went through, and the user is then logged out locally and sent to login. Any other code,
 * or a failed request, hides the dialog and shows an error toast so the user can try again.
 */
package com.alvavia.cosmeticapp.activity.business;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

/**
 * 修改密码
 */
public class ActivityUpdatePwd extends BaseActivity {

    @Find(R.id.update_oldPwd)
    EditText update_oldPwd;
    @Find(R.id.update_newPwd)
    EditText update_newPwd;
    @Find(R.id.update_againNewPwd)
    EditText update_againNewPwd;

    /**
     * Request code that links this screen's one request to its reply in success and failure.
     */
    private final static int HTTP_UPDATE_PASSWORD = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("修改密码");
        setBarRightTitle("提交", view -> {
            // Input is trimmed, so a field holding only spaces counts as empty and stops the
            // submit.
            String oldPwd = update_oldPwd.getText().toString().trim();
            String newPwd = update_newPwd.getText().toString().trim();
            String againNewPwd = update_againNewPwd.getText().toString().trim();
            if (StringUtils.isEmpty(oldPwd, newPwd, againNewPwd)) {
                CentralToastUtil.error("有未填项，请检查");
                return;
            }
            // Compares content: new abc with confirmation abd stops here without sending anything.
            if (!TextUtils.equals(newPwd, againNewPwd)) {
                CentralToastUtil.error("两次输入密码不一样");
                return;
            }
            apiCenter(getApiService().updatePwd(oldPwd, newPwd), HTTP_UPDATE_PASSWORD);
            showWaitDialog("正在修改");
        });
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_UPDATE_PASSWORD:
                dismissWaitDialog();
                // A reply with code 1 shows the server's msg and keeps the screen open; only code
                // 0 continues.
                BeanSuccess updatePwd_bean = new Gson().fromJson(result, BeanSuccess.class);
                if (updatePwd_bean.getCode() != 0) {
                    CentralToastUtil.error("修改失败：" + updatePwd_bean.getMsg());
                    return;
                }
                CentralToastUtil.info("修改成功，请重新登录");
                SharedPreferenceUtil sp = new SharedPreferenceUtil(this);
                ActivityTaskManeger.removeAllActivity();
                // Every stored key is cleared and only isLogin is written back, so, unlike the
                // settings logout, privacy consent is not kept.
                sp.clear();
                sp.putBoolean("isLogin", false);
                startActivity(new Intent(this, ActivityLogin.class));
                finish();
                break;
            default:
        }
    }

    @Override
    public void failure(int requestCode, int status, Throwable e) {
        // Only this screen's request code is handled; the dialog is hidden before the network
        // error toast.
        if (requestCode == HTTP_UPDATE_PASSWORD) {
            dismissWaitDialog();
            CentralToastUtil.error("修改失败，请检查网络");
        }
    }

}
