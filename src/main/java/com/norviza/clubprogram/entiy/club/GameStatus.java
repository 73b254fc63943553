/*
 * Read-only state with a punishment text, a nickname and an end time held as a long, all read
 * through getters.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class GameStatus implements Serializable {

    private String punishmentContent;
    private String nickname;
    private long endTime;

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public String getNickname() {
        return nickname;
    }

    public long getEndTime() {
        return endTime;
    }
}
