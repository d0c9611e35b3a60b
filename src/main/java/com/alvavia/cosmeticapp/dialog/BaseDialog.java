/*
 * Opens dialogs like activities: startForResult builds a dialog subclass by reflection from the
 * Intent's component class, gives it that Intent, shows it and, on dismiss, hands the stored
 * result to a listener. A static map tracks the last opened instance of each class so
 * single-launch dialogs can refuse a second copy.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mivatec.lororboot.annotation.LaunchMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 像 Activity 一样打开的对话框：带启动 Intent，setResult 设的结果在关闭时回传给打开者。
 * BaseActivity.startDialogForResult 通过 startForResult 打开，结果回到 onDialogResult。
 */
public class BaseDialog extends Dialog {

    /**
     * @LaunchMode 的值：同一种对话框正在显示时不再打开第二个
     */
    public static final int LAUNCH_SINGLE = 1;

    public interface OnDialogResultListener {
        void onDialogResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Maps each dialog class to its most recently opened instance; an entry goes only when that
     * same instance is dismissed, and until then it keeps the dialog and its Context reachable.
     */
    private static final Map<Class<?>, BaseDialog> SHOWING = new HashMap<>();

    protected Context context;
    private Intent intent = new Intent();
    /**
     * Starts as RESULT_CANCELED with null data, so dismissing without setResult reports a cancel.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent == null ? new Intent() : intent;
    }

    /**
     * 关闭时回传给打开者
     */
    public void setResult(int resultCode, Intent data) {
        // Only the last call before dismissal counts, because the values are read once, in the
        // dismiss listener.
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * 在 show() 之后调用：贴底、占满宽度
     */
    protected void showAtBottom() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 在 show() 之后调用：居中，宽度为屏幕宽度的 widthScale 倍
     */
    protected void showAtCenter(double widthScale) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Example: widthPixels 1080 and widthScale 0.9 give 972 px; the cast truncates any
        // fraction.
        params.width = (int) (metrics.widthPixels * widthScale);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 按 intent 指定的类(须有 (Context) 构造)创建并显示对话框，关闭时把 requestCode 和结果交给 listener。
     *
     * @return 打开的对话框；按 @LaunchMode(LAUNCH_SINGLE) 已有一个在显示时返回 null
     */
    public static BaseDialog startForResult(Context context, Intent intent, int requestCode,
                                            OnDialogResultListener listener) {
        Class<?> type;
        BaseDialog dialog;
        try {
            // A null component throws NullPointerException here, which, like a missing class, a
            // missing constructor or a non-BaseDialog type, is rethrown as
            // IllegalArgumentException.
            type = Class.forName(intent.getComponent().getClassName());
            LaunchMode mode = type.getAnnotation(LaunchMode.class);
            BaseDialog showing = SHOWING.get(type);
            // Refuses only when the annotation says LAUNCH_SINGLE and a recorded instance is still
            // showing; otherwise a new instance replaces the map entry.
            if (mode != null && mode.value() == LAUNCH_SINGLE && showing != null && showing.isShowing()) {
                return null;
            }
            dialog = (BaseDialog) type.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | ClassCastException | NullPointerException e) {
            throw new IllegalArgumentException("不能作为对话框打开: " + intent, e);
        }
        dialog.setIntent(intent);
        dialog.setOnDismissListener(d -> {
            // Identity check: a newer instance of the same class may have replaced the entry, and
            // removing it blindly would lose track of the one still showing.
            if (SHOWING.get(type) == dialog) {
                SHOWING.remove(type);
            }
            if (listener != null) {
                listener.onDialogResult(requestCode, dialog.resultCode, dialog.resultData);
            }
        });
        SHOWING.put(type, dialog);
        dialog.show();
        return dialog;
    }
}
