/*
 * Base Fragment that ties bus registration to the view lifecycle and routes dialog results to an
 * overridable callback. Registration happens once the activity is created and is undone in
 * onDestroyView, so a fragment whose view is rebuilt registers again. startDialogForResult hands
 * BaseDialog a reference to onDialogResult, which subclasses override.
 */
package com.mivatec.lororboot.startable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alvavia.cosmeticapp.dialog.BaseDialog;
import com.mivatec.lororboot.dataBus.DataBus;

/**
 * 框架的 Fragment：
 * 实现 DataBusReceiver 时，从视图建好（onActivityCreated）到视图销毁期间接收总线数据；
 * startDialogForResult 像打开页面一样打开对话框页面，关闭后结果回到 onDialogResult。
 */
public abstract class MivatecFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DataBus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView means no bus data reaches the fragment while
        // its view is being torn down.
        DataBus.unregister(this);
        super.onDestroyView();
    }

    /**
     * 发送数据到总线
     */
    public void sendDataToBus(String tag, Intent data) {
        DataBus.send(tag, data);
    }

    /**
     * 打开 intent 指明的对话框页面（BaseDialog 子类），关闭时结果交给 onDialogResult。
     */
    protected void startDialogForResult(Intent intent, int requestCode) {
        // getContext() is null while the fragment is not attached, so call this only while
        // attached.
        BaseDialog.startForResult(getContext(), intent, requestCode, this::onDialogResult);
    }

    /**
     * startDialogForResult 打开的对话框关闭后回调；未设置结果时 resultCode 为 RESULT_CANCELED。
     */
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {

    }
}
