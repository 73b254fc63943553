/*
 * Holds a check status and a list of Integer codes, both with setters so callers can replace them.
 * The list is stored by reference, not copied. Its elements are boxed, so they may be null and
 * unboxing them can throw.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;
import java.util.List;

public class SkillStatus implements Serializable {

    private int skillCheckStatus;
    private List<Integer> summonTypeListOnShelves;

    public int getSkillCheckStatus() {
        return skillCheckStatus;
    }

    public void setSkillCheckStatus(int skillCheckStatus) {
        this.skillCheckStatus = skillCheckStatus;
    }

    public List<Integer> getSummonTypeListOnShelves() {
        return summonTypeListOnShelves;
    }

    public void setSummonTypeListOnShelves(List<Integer> summonTypeListOnShelves) {
        this.summonTypeListOnShelves = summonTypeListOnShelves;
    }
}
