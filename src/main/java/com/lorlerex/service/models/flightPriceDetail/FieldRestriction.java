/*
 * Holds the rules for one passenger input field: its name, localization text, whether it is
 * mandatory and visible, a validation string and a min/max pair. PersonFieldRestriction groups
 * these under a type string. All values are stored as given, with no checks.
 */
package com.lorlerex.service.models.flightPriceDetail;

public class FieldRestriction {

    private String fieldName;
    private String localization;
    private boolean mandatory;
    /**
     * maxValue and minValue are ints that read 0 when unset, and nothing here requires minValue to
     * be at most maxValue.
     */
    private int maxValue;
    private int minValue;
    private String validation;
    private boolean visibility;

    public String getFieldName() {
        return fieldName;
    }

    public String getLocalization() {
        return localization;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getValidation() {
        return validation;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    /**
     * The validation string is only stored here; nothing in this class applies it.
     */
    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
