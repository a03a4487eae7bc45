// A small working replacement of the Baidu location SDK (LocationClient), written from this app's callers.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain device-location client: start() takes Android's newest last known location from any
 * provider, looks up its address with android.location.Geocoder, and
 * reports it to the registered listeners on the calling thread. Nothing is reported when the
 * device has no last known location. The caller must hold a location permission.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            return;
        }
        String district = null;
        String city = null;
        String province = null;
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    district = address.getSubLocality();
                    city = address.getLocality();
                    province = address.getAdminArea();
                }
            } catch (IOException e) {
                // No address service: report the position without an address.
            }
        }
        BDLocation location = new BDLocation(district, city, province);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
