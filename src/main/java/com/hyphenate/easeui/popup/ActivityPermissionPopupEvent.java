/*
 * Callbacks for the confirm and cancel buttons of the permission dialog.
 */
package com.hyphenate.easeui.popup;

public interface ActivityPermissionPopupEvent {
    void permissionConfirm();

    void permissionCancel();
}
