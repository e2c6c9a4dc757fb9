/*
 * Hosts the coupon screen, which has two tabs, "active" and "all coupons", whose pages are
 * MyCouponListFragment instances. onCreate adds the tabs and starts the WSGetUserCoupons request.
 * The result comes back through setUserCouponsList, which stores the list in the public field that
 * the fragments read and only then builds the pager. Tab taps move the pager and page swipes move
 * the tab indicator, so the two stay in step. The progress dialog opened for the request is closed
 * when the result arrives and again on destroy, where the "USER_COUPONS" queue is also cancelled.
 */
package com.lorlerex.activity.coupons;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.coupons.UserCouponsModel;
import com.lorlerex.service.webservices.WSGetUserCoupons;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class MyCouponsActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Public so the fragments can read it through getActivity(). It stays null until a successful
     * result arrives.
     */
    public List<UserCouponsModel> userCouponsList;


    @Override
    protected String setScreenTitle() {
        return getString(R.string.MyCoupons);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mycoupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabLayout = findViewById(R.id.tab_layout_coupons);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_coupon_active)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.title_coupon_my_all_coupons)));

        // The request is started on every onCreate, including after recreation, and the pager is
        // built only in its callback.
        runWSMyCoupons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Uses the same "USER_COUPONS" tag that runWSMyCoupons passes to the progress dialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("USER_COUPONS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is flagged as needed only while this screen is in the foreground; onPause clears
        // the flag again.
        controller.setIsNeedLogin(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.setIsNeedLogin(false);
    }

    /**
     * Run User Coupons Service
     */
    private void runWSMyCoupons() {
        showWSProgressDialog("USER_COUPONS",false);
        // The activity itself is passed in so that the web service can call setUserCouponsList on
        // it.
        WSGetUserCoupons wsGetCoupons = new WSGetUserCoupons(getApplicationContext(), this);
        wsGetCoupons.runWebService();
    }


    /**
     * Callback that WSGetUserCoupons reaches through the activity passed to it. The list is stored
     * before loadViewPager because the fragments read it in onCreateView. Tabs restored with a
     * recreated screen made their views before the list came, and the pager takes them back, so
     * their views are made again. On failure, no pager is built and the tabs show no pages.
     */
    public void setUserCouponsList(boolean result, List<UserCouponsModel> userCouponsList) {
        dismissProgressDialog();

        if (result) {
            this.userCouponsList = userCouponsList;
            // commitNow runs each detach and attach immediately. Every fragment already held by
            // the manager therefore rebuilds its view before the pager is set up below.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            }
            loadViewPager();
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), true, true);
        }
    }

    private void loadViewPager() {
        viewPager = findViewById(R.id.view_pager_coupons);
        // The page count comes from the two tabs added in onCreate, so page positions match tab
        // positions.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Creates a new MyCouponListFragment for each position and passes the position as "screenId".
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; pages off
     * screen stay below RESUMED.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        private PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle arguments = new Bundle();
            arguments.putInt("screenId", position);

            MyCouponListFragment myCouponListFragment = new MyCouponListFragment();
            myCouponListFragment.setArguments(arguments);

            return myCouponListFragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
