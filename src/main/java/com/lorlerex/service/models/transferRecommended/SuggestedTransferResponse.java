/*
 * Holds a list of suggested transfer entries. Its nested Response pairs one such holder, as
 * result, with whatever ErrorModel supplies, so a caller reads getResult().getTransfers().
 */
package com.lorlerex.service.models.transferRecommended;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class SuggestedTransferResponse {

    private List<SuggestedTransferModel> transfers;

    public List<SuggestedTransferModel> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<SuggestedTransferModel> transfers) {
        this.transfers = transfers;
    }


    /**
     * The result field stays null until setResult is called, and the transfers list inside it also
     * starts null.
     */
    public static class Response extends ErrorModel {

        private SuggestedTransferResponse result;

        public SuggestedTransferResponse getResult() {
            return result;
        }

        public void setResult(SuggestedTransferResponse result) {
            this.result = result;
        }
    }
}
