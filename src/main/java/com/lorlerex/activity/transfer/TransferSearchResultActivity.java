package com.lorlerex.activity.transfer;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * Transfer search results. Started by TransferMainActivity after a successful search, with no
 * extras.
 */
public class TransferSearchResultActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Search_Transfer);
    }
}
