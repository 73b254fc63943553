/*
 * Groups the recharge offers into a first-pay offer, an invite-privilege offer and the regular
 * list, all of them RechargeTemplate objects returned as they are.
 */
package com.norviza.clubprogram.entiy.recharge;

import java.io.Serializable;
import java.util.List;

public class RechargeSummaryBean implements Serializable {

    private RechargeTemplate firstPay;
    private RechargeTemplate invitePrivilegePay;
    private List<RechargeTemplate> list;

    public RechargeTemplate getFirstPay() {
        return firstPay;
    }

    public RechargeTemplate getInvitePrivilegePay() {
        return invitePrivilegePay;
    }

    public List<RechargeTemplate> getList() {
        return list;
    }
}
