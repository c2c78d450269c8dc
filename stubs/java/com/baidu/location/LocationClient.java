/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device service that can't be had
 * here.
 *
 * There is no positioning: start() reports the location that the run names in the system property
 * "aifs.location" as "province/city/district/areaCode", for example
 * -Daifs.location=四川省/成都市/金牛区/510106, once, on the main thread. Without the property (or
 * with a malformed one) it reports a failed fix (type 67, no address), as a device without
 * location would.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "aifs.location";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentLocation() {
        String named = System.getProperty(LOCATION_PROPERTY);
        String[] parts = named == null ? new String[0] : named.split("/");
        if (parts.length != 4) {
            return new BDLocation(BDLocation.TypeOffLineLocationFail, null, null, null, null);
        }
        if (!option.isNeedAddress()) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, null, null, null, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(), parts[1].trim(),
                parts[2].trim(), parts[3].trim());
    }
}
