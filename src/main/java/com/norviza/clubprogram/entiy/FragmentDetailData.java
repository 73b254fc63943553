/*
 * Read-only record of a gift name, creation time and fragment count, all three kept as Strings,
 * including the count.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class FragmentDetailData implements Serializable {

    private String giftName;
    private String gmtCreate;
    private String fragmentsCount;

    public String getGiftName() {
        return giftName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getFragmentsCount() {
        return fragmentsCount;
    }
}
