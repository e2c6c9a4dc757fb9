/*
 * Hotels of one country: ErrorModel's fields plus the hotel list, which stays null when the answer
 * carries none.
 */
package com.lorlerex.service.models.directHotels;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class DirectHotelByCountryResponse extends ErrorModel {

    private List<DirectHotelByCountryModel> result;

    public List<DirectHotelByCountryModel> getResult() {
        return result;
    }
}
