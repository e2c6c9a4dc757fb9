/*
 * Shows the results of a rental-house search. On creation it sends a search built from the
 * committed selection model held by ControllerHouse, stores the returned houses in allHouseList
 * and filteredHouseList, and binds filteredHouseList to a RecyclerView. A collapsible search panel
 * edits a second, pending selection model: dates come from the calendar screen, the guest count
 * from the spinner, and a place from an autocomplete popup fed by its own request. The search
 * button copies the pending values into the committed model and searches again. Sorting reorders
 * filteredHouseList in place, and returning from the filter screen rebuilds it from allHouseList
 * and then reapplies the last sort choice.
 */
package com.lorlerex.activity.rentalhouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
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
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.house.HouseFilterModel;
import com.lorlerex.models.house.HousePropertyModel;
import com.lorlerex.models.house.HouseUserSelectionModel;
import com.lorlerex.parameters.FilterHouseParameters;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.rentalhouse.HouseAutoCompleteModel;
import com.lorlerex.service.models.rentalhouse.HouseAutoCompleteResponse;
import com.lorlerex.service.models.rentalhouse.HouseCategoriesModel;
import com.lorlerex.service.models.rentalhouse.HouseInfoModel;
import com.lorlerex.service.models.rentalhouse.HousePropertiesModel;
import com.lorlerex.service.models.rentalhouse.HouseSearchResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RentalHouseSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a return from the filter screen apart from
     * a return from the calendar screen.
     */
    private final static int REQUEST_CODE_FILTERED = 1;
    private final static int REQUEST_CODE_HOUSE_DATES = 2;

    private ControllerHouse controllerHouse;
    /**
     * houseUserSelectionModel holds the committed search that requests and the toolbar read.
     * tmpHouseUserSelectionModel collects edits made in the search panel until the search button
     * copies them across in setToCurrentHouseData.
     */
    private HouseUserSelectionModel houseUserSelectionModel, tmpHouseUserSelectionModel;

    /**
     * Format for the check-in and check-out fields of the search panel: day and month as two
     * digits and the year as four, separated by dots.
     */
    private SimpleDateFormat displayFormater;

    private LinearLayout ll_house_search_detail, ll_filter_sort_map;
    private TextView tv_sorting, tv_resultFound, tv_house_checkin, tv_house_checkout;
    private AppCompatSpinner spinner_guestInfo;
    private ImageView iv_searchIcon, iv_deleteSearch;
    private ProgressBar pb_loading;

    /**
     * Current sort choice: 1 sorts by name, 2 by price descending and 3 by price ascending. It
     * starts at 3 to match the ascending sort applied when results first load, and
     * filterSearchData reapplies whatever value it holds.
     */
    private int selectedSortId = 3;
    /**
     * showingSearchDetailView records whether the search panel is open, so showSearchDetailView
     * can toggle it. isSelectedHouse is set when a popup item writes its name into the text field,
     * so the text watcher skips one autocomplete request for that programmatic change.
     */
    private boolean showingSearchDetailView, isSelectedHouse = false;

    /**
     * allHouseList keeps the full last result and is only copied from during filtering.
     * filteredHouseList is what the adapter shows and sorts, and a row position indexes into it
     * when a row opens the detail screen.
     */
    private List<HouseInfoModel> allHouseList, filteredHouseList;
    private HouseSearchAdapter houseSearchAdapter;

    private ImageLoader mImageLoader;

    private ListPopupWindow popupWindowAutoComplete;
    private AppCompatEditText et_autocomplete_villa;
    /**
     * Items of the latest autocomplete response. Popup rows are built from it in the same order,
     * so a popup row index selects the matching entry here.
     */
    private List<HouseAutoCompleteModel> houseAutoCompleteList = new ArrayList<>();

    /**
     * Stays true until the search button is pressed. While it is true, loadSearchHouseList builds
     * the RecyclerView; once it is false, a failed search reopens the panel. It is also passed to
     * every showAlertDialog call.
     */
    private boolean isSearchInMainActivity = true;
    /**
     * tag counts edits seen by the text watcher. A response is shown only while tag still has the
     * value it had when its request was sent.
     */
    private int tag = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rentalhouse_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageLoader = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getImageLoader();
        displayFormater = new SimpleDateFormat("dd.MM.yyyy", locale);

        // initView must run first because the following steps use the views and selection models
        // it sets up. The initial search then reads the committed model as it stands when the
        // screen opens.
        initView();

        setSpinnerData();

        setPopUpWindowAutoComplete();

        searchTextInput();

        runWSSearchHouse();
    }


    private void initView() {
        controllerHouse = ControllerHouse.getInstance();
        // Both selection models are taken from ControllerHouse rather than created here, so this
        // screen edits the objects that ControllerHouse holds.
        houseUserSelectionModel = controllerHouse.getHouseUserSelectionModel();
        tmpHouseUserSelectionModel = controllerHouse.getTmpHouseUserSelectionModel();

        tv_sorting = findViewById(R.id.tv_sorting);
        tv_resultFound = (TextView) findViewById(R.id.tv_resultFound);
        ll_house_search_detail = (LinearLayout) findViewById(R.id.ll_house_search_detail);
        ll_filter_sort_map = (LinearLayout) findViewById(R.id.ll_filter_sort_map);
        tv_house_checkin =  findViewById(R.id.tv_house_checkin);
        tv_house_checkout = findViewById(R.id.tv_house_checkout);
        spinner_guestInfo =  findViewById(R.id.spinner_guestInfo);
        iv_searchIcon = (ImageView) findViewById(R.id.iv_searchIcon);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        iv_deleteSearch = (ImageView) findViewById(R.id.iv_deleteSearch);
        et_autocomplete_villa = (AppCompatEditText) findViewById(R.id.et_autocomplete_villa);

        tv_sorting.setOnClickListener(this);
        // The spinner is not registered as a click target here; its changes arrive through the
        // OnItemSelectedListener set in setSpinnerData.
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.ll_house_search_info).setOnClickListener(this);
        tv_house_checkin.setOnClickListener(this);
        tv_house_checkout.setOnClickListener(this);
        findViewById(R.id.tv_map).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        iv_deleteSearch.setOnClickListener(this);

        /**Hide on start*/
        ll_house_search_detail.setVisibility(View.GONE);

        // Fills the toolbar from the committed model before any result arrives.
        setToolBarTitle();
    }

    private void setPopUpWindowAutoComplete() {
        popupWindowAutoComplete = new ListPopupWindow(RentalHouseSearchResultActivity.this);
        popupWindowAutoComplete.setAnchorView(et_autocomplete_villa);
        // Non-modal, so the text field keeps focus and typing can continue while the popup is
        // open.
        popupWindowAutoComplete.setModal(false);
        popupWindowAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int item, long id) {

                // Set before setText, because setText runs the text watcher at once. The flag
                // makes that run skip a new autocomplete request and then clear itself.
                isSelectedHouse = true;
                et_autocomplete_villa.setText(houseAutoCompleteList.get(item).getName());
                tmpHouseUserSelectionModel.setUserSearch(houseAutoCompleteList.get(item).getName());
                // The watcher run by setText empties the pending autocomplete id, so the id must
                // be stored after setText; swapping these lines would leave it empty.
                tmpHouseUserSelectionModel.setAutoCompleteId(houseAutoCompleteList.get(item).getId());
                popupWindowAutoComplete.dismiss();

                /**KLAVYE Kapatma onItemClick*/
                hideKeyboard(popupWindowAutoComplete.getAnchorView());
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();

        // Cancels house-search requests queued under the same tag string that runWSSearchHouse
        // passes to showWSProgressDialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
    }

    @Override
    public void onBackPressed() {
       // The result is set before super.onBackPressed finishes the activity, so the caller
       // receives it.
       setBackPressed();

        super.onBackPressed();
    }

    private void setBackPressed(){
        Intent intent = new Intent();
        // The caller gets RESULT_OK with isBackPressed true both on a back press and when a search
        // finds no houses.
        intent.putExtra("isBackPressed", true);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both branches run whatever the resultCode is, so leaving the filter or calendar screen
        // without a choice still reruns filtering or date checking with the values currently held.
        switch (requestCode) {
            case REQUEST_CODE_FILTERED:
                filterSearchData();
                break;
            case REQUEST_CODE_HOUSE_DATES:
                setCheckinOutDate();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.tv_sorting){
            showPopupMenu();
        }else if(id == R.id.tv_filter){
            startActivityForResult((new Intent(getApplicationContext(), RentalHouseFilterActivity.class)), REQUEST_CODE_FILTERED);
        }else if(id == R.id.tv_map){
            showHouseMapListScreen();
        }else if(id == R.id.ll_house_search_info ) {
            showSearchDetailView();
        }else if(id == R.id.tv_house_checkin || id == R.id.tv_house_checkout ) {
            showCalendarScreen();
        }else if(id == R.id.spinner_guestInfo ) {
            setSpinnerData();
        }else if(id == R.id.iv_deleteSearch ){
            // Clears the place typed in the panel. setText("") also runs the watcher, which clears
            // the pending id again and sends no request for empty text.
            iv_deleteSearch.setVisibility(View.GONE);
            tmpHouseUserSelectionModel.setAutoCompleteId("");
            et_autocomplete_villa.setText("");
            popupWindowAutoComplete.dismiss();
        }else if(id == R.id.btn_search){
            // From here on, new results refresh the existing adapter instead of building a new
            // RecyclerView.
            isSearchInMainActivity = false;

            // Old rows are emptied at once, so the list stays blank while the new search runs.
            filteredHouseList.clear();
            reloadHouseAdapter();

            // The pending values must be committed first, because runWSSearchHouse builds its
            // request only from the committed model.
            setToCurrentHouseData();

            runWSSearchHouse();

            // Toggles the panel, which closes it when the button was pressed from the open panel.
            showSearchDetailView();

            /**Textview içinde boş value set ediliyor*/
            et_autocomplete_villa.setText("");
        }
    }

    /**
     * Each call flips the panel between shown and hidden and swaps the search icon to match.
     */
    private void showSearchDetailView() {
        if(showingSearchDetailView){
            showingSearchDetailView = false;
            ll_house_search_detail.setVisibility(View.GONE);
            iv_searchIcon.setImageResource(R.drawable.ic_search_black);
        }else{
            showingSearchDetailView = true;
            ll_house_search_detail.setVisibility(View.VISIBLE);
            iv_searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    private void setToCurrentHouseData() {
        houseUserSelectionModel.setSelectedHouseName(tmpHouseUserSelectionModel.getSelectedHouseName());
        houseUserSelectionModel.setSelectedHouseCity(tmpHouseUserSelectionModel.getSelectedHouseCity());
        houseUserSelectionModel.setNumberOfPassenger(tmpHouseUserSelectionModel.getNumberOfPassenger());
        houseUserSelectionModel.setBookingNightCount(tmpHouseUserSelectionModel.getBookingNightCount());
        houseUserSelectionModel.setCheckoutDate(tmpHouseUserSelectionModel.getCheckoutDate());
        houseUserSelectionModel.setCheckinDate(tmpHouseUserSelectionModel.getCheckinDate());

        // The place is copied only when a popup entry was picked since the last edit, because the
        // watcher empties the pending id on every edit. Typed text without a pick leaves the
        // previously committed place and search text in force.
        if(!StringUtils.isNullOrEmpty(tmpHouseUserSelectionModel.getAutoCompleteId())){
            houseUserSelectionModel.setAutoCompleteId(tmpHouseUserSelectionModel.getAutoCompleteId());
            houseUserSelectionModel.setUserSearch(tmpHouseUserSelectionModel.getUserSearch());
        }

        // The result count is cleared until the new response sets it.
        tv_resultFound.setText("");

        setToolBarTitle();
    }

    /**-----------------------------------------------GUI OPERATION---------------------------------------------------------------*/
    private void setToolBarTitle() {
        TextView tv_searchArea = (TextView) findViewById(R.id.tv_searchArea);
        TextView tv_checkinOutDate = (TextView) findViewById(R.id.tv_checkinOutDate);
        TextView tv_roomInfo = (TextView) findViewById(R.id.tv_roomInfo);

        tv_searchArea.setText(houseUserSelectionModel.getUserSearch());

        String checkinOutDate = "";
        // Dates are shown only when both committed dates are set. Otherwise the date line is empty
        // and the panel date fields keep their previous text.
        if(houseUserSelectionModel.getCheckinDate() != null && houseUserSelectionModel.getCheckoutDate() != null){
            Date checkin = controller.getDateWSFormater(houseUserSelectionModel.getCheckinDate());
            Date checkout = controller.getDateWSFormater(houseUserSelectionModel.getCheckoutDate());
            // Day with the full month name in the screen locale, used for the toolbar line only.
            SimpleDateFormat df = new SimpleDateFormat("dd MMMM", locale);

            checkinOutDate =  String.format("%s - %s", df.format(checkin), df.format(checkout));

            /** FOR CALENDAR */
            tv_house_checkin.setText(displayFormater.format(checkin));
            tv_house_checkout.setText(displayFormater.format(checkout));
        }
        tv_checkinOutDate.setText(checkinOutDate);

        // For 7 nights and 2 guests this builds "7 <night> - 2 <guest>" from the localized words.
        String roomInfo = String.format("%s %s", String.valueOf(houseUserSelectionModel.getBookingNightCount()), getString(R.string.title_general_night));
        roomInfo += String.format(" - %s %s", String.valueOf(houseUserSelectionModel.getNumberOfPassenger()), getString(R.string.title_general_guest));

        tv_roomInfo.setText(roomInfo);
    }

    private void showCalendarScreen() {
        Intent calendarIntent = new Intent(RentalHouseSearchResultActivity.this, CalendarMultipleActivity.class);
        // The calendar opens with the pending dates when set, otherwise with the committed ones.
        calendarIntent.putExtra("fromDate", getCheckinDate());
        calendarIntent.putExtra("toDate", getCheckoutDate());
        calendarIntent.putExtra("isHouseNewInfoSearch", true);
        startActivityForResult(calendarIntent, REQUEST_CODE_HOUSE_DATES);
    }

    /**
     * A non-empty pending date wins, so the calendar reopens at the dates last picked in the panel
     * even before a search commits them.
     */
    private String getCheckinDate(){
        /** Search Detail Calendar Pick*/
        String checkin = tmpHouseUserSelectionModel.getCheckinDate();

        if(!StringUtils.isNullOrEmpty(checkin)) return checkin;

        return houseUserSelectionModel.getCheckinDate();
    }

    private String getCheckoutDate(){
        /** Search Detail Calendar Pick*/
        String checkout = tmpHouseUserSelectionModel.getCheckoutDate();
        if(!StringUtils.isNullOrEmpty(checkout)) return checkout;

        return houseUserSelectionModel.getCheckoutDate();
    }

    /**
     * Checks the dates the calendar left in the pending model, corrects their order, shows them in
     * the panel fields and stores the night count; the committed model is not touched.
     */
    private void setCheckinOutDate(){
        Date checkin = controller.getDateWSFormater(tmpHouseUserSelectionModel.getCheckinDate());

        String strCheckout = tmpHouseUserSelectionModel.getCheckoutDate();
        Date checkout = controller.getDateWSFormater(strCheckout);
        // Without a parsable check-out date, nothing is shown or changed.
        if(checkout == null) return;

        /** Çıkış başlangıçtan küçük seçildiyse*/
        if(!StringUtils.isNullOrEmpty(strCheckout) && checkout.before(checkin)){
            Calendar c= Calendar.getInstance();
            c.setTime(checkout);
            c.add(Calendar.DATE, -1);

            /**Start günü bir öncesine set ediliyor*/
            String newStartDay = controller.getStringWSFormater(c.getTime());
            tmpHouseUserSelectionModel.setCheckinDate(newStartDay);
            checkin = controller.getDateWSFormater(newStartDay);
        }

        // If the check-out is still earlier than the check-in, the check-out is set to six days
        // after the check-in.
        if(checkout.before(checkin)){
            Calendar c= Calendar.getInstance();
            c.setTime(checkin);
            c.add(Calendar.DATE, 6);

            /**Start günü 6 sonrası çıkış set ediliyor*/
            String newEndDay = controller.getStringWSFormater(c.getTime());
            tmpHouseUserSelectionModel.setCheckoutDate(newEndDay);
            checkout = controller.getDateWSFormater(newEndDay);
        }

        tv_house_checkin.setText(displayFormater.format(checkin));
        tv_house_checkout.setText(displayFormater.format(checkout));

        // The night count comes from controller.getDifferentInDays on the corrected dates and
        // reaches the committed model only when the search button is pressed.
        tmpHouseUserSelectionModel.setBookingNightCount(controller.getDifferentInDays(checkin, checkout));
    }

    private void setSpinnerData() {
        List<String> categories = new ArrayList<>();
        // i runs from 1 to 16, giving 16 entries, so entry position p means p + 1 guests.
        for (int i = 1; i < 17; i++) {
            categories.add(String.format("%s %s",  String.valueOf(i), getString(R.string.title_general_guest)));
        }

        int numberOfPassenger = houseUserSelectionModel.getNumberOfPassenger();

        /**Creating adapter for spinner*/
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_class_item, categories);

        /**Drop down layout style - list view with radio button*/
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /**Attaching data adapter to spinner*/
        spinner_guestInfo.setAdapter(dataAdapter);

        /** Displaying selected option in spinner*/
        spinner_guestInfo.setSelection(numberOfPassenger > 0 ? numberOfPassenger - 1 : 0);

        /** Spinner item selection Listener */
        spinner_guestInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int selectedItemPosition, long id) {
                /**Here selectedItemPosition means index of selected item of spinner*/

                tmpHouseUserSelectionModel.setNumberOfPassenger(selectedItemPosition + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**-------------------------------------------------SHOW AUTO COMPLETE VILLA LIST-----------------------------------------------------*/
    private void searchTextInput() {
        et_autocomplete_villa.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence txt, int i, int i1, int i2) {

                // Every edit closes the popup, drops any picked place id and bumps tag, so
                // responses for older text are ignored.
                popupWindowAutoComplete.dismiss();
                tmpHouseUserSelectionModel.setAutoCompleteId("");
                tag++;

                if(txt.length() > 0){
                    iv_deleteSearch.setVisibility(View.VISIBLE);
                }else{
                    iv_deleteSearch.setVisibility(View.GONE);
                }

                // Requests start at three characters: "ant" sends a query, "an" does not. The
                // previous list is cleared and any earlier autocomplete request cancelled before
                // the new one is sent.
                if(!isSelectedHouse && txt.length() >= 3){
                    houseAutoCompleteList.clear();
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                    runWSAutoComplete(txt.toString().trim());
                }else{
                    // Reached for short text and for the one programmatic change after a popup
                    // pick. Either way the flag is cleared, so the next edit behaves normally.
                    isSelectedHouse = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void runWSAutoComplete(final String txt){
        pb_loading.setVisibility(View.VISIBLE);

        // Captures tag at send time so onResponse can tell whether the text changed meanwhile.
        final int requestTag = tag;
        // The trimmed text is URL-encoded as the single query parameter.
        String params = "query=" + StringUtils.encodeUrl(txt);
        new WebServices(getApplicationContext()).houseAutoComplete(params, new Response.Listener<HouseAutoCompleteResponse>() {
            @Override
            public void onResponse(HouseAutoCompleteResponse response) {
                pb_loading.setVisibility(View.GONE);

                // Every non-null response has its secure check passed to ApplicationModel, even
                // when its result is discarded.
                if(response != null) ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // The popup is shown only while no edit has followed this query, so text shortened
                // below three characters meanwhile shows nothing. Any earlier query is cancelled
                // before a new one is sent.
                if(response != null && response.getResult() != null && response.getResult().size() > 0 && (requestTag == tag)){
                    houseAutoCompleteList = response.getResult();
                    showHousePopupList();
                }else{
                    // Empty, missing or stale results only close the popup.
                    popupWindowAutoComplete.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pb_loading.setVisibility(View.GONE);

                popupWindowAutoComplete.dismiss();

                // Without an error object the generic no-result text is shown. The toast is
                // skipped while the activity is finishing.
                String exceptionMsg = error != null ? VolleyErrorHelper.getMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result);
                if (!isFinishing()) showToastMessage(exceptionMsg);
            }
        });
    }

    private void showHousePopupList() {
        // Rows come from getHouseList in list order, keeping row indexes aligned with
        // houseAutoCompleteList.
        ArrayAdapter listViewAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getHouseList());
        popupWindowAutoComplete.setAdapter(listViewAdapter);
        popupWindowAutoComplete.show();
    }

    private String[] getHouseList() {
        // The array is sized to the list and filled with names in the same order.
        String[] cities = new String[houseAutoCompleteList.size()];
        for(int i = 0; i < houseAutoCompleteList.size(); i++){
            cities[i] = houseAutoCompleteList.get(i).getName();
        }

        return cities;
    }

    private void showHouseMapListScreen() {
        Intent intent = new Intent(getApplicationContext(), RentalHouseResultMapActivity.class);
        // The map screen gets the committed search text under the extra "screenName".
        intent.putExtra("screenName", houseUserSelectionModel.getUserSearch());
        startActivity(intent);
    }

    /**-------------------------------------------SORT OPERATION-------------------------------------------------------*/
    private void showPopupMenu() {
        // The sort menu is anchored under the sort label.
        PopupMenu popup = new PopupMenu(RentalHouseSearchResultActivity.this, tv_sorting);
        popup.getMenuInflater().inflate(R.menu.menu_house_search, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // Menu ids map to sort ids 1, 2 and 3 as used by sortItemsSelectedOptions.
                if(id == R.id.menuSortHouse){
                    sortItemsSelectedOptions(1);
                }else if(id == R.id.menuSortPriceDesc){
                    sortItemsSelectedOptions(2);
                }else if(id == R.id.menuSortPriceAsc){
                    sortItemsSelectedOptions(3);
                }
                // Returns true for every item, including any not mapped above, so every click is
                // consumed.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Records the choice so filterSearchData can reapply it, sorts filteredHouseList in place and
     * then refreshes the adapter.
     */
    private void sortItemsSelectedOptions(int selectedId) {
        selectedSortId = selectedId;

        switch (selectedId){
            case 1:
                sortHouseName();
                break;
            case 2: //DESC
                sortPriceDesc();
                break;
            case 3: //ASC
                sortPriceAsc();
                break;
        }

        reloadHouseAdapter();
    }

    private void sortHouseName() {
        Collections.sort(filteredHouseList, new Comparator<HouseInfoModel>() {
            @Override
            public int compare(HouseInfoModel a, HouseInfoModel b) {
                // Non-null names compare with String.compareTo, which is case-sensitive. When only
                // one name is null, Boolean.compare(true, false) gives 1, so the house without a
                // name sorts after the other; two null names count as equal.
                return (a.getHouseName() != null && b.getHouseName() != null) ? a.getHouseName().compareTo(b.getHouseName()) : Boolean.compare(a.getHouseName() == null, b.getHouseName() == null);
            }
        });
    }

    private void sortPriceAsc() {
        // Collections.sort is stable, so houses with equal prices keep their current relative
        // order.
        Collections.sort(filteredHouseList, new IntHousePriceASC());
    }

    private void sortPriceDesc() {
        Collections.sort(filteredHouseList, new IntHousePriceDESC());
    }

    private class IntHousePriceASC implements Comparator<HouseInfoModel> {
        @Override
        public int compare(HouseInfoModel a, HouseInfoModel b) {
            // Double.compare orders by total price, lowest first.
            return Double.compare(a.getTotalPrice(), b.getTotalPrice());
        }
    }

    private class IntHousePriceDESC implements Comparator<HouseInfoModel> {
        @Override
        public int compare(HouseInfoModel a, HouseInfoModel b) {
            // Swapping the arguments of Double.compare puts the highest price first.
            return Double.compare(b.getTotalPrice(), a.getTotalPrice());
        }
    }

    /**-----------------------------------------FILTER SEARCH DATA FROM FILTER OPERATION-----------------------------------------------*/
    private void filterSearchData() {
        // The filter choices are read from ControllerHouse.
        HouseFilterModel houseSelectedFilterModel = controllerHouse.getHouseSelectedFilterModel();

        // Iterates a copy of the full results and removes from a second copy, so removals never
        // change the list being iterated and allHouseList itself stays intact.
        List<HouseInfoModel> tmpAllHouseList = new ArrayList<>(allHouseList);
        List<HouseInfoModel> tmpFilteredHouseList = new ArrayList<>(allHouseList);

        List<String> houseList = houseSelectedFilterModel.getHouseList();
        List<Integer> housePropertyList = houseSelectedFilterModel.getHousePropertyList();
        // Both limits are truncated to int, and each price is truncated the same way: a price of
        // 149.9 counts as 149, so a minimum of 150 drops it.
        int minPrice = (int) houseSelectedFilterModel.getMinPrice();
        int maxPrice = (int) houseSelectedFilterModel.getMaxPrice();
        boolean isAvailableHouse = houseSelectedFilterModel.isAvailableHouse();
        boolean isSaleableHouse = houseSelectedFilterModel.isSaleableHouse();

          // The label lets a house that is already removed skip the remaining checks.
          filterPrice:
        for(HouseInfoModel model : tmpAllHouseList){
            /**Evin ismi*/
            if(houseList.contains(model.getHouseName())){
                /**Fiyat Aralığı*/
                if((int)model.getTotalPrice() >= minPrice && (int)model.getTotalPrice() <= maxPrice){

                    /**Sadece müsaitler*/
                    if(isAvailableHouse && model.isAskSell()){
                        tmpFilteredHouseList.remove(model);
                        continue filterPrice;
                    }

                    /**Satılabilir evler*/
                    if(isSaleableHouse && (model.isHasStop() || model.isAskSell())){
                        tmpFilteredHouseList.remove(model);
                        continue filterPrice;
                    }

                    /**Olanaklar*/
                    if(housePropertyList.size() > 0 && model.getCategories() != null){
                        List<Integer> tmpHousePropertyList = new ArrayList<>(housePropertyList);
                        for (HouseCategoriesModel category : model.getCategories()){
                            propertyList:
                            for(HousePropertiesModel property : category.getProperties()){
                                if(tmpHousePropertyList.contains(property.getId())){
                                    // The cast to Integer makes List.remove remove by value; an
                                    // int argument would be taken as an index.
                                    tmpHousePropertyList.remove((Integer) property.getId());

                                    if(tmpHousePropertyList.size() == 0){
                                        // Breaks only the loop over one category's properties; the
                                        // loop over the remaining categories still runs.
                                        break propertyList;
                                    }
                                }
                            }
                        }

                        if(tmpHousePropertyList.size() > 0){
                            tmpFilteredHouseList.remove(model);
                        }
                    }

                }else{
                    tmpFilteredHouseList.remove(model);
                }
            }else{
                tmpFilteredHouseList.remove(model);
            }
        }

        // Clearing and refilling keeps filteredHouseList the same object that was last passed to
        // ApplicationModel.
        filteredHouseList.clear();
        filteredHouseList.addAll(tmpFilteredHouseList);

        ApplicationModel.getInstance().setRentalHouseSearchList(filteredHouseList);

        /**Sort & and set adapter*/
        sortItemsSelectedOptions(selectedSortId);

        // The count shows the filtered size, not the size of the full result.
        setFoundHotelResult(filteredHouseList.size());

        reloadHouseAdapter();
    }

    private void setFoundHotelResult(int size) {
        tv_resultFound.setText(getString(R.string.msg_house_found, String.valueOf(size)));
    }

    /**-------------------------------------------------------WebService RUN HOUSE SEARCH-----------------------------------------------------*/
    private void runWSSearchHouse(){
        // Uses the same tag string that onDestroy cancels.
        showWSProgressDialog("SEARCH_RESULT", true);

        // If building the JSON throws, encodeURL stays empty and the request is still sent with
        // that empty value.
        String encodeURL = "";
        JSONObject params = new JSONObject();
        try {
            params.put("startDate", houseUserSelectionModel.getCheckinDate());
            params.put("endDate", houseUserSelectionModel.getCheckoutDate());
            params.put("currency", getCurrency());

            params.put("autocompleteId", houseUserSelectionModel.getAutoCompleteId());
            params.put("pax", houseUserSelectionModel.getNumberOfPassenger());

            // The language is read from preferences, with an empty string when none is stored.
            params.put("lang", preferences.getString("language", ""));

            // The whole JSON object is URL-encoded as the single "params" field.
            encodeURL = "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        new WebServices(getApplicationContext()).houseSearch(encodeURL, new Response.Listener<HouseSearchResponseModel.Response>() {
            @Override
            public void onResponse(HouseSearchResponseModel.Response response) {
                dismissProgressDialog();

                if(response != null) ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // Success needs a non-empty house list; an empty list is handled like no result.
                if (response != null && response.getResult() != null && response.getResult().getHouseList() != null && response.getResult().getHouseList().size() > 0) {
                    // The category filter from the response is stored in ControllerHouse.
                    controllerHouse.setHouseCategoryFilter(response.getResult().getCategoryFilter());

                    // Two separate copies, so filtering and sorting filteredHouseList leave
                    // allHouseList as returned.
                    allHouseList = new ArrayList<>(response.getResult().getHouseList());
                    filteredHouseList = new ArrayList<>(response.getResult().getHouseList());

                    ApplicationModel.getInstance().setRentalHouseSearchList(filteredHouseList);
                    // The response guid is stored in the committed model.
                    houseUserSelectionModel.setGuid(response.getResult().getGuid());

                    ll_filter_sort_map.setVisibility(View.VISIBLE);

                    /**Result Found*/
                    setFoundHotelResult(allHouseList.size());

                    /** Load list */
                    loadSearchHouseList();
                } else {
                    // A server-supplied user message is preferred over the generic no-result text.
                    if(response != null &&  response.getError() != null && response.getError().getUserMessage() != null){
                        showAlertDialog(response.getError().getUserMessage(), isSearchInMainActivity);
                    }else {
                        /** Menu göster*/
                        if(!isSearchInMainActivity) showSearchDetailView();

                        // Checked for null because the first search can fail before any list
                        // exists.
                        if(filteredHouseList != null && filteredHouseList.size() > 0) {
                            filteredHouseList.clear();

                            reloadHouseAdapter();
                        }

                        ll_filter_sort_map.setVisibility(View.GONE);

                        // Sets the isBackPressed result, so the caller receives it whenever this
                        // screen closes.
                        setBackPressed();
                        showAlertDialog(getResources().getString(R.string.warning_general_no_result), isSearchInMainActivity);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();

                // A null error shows nothing, but the progress dialog is still dismissed.
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), isSearchInMainActivity);
                }
            }
        });
    }

    private void loadSearchHouseList() {
        /**Listte low price, listeyi sıralar*/
        sortPriceAsc();

        /** Load Filter Data*/
        new FilterHouseParameters().setHouseFilterParameters(filteredHouseList);

        // The RecyclerView, its adapter and its click listener are set up only for the search
        // started on creation; later searches reuse them through notifyDataSetChanged.
        if(isSearchInMainActivity){
            /** load adapter list*/
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_searchHouse);
            recyclerView.setLayoutManager(mLayoutManager);

            houseSearchAdapter = new HouseSearchAdapter();
            recyclerView.setAdapter(houseSearchAdapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The position indexes filteredHouseList, the same list the adapter binds
                    // from.
                    rowClickedHouseList(position);
                }
            }));
        }else{
            reloadHouseAdapter();
        }
    }

    private void reloadHouseAdapter() {
        // The adapter is null until the first successful load, so calls before that do nothing.
        if(houseSearchAdapter != null) houseSearchAdapter.notifyDataSetChanged();
    }

    /**--------------------------------------------------------------HOUSE LIST ADAPTER--------------------------------------------------------------------*/
    private class HouseSearchAdapter extends RecyclerView.Adapter<HouseSearchAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,  int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_rentalhouse_search, viewGroup, false);

            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // The adapter reads the activity field on every bind, so replacing or refilling
            // filteredHouseList shows up on the next refresh.
            HouseInfoModel model = filteredHouseList.get(position);

            if(StringUtils.isNullOrEmpty(model.getImageUrl())) {
                // Setting a transparent image clears a picture left over from a recycled row.
                holder.img_house.setImageResource(android.R.color.transparent);
            }else{
                holder.img_house.setImageUrl(model.getImageUrl(), mImageLoader);
            }

            holder.tv_houseName.setText(model.getHouseName());
            holder.tv_houseDistrict.setText(String.format("%s, %s", model.getCity(), model.getDistrict()));
            holder.tv_houseDescription.setText(model.getHouseDescription());

            // The price is rounded to the nearest whole number: 149.5 shows as 150 and 149.4 as
            // 149.
            holder.tv_price.setText(String.valueOf((int) Math.round(model.getTotalPrice())));
            setTextColorAccordingToStatus(holder, model);

            showHouseProperties(model, holder.horizontal_recycler_view);
        }

        private void setTextColorAccordingToStatus(MyViewHolder holder, HouseInfoModel model) {
            /**İPTAL EDİLDİ*/
            if(model.isHasStop()){
                holder.tv_price.setTextColor(getResources().getColor(com.mikepenz.materialize.R.color.md_pink_300));

            /**MÜSAİT DEĞİL*/
            }else if(model.isAskSell()){
                holder.tv_price.setTextColor(getResources().getColor(com.mikepenz.materialize.R.color.md_yellow_600));

            /**MÜSAİT*/
            }else if(!model.isAskSell() && !model.isHasStop()){
                holder.tv_price.setTextColor(getResources().getColor(R.color.orange_aerobilet_color));
            }
        }

        @Override
        public int getItemCount() {
            // The count is read from the same field that onBindViewHolder uses.
            return filteredHouseList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_houseName;
            TextView tv_houseDistrict;
            TextView tv_houseDescription;
            TextView tv_price;
            NetworkImageView img_house;
            RecyclerView horizontal_recycler_view;

            public MyViewHolder(View view) {
                super(view);

                img_house = (NetworkImageView) view.findViewById(R.id.img_house);
                tv_houseName = (TextView) view.findViewById(R.id.tv_houseName);
                tv_houseDistrict = (TextView) view.findViewById(R.id.tv_houseDistrict);
                tv_houseDescription = (TextView) view.findViewById(R.id.tv_houseDescription);
                tv_price = (TextView) view.findViewById(R.id.tv_price_rentalhouse);
                horizontal_recycler_view = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);
            }
        }
    }

    /**
     * A new adapter and layout manager are attached to the row's horizontal list on every bind.
     */
    private void showHouseProperties(HouseInfoModel model, RecyclerView horizontal_recycler_view) {

        HorizontalPropertiesAdapter horizontalAdapter = new HorizontalPropertiesAdapter(getPropertyList(model));

        RecyclerView.LayoutManager horizontalLayoutManagaer = new LinearLayoutManager(RentalHouseSearchResultActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
    }

    /**
     * Only positive values are added, in a fixed order: bedrooms, bathrooms, maximum guests,
     * minimum stay, then market, sea and airport distances. A house with all of them at zero gets
     * an empty row.
     */
    private List<HousePropertyModel> getPropertyList(HouseInfoModel model) {
        List<HousePropertyModel> propertyModelList = new ArrayList<>();

        if(model.getBedroomCount() > 0){
            propertyModelList.add(getPropertyModel(model.getBedroomCount() + " " + getString(R.string.title_bedRoom), R.drawable.ic_bedroom));
        }
        if(model.getBathroomCount() > 0){
            propertyModelList.add(getPropertyModel(model.getBathroomCount() + " " + getString(R.string.title_bathRoom), R.drawable.ic_shower));
        }
        if(model.getMaxPax() > 0){
            propertyModelList.add(getPropertyModel(model.getMaxPax() + " " + getString(R.string.title_maxPax), R.drawable.ic_people));
        }

        if(model.getMinStay() > 0){
            // Minimum stay uses a formatted string resource with the night count, unlike the other
            // entries, which append a unit word.
            propertyModelList.add(getPropertyModel(getString(R.string.title_minNight, String.valueOf(model.getMinStay())), R.drawable.ic_attention));
        }

        if(model.getMarketDistance() > 0){
            propertyModelList.add(getPropertyModel(model.getMarketDistance() + " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_shopping));
        }

        if(model.getSeaDistance() > 0){
            propertyModelList.add(getPropertyModel(model.getSeaDistance() + " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_swimming));
        }

        if(model.getAirportDistance() > 0){
            propertyModelList.add(getPropertyModel(model.getAirportDistance()+ " " + getString(R.string.title_general_kilometer_short), R.drawable.ic_airport));
        }

        return propertyModelList;
    }

    /**
     * Builds one chip entry from its label and drawable resource id.
     */
    private HousePropertyModel getPropertyModel(String name, int image){
        HousePropertyModel housePropertyModel = new HousePropertyModel();
        housePropertyModel.setName(name);
        housePropertyModel.setImage(image);
        return housePropertyModel;
    }

    private void rowClickedHouseList(int position) {
        // Opens the detail screen through ControllerHouse for the house shown at that row.
        ControllerHouse.getInstance().showHouseDetailScreen(this, filteredHouseList.get(position));
    }

}
