/*
 * Receives either the parsed result through success, or a status code and cause through failed.
 */
package com.mivatec.lororboot.httpApi;

/**
 * 请求结果回调，在主线程调用。
 */
public interface Observer<T> {

    void success(T result);

    /**
     * code 为 HTTP 状态码（网络异常时 -1，或 OnRequestListener 改过的值）
     */
    void failed(int code, Throwable e);
}
