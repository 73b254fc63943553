/*
 * Has no state; creating an instance conveys only its class.
 */
package com.norviza.clubprogram.event;

public class CancelAdminEvent {

    public CancelAdminEvent() {
    }
}
