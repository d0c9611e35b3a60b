/*
 * Shows the performance page in a WebView. The page URL is a template taken from the JSON list
 * stored under appH5Urls, the entry whose type is DesignerAchievement, and is filled with the
 * current time, the token and the setPerformance flag. The page can close the screen through the
 * JavaScript bridge named android, and the back key steps back through web history before it
 * leaves.
 */
package com.alvavia.cosmeticapp.activity.business.achievement;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.WebViewUtil;

import java.util.Date;
import java.util.List;

public class ActivityAchievement extends BaseActivity implements View.OnClickListener {

    @Find(R.id.yjbb_web)
    WebView webView;

    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_achievement;
    }

    @Override
    protected void initView() {
        sp = new SharedPreferenceUtil(this);
        // The token and flag come from preferences; with no stored value they fall back to an
        // empty string and false.
        String token=sp.getString("token","");
        Boolean setPerformance=sp.getBoolean("setPerformance",false);
        long nowDay= new Date().getTime();
        super.initView();
        new WebViewUtil(this,webView).webSettings();
        webView.clearCache(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); //开启硬件加速
        String url = "";
        // With no stored list, the default [] gives an empty list and url stays empty; if several
        // entries match, the last one wins.
        List<UrlData> urls_list = JSON.parseArray(sp.getString("appH5Urls", "[]"), UrlData.class);
        for (int i = 0; i < urls_list.size(); i++) {
            UrlData data = urls_list.get(i);
            if (data.getType().equals("DesignerAchievement")) {
                url=data.getUrl();
            }
        }
        // Arguments fill placeholders in order: t=%s&k=%s&p=%s becomes t=12345&k=<token>&p=true,
        // arguments beyond the placeholders are ignored, and an empty template stays empty.
        url=String.format(url,nowDay,token,setPerformance);
        webView.loadUrl(url);
        // Exposes callBack to page scripts as android.callBack(), which finishes this activity.
        webView.addJavascriptInterface(new JsInterface(), "android");
    }

    public class JsInterface {

        @JavascriptInterface
        public void callBack(){
            finish();
        }
    }

    /**
     * Holds one entry of the stored URL list as parsed by fastjson through its setters; type
     * selects the page and url is the template.
     */
    static class UrlData {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    //监听虚拟按键的返回键、判断webView是否可以返回，否则就结束该页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page; otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int status, Throwable e) {

    }

    @Override
    public void onClick(View view) {

    }
}
