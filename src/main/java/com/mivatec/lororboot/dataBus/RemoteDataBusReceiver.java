package com.mivatec.lororboot.dataBus;

/**
 * 也接收应用其他进程发到总线的数据的接收者。本应用只有一个进程，投递方式与 DataBusReceiver 相同。
 */
public interface RemoteDataBusReceiver extends DataBusReceiver {
}
