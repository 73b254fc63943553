/*
 * Holds a single String sequence value behind a getter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class CityData implements Serializable {

    private String sequence;

    public String getSequence() {
        return sequence;
    }
}
