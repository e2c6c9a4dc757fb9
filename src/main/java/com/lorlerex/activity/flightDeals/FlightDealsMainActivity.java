/*
 * Runs the flight deals search form: it loads the charter route list, builds the departure and
 * arrival city pickers, and starts the search. The route list (charterFilters) comes from the
 * ApplicationModel cache or, when that is empty, from the flightDealsFilter web service.
 * loadAllCitiestoArray groups every route's two ends into country-to-cities maps and stores them
 * in ControllerFlight for FlightDealsCityListActivity. When a city comes back through
 * onActivityResult, filterByDepArrCity narrows the opposite side's map to routes through that
 * city. Clearing a side rebuilds both maps and reapplies the other side's filter. isDeparture must
 * be set by showCitiesScreen before the result arrives, and charterFilters must be loaded before
 * any rebuild or filter runs.
 */
package com.lorlerex.activity.flightDeals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.flightdeals.FlightDealsCityModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightDeals.CharterFilter;
import com.lorlerex.service.models.flightDeals.CharterFilterResponse;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FlightDealsMainActivity extends BaseActivity implements View.OnClickListener {

    private ControllerFlight controllerFlight = ControllerFlight.getInstance();
    /**
     * Request code for the city picker; onActivityResult acts only on this code.
     */
    private static final int CITIES_SCREEN = 2;
    private String[] monthsList;
    /**
     * "" means all dates. Otherwise it holds an entry from monthsList in the "MMMM yyyy" format.
     */
    private String selectedMonth = "";
    /**
     * Holds a city name, not an airport code; "" means no departure constraint. The same rule
     * applies to arrivalCityFilter.
     */
    private String departureCityFilter = "";
    private String arrivalCityFilter = "";
    /**
     * Records which side the city picker was opened for, because the result intent does not say.
     */
    private boolean isDeparture;
    /**
     * Index into monthsList that is preselected when the month dialog opens; 0 is the all-dates
     * entry.
     */
    private int selectedMonthIndex = 0;
    /**
     * Working maps that loadAllCitiestoArray clears and refills. The filter methods build local
     * maps instead and leave these fields alone.
     */
    private Map<String, List<FlightDealsCityModel>> departureCityListModels = new HashMap<>();
    private Map<String, List<FlightDealsCityModel>> arrivalCityListModels = new HashMap<>();
    private List<CharterFilter> charterFilters;
    private String userSiteCountryCode;

    private TextView tv_lblFrom, tv_lblTo, tv_month, tv_year, tv_toCity, tv_toCode, tv_fromCity, tv_fromCode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_flight_deals_main;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Flight_Deals);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeUserData("", "CI");
        // This "FDS" flag is stored as true here and set back to false in onDestroy.
        storeUserData(true, "FDS");
        controller.clearPassengersInformationData(getApplicationContext());

        initView();

        // Removes the lists from an earlier visit until loadAllCitiestoArray stores fresh ones.
        controllerFlight.setDepartureCityListModel(null);
        controllerFlight.setArrivalCityListModels(null);
        // Built once per onCreate, counting from the current month.
        monthsList = getMonthList();
        tv_month.setText(getString(R.string.title_all_dates));

        userSiteCountryCode = getCustomUserModel().getUserSiteCountryCode();
        ControllerFlight.getInstance().storeFlightUserSelectionForVpos(getApplicationContext(), "", "", 0);

        charterFilters = ApplicationModel.getInstance().getCharterFilters();
        // Uses the cached route list when it has entries and requests it only when it is null or
        // empty; a successful request fills the cache for later visits.
        if (charterFilters == null || charterFilters.size() == 0) {
            getCharterFilterList();
        } else {
            loadAllCitiestoArray();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeUserData(false, "FDS");
        dismissProgressDialog();
        // Uses the same "GET_LIST_DATA" tag that getCharterFilterList gives its progress dialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
    }

    @Override
    public void onBackPressed() {
        // Back closes an open right drawer first. Otherwise it opens the menu screen instead of
        // running the default back handling.
        if (rightDrawer != null && rightDrawer.isDrawerOpen()) {
            rightDrawer.closeDrawer();
        } else {
            Controller.showMenuScreen(FlightDealsMainActivity.this);
        }
    }

    private void initView() {
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.ll_fromView).setOnClickListener(this);
        findViewById(R.id.ll_toView).setOnClickListener(this);
        findViewById(R.id.ll_monthView).setOnClickListener(this);

        tv_lblFrom = (TextView) findViewById(R.id.tv_lblFrom);
        tv_fromCode = (TextView) findViewById(R.id.tv_fromCode);
        tv_fromCity = (TextView) findViewById(R.id.tv_fromCity);
        tv_lblTo = (TextView) findViewById(R.id.tv_lblTo);
        tv_toCode = (TextView) findViewById(R.id.tv_toCode);
        tv_toCity = (TextView) findViewById(R.id.tv_toCity);

        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_year = (TextView) findViewById(R.id.tv_year);

        TextView tvMessage = (TextView) findViewById(R.id.tv_search_charter_msg);
        tvMessage.setText(getSpannedText(getString(R.string.msg_charter_show)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search) {
            showFlightDealsSearchScreen();
        } else if (id == R.id.ll_fromView) {
            showCitiesScreen(true);
        } else if (id == R.id.ll_toView) {
            showCitiesScreen(false);
        } else if (id == R.id.ll_monthView) {
            showMonthList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, for example one recreated from saved state, leaves both filters and
        // labels unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case CITIES_SCREEN:
                    String airportCode = data.getStringExtra("airportCode");
                    String cityInfo = data.getStringExtra("cityInfo");
                    String cityName = data.getStringExtra("cityName");
                    // The city name is the filter value; an empty one means "all" for the side
                    // stored in isDeparture.
                    filterByDepArrCity(airportCode, cityInfo, cityName);
                    break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private Spanned getSpannedText(String message) {
        Spanned spannedText;
        // API 24 and later use the two-argument fromHtml with compact mode; older versions fall
        // back to the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedText = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spannedText = Html.fromHtml(message);
        }
        return spannedText;
    }

    private void showMonthList() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.title_general_choose);

        // The choice takes effect on tap and closes the dialog, with no confirm button. Index 0 is
        // the all-dates entry and clears selectedMonth.
        alertDialog.setSingleChoiceItems(monthsList, selectedMonthIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMonthIndex = which;
                String[] monthsArray;
                if (which == 0) {
                    selectedMonth = "";
                    tv_year.setVisibility(View.GONE);
                    tv_month.setText(monthsList[which]);
                } else {
                    selectedMonth = monthsList[which];
                    tv_year.setVisibility(View.VISIBLE);
                    // Entries from getMonthList are "<month name> <year>", so index 0 after the
                    // split is the month, shown upper-cased, and index 1 is the year.
                    monthsArray = selectedMonth.split(" ");
                    tv_month.setText(monthsArray[0].toUpperCase());
                    tv_year.setText(monthsArray[1]);
                }
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog monthAlert = alertDialog.create();
        monthAlert.show();
    }

    private String[] getMonthList() {
        // Month names are formatted with the activity's locale field.
        SimpleDateFormat monthDate = new SimpleDateFormat("MMMM yyyy", locale);
        Calendar cal = Calendar.getInstance();
        // Pinning day 1 makes each add move exactly one month. Starting from day 1 means no month
        // is ever shorter than the start day, so the day is never clamped, for example from the
        // 31st down to the 28th.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

        // Thirteen entries: index 0 is all dates, and indexes 1 to 12 are the current month plus
        // the next eleven.
        String[] months = new String[13];

        months[0] = getString(R.string.title_all_dates);

        for (int i = 1; i < 13; i++) {
            months[i] = monthDate.format(cal.getTime());
            cal.add(Calendar.MONTH, 1);
        }
        return months;
    }

    private void showCitiesScreen(boolean isDeparture) {
        // onActivityResult reads this flag to know which side the returned city applies to.
        this.isDeparture = isDeparture;
        Intent intent = new Intent(FlightDealsMainActivity.this, FlightDealsCityListActivity.class);
        intent.putExtra("isDeparture", isDeparture);
        startActivityForResult(intent, CITIES_SCREEN);
    }

    private void getCharterFilterList() {
        showWSProgressDialog("GET_LIST_DATA", true);
        WebServices webServices = new WebServices(getApplicationContext());
        webServices.flightDealsFilter("currency=" + getCurrency(), new Response.Listener<CharterFilterResponse.Response>() {
            @Override
            public void onResponse(CharterFilterResponse.Response response) {
                dismissProgressDialog();
                if (response != null) {
                    // The secure check runs for any non-null response, before the result or error
                    // is looked at.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // There are three outcomes: a route list is cached and the maps are built; a
                // server error message is shown; otherwise a generic no-result warning is shown.
                if (response != null && response.getResult() != null && response.getResult().getCharterFilters() != null) {
                    charterFilters = response.getResult().getCharterFilters();
                    ApplicationModel.getInstance().setCharterFilters(charterFilters);
                    loadAllCitiestoArray();
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, false);
                } else {
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error shows nothing, but the progress dialog has already been dismissed.
                if (error != null) {
                    String errorMsg = VolleyErrorHelper.getMessage(error, getApplicationContext());
                    showAlertDialog(errorMsg, true);
                }
            }
        });
    }

    /**
     * Rebuilds both full city maps from every route. Each CharterFilter adds its departure end to
     * the departure map and its arrival end to the arrival map, both keyed by country name. Cities
     * are deduplicated by case-insensitive city name within a country. So two airports in the same
     * city keep only the first one met, and two routes from one city make a single entry. The list
     * is re-sorted by airport code after each insertion.
     */
    private void loadAllCitiestoArray() {

        departureCityListModels.clear();
        arrivalCityListModels.clear();

        String userDepartureCountryName = null;
        String userArrivalCountryName = null;
        List<FlightDealsCityModel> cityModels;

        for (CharterFilter filter : charterFilters) {

            //departure
            String departureCountryName = filter.getDepartureCountryName();
            // For example, routes A→X and A→Y both add city A; the second finds it already present
            // and is skipped.
            if (departureCityListModels.containsKey(departureCountryName)) {
                List<FlightDealsCityModel> existingCities = departureCityListModels.get(departureCountryName);
                if (existingCities != null) {
                    boolean foundCity = false;
                    for (FlightDealsCityModel city : existingCities) {
                        if (city.getCityName().equalsIgnoreCase(filter.getDepartureCityName())) {
                            foundCity = true;
                            break;
                        }
                    }
                    if (!foundCity) {
                        existingCities.add(getCityModel(filter, true));
                        sortByAirportCode(existingCities);
                        departureCityListModels.put(departureCountryName, existingCities);
                    }
                }
            } else {
                cityModels = new ArrayList<>();
                cityModels.add(getCityModel(filter, true));
                departureCityListModels.put(departureCountryName, cityModels);
                // The user's country is detected only when its country key is first created, by
                // comparing the route's country code with userSiteCountryCode.
                if (userSiteCountryCode.equalsIgnoreCase(filter.getDepartureCountryCode())) {
                    userDepartureCountryName = departureCountryName;
                }
            }

            //arrival
            String arrivalCountryName = filter.getArrivalCountryName();
            if (arrivalCityListModels.containsKey(arrivalCountryName)) {
                List<FlightDealsCityModel> existingCities = arrivalCityListModels.get(arrivalCountryName);
                if (existingCities != null) {
                    boolean foundCity = false;
                    for (FlightDealsCityModel city : existingCities) {
                        if (city.getCityName().equalsIgnoreCase(filter.getArrivalCityName())) {
                            foundCity = true;
                            break;
                        }
                    }
                    if (!foundCity) {
                        existingCities.add(getCityModel(filter, false));
                        sortByAirportCode(existingCities);
                        arrivalCityListModels.put(arrivalCountryName, existingCities);
                    }
                }
            } else {
                cityModels = new ArrayList<>();
                cityModels.add(getCityModel(filter, false));
                arrivalCityListModels.put(arrivalCountryName, cityModels);
                if (userSiteCountryCode.equalsIgnoreCase(filter.getArrivalCountryCode())) {
                    userArrivalCountryName = arrivalCountryName;
                }
            }
        }
        //sorting departures
        if (!StringUtils.isNullOrEmpty(userDepartureCountryName) && departureCityListModels.size() > 1) {
            cityModels = departureCityListModels.get(userDepartureCountryName);

            Map<String, List<FlightDealsCityModel>> updatedDepartureCityListModel = new LinkedHashMap<>();
            updatedDepartureCityListModel.put(userDepartureCountryName, cityModels);

            //removing the user's country from the map and sorting the rest
            departureCityListModels.remove(userDepartureCountryName);
            // sortByKeys returns a new TreeMap, so from here on the field no longer refers to the
            // map that was cleared above.
            departureCityListModels = FlightDealsMainActivity.sortByKeys(departureCityListModels);
            updatedDepartureCityListModel.putAll(departureCityListModels);

            controllerFlight.setDepartureCityListModel(updatedDepartureCityListModel);
        } else {
            controllerFlight.setDepartureCityListModel(departureCityListModels);
        }

        //sorting arrivals
        if (!StringUtils.isNullOrEmpty(userArrivalCountryName) && arrivalCityListModels.size() > 1) {
            cityModels = arrivalCityListModels.get(userArrivalCountryName);

            Map<String, List<FlightDealsCityModel>> updatedArrivalCityListModel = new LinkedHashMap<>();
            updatedArrivalCityListModel.put(userArrivalCountryName, cityModels);

            //removing the user's country from the map and sorting the rest
            arrivalCityListModels.remove(userArrivalCountryName);
            arrivalCityListModels = FlightDealsMainActivity.sortByKeys(arrivalCityListModels);
            updatedArrivalCityListModel.putAll(arrivalCityListModels);

            controllerFlight.setArrivalCityListModels(updatedArrivalCityListModel);
        } else {
            controllerFlight.setArrivalCityListModels(arrivalCityListModels);
        }
    }


    /**
     * Copies the map into a TreeMap so its keys iterate in natural order; the input map is left
     * unchanged.
     */
    public static <K extends Comparable, V> Map<K, V> sortByKeys(Map<K, V> map) {
        return new TreeMap<>(map);
    }

    /**
     * Copies the departure or the arrival end of one route into a new city model.
     */
    private FlightDealsCityModel getCityModel(CharterFilter filter, boolean isDeparture) {
        FlightDealsCityModel cityModel = new FlightDealsCityModel();
        if (isDeparture) {
            cityModel.setAirportCode(filter.getDepartureAirportCode());
            cityModel.setAirportName(filter.getDepartureAirportName());
            cityModel.setCityName(filter.getDepartureCityName());
            cityModel.setCountryCode(filter.getDepartureCountryCode());
        } else {
            cityModel.setAirportCode(filter.getArrivalAirportCode());
            cityModel.setAirportName(filter.getArrivalAirportName());
            cityModel.setCityName(filter.getArrivalCityName());
            cityModel.setCountryCode(filter.getArrivalCountryCode());
        }

        return cityModel;
    }

    private void sortByAirportCode(List<FlightDealsCityModel> citiesList) {
        Collections.sort(citiesList, new Comparator<FlightDealsCityModel>() {
            @Override
            public int compare(FlightDealsCityModel o1, FlightDealsCityModel o2) {
                if (o1.getAirportCode() != null && o2.getAirportCode() != null) {
                    return o1.getAirportCode().compareTo(o2.getAirportCode());
                }
                // Non-null codes come first in ascending order and nulls go last. For example,
                // [null, "B", "A"] sorts to A, B, null.
                return o1.getAirportCode() != null ? -1 : (o2.getAirportCode() != null ? 1 : 0);
            }
        });
    }

    /*
     *   Apply the selected departure or arrival city and filter the opposite city list by it
     *
     */
    private void filterByDepArrCity(String airportCode, String cityInfo, String cityFilter) {

        if (isDeparture) {
            //filtered city list by departure

            if (StringUtils.isNullOrEmpty(cityFilter)) {
                departureCityFilter = "";
                tv_lblFrom.setText(getResources().getString(R.string.title_general_all).toUpperCase());
                tv_lblFrom.setVisibility(View.VISIBLE);
                tv_fromCode.setVisibility(View.GONE);
                tv_fromCity.setVisibility(View.GONE);

                //show all cities
                loadAllCitiestoArray();
                if (!StringUtils.isNullOrEmpty(arrivalCityFilter)) {
                    filterDepartureCities(arrivalCityFilter);
                }

            } else {
                departureCityFilter = cityFilter;
                tv_fromCode.setText(airportCode);
                tv_fromCity.setText(cityInfo);
                tv_fromCode.setVisibility(View.VISIBLE);
                tv_fromCity.setVisibility(View.VISIBLE);
                tv_lblFrom.setVisibility(View.GONE);

                //arrival - filter arrival by depature
                filterArrivalCities(departureCityFilter);
            }

        } else {
            //filtered city list by arrival

            if (StringUtils.isNullOrEmpty(cityFilter)) {
                arrivalCityFilter = "";
                tv_lblTo.setText(getResources().getString(R.string.title_general_all).toUpperCase());
                tv_lblTo.setVisibility(View.VISIBLE);
                tv_toCode.setVisibility(View.GONE);
                tv_toCity.setVisibility(View.GONE);

                //show all cities
                loadAllCitiestoArray();
                if (!StringUtils.isNullOrEmpty(departureCityFilter)) {
                    filterArrivalCities(departureCityFilter);
                }

            } else {
                arrivalCityFilter = cityFilter;
                tv_toCode.setText(airportCode);
                tv_toCity.setText(cityInfo);
                tv_lblTo.setVisibility(View.GONE);
                tv_toCode.setVisibility(View.VISIBLE);
                tv_toCity.setVisibility(View.VISIBLE);

                //departure - filter departure by arrival
                filterDepartureCities(arrivalCityFilter);
            }
        }
    }

    /*
     *   Filter departure list by arrival city
     *
     */
    private void filterDepartureCities(String arrivalCityName) {
        boolean foundCity;
        List<FlightDealsCityModel> cityModels;

        Map<String, List<FlightDealsCityModel>> departureCityListModels = new LinkedHashMap<>();
        String userDepartureCountryName = null;

        for (CharterFilter filter : charterFilters) {

            if (filter.getArrivalCityName().equalsIgnoreCase(arrivalCityName)) {
                String departureCountryName = filter.getDepartureCountryName();
                if (departureCityListModels.containsKey(departureCountryName)) {
                    List<FlightDealsCityModel> existingCities = departureCityListModels.get(departureCountryName);
                    if (existingCities != null) {
                        foundCity = false;
                        for (FlightDealsCityModel city : existingCities) {
                            if (city.getCityName().equalsIgnoreCase(filter.getDepartureCityName())) {
                                foundCity = true;
                                break;
                            }
                        }
                        if (!foundCity) {
                            existingCities.add(getCityModel(filter, true));
                            sortByAirportCode(existingCities);
                            departureCityListModels.put(departureCountryName, existingCities);
                        }
                    }
                } else {
                    cityModels = new ArrayList<>();
                    cityModels.add(getCityModel(filter, true));
                    departureCityListModels.put(departureCountryName, cityModels);
                    if (userSiteCountryCode.equalsIgnoreCase(filter.getDepartureCountryCode())) {
                        userDepartureCountryName = departureCountryName;
                    }
                }
            }
        }

        //sorting
        departureCityListModels = FlightDealsMainActivity.sortByKeys(departureCityListModels);
        if (!StringUtils.isNullOrEmpty(userDepartureCountryName) && departureCityListModels.size() > 1) {
            cityModels = departureCityListModels.get(userDepartureCountryName);

            Map<String, List<FlightDealsCityModel>> updatedDepartureCityListModel = new LinkedHashMap<>();
            updatedDepartureCityListModel.put(userDepartureCountryName, cityModels);
            departureCityListModels.remove(userDepartureCountryName);

            updatedDepartureCityListModel.putAll(departureCityListModels);

            controllerFlight.setDepartureCityListModel(updatedDepartureCityListModel);
        } else {
            controllerFlight.setDepartureCityListModel(departureCityListModels);
        }
    }

    /*
     *   Filter arrival list by departure city
     *
     */
    private void filterArrivalCities(String departureCityName) {

        boolean foundCity;
        List<FlightDealsCityModel> cityModels;

        Map<String, List<FlightDealsCityModel>> arrivalCityListModels = new LinkedHashMap<>();
        String userArrivalCountryName = null;

        for (CharterFilter filter : charterFilters) {

            if (filter.getDepartureCityName().equalsIgnoreCase(departureCityName)) {
                //arrival
                String arrivalCountryName = filter.getArrivalCountryName();
                if (arrivalCityListModels.containsKey(arrivalCountryName)) {
                    List<FlightDealsCityModel> existingCities = arrivalCityListModels.get(arrivalCountryName);
                    if (existingCities != null) {
                        foundCity = false;
                        for (FlightDealsCityModel city : existingCities) {
                            if (city.getCityName().equalsIgnoreCase(filter.getArrivalCityName())) {
                                foundCity = true;
                                break;
                            }
                        }
                        if (!foundCity) {
                            existingCities.add(getCityModel(filter, false));
                            sortByAirportCode(existingCities);
                            arrivalCityListModels.put(arrivalCountryName, existingCities);
                        }
                    }
                } else {
                    cityModels = new ArrayList<>();
                    cityModels.add(getCityModel(filter, false));
                    arrivalCityListModels.put(arrivalCountryName, cityModels);
                    if (userSiteCountryCode.equalsIgnoreCase(filter.getArrivalCountryCode())) {
                        userArrivalCountryName = arrivalCountryName;
                    }
                }
            }
        }

        //sorting
        arrivalCityListModels = FlightDealsMainActivity.sortByKeys(arrivalCityListModels);

        if (!StringUtils.isNullOrEmpty(userArrivalCountryName) && arrivalCityListModels.size() > 1) {
            cityModels = arrivalCityListModels.get(userArrivalCountryName);

            Map<String, List<FlightDealsCityModel>> updatedArrivalCityListModel = new LinkedHashMap<>();
            updatedArrivalCityListModel.put(userArrivalCountryName, cityModels);
            arrivalCityListModels.remove(userArrivalCountryName);

            updatedArrivalCityListModel.putAll(arrivalCityListModels);

            controllerFlight.setArrivalCityListModels(updatedArrivalCityListModel);
        } else {
            controllerFlight.setArrivalCityListModels(arrivalCityListModels);
        }
    }

    /**
     * Passes the city names (not airport codes) and the month text; "" in any extra means that
     * field is not constrained.
     */
    private void showFlightDealsSearchScreen() {
        //opening search screen with selected filters
        Intent flightDealsIntent = new Intent(FlightDealsMainActivity.this, FlightDealsSearchResultActivity.class);
        flightDealsIntent.putExtra("departureCity", departureCityFilter);
        flightDealsIntent.putExtra("arrivalCity", arrivalCityFilter);
        flightDealsIntent.putExtra("selectedMonth", selectedMonth);
        startActivity(flightDealsIntent);
    }
}
