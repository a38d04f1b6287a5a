/*
 * Pairs a latitude and a longitude in one Serializable value that can be handed between screens.
 */
package com.solvelor.smartpeace.gathersx.entity;

import java.io.Serializable;

/**
 * A latitude/longitude pair, passed between screens as a Serializable.
 */
public class SimpleCoodinates implements Serializable {
    /**
     * The fields are public and non-final, so callers may change them after construction. getLat
     * and getLon simply return them.
     */
    public double latitude;
    public double longitude;

    public SimpleCoodinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLat() {
        return latitude;
    }

    public double getLon() {
        return longitude;
    }
}
