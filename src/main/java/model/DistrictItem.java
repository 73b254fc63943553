/*
 * Holds one district's code and name, both fixed when the object is built, plus a street list.
 * Callers fill that list in place through its getter, as the address parser does before adding the
 * district to its city.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 区县：the third level of the address data, with its streets.
 */
public class DistrictItem implements Serializable {
    private final String code;
    private final String name;
    /**
     * Starts empty and is returned directly by getStreetList, so additions made through the getter
     * change this object itself.
     */
    private final List<StreetItem> streetList = new ArrayList<>();

    public DistrictItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<StreetItem> getStreetList() {
        return streetList;
    }
}
