/*
 * Runtime method annotation. DataBus reads sticky from a receiver's public receiveData method to
 * decide whether to replay earlier data.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 DataBusReceiver.receiveData 上。sticky = true 时，接收者注册后还会收到注册前每个 tag 最后一次发送的数据。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataRun {
    boolean sticky() default false;
}
