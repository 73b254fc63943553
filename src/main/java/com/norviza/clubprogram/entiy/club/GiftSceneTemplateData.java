/*
 * A named group of GiftTemplateData items with a selected flag. selected is the only field with a
 * setter, so it is the one that can change through a method.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class GiftSceneTemplateData implements Serializable {

    private String collectionName;
    private boolean selected;
    private List<GiftTemplateData> list;

    public String getCollectionName() {
        return collectionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<GiftTemplateData> getList() {
        return list;
    }
}
