/*
 * One province for party locations: a name and its list of cities. Like its cities it is
 * Serializable, so the whole tree can travel in an Intent extra or a Bundle.
 */
package com.norviza.clubprogram.view.fun.model;

import java.io.Serializable;
import java.util.List;

public class PartyLocationProvince implements Serializable {

    private String name;
    /**
     * Stays null until setCityList is called.
     */
    private List<PartyLocationCity> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PartyLocationCity> getCityList() {
        return cityList;
    }

    public void setCityList(List<PartyLocationCity> cityList) {
        this.cityList = cityList;
    }
}
