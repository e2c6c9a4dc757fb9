/*
 * Lets the user pick a transfer point for the "from" or the "to" end of a transfer, by tapping
 * either a recent pick or an autocomplete result. With an empty query, the list shows recent
 * points loaded from storage under "TLSP" beneath a header. Once the trimmed query reaches three
 * characters, the screen sends an autocomplete request and groups the returned points by type into
 * titled sections. One adapter draws from adapterItems, and isSearchedHotel tells both the row
 * binder and the tap handler whether the rows are search results or recent models. A tap builds a
 * TransferDestinationModel, sets it on the shared ControllerTransfer selection, stores that
 * selection under "TD", adds search picks to the recent list, and closes the screen.
 */
package com.lorlerex.activity.transfer;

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
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.enums.EnumTransferPointTypes;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemTitle;
import com.lorlerex.models.transfer.TransferDestinationModel;
import com.lorlerex.models.transfer.TransferUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getTransferPointAutoComplete.AutoCompleteTransferPoints;
import com.lorlerex.service.models.getTransferPointAutoComplete.GetTransferAutoComplete;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer list page
 */
public class TransferListActivity extends BaseActivity {

    /**
     * Read from the "isFrom" extra. When true the pick becomes the from-destination; when false,
     * or when there are no extras, it becomes the to-destination.
     */
    private boolean isFrom;
    /**
     * Set by every reloadRecentItems call: true while adapterItems holds
     * AutoCompleteTransferPoints, false while it holds TransferDestinationModel rows. The casts in
     * getClickedRow and bindType depend on this matching the list content.
     */
    private boolean isSearchedHotel;

    /**
     * Counter advanced on every text change. Each request captures its value, so a response is
     * applied only if no edit happened since it was sent.
     */
    private int tag = 0;

    /**
     * The adapter's backing list: uploadData replaces its contents, and tap handling indexes into
     * it by adapter position.
     */
    private List<Item> adapterItems;
    /**
     * Built up by loadTransferPointAdapters and cleared in the text watcher before each new
     * request, so results from two queries are never merged.
     */
    private List<Item> searchItems;
    /**
     * Filled once in loadRecentSearchList and shown again whenever the query becomes empty; it
     * does not pick up points saved later in the same screen.
     */
    private List<Item> recentItems;
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    /**
     * Points stored under "TLSP", newest first. It stays null when nothing is stored until
     * saveRecentSearchPoint creates it.
     */
    private List<TransferDestinationModel> transferPointList = null;

    private ProgressBar progressBar;
    private RecyclerView recycler_view_transfer_list;
    private TransferListAdapter transferListAdapter;

    public TransferListActivity() {
        adapterItems = new ArrayList<>();
        searchItems = new ArrayList<>();
        recentItems = new ArrayList<>();
    }

    /*
     *
     * Activity Override Methods
     *
     */

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_transfer_search_point);
    }

    @Override
    protected int getLayoutResource() {

        return R.layout.activity_transfer_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On tablets the window is fixed to 550dp wide, converted to pixels for the current
        // display, with a height that wraps its content.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550,
                    getResources().getDisplayMetrics());
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        if (savedInstanceState != null) {
            // On recreation, any selection stored under "TD" is put back into the controller
            // singleton before this screen can change it.
            TransferUserSelectionModel transferUserSelectionModel = (TransferUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_DESTINATION, "TD");
            if (transferUserSelectionModel != null) {
                controllerTransfer.setTransferUserSelectionModel(transferUserSelectionModel);
            }
        }

        // initView must run first, because the text watcher and loadRecentSearchList both use the
        // recycler view it looks up.
        initView();
        searchTextInput();
        loadRecentSearchList();
    }

    private void initView() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // getBoolean without a default yields false when the key is absent.
            isFrom = bundle.getBoolean("isFrom");
        }

        //Progress Bar
        progressBar = findViewById(R.id.pb_transfer);

        recycler_view_transfer_list = findViewById(R.id.recycler_view_transfer_list);
        recycler_view_transfer_list.setOnTouchListener(myTouchListener);

    }

    private void searchTextInput() {
        TextInputEditText et_searchTransfer = findViewById(R.id.et_searchTransfer);
        et_searchTransfer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit advances tag, including edits below the search threshold. For
                // example, typing "ista" sends a request with tag 4; typing "istan" makes tag 5,
                // so the earlier response fails the tag check and is ignored.
                tag++;
                // An empty trimmed query restores the recent list, one or two characters hide the
                // list, and three or more start a search.
                if (s.toString().trim().length() == 0) {
                    reloadRecentItems(recentItems, false);
                } else if (s.toString().trim().length() < 3) {
                    recycler_view_transfer_list.setVisibility(View.INVISIBLE);
                } else {
                    searchItems.clear();

                    // The list stays hidden until a response fills it, so stale rows are not
                    // tappable while a request is pending.
                    recycler_view_transfer_list.setVisibility(View.INVISIBLE);
                    // Pending autocomplete requests are cancelled before the new one is sent; the
                    // tag check in the response still guards against late arrivals.
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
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

        // Pending autocomplete work is also cancelled when the screen stops, matching the cancel
        // done before each new search.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    private void loadRecentSearchList() {
        // The unchecked cast relies on "TLSP" only ever being written with a
        // TransferDestinationModel list, as saveRecentSearchPoint does.
        transferPointList = (List<TransferDestinationModel>) getStoredUserData(StoredDataTypeParams.TYPE_TRANSFER_POINT_LIST,
                "TLSP");

        // The header is added only when there is at least one stored point; otherwise recentItems
        // stays empty and the initial list shows nothing.
        if (transferPointList != null && transferPointList.size() > 0) {
            recentItems.add(new SectionItemTitle(getString(R.string.title_recent_searches)));
            recentItems.addAll(transferPointList);
        }

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        recycler_view_transfer_list.setLayoutManager(recyclerLayoutManager);
        transferListAdapter = new TransferListAdapter();

        recycler_view_transfer_list.setAdapter(transferListAdapter);

        recycler_view_transfer_list.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // Every tap, on a header row or a point row, is routed to getClickedRow
                        // with the tapped position.
                        getClickedRow(position);
                    }
                })
        );

        reloadRecentItems(recentItems, false);
    }

    /**
     * The parameter shadows the field and is copied into it. uploadData copies the given list into
     * adapterItems, so clearing searchItems later does not change the rows shown until the next
     * upload.
     */
    private void reloadRecentItems(List<Item> recentTransferPointList, boolean isSearchedHotel) {
        this.isSearchedHotel = isSearchedHotel;
        recycler_view_transfer_list.setVisibility(View.VISIBLE);

        transferListAdapter.uploadData(recentTransferPointList);
        recycler_view_transfer_list.scrollToPosition(0);
    }


    /*
     *
     * Action Methods
     *
     */

    /**
     * Gets clicked row.
     *
     * @param position the position
     */
    private void getClickedRow(int position) {
        // Taps on section headers are ignored. For search results, airports use the country name
        // as the destination name and all other types use the destination name. Recent rows are
        // passed through with their stored fields.
        if (!adapterItems.get(position).isSection()) {
            if (isSearchedHotel) {
                AutoCompleteTransferPoints searchTransferPoint = (AutoCompleteTransferPoints) adapterItems.get(position);
                saveSelectedTransferPoint(
                        searchTransferPoint.getId(),
                        searchTransferPoint.getName(),
                        searchTransferPoint.getType().toString(),
                        searchTransferPoint.getType().equals(EnumTransferPointTypes.AIRPORT) ? searchTransferPoint.getCountryName() : searchTransferPoint.getDestinationName());
            } else {
                TransferDestinationModel recentSearchTransferModel = (TransferDestinationModel) adapterItems.get(position);
                saveSelectedTransferPoint(recentSearchTransferModel.getTransferCode(), recentSearchTransferModel.getTransferName(), recentSearchTransferModel.getTransferType(), recentSearchTransferModel.getDestinationName());
            }
        }
    }


    /*
     *
     * WebService - Communication
     *
     */

    //Web Service
    //AutoComplete
    private void runWebServiceAutoComplete(String partialText) {
        // Captures the counter at send time for comparison when the response arrives.
        final int requestTag = tag;
        progressBar.setVisibility(View.VISIBLE);

        String requestParams = "query=" + StringUtils.encodeUrl(partialText);
        new WebServices(getApplicationContext()).getTransferPointAutoComplete(requestParams, new Response.Listener<GetTransferAutoComplete.Response>() {
            @Override
            public void onResponse(GetTransferAutoComplete.Response responseModel) {
                progressBar.setVisibility(View.GONE);

                if (responseModel != null) {
                    // The secure-check value is passed on for every non-null response, before any
                    // error handling.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), responseModel.getSecureCheck());
                }

                // Error code "REST039" shows the server's user message. In that case, and whenever
                // the result or its points are null, the list stays hidden and unchanged.
                if (responseModel != null && responseModel.getError() != null && responseModel.getError().getCode() != null && responseModel.getError().getCode().equalsIgnoreCase("REST039")) {
                    showToastMessage(responseModel.getError().getUserMessage());
                } else {
                    if (responseModel != null && responseModel.getResult() != null && responseModel.getResult().getPoints() != null) {
                        // Only the latest request updates the list
                        if (requestTag == tag) {
                            loadTransferPointAdapters(responseModel.getResult().getPoints());
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

                // A null error falls back to the generic no-result text. No toast is shown if the
                // activity is already finishing.
                String message = error != null ? VolleyErrorHelper.getMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result);

                if (!isFinishing()) {
                    showToastMessage(message);
                }
            }
        });
    }

    /**
     * Buckets the points by type, then appends them to searchItems in a fixed section order:
     * airports, hotels, cities, zones, destinations, landmarks. Each section gets a header only
     * when it has entries, and points of any other type are left out. For example, [HOTEL A,
     * AIRPORT B, HOTEL C] becomes [Airports header, B, Hotels header, A, C].
     */
    private void loadTransferPointAdapters(List<AutoCompleteTransferPoints> autoCompleteList) {
        List<AutoCompleteTransferPoints> sortedFilteredList;
        List<AutoCompleteTransferPoints> hotelList = new ArrayList<>();
        List<AutoCompleteTransferPoints> airportList = new ArrayList<>();
        List<AutoCompleteTransferPoints> zoneList = new ArrayList<>();
        List<AutoCompleteTransferPoints> destinationList = new ArrayList<>();
        List<AutoCompleteTransferPoints> cityList = new ArrayList<>();
        List<AutoCompleteTransferPoints> landMarkList = new ArrayList<>();

        // This is the same list reference, with no sorting, so entries inside each section keep
        // the server's order.
        sortedFilteredList = autoCompleteList;

        for (AutoCompleteTransferPoints listItem : sortedFilteredList) {
            // switch on the enum throws a NullPointerException if a point has a null type.
            switch (listItem.getType()) {
                case HOTEL:
                    hotelList.add(listItem);
                    break;
                case CITY:
                    cityList.add(listItem);
                    break;
                case ZONE:
                    zoneList.add(listItem);
                    break;
                case AIRPORT:
                    airportList.add(listItem);
                    break;
                case LANDMARK:
                    landMarkList.add(listItem);
                    break;
                case DESTINATION:
                    destinationList.add(listItem);
                    break;
            }
        }


        if (airportList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_flight_airports)));
            searchItems.addAll(airportList);
        }

        if (hotelList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_hotel_hotels)));
            searchItems.addAll(hotelList);
        }

        if (cityList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_general_city)));
            searchItems.addAll(cityList);
        }

        if (zoneList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_hotel_district)));
            searchItems.addAll(zoneList);
        }

        if (destinationList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_transfer_destination)));
            searchItems.addAll(destinationList);
        }

        if (landMarkList.size() > 0) {
            searchItems.add(new SectionItemTitle(getString(R.string.title_transfer_landmark)));
            searchItems.addAll(landMarkList);
        }

        // Switches the rows and isSearchedHotel to search mode and makes the list visible again.
        reloadRecentItems(searchItems, true);
    }


    /*
     *
     * Storage Methods
     *
     */

    //Searched Transfer Point
    private void saveSelectedTransferPoint(String transferCode, String transferName, String transferType, String destinationName) {
        // A new model is built for each pick from the four values, so the stored selection never
        // aliases the adapter's row objects.
        final TransferDestinationModel searchedTransferPoint = new TransferDestinationModel();
        searchedTransferPoint.setTransferCode(transferCode);
        searchedTransferPoint.setTransferName(transferName);
        searchedTransferPoint.setTransferType(transferType);
        searchedTransferPoint.setDestinationName(destinationName);

        if (isFrom) {
            controllerTransfer.getTransferUserSelectionModel().setFromDestination(searchedTransferPoint);
        } else {
            controllerTransfer.getTransferUserSelectionModel().setToDestination(searchedTransferPoint);
        }

        // Only picks from search results go to the recent list; tapping a recent point does not
        // move it to the front.
        if (isSearchedHotel) {
            saveRecentSearchPoint(searchedTransferPoint);
        }

        // The whole selection, with both ends, is stored under "TD" on every pick before the
        // screen closes.
        storeUserData(controllerTransfer.getTransferUserSelectionModel(), "TD");
        finish();
    }

    //Recent Searched Transfer Point
    private void saveRecentSearchPoint(TransferDestinationModel transferDestinationModel) {
        if (transferPointList == null)
            transferPointList = new ArrayList<>();

        for (TransferDestinationModel tfm :
                transferPointList) {
            if (tfm.getTransferCode() != null && transferDestinationModel.getTransferCode() != null && tfm.getTransferCode().equals(transferDestinationModel.getTransferCode())) {
                return;
            }
        }

        transferPointList.add(0, transferDestinationModel);
        if (transferPointList.size() > 10) {
            transferPointList.remove(transferPointList.size() - 1);
        }

        storeUserData(transferPointList, "TLSP");
    }


    /*
     *
     * Adapter
     *
     */

    //Adapter
    private class TransferListAdapter extends RecyclerView.Adapter<TransferListAdapter.ViewHolder> {

        /**
         * Copies the given list rather than keeping a reference, so callers may clear their source
         * list afterwards.
         */
        private void uploadData(List<Item> list) {
            adapterItems.clear();
            adapterItems.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 marks a section header and 2 a transfer point row; onCreateViewHolder
            // uses the same numbers to pick the layout and holder class.
            return adapterItems.get(position).isSection() ? 1 : 2;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(
                            viewType == 1 ? R.layout.listitem_section_header_darkblue :
                                    R.layout.listitem_hotels_list, parent, false); // Create a viewholder for a section or a transfer point
            return viewType == 1 ? new ViewHolderSection(v) :
                    new ViewHolderTransferList(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.bindType(adapterItems.get(position), position); // Bind the current item
        }

        @Override
        public int getItemCount() {
            return adapterItems.size();
        }

        public abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            /**
             * Base implementation does nothing; each subclass casts the item to the type it
             * expects.
             */
            public void bindType(Item item, int position) {
            }
        }

        public class ViewHolderSection extends ViewHolder {
            private TextView tv_sectionTitle;

            public ViewHolderSection(View view) {
                super(view);
                tv_sectionTitle = view.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bindType(Item item, int position) {
                SectionItemTitle sectionItemTitle = (SectionItemTitle) item;
                tv_sectionTitle.setText(sectionItemTitle.getTitle());
            }
        }

        public class ViewHolderTransferList extends ViewHolder {

            private TextView tv_where;

            public ViewHolderTransferList(View view) {
                super(view);
                tv_where = view.findViewById(R.id.tv_where);
            }

            @Override
            public void bindType(Item item, int position) {
                // Search rows show "Name - Country" for airports and "Name (Destination)" for
                // other types, with a missing value shown as empty text, as in "Name ()". Recent
                // rows show "Name, Destination", or just the name when there is no destination.
                if (isSearchedHotel) {
                    AutoCompleteTransferPoints searchedTransfer = (AutoCompleteTransferPoints) item;
                    if (searchedTransfer.getType().equals(EnumTransferPointTypes.AIRPORT)) {
                        tv_where.setText(String.format("%s - %s", searchedTransfer.getName(), searchedTransfer.getCountryName() != null ? searchedTransfer.getCountryName() : ""));
                    } else {
                        tv_where.setText(String.format("%s (%s)", searchedTransfer.getName(), searchedTransfer.getDestinationName() != null ? searchedTransfer.getDestinationName() : ""));
                    }
                } else {
                    TransferDestinationModel recentSearchedTransfer = (TransferDestinationModel) item;
                    String where = recentSearchedTransfer.getTransferName();
                    where = recentSearchedTransfer.getDestinationName() != null ? where + ", " + recentSearchedTransfer.getDestinationName() : where;
                    tv_where.setText(where);
                }
            }
        }

    }

}
