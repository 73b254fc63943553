/*
 * Read-only serializable refund state: a status code, money and time as strings, the latest
 * refusal reason, a list of RefuseRecordBean entries and a RefundSubmitBean.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class RefundResultBean implements Serializable {

    /**
     * An int code whose values are not defined in this class.
     */
    private int refundStatus;
    private String refundMoney;
    private String refundTime;
    private String refuseReason;
    /**
     * Each RefuseRecordBean carries its own time and reason, apart from refuseReason above.
     */
    private List<RefuseRecordBean> refusedRecords;
    private RefundSubmitBean submitData;

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public List<RefuseRecordBean> getRefusedRecords() {
        return refusedRecords;
    }

    public RefundSubmitBean getSubmitData() {
        return submitData;
    }
}
