/*
 * Bundles a SummonDetail, a list of SummonListData and a free count. The three-argument
 * constructor sets all of them at once, while the no-argument one leaves them null and zero. The
 * list is kept by reference.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;
import java.util.List;

public class SummonData implements Serializable {

    private int freeCount;
    private SummonDetail summon;
    private List<SummonListData> list;

    public SummonData() {
    }

    public SummonData(SummonDetail summon, List<SummonListData> list, int freeCount) {
        this.summon = summon;
        this.list = list;
        this.freeCount = freeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public SummonDetail getSummon() {
        return summon;
    }

    public List<SummonListData> getList() {
        return list;
    }
}
