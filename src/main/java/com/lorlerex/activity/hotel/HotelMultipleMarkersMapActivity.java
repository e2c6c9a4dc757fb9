package com.lorlerex.activity.hotel;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;

/**
 * The hotel results on a map. Started by HotelSearchResultActivity with the "cityName" and
 * "isNearByHotelSearch" extras; the caller filters its list again whatever this screen returns.
 */
public class HotelMultipleMarkersMapActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_multiple_markers_map;
    }

    @Override
    protected String setScreenTitle() {
        String cityName = getIntent().getStringExtra("cityName");
        return cityName != null ? cityName : "";
    }

    /**
     * Called by WSSearchHotel after a nearby search started from this screen. On failure the error
     * stored in ApplicationModel is shown.
     */
    public void resultWSNearBySearchHotel(boolean searchState) {
        dismissProgressDialog();
        if (!searchState) {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }
}
