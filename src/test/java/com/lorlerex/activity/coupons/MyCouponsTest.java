/*
 * Robolectric tests that sign a user in, open the coupons screen through the menu's account entry
 * and read coupon codes off its two tab pages. openCoupons waits for the activity's
 * userCouponsList to be set, then spins the loop a little longer so the pages can fill their lists
 * from it. page finds a tab's fragment by the "screenId" in its arguments. codes lays out that
 * page's list and takes the first visible text of each row. Host.prepare runs before every test.
 */
package com.lorlerex.activity.coupons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.flightTracker.FlightTrackerTest;
import com.lorlerex.activity.payment.FlightPaymentWaysTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.host.Host;

/** The signed-in user's coupons, opened from the menu: the active ones, and all of them with their state. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void onlyUnusedCouponsNotYetExpiredAreActive() {
        FlightTrackerTest.signedIn();
        MyCouponsActivity coupons = openCoupons();
        // SPRING10 is used, TOUR15 expired five days ago
        assertEquals(Arrays.asList("WELCOME50", "HOTEL20"), codes(page(coupons, 0)));
        ((TabLayout) coupons.findViewById(R.id.tab_layout_coupons)).getTabAt(1).select();
        // Selecting the second tab comes before page(coupons, 1) reads that tab's fragment view.
        // The state label is the third visible text of a row, so rows 2 and 3 are the used and the
        // expired coupon, and the expired one is still labelled unused.
        View all = page(coupons, 1);
        assertEquals(Arrays.asList("WELCOME50", "HOTEL20", "SPRING10", "TOUR15"), codes(all));
        ListView list = all.findViewById(R.id.lv_myCoupons);
        assertEquals(coupons.getString(R.string.title_coupon_used), FlightSearchTest.texts(list.getChildAt(2)).get(2));
        assertEquals(coupons.getString(R.string.title_coupon_unused), FlightSearchTest.texts(list.getChildAt(3)).get(2));
    }

    @Test
    public void theCouponsStayWhenTheScreenTurns() {
        FlightTrackerTest.signedIn();
        Activity menu = Host.startToMenu();
        FlightTrackerTest.tapMenu(menu, R.string.My_Aerobilet_Account);
        ActivityController<MyCouponsActivity> screen = Robolectric.buildActivity(MyCouponsActivity.class, FlightTrackerTest.tapMenu(menu, R.string.MyCoupons)).setup();
        Host.runUntil(() -> screen.get().userCouponsList != null, 10000);
        // recreate rebuilds the activity as a screen turn would, so the new instance has to fill
        // userCouponsList again before its page can be read.
        MyCouponsActivity turned = screen.recreate().get();
        Host.runUntil(() -> turned.userCouponsList != null, 10000);
        assertEquals(Arrays.asList("WELCOME50", "HOTEL20"), codes(page(turned, 0)));
    }

    @Test
    public void aUserWithoutCouponsIsToldSo() {
        // A second account whose coupon list is empty. Its active page hides the list container
        // and shows the no-active message instead.
        FlightPaymentWaysTest.signedIn("mert@dalrador.test", "Mert1234", "c456878cf7e1929499c6d970fb0ccfdb");
        View active = page(openCoupons(), 0);
        assertEquals(View.VISIBLE, active.findViewById(R.id.tv_thereIsNoActive).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.ll_couponsListView).getVisibility());
    }

    static MyCouponsActivity openCoupons() {
        Activity menu = Host.startToMenu();
        FlightTrackerTest.tapMenu(menu, R.string.My_Aerobilet_Account);
        MyCouponsActivity coupons = (MyCouponsActivity) Host.launch(FlightTrackerTest.tapMenu(menu, R.string.MyCoupons));
        // The first wait ends once the answer is stored. The 300 ms spin uses a condition that is
        // never true, so it always runs its full time and lets the tab fragments build their rows.
        Host.runUntil(() -> coupons.userCouponsList != null, 10000);
        Host.runUntil(() -> false, 300);
        return coupons;
    }

    /** The view of the coupon page of that tab (0 active, 1 all). */
    static View page(MyCouponsActivity coupons, int screenId) {
        for (Fragment fragment : coupons.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("screenId") == screenId)
                return fragment.getView();
        }
        throw new AssertionError("no page " + screenId);
    }

    static List<String> codes(View page) {
        ListView list = page.findViewById(R.id.lv_myCoupons);
        // The list is laid out first so that its rows exist as child views; only rows that fit the
        // laid-out height are read.
        FlightSearchTest.layout(list);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            codes.add(FlightSearchTest.texts(list.getChildAt(i)).get(0));
        return codes;
    }
}
