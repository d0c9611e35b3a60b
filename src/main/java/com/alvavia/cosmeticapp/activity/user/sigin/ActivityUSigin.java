/*
 * Opens a web page in an embedded AgentWeb view, passing the token and head image stored in shared
 * preferences as query parameters. Page-load progress goes from the chrome client to a Handler,
 * which shows the wait dialog while loading and dismisses it at 100. The AgentWeb instance is
 * built in initView, and the pause, resume and destroy overrides forward lifecycle events to it.
 */
package com.alvavia.cosmeticapp.activity.user.sigin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

public class ActivityUSigin extends BaseActivity {
    @Find(R.id.layout)
    RelativeLayout layout;
    @Find(R.id.sign_web)
    AgentWeb sign_web;
    @Bind(id = R.id.bank)
    ImageView bank;
    @Override
    protected int getLayout() {
        return R.layout.activity_usigin;
    }
    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= 21) {//5.0 及以上使用透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        SharedPreferenceUtil util=new SharedPreferenceUtil(this);
        // Missing preference keys default to empty strings, so the URL is still built.
        String token= util.getString("token","");
        String headImg= util.getString("headImg","");
        // The built AgentWeb replaces the injected field. Layout params of -1, -1 (MATCH_PARENT)
        // make the web view fill its parent in both directions.
        sign_web=AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)//自定义WebChromeClient
                .setWebViewClient(mWebViewClient)//自行传入WebViewClient
                .createAgentWeb()
                .ready()
                .go("https://sign.example/v1/#/signH5?token="+ token+"&headUrl="+headImg);

    }

    @Override
    public void success(int tag, String result) {

    }

    @Override
    public void failure(int tag, int status, Throwable ex) {
        dismissWaitDialog();
    }

    @Click(id=R.id.back)
    private void onClick(View view){
        finish();
    }

    @Override
    protected void onPause() {
        // Keeps the web view's lifecycle in step with the activity, before the superclass call.
        sign_web.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        sign_web.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Lets the web view release itself before the activity is destroyed.
        sign_web.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
    private WebChromeClient mWebChromeClient=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//监听页面的载入进度
            // Every progress value below 100 posts message 1, so the dialog is shown again on each
            // step; reaching 100 posts message 2 to close it.
            if (newProgress==100){//加载完成
                handler.sendEmptyMessage(2);
            }else {//加载中
                handler.sendEmptyMessage(1);
            }
        }
    };

    private WebViewClient mWebViewClient=new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载url
        }
    };
    /**
     * Created on the main thread with the activity, so the dialog calls here run on the UI thread.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler=new Handler(msg -> {
        switch (msg.what){
            case 1://加载中
                showWaitDialog("正在加载");
                break;
            case 2://加载完成
                dismissWaitDialog();
                break;
        }
        return false;
    });
}
