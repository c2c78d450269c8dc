/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device service that can't be had
 * here: the request options of LocationClient.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    /**
     * Whether the location should carry its province, city, district and area code.
     */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
