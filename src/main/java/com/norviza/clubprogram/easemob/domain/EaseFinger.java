/*
 * Serializable holder of one int, finger_number, which defaults to 0 when unset.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseFinger implements Serializable {

    private int finger_number;

    public int getFinger_number() {
        return finger_number;
    }
}
