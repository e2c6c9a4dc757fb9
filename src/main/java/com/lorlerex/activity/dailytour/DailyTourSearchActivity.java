package com.lorlerex.activity.dailytour;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.util.stringUtils.StringUtils;

/**
 * Daily tour search results for the selection in ControllerDailyTour. Started by
 * DailyTourMainActivity with the "nearByTour" and "title" extras.
 */
public class DailyTourSearchActivity extends BaseActivity {

    /**
     * Set by DailyTourFilterActivity when a filter was applied, so the results are filtered again
     * on return.
     */
    public static boolean isFilterApply;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_tour_search;
    }

    @Override
    protected String setScreenTitle() {
        String title = getIntent().getStringExtra("title");
        return StringUtils.isNullOrEmpty(title) ? getString(R.string.Search_DailyTour) : title;
    }
}
