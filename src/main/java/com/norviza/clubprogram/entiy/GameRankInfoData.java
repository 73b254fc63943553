/*
 * Holds a game name and a selected flag; unlike GiftCollectionData, the flag has no setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class GameRankInfoData implements Serializable {

    private String gameName;
    private boolean selected;

    public String getGameName() {
        return gameName;
    }

    public boolean isSelected() {
        return selected;
    }
}
