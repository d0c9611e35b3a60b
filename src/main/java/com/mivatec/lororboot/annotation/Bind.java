/*
 * Runtime field annotation holding the view id for a field, so the id can be read by reflection at
 * runtime.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定控件：字段由 ViewUtil.find 按 id 填入；宿主实现 View.OnClickListener 时，该控件的点击也交给宿主。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Bind {
    int id();
}
