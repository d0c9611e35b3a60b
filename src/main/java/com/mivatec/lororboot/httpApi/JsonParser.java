/*
 * Converts between JSON text and objects, with TypeInfo telling jsonToObject the element class and
 * whether a list is expected.
 */
package com.mivatec.lororboot.httpApi;

/**
 * JSON 转换，由 ApiClient.setJsonParser 设置：解析非 String 的返回类型，生成 @ParamJson 请求体。
 */
public interface JsonParser {

    Object jsonToObject(String json, TypeInfo typeInfo);

    String objectToJson(Object object);
}
