/*
 * Holds one city for party locations: a name and a flag for whether it is the current-location
 * city. It is Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.norviza.clubprogram.view.fun.model;

import java.io.Serializable;

public class PartyLocationCity implements Serializable {

    private boolean currentLocationCity;
    private String name;

    public boolean isCurrentLocationCity() {
        return currentLocationCity;
    }

    public void setCurrentLocationCity(boolean currentLocationCity) {
        this.currentLocationCity = currentLocationCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
