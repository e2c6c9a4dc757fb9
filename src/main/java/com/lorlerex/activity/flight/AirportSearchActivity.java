/*
 * Lets the user pick an airport either from a recent-and-nearby list or from server autocomplete
 * results, and hands the choice back. onCreate builds the view, reads the mode flags, attaches the
 * text watcher and fills the list with stored recent airports plus distance-sorted nearby ones.
 * Typing three or more characters starts an autocomplete request, and a counter is used to drop
 * responses that belong to older text. A tap on an airport row saves it among the recent airports,
 * then either returns its code as the activity result or writes it into the shared flight
 * selection, and finishes.
 */
package com.lorlerex.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getAirportAutoComplete.AirportAutoCompleteResponse;
import com.lorlerex.service.models.getAirportList.AirportsModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AirportSearchActivity extends BaseActivity {
    private ProgressBar progressBar;
    private RecyclerView recycler_view_airport_list;
    private AirportListAdapter airportListAdapter;
    /**
     * Reused for the result only in flight-tracker mode, where it carries the selected airport
     * code.
     */
    private Intent returnIntent = new Intent();
    /**
     * Recent picks loaded from stored user data, newest first and at most five; it may stay null
     * until the first selection.
     */
    private List<AirportsModel> lastSearchedAirportList;

    /**
     * isFlightTracker chooses between returning a result and writing the flight selection; isFrom
     * picks the origin or destination slot in the latter case.
     */
    private boolean isFrom, isFlightTracker;

    /**
     * Incremented on every text change and on a restarted search, so its value identifies the
     * newest search.
     */
    private int tag = 0;
    /**
     * Set once in initView and only read when nearby rows format their distance label.
     */
    private boolean distanceUnitIsKm = false;

    /**
     * The list the adapter actually shows and that clicks index into; it is replaced as a whole by
     * uploadData.
     */
    private List<Item> adapterItems = new ArrayList<Item>();
    /**
     * Accumulates autocomplete airports for the current search and is cleared before each new
     * request.
     */
    private List<Item> searchItems = new ArrayList<Item>();
    /**
     * Built once at startup as section titles followed by airports, and shown again whenever the
     * search text becomes empty.
     */
    private List<Item> recentItems = new ArrayList<Item>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_airport_search;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.title_flight_search_airport);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On tablets the window is set to 550dp wide with a height that wraps its content.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, getResources().getDisplayMetrics());
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // The views must be found before the text watcher and list setup below use them.
        this.initView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.isFlightTracker = extras.getBoolean("isFlightTracker", false);
            this.isFrom = extras.getBoolean("isFrom", false);
        }

        // The watcher is attached after the flags are read, and the initial list is loaded after
        // that.
        this.searchTextInput();

        this.loadRecentAndNearbyAirports();
    }

    @Override
    protected void onStop() {
        // Drops pending autocomplete requests so no response arrives while the screen is stopped;
        // onRestart relies on the progress bar still being visible to detect this.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A search cancelled in onStop is started again for the current text.
        if (this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
            String searchText = ((TextInputEditText) this.findViewById(R.id.et_searchAirport)).getText().toString().trim();
            // Bumping tag here makes any late response from the cancelled request fail its tag
            // check.
            if (searchText.length() >= 3) {
                this.tag++;
                this.searchItems.clear();
                this.runWebServiceAutoComplete(searchText);
            }
        }
    }

    private void initView() {
        String unit = ControllerParameters.getDistanceUnit(this.getApplicationContext());
        // Any unit value other than exactly "KILOMETER" produces the mile label.
        this.distanceUnitIsKm = unit.equals("KILOMETER");

        this.recycler_view_airport_list = (RecyclerView) this.findViewById(R.id.recycler_view_airport_list);
        this.progressBar = (ProgressBar) this.findViewById(R.id.pb_airports);

        this.recycler_view_airport_list.setOnTouchListener(myTouchListener);
    }

    /**
     * it listens changes on text input and handles them
     **/
    private void searchTextInput() {
        TextInputEditText et_searchAirport = (TextInputEditText) this.findViewById(R.id.et_searchAirport);
        et_searchAirport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int i, final int i1, final int i2) {
                // The list is hidden on every change; with one or two characters neither branch
                // runs, so it stays hidden until the text is cleared or reaches three characters.
                recycler_view_airport_list.setVisibility(View.INVISIBLE);

                // Counts text changes; a response is shown only if no change came after its request.
                tag++;

                String searchText = s.toString().trim();
                int searchTextLength = searchText.length();

                // if input text is empty then it shows initial items
                // otherwise it search from service according to entered text
                if (searchTextLength == 0) {
                    reloadRecentItems(recentItems);

                } else if (searchTextLength >= 3) {

                    searchItems.clear();

                    // if there is any request in queue then it is cancelled
                    // and new request is called later on. This provide searching from server only last text.
                    // We do no need to wait older searching.
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                    // Example: typing "ist" sets tag to 3 and sends a request carrying 3; typing
                    // "ista" then raises tag to 4, so the first response no longer matches and is
                    // dropped.
                    runWebServiceAutoComplete(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
    }

    /**
     * It loads last searched airports from stored data and nearby airports from the application model
     **/
    private void loadRecentAndNearbyAirports() {
        // The cast assumes that the stored value under "LAL" is a list of airports, the same list
        // that storeSelectedAirportData writes.
        this.lastSearchedAirportList = (List<AirportsModel>) this.getStoredUserData(StoredDataTypeParams.TYPE_AIRPORT_MODEL_LIST, "LAL");

        if (this.lastSearchedAirportList != null && this.lastSearchedAirportList.size() > 0) {
            // A section title comes before the airports so that the adapter shows a header row for
            // each group.
            this.recentItems.add(new SectionItemTitle(AirportSearchActivity.this.getString(R.string.title_recent_searches)));
            this.recentItems.addAll(this.lastSearchedAirportList);
        }

        List<AirportsModel> nearbyAirport = ApplicationModel.getInstance().getNearbyAirports();
        if (nearbyAirport != null && nearbyAirport.size() > 0) {
            // nearby airports are sorted according to distance value
            Collections.sort(nearbyAirport, new IntAirportsDistanceASC());

            this.recentItems.add(new SectionItemTitle(AirportSearchActivity.this.getString(R.string.title_nearby_locations)));
            this.recentItems.addAll(nearbyAirport);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.recycler_view_airport_list.setLayoutManager(layoutManager);

        this.airportListAdapter = new AirportListAdapter();
        this.recycler_view_airport_list.setAdapter(this.airportListAdapter);

        // Clicks are reported by position and resolved against adapterItems in getClickedRow.
        this.recycler_view_airport_list.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                getClickedRow(position);
            }
        }));

        // Shows the recent and nearby list before any text has been typed.
        this.reloadRecentItems(this.recentItems);
    }

    /**
     * It updates items in recycler view
     **/
    private void reloadRecentItems(List<Item> adapterData) {
        this.recycler_view_airport_list.setVisibility(View.VISIBLE);
        // uploadData copies the given items into adapterItems, so later changes to the source list
        // appear only after another reload.
        this.airportListAdapter.uploadData(adapterData);
        this.recycler_view_airport_list.scrollToPosition(0);
    }

    /**
     * It handles clicked items in recycler view and sets selected airport data
     *
     * @param position index of clicked item
     **/
    private void getClickedRow(int position) {
        // Header rows ignore clicks; only airport rows select, store, return and close.
        boolean isSection = this.adapterItems.get(position).isSection();
        if (!isSection) {
            AirportsModel airport = (AirportsModel) this.adapterItems.get(position);

            // it stores selected airport into last searched airport items
            this.storeSelectedAirportData(airport);
            this.returnSelectedAirportData(airport);
            // The selection is saved and handed over before finishing, so the caller sees it as
            // soon as it resumes.
            this.finish();
        }
    }

    /**
     * Get airport autocomplete data from server
     **/
    private void runWebServiceAutoComplete(String searchText) {
        // Taken from tag when the request starts and compared with tag when the response arrives.
        final int requestTag = this.tag;
        this.progressBar.setVisibility(View.VISIBLE);
        // Only the search text is URL-encoded; the "query=" prefix is added as it stands.
        String urlEncodeJustQueryText = "query=" + StringUtils.encodeUrl(searchText);

        new WebServices(this.getApplicationContext()).getAirportAutoComplete(urlEncodeJustQueryText, new Response.Listener<AirportAutoCompleteResponse.Response>() {
            @Override
            public void onResponse(final AirportAutoCompleteResponse.Response response) {
                // The progress bar is hidden before any check, including for responses that are
                // later discarded as stale.
                progressBar.setVisibility(View.GONE);

                if (response != null) {
                    // Every non-null response forwards its secure-check value to the application
                    // model, whether or not it is shown.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // REST039 is checked before the tag test, so its message is shown even for an
                // older search.
                if (response != null && response.getError() != null && response.getError().getCode() != null && response.getError().getCode().equalsIgnoreCase("REST039")) {
                    // REST039 error message is shown to the user
                    showToastMessage(response.getError().getUserMessage());

                } else if (response != null && response.getResult() != null && response.getResult().getAirports() != null
                        && response.getResult().getAirports().size() > 0) {
                    // results are shown only when they belong to the latest search
                    if (requestTag != tag) {
                        // A stale response leaves the current list alone; an empty result list
                        // also changes nothing, so the list remains hidden.
                        return;
                    }

                    // Results are appended to searchItems, which was cleared when this search
                    // started.
                    AirportSearchActivity.this.searchItems.addAll(response.getResult().getAirports());
                    reloadRecentItems(AirportSearchActivity.this.searchItems);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                progressBar.setVisibility(View.GONE);

                String message = "";
                if (error != null) {
                    // A null error falls back to the general no-result warning, and no toast is
                    // shown while the activity is finishing.
                    message = VolleyErrorHelper.getMessage(error, AirportSearchActivity.this.getApplicationContext());
                } else {
                    message = getString(R.string.warning_general_no_result);
                }
                if (!isFinishing()) {
                    showToastMessage(message);
                }
            }
        });
    }

    /**
     * Store selected airport for show in 'last searched airport' items
     *
     * @param selectedAirports selected airport data from auto complete service or recent items list
     **/
    private void storeSelectedAirportData(AirportsModel selectedAirports) {
        if (AirportSearchActivity.this.lastSearchedAirportList == null) {
            AirportSearchActivity.this.lastSearchedAirportList = new ArrayList<AirportsModel>();
        }

        // Duplicates are detected by getId, not by the airport code that is shown on the row.
        boolean contains = false;
        String airportCode = selectedAirports.getId();

        // it check the currently selected airport code is stored before
        for (AirportsModel item : AirportSearchActivity.this.lastSearchedAirportList) {
            if (item.getId().equals(airportCode)) {
                contains = true;
                break;
            }
        }

        // if selected airport currently inside the item list, there is no need to store in it
        if (!contains) {
            // At most five last searched airports are kept.
            if (AirportSearchActivity.this.lastSearchedAirportList.size() == 5) {
                AirportSearchActivity.this.lastSearchedAirportList.remove(AirportSearchActivity.this.lastSearchedAirportList.size() - 1);
            }

            // The flag is cleared so that the airport appears under recent searches without a
            // distance label.
            selectedAirports.setNearByAirport(false);
            AirportSearchActivity.this.lastSearchedAirportList.add(0, selectedAirports);

            // Data is written only when the list changed; picking an airport that is already
            // stored neither reorders nor saves anything.
            AirportSearchActivity.this.storeUserData(AirportSearchActivity.this.lastSearchedAirportList, "LAL");
        }
    }

    /**
     * Returns selected airport as activity result or stores it in the flight selection
     *
     * @param selectedModel selected airport model
     **/
    private void returnSelectedAirportData(AirportsModel selectedModel) {
        // In flight-tracker mode only the airport code goes back to the caller; otherwise the
        // whole model is stored in the shared flight selection held by ControllerFlight.
        if (this.isFlightTracker) {
            AirportSearchActivity.this.returnIntent.putExtra("airportCode", selectedModel.getAirportCode());
            AirportSearchActivity.this.setResult(RESULT_OK, AirportSearchActivity.this.returnIntent);
        } else {
            if (this.isFrom) {
                ControllerFlight.getInstance().getFlightUserSelectionModel().setFromDestination(selectedModel);
            } else {
                ControllerFlight.getInstance().getFlightUserSelectionModel().setToDestination(selectedModel);
            }
        }
    }

    /**
     * Renders adapterItems as section headers or airport rows; it holds no data of its own and
     * reads the activity's list directly.
     */
    private class AirportListAdapter extends RecyclerView.Adapter<AirportListAdapter.ViewHolder> {
        private void uploadData(List<Item> items) {
            // Clearing before adding replaces the contents of the list instead of appending to it.
            AirportSearchActivity.this.adapterItems.clear();
            AirportSearchActivity.this.adapterItems.addAll(items);
            AirportListAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // 1: section header, 2: airport row
            return AirportSearchActivity.this.adapterItems.get(position).isSection() ? 1 : 2;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            int resLayoutId = R.layout.listitem_airport_search;
            if (viewType == 1) {
                resLayoutId = R.layout.listitem_section_header_darkblue;
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(resLayoutId, parent, false);
            // The holder type must match the view type so that bindType's cast in each subclass
            // succeeds.
            ViewHolder viewHolder = viewType == 1 ? new ViewHolderSection(view) : new ViewHolderAirportList(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.bindType(AirportSearchActivity.this.adapterItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return AirportSearchActivity.this.adapterItems.size();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(final View itemView) {
                super(itemView);
            }

            /**
             * This default binds nothing; each subclass casts the item to its own model type.
             */
            public void bindType(final Item item, final int position) {
            }
        }

        public class ViewHolderSection extends ViewHolder {
            private TextView tv_sectionTitle;

            public ViewHolderSection(final View itemView) {
                super(itemView);

                this.tv_sectionTitle = (TextView) itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindType(final Item item, final int position) {
                // Safe only because header rows are given to this holder when isSection is true.
                SectionItemTitle sectionItemTitle = (SectionItemTitle) item;
                this.tv_sectionTitle.setText(sectionItemTitle.getTitle());
            }
        }

        public class ViewHolderAirportList extends ViewHolder {
            private TextView tv_airportName;
            private TextView tv_airportCity;
            private TextView tv_distance;

            public ViewHolderAirportList(final View itemView) {
                super(itemView);

                this.tv_airportName = (TextView) itemView.findViewById(R.id.tv_airportName);
                this.tv_airportCity = (TextView) itemView.findViewById(R.id.tv_airportCity);
                this.tv_distance = (TextView) itemView.findViewById(R.id.tv_airportDistance);
            }

            @Override
            public void bindType(final Item item, final int position) {
                AirportsModel airportsModel = (AirportsModel) item;

                this.tv_airportName.setText(String.format("%s (%s)", airportsModel.getAirportName(), airportsModel.getAirportCode()));
                // Two spaces separate the city from the country code.
                this.tv_airportCity.setText(String.format("%s  %s", airportsModel.getCityName(), airportsModel.getCountryCode()));

                // Only airports flagged as nearby by the distance sort show a distance; the text
                // is cleared otherwise so a reused row keeps no old value.
                if (airportsModel.isNearByAirport()) {
                    // Example: a distance of 12.5 in kilometer mode renders as "(12.5 " followed
                    // by the short kilometer label and ")".
                    this.tv_distance.setText(String.format("(%s %s)", airportsModel.getDistance(), AirportSearchActivity.this.distanceUnitIsKm ? AirportSearchActivity.this.getString(R.string.title_general_kilometer_short) : AirportSearchActivity.this.getString(R.string.title_general_mile)));
                } else {
                    this.tv_distance.setText("");
                }
            }
        }
    }

    /**
     * It helps to sort airports according to distance nearest to farthest
     **/
    private class IntAirportsDistanceASC implements Comparator<AirportsModel> {

        @Override
        public int compare(final AirportsModel airportsModel1, final AirportsModel airportsModel2) {
            airportsModel1.setNearByAirport(true);
            airportsModel2.setNearByAirport(true);
            // Orders by distance ascending with Double.compare, so nearer airports come first.
            return Double.compare(airportsModel1.getDistance(), airportsModel2.getDistance());
        }
    }
}
