/*
 * Groups tag templates into two separate lists, music and club, whose entries are TagTemplateBean
 * objects that pair an int id with a name. Both lists start null. The setters keep the caller's
 * list reference, so later changes to that list show through the getters.
 */
package com.norviza.clubprogram.entiy.my;

import java.util.List;

public class TagTemplateData {

    private List<TagTemplateBean> musicTagTemplateList;
    private List<TagTemplateBean> clubTagTemplateList;

    public List<TagTemplateBean> getMusicTagTemplateList() {
        return musicTagTemplateList;
    }

    public void setMusicTagTemplateList(List<TagTemplateBean> musicTagTemplateList) {
        this.musicTagTemplateList = musicTagTemplateList;
    }

    public List<TagTemplateBean> getClubTagTemplateList() {
        return clubTagTemplateList;
    }

    public void setClubTagTemplateList(List<TagTemplateBean> clubTagTemplateList) {
        this.clubTagTemplateList = clubTagTemplateList;
    }

    /**
     * Static nested, so it can be built without an outer TagTemplateData. Both lists use this same
     * type, so a music entry and a club entry differ only in which list holds them.
     */
    public static class TagTemplateBean {
        /**
         * Defaults to 0 until setTagTemplateId runs, so an unset id reads the same as a real id of
         * 0.
         */
        private int tagTemplateId;
        private String name;

        public int getTagTemplateId() {
            return tagTemplateId;
        }

        public void setTagTemplateId(int tagTemplateId) {
            this.tagTemplateId = tagTemplateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
