/*
 * Marks a class as mapped to one database table, and the name read back at runtime names that
 * table.
 */
package com.mivatec.mivatecUtil.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 映射到一张表的类；name 不写时用类名。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
