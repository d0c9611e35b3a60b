/*
 * Builds the HTTP API proxy that the app's pages use. getApiService creates a new ApiClient on
 * every call, reads the base address from shared preferences and accepts only result code 200. It
 * also attaches a listener that adjusts each request before it is sent and each result after it
 * returns. formatParam turns a request's fields and files into text lines.
 */
package com.alvavia.cosmeticapp.net;

import android.content.Context;

import com.mivatec.mivatecUtil.http.FileBody;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.mivatec.mivatecUtil.http.RequestParams;
import com.mivatec.mivatecUtil.http.Responce;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.lororboot.httpApi.ApiClient;
import com.mivatec.lororboot.httpApi.ApiRequest;
import com.mivatec.lororboot.httpApi.ApiResult;
import com.mivatec.lororboot.httpApi.OnRequestListener;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Set;

public class ApiServiceUtil {
    public static ApiService getApiService(final Context context) {
        //设置错误码过滤处理
        return new ApiClient()
                .setBaseUrl(new SharedPreferenceUtil(context).getString("baseUrl", "https://api.app-server.example/v1"))//服务器地址可在设置中指向别处
                .setCodeFilter(code -> code == 200)//只有返回代码是200才执行
                .setOnRequestListener(new OnRequestListener() {
                    @Override
                    public void onRequestBegin(HttpClient httpClient, ApiRequest request) {
                        //在请求开始时进行一些操作
                        //如设置该请求超时时间
                        httpClient.setTimeOut(15 * 1000);
                        httpClient.setReadTimeOut(50 * 1000);

                        //设置Header
                        RequestParams params = request.getParams();
                        //非json提交且无文件提交时，在RequestParams中设置默认的提交类型
                        if (!params.isAsJson() && params.getFiles().size() == 0) {
                            // Plain form posts with no files use the default converter and an
                            // explicit form-urlencoded UTF-8 Content-Type; JSON and file requests
                            // keep the settings their RequestParams already carry.
                            params.setUseDefaultConverterInPost(true);//使用默认传参方式
                            params.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                        }

                        //设置token
                        SharedPreferenceUtil spu = new SharedPreferenceUtil(context);
                        // The token is read from preferences on every request, so proxies built
                        // earlier still pick up a token saved later; a missing or empty token
                        // means no Admin-Token header is sent.
                        String token = spu.getString("token", "");
                        if (!TextUtil.isEmpty(token)) {
                            params.addHeader("Admin-Token", token);
                        }
                    }

                    @Override
                    public void onRequestEnd(HttpClient httpClient, ApiResult result) {
                        //在请求结束时进行一些操作

                        //拦截本类该特定异常
                        Responce responce = result.getResponce();
                        // Only socket timeouts are rewritten; other failures keep the code the
                        // library gave them.
                        if (responce.getThrowable() instanceof SocketTimeoutException) {
                            try {
                                // The code field is written through reflection; if the lookup or
                                // the write throws, the stack trace is printed and the response
                                // keeps its original code.
                                Field result1 = Responce.class.getDeclaredField("code");
                                result1.setAccessible(true);//设置代码属性值为0，即指定错误码为0
                                result1.set(responce, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).create(ApiService.class);
    }

    /**
     * Writes one key=value line per parameter, then one key=fileName line per file, each ending in
     * ↵ and a newline; a null value prints as empty, so a="1", b=null give the lines "a=1↵" and
     * "b=↵". Each value is cast to String, so a parameter of any other type throws
     * ClassCastException.
     */
    private static String formatParam(RequestParams params) {
        StringBuilder re = new StringBuilder();
        Set<String> items = params.getParams().keySet();
        for (String key :
                items) {
            String p = (String) params.getParam(key);
            re.append(key).append("=").append(p == null ? "" : p).append("↵\n");
        }
        List<FileBody> fileBodies = params.getFiles();
        for (FileBody file :
                fileBodies) {
            re.append(file.getKey()).append("=").append(file.getName()).append("↵\n");
        }
        return re.toString();
    }
}
