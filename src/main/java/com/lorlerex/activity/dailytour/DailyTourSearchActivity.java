/*
 * Searches daily tours for the selection held by ControllerDailyTour. It keeps every returned tour
 * and a filtered, optionally sorted copy that the RecyclerView shows. The options menu sets the
 * price order, and the filter screen raises isFilterApply for onResume. Both end in
 * showCurrentTours, which rebuilds the copy and the result count. Each tour's first price drives
 * filtering, sorting, the row price and the values carried to the detail screen. The selection,
 * with the search guid, is stored under "DTUS".
 */
package com.lorlerex.activity.dailytour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.tour.DailyTourUserSelectionModel;
import com.lorlerex.models.tour.TourFilterModel;
import com.lorlerex.parameters.DailyTourFilterSetParameters;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.tourSearch.TourInfoModel;
import com.lorlerex.service.models.tourSearch.TourPriceModel;
import com.lorlerex.service.models.tourSearch.TourSearchResponseModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Daily tour search results for the selection in ControllerDailyTour. Started by
 * DailyTourMainActivity with the "nearByTour" and "title" extras. Lists the tours with their first
 * price, sorts them by price, narrows them with DailyTourFilterActivity and opens the chosen one in
 * DailyTourDetailActivity.
 */
public class DailyTourSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by DailyTourFilterActivity when a filter was applied, so the results are filtered again
     * on return.
     */
    public static boolean isFilterApply;

    /**
     * Shared singleton; the selection, the selected filter model and the tour prices for the
     * detail screen go through it.
     */
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();
    private DailyTourUserSelectionModel dailyTourUserSelectionModel;
    /**
     * Every tour from the last search. Filtering only narrows the copy, never this list.
     */
    private List<TourInfoModel> tours = new ArrayList<>();
    /**
     * The adapter holds this list, so it is only cleared and refilled.
     */
    private List<TourInfoModel> currentTours = new ArrayList<>();
    /**
     * isSorted stays false until a sort item is chosen; isSortDescending matters only after that.
     */
    private boolean isSortDescending, isSorted;
    private ToursAdapter toursAdapter;
    private TextView tv_resultCount;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daily_tour_search;
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the general daily tour title.
        return StringUtils.isNullOrEmpty(title) ? getString(R.string.Search_DailyTour) : title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dailyTourUserSelectionModel = controllerDailyTour.getDailyTourUserSelectionModel();
        tv_resultCount = findViewById(R.id.tv_resultCount);
        findViewById(R.id.tv_filter).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_tour_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets currentTours itself, so refilling that list and notifying is enough.
        toursAdapter = new ToursAdapter(currentTours);
        recyclerView.setAdapter(toursAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the filtered, sorted list on screen.
                showTourDetailScreen(currentTours.get(position));
            }
        }));

        // A missing "nearByTour" extra searches with nearByTour=false.
        runWSTourSearch(getIntent().getBooleanExtra("nearByTour", false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter screen has written its choices into the selected filter model.
        if (isFilterApply) {
            // Cleared before refiltering, so a later resume without a new filter does nothing.
            isFilterApply = false;
            showCurrentTours();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Only the search queue is used here; opening a detail makes no request from this screen.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dailytour_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both sort items set the order and refresh; any other item goes to the base class.
        if (item.getItemId() == R.id.menuSortPriceAsc || item.getItemId() == R.id.menuSortPriceDesc) {
            isSorted = true;
            isSortDescending = item.getItemId() == R.id.menuSortPriceDesc;
            showCurrentTours();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter) {
            // No extras are passed; the results are refiltered on return only if isFilterApply was
            // raised.
            startActivity(new Intent(this, DailyTourFilterActivity.class));
        }
    }

    /**
     * A recommended tour is searched on its own dates, any other search on the form's dates.
     */
    private void runWSTourSearch(boolean isNearByTour) {
        showWSProgressDialog("SEARCH_RESULT", true);

        // A non-empty recommended start date alone decides which date pair is sent.
        boolean isRecommended = !StringUtils.isNullOrEmpty(dailyTourUserSelectionModel.getRecommendedStartDate());
        // Read by index: 0 adults, 1 children, 2 infants. The list must hold at least three
        // entries.
        List<PassengerSelectModel> passengers = dailyTourUserSelectionModel.getSelectedPassengersList();

        String params = "tourKey=" + StringUtils.encodeUrl(dailyTourUserSelectionModel.getTourKey());
        // cityKey and countryKey are appended without encoding; only tourKey is encoded.
        params += "&cityKey=" + dailyTourUserSelectionModel.getCityKey();
        params += "&countryKey=" + dailyTourUserSelectionModel.getCountryKey();
        params += "&nearByTour=" + isNearByTour;
        // Example: with a recommended start set, both start and end come from the recommended
        // pair, even if the form holds other dates.
        params += "&startDate=" + (isRecommended ? dailyTourUserSelectionModel.getRecommendedStartDate() : dailyTourUserSelectionModel.getStartDate());
        params += "&endDate=" + (isRecommended ? dailyTourUserSelectionModel.getRecommendedEndDate() : dailyTourUserSelectionModel.getEndDate());
        params += "&adultCount=" + passengers.get(0).getSelectedCount();
        params += "&childCount=" + passengers.get(1).getSelectedCount();
        params += "&infantCount=" + passengers.get(2).getSelectedCount();
        // The currency comes from the inherited getCurrency, so prices come back in that currency.
        params += "&currency=" + getCurrency();

        new WebServices(getApplicationContext()).getTourSearch(params, new Response.Listener<TourSearchResponseModel.Response>() {
            @Override
            public void onResponse(TourSearchResponseModel.Response response) {
                dismissProgressDialog();
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // An error wins first, then a non-empty tour list. Everything else, including a
                // null response, gets the no-result alert.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), true, false);
                else if (response != null && response.getResult() != null && response.getResult().getTours() != null
                        && response.getResult().getTours().size() > 0)
                    setSearchResult(response.getResult());
                else
                    showAlertDialog(getString(R.string.warning_general_no_result), true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null VolleyError only hides the dialog.
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
            }
        });
    }

    /**
     * The search's guid goes into the selection, where the detail and booking steps read it.
     */
    private void setSearchResult(TourSearchResponseModel result) {
        dailyTourUserSelectionModel.setGuid(result.getGuid());
        // Stored under "DTUS" so later steps can read the selection with its guid.
        storeUserData(dailyTourUserSelectionModel, "DTUS");

        tours.clear();
        // Clear-then-fill drops tours from any earlier search.
        tours.addAll(result.getTours());
        // Clears a flag left from an earlier result set, so onResume does not filter twice.
        isFilterApply = false;
        // Filter options are built from this result set before the first display, so
        // showCurrentTours filters against them.
        new DailyTourFilterSetParameters().setFilterParameters(tours);
        showCurrentTours();
    }

    /**
     * The tours narrowed by the selected filter model and sorted when asked.
     */
    private void showCurrentTours() {
        // The selected filter model is read fresh on every call, so changes from the filter screen
        // apply.
        TourFilterModel filter = controllerDailyTour.getTourFilterSelectedItems();
        currentTours.clear();
        for (TourInfoModel tour : tours) {
            if (isInFilter(tour, filter))
                currentTours.add(tour);
        }
        // Without a sort choice the service's order is kept.
        if (isSorted) {
            Collections.sort(currentTours, new Comparator<TourInfoModel>() {
                @Override
                public int compare(TourInfoModel tour1, TourInfoModel tour2) {
                    // Tours compare by their first price's total; a tour with no prices cannot be
                    // compared.
                    int order = Double.compare(getFirstPrice(tour1).getTotalPrice(), getFirstPrice(tour2).getTotalPrice());
                    return isSortDescending ? -order : order;
                }
            });
        }
        toursAdapter.notifyDataSetChanged();
        // The count is of filtered tours. Example: 7 matches show "7" and the short daily tour
        // label.
        tv_resultCount.setText(String.format("%s %s", currentTours.size(), getString(R.string.Search_DailyTour_short)));
    }

    /**
     * A tour passes when its type, sale type and start point are among the selected ones (a tour
     * without one is not narrowed by it) and its first price is inside the selected range.
     */
    private boolean isInFilter(TourInfoModel tour, TourFilterModel filter) {
        // Example: a tour with an empty location passes the location check whatever is selected. A
        // tour type missing from the selected types fails.
        if ((!StringUtils.isNullOrEmpty(tour.getTourType()) && !filter.getTourTypes().contains(tour.getTourType()))
                || (!StringUtils.isNullOrEmpty(tour.getTourSaleType()) && !filter.getTourSaleType().contains(tour.getTourSaleType()))
                || (!StringUtils.isNullOrEmpty(tour.getLocation()) && !filter.getLocations().contains(tour.getLocation())))
            return false;
        double price = getFirstPrice(tour).getTotalPrice();
        // Both ends are rounded outward. Example with max 149: 149.2 ceils to 150 and fails; 148.6
        // passes.
        return (int) Math.floor(price) >= filter.getMinPrice() && (int) Math.ceil(price) <= filter.getMaxPrice();
    }

    /**
     * The price of the first day, the one the filter's range is made of.
     */
    private TourPriceModel getFirstPrice(TourInfoModel tour) {
        // Requires a non-empty price list. Filtering, sorting, row binding and the detail step all
        // call this.
        return tour.getPrices().get(0);
    }

    /**
     * The tour's name, sale type, price description and prices go into the selection and the
     * controller, where the detail, its price list and the booking read them.
     */
    private void showTourDetailScreen(TourInfoModel tour) {
        TourPriceModel first = getFirstPrice(tour);
        dailyTourUserSelectionModel.setSelectedTourName(tour.getTourName());
        dailyTourUserSelectionModel.setTourSaleType(tour.getTourSaleType());
        dailyTourUserSelectionModel.setTourPriceDescription(tour.getTourPriceDescription());
        // The selection gets the first price's total and currency, the same values the row shows.
        dailyTourUserSelectionModel.setTotalPrice(first.getTotalPrice());
        dailyTourUserSelectionModel.setTourCurrency(first.getCurrency());
        storeUserData(dailyTourUserSelectionModel, "DTUS");
        // The full price list goes to the controller, not only the first price.
        controllerDailyTour.setTourPrices(tour.getPrices());

        Intent intent = new Intent(this, DailyTourDetailActivity.class);
        // The detail screen gets the tour's key and id as extras; the rest of the tour travels in
        // the selection.
        intent.putExtra("tourKey", tour.getTourKey());
        intent.putExtra("tourId", tour.getTourId());
        startActivity(intent);
    }

    private class ToursAdapter extends RecyclerView.Adapter<ToursAdapter.ViewHolder> {

        private List<TourInfoModel> items;

        ToursAdapter(List<TourInfoModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_dailytour_search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TourInfoModel tour = items.get(position);
            TourPriceModel first = getFirstPrice(tour);
            holder.tv_tourName.setText(tour.getTourName());
            // Price text uses the inherited decimalFormat and the first price's currency.
            holder.tv_tourPrice.setText(String.format("%s %s", decimalFormat.format(first.getTotalPrice()), first.getCurrency()));
            holder.tv_tourLocation.setText(String.format("%s, %s", tour.getLocation(), tour.getDuration()));
            // A sale type of "PACKAGE" in any case gets the package label. Any other value, null
            // included, gets the daily label.
            holder.tv_tourType.setText(getString("PACKAGE".equalsIgnoreCase(tour.getTourSaleType()) ? R.string.title_tour_package : R.string.title_tour_daily)
                    + " / " + tour.getTourType());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_tourName, tv_tourPrice, tv_tourLocation, tv_tourType;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_tourName = itemView.findViewById(R.id.tv_tourName);
                tv_tourPrice = itemView.findViewById(R.id.tv_tourPrice);
                tv_tourLocation = itemView.findViewById(R.id.tv_tourLocation);
                tv_tourType = itemView.findViewById(R.id.tv_tourType);
            }
        }
    }
}
