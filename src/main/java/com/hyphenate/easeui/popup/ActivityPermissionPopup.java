/*
 * Shows a modal dialog with a caller-supplied message and cancel and confirm buttons, and reports
 * the choice through an ActivityPermissionPopupEvent. Each button first calls the matching event
 * method, then dismisses the dialog.
 */
package com.hyphenate.easeui.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class ActivityPermissionPopup {

    private ActivityPermissionPopupEvent event;
    Activity activity;
    String popupText;

    private Dialog dialog;

    public ActivityPermissionPopup(Activity activity, String popupText, ActivityPermissionPopupEvent event) {
        this.event = event;
        this.activity = activity;
        this.popupText = popupText;
    }

    /**
     * Builds a fresh Dialog and view on every call, replacing the stored dialog reference.
     */
    public void show() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_permission_popup, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.permissionContent)).setText(popupText);

        view.findViewById(R.id.permissionCancel).setOnClickListener(view1 -> {
            event.permissionCancel();
            dialog.dismiss();
        });

        view.findViewById(R.id.permissionConfirm).setOnClickListener(view1 -> {
            event.permissionConfirm();
            dialog.dismiss();
        });

        dialog.show();
        // The window size is set after show(); width is 70% of the display width, e.g. a 1080 px
        // display gives (int)(1080 * 0.7) = 756 px, and height wraps the content.
        Window dialogWindow = dialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (d.getWidth() * 0.7);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
