/*
 * An Application subclass that sets up the app process. Its static block registers the default
 * SmartRefreshLayout header and footer. onCreate stores the instance, installs a fastjson-based
 * parser for ApiClient, and then runs AppInit.initApp only when the privacy-consent flag is set. A
 * logged-in user is treated as having agreed. attachBaseContext installs MultiDex, and helpers
 * look up a process name by pid and set HttpsClient TLS options.
 */
package com.alvavia.cosmeticapp.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivatec.mivatecUtil.http.HttpsClient;
import com.mivatec.lororboot.MivatecApplication;
import com.mivatec.lororboot.httpApi.ApiClient;
import com.mivatec.lororboot.httpApi.JsonParser;
import com.mivatec.lororboot.httpApi.TypeInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.util.Iterator;
import java.util.List;

public class APP extends MivatecApplication {
    /**
     * Assigned in onCreate, so it stays null until the application has been created.
     */
    public static APP self;
    private SharedPreferenceUtil sp;

    static {
        // Runs when the class loads, before any layout is inflated, so every SmartRefreshLayout
        // built afterwards gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.app_color, android.R.color.white);
            return new ClassicsHeader(context).setTextSizeTitle(13).setDrawableArrowSize(16);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setTextSizeTitle(13).setDrawableArrowSize(16));
    }

    @Override
    protected Class<?> getIdClass() {
        return R.id.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        sp = new SharedPreferenceUtil(this);

        // Requests for JSONObject or JSONArray get fastjson trees back. Any other class is parsed
        // as a List of that class when typeInfo.isList() is true, otherwise as a single object.
        // For example, a bean class with isList true returns a List of beans.
        ApiClient.setJsonParser(new JsonParser() {
            @Override
            public Object jsonToObject(String json, TypeInfo typeInfo) {
                Class typeClass = typeInfo.getTypeClass();
                if (typeClass == JSONObject.class) {
                    return JSON.parseObject(json);
                } else if (typeClass == JSONArray.class) {
                    return JSON.parseArray(json);
                } else {
                    if (typeInfo.isList()) {
                        return JSON.parseArray(json, typeClass);
                    } else {
                        return JSON.parseObject(json, typeClass);
                    }
                }
            }

            @Override
            public String objectToJson(Object object) {
                return JSON.toJSONString(object);
            }
        });

        // This runs before the consent check, so a user already logged in has consent saved and
        // initialisation runs in this same launch.
        if (sp.getBoolean("isLogin", false)) {
            sp.putBoolean("isAgreePrivacyPower", true);
        }

        // Without consent, initApp is not run here and none of the SDKs it sets up are started.
        if (sp.getBoolean("isAgreePrivacyPower", false))
            AppInit.initApp(self);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext so that classes in secondary dex files can load on
        // platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的id
     * @return 返回进程的名字
     */
    private String getAppName(int pid) {
        // Returns the name of the first running process whose pid matches, or null when none does.
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 使用证书校验，并开启Android4的TLS支持
     */
    public static void handleSSLHandShake() {
        // Errors are logged, not rethrown, so callers go on with whatever HttpsClient settings are
        // already in place.
        try {
            HttpsClient.setTrustAll(false);
            HttpsClient.setSuiteTSLAndroid4(true);
        } catch (Exception e) {
            Log.e("SSL异常", e.getMessage());
        }
    }
}
