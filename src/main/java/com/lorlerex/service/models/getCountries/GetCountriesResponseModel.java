/*
 * Holds the country list; the nested Response wraps one of these as result next to the members
 * ErrorModel supplies.
 */
package com.lorlerex.service.models.getCountries;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetCountriesResponseModel {

    private List<CountryModel> countries;

    public List<CountryModel> getCountries() {
        return countries;
    }

    public static class Response extends ErrorModel {

        private GetCountriesResponseModel result;

        public GetCountriesResponseModel getResult() {
            return result;
        }
    }
}
