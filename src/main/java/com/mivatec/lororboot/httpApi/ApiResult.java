/*
 * Wraps the Responce of a finished call in a read-only field. Only code in this package builds it.
 */
package com.mivatec.lororboot.httpApi;

import com.mivatec.mivatecUtil.http.Responce;

/**
 * 请求完成后的结果，交给 OnRequestListener.onRequestEnd。
 */
public class ApiResult {
    private final Responce responce;

    ApiResult(Responce responce) {
        this.responce = responce;
    }

    public Responce getResponce() {
        return responce;
    }
}
