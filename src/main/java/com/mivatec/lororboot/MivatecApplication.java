/*
 * Base Application that sets up app-wide state on start: a static reference to itself, one
 * DataBus, and the app's id class handed to ViewUtil.
 */
package com.mivatec.lororboot;

import android.app.Application;

import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.mivatecUtil.view.ViewUtil;

/**
 * 框架的 Application：把 R.id 类交给 ViewUtil（@Find 不写 id 时按字段名找），并持有数据总线 DataBus。
 */
public abstract class MivatecApplication extends Application {
    private static MivatecApplication instance;

    private DataBus dataBus;

    /**
     * 应用的 R.id 类
     */
    protected abstract Class<?> getIdClass();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so DataBus calls made before it do
        // nothing.
        instance = this;
        dataBus = new DataBus();
        ViewUtil.setIdClass(getIdClass());
    }

    public static MivatecApplication getInstance() {
        return instance;
    }

    public DataBus getDataBus() {
        return dataBus;
    }
}
