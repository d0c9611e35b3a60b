/*
 * Builds a themed dialog that shows an explanation text with cancel and confirm buttons and
 * reports the choice to an ActivityPermissionPopupEvent. The constructor only stores the activity,
 * text and callback. Each show() call builds a fresh dialog, and a button tap calls the matching
 * event method and then dismisses it.
 */
package com.alvavia.cosmeticapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.dialog.DialogUtils;

public class ActivityPermissionPopup {
    private Dialog dialog;
    private ActivityPermissionPopupEvent event;
    Activity activity;
    String popupText;

    public ActivityPermissionPopup(Activity activity, String popupText, ActivityPermissionPopupEvent event) {
        this.event = event;
        this.activity = activity;
        this.popupText = popupText;
    }


    public void show() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_permission_popup, null);
        dialog.setContentView(view);
        TextView permissionContent = view.findViewById(R.id.permissionContent);

        permissionContent.setText(popupText);

        view.findViewById(R.id.permissionCancel).setOnClickListener(v -> {
            event.permissionCancel();
            dialog.dismiss();
        });
        view.findViewById(R.id.permissionConfirm).setOnClickListener(v -> {
            event.permissionConfirm();
            dialog.dismiss();
        });
        dialog.show();
        // Resizing happens after show(), once the dialog's window is on screen.
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }


}
