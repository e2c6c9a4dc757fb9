/*
 * Holds a user's in-progress card choices: the VposBinResponse looked up for the card, the chosen
 * installment plan, and the selected expiry month and year. Month and year are each kept twice, as
 * display text and as an int id, and the setters never keep the two in step.
 */
package com.lorlerex.models.payment;

import com.lorlerex.service.models.getVposByBin.VposBinResponse;

public class CreditCardInfoModel {
    private VposBinResponse vposByBinModel;
    private SelectedInstallmentInfo selectedInstallmentInfo;

    private String selectedMonth;
    /**
     * Starts at -1, a value no list index can take, while selectedYearId starts at 0. Code that
     * tests for an unset month must compare against -1, not 0.
     */
    private int selectedMonthId = -1;

    private String selectedYear;
    /**
     * Starts at 0, the same value as a first real index, so this field alone cannot tell an
     * untouched year from a chosen first entry.
     */
    private int selectedYearId = 0;

    public SelectedInstallmentInfo getSelectedInstallmentInfo() {
        return selectedInstallmentInfo;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedMonthId() {
        return selectedMonthId;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedYearId() {
        return selectedYearId;
    }

    public VposBinResponse getVposByBinModel() {
        return vposByBinModel;
    }

    public void setSelectedInstallmentInfo(SelectedInstallmentInfo selectedInstallmentInfo) {
        this.selectedInstallmentInfo = selectedInstallmentInfo;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedMonthId(int selectedMonthId) {
        this.selectedMonthId = selectedMonthId;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public void setSelectedYearId(int selectedYearId) {
        this.selectedYearId = selectedYearId;
    }

    public void setVposByBinModel(VposBinResponse vposByBinModel) {
        this.vposByBinModel = vposByBinModel;
    }
}
