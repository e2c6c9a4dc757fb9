/*
 * Shows either the how-to-use page or the FAQ from the about response. It uses the copy already
 * held by the ApplicationModel singleton when there is one. Otherwise it fetches the response
 * through WebServices and stores the result back on the singleton. Both paths end in
 * showMenuItems, which picks the menu matching the intent extra and gives its items to the inner
 * adapter. The adapter turns each item into a header row with a single styled-text child. When the
 * screen is destroyed it asks VolleyHelper to cancel the "GET_ABOUT" queue.
 */
package com.lorlerex.activity.about;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.about.AboutMenuItemModel;
import com.lorlerex.service.models.about.AboutMenuModel;
import com.lorlerex.service.models.about.GetAboutResponse;

import java.util.List;

/**
 * Help pages. The "isHowToUse" extra picks the how-to-use page (true) or the frequently asked
 * questions (false): the about response's menu with key HOWTOUSE or FAQ, one expandable row per
 * item, its header opening its html.
 */
public class HowToUseActivity extends BaseActivity {

    private ProgressBar pb_loading;
    private ExpandableListView elv_howToUse;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_how_to_use;
    }

    @Override
    protected String setScreenTitle() {
        // A missing extra reads as false, so the title falls back to the FAQ string. showMenuItems
        // reads the same extra with the same default, so the title and the chosen menu always
        // agree.
        boolean isHowToUse = getIntent().getBooleanExtra("isHowToUse", false);
        return getString(isHowToUse ? R.string.How_To_Use_Aerobilet : R.string.Frequently_Asked_Questions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pb_loading = findViewById(R.id.pb_loading);
        elv_howToUse = findViewById(R.id.elv_howToUse);

        // A held response skips the network entirely; only a null one starts the request.
        GetAboutResponse aboutResponse = ApplicationModel.getInstance().getAboutResponse();
        if (aboutResponse == null)
            runWsAbout();
        else
            showMenuItems(aboutResponse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests queued under "GET_ABOUT" are cancelled once the screen is gone.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_ABOUT");
    }

    private void runWsAbout() {
        pb_loading.setVisibility(View.VISIBLE);
        new WebServices(getApplicationContext()).getAbout(new Response.Listener<GetAboutResponse.Response>() {
            @Override
            public void onResponse(GetAboutResponse.Response response) {
                pb_loading.setVisibility(View.GONE);
                // The secure check is passed on for every non-null response, before the error and
                // result branches, so it is handled even when the body carries an error.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // A service error becomes a user message. A null response, or one with neither
                // error nor result, only hides the spinner and leaves the list empty.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), true, false);
                else if (response != null && response.getResult() != null) {
                    // Storing the result lets the next help or about screen open without a
                    // request.
                    ApplicationModel.getInstance().setAboutResponse(response.getResult());
                    showMenuItems(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_loading.setVisibility(View.GONE);
                showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
            }
        });
    }

    private void showMenuItems(GetAboutResponse aboutResponse) {
        // Example: isHowToUse true looks for "HOWTOUSE"; false or missing looks for "FAQ". The
        // match against the menu key ignores case, so "faq" also matches.
        String menuKey = getIntent().getBooleanExtra("isHowToUse", false) ? "HOWTOUSE" : "FAQ";
        // A response without menus leaves the list with no adapter, so the screen stays blank.
        if (aboutResponse.getMenus() == null)
            return;
        for (AboutMenuModel menu : aboutResponse.getMenus()) {
            // The loop does not stop at a match, so if several menus share the key, the last one
            // with items wins. A matching menu with null items is skipped.
            if (menuKey.equalsIgnoreCase(menu.getKey()) && menu.getItems() != null)
                elv_howToUse.setAdapter(new HowToUseAdapter(menu.getItems()));
        }
    }

    @SuppressWarnings("deprecation")
    private Spanned getSpannedText(String html) {
        // From Android N the compact-mode overload is used. Older releases only offer the
        // one-argument form, hence the deprecation suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        return Html.fromHtml(html);
    }

    /**
     * One group per item (its header) with one child (its html).
     */
    private class HowToUseAdapter extends BaseExpandableListAdapter {

        /**
         * The list given to the constructor; group positions index straight into it.
         */
        private List<AboutMenuItemModel> items;

        private HowToUseAdapter(List<AboutMenuItemModel> items) {
            this.items = items;
        }

        @Override
        public int getGroupCount() {
            // One group per item; getChildrenCount gives each group exactly one child.
            return items.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child object is the raw html string, not the rendered text.
            return items.get(groupPosition).getHtml();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_how_to_use_group, parent, false);
            TextView tvGroup = view.findViewById(R.id.tvGroup);
            tvGroup.setText(items.get(groupPosition).getHeader());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_expandable_child, parent, false);
            TextView tvChild = view.findViewById(R.id.tv_child);
            // The child layout also holds a web view, hidden here so the html appears only as
            // styled text in tv_child.
            view.findViewById(R.id.webViewChild).setVisibility(View.GONE);
            String html = items.get(groupPosition).getHtml();
            // Null html shows an empty text rather than passing null to Html.fromHtml.
            tvChild.setText(html != null ? getSpannedText(html) : "");
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children cannot be selected, so tapping the answer text does not register as a child
            // click.
            return false;
        }
    }
}
