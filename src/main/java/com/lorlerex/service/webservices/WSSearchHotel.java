/*
 * Runs a hotel search built from the shared ControllerHotel state and sends the outcome back to
 * whichever hotel screen is still open. getSearchHotelRequest packs dates, rooms, guest counts and
 * an autocomplete id into a URL-encoded JSON params string. runWebService sends that string and,
 * on reply, stores the results, the search guid or an error in ApplicationModel and
 * ControllerHotel before calling showCurrentHotelScreen. The nearby flag changes which
 * autocomplete id is sent, whether the first hotel's boards are preselected, and which screen
 * callback runs.
 */
package com.lorlerex.service.webservices;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.hotel.HotelMultipleMarkersMapActivity;
import com.lorlerex.activity.hotel.HotelSearchResultActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.error.ErrorMessage;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.searchHotelsV3.GetHotelsSearchResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class WSSearchHotel {

    private Context context;
    private String  currency;
    private HotelSearchResultActivity hotelSearchResultActivity;
    private boolean isNearbySearch;
    private ControllerHotel  controllerHotel;
    /**
     * Used only for nearby searches, as the target when the result screen is null or finishing.
     */
    private HotelMultipleMarkersMapActivity hotelMultipleMarkersMapActivity;

    public WSSearchHotel(Context context, HotelSearchResultActivity hotelSearchResultActivity,HotelMultipleMarkersMapActivity hotelMultipleMarkersMapActivity, boolean isNearbySearch, String currency) {
        this.controllerHotel = ControllerHotel.getInstance();
        this.context = context;
        this.currency = currency;
        this.isNearbySearch = isNearbySearch;
        this.hotelSearchResultActivity = hotelSearchResultActivity;
        this.hotelMultipleMarkersMapActivity = hotelMultipleMarkersMapActivity;

    }

    public void runWebService() {

        WebServices webServices = new WebServices(context);
        webServices.searchHotels(getSearchHotelRequest(), new Response.Listener<GetHotelsSearchResponse>() {
            @Override
            public void onResponse(GetHotelsSearchResponse response) {
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(context, response.getSecureCheck());
                }

                // Success needs at least one hotel. A reply with an empty hotel list falls through
                // to the error branches, even when it carries no error object.
                if (response != null && response.getResult() != null && response.getResult().getHotels() != null && response.getResult().getHotels().size() > 0) {
                    ApplicationModel.getInstance().setHotelSearchResult(response.getResult());

                    if(response.getResult().getSearch() != null) {
                        // The guid is stored on the shared hotel info only when the reply has a
                        // search block. Otherwise the earlier guid stays.
                        controllerHotel.getHotelInfo().setGuid(response.getResult().getSearch().getGuid());
                    }

                    if(isNearbySearch) {
                        // For a nearby search the first hotel is treated as the selected one. Its
                        // boards become the selected room prices, and its first board's
                        // description becomes the booking board name.
                        controllerHotel.setSelectedHotelRoomsPrices(response.getResult().getHotels().get(0).getBoards());
                        controllerHotel.getHotelInfo().setBookingBoardName(response.getResult().getHotels().get(0).getBoards().get(0).getDescription());
                    }

                    showCurrentHotelScreen(true);

                } else if (response != null && response.getError() != null) {

                    // A server-supplied error is stored unchanged. This branch runs only when no
                    // hotels came back.
                    ApplicationModel.getInstance().setErrorMessage(response.getError());

                    showCurrentHotelScreen(false);

                } else {

                    // Reached for a null reply, or for a reply with neither hotels nor an error.
                    // If there is a closed-hotel block, its from and to dates are filled into the
                    // string resource. Otherwise a generic no-rooms text is used. The two cases
                    // set different fields: message in one, user message in the other.
                    ErrorMessage errorMessage = new ErrorMessage();
                    if(response!= null && response.getResult() != null && response.getResult().getHotelClosed() != null) {
                        String errorMessageStr = context.getResources().getString(R.string.warning_hotel_closed_dates, response.getResult().getHotelClosed().getFromDate(), response.getResult().getHotelClosed().getToDate());
                        errorMessage.setMessage(errorMessageStr);
                    } else {
                        String errorMessageStr = context.getResources().getString(R.string.warning_room_not_found_for_this_dates);
                        errorMessage.setUserMessage(errorMessageStr);
                    }
                    ApplicationModel.getInstance().setErrorMessage(errorMessage);

                    showCurrentHotelScreen(false);


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure is turned into a user message by VolleyErrorHelper and then
                // reported like any other failed search.
                ErrorMessage errorMessage = new ErrorMessage();
                String userMessage = VolleyErrorHelper.getMessage(error, context);
                errorMessage.setUserMessage(userMessage);
                ApplicationModel.getInstance().setErrorMessage(errorMessage);

                showCurrentHotelScreen(false);
            }
        });
    }

    /**
     * Results from a normal search go only to the result screen's resultWSSearchHotel. Nearby
     * results go to the result screen's resultWSNearBySearchHotel when that screen is open, and
     * otherwise to the map screen's. Any screen that is null or finishing is skipped, so a normal
     * search result with no open result screen is dropped.
     */
    private void showCurrentHotelScreen(boolean searchState){

        if (!isNearbySearch) {
            if (hotelSearchResultActivity != null && !hotelSearchResultActivity.isFinishing()) {
                hotelSearchResultActivity.resultWSSearchHotel(searchState);
                return;
            }
        }
        if (isNearbySearch) {
            if (hotelSearchResultActivity != null && !hotelSearchResultActivity.isFinishing()) {
                hotelSearchResultActivity.resultWSNearBySearchHotel(searchState);
                return;
            }
        }
        if (isNearbySearch) {
            if (hotelMultipleMarkersMapActivity != null && !hotelMultipleMarkersMapActivity.isFinishing()) {
                hotelMultipleMarkersMapActivity.resultWSNearBySearchHotel(searchState);
            }
        }
    }

    private String getSearchHotelRequest() {

        String params = "";
        JSONObject jo = new JSONObject();
        try {

            jo.put("checkOutDate", controllerHotel.getHotelInfo().getCheckoutDate());
            jo.put("checkInDate", controllerHotel.getHotelInfo().getCheckinDate());
            jo.put("currency", currency);
            jo.put("rooms", controllerHotel.getRoomInfo());
            // Nearby searches send the selected hotel's autocomplete id. Normal searches send the
            // destination's autocomplete id.
            jo.put("autoCompleteID", isNearbySearch ? controllerHotel.getHotelInfo().getSelectedHotelAutoCompleteId() :controllerHotel.getHotelInfo().getAutocompleteId());
            jo.put("adults", controllerHotel.getAdultCount());
            jo.put("childs", controllerHotel.getChildCount());
            jo.put("childAges", controllerHotel.getChildAges());
            // roomCount is the size of the rooms-info list. It is separate from the rooms value
            // above, which comes from getRoomInfo.
            jo.put("roomCount", controllerHotel.getRoomsInfo().size());

            params = "params=" + StringUtils.encodeUrl(jo.toString());
        } catch (JSONException e) {
            // The error is logged and recorded in Crashlytics. The empty params string is then
            // returned, so the search still runs, with no parameters.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return params;
    }
}
