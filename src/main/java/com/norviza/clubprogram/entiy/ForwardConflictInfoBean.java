/*
 * Pairs a list of per-platform conflict entries with one long conflictResolveDeadline. The list is
 * stored and returned by reference, so later changes to it show through getList.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class ForwardConflictInfoBean {
    private long conflictResolveDeadline;
    private List<ForwardConflictSubInfoData> list;

    public long getConflictResolveDeadline() {
        return conflictResolveDeadline;
    }

    public List<ForwardConflictSubInfoData> getList() {
        return list;
    }

    public void setConflictResolveDeadline(long conflictResolveDeadline) {
        this.conflictResolveDeadline = conflictResolveDeadline;
    }

    public void setList(List<ForwardConflictSubInfoData> list) {
        this.list = list;
    }
}
