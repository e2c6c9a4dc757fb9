/*
 * Carries a list of RentalHouseByCountryModel entries as result beside the state inherited from
 * ErrorModel; result is null until setResult runs.
 */
package com.lorlerex.service.models.rentalhouse;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class RentalHouseByCountryResponse extends ErrorModel {

    private List<RentalHouseByCountryModel> result;

    public List<RentalHouseByCountryModel> getResult() {
        return result;
    }

    public void setResult(List<RentalHouseByCountryModel> result) {
        this.result = result;
    }
}
