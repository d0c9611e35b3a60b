/*
 * Runtime parameter annotation naming a request parameter. ApiClient adds File arguments as files
 * and any other argument as a plain parameter.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数名：GET 时拼在地址上，POST 时为表单字段；File 类型作为上传文件。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String value();
}
