/*
 * Single-method contract: subscribe starts the call and delivers its outcome to the given
 * Observer.
 */
package com.mivatec.lororboot.httpApi;

/**
 * 一个尚未发出的请求；subscribe 时在后台线程发出，结果在主线程交给 Observer。
 */
public interface Observable<T> {

    void subscribe(Observer<T> observer);
}
