/*
 * Shows one of three bundled HTML pages from the app assets, or a URL passed by the caller, in a
 * WebView with JavaScript enabled. The back key walks the WebView's history before it closes the
 * page.
 */
package com.alvavia.cosmeticapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;

/**
 * @描述 协议页：extra "type" 选择内容，0 用户协议，1 隐私政策（默认），2 关于我们，3 打开 extra "url" 的网页（首页轮播图）
 */
public class ActivityPrivacyPolicy extends BaseActivity {

    private static final String[] TITLES = {"用户协议", "隐私政策", "关于我们"};
    private static final String[] PAGES = {"user_agreement.html", "privacy_policy.html", "about.html"};

    @Find(R.id.policy_web)
    WebView policy_web;

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        super.initView();
        policy_web.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        policy_web.setWebViewClient(new WebViewClient());
        // A missing extra counts as 1, so a bare launch shows the privacy policy.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            setBarTitle("详情");
            policy_web.loadUrl(getIntent().getStringExtra("url"));
        } else {
            // 未知的 type 按隐私政策显示
            int index = type >= 0 && type < PAGES.length ? type : 1;
            // Any index outside 0..2 falls back to 1, so type 5 or -1 shows the privacy policy
            // title and page. TITLES and PAGES must keep the same length and order.
            setBarTitle(TITLES[index]);
            policy_web.loadUrl("file:///android_asset/" + PAGES[index]);
        }
    }

    @Override
    public void onBackPressed() {
        // 网页内有上一页时先返回上一页
        if (policy_web.canGoBack()) {
            policy_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void success(int what, String result) {

    }

    @Override
    public void failure(int what, int code, Throwable e) {

    }
}
