/*
 * Holds per-site settings as a mutable bean: contact details, default currency and locale, a
 * default list of mile cards and two boolean flags. Its nested Response adds this object as result
 * to ErrorModel, so the settings are reached through getResult.
 */
package com.lorlerex.service.models.getSiteSpecificParams;

import com.lorlerex.models.error.ErrorModel;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;

import java.util.List;

public class SiteSpecificParamsResult {
    /**
     * Phone, email, prefix, currency, locale and URL are free strings, and nothing here checks
     * their format.
     */
    private String callCenterPhone;
    private String defaultCurrency;
    private String defaultLocale;
    /**
     * This list is stored and returned as the same reference, so changing the list a caller got
     * from getDefaultMiles changes this object. It is null until set.
     */
    private List<UserMileCardModel> defaultMiles;
    private String gsmPrefix;
    /**
     * Both boolean flags are false until set, so a value left unset reads the same as an explicit
     * false.
     */
    private boolean showHotelMap;
    private String supportEmail;
    private boolean usefreshDesk;
    private String villaUrl;

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public List<UserMileCardModel> getDefaultMiles() {
        return defaultMiles;
    }

    public String getGsmPrefix() {
        return gsmPrefix;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getVillaUrl() {
        return villaUrl;
    }

    public boolean isShowHotelMap() {
        return showHotelMap;
    }

    public boolean isUsefreshDesk() {
        return usefreshDesk;
    }

    public void setCallCenterPhone(String callCenterPhone) {
        this.callCenterPhone = callCenterPhone;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public void setDefaultMiles(List<UserMileCardModel> defaultMiles) {
        this.defaultMiles = defaultMiles;
    }

    public void setGsmPrefix(String gsmPrefix) {
        this.gsmPrefix = gsmPrefix;
    }

    public void setShowHotelMap(boolean showHotelMap) {
        this.showHotelMap = showHotelMap;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public void setUsefreshDesk(boolean usefreshDesk) {
        this.usefreshDesk = usefreshDesk;
    }

    public void setVillaUrl(String villaUrl) {
        this.villaUrl = villaUrl;
    }

    /**
     * Wraps this settings object as result on top of ErrorModel; result is null until setResult
     * runs.
     */
    public static class Response extends ErrorModel {
        private SiteSpecificParamsResult result;

        public SiteSpecificParamsResult getResult() {
            return result;
        }

        public void setResult(SiteSpecificParamsResult result) {
            this.result = result;
        }
    }
}
