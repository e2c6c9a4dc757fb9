/*
 * Carries a list of HouseAutoCompleteModel entries as result beside the state inherited from
 * ErrorModel; result stays null until set.
 */
package com.lorlerex.service.models.rentalhouse;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class HouseAutoCompleteResponse extends ErrorModel {

    private List<HouseAutoCompleteModel> result;

    public List<HouseAutoCompleteModel> getResult() {
        return result;
    }

    public void setResult(List<HouseAutoCompleteModel> result) {
        this.result = result;
    }
}
