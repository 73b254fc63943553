/*
 * Holds a single VideoOrderBean, which its getter returns as is.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class VideoOrderData implements Serializable {

    private VideoOrderBean videoOrder;

    public VideoOrderBean getVideoOrder() {
        return videoOrder;
    }
}
