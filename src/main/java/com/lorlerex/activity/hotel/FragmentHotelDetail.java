/*
 * Fills the hotel detail tab with the address, check-in and check-out times, and the HTML
 * description from the hotel details stored in ApplicationModel. A link opens the facilities
 * dialog.
 */
package com.lorlerex.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorlerex.R;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;

public class FragmentHotelDetail extends BaseFragment {

    private ControllerHotel controllerHotel;

    public FragmentHotelDetail() {
        // The controller is fetched once and used only for the address fallback.
        controllerHotel = ControllerHotel.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hotel_detail, container, false);

        TextView tv_hotelAddress = view.findViewById(R.id.tv_hotelAddress);
        TextView tv_checkinTime = view.findViewById(R.id.tv_checkinTime);
        TextView tv_checkoutTime = view.findViewById(R.id.tv_checkoutTime);
        TextView tv_hotel_description_title = view.findViewById(R.id.tv_hotel_description_title);
        WebView webView_descriptions = view.findViewById(R.id.webView_descriptions);

        GetHotelDetailResponse hotelDetails = ApplicationModel.getInstance().getHotelDetails();
        // Without hotel details, the views keep their layout defaults, but the facilities link is
        // still wired below.
        if (hotelDetails != null && hotelDetails.getHotel() != null){

            // When the hotel has no address, the district and city name from the controller is
            // used instead.
            String address = hotelDetails.getHotel().getAddress() != null ? hotelDetails.getHotel().getAddress() : controllerHotel.getHotelInfo().getHotelDistrictCityName();
            tv_hotelAddress.setText(address);

            // Each line is the localized label, a space, then the time exactly as the service
            // returned it.
            tv_checkinTime.setText(String.format("%s %s", getResources().getString(R.string.title_hotel_checkin), hotelDetails.getHotel().getCheckInTime()));
            tv_checkoutTime.setText(String.format("%s %s", getResources().getString(R.string.title_hotel_checkout), hotelDetails.getHotel().getCheckOutTime()));

            // A null description hides only the title; the WebView itself is left as laid out.
            if (hotelDetails.getHotel().getHotelDescription() == null) {
                tv_hotel_description_title.setVisibility(View.GONE);
            } else {
                webView_descriptions.getSettings().setDefaultTextEncodingName("utf-8");
                webView_descriptions.setVerticalScrollBarEnabled(true);
                webView_descriptions.setHorizontalScrollBarEnabled(true);
                webView_descriptions.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                webView_descriptions.getSettings().setSupportMultipleWindows(false);
                webView_descriptions.getSettings().setSupportZoom(false);
                // Loaded as inline UTF-8 HTML with no base URL, with new windows and zoom turned
                // off above.
                webView_descriptions.loadDataWithBaseURL(null, hotelDetails.getHotel().getHotelDescription(), "text/html; charset=UTF-8", "UTF-8", null);
                webView_descriptions.setEnabled(false);
            }
        }


        View tv_hotelFacilities = view.findViewById(R.id.tv_hotelFacilities);
        tv_hotelFacilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the facilities dialog with no extras, so it gets nothing from this
                // fragment.
                startActivity(new Intent(getActivity(), HotelDetailFacilitiesDialog.class));
            }
        });

        return view;
    }
}
