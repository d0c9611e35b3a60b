/*
 * Marks a method that ViewUtil.click calls when any view whose id is listed in id is clicked.
 */
package com.mivatec.mivatecUtil.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 点击事件：这些 id 的控件被点击时调用所标方法，参数为被点击的 View（也可无参）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Click {
    int[] id();
}
