/*
 * Resizes a dialog's window through one shared helper; the two public variants differ only in
 * gravity, width fraction and height.
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框窗口大小，在 show() 之后调用
 */
public class DialogUtils {

    /**
     * 居中，宽为屏幕的 85%，高随内容
     */
    public static void adjustDialogWidthAndHeight(Dialog dialog) {
        // Example: on a 1080 px wide screen the width becomes 918 px.
        resize(dialog, Gravity.CENTER, 0.85, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 贴底，占满宽度，高为屏幕的 60%(成员列表等长列表)
     */
    public static void adjustDialogWidthAndHeight1(Dialog dialog) {
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        // Example: a 2000 px tall screen gives a height of 1200 px, with the width equal to the
        // full screen width.
        resize(dialog, Gravity.BOTTOM, 1.0, (int) (metrics.heightPixels * 0.6));
    }

    private static void resize(Dialog dialog, int gravity, double widthScale, int height) {
        Window window = dialog.getWindow();
        // Returns quietly when the dialog has no window, leaving its size unchanged.
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = (int) (metrics.widthPixels * widthScale);
        params.height = height;
        window.setAttributes(params);
    }
}
