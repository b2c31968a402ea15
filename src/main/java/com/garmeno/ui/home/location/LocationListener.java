/*
 * Declares two no-argument callbacks, onLocation and showLocation, for implementers.
 */
package com.garmeno.ui.home.location;

public interface LocationListener {

    void onLocation();

    void showLocation();
}
