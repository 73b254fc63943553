/*
 * Groups two lists of the same template entry type, each entry carrying an id, a name, a diamond
 * amount and a play type. Only the nested entry class implements Serializable, so single entries
 * can be serialized on their own while the enclosing holder cannot.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class ClubGame {

    /**
     * Both lists start null, and the getters hand back the stored list itself, so edits made
     * through a returned list change this object.
     */
    private List<TemplateListBean> trueWordsTagTemplateList;
    private List<TemplateListBean> crazyAdventureTagTemplateList;

    public List<TemplateListBean> getTrueWordsTagTemplateList() {
        return trueWordsTagTemplateList;
    }

    public void setTrueWordsTagTemplateList(List<TemplateListBean> trueWordsTagTemplateList) {
        this.trueWordsTagTemplateList = trueWordsTagTemplateList;
    }

    public List<TemplateListBean> getCrazyAdventureTagTemplateList() {
        return crazyAdventureTagTemplateList;
    }

    public void setCrazyAdventureTagTemplateList(List<TemplateListBean> crazyAdventureTagTemplateList) {
        this.crazyAdventureTagTemplateList = crazyAdventureTagTemplateList;
    }


    public static class TemplateListBean implements Serializable {

        private int punishmentTemplateId;
        private String name;
        /**
         * Held as text, so callers parse it before comparing or adding amounts.
         */
        private String diamond;
        private int playType;

        public int getPunishmentTemplateId() {
            return punishmentTemplateId;
        }

        public void setPunishmentTemplateId(int punishmentTemplateId) {
            this.punishmentTemplateId = punishmentTemplateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }
    }
}
