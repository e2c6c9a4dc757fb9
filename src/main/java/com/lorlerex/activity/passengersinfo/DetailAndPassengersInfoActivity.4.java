package com.lorlerex.activity.passengersinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlerex.R;
import com.lorlerex.activity.favoritepassengers.FavoritePassengerListActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.enums.MenuScreen;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.general.ContactInfoModel;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {
    private MenuScreen menuScreen;
    private boolean isFlightDealsScreen;
    private boolean isBus = false;

    private RecyclerView recycler_view_passengers_info;
    private PassengersInfoAdapter passengerAdapter;
    private CustomSecurePreferences securePreferences;
    private TextInputLayout input_layout_phone;
    private TextInputEditText et_phone, et_email, et_mobilePhoneCode;
    private ContactInfoModel passengerContactInfo;
    private ArrayList<String> passengersType = new ArrayList<String>();
    private String userSiteCountryCode;
    private CustomUserModel customUserModel;
    private ImageView iv_countryFlag;

    private void loadPassengerInfoData() {
        switch (menuScreen) {
            case FLIGHT:
                setFlightPassengers();
                break;
            case HOTEL:
                loadHotelFooterViewValues();
                break;
            case TRANSFER:
                setTransferPassengers();
                break;
            case BUS:
                setBusPassengers();
                break;
            case DAILYTOUR:
                setDailyTourPassengers();
                break;
            case INSURANCE:
                setInsurancePassengers();
                break;
            case SBUS:
                setSBusPassengersInfo();
                break;
            case RENTALHOUSE:
                setHousePassengers();
                break;
            case YATCH:
                setYachtPassengers();
                break;
            default:
                break;
        }

        // Auto-fill applies only to the first passenger and only for a logged-in user, and it
        // assumes the list holds at least one passenger. With auto-fill on and an empty first name
        // it fills silently. With auto-fill off it asks only when the name is null, not when it is
        // an empty string.
        if (controller.isLogin()) {
            if (customUserModel.isAutoFill() &&
                    StringUtils.isNullOrEmpty(controller.getPassengersInfo().get(0).getName())) {
                fillFirstPassengersFromPreferences();
            } else if (controller.getPassengersInfo().get(0).getName() == null)
                showAlertDialogAutoFill(getResources().getString(R.string.msg_auto_fill_informations));
        }

        setPassengerContactInfo();
        passengerAdapter = new PassengersInfoAdapter(controller.getPassengersInfo());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler_view_passengers_info.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with its surrounding layout.
        recycler_view_passengers_info.setNestedScrollingEnabled(false);
        recycler_view_passengers_info.setAdapter(passengerAdapter);
    }

    private void setFlightPassengers() {
        // A non-empty list comes from an earlier visit, so only its restrictions are refreshed. An
        // empty or null list is built from the selected counts.
        if (controller.getPassengersInfo() != null && controller.getPassengersInfo().size() != 0)
            setPassengersInfoForNewRestrictions();
        else {
            int adultCount = 0;
            int childCount = 0;
            int infantCount = 0;
            int olderCount = 0;
            int studentCount = 0;
            int youngCount = 0;
            int militaryCount = 0;

            if (isFlightDealsScreen) {
                adultCount = getStoredUserDataInteger("FDAC");
                childCount = getStoredUserDataInteger("FDCC");
                infantCount = getStoredUserDataInteger("FDIC");
            } else {
                FlightUserSelectionModel flightUserSelectionModel = ControllerFlight
                        .getInstance().getFlightUserSelectionModel();
                adultCount = flightUserSelectionModel.getAdultCount();
                childCount = flightUserSelectionModel.getChildCount();
                infantCount = flightUserSelectionModel.getInfantCount();
                olderCount = flightUserSelectionModel.getOlderCount();
                studentCount = flightUserSelectionModel.getStudentCount();
                youngCount = flightUserSelectionModel.getYoungCount();
                militaryCount = flightUserSelectionModel.getMilitaryCount();
            }

            // The order of these loops sets the row order, e.g. 2 adults and 1 child give ADULT,
            // ADULT, CHILD. The deals screen stores only adult, child and infant counts, so the
            // other types are added only outside it.
            for (int i = 0; i < adultCount; i++)
                passengersType.add(EnumPassengerType.ADULT.toString());

            for (int i = 0; i < childCount; i++)
                passengersType.add(EnumPassengerType.CHILD.toString());

            for (int i = 0; i < infantCount; i++)
                passengersType.add(EnumPassengerType.INFANT.toString());

            if (isFlightDealsScreen == false) {
                for (int i = 0; i < olderCount; i++)
                    passengersType.add(EnumPassengerType.OLDER.toString());

                for (int i = 0; i < studentCount; i++)
                    passengersType.add(EnumPassengerType.STUDENT.toString());

                for (int i = 0; i < youngCount; i++)
                    passengersType.add(EnumPassengerType.YOUNG.toString());

                for (int i = 0; i < militaryCount; i++)
                    passengersType.add(EnumPassengerType.MILITARY.toString());
            }

            setPassengersType();
        }
    }

    /**
     * Each passenger gets restrictions computed from its own type string, so adults and infants
     * can show different fields.
     */
    private void setPassengersType() {
        for (int i = 0; i < passengersType.size(); i++) {
            PassengerModel passengerModel = new PassengerModel();
            passengerModel.setPersontype(passengersType.get(i));
            FieldRestrictionsController fieldRestrictionsController =
                    new FieldRestrictionsController(passengersType.get(i), getApplicationContext());
            passengerModel.setFieldRestriction(fieldRestrictionsController.getAllFieldRestrictions());
            controller.getPassengersInfo().add(passengerModel);
        }
    }

    /**
     * Rebuilds every existing passenger under freshly computed field restrictions for its type.
     * Type, gender, name, surname and seat are always carried over; every other value survives
     * only if its field is visible under the new restrictions, so hidden data is dropped.
     */
    private void setPassengersInfoForNewRestrictions() {
        List<PassengerModel> passengerModels = new ArrayList<>();

        for (PassengerModel target : controller.getPassengersInfo()) {
            PassengerModel newPassengerModel = new PassengerModel();

            newPassengerModel.setPersontype(target.getPersontype());
            newPassengerModel.setGender(target.getGender());
            newPassengerModel.setName(target.getName());
            newPassengerModel.setSurname(target.getSurname());

            FieldRestrictionsController fieldRestrictionsController =
                    new FieldRestrictionsController(target.getPersontype(), getApplicationContext());
            newPassengerModel.setFieldRestriction(
                    fieldRestrictionsController.getAllFieldRestrictions());

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.birthdate.toString()))
                newPassengerModel.setBirthdate(target.getBirthdate());

            // Both tcNo and irsaNo carry the same idNo and citizenship flag, so either visible
            // field keeps them.
            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.tcNo.toString())) {
                newPassengerModel.setIdNo(target.getIdNo());
                newPassengerModel.setNotTCcitizens(target.isNotTCcitizens());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.irsaNo.toString())) {
                newPassengerModel.setIdNo(target.getIdNo());
                newPassengerModel.setNotTCcitizens(target.isNotTCcitizens());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.mile.toString()))
                newPassengerModel.setPersonMilesModels(target.getPersonMilesModels());

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportNo.toString()))
                newPassengerModel.setPassportNo(target.getPassportNo());

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportExpireDate.toString())) {
                newPassengerModel.setPassportEndDate(target.getPassportEndDate());
                newPassengerModel.setNoExpiryDate(target.isNoExpiryDate());
            }

            if (FieldRestrictionsController.isVisibileField(
                    newPassengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.passportNationality.toString())) {
                newPassengerModel.setPassportCitizenshipCountryCode(target.getPassportCitizenshipCountryCode());
                newPassengerModel.setPassportCitizenshipCountryName(target.getPassportCitizenshipCountryName());
            }

            newPassengerModel.setSeatNumber(target.getSeatNumber());
            passengerModels.add(newPassengerModel);
        }

        // The old list is cleared before the rebuilt list replaces it. The rebuilt list is a
        // separate ArrayList, so clearing the old one does not empty it.
        controller.getPassengersInfo().clear();
        controller.setPassengersInfo(passengerModels);
    }

    private void showAlertDialogAutoFill(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message);
        // Choosing Yes also stores the auto-fill flag in the user model, so later visits fill
        // without asking. The adapter is notified because the list is already bound by the time
        // the dialog is answered.
        dialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fillFirstPassengersFromPreferences();
                customUserModel.setAutoFill(true);
                securePreferences.storeUserData(customUserModel, "USERMODEL");
                notifyPassengerAdapter();
            }
        });

        // Choosing No changes nothing, so the question returns on the next visit while the first
        // name is still null.
        dialogBuilder.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialogBuilder.show();
    }

    private void fillFirstPassengersFromPreferences() {
        PassengerModel passengerModel = controller.getPassengersInfo().get(0);
        passengerModel.setName(
                StringUtils.encodeEnglish(customUserModel.getName(), true));
        passengerModel.setSurname(
                StringUtils.encodeEnglish(customUserModel.getSurname(), true));
        passengerModel.setPersontype(controller.getPassengersInfo().get(0).getPersontype());
        // For bus bookings the gender already set on the passenger is kept instead of the profile
        // gender.
        passengerModel.setGender(
                isBus ? controller.getPassengersInfo().get(0).getGender() : customUserModel.getGender());

        // Profile values are copied only into fields visible for this passenger's type. Miles are
        // copied only when the profile has at least one entry.
        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.birthdate.toString()))
            passengerModel.setBirthdate(customUserModel.getBirthdate());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.tcNo.toString()))
            passengerModel.setIdNo(customUserModel.getTcno());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportNo.toString()))
            passengerModel.setPassportNo(customUserModel.getPassNo());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportExpireDate.toString()))
            passengerModel.setPassportEndDate(customUserModel.getPassExpireDate());

        if (FieldRestrictionsController.isVisibileField(
                passengerModel.getFieldRestriction(),
                EnumFieldRestrictions.passportNationality.toString())) {
            String passportCitizenshipCountryCode = customUserModel.getPassCitizenshipCountry();
            passengerModel.setPassportCitizenshipCountryCode(passportCitizenshipCountryCode);
            // The country name is looked up only for a non-empty code. If the lookup finds
            // nothing, the name field is left as it was.
            if (!passportCitizenshipCountryCode.equals("")) {
                CountryModel countryModel =
                        controller.getSelectedCountryInfo(passportCitizenshipCountryCode, "");
                if (countryModel != null)
                    passengerModel.setPassportCitizenshipCountryName(countryModel.getCountry());
            }
        }

        if (FieldRestrictionsController.isVisibileField(
                    passengerModel.getFieldRestriction(),
                    EnumFieldRestrictions.mile.toString()) &&
                customUserModel.getMilesList() != null &&
                customUserModel.getMilesList().size() > 0)
            setPassengersMilesList(customUserModel.getMilesList(), passengerModel);
    }

    private void setPassengerContactInfo() {
        if (passengerContactInfo != null
                && passengerContactInfo.getPhoneCode() != null) {
            if (!StringUtils.isNullOrEmpty(passengerContactInfo.getMobilePhone()))
                et_phone.setText(adjustPhoneNumber(passengerContactInfo.getMobilePhone(),
                        passengerContactInfo.getPhoneCode()));
            et_email.setText(passengerContactInfo.getEmail());

            if (passengerContactInfo.getPhoneCode() != null)
                setPhoneInfoTitle(passengerContactInfo.getPhoneCode(),
                        passengerContactInfo.getCountryCodeforPhone());
            else
                setContactPhoneInfo();
        } else
            setContactPhoneInfo();
    }

    /**
     * Phone code and country are chosen in this order: the profile phone code if it is non-empty,
     * then the site country unless it is "ZZ", then the address country, and finally the fixed
     * 90/TR fallback. If the chosen country lookup returns null, the code stays unset and is
     * stored that way.
     */
    private void setContactPhoneInfo() {
        boolean isMyprofileInfo = false;
        String phoneCode = null, countryCode = null;
        boolean isUserSiteCountry = false;

        if (controller.isLogin()) {
            // Profile phone and email fill only what the stored contact info lacks, and phone
            // falls back to gsm when it is empty.
            if (passengerContactInfo == null || passengerContactInfo.getMobilePhone() == null) {
                String phone = customUserModel.getPhone();
                if (StringUtils.isNullOrEmpty(phone))
                    phone = customUserModel.getGsm();

                if (!StringUtils.isNullOrEmpty(phone))
                    et_phone.setText(adjustPhoneNumber(phone, customUserModel.getMyProfilePhoneCode()));
            }

            if (passengerContactInfo == null || passengerContactInfo.getEmail() == null)
                et_email.setText(customUserModel.getEmail());

            phoneCode = customUserModel.getMyProfilePhoneCode();
            countryCode = customUserModel.getMyProfileCountryCode();

            if (!StringUtils.isNullOrEmpty(phoneCode)) {
                isMyprofileInfo = true;
                setPhoneInfoTitle(phoneCode, countryCode);
            }
        }

        String filterCountry = "";
        if (!isMyprofileInfo) {
            if (!userSiteCountryCode.equalsIgnoreCase("ZZ"))
                filterCountry = userSiteCountryCode;
            else if (controller.getAddressModel().getCountryCode() != null)
                filterCountry = controller.getAddressModel().getCountryCode();
            else {
                // no known country: fall back to the default phone code
                phoneCode = "90";
                countryCode = "TR";
                isUserSiteCountry = true;
            }

            if (!isUserSiteCountry) {
                CountryModel countryModel = controller.getSelectedCountryInfo(filterCountry, "");
                if (countryModel != null) {
                    phoneCode = countryModel.getPhoneCode();
                    countryCode = countryModel.getCode();
                    setPhoneInfoTitle(phoneCode, countryCode);
                }
            }
        }

        // The chosen code and country are written back and persisted under "CI" even when they are
        // null.
        if (passengerContactInfo == null)
            passengerContactInfo = new ContactInfoModel();

        passengerContactInfo.setPhoneCode(phoneCode);
        passengerContactInfo.setCountryCodeforPhone(countryCode);
        storeUserData(passengerContactInfo, "CI");
    }

    /**
     * Returns "" for a null or empty phone. Otherwise it cleans the number and strips a leading
     * country code, e.g. "905321234567" with code "90" becomes "5321234567". A missing code falls
     * back to the site country's code, then to "90".
     */
    private String adjustPhoneNumber(String phone, String phoneCode) {
        String phoneText = "";

        if (!StringUtils.isNullOrEmpty(phone)) {
            phoneText = controller.replacePhoneNumber(phone);
            phoneText = controller.clearSpecialPhoneCharacters(phoneText);
            if (StringUtils.isNullOrEmpty(phoneCode)) {
                CountryModel countryModel = controller.getSelectedCountryInfo(userSiteCountryCode, "");
                if (countryModel != null && countryModel.getPhoneCode() != null)
                    phoneCode = countryModel.getPhoneCode();
                else
                    phoneCode = "90";
            }

            // The code is stripped only as a prefix, so a number entered without it stays
            // unchanged.
            if (phoneText.startsWith(phoneCode))
                phoneText = phoneText.substring(phoneCode.length());

            phoneText = phoneText.trim();
        }

        return phoneText;
    }

    private void setPhoneInfoTitle(String phoneCode, String countryCode) {
        if (!StringUtils.isNullOrEmpty(phoneCode)) {
            // Shown with a plus sign, e.g. "90" becomes "+90".
            et_mobilePhoneCode.setText(String.format("+%s", phoneCode));

            // Code "90" limits input to 10 digits and marks the field required with "*". Other
            // codes allow 15 digits, the E.164 maximum. setFilters replaces any filters set
            // earlier.
            if (phoneCode.equals("90")) {
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                input_layout_phone.setHint(String.format("%s *",
                        getString(R.string.title_general_mobile_phone)));
            } else {
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                input_layout_phone.setHint(getString(R.string.title_general_phone));
            }
        }

        // The flag changes only for a non-empty country code, so a call with only a phone code
        // keeps the current flag.
        if (!StringUtils.isNullOrEmpty(countryCode))
            iv_countryFlag.setImageResource(
                    ImageUtils.getCountryFlag(getApplicationContext(), countryCode, false));
    }

    private void notifyPassengerAdapter() {
        if (passengerAdapter != null)
            passengerAdapter.notifyDataSetChanged();
    }

    private void notifyItemPassengerAdapter(int position) {
        if (passengerAdapter != null)
            passengerAdapter.notifyItemChanged(position);
    }

    private void clearFocusPassengerAdapter() {
        recycler_view_passengers_info.clearFocus();
    }

    private void showMileScreen(int currentPositionId) {
        Intent intent = new Intent(
                DetailAndPassengersInfoActivity.this,
                AddMilesNoActivity.class);
        intent.putExtra("personIndex", currentPositionId);
        // Request code 7 marks the miles result, and code 3 below marks the favorite passenger
        // result. These must stay distinct.
        startActivityForResult(intent, 7);
    }

    /**
     * Kept in a field because the picked result arrives in a later callback, not here. The date
     * pickers also read it, so it must point at the target passenger before they open.
     */
    private int currentPositionId;
    private void showFavoritePassengerListScreen(int currentPositionId) {
        this.currentPositionId = currentPositionId;
        Intent intent = new Intent(this, FavoritePassengerListActivity.class);
        intent.putExtra("forSelection", true);
        startActivityForResult(intent, 3);
    }

    private void showDatePickerDialogPassport() {
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formaterMonth = new SimpleDateFormat("MM", locale);
        SimpleDateFormat formaterYear = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat formaterDay = new SimpleDateFormat("dd", locale);

        // get() throws for an index out of range; the null check only covers a null element.
        // Without a parsable stored date the picker opens on today.
        if (controller.getPassengersInfo().get(currentPositionId) != null &&
                !StringUtils.isNullOrEmpty(controller.getPassengersInfo().get(currentPositionId).getPassportEndDate())) {
            Date date = controller.getDateWSFormater(controller.getPassengersInfo()
                    .get(currentPositionId).getPassportEndDate());

            if (date != null) {
                year = Integer.parseInt(formaterYear.format(date));
                // Calendar months are zero-based, so a formatted "03" becomes 2.
                month = Integer.parseInt(formaterMonth.format(date)) - 1;
                day = Integer.parseInt(formaterDay.format(date));
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // The passport picker reports to dateSetListener, while the birthdate picker uses
        // mDateSetListener.
        FixedHoloDatePickerDialog dialog =
                new FixedHoloDatePickerDialog(this, dateSetListener, year, month, day);
        dialog.show();
    }

    private void showDatePickerDialog() {
        int year, month, day;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formaterMonth = new SimpleDateFormat("MM", locale);
        SimpleDateFormat formaterYear = new SimpleDateFormat("yyyy", locale);
        SimpleDateFormat formaterDay = new SimpleDateFormat("dd", locale);

        if (controller.getPassengersInfo().get(currentPositionId) != null && !StringUtils
                .isNullOrEmpty(controller.getPassengersInfo().get(currentPositionId).getBirthdate())) {
            Date date = controller.getDateWSFormater(controller.getPassengersInfo()
                    .get(currentPositionId).getBirthdate());

            if (date != null) {
                year = Integer.parseInt(formaterYear.format(date));
                month = Integer.parseInt(formaterMonth.format(date)) - 1;
                day = Integer.parseInt(formaterDay.format(date));
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        FixedHoloDatePickerDialog dialog =
                new FixedHoloDatePickerDialog(this, mDateSetListener, year, month, day);
        dialog.setTitle(getString(R.string.msg_select_birthdate));
        dialog.show();
    }
}
