/*
 * Callback interface run when an alert is hidden.
 */
package com.garmeno.frame.ui.alerter;

public interface OnHideAlertListener {
    void onHide();
}
