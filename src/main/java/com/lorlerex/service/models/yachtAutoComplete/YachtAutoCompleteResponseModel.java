/*
 * Holds the yacht autocomplete entries as a list, and the nested Response places that holder under
 * result beside ErrorModel's inherited members.
 */
package com.lorlerex.service.models.yachtAutoComplete;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class YachtAutoCompleteResponseModel {

    private List<YachtAutoCompleteModel> yachts;

    public List<YachtAutoCompleteModel> getYachts() {
        return yachts;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getYachts().
     */
    public void setYachts(List<YachtAutoCompleteModel> yachts) {
        this.yachts = yachts;
    }

    public static class Response extends ErrorModel {
        private YachtAutoCompleteResponseModel result;

        public YachtAutoCompleteResponseModel getResult() {
            return result;
        }

        public void setResult(YachtAutoCompleteResponseModel result) {
            this.result = result;
        }
    }
}
