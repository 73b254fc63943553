/*
 * Holds one raw-resource id, with type byte 0x10 and entry 0x0002.
 */
package com.yj.videoshow;

public final class R$raw {

    public static final int ps_click_music = 0x7f100002;

    private R$raw() {
    }
}
