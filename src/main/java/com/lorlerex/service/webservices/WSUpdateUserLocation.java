/*
 * Sends the city and country of the address held by Controller to the user-location service, but
 * only when both are present. The reply is used only for its secure check, and no screen is told
 * the outcome.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.lorlerex.util.stringUtils.StringUtils;

public class WSUpdateUserLocation {

    private Context context;

    public WSUpdateUserLocation(Context context) {
        this.context = context;
    }

    public void runWebService() {

        AddressModel addressModel;

        addressModel = Controller.getInstance().getAddressModel();

        String cityName = addressModel.getCityName();
        String countryCode = addressModel.getCountryCode();

        // A null or empty city or country code skips the request entirely.
        if (!StringUtils.isNullOrEmpty(cityName) && !StringUtils.isNullOrEmpty(countryCode)) {
            String params = "countryCode=" + countryCode + "&cityName=";

            // The city name goes through encodeEnglish and then URL encoding. The country code on
            // the line above is appended unencoded.
            params += StringUtils.encodeUrl(StringUtils.encodeEnglish(cityName, true));

            WebServices webServices = new WebServices(context);
            webServices.updateUserLocation(params, new Response.Listener<InvoiceAddressSuccessResponse>() {
                @Override
                public void onResponse(InvoiceAddressSuccessResponse response) {
                    if (response != null) {
                        ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                    }
                }
            });
        }
    }
}
