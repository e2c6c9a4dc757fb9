/*
 * Holds the cancellation terms of one house as plain fields read and written through paired
 * accessors. Nothing is computed or checked here, so dates stay unparsed strings and fee
 * percentages are stored exactly as given.
 */
package com.lorlerex.service.models.rentalhouseDetail;

import java.util.List;
import java.util.Map;

public class HouseCancelPolicyModel {
    private String cancelDate;
    /**
     * Primitive doubles default to 0.0, so an unset fee reads the same as a fee of zero.
     */
    private double cancelFeePercent;
    private String freeCancelDate;
    private int houseId;
    private double noshowFeePercent;
    /**
     * The map is stored and returned by reference, so changes made through getNotes alter this
     * policy too.
     */
    private Map<String, List<String>> notes;
    private int policyId;

    public String getCancelDate() {
        return cancelDate;
    }

    public double getCancelFeePercent() {
        return cancelFeePercent;
    }

    public String getFreeCancelDate() {
        return freeCancelDate;
    }

    public int getHouseId() {
        return houseId;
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

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setCancelFeePercent(double cancelFeePercent) {
        this.cancelFeePercent = cancelFeePercent;
    }

    public void setFreeCancelDate(String freeCancelDate) {
        this.freeCancelDate = freeCancelDate;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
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
}
