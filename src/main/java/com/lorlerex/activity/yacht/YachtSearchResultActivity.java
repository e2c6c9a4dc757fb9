/*
 * Shows the results of a yacht search and lets the user refine it in a panel that folds out on the
 * same screen. Two selection models come from the ControllerYacht singleton: the current one
 * builds each search request and the header, and the temporary one collects edits from the guest
 * spinner, the calendar screen and the yacht list screen. Pressing search copies the temporary
 * values into the current model, sends a new request and closes the panel. Each response replaces
 * the shared result list, which the inner RecyclerView adapter reads directly, and tapping a row
 * opens the yacht detail screen.
 */
package com.lorlerex.activity.yacht;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.adapters.HorizontalPropertiesAdapter;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerYacht;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.house.HousePropertyModel;
import com.lorlerex.models.yacht.YachtUserSelectionModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.yachtSearch.YachtInfoModel;
import com.lorlerex.service.models.yachtSearch.YachtSearchResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick method handles the panel toggle, the date
 * fields, the yacht search field and the search button.
 */
public class YachtSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell which child screen has returned.
     */
    private static final int REQUEST_CODE_YACHT_DATES = 2;
    private static final int REQUEST_CODE_YACHT_DETAIL_SEARCH = 3;
    /**
     * True while the detail panel is visible. Each call to showSearchDetailView flips it.
     */
    private boolean showingSearchDetailView;
    private TextView tv_yacht_checkin, tv_yacht_checkout, tv_yacht_search, tv_checkinOutDate, tv_roomInfo, tv_searchArea, tv_resultFound;
    private LinearLayout ll_yacht_search_detail;
    private Spinner spinner_guestInfo;
    private ControllerYacht controllerYacht;
    private YachtUserSelectionModel yachtUserSelectionModel;
    private SimpleDateFormat displayFormater;
    /**
     * Working copy that the panel edits. Its values reach the request only through
     * setToCurrentYachtData.
     */
    private YachtUserSelectionModel tmpYachtUserSelectionModel;
    /**
     * The adapter reads this field on each bind and count, so assigning a new list in the response
     * handler and then notifying the adapter is enough to show new results.
     */
    private List<YachtInfoModel> yachtInfoModelList = new ArrayList<>();
    private YachtSearchResultsAdapter yachtSearchResultsAdapter;
    private ImageLoader mImageLoader;
    private RecyclerView recyclerView_yachtSearchResult;
    /**
     * Stays true for searches started from onCreate and is set to false by the panel search
     * button. The response handlers pass it to showAlertDialog, and the empty-result branch uses
     * it to close the panel.
     */
    private boolean isSearchInMainActivity = true;
    private ImageView iv_searchIcon;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_yacht_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is called first. initView must run before setSpinnerData and
        // setToolBarTitle, because both use the views and the selection models that initView
        // assigns.
        super.onCreate(savedInstanceState);

        initView();
        setSpinnerData();
        setToolBarTitle();

        // The image loader is set before the first request, so it is ready when the adapter binds
        // rows with images.
        mImageLoader = CustomVolleyRequestQueue.getInstance(this.getApplicationContext())
                .getImageLoader();

        runWebService();
    }

    private void initView() {
        controllerYacht = ControllerYacht.getInstance();
        yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();
        tmpYachtUserSelectionModel = controllerYacht.getTmpYachtUserSelectionModel();
        displayFormater = new SimpleDateFormat("dd.MM.yyyy", locale);

        iv_searchIcon = findViewById(R.id.iv_searchIcon);

        spinner_guestInfo = findViewById(R.id.spinner_guestInfo);

        tv_yacht_checkout = findViewById(R.id.tv_yacht_checkout);
        tv_yacht_checkin = findViewById(R.id.tv_yacht_checkin);
        tv_yacht_search = findViewById(R.id.tv_yacht_search);

        ll_yacht_search_detail = findViewById(R.id.ll_yacht_search_detail);

        tv_searchArea = findViewById(R.id.tv_searchArea);
        tv_resultFound = findViewById(R.id.tv_resultFound);
        tv_yacht_checkin.setOnClickListener(this);
        tv_yacht_checkout.setOnClickListener(this);

        tv_checkinOutDate = findViewById(R.id.tv_checkinOutDate);
        tv_roomInfo = findViewById(R.id.tv_roomInfo);
        tv_searchArea.setText(yachtUserSelectionModel.getName());

        // Tapping the summary area opens or closes the panel.
        findViewById(R.id.ll_yacht_search_info).setOnClickListener(this);
        findViewById(R.id.tv_yacht_search).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        recyclerView_yachtSearchResult = findViewById(R.id.recycler_view_searchYacht);

        recyclerView_yachtSearchResult.setOnTouchListener(myTouchListener);
    }

    @Override
    protected String setScreenTitle() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so each branch re-reads the temporary model whichever way the
        // child screen closed.
        switch (requestCode) {
            case REQUEST_CODE_YACHT_DATES:

                // The calendar screen returns with the temporary model holding the chosen dates.
                // This call shows them and recomputes the night count.
                setCheckinCheckoutDates();
                break;

            case REQUEST_CODE_YACHT_DETAIL_SEARCH:

                // Shows the destination name that the yacht list screen wrote into the temporary
                // model.
                tv_yacht_search.setText(tmpYachtUserSelectionModel.getName());
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The empty intent returns RESULT_OK to the caller on every back press.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        dismissProgressDialog();
        // Cancels queued requests under the same tag string that runWebService passes to
        // showWSProgressDialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each view id is mapped to one action. The calendar opens from either date field.
        if (id == R.id.ll_yacht_search_info) {

            showSearchDetailView();

        } else if (id == R.id.tv_yacht_checkin || id == R.id.tv_yacht_checkout) {

            showCalendarScreen();

        } else if (id == R.id.tv_yacht_search) {

            showYachtListActivity();

        } else if (id == R.id.spinner_guestInfo) {

            setSpinnerData();

        } else if (id == R.id.btn_search) {

            // Order matters here. The flag is cleared first so the response knows the search came
            // from the detail panel. The temporary selection is copied into the
            // current model before the request, because the request is built from the controller's
            // current model. The last call toggles the detail panel.
            isSearchInMainActivity = false;
            setToCurrentYachtData();
            runWebService();
            showSearchDetailView();
        }
    }

    /**
     * Sends the search built by getSearchYachtRequest and puts a progress dialog under the
     * SEARCH_RESULT tag. Both listeners dismiss that dialog first.
     */
    public void runWebService() {

        showWSProgressDialog("SEARCH_RESULT", true);
        new WebServices(getApplicationContext())
                .yachtSearch(getSearchYachtRequest(), new Response.Listener<YachtSearchResponseModel.Response>() {
                    @Override
                    public void onResponse(YachtSearchResponseModel.Response response) {
                        dismissProgressDialog();

                        if (response != null) {
                            // The secure-check value is passed on for any non-null response,
                            // before the result is inspected.
                            ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        // The yacht list counts as a result only when every link in the chain is
                        // non-null and the list has at least one entry.
                        if (response != null && response.getResult() != null && response.getResult().getYachts() != null
                                && response.getResult().getYachts().size() > 0) {

                            yachtInfoModelList = response.getResult().getYachts();

                            // The guid from the response is stored on the current selection model.
                            yachtUserSelectionModel.setGuid(response.getResult().getGuid());

                            loadSearchYachtlist();

                        } else if (response != null && response.getError() != null &&
                                response.getError().getUserMessage() != null) {

                            showAlertDialog(response.getError().getUserMessage(), isSearchInMainActivity);

                        } else {

                            // A search made from the panel has already closed it through onClick.
                            // This call opens the panel again so the user can change the query.
                            if (!isSearchInMainActivity) {
                                showSearchDetailView();
                            }

                            // Old results are cleared and the adapter is notified, so the list
                            // does not keep showing yachts from an earlier search.
                            if (yachtInfoModelList != null && yachtInfoModelList.size() > 0) {
                                yachtInfoModelList.clear();
                                reloadYachtAdapter();
                            }

                            showAlertDialog(getResources().getString(R.string.warning_general_no_result), isSearchInMainActivity);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissProgressDialog();
                        // A null error shows no message, but the dialog is still dismissed.
                        if (error != null) {
                            showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()),
                                    isSearchInMainActivity);
                        }
                    }
                });
    }

    private String getSearchYachtRequest() {
        // This local shadows the field with the same getter, so the request uses whatever the
        // controller currently holds. After a panel search that is the data just copied from the
        // temporary model.
        YachtUserSelectionModel yachtUserSelectionModel = controllerYacht.getYachtUserSelectionModel();

        // Returns a query fragment, not a full URL. The working currency goes first and the
        // URL-encoded JSON goes under params.
        String urlParams = "&workingCurrency=" + getCurrency();

        JSONObject params = new JSONObject();
        try {

            params.put("autocompleteId", yachtUserSelectionModel.getId());
            params.put("startDate", yachtUserSelectionModel.getCheckinDate());

            // endDate is left out when checkout equals checkin, which is the zero-night case. For
            // example, a one-day trip for 4 people sends only autocompleteId, startDate and pax.
            // The checkout date is dereferenced here, so it must be set.
            if (!yachtUserSelectionModel.getCheckoutDate().equals(yachtUserSelectionModel.getCheckinDate())) {
                params.put("endDate", yachtUserSelectionModel.getCheckoutDate());
            }

            params.put("pax", yachtUserSelectionModel.getNumberOfPassenger());

            // This line runs only if every put succeeded. After a JSONException the returned
            // string holds just the workingCurrency part.
            urlParams += "&params=" + StringUtils.encodeUrl(params.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return urlParams;
    }

    private void reloadYachtAdapter() {
        if (yachtSearchResultsAdapter != null) {
            yachtSearchResultsAdapter.notifyDataSetChanged();
        }
    }

    private void loadSearchYachtlist() {

        // The count label is updated before the list, on both first and later loads.
        setFoundYachtResult(yachtInfoModelList.size());

        // Only the first search with results creates the layout manager, the adapter and the
        // row click listener. Later searches just notify the adapter, so the item touch listener
        // is never added a second time.
        if (yachtSearchResultsAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView_yachtSearchResult.setLayoutManager(layoutManager);
            yachtSearchResultsAdapter = new YachtSearchResultsAdapter();
            recyclerView_yachtSearchResult.setAdapter(yachtSearchResultsAdapter);

            recyclerView_yachtSearchResult.addOnItemTouchListener(new RecyclerItemClickListener(
                    getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    rowClickedYachtList(position);
                }

            }));
        } else {
            reloadYachtAdapter();
        }
    }

    private void setFoundYachtResult(int count) {
        // The count is formatted into a string resource, for example 5 becomes "5" in the
        // msg_yacht_found text.
        tv_resultFound.setText(getString(R.string.msg_yacht_found, String.valueOf(count)));
    }

    private void showSearchDetailView() {
        // The icon tracks the panel state: a close icon while the panel is open and a search icon
        // while it is closed.
        if (showingSearchDetailView) {
            showingSearchDetailView = false;

            ll_yacht_search_detail.setVisibility(View.GONE);

            iv_searchIcon.setImageResource(R.drawable.ic_search_black);
        } else {
            showingSearchDetailView = true;

            ll_yacht_search_detail.setVisibility(View.VISIBLE);

            iv_searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    private void showCalendarScreen() {

        Intent intent = new Intent(this, CalendarMultipleActivity.class);
        // The calendar opens on the pending dates if the user has already picked some, and on the
        // current search dates if not.
        intent.putExtra("fromDate", getCheckinDate());
        intent.putExtra("toDate", getCheckoutDate());
        intent.putExtra("isYachtNewInfoSearch", true);
        startActivityForResult(intent, REQUEST_CODE_YACHT_DATES);
    }

    private String getCheckinDate() {

        // The temporary value wins only when it is non-empty. This lets the calendar and the night
        // label reflect unsent edits.
        if (!StringUtils.isNullOrEmpty(tmpYachtUserSelectionModel.getCheckinDate())) {
            return tmpYachtUserSelectionModel.getCheckinDate();
        } else {
            return yachtUserSelectionModel.getCheckinDate();
        }
    }

    private String getCheckoutDate() {
        if (!StringUtils.isNullOrEmpty(tmpYachtUserSelectionModel.getCheckoutDate())) {
            return tmpYachtUserSelectionModel.getCheckoutDate();
        } else {
            return yachtUserSelectionModel.getCheckoutDate();
        }
    }

    private void setToolBarTitle() {

        // The header is rebuilt from the current model, so unsent panel edits do not show here
        // until a search is made.
        tv_searchArea.setText(yachtUserSelectionModel.getName());

        String checkinCheckoutDate = "";

        // If either date is null, the date line is set to an empty string and the panel date
        // fields keep their old text.
        if (yachtUserSelectionModel.getCheckinDate() != null && yachtUserSelectionModel.getCheckoutDate() != null) {

            Date checkInDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckinDate());
            Date checkOutDate = controller.getDateWSFormater(yachtUserSelectionModel.getCheckoutDate());

            // The header uses a day-and-month-name format, while the panel fields use
            // displayFormater's dd.MM.yyyy.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", locale);

            checkinCheckoutDate = String.format("%s - %s", sdf.format(checkInDate), sdf.format(checkOutDate));

            tv_yacht_checkin.setText(displayFormater.format(checkInDate));
            tv_yacht_checkout.setText(displayFormater.format(checkOutDate));
        }
        tv_checkinOutDate.setText(checkinCheckoutDate);

        String roomInfo;
        // Here the dates come from the getters that prefer the temporary model, while the counts
        // come from the current model. Equal dates give the zero-night label and "N guest".
        // Otherwise, 3 nights and 2 passengers give "3 <night> - 2 <guest>".
        if (getCheckinDate().equals(getCheckoutDate())) {
            roomInfo = getString(R.string.title_general_yacht_zero_night);

            roomInfo = roomInfo + String.format(" - %s %s", String.valueOf(yachtUserSelectionModel.getNumberOfPassenger()),
                    getString(R.string.title_general_guest));
            tv_roomInfo.setText(roomInfo);

        } else {
            roomInfo = String.format("%s %s", String.valueOf(yachtUserSelectionModel.getBookingNightCount()),
                    getString(R.string.title_general_night));

            roomInfo = roomInfo + String.format(" - %s %s", String.valueOf(yachtUserSelectionModel.getNumberOfPassenger()),
                    getString(R.string.title_general_guest));
            tv_roomInfo.setText(roomInfo);
        }
    }

    private void setCheckinCheckoutDates() {

        // Both dates are parsed from the temporary model. They are expected to be in the
        // web-service date format that getDateWSFormater reads.
        Date checkInDate = controller.getDateWSFormater(tmpYachtUserSelectionModel.getCheckinDate());
        Date checkOutDate = controller.getDateWSFormater(tmpYachtUserSelectionModel.getCheckoutDate());

        tv_yacht_checkin.setText(displayFormater.format(checkInDate));
        tv_yacht_checkout.setText(displayFormater.format(checkOutDate));

        // The day difference is stored as the pending night count. setToCurrentYachtData copies it
        // into the current model later.
        tmpYachtUserSelectionModel.setBookingNightCount(controller.getDifferentInDays(checkInDate, checkOutDate));
    }

    private void showYachtListActivity() {
        Intent intent = new Intent(this, YachtListActivity.class);
        // The flag extra is passed to YachtListActivity, which returns under
        // REQUEST_CODE_YACHT_DETAIL_SEARCH.
        intent.putExtra("isYachtResultScreenSearch", true);
        startActivityForResult(intent, REQUEST_CODE_YACHT_DETAIL_SEARCH);
    }

    private void setSpinnerData() {

        // Builds 16 fixed labels, "1 <guest>" up to "16 <guest>". The position therefore equals
        // the passenger count minus one.
        List<String> guestSelectionArray = new ArrayList<>();
        int maxGuestNumber = 16;
        for (int i = 0; i < maxGuestNumber; i++) {
            guestSelectionArray.add(String.format("%s %s", String.valueOf(i + 1), getString(R.string.title_general_guest)));
        }

        int selectedItem = yachtUserSelectionModel.getNumberOfPassenger();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_class_item, guestSelectionArray);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_guestInfo.setAdapter(dataAdapter);

        // Passenger count n selects index n - 1, so 4 passengers select "4 <guest>". A count of 0
        // or less falls back to the first entry.
        spinner_guestInfo.setSelection(selectedItem > 0 ? (selectedItem - 1) : 0);

        spinner_guestInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Selections are written only to the temporary model and take effect on the next
                // panel search.
                tmpYachtUserSelectionModel.setNumberOfPassenger(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    private void setToCurrentYachtData() {

        // Copies seven fields from the temporary model into the current model so that the next
        // request and header use the panel values.
        yachtUserSelectionModel.setName(tmpYachtUserSelectionModel.getName());
        yachtUserSelectionModel.setId(tmpYachtUserSelectionModel.getId());
        yachtUserSelectionModel.setCheckoutDate(tmpYachtUserSelectionModel.getCheckoutDate());
        yachtUserSelectionModel.setCheckinDate(tmpYachtUserSelectionModel.getCheckinDate());
        yachtUserSelectionModel.setNumberOfPassenger(tmpYachtUserSelectionModel.getNumberOfPassenger());
        yachtUserSelectionModel.setBookingNightCount(tmpYachtUserSelectionModel.getBookingNightCount());
        yachtUserSelectionModel.setYachtId(tmpYachtUserSelectionModel.getYachtId());
        // The old count text is cleared while the new search runs.
        tv_resultFound.setText("");
        controller.clearPassengersInformationData(getApplicationContext());
        // Refreshes the header and date fields from the newly copied values.
        setToolBarTitle();
    }

    private void showYachtProperties(YachtInfoModel yachtInfoModel, RecyclerView horizontal_recycler_view) {
        // Each bound row gets a new horizontal adapter and layout manager for its property chips.
        HorizontalPropertiesAdapter horizontalPropertiesAdapter = new HorizontalPropertiesAdapter(getPropertyList(yachtInfoModel));

        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(YachtSearchResultActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalPropertiesAdapter);
    }

    private List<HousePropertyModel> getPropertyList(YachtInfoModel yachtInfoModel) {
        List<HousePropertyModel> propertyModelArray = new ArrayList<>();

        // The cabin chip is always added. The bathroom, max guests and size chips are added only
        // when their value is above zero. For example, 3 cabins, 0 bathrooms, 8 guests and size 0
        // give two chips.
        propertyModelArray.add(getPropertyModel(yachtInfoModel.getCabinCount() + " " + getString(R.string.title_yacht_cabin),
                R.drawable.ic_cabin));
        if (yachtInfoModel.getBathroomCount() > 0) {
            propertyModelArray.add(getPropertyModel(yachtInfoModel.getBathroomCount() + " " + getString(R.string.title_bathRoom),
                    R.drawable.ic_shower));
        }
        if (yachtInfoModel.getMaxPax() > 0) {
            propertyModelArray.add(getPropertyModel(yachtInfoModel.getMaxPax() + " " + getString(R.string.title_maxPax),
                    R.drawable.ic_people));
        }
        if (yachtInfoModel.getYachtSize() > 0) {
            propertyModelArray.add(getPropertyModel(yachtInfoModel.getYachtSize() + " " + getString(R.string.title_general_meter),
                    R.drawable.ic_meter));
        }
        return propertyModelArray;
    }

    private HousePropertyModel getPropertyModel(String name, int drawable) {
        HousePropertyModel housePropertyModel = new HousePropertyModel();
        housePropertyModel.setName(name);
        housePropertyModel.setImage(drawable);
        return housePropertyModel;
    }

    private void rowClickedYachtList(int position) {

        // Before the detail screen opens, the tapped yacht's name and id are stored on the current
        // model. The screen itself gets only the autocomplete id as an extra.
        yachtUserSelectionModel.setYachtName(yachtInfoModelList.get(position).getYachtName());
        yachtUserSelectionModel.setYachtId(yachtInfoModelList.get(position).getYachtId());

        Intent intent = new Intent(this, YachtDetailActivity.class);
        intent.putExtra("yachtInfoModelAutoComplete", yachtInfoModelList.get(position).getAutoCompleteId());
        startActivityForResult(intent, 1);
    }

    /**
     * Inner, non-static adapter. It reads the activity's yachtInfoModelList and mImageLoader and
     * calls showYachtProperties for each row.
     */
    private class YachtSearchResultsAdapter extends RecyclerView.Adapter<YachtSearchResultsAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {

            public NetworkImageView img_yacht;
            public TextView tv_yachtName, tv_yachtDistrict, tv_yachtDescription, tv_yachtPrice;
            RecyclerView horizontal_recycler_view;

            public ViewHolder(View view) {
                super(view);

                img_yacht = view.findViewById(R.id.img_yacht);
                tv_yachtName = view.findViewById(R.id.tv_yachtName);
                tv_yachtDistrict = view.findViewById(R.id.tv_yachtDistrict);
                tv_yachtDescription = view.findViewById(R.id.tv_yachtDescription);
                tv_yachtPrice = view.findViewById(R.id.tv_yachtPrice);
                horizontal_recycler_view = view.findViewById(R.id.horizontal_recycler_view);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_yacht_search, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The position indexes the activity list directly, so the list must not change between
            // notifications.
            YachtInfoModel yachtInfoModel = yachtInfoModelList.get(position);

            holder.tv_yachtName.setText(yachtInfoModel.getYachtName());
            holder.tv_yachtDescription.setText(yachtInfoModel.getYachtDescription());

            holder.tv_yachtDistrict.setText(String.format("%s, %s", yachtInfoModel.getCity(), yachtInfoModel.getDistrict()));

            // The price is rounded to the nearest whole number and shown without currency text.
            // For example, 1234.5 becomes 1235.
            holder.tv_yachtPrice.setText(String.format("%s", String.valueOf((int) Math.round(yachtInfoModel.getPrice()))));

            // NetworkImageView loads the image through the shared Volley image loader created in
            // onCreate.
            holder.img_yacht.setImageUrl(yachtInfoModel.getImageUrl(), mImageLoader);

            showYachtProperties(yachtInfoModel, holder.horizontal_recycler_view);
        }

        @Override
        public int getItemCount() {
            // The row count follows the current list, so clearing it and notifying the adapter
            // empties the view.
            return yachtInfoModelList.size();
        }
    }
}
