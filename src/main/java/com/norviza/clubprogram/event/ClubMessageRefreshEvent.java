/*
 * Has no fields; constructing one conveys only its type, nothing more.
 */
package com.norviza.clubprogram.event;

/**
 * clubMessage list刷新event
 */

public class ClubMessageRefreshEvent {

    public ClubMessageRefreshEvent() {
    }
}
