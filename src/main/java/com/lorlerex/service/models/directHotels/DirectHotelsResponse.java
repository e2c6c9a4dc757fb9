/*
 * Countries that have direct hotels, next to ErrorModel's fields; result is null when the answer
 * omits it.
 */
package com.lorlerex.service.models.directHotels;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class DirectHotelsResponse extends ErrorModel {

    private List<DirectHotelCountryModel> result;

    public List<DirectHotelCountryModel> getResult() {
        return result;
    }
}
