package com.norviza.clubprogram.event;

/**
 * Result of a lucky gift: the multiple won (the award divided by 12, rounded up) and the
 * diamonds awarded.
 */
public class LuckGiftEvent {
    private final int rate;
    private final int diamond;

    public LuckGiftEvent(int rate, int diamond) {
        this.rate = rate;
        this.diamond = diamond;
    }

    public int getRate() {
        return rate;
    }

    public int getDiamond() {
        return diamond;
    }

    /**
     * The private chat screen reads the diamonds won under this name.
     */
    public int getValue() {
        return diamond;
    }
}
