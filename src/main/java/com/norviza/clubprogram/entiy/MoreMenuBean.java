/*
 * Menu entry with a name, icon and type, set by the three-argument constructor; the no-argument
 * one leaves name null and icon and type at 0.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class MoreMenuBean implements Serializable {

    private int type;
    private int icon;
    private String name;

    public MoreMenuBean() {
    }

    public MoreMenuBean(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * The only setter, so name and type stay fixed once constructed.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }
}
