/*
 * Robolectric tests of the about section reached from the main menu: the info panel's entries, the
 * about page's web text, the FAQ and how-to lists, a social media button and the privacy policy
 * dialog. Each test starts from Host.startToMenu, after setUp has run Host.prepare. The helpers
 * openAboutPanel and expandFirst measure and lay out their lists at exactly 1080 by 1920, so the
 * rows exist before texts are read or clicked. findWebView searches a dialog's view tree for the
 * web view that holds the policy text.
 */
package com.lorlerex.activity.about;

import static com.lorlerex.activity.loginregister.LoginRegisterActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.lorlerex.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void theAboutPanelOpensTheAboutAndHelpPages() {
        Activity menu = openAboutPanel();
        assertTrue(Host.texts(menu).contains("Share the app"));

        // The same menu activity is clicked three times. Host.follow after each click takes the
        // screen that click started, so the about, FAQ and how-to pages are checked in turn
        // without going back to the menu.
        clickText(menu, "About");
        Activity info = Host.follow(menu);
        assertTrue(Host.texts(info).contains("About Dalrador"));
        WebView page = info.findViewById(R.id.webViewAbout);
        // The about page is loaded as HTML data with a base URL, not from an address, so its text
        // is in the shadow's last loadDataWithBaseURL data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("sells flights"));

        clickText(menu, "Frequently Asked Questions");
        ExpandableListView faq = expandFirst(Host.follow(menu));
        // The FAQ has three groups and the how-to page two. Group 0 was expanded before layout, so
        // its child text is among the activity's texts checked on the next line.
        assertEquals(3, faq.getExpandableListAdapter().getGroupCount());
        assertTrue(Host.texts((Activity) faq.getContext()).contains("Your ticket is sent by e-mail and is also under My Tickets."));

        clickText(menu, "How to Use the App");
        ExpandableListView howTo = expandFirst(Host.follow(menu));
        assertEquals(2, howTo.getExpandableListAdapter().getGroupCount());
        assertTrue(Host.texts((Activity) howTo.getContext()).contains("Search"));
    }

    @Test
    public void theMainMenuListsTheAboutSectionWithItsPages() {
        Activity menu = Host.startToMenu();
        // This entry opens the about section inside the main menu, and all four of its page
        // entries must then be listed there.
        clickText(menu, "About Us");
        assertTrue(Host.texts(menu).containsAll(Arrays.asList(
                "About", "Privacy Policy", "Frequently Asked Questions", "How to Use the App")));

        clickText(menu, "Frequently Asked Questions");
        ExpandableListView faq = expandFirst(Host.follow(menu));
        assertEquals(3, faq.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theSocialMediaButtonsOpenTheirPages() {
        Activity menu = openAboutPanel();
        // The button must open SocialMediaActivity, and its web view must load the address kept in
        // the link string resource.
        menu.findViewById(R.id.btn_instagram).performClick();
        Activity page = Host.follow(menu);
        assertTrue(page instanceof SocialMediaActivity);
        assertTrue(Host.texts(page).contains("Instagram"));
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(menu.getString(R.string.link_instagram), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thePrivacyPolicyShowsTheSitesAgreementText() {
        Activity menu = openAboutPanel();
        clickText(menu, "Privacy Policy");
        Dialog dialog = Host.openDialog();
        WebView text = findWebView(dialog.getWindow().getDecorView());
        // The policy text is loaded in the background, so the test waits up to 10000 ms for the
        // web view to show. The assertion message is the HTML itself, so a failure prints what was
        // loaded.
        assertTrue(Host.runUntil(() -> text.getVisibility() == View.VISIBLE, 10000));
        String html = shadowOf(text).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Privacy policy") && html.contains("Dalrador") && html.contains("flight"));
    }

    /** The main menu's info button: the about entries, with the labels WSAbout brings. */
    private static Activity openAboutPanel() {
        // Clicks the info button and waits up to 10000 ms for the footer panel to show. It then
        // measures and lays out the entry list at an exact 1080 by 1920, because a RecyclerView
        // creates no row views until it is laid out, and clickText could not find the entries
        // without them.
        Activity menu = Host.startToMenu();
        menu.findViewById(R.id.fl_info).performClick();
        assertTrue(Host.runUntil(() -> menu.findViewById(R.id.view_footer_info).getVisibility() == View.VISIBLE, 10000));
        // a screen tall enough for all the entries
        View entries = menu.findViewById(R.id.recycler_view_subMenu);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        return menu;
    }

    /**
     * Both the FAQ and the how-to screen use the R.id.elv_howToUse list. Group 0 is expanded
     * before the layout pass, so the same pass creates its child rows.
     */
    private static ExpandableListView expandFirst(Activity help) {
        ExpandableListView list = help.findViewById(R.id.elv_howToUse);
        list.expandGroup(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search that checks the view itself, then each child in index order, and returns
     * the first WebView it finds. It returns null when the tree holds none.
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
