/*
 * Builds a skill template record either empty or from eight Strings, with status and is_send left
 * settable afterwards. compareTo orders by status alone, highest first, so sorting ignores name,
 * price and every other field.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class SkillTemplateData implements Serializable, Comparable<SkillTemplateData> {

    /**
     * Public and also behind a setter; compareTo reads it directly on both objects.
     */
    public int status;
    private String summonType;
    private String skillTemplateId;
    private String diamond;
    private String unit;
    private String openCondition;
    private String description;
    private int is_send;
    private String name;
    private String tips;

    /**
     * Leaves every String null and both ints zero.
     */
    public SkillTemplateData() {
    }

    /**
     * Leaves status and is_send at zero, so a newly built template sorts after any with a positive
     * status.
     */
    public SkillTemplateData(String skillTemplateId, String summonType, String name, String openCondition, String tips,
                             String description, String diamond, String unit) {
        this.skillTemplateId = skillTemplateId;
        this.summonType = summonType;
        this.name = name;
        this.openCondition = openCondition;
        this.tips = tips;
        this.description = description;
        this.diamond = diamond;
        this.unit = unit;
    }

    /**
     * Opened skills (status 1) come before the others; the sort is stable, so equal ones keep
     * their order.
     */
    @Override
    public int compareTo(SkillTemplateData o) {
        // The arguments are swapped to sort in descending order. For this.status 0 and o.status 1,
        // Integer.compare(1, 0) returns 1, so this sorts after o. Integer.compare cannot overflow
        // the way a plain subtraction could.
        return Integer.compare(o.status, status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummonType() {
        return summonType;
    }

    public String getSkillTemplateId() {
        return skillTemplateId;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getUnit() {
        return unit;
    }

    public String getOpenCondition() {
        return openCondition;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_send() {
        return is_send;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }
}
