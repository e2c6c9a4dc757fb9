/*
 * Top-level payload grouping two boolean flags, a VposListBkmModel, a VposListMasterpassModel, a
 * list of VposListNestPayModel entries and a map of Double rates. The nested Response extends
 * ErrorModel and wraps one VposListResponse as its result, the same wrapping pattern
 * VposBinResponse uses. None of the accessors check or copy their values.
 */
package com.lorlerex.service.models.getVposByBin;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

public class VposListResponse {

    /**
     * This flag and cardPayment both read false until set.
     */
    private boolean accountPayment;
    private VposListBkmModel bkm;
    private boolean cardPayment;
    private VposListMasterpassModel masterpass;
    /**
     * Null if never set, so callers that iterate it need a null check.
     */
    private List<VposListNestPayModel> nestpayList;
    /**
     * Looking up an absent key returns null from the map rather than 0.0.
     */
    private Map<String, Double> paymentCurrencyRates;

    public VposListBkmModel getBkm() {
        return bkm;
    }

    public VposListMasterpassModel getMasterpass() {
        return masterpass;
    }

    public List<VposListNestPayModel> getNestpayList() {
        return nestpayList;
    }

    public Map<String, Double> getPaymentCurrencyRates() {
        return paymentCurrencyRates;
    }

    public boolean isAccountPayment() {
        return accountPayment;
    }

    public boolean isCardPayment() {
        return cardPayment;
    }

    public void setAccountPayment(boolean accountPayment) {
        this.accountPayment = accountPayment;
    }

    public void setBkm(VposListBkmModel bkm) {
        this.bkm = bkm;
    }

    public void setCardPayment(boolean cardPayment) {
        this.cardPayment = cardPayment;
    }

    public void setMasterpass(VposListMasterpassModel masterpass) {
        this.masterpass = masterpass;
    }

    public void setNestpayList(List<VposListNestPayModel> nestpayList) {
        this.nestpayList = nestpayList;
    }

    public void setPaymentCurrencyRates(Map<String, Double> paymentCurrencyRates) {
        this.paymentCurrencyRates = paymentCurrencyRates;
    }

    /**
     * The result stays null until setResult runs.
     */
    public static class Response extends ErrorModel {

        private VposListResponse result;

        public VposListResponse getResult() {
            return result;
        }

        public void setResult(VposListResponse result) {
            this.result = result;
        }
    }
}
