/*
 * Wraps a list of GameRankListBean rows, each holding a user id, avatar, nickname and income as
 * Strings; the list is null until filled.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;
import java.util.List;

public class ActivityRankData implements Serializable {

    private List<GameRankListBean> gameRankList;

    public List<GameRankListBean> getGameRankList() {
        return gameRankList;
    }

    /**
     * Static and Serializable so the rows serialize along with the outer list.
     */
    public static class GameRankListBean implements Serializable {

        private String userId;
        private String avatar;
        private String nickname;
        /**
         * A String, so sorting or summing by income needs parsing first.
         */
        private String gameIncome;

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGameIncome() {
            return gameIncome;
        }
    }
}
