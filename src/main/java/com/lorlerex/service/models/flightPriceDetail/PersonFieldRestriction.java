/*
 * Groups a list of FieldRestriction rules under a type string, and FlightPriceDetailResponseModel
 * holds a list of these. Both fields are null until set.
 */
package com.lorlerex.service.models.flightPriceDetail;

import java.util.List;

public class PersonFieldRestriction {

    private List<FieldRestriction> fieldRestrictions;
    private String type;

    public List<FieldRestriction> getFieldRestrictions() {
        return fieldRestrictions;
    }

    public String getType() {
        return type;
    }

    public void setFieldRestrictions(List<FieldRestriction> fieldRestrictions) {
        this.fieldRestrictions = fieldRestrictions;
    }

    public void setType(String type) {
        this.type = type;
    }
}
