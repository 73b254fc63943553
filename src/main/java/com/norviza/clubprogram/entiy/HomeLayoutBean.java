/*
 * One home-page block: a title, an int layout type and its list of HomeLayoutSubBean entries, all
 * read-only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class HomeLayoutBean implements Serializable {

    private String title;
    private int layoutType;
    private List<HomeLayoutSubBean> entries;

    public String getTitle() {
        return title;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public List<HomeLayoutSubBean> getEntries() {
        return entries;
    }
}
