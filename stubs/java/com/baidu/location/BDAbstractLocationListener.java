/*
 * Plain stand-in for the Baidu location listener (the location service is not rebuilt).
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
