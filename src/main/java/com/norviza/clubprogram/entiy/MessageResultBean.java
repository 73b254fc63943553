/*
 * Read-only result with a double intimacy value and an int useAccost field.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class MessageResultBean implements Serializable {

    private double intimacy;
    private int useAccost;

    public double getIntimacy() {
        return intimacy;
    }

    public int getUseAccost() {
        return useAccost;
    }
}
