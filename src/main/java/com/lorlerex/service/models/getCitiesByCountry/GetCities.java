/*
 * Holds a list of cities; the nested Response carries one of these as result alongside whatever
 * ErrorModel supplies.
 */
package com.lorlerex.service.models.getCitiesByCountry;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetCities {

    private List<CitiesModel> cities;

    public List<CitiesModel> getCities() {
        return cities;
    }

    public static class Response extends ErrorModel {

        private GetCities result;

        public GetCities getResult() {
            return result;
        }
    }
}
