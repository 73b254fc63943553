/*
 * Serializable holder of one int, male_number, which defaults to 0.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseDice implements Serializable {

    private int male_number;

    public int getMale_number() {
        return male_number;
    }
}
