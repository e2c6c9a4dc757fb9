package com.lorlerex.activity.mywallet;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;

/**
 * The user's account balance, opened from the menu with no extras.
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.My_Wallet);
    }
}
