/*
 * Read-only outcome of one HttpClient call. On error it holds code -1 and the Throwable. Otherwise
 * it holds the HTTP status with the body text, or for downloads the saved file path, and a null
 * Throwable.
 */
package com.mivatec.mivatecUtil.http;

/**
 * 请求结果：HTTP 状态码、响应体，出错时的异常（此时 code 为 -1）。
 */
public class Responce {
    private int code;
    /**
     * Null when the response had no readable stream, or after a network error.
     */
    private String body;
    private Throwable throwable;

    Responce(int code, String body, Throwable throwable) {
        this.code = code;
        this.body = body;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
