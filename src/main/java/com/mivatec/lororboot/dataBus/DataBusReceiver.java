/*
 * Callback interface for DataBus; receiveData is called on the main thread with the tag and data
 * of each send.
 */
package com.mivatec.lororboot.dataBus;

import android.content.Intent;

/**
 * 数据总线接收者：存活的 Activity/Fragment 实现它后，会收到 sendDataToBus(tag, data) 发出的数据（主线程）。
 * 在 receiveData 上标 @DataRun(sticky = true) 可收到注册前发出的数据。
 */
public interface DataBusReceiver {

    void receiveData(String tag, Intent data);
}
