/*
 * Serializable tag entry whose logo, name and template id are set only through deserialization or
 * reflection.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class LabelData implements Serializable {

    private String logo;
    private String name;
    private int tagTemplateId;
    /**
     * The one writable field; setChoose changes this instance's flag, which is false by default.
     */
    private boolean choose;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getTagTemplateId() {
        return tagTemplateId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
