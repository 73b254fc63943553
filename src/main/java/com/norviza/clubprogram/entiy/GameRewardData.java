/*
 * Read-only reward entry for GameDetailData: an icon and a title.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class GameRewardData implements Serializable {

    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
