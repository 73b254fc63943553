/*
 * Holds one city's code and name, both fixed when the object is built, plus a district list.
 * Callers fill that list in place through its getter, as the address parser does before adding the
 * city to its province.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市：the second level of the address data, with its districts.
 */
public class CityItem implements Serializable {
    private final String code;
    private final String name;
    /**
     * Starts empty and is returned directly by getDistrictList, so additions made through the
     * getter change this object itself.
     */
    private final List<DistrictItem> districtList = new ArrayList<>();

    public CityItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<DistrictItem> getDistrictList() {
        return districtList;
    }
}
