/*
 * Lets the user pick departure bus seats for each passenger of a bus search, then sends the picks
 * to get a price detail. onCreate restores saved search state if needed, binds the views, builds a
 * grid adapter from the stored search response, and creates one entry per passenger. Seat taps in
 * the adapter fill those entries in turn. The gender rows rewrite every entry's gender and drop
 * seats that clash with it. Continue checks that each passenger has a seat and that the empty
 * seats left beside the picks stay within the result's single-seat limit; it then posts the picks
 * and, when a result comes back, stores it and opens DetailAndPassengersInfoActivity.
 * passengersList is the shared state read by the label, the checks, the adapter's drawing and the
 * request body.
 */
package com.lorlerex.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.lorlerex.service.models.bussearchdetail.BusSeatGenderModel;
import com.lorlerex.service.models.busseatsearch.BusSearchResultModel;
import com.lorlerex.service.models.busseatsearch.SearchBusResponseModel;
import com.lorlerex.service.models.busseatsearch.SeatModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// BusSeatSelectActivity, gidis koltuklarinin secilmesi ekrani
public class BusSeatSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One entry per passenger, holding a seat number and a gender; a seat number of 0 means the
     * passenger has no seat yet, and every check in this class treats it as unseated. Filled once
     * in setPassengersAdapter and shared by the adapter, the label and the request.
     */
    private List<BusSeatGenderModel> passengersList = new ArrayList<>();

    private NetworkImageView iv_companyLogo;
    private TextView tv_companyName, tv_selectedBusSeats, tv_departureDestinationPoint, tv_departureDate, tv_terminalNames;
    private RecyclerView horizontal_recycler_view;
    private AppCompatRadioButton rb_female, rb_male;
    private ImageLoader mImageLoader;
    private HorizontalBusSeatAdapter horizontalAdapter;
    /**
     * Same list object the adapter draws from; entry i sits in grid row i / 5 + 1 and column i %
     * 5. Stays null when loadBusSeatSearch finds no seats.
     */
    private List<SeatModel> busSeatList;
    private Bundle extras;
    /**
     * Currency of the search result, sent as the currency request parameter; null if
     * loadBusSeatSearch returned early.
     */
    private String currenctCurrency;
    /**
     * Index of the passenger who gets the next tapped seat; it cycles 0, 1, …, size - 1 and then
     * back to 0.
     */
    private int selectedPassNumber = 0;
    /**
     * Search response read in loadBusSeatSearch; checkMandatoryField later reads its single-seat
     * limits.
     */
    private SearchBusResponseModel busResponseModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_seat_select;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_bus_select_passengers);
    }

    private ControllerBus controllerBus = ControllerBus.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handle app recreation after kill the app
        if (savedInstanceState != null) {
            // Reads back the selection and search response saved under "BD" and "BSR" into the
            // shared models, before loadBusSeatSearch and setPassengersAdapter read them; a null
            // read leaves the current model in place.
            BusUserSelectionModel busUserSelectionResponseModel = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
            if (busUserSelectionResponseModel != null) {
                controllerBus.setBusUserSelectionModel(busUserSelectionResponseModel);
            }

            SearchBusResponseModel busSearchModel = (SearchBusResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_SEARCH_RESPONSE, "BSR");
            if (busSearchModel != null) {
                ApplicationModel.getInstance().setBusSearchResponseModel(busSearchModel);
            }
        }

        // Order matters: views must be bound before loadBusSeatSearch fills them, and
        // setPassengersAdapter reads rb_male's checked state. The adapter reads passengersList
        // when it binds rows, not when it is created.
        initView();
        loadBusSeatSearch();
        setPassengersAdapter();
    }

    private void initView() {
        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        // Extras carry "company" and "departureDate", which loadBusSeatSearch reads.
        extras = getIntent().getExtras();
        iv_companyLogo = findViewById(R.id.iv_companyLogo);
        tv_companyName = findViewById(R.id.tv_companyName);
        tv_selectedBusSeats = findViewById(R.id.tv_selectedBusSeats);
        tv_departureDestinationPoint = findViewById(R.id.tv_departureDestinationPoint);
        tv_departureDate = findViewById(R.id.tv_departureDate);
        tv_terminalNames = findViewById(R.id.tv_terminalNames);
        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        rb_female = findViewById(R.id.rb_female);
        rb_male = findViewById(R.id.rb_male);

        // The whole female and male rows are clickable; onClick maps them to checkRadio.
        findViewById(R.id.ll_femaleButton).setOnClickListener(this);
        findViewById(R.id.ll_maleButton).setOnClickListener(this);
        findViewById(R.id.btnContinue).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Overwrites the search response stored under "BSR" once the screen is closed; a screen
        // destroyed to be recreated keeps it, as onCreate reads it back then.
        if (isFinishing())
            storeUserData("", "BSR");
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
        // Uses the same "PRICE_DETAIL" tag that runWSBusSearchDetail passes to
        // showWSProgressDialog, so leaving the screen hides the dialog and calls
        // cancelRequestQueue with that tag.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("PRICE_DETAIL");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_femaleButton) {
            checkRadio(R.id.rb_female);
        } else if (id == R.id.ll_maleButton) {
            checkRadio(R.id.rb_male);
        } else if (id == R.id.btnContinue) {
            if (checkMandatoryField()) {
                // The selection model gets passengersList before the request, because
                // getBusSearchDetailRequest builds the seat array from the model's list. The
                // controller's stored passenger info is cleared before the detail request runs.
                controllerBus.getBusUserSelectionModel().setDepartureSelectedSeatNumbers(passengersList);
                controller.getPassengersInfo().clear();
                runWSBusSearchDetail();
            }
        }
    }

    /**
     * Sets both buttons by hand so that exactly one is checked, then applies the chosen gender to
     * every passenger.
     */
    private void checkRadio(int id) {
        if (id == R.id.rb_male) {
            rb_male.setChecked(true);
            rb_female.setChecked(false);
            changePassengersGenderType("MALE");
        } else if (id == R.id.rb_female) {
            rb_male.setChecked(false);
            rb_female.setChecked(true);
            changePassengersGenderType("FEMALE");
        }
    }

    private void setPassengersAdapter() {
        // Adds getNumberOfPassenger entries, each gendered from rb_male at call time; seat numbers
        // stay at the model's default, and the rest of the class reads 0 as no seat. A count of 0
        // leaves the list empty.
        for (int i = 0; i < controllerBus.getBusUserSelectionModel().getNumberOfPassenger(); i++) {
            BusSeatGenderModel model = new BusSeatGenderModel();
            model.setGender(rb_male.isChecked() ? EnumGenderType.MALE.toString() : EnumGenderType.FEMALE.toString());
            passengersList.add(model);
        }
    }

    /**
     * All passengers always share one gender, which is why the adapter checks only
     * passengersList.get(0). Example: a passenger on seat 7 whose nextSeatStatus is "WOMAN" loses
     * the seat on a switch to "MALE", and then the label and grid are redrawn. The nextSeatStatus
     * check is skipped when no seats were loaded.
     */
    private void changePassengersGenderType(String selectedGenderStr) {
        for (BusSeatGenderModel model : passengersList) {
            model.setGender(selectedGenderStr);
        }

        if (busSeatList != null && busSeatList.size() > 0) {
            checkNextSeatStatus();
        }

        setSelectedBusSeatNumbers();
        if (horizontalAdapter != null) {
            horizontalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each passenger, any matching seat whose nextSeatStatus is not "EMPTY" and is not the
     * passenger's gender ("MAN" for "MALE", "WOMAN" for "FEMALE") gets its seat reset to 0. A
     * passenger with seat 0 can only match list entries numbered 0, where the reset changes nothing.
     */
    private void checkNextSeatStatus() {
        for (BusSeatGenderModel model : passengersList) {
            for (SeatModel model1 : busSeatList) {
                if (model.getSeatNumber() == model1.getSeatNumber()) {
                    if (!model1.getNextSeatStatus().equals("EMPTY")) {
                        if (!model1.getNextSeatStatus().equals(model.getGender().equals("MALE") ? "MAN" : "WOMAN")) {
                            model.setSeatNumber(0);
                        }
                    }
                }
            }
        }
    }

    private void loadBusSeatSearch() {
        // With no response or no seats this shows the no-result alert and returns, leaving
        // busSeatList, horizontalAdapter and currenctCurrency null; changePassengersGenderType
        // guards against the first two.
        busResponseModel = ApplicationModel.getInstance().getBusSearchResponseModel();
        if (busResponseModel == null || busResponseModel.getBusResults() == null || busResponseModel.getBusResults().getSeats() == null || busResponseModel.getBusResults().getSeats().size() <= 0) {
            showAlertDialog(getString(R.string.warning_general_no_result), true);
            return;
        }

        BusSearchResultModel model = busResponseModel.getBusResults();

        currenctCurrency = model.getCurrency();
        busSeatList = model.getSeats();
        // The grid scrolls sideways, and each adapter row holds one group of five seat entries.
        horizontalAdapter = new HorizontalBusSeatAdapter(busSeatList);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        tv_departureDestinationPoint.setText(String.format("%s-%s", model.getDeparture(), model.getDestination()));
        tv_companyName.setText(extras.getString("company"));
        iv_companyLogo.setImageUrl(controllerBus.getBusUserSelectionModel().getSelectedImageUrl(), mImageLoader);

        String departureTerminalNames = controllerBus.getBusUserSelectionModel().getDepartureTerminalNamesHours();
        // The terminal names line is hidden when the selection model has none.
        if (!StringUtils.isNullOrEmpty(departureTerminalNames)) {
            tv_terminalNames.setText(departureTerminalNames);
        } else {
            tv_terminalNames.setVisibility(View.GONE);
        }

        //set departure date
        String departureDateStr = extras.getString("departureDate");
        if (!StringUtils.isNullOrEmpty(departureDateStr)) {
            // Formats the web-service date as day, full month name, year and weekday in the
            // activity's locale, then two spaces and the departure time; with no departureDate
            // extra the date text is left unset.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
            Date wsDateFormatDeparture = controller.getDateWSFormater(departureDateStr);
            tv_departureDate.setText(String.format("%s  %s", formatter.format(wsDateFormatDeparture), controllerBus.getBusUserSelectionModel().getDepartureTime()));
        }
    }

    /**
     * Lists the seated passengers' numbers in passenger order. Example: seats 12, 0, 15 build "12,
     * 15, ", and cutting the trailing comma and space gives "12, 15". Each appended number adds at
     * least three characters, so the length test trims only when something was appended; with
     * none, the label is cleared.
     */
    private void setSelectedBusSeatNumbers() {
        StringBuilder str = new StringBuilder();

        for (BusSeatGenderModel model : passengersList) {
            if (model.getSeatNumber() != 0) {
                str.append(model.getSeatNumber()).append(", ");
            }
        }

        if (str.length() > 2) {
            str = new StringBuilder(str.substring(0, str.length() - 2));
        }

        tv_selectedBusSeats.setText(str.toString());
    }

    private boolean checkMandatoryField() {
        // The first unseated passenger stops the check with an alert.
        for (BusSeatGenderModel model : passengersList) {
            if (model.getSeatNumber() == 0) {
                showAlertDialog(getString(R.string.error_bus_select_seat_all_passengers), false);
                return false;
            }
        }

        // Because all passengers share the radio's gender, only one limit applies:
        // availableSingleSeatMan when male is checked, otherwise availableSingleSeatWoman.
        // Example: with a limit of 1, a pick that leaves empty seats on both sides counts 2, and
        // the warning is shown.
        int singleSeatCount = selectedSinglePassCount(); // maximum single seat sayisini asma durumu
        if (rb_male.isChecked()) {
            if (singleSeatCount > busResponseModel.getBusResults().getAvailableSingleSeatMan()) {
                showAlertDialog(getString(R.string.warning_bus_max_single_man), false);
                return false;
            }
        } else {
            if (singleSeatCount > busResponseModel.getBusResults().getAvailableSingleSeatWoman()) {
                showAlertDialog(getString(R.string.warning_bus_max_single_woman), false);
                return false;
            }
        }

        return true;
    }

    /**
     * Counts the empty neighbours left beside picked seats, reading the list in rows of five as
     * the grid shows it. A pick in column 0 looks right, column 4 looks left, and columns 1 to 3
     * look both ways; each neighbour that passes isSingleSeat adds one. Example: entries 5, 6 and
     * 7 are numbered and EMPTY, and only entry 6 is picked; column 1 finds both 5 and 7 free,
     * giving 2. Two adjacent picks do not count each other.
     */
    private int selectedSinglePassCount() {
        int singleCount = 0;
        for (int i = 0; i < busSeatList.size(); i++) {
            SeatModel objSeat = busSeatList.get(i);

            if (objSeat != null && objSeat.getSeatNumber() > 0 && isUserSelectedSeat(objSeat.getSeatNumber())) {
                // Neighbours never cross a row: column 0 has no left check and column 4 no right
                // check. i - 1 is always in range, because columns 1 to 4 imply i >= 1.
                int seatLocation = i % 5;
                boolean isSingle = false;

                if (seatLocation == 0) {
                    // The last entry can sit in column 0 with no right neighbour.
                    if (i + 1 < busSeatList.size()) {
                        isSingle = isSingleSeat(busSeatList.get(i + 1));
                    }
                } else if (seatLocation == 4) {
                    isSingle = isSingleSeat(busSeatList.get(i - 1));
                } else {
                    if (isSingleSeat(busSeatList.get(i - 1))) {
                        singleCount++;
                    }

                    if (i + 1 < busSeatList.size()) {
                        isSingle = isSingleSeat(busSeatList.get(i + 1));
                    }
                }

                if (isSingle) {
                    singleCount++;
                }
            }
        }

        return singleCount;
    }

    /**
     * A neighbour counts only if it exists, is not picked by a passenger, has a positive number
     * (entries numbered 0 never count) and has status EMPTY in any letter case.
     */
    private boolean isSingleSeat(SeatModel seatModel) {
        return seatModel != null && !isUserSelectedSeat(seatModel.getSeatNumber()) && seatModel.getSeatNumber() > 0 && seatModel.getStatus().equalsIgnoreCase("EMPTY");
    }

    /**
     * Linear scan over the passengers; a seat number of 0 matches any unseated passenger, so
     * callers also test for a positive number.
     */
    private boolean isUserSelectedSeat(int buSeatNumber) {
        for (BusSeatGenderModel model : passengersList) {
            if (model.getSeatNumber() == buSeatNumber) {
                return true;
            }
        }

        return false;
    }

    private void runWSBusSearchDetail() {
        // Shows a progress dialog tagged "PRICE_DETAIL", the tag that onStop uses.
        showWSProgressDialog("PRICE_DETAIL", false);

        WebServices webServices = new WebServices(getApplicationContext());
        webServices.getBusSearchDetail(getBusSearchDetailRequest(), new Response.Listener<BusSearchDetailResponseModel.Response>() {
            @Override
            public void onResponse(BusSearchDetailResponseModel.Response response) {
                dismissProgressDialog();

                if (response != null) {
                    // Every non-null response passes its secure-check value to ApplicationModel
                    // before the error or result is handled.
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A server error wins over any result. A result is kept in ApplicationModel and
                // saved under "BSD" before DetailAndPassengersInfoActivity starts; a null response
                // or a null result shows the no-result alert.
                if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), false, false);
                } else {
                    if (response != null && response.getResult() != null) {
                        ApplicationModel.getInstance().setBusSearchDetailResponse(response.getResult());
                        storeUserData(response.getResult(), "BSD");
                        startActivity(new Intent(BusSeatSelectActivity.this, DetailAndPassengersInfoActivity.class));

                    } else {
                        showAlertDialog(getResources().getString(R.string.warning_general_no_result), false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only dismisses the dialog and shows no message.
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
                }
            }
        });
    }

    /**
     * Builds "currency=<value>&params=<URL-encoded JSON>". The JSON holds guid, fareKey and
     * depSelecteds, an array of {seatNumber, gender}. A seat whose put fails is still appended. If
     * loadBusSeatSearch returned early, the currency is null and concatenation writes the text
     * "null".
     */
    private String getBusSearchDetailRequest() {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();

        try {
            object.put("guid", controllerBus.getBusUserSelectionModel().getGuid());
            object.put("fareKey", controllerBus.getBusUserSelectionModel().getFareKey());

            JSONObject objSelected;
            // Reads the list that onClick stored in the selection model, so the request carries
            // the picks as they stood when Continue passed the checks.
            for (BusSeatGenderModel model : controllerBus.getBusUserSelectionModel().getDepartureSelectedSeatNumbers()) {
                objSelected = new JSONObject();
                try {
                    objSelected.put("seatNumber", model.getSeatNumber());
                    objSelected.put("gender", model.getGender());
                } catch (JSONException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                array.put(objSelected);
            }

            object.put("depSelecteds", array);
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String params = "currency=" + currenctCurrency;
        return params + "&params=" + StringUtils.encodeUrl(object.toString());
    }

    /**
     * Draws the seat entries as a header row followed by rows of five, and handles seat taps. Each
     * seat cell gets the entry's list index as its view id and the seat number as its tag, and
     * onClick reads both back.
     */
    public class HorizontalBusSeatAdapter extends RecyclerView.Adapter<HorizontalBusSeatAdapter.MainViewHolder> implements View.OnClickListener {
        private List<SeatModel> items;

        @Override
        public void onClick(View v) {
            // v.getId() is the list index set in onBindViewHolder; busSeatList and items are the
            // same list.
            SeatModel selectedSeat = busSeatList.get(v.getId());

            // Only EMPTY seats can be picked or released; any other seat shows the booked toast.
            if (selectedSeat.getStatus().equalsIgnoreCase("EMPTY")) {
                // zaten secili koltuga tiklandiysa secim kaldirilir
                boolean deselected = false;
                // Tapping a seat that a passenger already holds frees it. selectedPassNumber does
                // not move, so the next pick goes to the same passenger it would have gone to
                // before the release.
                for (BusSeatGenderModel model : passengersList) {
                    if (model.getSeatNumber() == Integer.parseInt(v.getTag().toString())) {
                        model.setSeatNumber(0);
                        deselected = true;
                        break;
                    }
                }

                if (!deselected) {
                    // dolu tek yolcu ise ve karsi cinsiyet ile secmeye calisan var ise:
                    if (busSeatList.get(v.getId()).getNextSeatStatus().equals("WOMAN") && passengersList.get(0).getGender().equals("MALE")) {
                        showToastMessage(getString(R.string.error_bus_selectable_female_seat));
                    } else if (busSeatList.get(v.getId()).getNextSeatStatus().equals("MAN") && passengersList.get(0).getGender().equals("FEMALE")) {
                        showToastMessage(getString(R.string.error_bus_selectable_male_seat));
                    } else {
                        // secilebilir ise secilen tum adet yolcuyu sirayla secime baslatacaktir ilk yolcudan basliyarak.
                        passengersList.get(selectedPassNumber).setSeatNumber(Integer.parseInt(v.getTag().toString()));
                        // A new pick overwrites the receiving passenger's current seat. Example
                        // with two passengers: taps on seats 10, 11 and 12 give passenger 0 seat
                        // 10, passenger 1 seat 11, then passenger 0 seat 12, which releases 10.
                        if (selectedPassNumber == passengersList.size() - 1) {
                            selectedPassNumber = 0; // yolcuyu reset leyecegimiz kisim. yolcu seciminde hata yok ise indexi sifirliyoruz.
                        } else {
                            selectedPassNumber++; //bir sonraki yolcunun secimine baslanacak
                        }
                    }
                }
                // Refreshes the label and redraws every row so the highlights and labels follow
                // the new picks.
                setSelectedBusSeatNumbers();
                horizontalAdapter.notifyDataSetChanged();
            } else {
                showToastMessage(getString(R.string.warning_bus_booked_seat));
            }
        }

        /**
         * Common holder type, so the adapter can return either the header or a seat row.
         */
        public class MainViewHolder extends RecyclerView.ViewHolder {
            public MainViewHolder(View view) {
                super(view);
            }
        }

        public class HeaderViewHolder extends MainViewHolder {
            public HeaderViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Holds the five seat cells of one row, matched to columns 0 to 4 of i % 5.
         */
        public class MyViewHolder extends MainViewHolder {
            TextView tv_seat1, tv_seat2, tv_seat3, tv_seat4, tv_seat5;

            public MyViewHolder(View view) {
                super(view);
                tv_seat1 = view.findViewById(R.id.tv_seat1);
                tv_seat2 = view.findViewById(R.id.tv_seat2);
                tv_seat3 = view.findViewById(R.id.tv_seat3);
                tv_seat4 = view.findViewById(R.id.tv_seat4);
                tv_seat5 = view.findViewById(R.id.tv_seat5);
            }
        }

        public HorizontalBusSeatAdapter(List<SeatModel> items) {
            this.items = items;
        }

        @Override
        public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header at position 0; every other position inflates a seat row.
            if (viewType == 0) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.headerview_bus_seat_horizontal_listview, parent, false));
            }

            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_bus_seat_horizontal_listview, parent, false));
        }

        @Override
        public void onBindViewHolder(MainViewHolder holder, int position) {
            int viewType = holder.getItemViewType();

            if (viewType != 0) {
                MyViewHolder holder_main = (MyViewHolder) holder;

                // Row p shows list entries (p - 1) * 5 through (p - 1) * 5 + 4; for p = 3 that is
                // entries 10 to 14.
                int startK = (position - 1) * 5; // her satirda 5 koltuk var, 0. satir baslik

                // Cells 2 to 5 start hidden and are shown only when an entry exists for them, so a
                // final partial row hides its unused cells. Cell 1 always has an entry, because
                // getItemCount adds a row only for a leftover entry.
                holder_main.tv_seat5.setVisibility(View.INVISIBLE);
                holder_main.tv_seat4.setVisibility(View.INVISIBLE);
                holder_main.tv_seat3.setVisibility(View.INVISIBLE);
                holder_main.tv_seat2.setVisibility(View.INVISIBLE);

                for (int i = startK; i < startK + 5; i++) {
                    if (items.size() > i) {
                        SeatModel item = items.get(i);
                        // A tap listener goes only on numbered entries; onClick then tells free
                        // seats from booked ones.
                        boolean seatStatus = isEmptySeat(item);

                        switch (i % 5) {
                            case 0:
                                holder_main.tv_seat1.setBackgroundResource(getSeatImageView(item));
                                holder_main.tv_seat1.setText(getSeatStr(item));
                                holder_main.tv_seat1.setTag(item.getSeatNumber());
                                holder_main.tv_seat1.setId(i);

                                if (seatStatus) {
                                    holder_main.tv_seat1.setOnClickListener(this);
                                }
                                break;

                            case 1:
                                holder_main.tv_seat2.setBackgroundResource(getSeatImageView(item));
                                holder_main.tv_seat2.setText(getSeatStr(item));
                                holder_main.tv_seat2.setTag(item.getSeatNumber());
                                holder_main.tv_seat2.setId(i);
                                holder_main.tv_seat2.setVisibility(View.VISIBLE);

                                if (seatStatus) {
                                    holder_main.tv_seat2.setOnClickListener(this);
                                }
                                break;

                            case 2:
                                holder_main.tv_seat3.setBackgroundResource(getSeatImageView(item));
                                holder_main.tv_seat3.setText(getSeatStr(item));
                                holder_main.tv_seat3.setTag(item.getSeatNumber());
                                holder_main.tv_seat3.setId(i);
                                holder_main.tv_seat3.setVisibility(View.VISIBLE);

                                if (seatStatus) {
                                    holder_main.tv_seat3.setOnClickListener(this);
                                }
                                break;

                            case 3:
                                holder_main.tv_seat4.setBackgroundResource(getSeatImageView(item));
                                holder_main.tv_seat4.setText(getSeatStr(item));
                                holder_main.tv_seat4.setTag(item.getSeatNumber());
                                holder_main.tv_seat4.setId(i);
                                holder_main.tv_seat4.setVisibility(View.VISIBLE);

                                if (seatStatus) {
                                    holder_main.tv_seat4.setOnClickListener(this);
                                }
                                break;

                            case 4:
                                holder_main.tv_seat5.setBackgroundResource(getSeatImageView(item));
                                holder_main.tv_seat5.setText(getSeatStr(item));
                                holder_main.tv_seat5.setTag(item.getSeatNumber());
                                holder_main.tv_seat5.setId(i);
                                holder_main.tv_seat5.setVisibility(View.VISIBLE);

                                if (seatStatus) {
                                    holder_main.tv_seat5.setOnClickListener(this);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One header row, one row per five entries, and one more row for any remainder.
            // Example: 45 entries give 9 + 1 = 10 rows, and 47 give 9 + 2 = 11.
            if (items.size() % 5 == 0) {
                return items.size() / 5 + 1;
            } else {
                return items.size() / 5 + 2;
            }
        }

        private boolean isEmptySeat(SeatModel seatModel) {
            // True for any positive seat number, whatever the status; it decides only whether the
            // cell gets a tap listener.
            return seatModel.getSeatNumber() > 0;
        }

        private String getSeatStr(SeatModel deartureSeatModel) {
            // The label is blank for a seat a passenger holds, for a booked seat and for an entry
            // numbered 0; otherwise it is the entry's own seat text.
            for (BusSeatGenderModel model : passengersList) {
                if (model.getSeatNumber() == deartureSeatModel.getSeatNumber()) {
                    return "";
                }
            }

            if (!deartureSeatModel.getStatus().equalsIgnoreCase("EMPTY"))
                return "";

            if (deartureSeatModel.getSeatNumber() > 0) {
                return deartureSeatModel.getSeatStr();
            } else {
                return "";
            }
        }

        private int getSeatImageView(SeatModel deartureSeatModel) {
            // Picks a background in priority order: a passenger's pick first, drawn by that
            // passenger's gender, then the fixed seat codes KO, KA, PI, MA and SA, then the seat
            // status.
            for (BusSeatGenderModel model : passengersList) {
                if (deartureSeatModel.getSeatNumber() > 0 && model.getSeatNumber() == deartureSeatModel.getSeatNumber()) {
                    return model.getGender().equalsIgnoreCase("MALE") ? R.drawable.ic_secilen_bay : R.drawable.ic_secilen_bayan;
                }
            }

            if (deartureSeatModel.getSeatStr() != null && deartureSeatModel.getSeatStr().equalsIgnoreCase("KO")) {
                return R.drawable.ic_otobus_ko;
            }

            if (deartureSeatModel.getSeatStr() != null && deartureSeatModel.getSeatStr().equalsIgnoreCase("KA")) {
                return R.drawable.ic_otobus_ka;
            }

            if (deartureSeatModel.getSeatStr() != null && deartureSeatModel.getSeatStr().equalsIgnoreCase("PI")) {
                return R.drawable.ic_otobus_pi;
            }

            if (deartureSeatModel.getSeatStr() != null && deartureSeatModel.getSeatStr().equalsIgnoreCase("MA")) {
                return R.drawable.ic_otobus_ma;
            }

            if (deartureSeatModel.getSeatStr() != null && deartureSeatModel.getSeatStr().equalsIgnoreCase("SA")) {
                return R.drawable.ic_otobus_sa;
            }

            // A numbered EMPTY entry draws ic_bos_koltuk, and status MAN or WOMAN draws
            // ic_dolu_bay or ic_dolu_bayan. Anything else, including an EMPTY entry numbered 0
            // with no code, draws ic_dolu_koltuk.
            return deartureSeatModel.getStatus().equalsIgnoreCase("EMPTY") && deartureSeatModel.getSeatNumber() > 0 ? R.drawable.ic_bos_koltuk : deartureSeatModel.getStatus().equalsIgnoreCase("MAN") ? R.drawable.ic_dolu_bay : deartureSeatModel.getStatus().equalsIgnoreCase("WOMAN") ? R.drawable.ic_dolu_bayan : R.drawable.ic_dolu_koltuk;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }
    }
}
