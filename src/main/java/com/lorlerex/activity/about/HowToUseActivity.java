package com.lorlerex.activity.about;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Help pages. The "isHowToUse" extra picks the how-to-use page (true) or the frequently asked
 * questions (false); for now only the title follows it.
 */
public class HowToUseActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_how_to_use;
    }

    @Override
    protected String setScreenTitle() {
        boolean isHowToUse = getIntent().getBooleanExtra("isHowToUse", false);
        return getString(isHowToUse ? R.string.How_To_Use_Aerobilet : R.string.Frequently_Asked_Questions);
    }
}
