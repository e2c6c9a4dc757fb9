package com.lorlerex.activity.about;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * About screen, opened from the menu with no extras.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.About);
    }
}
