/*
 * Holds one province's code and name, both fixed when the object is built, plus a city list.
 * Callers fill that list in place through its getter, as the address parser does before adding the
 * province to its result.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份：the first level of the address data, with its cities.
 */
public class ProvinceItem implements Serializable {
    private final String code;
    private final String name;
    /**
     * Starts empty and is returned directly by getCityList, so callers append cities through the
     * getter.
     */
    private final List<CityItem> cityList = new ArrayList<>();

    public ProvinceItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityItem> getCityList() {
        return cityList;
    }
}
