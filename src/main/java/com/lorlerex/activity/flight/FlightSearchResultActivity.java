package com.lorlerex.activity.flight;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Flight search results for the selection in ControllerFlight. Started by FlightMainActivity with
 * the "selectedClassType" and "isNonStop" extras.
 */
public class FlightSearchResultActivity extends BaseActivity {

    /**
     * Set by FlightFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Flights);
    }
}
