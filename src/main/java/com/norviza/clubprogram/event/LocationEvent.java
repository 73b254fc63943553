/*
 * An immutable event with a latitude and a longitude. Both fields are final and are set once in
 * the constructor.
 */
package com.norviza.clubprogram.event;

/**
 * Carries a located position (degrees).
 */
public class LocationEvent {
    private final double lat;
    private final double lng;

    public LocationEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
