/*
 * Keeps one LocationClient for the whole app behind a lazily created singleton. The singleton
 * holds the application context, so the Activity of the first caller is not retained.
 */
package com.solvelor.smartpeace.gathersx.tools;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * One location client for the app: startLocation reports fixes to the listener until
 * closedLocation.
 */
public class HYLocationUtil {
    private static HYLocationUtil instance;
    private final Context context;
    private LocationClient locationClient;

    private HYLocationUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HYLocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HYLocationUtil(context);
        }
        return instance;
    }

    public void startLocation(BDAbstractLocationListener listener) {
        // Stopping the earlier client first means only one client ever runs, and the listener from
        // an earlier call stops receiving fixes.
        closedLocation();
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public void closedLocation() {
        if (locationClient != null) {
            locationClient.stop();
            // Clearing the field makes a second closedLocation call do nothing.
            locationClient = null;
        }
    }
}
