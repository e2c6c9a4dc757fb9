/*
 * Holds a list of auto-complete entries, and nests a Response that wraps one such holder as result
 * alongside the fields Response inherits from ErrorModel.
 */
package com.lorlerex.service.models.getHotelAutoComplete;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetHotelAutoComplete {
    public static class Response extends ErrorModel {

        private GetHotelAutoComplete result;

        public GetHotelAutoComplete getResult() {
            return result;
        }

        public void setResult(GetHotelAutoComplete result) {
            this.result = result;
        }

    }

    /**
     * Stays null until setAutoCompleteList runs, and the setter keeps the caller's list reference,
     * so later edits to that list show here.
     */
    private List<HotelAutoCompleteList> autoCompleteList;

    public List<HotelAutoCompleteList> getAutoCompleteList() {
        return autoCompleteList;
    }

    public void setAutoCompleteList(List<HotelAutoCompleteList> autoCompleteList) {
        this.autoCompleteList = autoCompleteList;
    }
}
