package com.pelroto.mall.notice;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Every Geocoder answers with {@link #places}. Robolectric's own shadow keeps its answers per
 * instance, and the location client makes its own Geocoder.
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    static List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }
}
