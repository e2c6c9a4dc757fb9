/*
 * Shows the results of a hotel search as a list, either for a chosen destination or for hotels
 * near the user's stored position. It lets the user sort, filter, open a map, start a new search
 * from an inline panel and open a hotel. Search criteria live in two models on the shared
 * ControllerHotel: a temporary one filled by the destination, date and guest screens, and a
 * current one that the header, the nearby request and stored data read. The in-screen search
 * button copies the first into the second. Results reach either the public resultWSSearchHotel
 * callback or the nearby Volley listener, are copied into one of two lists, and a single adapter
 * reads whichever list matches isNearByHotelSearch. Sorting, filtering and row taps all work on
 * those same lists in place, so adapter positions are list indices.
 */
package com.lorlerex.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerParameters;
import com.lorlerex.controller.RatingBarController;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;
import com.lorlerex.parameters.FilterHotelSetParameters;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsResponse;
import com.lorlerex.service.models.searchHotelsV3.HotelSearchResultModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelClosedModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.lorlerex.service.webservices.WSSearchHotel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own view clicks in onClick, dispatching on view id; the request codes below tie each
 * child screen to its branch in onActivityResult.
 */
public class HotelSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult switches on these codes alone and never reads resultCode, so returning from
     * a child screen by any means, back included, runs that code's branch.
     */
    private static final int REQUEST_CODE_FILTERED=1;
    private static final int REQUEST_CODE_HOTEL_MAP=2;
    private static final int REQUEST_CODE_HOTEL_AUTOCOMPLETE=3;
    private static final int REQUEST_CODE_HOTEL_DATES=4;
    private static final int REQUEST_CODE_HOTEL_GUESTS=5;
    /**
     * Built in onCreate from the inherited locale; web-service date strings are first parsed
     * through controller, and only the resulting Date is formatted with this for display.
     */
    private SimpleDateFormat displayFormater;
    /**
     * Stays true until the inline search button runs a search here; after that it is false for
     * good, which makes a failed search toggle the panel again, and it is passed on to the message
     * dialogs.
     */
    private boolean isSearchInMainActivity=true;
    /**
     * Mirrors whether the inline search panel is open; showSearchDetailView flips it together with
     * the panel visibility and the icon.
     */
    private boolean showingSearchDetailView;
    /**
     * Read once from the intent extras in onCreate; it chooses the list, request, sort menu and
     * row-binding branch for every later method.
     */
    private boolean isNearByHotelSearch;
    /**
     * Set when a picker screen returns. onActivityResult runs before onResume, so onResume skips
     * setToolbarTitle once and the just-picked values are not overwritten by the current search's
     * values.
     */
    private boolean isNewSearched;
    private ImageLoader mImageLoader;
    /**
     * Distances get at most one decimal: 3.46 shows as 3.5 and 12.0 as 12.
     */
    private DecimalFormat decimalFormatDistance=new DecimalFormat("##.#");
    private int selectedSortId=4;//default 4 => asc price sort ,6 for nearby search
    /**
     * strCityName comes from the first result and is passed to the map screen;
     * hotelInstallmentNumber is one prepared label shared by every destination row, empty when the
     * response reports no installments.
     */
    private String strCityName,hotelInstallmentNumber="";

    //ui views
    private TextView tv_checkinOutDate,tv_roomInfo,tv_searchArea,tv_resultFound,
            tv_sorting,tv_hotel_location,tv_hotel_checkin,tv_hotel_checkout,tv_guestInfo;
    private RecyclerView recycler_view_hotel_result;
    private SearchHotelAdapter adapterSearchHotels;
    private LinearLayout ll_hotel_search_detail,ll_filter_sort_map;
    private ImageView iv_searchIcon;

    //controllers and models
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    /**
     * Rows for destination searches; sorts reorder it and filters refill it in place, because the
     * adapter and rowClicked index this same list.
     */
    private List<SearchResultHotelsModel>searchResultHotelList=new ArrayList<>();
    /**
     * Rows for nearby searches; the distance and name sorts reorder it and filter or map returns
     * refill it in place.
     */
    private List<GetNearbyHotelsList> nearByHotelList=new ArrayList<>();
    /**
     * Full copy of the last nearby response, used only to build the filter options from the
     * unfiltered set.
     */
    private List<GetNearbyHotelsList> filteredNearByHotelItems = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_search_result;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    /**
     * Order matters here: views are bound before use, the date format and image loader exist
     * before any row binds, and stored hotel data is restored before the search starts.
     * loadHotelsAdapter then sets adapterSearchHotels, which both result handlers dereference
     * without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        displayFormater= new SimpleDateFormat("dd.MM.yyyy",locale);
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        //restore stored hotel data when the activity is recreated
        if(savedInstanceState!=null){
            // On recreation the selected hotel info and room list are read back from the data
            // stored under HSI and HRI. setToCurrentHotelData writes both keys, and rowClicked
            // rewrites HSI.
            HotelInfoModel const_hotelInfo= (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO,"HSI");
            if(const_hotelInfo!=null){
                controllerHotel.setHotelInfo(const_hotelInfo);
            }
            List<HotelRoomsModel>roomsModelList= (List<HotelRoomsModel>) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_ROOM_INFO,"HRI");
            if(roomsModelList!=null&&roomsModelList.size()>0){
                // Restored rooms replace the controller's list, and the room count is
                // taken from the restored list's size.
                controllerHotel.getRoomsInfo().clear();
                controllerHotel.getRoomsInfo().addAll(roomsModelList);
                controllerHotel.getHotelInfo().setRoomCount(roomsModelList.size());
            }
        }
        // getExtras() is dereferenced directly, so the starting intent must carry an extras
        // bundle; the flag itself defaults to false.
        isNearByHotelSearch = getIntent().getExtras().getBoolean("isNearByHotelSearch",false);
        // A nearby search hides the destination search panel and the not-available view, switches
        // the sort id to 6 and calls the nearby endpoint instead of the destination search.
        if(isNearByHotelSearch){
            findViewById(R.id.include_searchView).setVisibility(View.GONE);
            findViewById(R.id.ll_hotel_not_available).setVisibility(View.GONE);
            selectedSortId=6;
            runWSSearchHotelNearBy();
        }else{
            runWSSearchHotel();
        }
        loadHotelsAdapter();
    }

    private void initView(){
        recycler_view_hotel_result = findViewById(R.id.recycler_view_hotel_result);
        tv_checkinOutDate=findViewById(R.id.tv_checkinOutDate);
        tv_roomInfo=findViewById(R.id.tv_roomInfo);
        tv_searchArea=findViewById(R.id.tv_searchArea);
        tv_resultFound=findViewById(R.id.tv_resultFound);
        ll_hotel_search_detail=findViewById(R.id.ll_hotel_search_detail);
        ll_filter_sort_map=findViewById(R.id.ll_filter_sort_map);
        tv_sorting=findViewById(R.id.tv_sorting);
        tv_hotel_location=findViewById(R.id.tv_hotel_location);
        tv_hotel_checkin=findViewById(R.id.tv_hotel_checkin);
        tv_hotel_checkout=findViewById(R.id.tv_hotel_checkout);
        tv_guestInfo=findViewById(R.id.tv_guestInfo);

        findViewById(R.id.ll_hotel_search_info).setOnClickListener(this);
        findViewById(R.id.tv_map).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);
        tv_sorting.setOnClickListener(this);
        tv_hotel_location.setOnClickListener(this);
        tv_hotel_checkin.setOnClickListener(this);
        tv_hotel_checkout.setOnClickListener(this);
        tv_guestInfo.setOnClickListener(this);

        iv_searchIcon = findViewById(R.id.iv_searchIcon);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    /**
     * Dismisses any open progress dialog and cancels pending requests under the same two tags that
     * are passed to showWSProgressDialog for the two searches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("HOTELS_NEARBY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is where the header and panel are first filled
        // from the current hotel info.
        if(!isNewSearched){
            //keep the values just picked for a new search
            setToolbarTitle();
        }else{
            isNewSearched=false;
        }

        //re-run the search when the hotel info was changed
        if(controllerHotel.isChangedOtelInfo()){
            // The shared flag is cleared before searching, so a later onResume does not start the
            // same search again.
            controllerHotel.setChangedOtelInfo(false);
            runWSSearchHotel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter and map returns rebuild the shown list. The three picker returns only display the
        // temporary values and set isNewSearched; nothing is searched until the search button is
        // pressed.
        switch (requestCode){
            case REQUEST_CODE_FILTERED:
                filterSearchData(false);
            break;
            case REQUEST_CODE_HOTEL_MAP:
                filterSearchData(true);
            break;
            case REQUEST_CODE_HOTEL_AUTOCOMPLETE:
                isNewSearched=true;
                HotelInfoModel hotelInfoModel=controllerHotel.getTmpHotelInfo();
                tv_hotel_location.setText(hotelInfoModel.getSelectedHotelName());
            break;
            case REQUEST_CODE_HOTEL_DATES:
                isNewSearched=true;
                setCheckinOutDate();
            break;
            case REQUEST_CODE_HOTEL_GUESTS:
                isNewSearched=true;
                HotelInfoModel const_hotelInfo= controllerHotel.getTmpHotelInfo();
                // Room count followed by adults plus children: 2 rooms holding 3 adults and 1
                // child show the numbers 2 and 4, each before its localized label.
                String strRoomGuestInfo=String.format("%s %s",String.valueOf(const_hotelInfo.getRoomCount()),getString(R.string.title_hotel_room))+
                        String.format("  %s %s",String.valueOf(const_hotelInfo.getTotalAdultCount()+const_hotelInfo.getTotalChildCount()),getString(R.string.title_general_guest));
                tv_guestInfo.setText(strRoomGuestInfo);
            break;
            default:
            break;
        }
    }

    /**
     * Check-in and check-out both open the same calendar screen, and the search-info row toggles
     * the inline panel.
     */
    @Override
    public void onClick(View v) {
        int viewId=v.getId();
        if(viewId==R.id.ll_hotel_search_info){
            showSearchDetailView();
        }else if(viewId==R.id.tv_sorting){
            showPopupMenu();
        }else if(viewId==R.id.tv_filter){
            showHotelFilterScreen();
        }else if(viewId==R.id.tv_map){
            showHotelMapListScreen();
        }else if(viewId==R.id.tv_hotel_location){
            showHotelAutoCompleteListScreen();
        }else if(viewId==R.id.tv_hotel_checkin||viewId==R.id.tv_hotel_checkout){
            showCalendarScreen();
        }else if(viewId==R.id.tv_guestInfo){
            showGuestInfoScreen();
        }else if(viewId==R.id.btn_search){
            // A new search starts only if the stay passes the night limit. It then resets filters,
            // marks the search as started here, commits the temporary criteria, searches and
            // toggles the panel.
            if(checkMandatoryField()){
                controllerHotel.hotelSetFilterDefaultValues();
                isSearchInMainActivity=false;
                setToCurrentHotelData();
                runWSSearchHotel();
                showSearchDetailView();
            }
        }
    }

    /**
     * Rejects more than 30 nights with an alert; exactly 30 passes. Only the temporary model's
     * night count is tested, and setCheckinOutDate keeps that count updated after each calendar
     * return.
     */
    private boolean checkMandatoryField() {
        if(controllerHotel.getTmpHotelInfo().getBookingNightCount() > 30) {
            showAlertDialog(getString(R.string.error_date_space_should_not_be_bigger_than_one_month),false);
            return false;
        }
        return true;
    }

    private void showHotelFilterScreen(){
        Intent intent = new Intent(getApplicationContext(), HotelFilterActivity.class);
        intent.putExtra("isNearByHotelSearch",isNearByHotelSearch);
        startActivityForResult(intent,REQUEST_CODE_FILTERED);
    }

    private void showHotelMapListScreen() {
        Intent intent=new Intent(this, HotelMultipleMarkersMapActivity.class);
        intent.putExtra("cityName",strCityName);
        intent.putExtra("isNearByHotelSearch",isNearByHotelSearch);
        startActivityForResult(intent,REQUEST_CODE_HOTEL_MAP);
    }

    private void showHotelAutoCompleteListScreen() {
        Intent searchHotelIntent = new Intent(this,HotelListActivity.class);
        searchHotelIntent.putExtra("isDailyTourSearch",false);
        searchHotelIntent.putExtra("isHotelNewInfoSearch",true);
        startActivityForResult(searchHotelIntent, REQUEST_CODE_HOTEL_AUTOCOMPLETE);
    }

    private void showCalendarScreen() {
        Intent calendarActivity = new Intent(this, CalendarMultipleActivity.class);
        calendarActivity.putExtra("isHotelNewInfoSearch",true);
        calendarActivity.putExtra("fromDate",getCheckinDate());
        calendarActivity.putExtra("toDate",getCheckoutDate());
        startActivityForResult(calendarActivity, REQUEST_CODE_HOTEL_DATES);
    }

    /**
     * Prefers the date picked on the temporary model and falls back to the current search's date
     * when that one is null or empty. getCheckoutDate below uses the same rule. Both values seed
     * the calendar's starting range.
     */
    private String getCheckinDate() {
        //1-check date on tmpHotelModel
        String checkInDate=controllerHotel.getTmpHotelInfo().getCheckinDate();
        if(!StringUtils.isNullOrEmpty(checkInDate)){
            return checkInDate;
        }else{
            //2-if its null or empty get date from current model
            return controllerHotel.getHotelInfo().getCheckinDate();
        }
    }

    /**
     * Same fallback as getCheckinDate, applied to the checkout date.
     */
    private String getCheckoutDate() {
        //1-check date on tmpHotelModel
        String checkoutDate=controllerHotel.getTmpHotelInfo().getCheckoutDate();
        if(!StringUtils.isNullOrEmpty(checkoutDate)){
            return checkoutDate;
        }else{
            //2-if its null or empty get date from current model
            return controllerHotel.getHotelInfo().getCheckoutDate();
        }
    }

    /**
     * Normalizes the temporary dates after the calendar returns, shows them and stores the night
     * count. Example: if checkout lies two days before checkin, checkin moves to the day before
     * checkout. If checkout is still earlier than checkin, or is null, it becomes checkin plus six
     * days.
     */
    private void setCheckinOutDate() {
        Date checkInDate=controller.getDateWSFormater(controllerHotel.getTmpHotelInfo().getCheckinDate());
        String newCheckoutDateStr=controllerHotel.getTmpHotelInfo().getCheckoutDate();
        Date checkOutDate = controller.getDateWSFormater(newCheckoutDateStr);

        //if checkout date is set before checkin date
        if (!StringUtils.isNullOrEmpty(newCheckoutDateStr) && checkOutDate.before(checkInDate)) {
            // Going one day back from checkout keeps at least one night between the dates; the new
            // string is parsed back so later steps use exactly the stored value.
            Calendar cal = Calendar.getInstance();
            cal.setTime(checkOutDate);
            cal.add(Calendar.DATE, -1);
            String newCheckinDateStr=controller.getStringWSFormater(cal.getTime());
            controllerHotel.getTmpHotelInfo().setCheckinDate(newCheckinDateStr);
            checkInDate=controller.getDateWSFormater(newCheckinDateStr);
        }
        // A null checkout also takes this branch and gets checkin plus six days.
        if (checkOutDate == null || checkOutDate.before(checkInDate)) {
            //if checkout date is still before checkin date move it six days after checkin
            Calendar cal = Calendar.getInstance();
            cal.setTime(checkInDate);
            cal.add(Calendar.DATE, 6);
            String movedCheckoutDateStr=controller.getStringWSFormater(cal.getTime());
            controllerHotel.getTmpHotelInfo().setCheckoutDate(movedCheckoutDateStr);
            checkOutDate=controller.getDateWSFormater(movedCheckoutDateStr);
        }
        tv_hotel_checkin.setText(displayFormater.format(checkInDate));
        tv_hotel_checkout.setText(displayFormater.format(checkOutDate));
        // This night count is the value checkMandatoryField tests against the 30-night limit.
        controllerHotel.getTmpHotelInfo().setBookingNightCount(controller.getDifferentInDays(checkInDate,checkOutDate));
    }

    private void showGuestInfoScreen() {
        Intent guestSelectActivity = new Intent(getApplicationContext(), HotelGuestSelectActivity.class);
        guestSelectActivity.putExtra("isHotelNewInfoSearch",true);
        startActivityForResult(guestSelectActivity,REQUEST_CODE_HOTEL_GUESTS);
    }

    /**
     * Toggles rather than sets, so two calls return the panel to its previous state; the icon
     * switches between search and close to match.
     */
    private void showSearchDetailView(){
        if(showingSearchDetailView) {
            showingSearchDetailView=false;
            ll_hotel_search_detail.setVisibility(View.GONE);
            iv_searchIcon.setImageResource(R.drawable.ic_search_black);
        }else{
            showingSearchDetailView=true;
            ll_hotel_search_detail.setVisibility(View.VISIBLE);
            iv_searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    /**
     * Fills the collapsed summary and the panel fields from the committed hotel info. In nearby
     * mode the area label is blanked and the location field is left as it was. Dates are shown
     * only when both are non-null; otherwise the summary date stays empty.
     */
    private void setToolbarTitle(){
        HotelInfoModel hotelInfoModel= controllerHotel.getHotelInfo();
        String date="";
        if(isNearByHotelSearch){
            tv_searchArea.setText("");
        }else{
            tv_searchArea.setText(hotelInfoModel.getSelectedHotelName());
            tv_hotel_location.setText(hotelInfoModel.getSelectedHotelName());
        }
        if(hotelInfoModel.getCheckinDate()!=null&&hotelInfoModel.getCheckoutDate()!=null){
            Date checkIn=controller.getDateWSFormater(hotelInfoModel.getCheckinDate());
            Date checkOut=controller.getDateWSFormater(hotelInfoModel.getCheckoutDate());
            String strCheckin=displayFormater.format(checkIn);
            String strCheckout=displayFormater.format(checkOut);
            date=String.format("%s - %s",strCheckin,strCheckout);
            tv_hotel_checkin.setText(strCheckin);
            tv_hotel_checkout.setText(strCheckout);
        }
        tv_checkinOutDate.setText(date);

        // Same room and guest text as the guest-picker branch of onActivityResult, but built from
        // the committed model and written to both views.
        String strRoomGuestInfo=String.format("%s %s",String.valueOf(hotelInfoModel.getRoomCount()),getString(R.string.title_hotel_room))+
                String.format("  %s %s",String.valueOf(hotelInfoModel.getTotalAdultCount()+hotelInfoModel.getTotalChildCount()),getString(R.string.title_general_guest));
        tv_roomInfo.setText(strRoomGuestInfo);
        tv_guestInfo.setText(strRoomGuestInfo);
    }

    /**
     * Nearby searches inflate their own menu resource. Each item maps to a numeric sort id for
     * sortItemsSelectedOptions, and returning true marks every click as handled.
     */
    private void showPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this,tv_sorting);
        popupMenu.getMenuInflater().inflate(isNearByHotelSearch?R.menu.menu_hotel_search_nearby:R.menu.menu_hotel_search, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId=item.getItemId();
                if(itemId==R.id.menuSortHotel){
                    sortItemsSelectedOptions(1);
                }else if(itemId==R.id.menuSortHotelName){
                    sortItemsSelectedOptions(2);
                }else if(itemId==R.id.menuSortPriceDesc){
                    sortItemsSelectedOptions(3);
                }else if(itemId==R.id.menuSortPriceAsc){
                    sortItemsSelectedOptions(4);
                }else if(itemId==R.id.menuSortDistance){
                    sortItemsSelectedOptions(5);
                }else if(itemId==R.id.menuSortScore){
                    sortItemsSelectedOptions(6);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Commits the temporary criteria field by field into the current model and stores it under
     * HSI, so that onCreate can restore it after recreation.
     */
    private void setToCurrentHotelData() {
        //copy new search values from tmp hotel info
        HotelInfoModel hotelInfoModel=controllerHotel.getHotelInfo();
        HotelInfoModel const_hotelInfo=controllerHotel.getTmpHotelInfo();

        hotelInfoModel.setAutocompleteId(const_hotelInfo.getAutocompleteId());
        hotelInfoModel.setSelectedHotelName(const_hotelInfo.getSelectedHotelName());
        hotelInfoModel.setCheckinDate(const_hotelInfo.getCheckinDate());
        hotelInfoModel.setCheckoutDate(const_hotelInfo.getCheckoutDate());
        hotelInfoModel.setBookingNightCount(const_hotelInfo.getBookingNightCount());
        hotelInfoModel.setRoomCount(const_hotelInfo.getRoomCount());
        hotelInfoModel.setTotalAdultCount(const_hotelInfo.getTotalAdultCount());
        hotelInfoModel.setTotalChildCount(const_hotelInfo.getTotalChildCount());
        storeUserData(hotelInfoModel,"HSI");

        //after new search save current rooms Info data
        controllerHotel.setRoomsInfo(controllerHotel.getTmpRoomsInfo());
        // The rooms from the temporary list become the current rooms and are stored under HRI.
        // Then the old result count is blanked, stored passenger data is cleared and the header is
        // refreshed from the updated model.
        storeUserData(controllerHotel.getRoomsInfo(),"HRI");
        tv_resultFound.setText("");
        //clear old passenger info
        controller.clearPassengersInformationData(getApplicationContext());
        setToolbarTitle();
    }

    private void runWSSearchHotel() {
        // The destination list is hidden while loading so stale rows are not shown. In nearby mode
        // this method is reached from rowClicked or onResume, and the list is left visible.
        if(!isNearByHotelSearch){
            recycler_view_hotel_result.setVisibility(View.GONE);
        }
        // The SEARCH_RESULT tag is the one cancelled in onDestroy.
        showWSProgressDialog("SEARCH_RESULT",!isNearByHotelSearch);
        new WSSearchHotel(getApplicationContext(),this,null,isNearByHotelSearch,getCurrency()).runWebService();
    }

    /**
     * Public callback taking the search outcome. Success shows the filter, sort and map bar and
     * loads results from ApplicationModel; failure hides that bar and shows ApplicationModel's
     * stored error message.
     */
    public void resultWSSearchHotel(boolean isSuccess) {
        dismissProgressDialog();
        if(isSuccess){
            ll_filter_sort_map.setVisibility(View.VISIBLE);
            loadSearchHotelParameters();
        }else{
            ll_filter_sort_map.setVisibility(View.GONE);
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(),isSearchInMainActivity,false);
            // When the search came from the inline panel, the panel was toggled at submit time;
            // toggling it again here brings the criteria back into view.
            if(!isSearchInMainActivity){
                showSearchDetailView();
            }
        }
    }

    /**
     * Reads the result stored on ApplicationModel rather than taking a parameter. If the result or
     * its hotel list is absent or empty, it shows the no-room alert and leaves the current rows
     * untouched.
     */
    private void loadSearchHotelParameters() {
        //get user data from api response
        HotelSearchResultModel hotelSearchResultModel = ApplicationModel.getInstance().getHotelSearchResult();
        if(hotelSearchResultModel!=null&&hotelSearchResultModel.getHotels()!=null&&hotelSearchResultModel.getHotels().size()>0){
            // With no installments the text is cleared.
            if(hotelSearchResultModel.getInstallmentNumber()>0){
                // The installment label is formatted once per response and reused by every row in
                // onBindViewHolder.
                hotelInstallmentNumber=getString(R.string.msg_hotel_advance_payment,String.valueOf(hotelSearchResultModel.getInstallmentNumber()));
            }else{
                hotelInstallmentNumber="";
            }
            setFoundHotelResult(hotelSearchResultModel.getHotels().size());
            // Splits hotels into recommended and the rest, keeping the response order inside each
            // group, so recommended hotels come first. An entry with no hotel model counts as not
            // recommended. No sort id is applied at this point.
            List<SearchResultHotelsModel> tmpHotelsRecommended = new ArrayList<>();
            List<SearchResultHotelsModel> tmpNotRecommendedHotels = new ArrayList<>();
            for (SearchResultHotelsModel hotelsModel : hotelSearchResultModel.getHotels()) {
                if(hotelsModel.getHotel()!=null&&hotelsModel.getHotel().isRecomendedHotel()){
                    tmpHotelsRecommended.add(hotelsModel);
                }else{
                    tmpNotRecommendedHotels.add(hotelsModel);
                }
            }
            // The list is cleared and refilled rather than replaced, because the adapter holds no
            // copy and reads this field directly.
            searchResultHotelList.clear();
            searchResultHotelList.addAll(tmpHotelsRecommended);
            searchResultHotelList.addAll(tmpNotRecommendedHotels);

            // Filter options are built from the full merged list, before any filter has been
            // applied.
            FilterHotelSetParameters filter=new FilterHotelSetParameters();
            filter.setHotelFilterParameters(searchResultHotelList);
            // The size check above guarantees a first row here. The city name is null when that
            // row has no hotel model.
            SearchResultHotelModel firstHotel=searchResultHotelList.get(0).getHotel();
            strCityName=firstHotel!=null?firstHotel.getCityName():null;

            // Shows the list that runWSSearchHotel hid and rebinds it with the new rows.
            recycler_view_hotel_result.setVisibility(View.VISIBLE);
            adapterSearchHotels.notifyDataSetChanged();
        }else{
            showAlertDialog(getString(R.string.warning_room_not_found_for_this_dates),true);
        }
    }

    /**
     * Stores the id so filterSearchData can reapply it, sorts, then rebinds. Ids 1, 3, 4 and 6
     * reorder the destination list, ids 2 and 5 reorder the nearby list, and any other value only
     * rebinds.
     */
    private void sortItemsSelectedOptions(int id) {
        selectedSortId=id;

        switch (id) {
            case 5:
                sortDistanceASC();
            break;
            case 4:
                sortPriceAsc();
            break;
            case 3:
                sortPriceDesc();
            break;
            case 2:
                sortNearByHotelName();
            break;
            case 1:
                sortSearchHotelName();
            break;
            case 6:
                sortReviewScoreDESC();
            break;
            default:
            break;
        }
        reloadAdapter();
    }

    /**
     * Orders by String.compareTo, which compares character codes, so uppercase names come before
     * lowercase ones.
     */
    private void sortSearchHotelName() {
        Collections.sort(searchResultHotelList, new Comparator<SearchResultHotelsModel>() {
            @Override
            public int compare(SearchResultHotelsModel lhs, SearchResultHotelsModel rhs) {
                // A hotel without a model or a name sorts last.
                String lhsName=lhs.getHotel()!=null?lhs.getHotel().getHotelName():null;
                String rhsName=rhs.getHotel()!=null?rhs.getHotel().getHotelName():null;
                if(lhsName != null && rhsName != null){
                    return (lhsName.compareTo(rhsName));
                }
                // If either name is missing, Boolean.compare puts the missing one last: a named
                // lhs against an unnamed rhs gives compare(false, true) = -1. Two missing names
                // compare equal.
                return Boolean.compare(lhsName == null, rhsName == null);
            }
        });
    }

    /**
     * Nearby rows use the same rule: case-sensitive compareTo, with missing names last.
     */
    private void sortNearByHotelName() {
        Collections.sort(nearByHotelList, new Comparator<GetNearbyHotelsList>() {
            @Override
            public int compare(GetNearbyHotelsList lhs, GetNearbyHotelsList rhs) {
                if(lhs.getHotelName() != null && rhs.getHotelName() != null){
                    return (lhs.getHotelName().compareTo(rhs.getHotelName()));
                }
                return Boolean.compare(lhs.getHotelName() == null, rhs.getHotelName() == null);
            }
        });
    }

    /**
     * Collections.sort is stable, so hotels with equal prices keep their previous relative order,
     * for example recommended first after a fresh load.
     */
    private void sortPriceAsc() {//low to high
        Collections.sort(searchResultHotelList, new IntHotelPriceASC());
    }

    private void sortPriceDesc() {//high to low
        Collections.sort(searchResultHotelList, new IntHotelPriceDESC());
    }

    /**
     * Nearest first, by the distance value each nearby row carries from the response.
     */
    private void sortDistanceASC() {//low to high
        Collections.sort(nearByHotelList, new IntHotelDistanceASC());
    }

    /**
     * Highest review score first; rows without a score are treated as 0 by the comparator.
     */
    private void sortReviewScoreDESC() {//high to low
        Collections.sort(searchResultHotelList, new IntHotelScoreDESC());
    }

    /**
     * True when the boards list is non-null and non-empty. The price sorts and row binding use the
     * first board as the row's price.
     */
    private boolean hasBoards(SearchResultHotelsModel model) {
        return model.getBoards()!=null&&model.getBoards().size()>0;
    }

    /**
     * Runs when the filter or map screen returns. It rebuilds the shown list from the controller,
     * reapplies the current sort, updates the count and shows a toast when nothing is left.
     */
    private void filterSearchData(boolean isFromMapView) {
        int resultCount;
        if(isNearByHotelSearch){
            nearByHotelList.clear();
            // Coming from the map, the controller's already-filtered nearby list is taken as it
            // is. Coming from the filter screen, the controller applies the selected filters at
            // this point.
            if(isFromMapView){
                nearByHotelList.addAll(controllerHotel.getFilteredNearByHotelsLists());
            }else{
                nearByHotelList.addAll(controllerHotel.filterSelectedNearByHotelItems());
            }
            resultCount=nearByHotelList.size();
        }else{
            if(isFromMapView){
                // For destination results returned from the map, a null filtered list leaves the
                // current rows in place, but the re-sort and count still run.
                if(controllerHotel.getFilteredSearchResultHotelList()!=null){
                    searchResultHotelList.clear();
                    searchResultHotelList.addAll(controllerHotel.getFilteredSearchResultHotelList());
                }
            }else{
                searchResultHotelList.clear();
                searchResultHotelList.addAll(controllerHotel.filterSelectedSearchHotelItems());
            }
            resultCount=searchResultHotelList.size();
        }
        // Re-sorting ends in reloadAdapter, so the refilled list is also rebound here.
        sortItemsSelectedOptions(selectedSortId);
        setFoundHotelResult(resultCount);
        if(resultCount==0){
            showToastMessage(getString(R.string.warning_general_no_results_filter));
        }
    }

    /**
     * Writes the count into a localized message; used both after a fresh load and after each
     * filter.
     */
    private void setFoundHotelResult(int resultCount) {
        tv_resultFound.setText(getString(R.string.msg_hotel_found,String.valueOf(resultCount)));
    }

    /**
     * Null-checks the adapter, unlike the two load methods, which call notifyDataSetChanged on it
     * directly.
     */
    private void reloadAdapter(){
        if(adapterSearchHotels!=null){
            adapterSearchHotels.notifyDataSetChanged();
        }
    }

    /**
     * Row taps go through RecyclerItemClickListener to rowClicked with the adapter position. That
     * position indexes the same list getItemCount counted.
     */
    private void loadHotelsAdapter() {
        adapterSearchHotels = new SearchHotelAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recycler_view_hotel_result.setLayoutManager(mLayoutManager);
        recycler_view_hotel_result.setAdapter(adapterSearchHotels);
        recycler_view_hotel_result.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rowClicked(position);
            }
        }));
    }

    /**
     * Records the tapped hotel on the controller and stores it under HSI. Nearby rows then run a
     * search for that hotel, while destination rows open the detail screen directly, with prices
     * taken from the row's boards.
     */
    private void rowClicked(int position) {
        //get hotel id to open detail screen
        //nearby search
        if(isNearByHotelSearch){
            // Prices from an earlier selection are cleared before the follow-up search for the
            // nearby hotel.
            controllerHotel.getSelectedHotelRoomsPrices().clear();
            GetNearbyHotelsList hotelModelBasic=nearByHotelList.get(position);
            controllerHotel.setSelectedHotelInfoParameters(hotelModelBasic.getAutocompleteId(),hotelModelBasic.getChannelId(),
                    hotelModelBasic.getProviderHotelCode(),hotelModelBasic.getHotelName(),hotelModelBasic.getStars(),
                    controllerHotel.getHotelPlace(hotelModelBasic.getDistrictName(),hotelModelBasic.getCityName()));
        }else{
            // The two row models name their fields differently (provider code and stars), but both
            // feed the same controller call.
            SearchResultHotelModel hotelModelBasic=searchResultHotelList.get(position).getHotel();
            controllerHotel.setSelectedHotelInfoParameters(hotelModelBasic.getAutocompleteId(),hotelModelBasic.getChannelId(),
                    hotelModelBasic.getProviderCode(),hotelModelBasic.getHotelName(),hotelModelBasic.getHotelStars(),
                    controllerHotel.getHotelPlace(hotelModelBasic.getDistrictName(),hotelModelBasic.getCityName()));

            //store Selected Rooms Prices Data To Next Flow
            List<SearchResultBoardModel> boardList =searchResultHotelList.get(position).getBoards();
            // The first board's description becomes the booking board name, and all boards are
            // stored under HRB for the next screens. Without boards, the selection's prices are
            // emptied.
            if(boardList!=null&&boardList.size()>0){
                controllerHotel.setSelectedHotelRoomsPrices(boardList);
                controllerHotel.getHotelInfo().setBookingBoardName(boardList.get(0).getDescription());
                storeUserData(controllerHotel.getSelectedHotelRoomsPrices(),"HRB");
            }else {
                controllerHotel.getSelectedHotelRoomsPrices().clear();
            }
        }
        //store Hotel Info To Next Flow
        storeUserData(controllerHotel.getHotelInfo(),"HSI");
        // In nearby mode the detail screen opens only later, from resultWSNearBySearchHotel on
        // success.
        if(isNearByHotelSearch){
            runWSSearchHotel();
        }else{
            showHotelDetailScreen();
        }
    }

    /**
     * Started without a request code, so its return does not reach onActivityResult.
     */
    private void showHotelDetailScreen() {
        Intent intent = new Intent(getApplicationContext(), HotelDetailMainActivity.class);
        intent.putExtra("isMainSearch",false);
        intent.putExtra("isCrossSearch",false);
        startActivity(intent);
    }

//---------------------------------------------------------------------------------------
//------------runWSSearchHotelNearBy-----------------------------------------------
//-----------------------------------------------------------------------------------------
    private void runWSSearchHotelNearBy() {
        // A non-null response always passes its secure-check value to ApplicationModel first. Then
        // a non-empty hotel list is loaded; otherwise the response's own error is shown, or the
        // no-room alert if there is none.
        showWSProgressDialog("HOTELS_NEARBY",true);
        WebServices webServices=new WebServices(getApplicationContext());
        webServices.hotelsNearby(getNearByHotelRequest(), new Response.Listener<GetNearbyHotelsResponse>() {
            @Override
            public void onResponse(GetNearbyHotelsResponse response) {
                dismissProgressDialog();
                if(response!=null){
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(),response.getSecureCheck());
                }
                if(response!=null&&response.getResult()!=null&&response.getResult().getHotels()!=null&&response.getResult().getHotels().size()>0){
                    loadNearByHotelParameters(response.getResult().getHotels());
                }else{
                    if(response!=null&&response.getError()!= null){
                        showUserMessageDialog(response.getError(),isSearchInMainActivity,false);
                    }else{
                        showAlertDialog(getResources().getString(R.string.warning_room_not_found_for_this_dates),isSearchInMainActivity);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null VolleyError shows nothing; the progress dialog is dismissed either way.
                if(error!=null){
                    showAlertDialog(VolleyErrorHelper.getMessage(error,getApplicationContext()),isSearchInMainActivity);
                }
            }
        });
    }

    /**
     * Builds the request as JSON and returns it URL-encoded after "params=". The body holds the
     * stored address's latitude and longitude, a radius, the committed search's dates and
     * currency, and one entry per room. On a JSONException the error is logged and reported, and
     * an empty string is returned.
     */
    private String getNearByHotelRequest() {
        JSONObject postData = new JSONObject();
        String url="";
        try {
            postData.put("lat",controller.getAddressModel().getLatitude());
            postData.put("lon",controller.getAddressModel().getLongitude());
            postData.put("distanceUnit", ControllerParameters.getDistanceUnit(getApplicationContext()));
            // The radius is fixed at 25 in whatever unit getDistanceUnit returns.
            postData.put("distance",25);
            postData.put("endDate",controllerHotel.getHotelInfo().getCheckoutDate());
            postData.put("startDate",controllerHotel.getHotelInfo().getCheckinDate());
            postData.put("currency",getCurrency());

            JSONArray jsonRoomInfo=getRoomInfo();
            postData.put("rooms",jsonRoomInfo);

            //encode url
            url="params="+ StringUtils.encodeUrl(postData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return url;
    }

    /**
     * Builds one JSON object per room from the committed room list. childAge always carries three
     * values, whatever childCount is: a room with 2 adults and 1 child sends adultCount 2,
     * childCount 1 and the three stored child ages.
     */
    private JSONArray getRoomInfo() {
        JSONArray arr=new JSONArray();
        int roomCount= controllerHotel.getRoomsInfo().size();
        JSONObject postData;
        for (int i=0;i<roomCount;i++){
            postData = new JSONObject();
            HotelRoomsModel roomsModel= controllerHotel.getRoomsInfo().get(i);
            try {
                postData.put("adultCount",roomsModel.getAdultCount());
                postData.put("childCount",roomsModel.getChildCount());
                JSONArray arrChildAge=new JSONArray();
                arrChildAge.put(roomsModel.getChildAge1());
                arrChildAge.put(roomsModel.getChildAge2());
                arrChildAge.put(roomsModel.getChildAge3());
                postData.put("childAge",arrChildAge);
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            arr.put(postData);
        }
        return arr;
    }

    /**
     * Only called by the listener after it checks that the list is non-empty, so the get(0) below
     * always finds a row. The list is stored on ApplicationModel and copied into both the shown
     * and the full list, and filter options are built from the full copy.
     */
    private void loadNearByHotelParameters(List<GetNearbyHotelsList> searchHotelList) {
        //get user data from api response
        ApplicationModel.getInstance().setNearByHotelList(searchHotelList);
        nearByHotelList.clear();
        nearByHotelList.addAll(searchHotelList);
        filteredNearByHotelItems.clear();
        filteredNearByHotelItems.addAll(nearByHotelList);
        setFoundHotelResult(nearByHotelList.size());
        FilterHotelSetParameters filter=new FilterHotelSetParameters();
        filter.setNearByHotelFilterParameters(filteredNearByHotelItems);
        // The initial nearest-first order is applied directly rather than through
        // sortItemsSelectedOptions, so nothing is rebound until notifyDataSetChanged below.
        sortDistanceASC();
        strCityName=nearByHotelList.get(0).getCityName();

        recycler_view_hotel_result.setVisibility(View.VISIBLE);
        adapterSearchHotels.notifyDataSetChanged();
    }

    /**
     * Public outcome callback taking a success flag. Success stores the controller's selected room
     * prices under HRB and opens the detail screen; failure shows ApplicationModel's error
     * message.
     */
    public void resultWSNearBySearchHotel(boolean isSuccess) {
        dismissProgressDialog();
        if(isSuccess){
            storeUserData(controllerHotel.getSelectedHotelRoomsPrices(),"HRB");
            showHotelDetailScreen();
        }else{
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(),false,false);
        }
    }

//----------------------------------------------------------------------------
//------------------search Hotel RecyclerView Adapter--------------------------------------------
//----------------------------------------------------------------------------
    private class SearchHotelAdapter extends RecyclerView.Adapter<SearchHotelAdapter.MyViewHolder> {
        /**
         * The distance unit label and rating-bar helper are created once in the constructor and
         * shared by all rows.
         */
        private String strDistanceUnit;
        private RatingBarController ratingBarController;

    // ViewHolder Class
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_hotelName, tv_priceOrDistance, tv_description, tv_city, tv_reviewScore,tv_hotelClosed,
                    tv_installment_number,tv_titleRecommends;
            NetworkImageView img_hotel;
            AppCompatRatingBar ratingbarHotelStars;

            /**
             * Looks up every row view once, so binding only has to set values.
             */
            public MyViewHolder(View view) {
                super(view);
                img_hotel = view.findViewById(R.id.img_hotel);
                tv_hotelName = view.findViewById(R.id.tv_hotelName);
                tv_priceOrDistance = view.findViewById(R.id.tv_priceOrDistance);
                tv_city = view.findViewById(R.id.tv_city);
                tv_description = view.findViewById(R.id.tv_description);
                tv_titleRecommends=view.findViewById(R.id.tv_titleRecommends);
                tv_installment_number=view.findViewById(R.id.tv_installment_number);
                ratingbarHotelStars = view.findViewById(R.id.ratingbarHotelStars);
                tv_reviewScore = view.findViewById(R.id.tv_reviewScore);
                tv_hotelClosed=view.findViewById(R.id.tv_hotelClosed);
            }
        }

        public SearchHotelAdapter() {
            strDistanceUnit= ControllerParameters.getDistanceType(getApplicationContext());
            ratingBarController = new RatingBarController(getApplicationContext());
        }

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_result, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds from nearByHotelList or searchResultHotelList by mode, matching getItemCount.
         * Holders are reused, so each field a branch fills has to be reset when there is nothing
         * to show.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            if(isNearByHotelSearch){
                GetNearbyHotelsList tmpModel = nearByHotelList.get(position);
                if (tmpModel != null) {
                    // getImagePathUrl can return null; the image then falls back to transparent
                    // instead of keeping a recycled row's picture.
                    String strImagePath=controllerHotel.getImagePathUrl(tmpModel.getImagePath());
                    if(strImagePath!=null){
                        holder.img_hotel.setImageUrl(strImagePath, mImageLoader);
                    }else{
                        holder.img_hotel.setImageResource(android.R.color.transparent);
                    }

                    //distance info set
                    if(holder.tv_priceOrDistance!=null){
                        // Distance text is decimalFormatDistance plus the unit label: 3.46 becomes
                        // 3.5 followed by the label.
                        String distanceInfo= String.format("%s %s",decimalFormatDistance.format(tmpModel.getDistance()),strDistanceUnit);
                        holder.tv_priceOrDistance.setText(distanceInfo);
                    }
                    holder.tv_hotelName.setText(tmpModel.getHotelName());
                    holder.tv_city.setText(controllerHotel.getHotelPlace(tmpModel.getDistrictName(),tmpModel.getCityName()));
                    holder.ratingbarHotelStars.setRating(tmpModel.getStars());
                    ratingBarController.setRatingBarColor(holder.ratingbarHotelStars);
                }
            }else{
                // Reads the hotel, the closed-dates info, the availability flag and the first
                // board, which is null when there are no boards, all from the same row.
                SearchResultHotelModel tmpModel = searchResultHotelList.get(position).getHotel();
                SearchResultHotelClosedModel searchResultHotelClosedModel= searchResultHotelList.get(position).getHotelClosed();
                boolean isAvailible =searchResultHotelList.get(position).isCustomRoomAvailable();
                SearchResultBoardModel boardsMin= hasBoards(searchResultHotelList.get(position))?
                        searchResultHotelList.get(position).getBoards().get(0):null;
                // Rows with no hotel model or no board get their image, name, price and rating cleared.
                if (tmpModel != null&&boardsMin!=null) {
                    String strImagePath=controllerHotel.getImagePathUrl(tmpModel.getImageUrl());
                    if(strImagePath!=null){
                        holder.img_hotel.setImageUrl(strImagePath, mImageLoader);
                    }else{
                        holder.img_hotel.setImageResource(android.R.color.transparent);
                    }
                    holder.tv_hotelName.setText(tmpModel.getHotelName());
                    //description=board name
                    holder.tv_priceOrDistance.setText(String.valueOf((int) Math.round(boardsMin.getMinRefPrice())));
                    // The price shown is the first board's minimum price rounded to a whole
                    // number: 149.5 becomes 150, 149.4 becomes 149.
                    holder.tv_description.setText(boardsMin.getDescription());
                    holder.tv_city.setText(controllerHotel.getHotelPlace(tmpModel.getDistrictName(),tmpModel.getCityName()));
                    holder.ratingbarHotelStars.setRating(tmpModel.getHotelStars());
                    ratingBarController.setRatingBarColor(holder.ratingbarHotelStars);
                    holder.tv_titleRecommends.setVisibility(tmpModel.isRecomendedHotel()?View.VISIBLE:View.GONE);
                    holder.tv_installment_number.setText(hotelInstallmentNumber);

                    //if review score exist
                    if(tmpModel.getHotelReviews()!=null&&tmpModel.getHotelReviews().getScore()>0){
                        // The review score is shown only when it is above 0.
                        holder.tv_reviewScore.setText(String.valueOf(tmpModel.getHotelReviews().getScore()));
                        holder.tv_reviewScore.setVisibility(View.VISIBLE);
                    }else{
                        holder.tv_reviewScore.setVisibility(View.GONE);
                    }

                    //isCustomRoomAvailable
                    holder.tv_priceOrDistance.setTextColor(ContextCompat.getColor(getApplicationContext(), isAvailible? R.color.blue_menu_color:com.mikepenz.materialize.R.color.md_pink_300));

                }else{
                    // Clears every field so that a recycled holder does not show another hotel's
                    // data when this row lacks a hotel model or a board.
                    holder.img_hotel.setImageUrl(null, mImageLoader);
                    holder.tv_hotelName.setText("");
                    holder.tv_priceOrDistance.setText("");
                    holder.tv_description.setText("");
                    holder.tv_city.setText("");
                    holder.ratingbarHotelStars.setRating(0);
                    holder.tv_titleRecommends.setVisibility(View.GONE);
                    holder.tv_installment_number.setText("");
                    holder.tv_reviewScore.setVisibility(View.GONE);
                }
                // The closed-dates notice is set independently of the branch above, so it also
                // appears on a row whose other fields were cleared.
                if(searchResultHotelClosedModel!=null){
                    holder.tv_hotelClosed.setVisibility(View.VISIBLE);
                    holder.tv_hotelClosed.setText(getString(R.string.warning_hotel_closed_dates,searchResultHotelClosedModel.getFromDate(),searchResultHotelClosedModel.getToDate()));
                }else{
                    holder.tv_hotelClosed.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list matching the mode, which is the list onBindViewHolder and rowClicked
            // index.
            return isNearByHotelSearch?nearByHotelList.size():searchResultHotelList.size();
        }
    }
//----------------------------------------------------------------------------
//------------------Class For compare List Items --------------------------------------------
//----------------------------------------------------------------------------
    //compare Item Price Low=>To=>High
    private class IntHotelPriceASC implements Comparator<SearchResultHotelsModel> {
        /**
         * Hotels without boards go after those with boards. If o1 has boards and o2 has none,
         * Boolean.compare(false, true) = -1; two rows without boards compare equal.
         */
        @Override
        public int compare(SearchResultHotelsModel o1, SearchResultHotelsModel o2) {
            // ascending order
            if(!hasBoards(o1)||!hasBoards(o2)){
                return Boolean.compare(!hasBoards(o1),!hasBoards(o2));
            }
            // Otherwise the first boards' minimum prices decide, so 120 comes before 150.
            return Double.compare(o1.getBoards().get(0).getMinRefPrice(), o2.getBoards().get(0).getMinRefPrice());
        }
    }

    //compare Item Price High=>To=>Low
    private class IntHotelPriceDESC implements Comparator<SearchResultHotelsModel> {
        @Override
        public int compare(SearchResultHotelsModel o1, SearchResultHotelsModel o2) {
            // descending order
            if(!hasBoards(o1)||!hasBoards(o2)){
                // This check is not reversed, so rows without boards still go last in descending
                // order.
                return Boolean.compare(!hasBoards(o1),!hasBoards(o2));
            }
            // The arguments are swapped so higher prices come first: 150 before 120.
            return Double.compare(o2.getBoards().get(0).getMinRefPrice(), o1.getBoards().get(0).getMinRefPrice());
        }
    }

    //compare Item Distance Low=>To=>High
    private class IntHotelDistanceASC implements Comparator<GetNearbyHotelsList> {
        @Override
        public int compare(GetNearbyHotelsList o1, GetNearbyHotelsList o2) {
            // Smaller distances come first; equal distances keep their order, because the sort is
            // stable.
            return Double.compare(o1.getDistance(), o2.getDistance());
        }
    }

    //compare Item Score High=>To=>Low
    private class IntHotelScoreDESC implements Comparator<SearchResultHotelsModel> {
        @Override
        public int compare(SearchResultHotelsModel o1, SearchResultHotelsModel o2) {
            // A missing hotel or review counts as a score of 0, so such rows land after any
            // positive score.
            double firstScore=o1.getHotel()==null||o1.getHotel().getHotelReviews()==null?0:o1.getHotel().getHotelReviews().getScore();
            double secondScore=o2.getHotel()==null||o2.getHotel().getHotelReviews()==null?0:o2.getHotel().getHotelReviews().getScore();
            // The swapped arguments give descending order: scores 8.5 and 9.1 give compare(9.1,
            // 8.5) = 1, which puts 9.1 first.
            return Double.compare(secondScore, firstScore);
        }
    }
}
