/*
 * Plain stand-in for the Baidu reverse geocoding result (the search service is not rebuilt): the
 * address is made from the coordinates; there is no city code.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        address = String.format(Locale.US, "纬度%.6f，经度%.6f", location.latitude, location.longitude);
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return "";
    }
}
