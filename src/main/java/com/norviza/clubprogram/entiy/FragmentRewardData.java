/*
 * Read-only record of a reward name and its creation time, both held as Strings.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class FragmentRewardData implements Serializable {

    private String rewardName;
    private String gmtCreate;

    public String getRewardName() {
        return rewardName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
