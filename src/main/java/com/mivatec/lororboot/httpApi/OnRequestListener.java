/*
 * Two hooks around each call: the first gets the HttpClient and the ApiRequest before sending, the
 * second gets the same client and the ApiResult afterwards.
 */
package com.mivatec.lororboot.httpApi;

import com.mivatec.mivatecUtil.http.HttpClient;

/**
 * 请求前后的钩子，都在后台线程调用：onRequestBegin 可设超时、请求头、参数；
 * onRequestEnd 可查看或修改 Responce，之后才按 code 过滤回调。
 */
public interface OnRequestListener {

    void onRequestBegin(HttpClient httpClient, ApiRequest request);

    void onRequestEnd(HttpClient httpClient, ApiResult result);
}
