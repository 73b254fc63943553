/*
 * Describes one menu entry: a name, an int icon, an int type and a red-point count, plus a
 * showNewFeature flag that only its setter can switch on.
 */
package com.norviza.clubprogram.entiy;

public class MyFragmentMenuBean {

    private int icon;
    private String name;
    private int redPoints;
    private int type;
    private boolean showNewFeature = false;

    /**
     * Leaves redPoints at 0; use the four-argument form to supply a count. Arguments come in the
     * order name, icon, type.
     */
    public MyFragmentMenuBean(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public MyFragmentMenuBean(String name, int icon, int type, int redPoints) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.redPoints = redPoints;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getRedPoints() {
        return redPoints;
    }

    public int getType() {
        return type;
    }

    /**
     * Starts false in both constructors and changes only through setShowNewFeature.
     */
    public boolean isShowNewFeature() {
        return showNewFeature;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPoints(int redPoints) {
        this.redPoints = redPoints;
    }

    public void setShowNewFeature(boolean showNewFeature) {
        this.showNewFeature = showNewFeature;
    }

    public void setType(int type) {
        this.type = type;
    }
}
