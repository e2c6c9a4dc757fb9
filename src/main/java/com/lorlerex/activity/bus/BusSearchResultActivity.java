package com.lorlerex.activity.bus;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Bus search results for the selection in ControllerBus. Started by BusMainActivity with no
 * extras.
 */
public class BusSearchResultActivity extends BaseActivity {

    /**
     * Set by BusFilterActivity when a filter was applied, so the results are filtered again on
     * return.
     */
    public static boolean isFilterApply;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Bus);
    }
}
