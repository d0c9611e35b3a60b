/*
 * Marks a field for storage by SQLiteUtil and is kept at runtime so reflection can see it; an
 * empty name falls back to the field name.
 */
package com.mivatec.mivatecUtil.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存为一列的字段；name 不写时用字段名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
