/*
 * Holds one transfer search detail: two identifiers, a transfer itinerary and restrictions on
 * person fields. Its nested Response wraps it as result on top of ErrorModel, so the detail is
 * reached through getResult.
 */
package com.lorlerex.service.models.getTransferSearchDetail;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class TransferSearchDetail {
    /**
     * Reuses the restriction type from the flightPriceDetail package. The list is stored as given
     * and is null until set.
     */
    private List<PersonFieldRestriction> fieldRestrictions;
    private String guid;
    /**
     * Both identifiers are opaque strings, and nothing here ties guid to searchDetailId.
     */
    private String searchDetailId;
    private TransferSearchDetailItineraryModel transfer;

    public List<PersonFieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getGuid() {
        return guid;
    }

    public String getSearchDetailId() {
        return searchDetailId;
    }

    public TransferSearchDetailItineraryModel getTransfer() {
        return transfer;
    }

    public void setFieldRestrictions(List<PersonFieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSearchDetailId(String searchDetailId) {
        this.searchDetailId = searchDetailId;
    }

    public void setTransfer(TransferSearchDetailItineraryModel transfer) {
        this.transfer = transfer;
    }

    public static class Response extends ErrorModel {

        private TransferSearchDetail result;

        public TransferSearchDetail getResult() {
            return result;
        }

        public void setResult(TransferSearchDetail result) {
            this.result = result;
        }
    }

}
