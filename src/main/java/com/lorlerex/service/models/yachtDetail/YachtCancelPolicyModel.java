/*
 * Describes one cancellation policy for a yacht: fee percentages, dates as strings, a refundable
 * flag, grouped notes, and the policy and yacht ids. Values pass in and out unchanged, and nothing
 * ties the percentages, dates and refundable flag together.
 */
package com.lorlerex.service.models.yachtDetail;

import java.util.List;
import java.util.Map;

public class YachtCancelPolicyModel {

    /**
     * Both dates are raw strings with no parsing or format check.
     */
    private String cancelDate;
    /**
     * Fee percentages are doubles with no range check, and nothing here fixes whether they run
     * from 0 to 100 or from 0 to 1.
     */
    private double cancelFeePercent;
    private String freeCancelDate;
    private double noshowFeePercent;
    /**
     * notes starts null, and the setter keeps the caller's map instance, not a copy.
     */
    private Map<String,List<String>> notes;
    private int policyId;
    private boolean refundable;
    private int yachtId;

    public String getCancelDate() {
        return cancelDate;
    }

    public double getCancelFeePercent() {
        return cancelFeePercent;
    }

    public String getFreeCancelDate() {
        return freeCancelDate;
    }

    public double getNoshowFeePercent() {
        return noshowFeePercent;
    }

    public Map<String, List<String>> getNotes() {
        return notes;
    }

    public int getPolicyId() {
        return policyId;
    }

    public int getYachtId() {
        return yachtId;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelFeePercent(double cancelFeePercent) {
        this.cancelFeePercent = cancelFeePercent;
    }

    public void setFreeCancelDate(String freeCancelDate) {
        this.freeCancelDate = freeCancelDate;
    }

    public void setNoshowFeePercent(double noshowFeePercent) {
        this.noshowFeePercent = noshowFeePercent;
    }

    public void setNotes(Map<String, List<String>> notes) {
        this.notes = notes;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public void setYachtId(int yachtId) {
        this.yachtId = yachtId;
    }
}
