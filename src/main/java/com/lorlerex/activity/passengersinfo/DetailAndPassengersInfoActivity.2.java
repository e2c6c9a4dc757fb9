package com.lorlerex.activity.passengersinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.lorlerex.R;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerListActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerFavorite;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.controller.ControllerMenu;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.insurance.InsuranceUserSelectionModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.models.payment.PaymentUserSelectionModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.lorlerex.service.models.flightPriceDetail.FlightLegModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;
import com.lorlerex.service.models.sBusSeats.SBusSeatResponseModel;
import com.lorlerex.service.webservices.WSGetVposList;
import com.lorlerex.service.webservices.WSSearchInsurance;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects contact and passenger details before payment for several service types. The is* flags
 * choose which save and web-service branch continueButton takes and which checkboxes count on the
 * payment screen.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    /***********************************************Activity members**************************************************/
    private LinearLayout ll_generalWarnings;
    private LinearLayout ll_invoiceView;
    private LinearLayout ll_insuranceView;
    private LinearLayout ll_invoiceInsuranceInfo;
    private TextInputEditText et_phone;
    private TextInputEditText et_email;
    private int currentPositionId;
    private AppCompatCheckBox cb_wantCampaign;
    private CustomUserModel customUserModel;
    private ContactInfoModel passengerContactInfo;
    private PaymentAmountModel paymentAmountModel;
    private CustomSecurePreferences securePreferences;

    private boolean isFlight = false;
    private boolean isTransfer = false;
    private boolean isBus = false;
    private boolean isTour = false;
    private boolean isInsurance = false;
    private boolean isSBus = false;

    /***********************************************Flight members**************************************************/
    private AppCompatCheckBox cb_invoice;
    private AppCompatCheckBox cb_insurance;
    private FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();

    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();

    private ArrayList<String> addFavouriteList = new ArrayList<>();


    /*
     * *************************************************************
     * *********************FLIGHT OPERATIONS***********************
     * *************************************************************
     */

    /**
     * Reads the flight detail, from stored data when the activity is restored.
     *
     * @param savedInstanceState DetailAndPassengersInfoActivity savedInstanceState
     */
    private void getFlightStoredData(Bundle savedInstanceState) {
        isFlight = true;
        // On restore the detail is read back from stored data and pushed into ApplicationModel, so
        // later readers of getFlightDetailResult see the same object. Otherwise the in-memory
        // result is used as is.
        if (savedInstanceState != null) {
            flightPriceDetail = (FlightPriceDetailResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_DETAIL, "FPD");
            ApplicationModel.getInstance().setFlightDetailResult(flightPriceDetail);
        } else {
            flightPriceDetail = ApplicationModel.getInstance().getFlightDetailResult();

        }
        // Runs before showFlightDetail, so the selection model exists when the flight items load.
        ControllerFlight.getInstance().setFlightUserSelectionModel(getApplicationContext());
        showFlightDetail();
    }


    /**
     * Binds the flight related views and loads the flight detail items.
     */
    private void showFlightDetail() {

        ll_generalWarnings = (LinearLayout) findViewById(R.id.ll_generalWarnings);

        findViewById(R.id.ll_priceInfo).setOnClickListener(this);

        findViewById(R.id.ll_providerWarnings).setOnClickListener(this);

        ll_invoiceInsuranceInfo = (LinearLayout) findViewById(R.id.ll_invoiceInsuranceInfo);
        ll_invoiceView = (LinearLayout) findViewById(R.id.ll_invoiceView);
        ll_insuranceView = (LinearLayout) findViewById(R.id.ll_insuranceView);

        cb_invoice = (AppCompatCheckBox) findViewById(R.id.cb_invoice);
        cb_insurance = (AppCompatCheckBox) findViewById(R.id.cb_insurance);
        // Cleared before loadFlightDetailItems, so warnings from an earlier flight are not carried
        // into this load.
        storeUserData("", "FWI"); //clear flight warnings

        loadFlightDetailItems();
    }


    /*
     * *************************************************************
     * ********************INSURANCE OPERATIONS*********************
     * *************************************************************
     */
    private InsuranceUserSelectionModel insuranceUserSelectionModel;

    private ArrayList<String> citiesArray;

    private TextInputEditText et_insurance_country;
    private TextInputEditText et_insurance_city;
    private TextInputEditText et_insurance_address;
    private TextInputEditText et_insurance_zipCode;
    private TextView tv_tourMeetingPoint;

    /**
     * Expects citiesArray to be filled for the country chosen under request code 6. The tapped
     * index maps straight into citiesArray, and the city goes to both the insurance address and
     * the field.
     */
    private void chooseCity() {
        ArrayAdapter cityArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citiesArray);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_general_city);
        builder.setAdapter(cityArrayAdapter,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int index) {
                        String city = citiesArray.get(index);
                        insuranceUserSelectionModel.getAddress().setCityName(city);
                        et_insurance_city.setText(city);
                        dialog.dismiss();
                    }
                }
        );

        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.create().show();
    }

    /*
     * *************************************************************
     * ***********************CONTINUE BUTTON ACTION****************
     * *************************************************************
     */
    private void continueButton() {
        // Nothing is saved or sent unless the general mandatory fields pass.
        if (checkGeneralMandatoryField()) {
            if (isTransfer)
                saveTransferInputFieldData();
            else if (isTour)
                storeUserData(controllerDailyTour.getDailyTourUserSelectionModel(), "DTUS");
            else if (isFlight) {
                controller.setInvoice(cb_invoice.isChecked());
            }

            // Insurance and sBus each take their own web-service path. The vpos list is requested
            // only when neither applies.
            if (isInsurance) {
                // Address and zip code are read from the fields at submit time. Country and city
                // were set earlier by their pickers.
                insuranceUserSelectionModel.getAddress().setAddress(getEditTextString(et_insurance_address));
                insuranceUserSelectionModel.getAddress().setZipCode(getEditTextString(et_insurance_zipCode));
                showWSProgressDialog("SEARCH_RESULT", false);
                new WSSearchInsurance(getApplicationContext(), this).runWebService();
            } else if (isSBus) {
                SBusSeatResponseModel existSBusSeat = ApplicationModel.getInstance().getsBusSeatResponseModel();
                // Seats are fetched only when no random seats are cached (null model, null list or
                // empty list). Otherwise the cached seats are used.
                if (existSBusSeat == null || existSBusSeat.getRandomSeats() == null || existSBusSeat.getRandomSeats().size() <= 0)
                    runWSSBusSeat(true);
                else {
                    setSBusSeatsToPassengersInfo();
                }
            } else
                runWSGetVposList();
        }
    }

    /*
     * *************************************************************
     * ***************GET VPOS LIST OPERATIONS*********************
     * *************************************************************
     */
    private void runWSGetVposList() {
        // The progress dialog opened here is dismissed in responseWSGetVposList.
        showWSProgressDialog("GET_VPOS_SERVICE", false);
        new WSGetVposList(getApplicationContext(), this).runWebService(ControllerMenu.getInstance().getServiceType());
    }

    /**
     * Callback of WSGetVposList. It closes the dialog, then opens the payment screen.
     */
    public void responseWSGetVposList() {
        dismissProgressDialog();
        showPaymentInfoScreen();
    }

    private void showPaymentInfoScreen() {
        // Favourites are added before the passenger list is written to secure preferences.
        ControllerFavorite.getInstance().addFavoriteControl(this.addFavouriteList, getApplicationContext());

        securePreferences.storeUserData(controller.getPassengersInfo(), "P_INFO");

        //odeme ekranina setlemek icin odenecek tutar modelini set ediyor
        paymentAmountModel.setTicketReservation(false);
        // Runs after setTicketReservation(false), so the stored model carries that flag.
        storePaymentInfoModel();

        // This local shadows the controller field. The field is reached through this.controller
        // below.
        PaymentUserSelectionModel controller = new PaymentUserSelectionModel();
        controller.setWantCampaign(cb_wantCampaign.isChecked());
        // Insurance and invoice count only for flights. The isFlight check short-circuits first,
        // and cb_insurance and cb_invoice are bound only in showFlightDetail.
        controller.setWantInsurance(((isFlight && cb_insurance.isChecked())));
        controller.setWantInvoice((isFlight && cb_invoice.isChecked()));
        this.controller.setPaymentUserSelectionModel(controller);
        // Logged in: the profile phone, or GSM when the phone is empty. Logged out: the contact
        // info mobile phone.
        String currentPhone = this.controller.isLogin() ? !StringUtils.isNullOrEmpty(this.customUserModel.getPhone()) ? this.customUserModel.getPhone() : this.customUserModel.getGsm() : passengerContactInfo.getMobilePhone();

        this.controller.showPaymentOptionsScreen(this, this.controller.replacePhoneNumber(currentPhone));
    }

    /**
     * Logged-in users are filled from their profile. Others pick a favourite passenger, and the
     * result comes back under request code 4.
     */
    private void clickedFillFromProfile() {
        if (controller.isLogin()) {
            String myProfilePhone = customUserModel.getPhone();
            if (myProfilePhone.equalsIgnoreCase(""))
                myProfilePhone = customUserModel.getGsm();

            // When both phone and GSM are empty, the phone field and its title stay as they are.
            if (!myProfilePhone.equalsIgnoreCase("")) {
                et_phone.setText(adjustPhoneNumber(myProfilePhone, customUserModel.getMyProfilePhoneCode()));
                setPhoneInfoTitle(customUserModel.getMyProfilePhoneCode(), customUserModel.getMyProfileCountryCode());
            }


            // An empty profile email leaves the current email text unchanged.
            if (!customUserModel.getEmail().equals("")) {
                et_email.setText(customUserModel.getEmail());
            }
        } else {
            Intent intent = new Intent(this, FavoritePassengerListActivity.class);
            intent.putExtra("forSelection", true);
            startActivityForResult(intent, 4);
        }
    }



    /*
     * *************************************************************
     * ****************ONACTIVITY RESULT OPERATIONS**************
     * *************************************************************
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2, 3, 4 and 6 are handled only when data is present. Codes 5, 7 and 8 are
        // handled only when data is null. Codes 6 and 8 also need RESULT_OK.
        if (data != null) {
            if (requestCode == 3) {
                setIntoListFromSelectedFavouritePassengers(data);
            } else if (requestCode == 1) {
                // currentPositionId must still point at the passenger whose country picker was
                // opened.
                PassengerModel model = controller.getPassengersInfo().get(currentPositionId);
                model.setPassportCitizenshipCountryCode(data.getStringExtra("code"));
                model.setPassportCitizenshipCountryName(data.getStringExtra("country"));
                controller.getPassengersInfo().set(currentPositionId, model);
                notifyItemPassengerAdapter(currentPositionId);
            } else if (requestCode == 2) {
                // The stored contact info is updated and stored back, and the field is replaced
                // too, so both hold the same object.
                ContactInfoModel contactInfo = (ContactInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_CONTACT_INFO, "CI");
                contactInfo.setCountryCodeforPhone(data.getStringExtra("code"));
                contactInfo.setPhoneCode(data.getStringExtra("phoneCode"));
                storeUserData(contactInfo, "CI");
                this.passengerContactInfo = contactInfo;
                setPhoneInfoTitle(contactInfo.getPhoneCode(), passengerContactInfo.getCountryCodeforPhone());
            } else if (requestCode == 4) {
                FavoritePassengerModel favoritePassenger = ControllerFavorite.getSelectedFavoritePassenger(data);
                if (favoritePassenger != null) {
                    et_email.setText(favoritePassenger.getEmail());
                    if (favoritePassenger.getMobilePhone() != null) {
                        et_phone.setText(adjustPhoneNumber(favoritePassenger.getMobilePhone(), null));
                    }
                    // Saved after both fields are set, so the favourite's email and phone are
                    // kept.
                    saveInputInfoData();
                }
            } else if (resultCode == RESULT_OK && requestCode == 6) {
                String countryName = data.getStringExtra("country");
                // The id is 0 when the extra is missing. The city list is then requested for 0.
                int countryId = data.getIntExtra("id", 0);
                insuranceUserSelectionModel.getAddress().setCountryCode(data.getStringExtra("code"));
                insuranceUserSelectionModel.getAddress().setCountryName(countryName);
                insuranceUserSelectionModel.getAddress().setCountryId(countryId);
                et_insurance_country.setText(countryName);
                // A country change reloads the cities used by chooseCity.
                runWSGetCities(countryId);
            }
        } else if (requestCode == 5) {
            if (!(controllerDailyTour.getCurrenctTourHotelList() == null)) {
                // For example, pickup time "08:30" and label "Lobby" give "08:30 - Lobby". The
                // same text is stored as the meeting point.
                String showData = String.format("%s - %s", controllerDailyTour.getCurrenctTourHotelList().getPickupTime(), controllerDailyTour.getCurrenctTourHotelList().getLabel());
                tv_tourMeetingPoint.setText(showData);
                controllerDailyTour.getDailyTourUserSelectionModel().setMeetingPoint(showData);
            }
        } else if (requestCode == 7) {
            notifyItemPassengerAdapter(currentPositionId);
        }else if (resultCode == RESULT_OK && requestCode == 8) {
            runWSGetVposList();
        }
    }

    /**
     * Fills the passenger at currentPositionId from the selected favourite, reusing the existing
     * model when there is one. Hidden fields are mostly cleared to "" rather than left with old
     * values.
     */
    private void setIntoListFromSelectedFavouritePassengers(Intent data) {
        FavoritePassengerModel favoritePassenger = ControllerFavorite.getSelectedFavoritePassenger(data);
        if (favoritePassenger != null) {
            PassengerModel addPassenger;
            if (controller.getPassengersInfo().size() > currentPositionId && controller.getPassengersInfo().get(currentPositionId) != null)
                addPassenger = controller.getPassengersInfo().get(currentPositionId);
            else
                addPassenger = new PassengerModel();

            if (favoritePassenger.getName() != null)
                addPassenger.setName(StringUtils.encodeEnglish(favoritePassenger.getName(), true));
            else
                addPassenger.setName("");

            if (favoritePassenger.getSurname() != null)
                addPassenger.setSurname(StringUtils.encodeEnglish(favoritePassenger.getSurname(), true));
            else
                addPassenger.setSurname("");

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.birthdate.toString())) {
                // A birthdate that fails the age check is cleared, not kept.
                if (checkPassengersAgeIsValid(favoritePassenger.getBirthdate(), false))
                    addPassenger.setBirthdate(favoritePassenger.getBirthdate());
                else
                    addPassenger.setBirthdate("");
            } else
                addPassenger.setBirthdate("");

            // Both tcNo and irsaNo write idNo. When tcNo is hidden but irsaNo is shown, idNo still
            // ends up as the favourite's idNo.
            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.tcNo.toString()))
                addPassenger.setIdNo(favoritePassenger.getIdNo());
            else
                addPassenger.setIdNo("");

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.irsaNo.toString())) {
                addPassenger.setIdNo(favoritePassenger.getIdNo());
            }

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportNo.toString()))
                addPassenger.setPassportNo(favoritePassenger.getPassportNo());
            else
                addPassenger.setPassportNo("");

            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportExpireDate.toString()))
                addPassenger.setPassportEndDate(favoritePassenger.getPassportEndDate());
            else
                addPassenger.setPassportEndDate("");

            // When nationality is hidden only the code is cleared, not the name. When it is shown
            // but the favourite has no country, both stay unchanged.
            if (FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.passportNationality.toString())) {
                if (!(favoritePassenger.getPassportCitizenshipCountry() == null)) {
                    addPassenger.setPassportCitizenshipCountryCode(favoritePassenger.getPassportCitizenshipCountry());
                    // If no country matches the code, the previous country name is kept.
                    CountryModel selectedCountryInfo = controller.getSelectedCountryInfo(favoritePassenger.getPassportCitizenshipCountry(), "");
                    if (!(selectedCountryInfo == null))
                        addPassenger.setPassportCitizenshipCountryName(selectedCountryInfo.getCountry());
                }
            } else
                addPassenger.setPassportCitizenshipCountryCode("");

            // Gender is not copied for bus bookings.
            if (!isBus) {
                addPassenger.setGender(favoritePassenger.getGender());
            }

            // mile cards apply only to flights whose restrictions show the mile field
            if (isFlight && favoritePassenger.getMilesList() != null && FieldRestrictionsController.isVisibileField(addPassenger.getFieldRestriction(), EnumFieldRestrictions.mile.toString()))
                setPassengersMilesList(favoritePassenger.getMilesList(), addPassenger);

            controller.getPassengersInfo().set(currentPositionId, addPassenger);
            clearFocusPassengerAdapter();
            notifyItemPassengerAdapter(currentPositionId);
        }
    }

    /**
     * Builds the passenger's miles list from the favourite passenger's mile cards whose airline
     * operates one of the departure or return legs.
     *
     * @param milesCards
     * @param addPassenger
     */
    private void setPassengersMilesList(List<UserMileCardModel> milesCards, PassengerModel addPassenger) {
        // The result replaces the passenger's miles list, so it becomes empty when the departure
        // has no legs. Return legs are checked only when there are departure legs. For example,
        // cards for XA and XB on legs operated by XA, XA and XC give one entry, for XA.
        ArrayList<PersonMilesModel> personMilesModelArrayList = new ArrayList<>();
        DepartureReturnFlightModel departureFlight = flightPriceDetail.getDepartureFlight();

        if (departureFlight != null && departureFlight.getLegs() != null && departureFlight.getLegs().size() > 0) {

            for (UserMileCardModel mileCard : milesCards) {
                for (FlightLegModel legModel : departureFlight.getLegs()) {
                    setPersonMilesFromMileModel(personMilesModelArrayList, mileCard, legModel);
                }

                DepartureReturnFlightModel returnFlight = flightPriceDetail.getReturnFlight();
                if (returnFlight != null) {
                    for (FlightLegModel flightLegModel : returnFlight.getLegs()) {
                        setPersonMilesFromMileModel(personMilesModelArrayList, mileCard, flightLegModel);
                    }
                }
            }
        }
        addPassenger.setPersonMilesModels(personMilesModelArrayList);
    }

    private void setPersonMilesFromMileModel(List<PersonMilesModel> personMilesModels, UserMileCardModel milesModel,
                                             FlightLegModel legModel) {
        // Matches the leg's operating airline, ignoring case. Only the first card per airline code
        // is added, so a later card for the same airline is skipped.
        if (milesModel.getAirlineCode().equalsIgnoreCase(legModel.getOperatingAirlineCode()) && !isExistMilesNo(personMilesModels, legModel.getOperatingAirlineCode())) {
            PersonMilesModel personMiles = new PersonMilesModel();
            personMiles.setMilesCode(milesModel.getMileCardNo());
            personMiles.setAirlineCode(milesModel.getAirlineCode());
            personMiles.setAirlineName(milesModel.getAirlineName());
            personMilesModels.add(personMiles);
        }
    }

    /**
     * Compares airline codes ignoring case, the same way setPersonMilesFromMileModel matches
     * cards.
     */
    private boolean isExistMilesNo(List<PersonMilesModel> personMilesModels, String airlineCodeStr) {
        boolean isExist = false;
        for (PersonMilesModel model : personMilesModels) {
            if (model.getAirlineCode().equalsIgnoreCase(airlineCodeStr)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }
}
