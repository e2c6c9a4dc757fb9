/*
 * Wraps a list of AirlineCheckinURLModel entries, and the nested Response carries that wrapper as
 * its result alongside what ErrorModel provides.
 */
package com.lorlerex.service.models.checkinLinks;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class AirlineCheckinUrlsResponseModel {
    /**
     * The setter stores the caller's list reference without copying it; the field is null until
     * set.
     */
    private List<AirlineCheckinURLModel> checkinURLs;

    public List<AirlineCheckinURLModel> getCheckinURLs() {
        return checkinURLs;
    }

    public void setCheckinURLs(List<AirlineCheckinURLModel> checkinURLs) {
        this.checkinURLs = checkinURLs;
    }
    /**
     * Extends ErrorModel and adds only a result field, which is null until setResult is called.
     */
    public static class Response extends ErrorModel {
        private AirlineCheckinUrlsResponseModel result;

        public AirlineCheckinUrlsResponseModel getResult() {
            return result;
        }

        public void setResult(AirlineCheckinUrlsResponseModel result) {
            this.result = result;
        }
    }
}
