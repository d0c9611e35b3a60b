/*
 * Runtime type annotation carrying an int launch mode for the annotated class.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 启动方式，由打开该类的基类读取（getClass().getAnnotation(LaunchMode.class).value()）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LaunchMode {
    int value();
}
