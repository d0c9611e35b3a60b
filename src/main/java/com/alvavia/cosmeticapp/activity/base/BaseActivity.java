/*
 * Supplies every screen's shared frame. onCreate puts the subclass layout inside a common title
 * bar shell, binds annotated fields and clicks, and registers with the data bus and the task list.
 * It then calls initView and finally requests any permissions the class declares. Network calls go
 * through apiCenter, which turns a code 302 reply into a chat logout and a jump to the login page,
 * and otherwise hands the raw string to an ApiCallBack keyed by an integer what. Permission
 * results, dialog results and title bar changes all arrive through overridable hooks.
 */
package com.alvavia.cosmeticapp.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.lororboot.httpApi.Observable;
import com.mivatec.lororboot.httpApi.Observer;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.dialog.BaseDialog;
import com.alvavia.cosmeticapp.dialog.ProgressViewDialog;
import com.alvavia.cosmeticapp.net.ApiCallBack;
import com.alvavia.cosmeticapp.net.ApiService;
import com.alvavia.cosmeticapp.net.ApiServiceUtil;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有页面的基类：标题栏、控件绑定、网络请求（含 302 登录超时处理）、等待框、权限、数据总线、对话框页面。
 */
public abstract class BaseActivity extends AppCompatActivity implements ApiCallBack<String> {
    /**
     * requestPermission/requestPermissions 使用的请求码。
     */
    private static final int REQUEST_CODE_PERMISSION = 0x7f00;

    private ApiService apiService;
    public SharedPreferenceUtil sp;
    protected Context context;
    protected InputMethodManager inputMethodManager;

    private ProgressViewDialog waitDialog;
    private View base_bar;
    private TextView base_barTitle;
    private TextView base_barRightTitle;
    private ImageView base_barRightIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sp = new SharedPreferenceUtil(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Paired with removeActivity in onDestroy. removeAllActivity on a 302 reply can only close
        // pages that were added here.
        ActivityTaskManeger.addActivity(this);

        // The shell layout is set before the subclass view is inflated, so the title bar views
        // already exist when initView calls setBarTitle.
        setContentView(R.layout.activity_base);
        base_bar = findViewById(R.id.base_bar);
        base_barTitle = findViewById(R.id.base_barTitle);
        base_barRightTitle = findViewById(R.id.base_barRightTitle);
        base_barRightIcon = findViewById(R.id.base_barRightIcon);
        findViewById(R.id.base_barBack).setOnClickListener(this::onBack);
        ViewGroup content = findViewById(R.id.base_content);
        // Inflating with the container as parent but attachToRoot false keeps the layout params
        // from the subclass XML, and addView then attaches it. This rootView is also the scope
        // that ViewUtil searches for annotated views.
        View rootView = getLayoutInflater().inflate(getLayout(), content, false);
        content.addView(rootView);
        // @Find/@Bind 字段在这里绑定，@Click 方法在这里挂上点击
        ViewUtil.find(this, rootView);
        // 实现 DataBusReceiver 的页面从这里起接收总线数据，直到销毁
        DataBus.register(this);
        // initView 在绑定之后执行，子类可以直接使用控件和 sp
        initView();
        // 页面上 @RequestPermission 声明的权限在页面建好后申请
        RequestPermission permission = getClass().getAnnotation(RequestPermission.class);
        // This runs after initView, so already granted permissions reach onPermissionsResult
        // synchronously on a fully set up page.
        if (permission != null) {
            requestPermissions(permission.value());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus data from reaching a page that is being torn down.
        // Dismissing here keeps a showing wait dialog from outliving its window.
        DataBus.unregister(this);
        dismissWaitDialog();
        ActivityTaskManeger.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Layout resource placed into base_content. It is read once during onCreate, before initView.
     */
    protected abstract int getLayout();

    /**
     * Runs once per onCreate after views are bound and before permissions are requested. The base
     * version does nothing.
     */
    protected void initView() {

    }

    /**
     * 第一次用到时创建，之后一直复用。
     */
    public ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiServiceUtil.getApiService(this);
        }
        return apiService;
    }

    public void apiCenter(Observable<String> observable, int what) {
        // Uses this page as the callback, so results land in its own success and failure methods
        // with the same what.
        apiCenter(observable, what, this);
    }

    /**
     * 发起请求，结果交给 callBack；code 302 表示登录已超时：退出聊天、关闭所有页面、回到登录页，不再回调 success。
     */
    public void apiCenter(Observable<String> observable, int what, ApiCallBack<String> callBack) {
        observable.subscribe(new Observer<String>() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply that is not a JSON object, or has no integer code, throws
                    // JSONException. The exception is logged and the reply then falls through to
                    // callBack.success like a normal one.
                    if (json.getInt("code") == 302) {
                        // On 302 the callback is never invoked. Page cleanup waits for the chat
                        // logout to succeed, and if logout reports an error nothing else happens.
                        EMClient.getInstance().logout(false, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // Closes every registered page, including this one, then starts
                                // the login page from this page's context.
                                ActivityTaskManeger.removeAllActivity();
                                startActivity(new Intent(context, ActivityLogin.class));
                                CentralToastUtil.error("登录已超时，请重新登录");
                                DBRecordUtils.clear(context);
                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.success(what, result);
            }

            @Override
            public void failed(int code, Throwable e) {
                // Transport failures pass straight through with the same what, and no 302 check
                // applies to them.
                callBack.failure(what, code, e);
            }
        });
    }

    /**
     * 显示等待框；已显示时只更新文字。
     */
    public void showWaitDialog(String s) {
        // A page that is finishing shows nothing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new ProgressViewDialog(this);
        }
        waitDialog.setText(s);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void dismissWaitDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy and
        // every failure path can call it freely.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 发给所有在线的 DataBusReceiver（页面和 Fragment）。
     */
    public void sendDataToBus(String tag, Intent intent) {
        DataBus.send(tag, intent);
    }

    //================================ 标题栏 ================================

    /**
     * 设置标题，并显示标题栏。
     */
    public void setBarTitle(String title) {
        // The title bar becomes visible only through this call.
        base_bar.setVisibility(View.VISIBLE);
        base_barTitle.setText(title);
    }

    /**
     * 标题栏返回键：关闭页面。
     */
    public void onBack(View v) {
        finish();
    }

    /**
     * 标题栏右侧文字按钮；文字为空时隐藏。
     */
    public void setBarRightTitle(String title, View.OnClickListener listener) {
        base_barRightTitle.setText(title);
        base_barRightTitle.setOnClickListener(listener);
        // Visibility follows the text: null or an empty string hides the button, but the listener
        // is still stored.
        base_barRightTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * 标题栏右侧图标按钮（更多）。
     */
    public void setBarRightIcon(View.OnClickListener listener) {
        base_barRightIcon.setOnClickListener(listener);
        // Passing null hides the icon and removes its listener.
        base_barRightIcon.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 内容延伸到状态栏下面，状态栏透明。
     */
    protected void transparentStatusBar() {
        // Below API 21 nothing changes, because setStatusBarColor is not available there.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //================================ 对话框页面 ================================

    /**
     * 像打开页面一样打开一个 BaseDialog：intent 指明对话框类并带参数，对话框关闭时其结果交给 onDialogResult。
     * 标了 @LaunchMode(1) 的对话框同一时间只开一个。
     */
    protected void startDialogForResult(Intent intent, int requestCode) {
        // The result comes back through onDialogResult by method reference, so subclasses override
        // that hook instead of passing a callback.
        BaseDialog.startForResult(this, intent, requestCode, this::onDialogResult);
    }

    /**
     * startDialogForResult 打开的对话框关闭后回调；未设置结果时 resultCode 为 RESULT_CANCELED。
     */
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {

    }

    //================================ 权限 ================================

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission) {
        requestPermissions(new String[]{permission});
    }

    /**
     * 已有的权限立即回调 onPermissionsResult(permission, true)，其余向系统申请，结果到后逐个回调。
     */
    public void requestPermissions(String[] permissions) {
        // Permissions already held are reported at once, in the order given. Only the missing ones
        // go to the system dialog, and none is sent when all are held.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(permission)) {
                onPermissionsResult(permission, true);
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made with REQUEST_CODE_PERMISSION are forwarded to the hook. Other request
        // codes still reach the superclass call above.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The loop stops at the shorter array, so a request that comes back with empty arrays
            // fires no hook at all.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                onPermissionsResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    /**
     * 每个申请过的权限的结果。
     */
    public void onPermissionsResult(String permission, boolean isAllowed) {

    }

    //================================ 其它 ================================

    protected void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 转换json串
     */
    protected String json(Object object) {
        // Serializes with a new default Gson on every call.
        return new Gson().toJson(object);
    }

    /**
     * 每次调用都新建一个 Gson。
     */
    protected <T> T json(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
