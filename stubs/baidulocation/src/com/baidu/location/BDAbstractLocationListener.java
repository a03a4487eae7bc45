// A small working replacement of the Baidu location SDK (BDAbstractLocationListener), written from this app's callers.
package com.baidu.location;

/** Receives the locations a LocationClient reports. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
