/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device service that can't be had
 * here: the listener that receives a location from LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
