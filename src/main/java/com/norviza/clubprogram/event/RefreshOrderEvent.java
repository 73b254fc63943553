/*
 * Fieldless marker class; an instance carries nothing beyond its type.
 */
package com.norviza.clubprogram.event;

public class RefreshOrderEvent {

    public RefreshOrderEvent() {
    }
}
