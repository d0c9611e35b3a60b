/*
 * Creates a group chat. The form is prefilled from the local user table using the logged-in id,
 * and the commit button sends the name, description and creator id to the server. A successful
 * reply is stored as a local contact row, and the new group chat screen is opened. The request and
 * its reply are matched by HTTP_CREATE_GROUP. The logged-in id is read from SharedPreferences
 * under "userId" in both initView and the commit handler, falling back to "0".
 */
package com.alvavia.cosmeticapp.activity.group;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.easeui.utils.sql.BeanDBUser;
import com.hyphenate.easeui.utils.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

public class ActivityCreateGroupChat extends BaseActivity {

    @Bind(id = R.id.write_commit)
    ConnerLayout write_commit;
    @Bind(id = R.id.back)
    ImageView back;
    @Find(R.id.describe)
    EditText describe;
    @Find(R.id.groupName)
    EditText groupName;
    @Find(R.id.creater)
    TextView creater;

    private SharedPreferenceUtil sp;

    /**
     * Request code passed to apiCenter and compared in success to tell this reply apart from any
     * other.
     */
    private static final int HTTP_CREATE_GROUP=1;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_group_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        // setStatusBarColor exists from Lollipop on, so on older versions the status bar keeps its
        // default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        sp = new SharedPreferenceUtil(this);
        setBarTitle("创建群聊");

        // Reads the logged-in user from the local user table to prefill the default group name and
        // creator; a missing row gives the placeholder 未知联系人.
        BeanDBUser user = DBUserUtils.find(this, sp.getString("userId", "0"));
        // For example, nickname X gives the default group name "X的群聊" and the creator label
        // "创建人：X". The user may edit the name before committing.
        groupName.setText(user.getNickName() + "的群聊");
        creater.setText("创建人："+user.getNickName());
    }

    @Override
    public void success(int what, String result) {
        if (what == HTTP_CREATE_GROUP) {
            Log.e("创建群聊", "success: "+result );
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            // Any non-zero code stops here with the server message and leaves the form open, so
            // the user can commit again.
            if (beanSuccess.getCode() != 0) {
                CentralToastUtil.error("创建群聊异常：" + beanSuccess.getMsg());
                return;
            }

            // The new group is saved as a row of type 4 keyed by its group id, with empty image
            // and id fields. This puts the group's display name into the local user table under
            // that id.
            BeanDBUser user = new BeanDBUser()
                    .setId(String.valueOf(beanSuccess.getData().getGroupId()))
                    .setNickName(groupName.getText().toString().trim())
                    .setImgUrl("")
                    .setType(4).setShopOwnerId("").setCustomerId("").setDeptName("");
            DBUserUtils.save(ActivityCreateGroupChat.this, user);

            // Opens the chat with the new group id and the trimmed name, flagged isCreate. The
            // form then finishes, so going back skips it.
            startActivity(new Intent(ActivityCreateGroupChat.this, ActivityImGroupChat.class)
                    .putExtra("userId", beanSuccess.getData().getGroupId())
                    .putExtra("userName", groupName.getText().toString().trim())
                    .putExtra("isCreate", true));
            CentralToastUtil.info("创建成功");
            finish();
        }
    }

    @Override
    public void failure(int what, int status, Throwable e) {

    }

    @Click(id = {R.id.back, R.id.write_commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.write_commit:
                String ds = describe.getText().toString().trim();
                // The name is sent exactly as typed while the description is trimmed. In success,
                // the saved and forwarded names are trimmed.
                String name = groupName.getText().toString();
                String creatId = sp.getString("userId", "0");
                apiCenter(getApiService().createGroup(name,ds,creatId),HTTP_CREATE_GROUP);
                break;
        }
    }
}
