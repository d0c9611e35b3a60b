/*
 * Callback pair that ActivityPermissionPopup calls on a cancel or confirm tap.
 */
package com.alvavia.cosmeticapp.activity;

public interface ActivityPermissionPopupEvent {
    void permissionCancel();

    void permissionConfirm();
}
