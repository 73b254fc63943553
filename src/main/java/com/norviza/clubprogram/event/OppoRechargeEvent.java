/*
 * Carries no fields, so the class type is the whole message.
 */
package com.norviza.clubprogram.event;

public class OppoRechargeEvent {

    public OppoRechargeEvent() {
    }
}
