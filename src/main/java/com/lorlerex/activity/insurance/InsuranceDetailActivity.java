/*
 * Collects the trip details for a travel or cancellation insurance quote into an
 * InsuranceUserSelectionModel: destination country, start and end dates, passenger count and, for
 * cancellation insurance, a trip amount. onCreate restores the model from stored user data or the
 * controller, fills the views and resets several stored values. onResume re-reads the model from
 * ControllerInsurance, redraws and corrects the dates, and stores it again. The country comes back
 * through onActivityResult, while the calendar screen is started without asking for a result. The
 * continue button validates the fields, pushes the model to the controller, stores it and opens
 * the passenger screen.
 */
package com.lorlerex.activity.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarActivity;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerInsurance;
import com.lorlerex.models.general.AddressModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.insuranceProducts.InsuranceProductModel;
import com.lorlerex.service.models.insuranceProducts.PremiumsModel;
import com.lorlerex.service.models.insuranceProducts.ProductType;
import com.lorlerex.util.stringUtils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InsuranceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This request code lets onActivityResult recognise the country picker's reply. No other
     * result request is made from this screen.
     */
    private final static int REQUEST_CODE_COUNTRY = 1;

    private EditText et_travelAmount;
    private LinearLayout ll_travelPrice;
    private TextView tv_countryName, tv_countryTitle, tv_lblStartDate, tv_lblCheckinMonth, tv_lblCheckinDay;
    private TextView tv_lblEndDate, tv_lblCheckoutMonth, tv_lblCheckoutDay;
    private Spinner spinnerPassengers;

    private boolean isCancellationInsurance;
    /**
     * Built in onCreate with the activity's locale as weekday name, month name and two-digit day.
     * They are used for both the check-in and check-out blocks.
     */
    private SimpleDateFormat dayFormater, monthFormater, dayNumberFormater;
    /**
     * The model is shared through this singleton. It is read in getPreviousStoredData and
     * onResume, and set again before leaving for the passenger screen.
     */
    private ControllerInsurance controllerInsurance = ControllerInsurance.getInstance();
    /**
     * Working copy of the user's choices. Listeners write into it, and it is saved under the
     * I_DESTINATION key in onResume, on spinner changes and on continue.
     */
    private InsuranceUserSelectionModel insuranceUserSelectionModel;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_insurance_detail;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is read directly, so callers must start this screen with extras.
        isCancellationInsurance = getIntent().getExtras().getBoolean("cancellationInsurance", false);

        dayFormater = new SimpleDateFormat("EEEE", locale);
        monthFormater = new SimpleDateFormat("MMMM", locale);
        dayNumberFormater = new SimpleDateFormat("dd", locale);

        // Order matters here. Views are bound first, then the model is loaded, because
        // setSpinnerData reads the passenger count from it and the reset lines below write into
        // it.
        initView();

        getPreviousStoredData();

        setCurrencyInfo();

        setSpinnerData();

        // clear stored data
        storeUserData("", "CI");
        storeUserData(false, "FDS");
        // The guarantee amount, search id and paid total are zeroed on each creation, so a new
        // quote does not start with values from an earlier one.
        insuranceUserSelectionModel.setGuaranteeAmount(0.0);
        insuranceUserSelectionModel.setSearchGuid("");
        insuranceUserSelectionModel.setTotalPaidAmount(0.0);

        if (isCancellationInsurance)
            toolbar.setTitle(getString(R.string.title_insurance_cancellation_travel));
        else {
            // Only cancellation insurance asks for a trip amount, so that row is hidden for
            // standard travel.
            ll_travelPrice.setVisibility(View.GONE);
            toolbar.setTitle(getString(R.string.title_insurance_standart_travel));
        }

        // A country already in the model is shown as it is. Otherwise one is looked up from the
        // user's address country code.
        if (!StringUtils.isNullOrEmpty(insuranceUserSelectionModel.getTravelCountryCode()))
            setCountryNameText();
        else
            getCountryAccordingToLocale();

        // Keeps the keyboard hidden on entry, even though the amount field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** Set country name and change text colors.
     * Show country title.
     */
    private void setCountryNameText() {
        tv_countryName.setText(insuranceUserSelectionModel.getTravelCountryName());
        // Switching the text colour and showing the title above the name marks the country field
        // as filled.
        tv_countryName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_aerobilet_color2));

        tv_countryTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_travelCountry) {
            Intent intent = new Intent(this, CountriesActivity.class);
            intent.putExtra("showPhoneCode", false);
            // The picker answers through onActivityResult with "code" and "country" extras. Phone
            // codes are turned off for this use.
            startActivityForResult(intent, REQUEST_CODE_COUNTRY);

        } else if (id == R.id.ll_startDate)
            showCalendarActivity(true);
        else if (id == R.id.ll_endDate)
            showCalendarActivity(false);
        else if (id == R.id.btn_continue) {
            if (checkMandatoryFields()) {
                insuranceUserSelectionModel.setProductType(isCancellationInsurance ? ProductType.CANCEL : ProductType.TRAVEL);

                if (isCancellationInsurance)
                    insuranceUserSelectionModel.setGuaranteeAmount(Double.parseDouble(et_travelAmount.getText().toString()));

                controller.getPassengersInfo().clear(); // clear passenger info list.
                // The model is handed to the controller and stored before the next screen starts,
                // so both shared copies hold the validated selection.
                controllerInsurance.setInsuranceUserSelectionModel(insuranceUserSelectionModel);
                storeUserData(insuranceUserSelectionModel, "I_DESTINATION");

                startActivity(new Intent(InsuranceDetailActivity.this, DetailAndPassengersInfoActivity.class));
            }
        }
    }

    /** Init all controls and events
     *
     */
    private void initView() {
        et_travelAmount = (EditText) findViewById(R.id.et_travelAmount);
        ll_travelPrice = (LinearLayout) findViewById(R.id.ll_travelPrice);
        tv_countryName = (TextView) findViewById(R.id.tv_countryName);
        tv_countryTitle = (TextView) findViewById(R.id.tv_countryTitle);

        tv_lblStartDate = (TextView) findViewById(R.id.tv_lblStartDate);
        tv_lblCheckinMonth = (TextView) findViewById(R.id.tv_lblCheckinMonth);
        tv_lblCheckinDay = (TextView) findViewById(R.id.tv_lblCheckinDay);
        tv_lblEndDate = (TextView) findViewById(R.id.tv_lblEndDate);
        tv_lblCheckoutMonth = (TextView) findViewById(R.id.tv_lblCheckoutMonth);
        tv_lblCheckoutDay = (TextView) findViewById(R.id.tv_lblCheckoutDay);

        spinnerPassengers = (Spinner) findViewById(R.id.spinnerPassengers);

        findViewById(R.id.ll_travelCountry).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);
        findViewById(R.id.ll_startDate).setOnClickListener(this);
        findViewById(R.id.ll_endDate).setOnClickListener(this);

    }

    /** Set default currency info to view.
     * Currency info used for entering travel amount. (only for cancellation insurance)
     */
    private void setCurrencyInfo() {
        TextView tv_insuranceCurrency = (TextView) findViewById(R.id.tv_insuranceCurrency);
        ImageView iv_currency = (ImageView) findViewById(R.id.iv_currency);

        // The currency label and icon are fixed. Nothing here varies with the product's premium
        // currency.
        tv_insuranceCurrency.setText("TL");
        iv_currency.setImageResource(R.drawable.ic_tl_grey);
    }

    /** Get stored model.
     * If there is none, use the controller's model.
     */
    private void getPreviousStoredData() {
        // A model stored under the I_DESTINATION key takes precedence over the controller's model.
        // It is also set into the controller, so both hold the same selection.
        Object insuranceUserSelectionStoredModel = getStoredUserData(StoredDataTypeParams.TYPE_INSURANCE_DESTINATION, "I_DESTINATION");

        if (insuranceUserSelectionStoredModel != null) {
            insuranceUserSelectionModel = (InsuranceUserSelectionModel) insuranceUserSelectionStoredModel;
            controllerInsurance.setInsuranceUserSelectionModel((InsuranceUserSelectionModel) insuranceUserSelectionStoredModel);
        }
        else
            insuranceUserSelectionModel = controllerInsurance.getInsuranceUserSelectionModel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dates picked in the calendar screen do not come back as an activity result, so the model
        // is re-read from the controller here before the dates are drawn.
        insuranceUserSelectionModel = controllerInsurance.getInsuranceUserSelectionModel();

        // Redrawing the dates also corrects them in the model before the model is stored on the
        // next line.
        setStartEndDate();

        // Store data.
        storeUserData(insuranceUserSelectionModel, "I_DESTINATION");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns another result code and leaves the model unchanged. A
        // RESULT_OK reply must carry an intent, because data is read directly.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COUNTRY) {
                insuranceUserSelectionModel.setTravelCountryCode(data.getStringExtra("code"));
                insuranceUserSelectionModel.setTravelCountryName(data.getStringExtra("country"));

                setCountryNameText();
            }
        }
    }

    /** Show calendar activity.
     *
     * @param isFrom Date source(from date or end date)
     */
    private void showCalendarActivity(boolean isFrom) {
        Intent calendarActivity = new Intent(InsuranceDetailActivity.this, CalendarActivity.class);
        // Both current dates are passed, and isFrom marks which of the two the user is picking.
        calendarActivity.putExtra("isFrom", isFrom);
        calendarActivity.putExtra("fromDate", insuranceUserSelectionModel.getStartDate());
        calendarActivity.putExtra("toDate", insuranceUserSelectionModel.getEndDate());
        startActivity(calendarActivity);
    }

    /** Add passenger options to spinner list.
     *
     */
    private void setSpinnerData() {
        List<String> list = new ArrayList<>();

        // The options run from 1 to 4 passengers, so position p stands for p + 1 passengers.
        for(int i = 1; i < 5; i++)
            list.add(String.format("%s %s", String.valueOf(i), getString(R.string.title_general_passengers)));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_class_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerPassengers.setAdapter(dataAdapter);
        // A stored count n selects position n - 1; for example, 3 passengers selects index 2. A
        // count of 0 or less falls back to the first option.
        spinnerPassengers.setSelection(insuranceUserSelectionModel.getNumberOfPassenger() > 0 ? insuranceUserSelectionModel.getNumberOfPassenger() - 1 : 0);
        spinnerPassengers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Each change is stored at once, so the count persists without pressing continue.
                insuranceUserSelectionModel.setNumberOfPassenger(position + 1);

                // Store data.
                storeUserData(insuranceUserSelectionModel, "I_DESTINATION");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /** Set start and end date value for the UI.
     * If start or end date is null. Get current day add 7 days.(add 7 days only for end date, start date current date)
     */
    private void setStartEndDate() {
        Date startDate = null, endDate = null;


        if (!StringUtils.isNullOrEmpty(insuranceUserSelectionModel.getStartDate())) {
            // Today is formatted and parsed back through the controller's service format, so it is
            // compared with the stored start date in the same form.
            Date today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));

            startDate = controller.getDateWSFormater(insuranceUserSelectionModel.getStartDate());

            // A start date in the past is moved to today. setStartDateValues then writes the
            // corrected value back into the model.
            if (startDate.before(today))
                startDate = today;
            setStartDateValues(startDate);
        }
        else {
            // With no stored start date, the trip starts today and that date is written into the
            // model.
            startDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            setStartDateValues(startDate);
        }

        // A missing end date defaults to seven days after today, because setEndDateValues adds 7
        // days to whatever date it receives.
        if (!StringUtils.isNullOrEmpty(insuranceUserSelectionModel.getEndDate())) {
            endDate = controller.getDateWSFormater(insuranceUserSelectionModel.getEndDate());

            // The end date is checked against the displayed start date. Example: start on the
            // 10th with end on the 8th gives an end on the 17th.
            if (startDate != null && endDate.before(startDate))
                setEndDateValues(startDate);
            else {
                // A valid end date is only displayed. The model already holds it, so nothing is
                // written back.
                tv_lblEndDate.setText(dayNumberFormater.format(endDate));
                tv_lblCheckoutMonth.setText(monthFormater.format(endDate));
                tv_lblCheckoutDay.setText(dayFormater.format(endDate));
            }
        }
        else
            setEndDateValues(new Date());
    }

    /**
     * Shows the date in the check-in block and saves it in the model as a string in the
     * controller's service format.
     */
    private void setStartDateValues(Date startDate) {
        tv_lblStartDate.setText(dayNumberFormater.format(startDate));
        tv_lblCheckinMonth.setText(monthFormater.format(startDate));
        tv_lblCheckinDay.setText(dayFormater.format(startDate));

        insuranceUserSelectionModel.setStartDate(controller.getStringWSFormater(startDate)); // set a new date
    }

    /**
     * Takes a base date, not the end date itself. It adds 7 days, shows the result in the
     * check-out block and stores it in the model; for example, a base on the 1st gives the 8th.
     */
    private void setEndDateValues(Date endDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(endDate);
        c.add(Calendar.DATE, 7);
        endDate = c.getTime();

        tv_lblEndDate.setText(dayNumberFormater.format(endDate));
        tv_lblCheckoutMonth.setText(monthFormater.format(endDate));
        tv_lblCheckoutDay.setText(dayFormater.format(endDate));
        insuranceUserSelectionModel.setEndDate(controller.getStringWSFormater(endDate)); // set a new date
    }

    /** Gets country according to user locale.
     *
     */
    private void getCountryAccordingToLocale() {
        // Matches the address country code against the cached country list. With no list or no
        // match, the country stays empty, and checkMandatoryFields then asks for one.
        List<CountryModel> countriesList = ApplicationModel.getInstance().getCountriesList();
        AddressModel addressModel = Controller.getInstance().getAddressModel();

        if (countriesList != null && countriesList.size() > 0) {
            for (int i = 0; i < countriesList.size(); i++) {
                // The loop does not stop at a match, so with duplicate codes the last matching
                // entry is the one kept.
                if (countriesList.get(i).getCode().equals(addressModel.getCountryCode())) {
                    insuranceUserSelectionModel.setTravelCountryCode(countriesList.get(i).getCode());
                    insuranceUserSelectionModel.setTravelCountryName(countriesList.get(i).getCountry());

                    setCountryNameText();
                }
            }
        }
    }

    /** Check control fields.
     *
     * @return If fields are true return true else return false.
     */
    private boolean checkMandatoryFields() {
        // The checks run in order and stop at the first failure, so only one alert is shown per
        // tap.
        if (StringUtils.isNullOrEmpty(insuranceUserSelectionModel.getTravelCountryCode())) {
            showAlertDialog(getString(R.string.warning_select_travel_country), false);
            return false;
        }

        if (isCancellationInsurance) {
            // An empty amount, or one that parses to zero, is rejected before the premium limit
            // check.
            if (StringUtils.isNullOrEmpty(et_travelAmount.getText().toString()) || Integer.parseInt(et_travelAmount.getText().toString()) == 0) {
                showAlertDialog(getString(R.string.warning_empty_travel_amount), false);
                return false;
            }

            InsuranceProductModel model = ApplicationModel.getInstance().getInsuranceProductModel();
            if (model.getPremiums() != null && model.getPremiums().size() > 0) {

                // maxPrice is the highest price limit among the premiums. For example, limits of
                // 1000 and 2500 give 2500, so 3000 is refused; with no premiums the amount is not
                // capped.
                double maxPrice = 0;
                for (PremiumsModel premiums : model.getPremiums()) {
                    if (maxPrice < premiums.getPriceLimit())
                        maxPrice = premiums.getPriceLimit();
                }

                if (Double.parseDouble(et_travelAmount.getText().toString()) > maxPrice) {
                    // The (int) cast drops any fraction of the limit in the message, and the
                    // currency shown is the first premium's.
                    String amountLimitText = String.format("%s %s", String.valueOf((int)maxPrice), model.getPremiums().get(0).getCurrency());
                    showAlertDialog(getString(R.string.warning_insurance_travel_amount_limit, amountLimitText), false);
                    return false;
                }
            }
        }

        return true;
    }
}
