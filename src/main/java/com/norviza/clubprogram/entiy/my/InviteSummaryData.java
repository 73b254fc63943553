/*
 * Read-only serializable invite summary: a user count and a total income, both as Strings, plus
 * the list of InviteSummaryItemBean entries returned by reference.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;
import java.util.List;

public class InviteSummaryData implements Serializable {

    private String inviteUserCount;
    private String inviteTotalIncome;
    private List<InviteSummaryItemBean> list;

    public String getInviteUserCount() {
        return inviteUserCount;
    }

    public String getInviteTotalIncome() {
        return inviteTotalIncome;
    }

    public List<InviteSummaryItemBean> getList() {
        return list;
    }
}
