/*
 * Shows sea-bus search results for a one-way or round trip and leads to the price detail of the
 * chosen fares. onCreate reads the route ids, loads the saved user selection, fills the toolbar
 * counts and sends the search request, so the passenger counts are set before the request body
 * reads them. responseIDOSearchResult takes a search outcome and turns every fare option into its
 * own list row. Taps on the list fill the departure and return fare ids, and the departure and
 * return tab views switch which list the single adapter shows. The price detail request uses the
 * stored guid and fare ids; a valid answer is saved and opens the passenger info screen.
 */
package com.lorlerex.activity.ido;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.ido.IDOUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.lorlerex.service.models.seaBusSearch.FareOptionModel;
import com.lorlerex.service.models.seaBusSearch.SBusFareModel;
import com.lorlerex.service.models.seaBusSearch.SBusSearchResponse;
import com.lorlerex.service.webservices.WSSBusSearch;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the departure and return tabs itself, so both tab views take this activity as
 * their click listener.
 */
public class IDOSearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in getPreviousStoredData by the model the controller holds, so later reads and
     * writes go to that shared instance.
     */
    private IDOUserSelectionModel idoUserSelectionModel = new IDOUserSelectionModel();
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();

    /**
     * Fare ids have the form fareKey:optionKey; selectedCurrency comes from the chosen departure
     * row, and idoGuid comes from the search response and is sent with the price detail request.
     */
    private String departureFareID, returnFareID, selectedCurrency, idoGuid;
    private boolean isReturnView = false;
    /**
     * Read from the intent extras and sent unchanged as the route of the search; a missing extra
     * gives 0.
     */
    private int departureId, destinationId;
    /**
     * Added up in setToolbarPassengersInfo and then sent in the search body, so that method must
     * run once before runWSSBusSearch.
     */
    private int adultCount, childCount, seniorCount, studentCount, handicappedCount, pressCount, veteranCount;

    private SimpleDateFormat displayLongDateFormater;
    private SimpleDateFormat dateWithTimeFormat;

    private RecyclerView recycler_view_ido_results;
    private IDOSearchResultAdapter idoSearchResultAdapter;
    /**
     * Every fare option becomes one row, and the departure and return rows are kept in separate
     * lists.
     */
    private List<SBusFareModel> newDepartureItineraries = new ArrayList<>();
    private List<SBusFareModel> newReturnItineraries = new ArrayList<>();
    /**
     * The adapter holds this exact list, so the load methods clear and refill it rather than
     * replacing it.
     */
    private List<SBusFareModel> currentResultItineraries = new ArrayList<>();

    private LinearLayout ll_depReturnView, ll_sbusTitleBg;
    private TextView tv_departurePoint, tv_destinationPoint, tv_title, tv_adult, tv_child, tv_infant, tv_vehicle;
    private View view_departure, view_destination;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ido_search_result;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The route ids must be read before runWSSBusSearch, which puts them in the request body.
        Bundle bundle = getIntent().getExtras();
        departureId = bundle.getInt("departureId", 0);
        destinationId = bundle.getInt("destinationId", 0);

        // The first format gives the toolbar date text; the second matches the date-and-time
        // strings of the fares, which the adapter parses.
        displayLongDateFormater = new SimpleDateFormat("dd MMM yyyy EEE", locale);
        dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

        recycler_view_ido_results = findViewById(R.id.recycler_view_ido_results);

        ll_depReturnView = findViewById(R.id.ll_depReturnView);
        ll_sbusTitleBg = findViewById(R.id.ll_sbusTitleBg);

        tv_departurePoint = findViewById(R.id.tv_departurePoint);
        tv_departurePoint.setOnClickListener(this);
        tv_destinationPoint = findViewById(R.id.tv_destinationPoint);
        tv_destinationPoint.setOnClickListener(this);

        view_departure = findViewById(R.id.view_departure);
        view_destination = findViewById(R.id.view_destination);

        tv_title = findViewById(R.id.tv_title_toolbar);

        tv_adult = findViewById(R.id.tv_adult);
        tv_child = findViewById(R.id.tv_child);
        tv_infant = findViewById(R.id.tv_infant);
        tv_vehicle = findViewById(R.id.tv_vehicle);

        // The selection model has to be loaded first, because the next two calls read its dates,
        // vehicle and passenger data.
        getPreviousStoredData();

        setDefaultVariables();

        setToolbarPassengersInfo();

        runWSSBusSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // The tags match the ones given to the progress dialog and the search request, so pending
        // calls stop once the screen is gone.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("SEARCH_RESULT");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_departurePoint)
            loadIDODepartureItems();
        else if (id == R.id.tv_destinationPoint)
            loadIDOReturnItems();
    }

    /**
     * Storage is read only when the controller holds no model yet; if nothing is stored either,
     * the empty default model is put in the controller. Both paths end with the field pointing at
     * the controller's model.
     */
    private void getPreviousStoredData() {

        if (controllerIDO.getIdoUserSelectionModel() == null) {
            IDOUserSelectionModel storedData = (IDOUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_IDO_USER_SELECTIONS, "IDOUS");
            if (storedData != null)
                idoUserSelectionModel = storedData;
            controllerIDO.setIdoUserSelectionModel(idoUserSelectionModel);
        }
        idoUserSelectionModel = controllerIDO.getIdoUserSelectionModel();
    }

    @Override
    public void onBackPressed() {
        // On the return list, back goes to the departure list instead of closing the screen.
        if (isReturnView)
            loadIDODepartureItems();
        else
            finish();
    }

    private void setToolbarTitle(Date date) {
        tv_title.setText(displayLongDateFormater.format(date));
    }

    private void setToolbarPassengersInfo() {

        List<PassengerSelectModel> passengersList;

        // A vehicle type of 0 takes the plain passenger list; any other value takes the list with
        // vehicle and shows the vehicle count.
        if (idoUserSelectionModel.getVehicleTypeId() == 0)
            passengersList = idoUserSelectionModel.getSelectedPassengersList();
        else {
            passengersList = idoUserSelectionModel.getPassengersListWithVehicle();
            tv_vehicle.setText(String.valueOf(idoUserSelectionModel.getSelectedVehicleNumber()));
            tv_vehicle.setVisibility(View.VISIBLE);
        }

        // Counts are summed by type name, and unknown types are ignored; for example 2 ADULT, 1
        // SENIOR and 1 CHILD give 3 on the adult view and 1 on the child view.
        for (PassengerSelectModel item : passengersList) {
            switch (item.getPassengerType()) {
                case "SENIOR": seniorCount += item.getSelectedCount(); break;
                case "ADULT": adultCount += item.getSelectedCount(); break;
                case "CHILD": childCount += item.getSelectedCount(); break;
                case "STUDENT": studentCount += item.getSelectedCount(); break;
                case "HANDICAPPED": handicappedCount += item.getSelectedCount(); break;
                case "PRESS": pressCount += item.getSelectedCount(); break;
                case "VETERAN": veteranCount += item.getSelectedCount(); break;
                default: break;
            }
        }

        // Every type except CHILD is shown together as one person count.
        int personCount = adultCount + seniorCount + studentCount + handicappedCount + pressCount + veteranCount;

        if (personCount != 0)
            tv_adult.setText(String.valueOf(personCount));
        else
            tv_adult.setVisibility(View.GONE);

        if (childCount != 0)
            tv_child.setText(String.valueOf(childCount));
        else
            tv_child.setVisibility(View.GONE);

        // No infant type is counted here, so its view is always hidden.
        tv_infant.setVisibility(View.GONE);
    }

    private void setDefaultVariables() {

        ((TextView) findViewById(R.id.tv_titlePrice)).setText(String.format("%s %s", getString(R.string.title_general_price), getCurrency()));

        // The departure/return tab row is shown only when a return date exists, which marks a
        // round trip.
        if (!StringUtils.isNullOrEmpty(idoUserSelectionModel.getToDate()))
            ll_depReturnView.setVisibility(View.VISIBLE);
        else
            ll_depReturnView.setVisibility(View.GONE);
    }

    private void runWSSBusSearch() {

        showWSProgressDialog("SEARCH_RESULT", true);

        // The final query is currency=<code>&params=<URL-encoded JSON>; if building the JSON
        // fails, only the currency part is sent.
        String params = "currency=" + getCurrency() + "&";

        JSONObject jsonBodys = new JSONObject();

        try {
            jsonBodys.put("provider", "IDO");
            jsonBodys.put("locale", preferences.getString("language", ""));
            jsonBodys.put("departureDate", idoUserSelectionModel.getFromDate());
            // A one-way search sends an empty return date rather than leaving the key out.
            jsonBodys.put("returnDate", !StringUtils.isNullOrEmpty(idoUserSelectionModel.getToDate()) ? idoUserSelectionModel.getToDate() : "");
            jsonBodys.put("departure", departureId);
            jsonBodys.put("destination", destinationId);
            jsonBodys.put("vehicleTypeId", idoUserSelectionModel.getVehicleTypeId());
            jsonBodys.put("vehicleCount", idoUserSelectionModel.getSelectedVehicleNumber());
            // These counts were filled by setToolbarPassengersInfo; calling this method earlier
            // would send zeros.
            jsonBodys.put("adultCount", adultCount);
            jsonBodys.put("childCount", childCount);
            jsonBodys.put("seniorCount", seniorCount);
            jsonBodys.put("studentCount", studentCount);
            jsonBodys.put("handicappedCount", handicappedCount);
            jsonBodys.put("pressCount", pressCount);
            jsonBodys.put("veteranCount", veteranCount);

            params += "params=" + StringUtils.encodeUrl(jsonBodys.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        new WSSBusSearch(getApplicationContext(), "SEARCH_RESULT", null, this, false).runWebService(params);
    }

    /**
     * Closes the progress dialog, then keeps the guid and builds the lists only when at least one
     * departure came back; an empty departure list shows a no-result alert, and a failed call
     * shows the stored error message.
     */
    public void responseIDOSearchResult(boolean isSuccess, SBusSearchResponse sBusSearchResponse) {

        dismissProgressDialog();

        if (isSuccess) {
            if (sBusSearchResponse.getDepartures() != null && sBusSearchResponse.getDepartures().size() > 0) {
                idoGuid = sBusSearchResponse.getGuid();
                setDepartureAndReturnData(sBusSearchResponse);
            }
            else
                showAlertDialog(getString(R.string.warning_general_no_result), true);
        } else
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), true, false);
    }

    /**
     * Set up once per search result; loadIDODepartureItems and loadIDOReturnItems use the adapter
     * made here, so they need this to run first.
     */
    private void setIDOSearchResultAdapter() {

        idoSearchResultAdapter = new IDOSearchResultAdapter(currentResultItineraries);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_ido_results.setLayoutManager(layoutManager);
        recycler_view_ido_results.setAdapter(idoSearchResultAdapter);
        recycler_view_ido_results.setVisibility(View.VISIBLE);

        recycler_view_ido_results.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // In a round trip, a tap on the departure list only records the departure
                        // and its currency, then moves to the return list, and the request waits
                        // for a return pick.
                        if (!StringUtils.isNullOrEmpty(idoUserSelectionModel.getToDate()) && !isReturnView) {
                            // Gidiş/dönüş seçilecekse
                            selectedCurrency = newDepartureItineraries.get(position).getCurrency();
                            departureFareID = getSelectedFareKey(newDepartureItineraries.get(position));

                            // Gidiş seçilmiş ise dönüşü yükle
                            loadIDOReturnItems();
                        }
                        else {
                            // The tap position indexes the list that matches isReturnView, because
                            // currentResultItineraries is a copy of that list in the same order.
                            if (isReturnView)
                                // Dönüş seçilmiş
                                returnFareID = getSelectedFareKey(newReturnItineraries.get(position));
                            else {
                                // Gidiş seçilmiş
                                selectedCurrency = newDepartureItineraries.get(position).getCurrency();
                                departureFareID = getSelectedFareKey(newDepartureItineraries.get(position));
                                // A one-way pick clears any earlier return id so the request
                                // carries only the departure.
                                returnFareID = "";
                            }

                            // Eğer, gidiş seçilmemiş ya da seçili değil ise gidiş seçmesini uyar
                            if (StringUtils.isNullOrEmpty(departureFareID))
                                showAlertDialog(getString(R.string.error_sbus_choose_departure_point), false);
                            else // Değilse detay sayfasını göster
                                runWSSBusPriceDetail();
                        }
                    }
                })
        );
    }

    /**
     * Joins the two keys with a colon; fare key F1 with option key O2 gives F1:O2.
     */
    private String getSelectedFareKey(SBusFareModel sBusFareModel) {
        return sBusFareModel.getFareKey() + ":" + sBusFareModel.getOptionKey();
    }

    // Bütün farelerin bütün optionslarını ayrı ayrı view'de göstermek için kendi FareBuilder'ımızı yapıyoruz
    private void setDepartureAndReturnData(SBusSearchResponse sBusSearchResponse) {

        // A fare with three options gives three rows, and a fare with a null option list gives
        // none.
        for (SBusFareModel fare : sBusSearchResponse.getDepartures()) {

            if (fare.getFareOptionList() != null) {
                for (FareOptionModel option : fare.getFareOptionList()) {
                    newDepartureItineraries.add(getClonedIDOItem(fare, option));
                }
            }
        }

        // Returns may be null or empty for a one-way search; the return list then stays empty.
        if (sBusSearchResponse.getReturns() != null && sBusSearchResponse.getReturns().size() > 0) {
            for (SBusFareModel fare : sBusSearchResponse.getReturns()) {

                if (fare.getFareOptionList() != null) {
                    for (FareOptionModel option : fare.getFareOptionList()) {
                        newReturnItineraries.add(getClonedIDOItem(fare, option));
                    }
                }
            }
        }
        // The lists are appended to, not cleared, so this runs once per response before the
        // departure list is shown.
        setIDOSearchResultAdapter();

        // Default olarak gidiş sonuçları listelensin
        loadIDODepartureItems();
    }

    /**
     * Puts the fare's own fields and one option's fields on a new model, so each row carries a
     * single class, price and option key.
     */
    private SBusFareModel getClonedIDOItem(SBusFareModel sBusFareModel, FareOptionModel option) {

        SBusFareModel mSBusFareModel = new SBusFareModel();
        mSBusFareModel.setFareKey(sBusFareModel.getFareKey());
        mSBusFareModel.setSegmentCode(sBusFareModel.getSegmentCode());
        mSBusFareModel.setVoyageNumber(sBusFareModel.getVoyageNumber());
        mSBusFareModel.setFerryBoatType(sBusFareModel.getFerryBoatType());
        mSBusFareModel.setFerryBoatTypeDesc(sBusFareModel.getFerryBoatTypeDesc());
        mSBusFareModel.setDepartureCode(sBusFareModel.getDepartureCode());
        mSBusFareModel.setDeparture(sBusFareModel.getDeparture());
        mSBusFareModel.setDestinationCode(sBusFareModel.getDestinationCode());
        mSBusFareModel.setDestination(sBusFareModel.getDestination());
        mSBusFareModel.setDepartureDate(sBusFareModel.getDepartureDate());
        mSBusFareModel.setArrivalDate(sBusFareModel.getArrivalDate());
        mSBusFareModel.setTimeOfDay(sBusFareModel.getTimeOfDay());
        // The whole option list of the fare is carried along on each row.
        mSBusFareModel.setFareOptionList(sBusFareModel.getFareOptionList());

        mSBusFareModel.setOptionKey(option.getOptionKey());
        mSBusFareModel.setClassName(option.getClassName());
        mSBusFareModel.setClassCode(option.getClassCode());
        mSBusFareModel.setPriceCode(option.getPriceCode());
        mSBusFareModel.setVehiclePriceCode(option.getVehiclePriceCode());
        mSBusFareModel.setSeatClassCode(option.getSeatClassCode());
        mSBusFareModel.setCabinClassCode(option.getCabinClassCode());
        mSBusFareModel.setRemainingSeatCount(option.getRemainingSeatCount());
        mSBusFareModel.setTotalPrice(option.getTotalPrice());
        mSBusFareModel.setCurrency(option.getCurrency());

        // The row returned is the result of clonedBusFareItem on the filled model.
        return mSBusFareModel.clonedBusFareItem();
    }

    /**
     * Selects the departure tab: sets the toolbar to the outbound date, changes the tab marker and
     * colors, and shows the departure rows.
     */
    private void loadIDODepartureItems() {

        // The stored departure date string is turned into a Date by the controller so it can be
        // formatted for the title.
        setToolbarTitle(controller.getDateWSFormater(idoUserSelectionModel.getFromDate()));

        isReturnView = false;
        view_departure.setVisibility(View.VISIBLE);
        view_destination.setVisibility(View.INVISIBLE);
        tv_departurePoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_destinationPoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        ll_sbusTitleBg.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_aerobilet_color2));

        // The list is refilled in place so the adapter, which holds the same list, sees the new
        // rows after the notify.
        currentResultItineraries.clear();
        currentResultItineraries.addAll(newDepartureItineraries);

        idoSearchResultAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of loadIDODepartureItems for the return tab: return date in the title, other tab
     * colors and the return rows.
     */
    private void loadIDOReturnItems() {

        setToolbarTitle(controller.getDateWSFormater(idoUserSelectionModel.getToDate()));

        // Set before the rows change so taps and back presses read the return list from now on.
        isReturnView = true;
        view_departure.setVisibility(View.INVISIBLE);
        view_destination.setVisibility(View.VISIBLE);
        tv_departurePoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected_title_color));
        tv_destinationPoint.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        ll_sbusTitleBg.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.orange_aerobilet_color));

        currentResultItineraries.clear();
        currentResultItineraries.addAll(newReturnItineraries);

        idoSearchResultAdapter.notifyDataSetChanged();
    }

    private void runWSSBusPriceDetail() {

        // Uses the PRICE_DETAIL tag that onDestroy cancels.
        showWSProgressDialog("PRICE_DETAIL", false);

        JSONObject mJSONObject = new JSONObject();
        try {
            // bodys
            mJSONObject.put("guid", idoGuid);
            mJSONObject.put("departureFareID", departureFareID);
            // The return id is sent only when one was picked, so one-way requests have no
            // returnFareID key.
            if (!StringUtils.isNullOrEmpty(returnFareID))
                mJSONObject.put("returnFareID", returnFareID);
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String params;

        // The currency is the one of the chosen departure row, not the app currency used for the
        // search.
        params = "currency=" + selectedCurrency + "&";
        params += "params=" + StringUtils.encodeUrl(mJSONObject.toString());

        new WebServices(getApplicationContext()).sBusPriceDetail(params, new Response.Listener<SBusSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(SBusSearchDetailResponseModel.Response response) {

                dismissProgressDialog();

                // The secure check from any non-null response is applied before the result is
                // looked at.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // A server error wins; only a result with a price detail is saved and opens the
                // next screen, and anything else shows a no-result alert.
                if (response != null && response.getError() != null)
                    showUserMessageDialog(response.getError(), false, false);
                else if (response != null && response.getResult() != null && response.getResult().getPriceDetail() != null) {
                    ApplicationModel.getInstance().setsBusSearchDetailResponseModel(response.getResult());
                    // Saved under IDOSD for later screens, next to the shared copy kept in
                    // ApplicationModel.
                    storeUserData(response.getResult(), "IDOSD");
                    showDetailAndPassengersInfoScreen();
                }
                else
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only closes the dialog, with no message.
                if (error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
            }
        });
    }

    private void showDetailAndPassengersInfoScreen() {

        // Clearing the seat model makes the next screen start without seat data from an earlier
        // selection.
        ApplicationModel.getInstance().setsBusSeatResponseModel(null);
        idoUserSelectionModel.setDepartureFareKey(departureFareID);
        idoUserSelectionModel.setReturnFareKey(returnFareID);
        // Saved under IDOUS, the same key getPreviousStoredData reads when the controller has no
        // model.
        storeUserData(idoUserSelectionModel, "IDOUS");

        Intent intent = new Intent(this, DetailAndPassengersInfoActivity.class);
        startActivity(intent);
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    /**
     * Shows fare-option rows from the list passed in; it keeps the reference, so changes by the
     * activity appear after a notify.
     */
    private class IDOSearchResultAdapter extends RecyclerView.Adapter<IDOSearchResultAdapter.MyViewHolder> {

        private List<SBusFareModel> items;

        public IDOSearchResultAdapter(List<SBusFareModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_ido_search_result, viewGroup, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // get the item based on its position
            SBusFareModel treeItem = items.get(position);
            if (treeItem != null) {

                // Fare dates are parsed with the dd/MM/yyyy HH:mm format and only the hour and
                // minute are shown.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", locale);
                if (!StringUtils.isNullOrEmpty(treeItem.getDepartureDate())) {
                    try {
                        String _depDateViewValue = sdf.format(dateWithTimeFormat.parse(treeItem.getDepartureDate()));
                        holder.tv_departureTime.setText(_depDateViewValue);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else
                    holder.tv_departureTime.setText("");

                if (!StringUtils.isNullOrEmpty(treeItem.getArrivalDate())) {
                    try {
                        String _arrDateViewValue = sdf.format(dateWithTimeFormat.parse(treeItem.getArrivalDate()));
                        holder.tv_arrivalTime.setText(_arrDateViewValue);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else
                    holder.tv_arrivalTime.setText("");

                holder.tv_ferryBoatType.setText(treeItem.getFerryBoatType());
                holder.tv_ferryBoatTypeDesc.setText(treeItem.getFerryBoatTypeDesc());
                // The price is rounded to a whole number, so 149.5 shows as 150; no currency is
                // added here because the header already shows it.
                holder.tv_price.setText(String.valueOf((int) Math.round(treeItem.getTotalPrice())));

                holder.tv_class.setText(treeItem.getClassName());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the row views once so binding does not look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_departureTime, tv_arrivalTime, tv_ferryBoatType, tv_ferryBoatTypeDesc, tv_class, tv_price;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_departureTime = itemView.findViewById(R.id.tv_departureTime);
                tv_arrivalTime = itemView.findViewById(R.id.tv_arrivalTime);
                tv_ferryBoatType = itemView.findViewById(R.id.tv_ferryBoatType);
                tv_ferryBoatTypeDesc = itemView.findViewById(R.id.tv_ferryBoatTypeDesc);
                tv_class = itemView.findViewById(R.id.tv_class);
                tv_price = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
