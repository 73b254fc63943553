/*
 * One home-page entry with a background, an int entry type and a chat type id and name.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class HomeLayoutSubBean implements Serializable {

    private String background;
    private int entryType;
    /**
     * Holds the same type, so entries nest into a tree; a null or empty list ends a branch.
     */
    private List<HomeLayoutSubBean> homeChatTypeList;
    private String chatTypeId;
    private String chatTypeName;

    public String getChatTypeId() {
        return chatTypeId;
    }

    public String getChatTypeName() {
        return chatTypeName;
    }

    public String getBackground() {
        return background;
    }

    public int getEntryType() {
        return entryType;
    }

    public List<HomeLayoutSubBean> getHomeChatTypeList() {
        return homeChatTypeList;
    }
}
