/*
 * Wraps a list of ConflictSubmitBean items, held by reference, with no getters.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class ResolveAccountConflictsRequest {
    private List<ConflictSubmitBean> items;

    public ResolveAccountConflictsRequest(List<ConflictSubmitBean> items) {
        this.items = items;
    }
}
