/*
 * Holds the URL, HTTP method, params and interface method of one outgoing call in read-only
 * fields. Only code in this package can build one, through the package-private constructor.
 * OnRequestListener.onRequestBegin receives it.
 */
package com.mivatec.lororboot.httpApi;

import com.mivatec.mivatecUtil.http.RequestParams;

import java.lang.reflect.Method;

/**
 * 即将发出的请求：地址、方法（GET/POST）、参数，以及对应的接口方法。
 */
public class ApiRequest {
    private final String url;
    private final String method;
    private final RequestParams params;
    private final Method apiMethod;

    ApiRequest(String url, String method, RequestParams params, Method apiMethod) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.apiMethod = apiMethod;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public RequestParams getParams() {
        return params;
    }

    public Method getApiMethod() {
        return apiMethod;
    }
}
