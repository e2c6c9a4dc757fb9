/*
 * Hotel search screen: the list first shows stored recent searches, and typing three or more
 * trimmed characters sends the text to an autocomplete web service, whose results are grouped
 * under section headers. All rows come from the shared adapterItems list, and isSearchedHotel
 * tells both binding and click handling which model class a row is. The counters tag and
 * current_tag drop responses for text that has since changed. Tapping a row records the hotel in
 * ControllerHotel, or in daily tour mode in ControllerDailyTour, and then finishes the activity.
 */
package com.lorlerex.activity.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.RecentSearchesHotelModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getHotelAutoComplete.GetHotelAutoComplete;
import com.lorlerex.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.lorlerex.service.models.tourSearchDetail.TourPickupPointModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelListActivity extends BaseActivity {

    /**
     * Tag name passed to cancelRequestQueue before each new autocomplete call and again in onStop.
     */
    private static final String REQ_TAG_AUTOCOMPLETE = "AUTOCOMPLETE";
    /**
     * View types returned by getItemViewType; they pick both the inflated layout and the holder
     * class in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_SECTION = 1;
    private static final int ITEM_TYPE_DATA = 2;

    private ProgressBar pb_search;
    private RecyclerView recycler_view_hotel_list;

    /**
     * Read from the intent extras. In daily tour mode city and district results are left out, no
     * recent searches are loaded, and a picked hotel must match a pickup point.
     */
    private boolean isDailyTourSearch;
    /**
     * When set, a selection goes into the controller's temporary hotel info and is not persisted.
     */
    private boolean isHotelNewInfoSearch;

    private HotelsListAdapter hotelsListAdapter;
    /**
     * True while adapterItems holds autocomplete results and false while it holds recent searches.
     * Rows are cast by this flag, so it must change together with the data, which
     * reloadRecentItems does.
     */
    private boolean isSearchedHotel;
    // tag counts text changes, current_tag holds the tag of the latest request; results are shown only when they match
    private int tag = 0;
    private int current_tag = 0;

    private ControllerHotel controllerHotel = ControllerHotel.getInstance();

    /**
     * Backing list of the adapter. uploadData replaces its contents, and clicks index into it by
     * adapter position.
     */
    private List<Item> adapterItems = new ArrayList<>();
    /**
     * Autocomplete rows with their headers. It is cleared in onTextChanged before each request
     * because loadSearchItems only appends.
     */
    private List<Item> searchItems = new ArrayList<>();
    /**
     * Filled once by loadRecentSearchesHotels and left empty in daily tour mode, so that mode
     * starts with an empty list.
     */
    private List<Item> recentItems = new ArrayList<>();

    /**
     * Hotel-type results of the current request, cleared together with searchItems.
     */
    private List<HotelAutoCompleteList> hotelsListHotelName = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_list;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.Search_Hotels);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation, restore the selected hotel info that setSelectedHotelInfo stored under
        // "HSI".
        if(savedInstanceState !=null){
            HotelInfoModel hotelInfoModel = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO,
                    "HSI");
            if(hotelInfoModel!=null){
                controllerHotel.setHotelInfo(hotelInfoModel);
            }
        }


        // Extras are read before initView because initView branches on isDailyTourSearch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isDailyTourSearch = extras.getBoolean("isDailyTourSearch", false);
            isHotelNewInfoSearch = extras.getBoolean("isHotelNewInfoSearch", false);
        }

        // initView creates hotelsListAdapter, which the text watcher's reloadRecentItems call
        // needs, so it must run before searchTextInput.
        initView();
        searchTextInput();
    }

    private void initView() {
        pb_search = findViewById(R.id.pb_search);
        recycler_view_hotel_list = findViewById(R.id.recycler_view_hotel_list);
        recycler_view_hotel_list.setOnTouchListener(myTouchListener);

        TextInputLayout input_layout_search = findViewById(R.id.input_layout_search);
        // Both branches end in setHotelListAdapter; the non-tour branch first fills recentItems.
        if(isDailyTourSearch){
            input_layout_search.setHint(getString(R.string.Search_Hotels));
            setHotelListAdapter();
        }else{
            input_layout_search.setHint(getString(R.string.title_hotel_search_district_city));
            loadRecentSearchesHotels();
        }
    }

    private void searchTextInput() {
        TextInputEditText et_searchHotel = findViewById(R.id.et_searchHotel);
        et_searchHotel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit bumps tag, including ones that send no request. For example, "abc"
                // sends a request with current_tag 3; deleting to "ab" makes tag 4, so the late
                // "abc" response fails current_tag == tag and is not shown.
                tag++;
                // Empty text brings back the recent list. One or two characters only hide the list
                // and send nothing.
                if (s.toString().trim().length() == 0) {
                    reloadRecentItems(recentItems, false);
                }else if (s.toString().trim().length() < 3) {
                    recycler_view_hotel_list.setVisibility(View.INVISIBLE);
                } else {
                    searchItems.clear();
                    hotelsListHotelName.clear();
                    recycler_view_hotel_list.setVisibility(View.INVISIBLE);
                    // Any pending autocomplete request is cancelled before a new one is sent.
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue(REQ_TAG_AUTOCOMPLETE);
                    runWebServiceAutoComplete(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Volley delivers no callback for a cancelled request, so the progress bar stays visible.
        // onRestart uses that visible bar as its sign that a search was interrupted.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue(REQ_TAG_AUTOCOMPLETE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A search that was still pending when the screen stopped is sent again.
        if (pb_search.getVisibility() == View.VISIBLE) {
            pb_search.setVisibility(View.GONE);
            TextInputEditText et_searchHotel = findViewById(R.id.et_searchHotel);
            String query = String.valueOf(et_searchHotel.getText()).trim();
            // Same three-character threshold as onTextChanged.
            if (query.length() >= 3) {
                runWebServiceAutoComplete(query);
            }
        }
    }

    private void runWebServiceAutoComplete(String query) {
        // Snapshot of the edit counter, checked again when the response arrives.
        current_tag = tag;
        pb_search.setVisibility(View.VISIBLE);
        // The service receives a form-style parameter, e.g. "query=" followed by the URL-encoded
        // text.
        query = "query=" + StringUtils.encodeUrl(query);

        new WebServices(getApplicationContext()).getHotelAutoComplete(
                query, new Response.Listener<GetHotelAutoComplete.Response>() {
                    @Override
                    public void onResponse(final GetHotelAutoComplete.Response response) {

                        if(response != null){
                            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        // The progress bar is hidden before any branch, so it stops even when the
                        // response is ignored.
                        pb_search.setVisibility(View.GONE);

                        // Only the error code REST039 shows its user message. Other errors, and
                        // responses without a result list, leave the list hidden with no message.
                        if(response != null &&  response.getError() != null && response.getError().getCode()!= null && response.getError().getCode().equalsIgnoreCase("REST039")){
                            showToastMessage(response.getError().getUserMessage());
                        }else if(response != null && response.getResult() != null && response.getResult().getAutoCompleteList() != null && current_tag == tag){
                            loadSearchItems(response.getResult().getAutoCompleteList());
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        pb_search.setVisibility(View.GONE);
                        // A null error falls back to the generic no-result string; the toast is
                        // skipped when the activity is finishing.
                        String errorMessage = (error!=null) ? VolleyErrorHelper.getMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result);
                        if(!isFinishing()){showToastMessage(errorMessage);}
                    }
                });
    }

    private void loadSearchItems(List<HotelAutoCompleteList> searchAutoCompleteList) {

        List<HotelAutoCompleteList> cityItems = new ArrayList<>();
        List<HotelAutoCompleteList> districtItems = new ArrayList<>();

        // Results are split by type. Types other than CITY, DISTRICT and HOTEL are dropped.
        for (HotelAutoCompleteList item : searchAutoCompleteList) {
            switch (item.getType()) {
                case "CITY":
                    cityItems.add(item);
                    break;

                case "DISTRICT":
                    districtItems.add(item);
                    break;

                case "HOTEL":
                    hotelsListHotelName.add(item);
                    break;
            }
        }

        // Sections are added in the order city, district, hotel, each with a header only when it
        // is non-empty. For example, 2 cities, no districts and 1 hotel give [City header, c1, c2,
        // Hotel header, h1], five rows. Daily tour mode keeps only the hotel section.
        if( ! isDailyTourSearch){
            if (cityItems.size() > 0) {
                searchItems.add(new SectionItemTitle(getString(R.string.title_general_city)));
                searchItems.addAll(cityItems);
            }
            if (districtItems.size() > 0) {
                searchItems.add(new SectionItemTitle(getString(R.string.title_hotel_district)));
                searchItems.addAll(districtItems);
            }
        }

        if (hotelsListHotelName.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_hotel)));
            searchItems.addAll(hotelsListHotelName);
        }

        // Passing true marks the rows as HotelAutoCompleteList for binding and clicks.
        reloadRecentItems(searchItems, true);
    }

    private void loadRecentSearchesHotels() {
        // Recent searches are stored under "HRS". The header is added only when at least one entry
        // exists, so an empty store gives an empty list.
        List<RecentSearchesHotelModel> hotelsRecentSearches = (List<RecentSearchesHotelModel>) getStoredUserData(
                StoredDataTypeParams.TYPE_HOTEL_RECENT_SEARCHES, "HRS");
        if(hotelsRecentSearches != null && hotelsRecentSearches.size()>0){
            recentItems.add(new SectionItemTitle(getString(R.string.title_hotel_recent_searched)));
            recentItems.addAll(hotelsRecentSearches);
        }
        setHotelListAdapter();
    }

    /**
     * Called once from initView. It sets the layout manager, divider and click listener, then
     * shows recentItems.
     */
    private void setHotelListAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        recycler_view_hotel_list.setLayoutManager(layoutManager);
        hotelsListAdapter = new HotelsListAdapter();
        recycler_view_hotel_list.addItemDecoration(new DividerItemDecoration(getApplicationContext(),
                DividerItemDecoration.VERTICAL));
        recycler_view_hotel_list.setAdapter(hotelsListAdapter);
        // A tap goes to getClickedRow with the adapter position, which indexes adapterItems.
        recycler_view_hotel_list.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        getClickedRow(position);
                    }
                }));

        reloadRecentItems(recentItems, false);
    }

    private void reloadRecentItems(List<Item> data, boolean isSearchedHotel) {
        // The flag is set before uploadData so that the rebind triggered by notifyDataSetChanged
        // casts rows to the right class.
        this.isSearchedHotel = isSearchedHotel;
        // Makes the list visible again after the short-input branch hid it.
        recycler_view_hotel_list.setVisibility(View.VISIBLE);
        hotelsListAdapter.uploadData(data);
        recycler_view_hotel_list.scrollToPosition(0);
    }

    private void getClickedRow(int position) {

        // Taps on section headers are ignored.
        if( ! adapterItems.get(position).isSection()){

            if(isDailyTourSearch){

                HotelAutoCompleteList hotelAutoCompleteList = (HotelAutoCompleteList) adapterItems.get(position);
                // The first pickup point whose id equals the hotel's zone id supplies the pickup
                // time, and the screen closes. If no point matches, an alert is shown and the
                // screen stays open.
                for(TourPickupPointModel tourPickupPointModel : ControllerDailyTour.getInstance().getDailyTourPickupPointList()){
                    if(tourPickupPointModel.getPickupPointId() == hotelAutoCompleteList.getZoneId()){
                        hotelAutoCompleteList.setPickupTime(tourPickupPointModel.getPickupTime());
                        ControllerDailyTour.getInstance().setCurrenctTourHotelList(hotelAutoCompleteList);
                        finish();
                        return;
                    }
                }
                showAlertDialog(getString(R.string.error_daily_tour_cannot_pickup_hotel), false);
            }else{

                // The same flag used for binding picks the cast: autocomplete rows give id and
                // label, recent rows give autocomplete id and hotel name.
                if(isSearchedHotel){
                    HotelAutoCompleteList hotelAutoCompleteList = (HotelAutoCompleteList) adapterItems.get(position);
                    setSelectedHotelInfo(hotelAutoCompleteList.getId(), hotelAutoCompleteList.getLabel());
                }else{
                    RecentSearchesHotelModel recentSearchesHotelModel = (RecentSearchesHotelModel) adapterItems.get(position);
                    setSelectedHotelInfo(recentSearchesHotelModel.getAutocompleteId(), recentSearchesHotelModel.getHotelName());
                }

                finish();
            }

        }
    }

    private void setSelectedHotelInfo(String autocompleteId, String hotelName) {
        // New-info searches write only the temporary info. Otherwise the main info is updated and
        // stored under "HSI", the key onCreate restores from.
        if(isHotelNewInfoSearch){
            controllerHotel.getTmpHotelInfo().setSelectedHotelName(hotelName);
            controllerHotel.getTmpHotelInfo().setAutocompleteId(autocompleteId);
        }else {
            controllerHotel.getHotelInfo().setSelectedHotelName(hotelName);
            controllerHotel.getHotelInfo().setAutocompleteId(autocompleteId);

            HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
            storeUserData(hotelInfoModel, "HSI");
        }
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    private class HotelsListAdapter extends RecyclerView.Adapter<HotelsListAdapter.ViewHolder> {

        /**
         * Clearing and refilling adapterItems copies the given list, so the source list
         * (recentItems or searchItems) stays separate from the adapter's list.
         */
        private void uploadData(List<Item> data) {
            adapterItems.clear();
            adapterItems.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Header rows report isSection true and get the section layout; all other rows get the
            // hotel row layout.
            return (adapterItems.get(position).isSection()) ? ITEM_TYPE_SECTION : ITEM_TYPE_DATA;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(
                    (viewType == ITEM_TYPE_SECTION) ? R.layout.listitem_section_header_darkblue : R.layout.listitem_hotels_list, parent, false);
            return (viewType == ITEM_TYPE_SECTION) ? new ViewHolderSection(mView) : new ViewHolderHotelList(mView);
        }

        @Override
        public void onBindViewHolder(HotelsListAdapter.ViewHolder holder, int position) {
            holder.bindType(adapterItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return adapterItems.size();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * The base does nothing; each subclass casts the item to its own model and binds it.
             */
            public void bindType(Item item, int position) {

            }
        }

        public class ViewHolderSection extends ViewHolder {
            private TextView tv_sectionTitle;

            public ViewHolderSection(View itemView) {
                super(itemView);
                tv_sectionTitle = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindType(Item item, int position) {
                // Every section row added in this class is a SectionItemTitle, so the cast holds.
                SectionItemTitle sectionItemCity = (SectionItemTitle) item;
                tv_sectionTitle.setText(sectionItemCity.getTitle());
            }
        }

        public class ViewHolderHotelList extends ViewHolder {
            private TextView tv_where;

            public ViewHolderHotelList(View itemView) {
                super(itemView);
                tv_where = itemView.findViewById(R.id.tv_where);
            }

            @Override
            public void bindType(Item item, int position) {
                // isSearchedHotel decides whether the row is an autocomplete result showing its
                // label, or a recent search showing its hotel name.
                if(isSearchedHotel){
                    HotelAutoCompleteList hotelAutoCompleteList = (HotelAutoCompleteList) item;
                    tv_where.setText(hotelAutoCompleteList.getLabel());
                }else{
                    RecentSearchesHotelModel recentSearchesHotelModel = (RecentSearchesHotelModel) item;
                    tv_where.setText(recentSearchesHotelModel.getHotelName());
                }
            }
        }

    }

}
