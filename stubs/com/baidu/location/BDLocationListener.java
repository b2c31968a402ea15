/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no public registry serves.
 * BDLocationListener: receives each fix that a started LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
