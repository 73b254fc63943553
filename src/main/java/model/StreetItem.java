package model;

import java.io.Serializable;

/**
 * 街道：the fourth level of the address data (pcas-code.json), a code and a name.
 */
public class StreetItem implements Serializable {
    private final String code;
    private final String name;

    public StreetItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
