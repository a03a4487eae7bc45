// A small working replacement of the Baidu location SDK (LocationClientOption), written from this app's callers.
package com.baidu.location;

/** Settings for a LocationClient. */
public class LocationClientOption {

    /** Kept for the caller; LocationClient reads the last known location of any provider. */
    public enum LocationMode {
        Battery_Saving,
        Hight_Accuracy,
        Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean ignoreKillProcess = true;
    private boolean needAddress = true;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** Kept for the caller; this stand-in runs no service to stop. */
    public boolean isIgnoreKillProcess() {
        return ignoreKillProcess;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    /** Whether district, city and province are looked up with the Geocoder. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
