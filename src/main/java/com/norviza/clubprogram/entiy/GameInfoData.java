/*
 * Read-only summary of one game: icon, name and id, all Strings filled without setters.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class GameInfoData implements Serializable {

    private String icon;
    private String name;
    private String gameId;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getGameId() {
        return gameId;
    }
}
