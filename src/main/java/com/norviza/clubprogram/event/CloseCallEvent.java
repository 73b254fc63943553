/*
 * Carries a single boolean flag that the constructor sets and the setter can change.
 */
package com.norviza.clubprogram.event;

public class CloseCallEvent {

    public CloseCallEvent(boolean isCancelAllMatch) {
        this.isCancelAllMatch = isCancelAllMatch;
    }

    /**
     * Package-private, so code in the same package can read or write it without the accessors.
     */
    boolean isCancelAllMatch;

    public boolean isCancelAllMatch() {
        return isCancelAllMatch;
    }

    public void setCancelAllMatch(boolean cancelAllMatch) {
        isCancelAllMatch = cancelAllMatch;
    }
}
