/*
 * Marks a field that ViewUtil.find fills with a view from the layout, found by the given id or by
 * the field's name.
 */
package com.mivatec.mivatecUtil.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查找控件：value 为控件 id；不写时按字段名在 id 类（ViewUtil.setIdClass）中找 id。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Find {
    int value() default 0;
}
