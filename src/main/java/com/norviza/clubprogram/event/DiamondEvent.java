package com.norviza.clubprogram.event;

/**
 * Changes the shown diamond balance locally. Type 2 subtracts the amount, any other type adds it.
 */
public class DiamondEvent {
    private final int type;
    private final String diamond;

    public DiamondEvent(int type, String diamond) {
        this.type = type;
        this.diamond = diamond;
    }

    public int getType() {
        return type;
    }

    public String getDiamond() {
        return diamond;
    }

    /**
     * The amount, as the profile tab reads it.
     */
    public String getAmount() {
        return diamond;
    }

    /**
     * The type, as ClubUtil reads it.
     */
    public int getChangeType() {
        return type;
    }
}
