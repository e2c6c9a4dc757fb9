package com.lorlerex.activity.flightDeals;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Flight deal (charter) results. Started by FlightDealsMainActivity with the "departureCity",
 * "arrivalCity" and "selectedMonth" extras.
 */
public class FlightDealsSearchResultActivity extends BaseActivity {

    /**
     * Set by FlightFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_deals_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Flight_Deals);
    }
}
