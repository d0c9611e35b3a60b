/*
 * Delivers tagged Intent data on the main thread to every registered DataBusReceiver, through the
 * one instance held by MivatecApplication. The static register, unregister and send methods all go
 * through current(), so they do nothing before the Application has started. Each send also records
 * its data as the latest for its tag. Receivers whose receiveData is marked sticky have those
 * records replayed on the next main-thread message after they register.
 */
package com.mivatec.lororboot.dataBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mivatec.lororboot.MivatecApplication;
import com.mivatec.lororboot.annotation.DataRun;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据总线，由 MivatecApplication 持有（每个 Application 一个）。
 * 页面在可用时 DataBus.register(this)、销毁时 DataBus.unregister(this)，只有实现 DataBusReceiver 的才登记；
 * DataBus.send(tag, data) 在主线程交给每个已登记的接收者（包括发送者自己），
 * 并记下每个 tag 最后一次的数据，receiveData 标了 @DataRun(sticky = true) 的接收者登记时补收这些数据。
 */
public class DataBus {
    private final List<DataBusReceiver> receivers = new ArrayList<>();
    /**
     * Latest data per tag. A repeated tag keeps its first-send position, so replay follows the
     * order in which tags first appeared.
     */
    private final Map<String, Intent> stickyData = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void register(Object target) {
        DataBus bus = current();
        if (bus != null && target instanceof DataBusReceiver) {
            bus.add((DataBusReceiver) target);
        }
    }

    public static void unregister(Object target) {
        DataBus bus = current();
        if (bus != null) {
            // Removes by equals; this also stops any pending sticky replay for this receiver.
            bus.receivers.remove(target);
        }
    }

    public static void send(final String tag, final Intent data) {
        final DataBus bus = current();
        if (bus == null) {
            return;
        }
        // Sends from other threads are posted to the main looper, so delivery always runs on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            bus.handler.post(() -> bus.deliver(tag, data));
        } else {
            bus.deliver(tag, data);
        }
    }

    private static DataBus current() {
        MivatecApplication app = MivatecApplication.getInstance();
        return app == null ? null : app.getDataBus();
    }

    private void add(final DataBusReceiver receiver) {
        // Duplicate registration is ignored, so a receiver gets each send once and sticky data is
        // not replayed twice.
        if (receivers.contains(receiver)) {
            return;
        }
        receivers.add(receiver);
        if (isSticky(receiver) && !stickyData.isEmpty()) {
            // 补收放到下一轮主线程消息，页面先完成初始化
            final Map<String, Intent> pending = new LinkedHashMap<>(stickyData);
            handler.post(() -> {
                for (Map.Entry<String, Intent> entry : pending.entrySet()) {
                    // Stops the replay if the receiver unregistered in the meantime.
                    if (!receivers.contains(receiver)) {
                        return;
                    }
                    receiver.receiveData(entry.getKey(), entry.getValue());
                }
            });
        }
    }

    private void deliver(String tag, Intent data) {
        // Recorded before delivery, so a receiver that registers inside a callback still gets this
        // data as sticky data.
        stickyData.put(tag, data);
        // Iterates a copy so receivers may register or unregister inside receiveData; the contains
        // check skips any removed earlier in the same loop.
        for (DataBusReceiver receiver : new ArrayList<>(receivers)) {
            if (receivers.contains(receiver)) {
                receiver.receiveData(tag, data);
            }
        }
    }

    private static boolean isSticky(DataBusReceiver receiver) {
        try {
            // getMethod finds the public receiveData on the receiver's runtime class, so the
            // annotation is read from that class's own method.
            DataRun run = receiver.getClass().getMethod("receiveData", String.class, Intent.class)
                    .getAnnotation(DataRun.class);
            return run != null && run.sticky();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
