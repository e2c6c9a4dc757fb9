/*
 * Carries a list of RentalHouseCountryModel entries as result beside the state inherited from
 * ErrorModel; result is null until setResult runs.
 */
package com.lorlerex.service.models.rentalhouse;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class RentalHouseCountriesResponse extends ErrorModel {

    private List<RentalHouseCountryModel> result;

    public List<RentalHouseCountryModel> getResult() {
        return result;
    }

    public void setResult(List<RentalHouseCountryModel> result) {
        this.result = result;
    }
}
