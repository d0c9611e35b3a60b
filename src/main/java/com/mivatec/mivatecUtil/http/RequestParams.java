/*
 * Collects what HttpClient needs for one request: form params, files, headers, an optional JSON
 * body and the flag that selects urlencoded POST. Adders return this, so calls can be chained.
 * Getters return the live collections, so changes made through them reach the request.
 */
package com.mivatec.mivatecUtil.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求的参数、文件、JSON 请求体和请求头。
 * POST 时：有 JSON 则提交 JSON；有文件或未使用默认方式时用 multipart/form-data；
 * setUseDefaultConverterInPost(true) 且无文件时用 application/x-www-form-urlencoded。
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps insertion order, so query strings, form bodies and multipart parts
     * follow addParam order. Adding a key again replaces its value in place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * A list, so two files under the same key are both sent as separate parts.
     */
    private final List<FileBody> files = new ArrayList<>();
    /**
     * A header added again under the same name replaces the old value. Names match exactly, so
     * post's Content-Type check does not see a header added as content-type.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String json;
    /**
     * False by default, so a fresh instance posts as multipart even with no files.
     */
    private boolean useDefaultConverterInPost;

    public RequestParams addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public RequestParams addFile(String key, File file) {
        files.add(new FileBody(key, file));
        return this;
    }

    public List<FileBody> getFiles() {
        return files;
    }

    public RequestParams addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * 设置后以 JSON 请求体提交
     */
    public RequestParams setJson(String json) {
        this.json = json;
        return this;
    }

    public String getJson() {
        return json;
    }

    public boolean isAsJson() {
        // Any non-null string, even an empty one, switches POST to a JSON body, and params and
        // files are then not sent.
        return json != null;
    }

    public void setUseDefaultConverterInPost(boolean useDefaultConverterInPost) {
        this.useDefaultConverterInPost = useDefaultConverterInPost;
    }

    public boolean isUseDefaultConverterInPost() {
        return useDefaultConverterInPost;
    }
}
