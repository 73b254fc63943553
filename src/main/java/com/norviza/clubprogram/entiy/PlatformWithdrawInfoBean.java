/*
 * Holds withdrawal figures as received. Asset and withdrawable diamonds, the diamonds-per-yuan
 * rate and the withdrawable money are Strings, while the minimum amount is a long and the
 * first-withdraw privilege is a boolean. Any arithmetic that mixes them must parse the String
 * values first.
 */
package com.norviza.clubprogram.entiy;

public class PlatformWithdrawInfoBean {

    //总资产钻石
    private String assetDiamond;

    //兑换一元平台币的钻石数量
    private String exchangeToOneYuanDiamond;

    //用户是否拥有首次提现特权
    private boolean hasFirstWithdrawPrivilege;

    //平台币可提现的最小额度
    private long minWithdrawAmount;

    //钻石可提现数量
    private String withdrawableDiamond;

    //平台币可提现金额
    private String withdrawableMoney;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public String getExchangeToOneYuanDiamond() {
        return exchangeToOneYuanDiamond;
    }

    /**
     * Named with the get prefix rather than is. It returns false until the setter runs.
     */
    public boolean getHasFirstWithdrawPrivilege() {
        return hasFirstWithdrawPrivilege;
    }

    /**
     * The only numeric amount here. To compare it with withdrawableMoney or withdrawableDiamond,
     * parse those Strings first.
     */
    public long getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public String getWithdrawableDiamond() {
        return withdrawableDiamond;
    }

    public String getWithdrawableMoney() {
        return withdrawableMoney;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public void setExchangeToOneYuanDiamond(String exchangeToOneYuanDiamond) {
        this.exchangeToOneYuanDiamond = exchangeToOneYuanDiamond;
    }

    public void setHasFirstWithdrawPrivilege(boolean hasFirstWithdrawPrivilege) {
        this.hasFirstWithdrawPrivilege = hasFirstWithdrawPrivilege;
    }

    public void setMinWithdrawAmount(long minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public void setWithdrawableDiamond(String withdrawableDiamond) {
        this.withdrawableDiamond = withdrawableDiamond;
    }

    public void setWithdrawableMoney(String withdrawableMoney) {
        this.withdrawableMoney = withdrawableMoney;
    }
}
