/*
 * Mutable record of one chosen installment plan: an int id plus the installment count,
 * per-installment price and total price, the last three kept as strings.
 */
package com.lorlerex.models.payment;

public class SelectedInstallmentInfo {

    private int installmentId;
    /**
     * The count is text, so arithmetic needs a parse first, turning "3" into 3; a value that is
     * not a number fails at that parse.
     */
    private String numberofInstallments;
    private String installmentsPrice;
    /**
     * Stored apart from installmentsPrice; nothing here checks that it equals the count times that
     * price.
     */
    private String totalPrice;

    public int getInstallmentId() {
        return installmentId;
    }

    public String getInstallmentsPrice() {
        return installmentsPrice;
    }

    public String getNumberofInstallments() {
        return numberofInstallments;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setInstallmentId(int installmentId) {
        this.installmentId = installmentId;
    }

    public void setInstallmentsPrice(String installmentsPrice) {
        this.installmentsPrice = installmentsPrice;
    }

    public void setNumberofInstallments(String numberofInstallments) {
        this.numberofInstallments = numberofInstallments;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
