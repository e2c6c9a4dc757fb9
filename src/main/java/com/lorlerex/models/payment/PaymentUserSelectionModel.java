/*
 * Holds three yes-or-no choices made during payment: insurance, invoice and campaign, each exposed
 * through a plain getter and setter.
 */
package com.lorlerex.models.payment;

@SuppressWarnings("unused")
public class PaymentUserSelectionModel {

    /**
     * Plain booleans default to false, so a fresh instance reads as having declined all three
     * options until a setter runs.
     */
    private boolean wantInsurance;
    private boolean wantInvoice;
    private boolean wantCampaign;

    public boolean isWantCampaign() {
        return wantCampaign;
    }

    public boolean isWantInsurance() {
        return wantInsurance;
    }

    public boolean isWantInvoice() {
        return wantInvoice;
    }

    public void setWantCampaign(boolean wantCampaign) {
        this.wantCampaign = wantCampaign;
    }

    public void setWantInsurance(boolean wantInsurance) {
        this.wantInsurance = wantInsurance;
    }

    public void setWantInvoice(boolean wantInvoice) {
        this.wantInvoice = wantInvoice;
    }
}
