/*
 * Callback interface run when an alert is shown.
 */
package com.garmeno.frame.ui.alerter;

public interface OnShowAlertListener {
    void onShow();
}
