/*
 * Shows fare rules for each flight segment as a two-level expandable list in a dialog-style
 * screen. Rules come from the ApplicationModel cache if present. Otherwise WSGetFlightRules
 * fetches them with a request built from the price detail guid and the selected price keys, and
 * responseWSFlightRules builds the list. setFlightRulesList flattens the rules into three
 * structures: one header per flight, one array of section names per flight, and one flat list of
 * section texts in the same order. ParentLevel sums the earlier flights' section counts to hand
 * each flight its slice to a nested SecondLevelAdapter, which shows text with table or paragraph
 * tags in a WebView and other text in a TextView.
 */
package com.lorlerex.activity.passengersinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flight.FlightSelectedBrandsModel;
import com.lorlerex.service.models.flightPriceDetail.FareRuleSectionType;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.FlightRuleModel;
import com.lorlerex.service.webservices.WSGetFlightRules;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogFlightProviderWarnings extends BaseActivity {

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_flight_providerwarnings;
    }

    private ProgressBar pb_flightRules;
    private List<FlightRuleModel> flightRules;
    private ExpandableListView expandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any recreation from saved state closes the screen at once, so it is only shown from a
        // fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Phones fill the screen; tablets get their height from setScreenDefaultHeight for the
        // current orientation.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            setScreenDefaultHeight(getResources().getConfiguration().orientation, 4);
        }

        pb_flightRules = findViewById(R.id.pb_flightRules);
        flightRules = ApplicationModel.getInstance().getFlightRules();
        // A null or empty cache counts as missing and triggers a fetch.
        if (flightRules != null && flightRules.size() > 0) {
            setFlightRulesList();
        } else {
            runWSFlightRules();
        }

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setFlightRulesList() {

        // Guards against an empty cache, since responseWSFlightRules calls this after re-reading
        // it.
        if (flightRules == null || flightRules.size() <= 0) {
            return;
        }

        List<String> rootList = new ArrayList<>();
        List<String[]> parentList = new ArrayList<>();
        List<LinkedHashMap<String, String>> childList = new ArrayList<>();

        for (FlightRuleModel model : flightRules) {

            // Flight header such as "AAA-BBB  -  123" followed by a newline and the departure
            // date, or nothing when the date is null.
            rootList.add(String.format("%s-%s  -  %s\n%s", model.getDepartureAirport(), model.getArrivalAirport(),
                    model.getFlightNumber(), model.getDepartureDate() != null ? model.getDepartureDate() : ""));

            // A flight without sections still gets an empty array, so parentList stays
            // index-aligned with rootList, which ParentLevel's offset sum depends on.
            if (model.getFareRuleSections() != null) {
                // Creating an array with the size of the fare rule sections.
                String[] parent = new String[model.getFareRuleSections().size()];
                // Advances only for sections with rules; the array is trimmed to that count.
                int segmentCounter = 0;
                for (FareRuleSectionType fareType : model.getFareRuleSections()) {
                    // Sections with null rules are skipped completely: they get no header and no
                    // child entry.
                    if (fareType.getRules() != null) {
                        // The header is "code name" when both exist and the name alone without a
                        // code; with a null name it is "" and the code is ignored.
                        if (fareType.getName() != null) {
                            String name = fareType.getName();
                            if (fareType.getCode() != null) {
                                name = fareType.getCode() + " " + name;
                            }
                            parent[segmentCounter] = name;

                        } else {
                            parent[segmentCounter] = "";
                        }

                        LinkedHashMap<String, String> child = new LinkedHashMap<>();
                        String rules = "";
                        // Each rule is followed by a newline, so ["a","b"] gives "a\nb\n".
                        for (int i = 0; i < fareType.getRules().size(); i++)
                            rules += fareType.getRules().get(i) + "\n";
                        child.put(parent[segmentCounter], rules);
                        // childList is one flat list across all flights, in the same order as the
                        // headers.
                        childList.add(child);
                        segmentCounter++;
                    }
                }
                // Trims to the sections kept; for example, three sections with one null rules list
                // give a two-element array.
                parentList.add(Arrays.copyOf(parent, segmentCounter));
            } else {
                parentList.add(new String[0]);
            }
        }

        // If no flight has any section with rules, no adapter is set and the list stays empty.
        if (rootList.size() > 0 && parentList.size() > 0 && childList.size() > 0) {
            ParentLevel parentListAdapter = new ParentLevel(
                    (ArrayList<String>) rootList,
                    parentList,
                    childList);

            expandableListView = findViewById(R.id.exp_listview_rules);
            expandableListView.setAdapter(parentListAdapter);
            // The first flight starts open, which is why the listener's previousGroup starts at 0.
            expandableListView.expandGroup(0);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                int previousGroup = 0;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Keeps one flight open at a time: opening group 2 while group 0 is open
                    // collapses group 0.
                    if (groupPosition != previousGroup)
                        expandableListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
        }
    }

    // Class for parent list item.
    public class ParentLevel extends BaseExpandableListAdapter {

        private ArrayList<String> parentItems;
        private List<String[]> secondLevel;
        private List<LinkedHashMap<String, String>> data;
        private LayoutInflater inflater;

        public ParentLevel(ArrayList<String> parents, List<String[]> secondLevelData, List<LinkedHashMap<String, String>> d) {
            parentItems = parents;
            secondLevel = secondLevelData;
            data = d;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getGroupCount() {
            return parentItems.size();
        }

        /**
         * Returns the position rather than data; the views read the lists directly.
         */
        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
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

            // convertView is ignored and a new header is inflated on every call.
            convertView = inflater.inflate(R.layout.listitem_flight_provider_warnings_section_header, parent, false);

            ((TextView) convertView.findViewById(R.id.tv_sectionTitle))
                    .setText(parentItems.get(groupPosition));

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            // Each flight has exactly one child row, and that row is a whole nested expandable
            // list.
            final SecondLevelExpandableListView secondLevelELV =
                    new SecondLevelExpandableListView(getApplicationContext());
            // Finds this flight's slice of the flat list. For example, with section counts
            // [2,3,1], group 2 gets offset 5 and the slice [5,6).
            int offset = 0;
            for (int i = 0; i < groupPosition; i++) {
                offset += secondLevel.get(i).length;
            }
            String[] headers = secondLevel.get(groupPosition);
            secondLevelELV.setAdapter(
                    new SecondLevelAdapter(
                            headers, data.subList(offset, offset + headers.length)));
            // data here is the full flat list, so the single section is opened only when there is
            // one section across all flights.
            if (data.size() == 1) {
                secondLevelELV.expandGroup(0);
            }

            secondLevelELV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        secondLevelELV.collapseGroup(previousGroup);

                    previousGroup = groupPosition;
                    // When the opened section is the last visible row and not the first, the list
                    // scrolls 100 pixels so its content comes into view.
                    int lastVisiblePosition = secondLevelELV.getLastVisiblePosition();
                    if (lastVisiblePosition != 0 && lastVisiblePosition == groupPosition) {
                        secondLevelELV.scrollBy(0, 100);
                    }
                }
            });

            return secondLevelELV;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * The nested list sits inside a parent list row. onMeasure swaps in an AT_MOST spec with a
     * large bound so the nested list reports the height of all its rows.
     */
    public class SecondLevelExpandableListView extends ExpandableListView {

        public SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public class SecondLevelAdapter extends BaseExpandableListAdapter {

        /**
         * This flight's slice; entry g holds the text for headers[g].
         */
        private List<LinkedHashMap<String, String>> data;
        private String[] headers;
        private LayoutInflater inflater;

        public SecondLevelAdapter(String[] parents, List<LinkedHashMap<String, String>> childliste) {
            data = childliste;
            headers = parents;
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // A new row is inflated on each call with no parent, and convertView is not reused.
            View newView = inflater.inflate(R.layout.listitem_expandable_child, null);

            TextView tvChild = newView.findViewById(R.id.tv_child);
            WebView mWebView = newView.findViewById(R.id.webViewChild);

            LinkedHashMap<String, String> child = data.get(groupPosition);
            String content = "";
            // Each map holds one entry, so this yields that section's joined rules.
            for (String key : child.keySet()) {
                content += child.get(key);
            }

            // Any "<table" or "<p>" substring sends the whole text to the WebView; all other text
            // goes to the TextView.
            if (content.contains("<table") || content.contains("<p>")) {
                content = getTmpHtml().replace("#html#", content.trim());
                setWebViewSettings(mWebView);
                mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                tvChild.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                tvChild.setText(content);
                tvChild.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            return newView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        public Object getGroup(int groupPosition) {
            return headers[groupPosition];
        }

        public int getGroupCount() {
            return headers.length;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View newView = inflater.inflate(R.layout.listitem_how_to_use_group, null);
            TextView sequence = newView.findViewById(R.id.tvGroup);
            sequence.setText(getGroup(groupPosition).toString());

            return newView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

    }

    /**
     * Wide viewport, overview mode and initial scale 1 start the page zoomed out to fit its width.
     * Pinch zoom works without on-screen zoom buttons.
     */
    private void setWebViewSettings(WebView mWebView) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //remove zoom controls
        mWebView.getSettings().setDisplayZoomControls(false);

        //For zoomed out initially
        mWebView.setInitialScale(1);
    }

    private void runWSFlightRules() {
        // The progress bar stays visible until responseWSFlightRules hides it.
        pb_flightRules.setVisibility(View.VISIBLE);
        WSGetFlightRules wsGetFlightRules = new WSGetFlightRules(getApplicationContext(), this);
        wsGetFlightRules.runWebService(getFlightRulesRequest());
    }

    public void responseWSFlightRules(boolean hasFlightRules) {
        pb_flightRules.setVisibility(View.GONE);
        if (hasFlightRules) {
            // On success the list is rebuilt from the cache, which is read again.
            flightRules = ApplicationModel.getInstance().getFlightRules();
            setFlightRulesList();
        } else {
            showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
        }
    }

    /**
     * Returns "params=" plus the URL-encoded JSON of guid, multiProvider and any non-empty
     * departure or return price key. params is set only after every put, so a JSONException
     * returns "".
     */
    private String getFlightRulesRequest() {
        FlightPriceDetailResponseModel flightPriceDetailResponse = ApplicationModel.getInstance().getFlightDetailResult();
        FlightSelectedBrandsModel flightSelectedBrandsModel = ControllerFlight.getInstance()
                .getFlightUserSelectionModel().getFlightSelectedBrandsModel();
        String params = "";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("guid", flightPriceDetailResponse.getGuid());
            jsonObject.put("multiProvider", flightPriceDetailResponse.isMultiprovider());
            if (flightSelectedBrandsModel != null) {
                if (!StringUtils.isNullOrEmpty(flightSelectedBrandsModel.getSelectedDeparturePriceKey()))
                    jsonObject.put("departureApplicablePriceKey", flightSelectedBrandsModel.getSelectedDeparturePriceKey());
                if (!StringUtils.isNullOrEmpty(flightSelectedBrandsModel.getSelectedReturnPriceKey()))
                    jsonObject.put("returnApplicablePriceKey", flightSelectedBrandsModel.getSelectedReturnPriceKey());
            }

            params = "params=" + StringUtils.encodeUrl(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return params;
    }

    /**
     * The "#html#" marker is replaced in getChildView with the trimmed section text.
     */
    private String getTmpHtml() {
        return "<html> <head> \n <meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /> </head> \n" +
                "<body>#html#</body> </html>";
    }
}
