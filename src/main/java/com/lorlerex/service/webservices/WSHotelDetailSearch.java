/*
 * Requests detail data for the hotel currently selected in ControllerHotel and reports back to a
 * hotel screen or the flight success screen. getSearchHotelRequest turns the dates, rooms, guests,
 * channel, provider and guid held by the controller into a URL-encoded params value. runWebService
 * sends it, and the listener stores the details in ApplicationModel and copies the returned guid
 * onto the hotel info. The guid written there is sent again by the next call, so successive calls
 * share state through the ControllerHotel singleton.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightReservationSuccessActivity;
import com.lorlerex.activity.hotel.FragmentHotelRoomSelect;
import com.lorlerex.activity.hotel.HotelMainActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class WSHotelDetailSearch {

    private Context context;
    private HotelMainActivity hotelMainActivity;
    private FragmentHotelRoomSelect fragmentHotelRoomSelect;
    private FlightReservationSuccessActivity flightSuccessActivity;
    /**
     * getHotelInfo() is read both when the request is built and when the response arrives, so the
     * guid goes to whatever hotel info is current at response time.
     */
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();

    public WSHotelDetailSearch(Context context, FlightReservationSuccessActivity flightReservationSuccessActivity) {
        this.context = context;
        this.flightSuccessActivity = flightReservationSuccessActivity;
    }

    public WSHotelDetailSearch(Context context, HotelMainActivity hotelMainActivity, FragmentHotelRoomSelect fragmentHotelRoomSelect) {
        this.context = context;
        this.hotelMainActivity = hotelMainActivity;
        this.fragmentHotelRoomSelect = fragmentHotelRoomSelect;
    }

    public void runWebService(String currency) {

        String paramsAndCheckKey = getSearchHotelRequest(currency);
        WebServices webServices = new WebServices(context);
        webServices.hotelDetailSearch(paramsAndCheckKey, new Response.Listener<GetHotelDetailResponse.Response>() {
            @Override
            public void onResponse(GetHotelDetailResponse.Response response) {

                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {
                    // The details are stored and the guid copied before the screen callback, so
                    // the screen sees the new data when responseHotelDetailSearch runs.
                    ApplicationModel.getInstance().setHotelDetails(response.getResult());

                    //modellere guid set te ediliyor
                    controllerHotel.getHotelInfo().setGuid(response.getResult().getGuid());

                    showCurrentHotelScreen(true);
                } else {

                    if (response != null && response.getError() != null) {

                        ApplicationModel.getInstance().setErrorMessage(response.getError());
                        showCurrentHotelScreen(false);
                    } else {

                        // With neither a result nor an error, the stored message says no rooms
                        // were found for the chosen dates instead of a generic failure.
                        ErrorMessage errorMessage = new ErrorMessage();
                        errorMessage.setUserMessage(context.getResources().getString(R.string.warning_room_not_found_for_this_dates));
                        ApplicationModel.getInstance().setErrorMessage(errorMessage);
                        showCurrentHotelScreen(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setUserMessage(VolleyErrorHelper.getMessage(error, context));
                ApplicationModel.getInstance().setErrorMessage(errorMessage);
                showCurrentHotelScreen(false);
            }
        });
    }

    /**
     * Returns "params=" plus the URL-encoded JSON. On a JSONException the error is logged to
     * Crashlytics and the empty string is returned, so the request goes out with no parameters.
     */
    private String getSearchHotelRequest(String currency) {

        HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
        String paramsAndCheckKey = "";
        JSONObject hotelSearchRequest = new JSONObject();

        try {
            hotelSearchRequest.put("checkOutDate", hotelInfoModel.getCheckoutDate());
            hotelSearchRequest.put("checkInDate", hotelInfoModel.getCheckinDate());
            hotelSearchRequest.put("currency", currency);
            // "rooms" and "roomCount" come from two different getters, getRoomInfo() and
            // getRoomsInfo().size(). adults, childs and childAges come from separate
            // ControllerHotel getters.
            hotelSearchRequest.put("rooms", controllerHotel.getRoomInfo());
            hotelSearchRequest.put("autoCompleteID", hotelInfoModel.getSelectedHotelAutoCompleteId());
            hotelSearchRequest.put("adults", controllerHotel.getAdultCount());
            hotelSearchRequest.put("childs", controllerHotel.getChildCount());
            hotelSearchRequest.put("childAges", controllerHotel.getChildAges());
            hotelSearchRequest.put("roomCount", controllerHotel.getRoomsInfo().size());
            hotelSearchRequest.put("channelId", hotelInfoModel.getChannelId());
            hotelSearchRequest.put("providerCode", hotelInfoModel.getProviderCode());
            // Sends whatever guid the hotel info holds now, which a previous response may have set
            // through runWebService.
            hotelSearchRequest.put("guid", hotelInfoModel.getGuid());
            paramsAndCheckKey = "params=" + StringUtils.encodeUrl(hotelSearchRequest.toString());
            // The early return means the final return runs only after a caught exception, when the
            // value is still "".
            return paramsAndCheckKey;

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return paramsAndCheckKey;
    }

    /**
     * Tries the hotel activity, then the room-select fragment (skipped while it is being removed),
     * then the flight success activity, and calls only the first one that is live.
     */
    private void showCurrentHotelScreen(boolean result) {
        if (hotelMainActivity != null && !hotelMainActivity.isFinishing()) {
            hotelMainActivity.responseHotelDetailSearch(result);
        } else if (fragmentHotelRoomSelect != null && !fragmentHotelRoomSelect.isRemoving()) {
            fragmentHotelRoomSelect.responseHotelDetailSearch(result);
        } else if (flightSuccessActivity != null && !flightSuccessActivity.isFinishing()) {
            flightSuccessActivity.responseHotelDetailSearch(result);
        }
    }
}
