// A small working replacement of the Baidu location SDK (BDLocation), written from this app's callers.
package com.baidu.location;

/** The address parts of a reported position (null when the geocoder gave none). */
public class BDLocation {

    private final String district;
    private final String city;
    private final String province;

    BDLocation(String district, String city, String province) {
        this.district = district;
        this.city = city;
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
