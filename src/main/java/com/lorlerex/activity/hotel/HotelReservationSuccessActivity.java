package com.lorlerex.activity.hotel;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Confirmation after a hotel payment. Started by the payment fragments with no extras; the
 * booking is in ApplicationModel's make-ticket response.
 */
public class HotelReservationSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_reservation_success;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }
}
