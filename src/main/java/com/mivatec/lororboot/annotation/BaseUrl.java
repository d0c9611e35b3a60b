/*
 * Runtime type annotation giving an API interface its root address; ApiClient.create uses it when
 * setBaseUrl was not called.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口的根地址，ApiClient 未设置 baseUrl 时使用。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BaseUrl {
    String value();
}
