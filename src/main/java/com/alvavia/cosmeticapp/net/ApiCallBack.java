/*
 * Callback for request results, each tagged with the caller's request id.
 */
package com.alvavia.cosmeticapp.net;

public interface ApiCallBack<T> {
    void failure(int what, int err, Throwable t);

    void success(int what, T results);
}
