/*
 * Result container combining card logo strings, a CcBinInfoModel, a VPOSBankModel and a map from
 * string keys to Double rates. The nested Response class extends ErrorModel and carries one
 * VposBinResponse as its result, so a caller reads the payload through getResult().
 */
package com.lorlerex.service.models.getVposByBin;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

public class VposBinResponse {

    private List<String> cardLogos;
    private CcBinInfoModel ccBinInfo;
    /**
     * Values are boxed Double, so looking up an absent key yields null rather than 0.0.
     */
    private Map<String, Double> paymentCurrencyRates;
    private VPOSBankModel vpos;

    public List<String> getCardLogos() {
        return cardLogos;
    }

    public CcBinInfoModel getCcBinInfo() {
        return ccBinInfo;
    }

    public Map<String, Double> getPaymentCurrencyRates() {
        return paymentCurrencyRates;
    }

    public VPOSBankModel getVpos() {
        return vpos;
    }

    public void setCardLogos(List<String> cardLogos) {
        this.cardLogos = cardLogos;
    }

    public void setCcBinInfo(CcBinInfoModel ccBinInfo) {
        this.ccBinInfo = ccBinInfo;
    }

    public void setPaymentCurrencyRates(Map<String, Double> paymentCurrencyRates) {
        this.paymentCurrencyRates = paymentCurrencyRates;
    }

    public void setVpos(VPOSBankModel vpos) {
        this.vpos = vpos;
    }

    /**
     * Static nested class, so it can be created without an outer instance; result stays null until
     * setResult is called.
     */
    public static class Response extends ErrorModel {

        private VposBinResponse result;

        public VposBinResponse getResult() {
            return result;
        }

        public void setResult(VposBinResponse result) {
            this.result = result;
        }
    }
}
