/*
 * Holds the full list of sites together with the current one, and its nested Response adds this
 * payload as result to ErrorModel.
 */
package com.lorlerex.service.models.getSites;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class GetSitesResponse {

    private List<AerobiletSitesModel> allSites;
    /**
     * Kept apart from allSites. Nothing here checks that the current site is one of the list's
     * entries, or that either field is non-null.
     */
    private AerobiletSitesModel currentSite;

    public List<AerobiletSitesModel> getAllSites() {
        return allSites;
    }

    public AerobiletSitesModel getCurrentSite() {
        return currentSite;
    }

    public void setAllSites(List<AerobiletSitesModel> allSites) {
        this.allSites = allSites;
    }

    public void setCurrentSite(AerobiletSitesModel currentSite) {
        this.currentSite = currentSite;
    }

    public static class Response extends ErrorModel {
        private GetSitesResponse result;

        public GetSitesResponse getResult() {
            return result;
        }

        public void setResult(GetSitesResponse result) {
            this.result = result;
        }
    }
}
