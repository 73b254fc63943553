/*
 * Has no state; creating an instance conveys only its class.
 */
package com.norviza.clubprogram.event;

public class ClubListEvent {

    public ClubListEvent() {
    }
}
