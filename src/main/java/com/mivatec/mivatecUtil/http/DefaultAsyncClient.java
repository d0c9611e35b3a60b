/*
 * Callback type for HttpClient.asyncDownload; subclasses receive the finished Responce.
 */
package com.mivatec.mivatecUtil.http;

/**
 * 异步请求回调，在主线程调用。
 */
public abstract class DefaultAsyncClient {

    public abstract void callBack(Responce responce);
}
