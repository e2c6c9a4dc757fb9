/*
 * Builds a form screen that adds a new favorite passenger or edits an existing one, including
 * passport data and a list of airline mile cards. onCreate reads "passengerIndexId" from the
 * intent and, when the user is logged in, prefills the form from ApplicationModel's favorite
 * passengers; otherwise it shows an empty form with default mile rows. Contacts, country and
 * airline pickers are started for a result and written back in onActivityResult. The save button
 * validates the fields, then sends the passenger to the web service when logged in or appends it
 * to locally stored data otherwise. Both paths end in setResultData, which returns RESULT_OK with
 * "isChanged" set.
 */
package com.lorlerex.activity.favoritepassengers;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.activity.airlines.AirlineSearchActivity;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.location.PermissionUtil;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.favoritepassengers.FavoritePassengerModel;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;
import com.lorlerex.service.webservices.WSFavoritePassengersAddUpdate;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity that owns the form and serves as the click listener for the buttons and the picker
 * fields; the nested UserMilesAdapter reads and writes the same currentUserMilesList that
 * getPassenger later filters into the saved model.
 */
public class FavoritePassengerAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Form fields. getPassenger reads them when saving, checkMandatoryField validates them, and
     * onCreate or the contact picker fills them in.
     */
    private TextInputEditText et_name, et_surname, et_gender, et_birthdate, et_email, et_mobilePhone, et_TCNo;
    private TextInputEditText et_passportNo, et_passportCitizenship, et_passportEndDate;
    private ListView lv_miles;
    /**
     * Gender and passenger type strings that go into the saved model; they hold enum names, not
     * the translated text shown in et_gender.
     */
    private String str_gender;
    private String str_type;
    /**
     * Contact id found by retrieveContactNumber and then used as the query argument in
     * retrieveContactEmail, so those two must run in that order.
     */
    private String contactID;
    /**
     * Country code chosen in CountriesActivity or loaded from the edited passenger; only the
     * country name is shown in et_passportCitizenship.
     */
    private String passportCountryCode;

    /**
     * Server id of the edited passenger, or -1 for a new one. A value above -1 makes
     * runWsAddFavorite send "UPDATE", and a value of 0 is rejected in checkMandatoryField.
     */
    private int passengerId;
    /**
     * Index of the checked gender in the dialog: 0 is male and 1 is female, matching the order in
     * getGenderList.
     */
    private int selectedGenderIndex;
    /**
     * Id received from the calling screen. selectedPassengerItem compares it with each passenger's
     * id.
     */
    private int selectedPassengerId;

    private UserMilesAdapter userMilesAdapter;
    /**
     * Rows shown in lv_miles. Rows are added, edited and deleted by position, and the adapter, the
     * airline result handler and getPassenger all share this list.
     */
    private List<UserMileCardModel> currentUserMilesList;

    // Request codes
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Reused with REQUEST_CODE_PICK_CONTACTS's value 1 as READ_CONTACTS_PERMISSIONS_REQUEST, but
     * that one only goes to onRequestPermissionsResult and never to onActivityResult, so the two
     * do not collide.
     */
    private static final int REQUEST_CODE_COUNTRY = 2;
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
    private static final int REQUEST_CODE_AIRLINE_SCREEN = 3;
    /**
     * URI of the contact picked from the contacts screen
     */
    private Uri uriContact;

    /**
     * Year, zero-based month and day used to open the birthdate picker; setValidDates fills them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * The same three values for the passport expiry picker, filled by setValidPassportDates.
     */
    private int pYear;
    private int pMonth;
    private int pDay;
    // Set date
    private SimpleDateFormat dayNumberFormater;
    /**
     * Parts of a date are formatted one at a time with these and parsed back to ints, which gives
     * the picker's start values.
     */
    private SimpleDateFormat shortMonthFormater;
    private SimpleDateFormat yearFormater;

    /**
     * Set to true when the passport expiry field is tapped; setValidPassportDates and
     * dateSetListener only change state while it is true.
     */
    private boolean isExpireDate;
    /**
     * Index of the mile row whose airline field was tapped, kept so the airline search result can
     * be written into that row.
     */
    private int currentMilePositionId;

    /**
     * Defaults for a new passenger: no selection, male adult, and passengerId -1 so that saving
     * sends "ADD".
     */
    public FavoritePassengerAddActivity() {
        selectedPassengerId = -1;
        currentUserMilesList = new ArrayList<UserMileCardModel>();
        str_gender = EnumGenderType.MALE.toString();
        str_type = EnumPassengerType.ADULT.toString();
        passengerId = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance finishes at once instead of rebuilding the form, so no restored
        // state is ever used.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Two-digit day, four-digit year and numeric month patterns; setValidDates and
        // setValidPassportDates parse their output as integers.
        dayNumberFormater = new SimpleDateFormat("dd", locale);
        yearFormater = new SimpleDateFormat("yyyy", locale);
        shortMonthFormater = new SimpleDateFormat("MM", locale);

        findViewById(R.id.btn_add_people).setOnClickListener(this);
        findViewById(R.id.tv_chooseContactList).setOnClickListener(this);
        findViewById(R.id.btn_addNew).setOnClickListener(this);

        lv_miles = (ListView) findViewById(R.id.lv_miles);
        et_gender = (TextInputEditText) findViewById(R.id.et_gender);
        et_gender.setOnClickListener(this);
        et_birthdate = (TextInputEditText) findViewById(R.id.et_birthdate);
        et_birthdate.setOnClickListener(this);
        et_email = (TextInputEditText) findViewById(R.id.et_email);
        et_name = (TextInputEditText) findViewById(R.id.et_name);
        et_surname = (TextInputEditText) findViewById(R.id.et_surname);
        et_mobilePhone = (TextInputEditText) findViewById(R.id.et_mobilePhone);
        et_mobilePhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        et_passportEndDate = (TextInputEditText) findViewById(R.id.et_passportEndDate);
        et_passportEndDate.setOnClickListener(this);
        et_passportNo = (TextInputEditText) findViewById(R.id.et_passportNo);
        et_passportCitizenship = (TextInputEditText) findViewById(R.id.et_passportCitizenship);
        et_passportCitizenship.setOnClickListener(this);
        et_TCNo = (TextInputEditText) findViewById(R.id.et_TCNo);
        // The national id field is only used on the TR site. Once hidden, it is neither prefilled
        // nor sent, because both places check its visibility.
        if (!controller.isUserSiteTR(getApplicationContext())) {
            // Site is global
            et_TCNo.setVisibility(View.GONE);
        }

        TextInputLayout tilName = (TextInputLayout) findViewById(R.id.input_layout_name);
        TextInputLayout tilSurname = (TextInputLayout) findViewById(R.id.input_layout_surname);
        tilName.setHint(getString(R.string.title_general_name) + " *");
        tilSurname.setHint(getString(R.string.title_general_surname) + " *");
        // Passenger id sent by the calling screen
        Bundle bundle = getIntent().getExtras();
        // Defaults to -1 when the extra is absent, which takes the new-passenger branch below.
        selectedPassengerId = bundle.getInt("passengerIndexId", -1);
        FavoritePassengerModel _tempModel = null;
        // When not logged in, _tempModel stays null, so the form stays empty and no mile rows are
        // loaded until btn_addNew is pressed.
        if (selectedPassengerId > -1) {
            if (controller.isLogin()) {
                // Get passenger from the loaded favorite passengers
                List<FavoritePassengerModel> fPassList = ApplicationModel.getInstance().getfPassengers();
                _tempModel = selectedPassengerItem(fPassList);
            }

            if (_tempModel != null) {
                // Turns the stored country code into a display name; an empty string is shown when
                // the lookup returns null.
                CountryModel result = controller.getSelectedCountryInfo(_tempModel.getPassportCitizenshipCountry(), "");
                String country = "";
                if (result != null) {
                    country = result.getCountry();
                }
                passengerId = _tempModel.getPassengerId();
                et_name.setText(_tempModel.getName());
                et_surname.setText(_tempModel.getSurname());
                et_birthdate.setText(_tempModel.getBirthdate());
                et_email.setText(_tempModel.getEmail());
                // Shows the edited passenger's full name in the toolbar instead of the add-screen
                // title.
                toolbar.setTitle(String.format("%s %s", _tempModel.getName(), _tempModel.getSurname()));
                if (_tempModel.getMobilePhone() != null) {
                    et_mobilePhone.setText(_tempModel.getMobilePhone());
                }
                if (et_TCNo.getVisibility() == View.VISIBLE) {
                    et_TCNo.setText(_tempModel.getIdNo());
                }
                et_passportNo.setText(_tempModel.getPassportNo());
                et_passportCitizenship.setText(country);
                et_passportEndDate.setText(_tempModel.getPassportEndDate());
                passportCountryCode = _tempModel.getPassportCitizenshipCountry();
                // Only the exact FEMALE enum name selects female; any other or null value falls
                // back to male, and str_gender keeps its constructor default.
                if (EnumGenderType.FEMALE.toString().equals(_tempModel.getGender())) {
                    selectedGenderIndex = 1;
                    str_gender = EnumGenderType.FEMALE.toString();
                    et_gender.setText(getString(R.string.title_general_female));
                } else {
                    selectedGenderIndex = 0;
                    et_gender.setText(getString(R.string.title_general_male));
                }
                loadUserMilesInfo(_tempModel.getMilesList());
            }
        } else {
            // New passenger: the field shows male to match the constructor default, and
            // loadUserMilesInfo(null) fills in the site's default mile cards.
            et_gender.setText(getString(R.string.title_general_male));
            loadUserMilesInfo(null);
        }
        // Hide keyboard automatically on the start of activity
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Cancels any request still running under the same tag that runWsAddFavorite uses for its
        // progress dialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("FAVORITE_PASSENGERS_ADDDELETE");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_favorite_add;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.action_favorite_add_people);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Handles every clickable view by id; the fields that open pickers act as buttons and are
        // not typed into here.
        if (i == R.id.et_birthdate) {
            showDatePickerDialog();
        } else if (i == R.id.et_passportEndDate) {
            // Must be set before the picker opens, because setValidPassportDates skips its setup
            // while the flag is false.
            isExpireDate = true;
            showDatePickerDialogPassport();
        } else if (i == R.id.et_passportCitizenship) {
            Intent intent = new Intent(this, CountriesActivity.class);
            intent.putExtra("showPhoneCode", false);
            startActivityForResult(intent, REQUEST_CODE_COUNTRY);
        } else if (i == R.id.btn_add_people) {
            // Saves only when validation passes; the login state chooses between the server and
            // local storage.
            if (checkMandatoryField()) {
                if (controller.isLogin()) {
                    runWsAddFavorite();
                } else {
                    saveFavoriteToPreferences();
                }
            }
        } else if (i == R.id.tv_chooseContactList) {
            showContactList();
        } else if (i == R.id.et_gender) {
            selectGender();
        } else if (i == R.id.btn_addNew) {
            // Adds an empty mile row, which getPassenger ignores until both an airline code and a
            // card number are filled in.
            currentUserMilesList.add(new UserMileCardModel());
            notifyUserMilesAdapter();
        }
    }

    private void selectGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.msg_select_gender);
        // The checked item starts at selectedGenderIndex, so reopening the dialog shows the
        // previous choice; picking an item updates the enum value and the shown text, then closes.
        builder.setSingleChoiceItems(getGenderList(), selectedGenderIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectedGenderIndex = item;
                if (item == 0) {
                    // gender == male
                    str_gender = EnumGenderType.MALE.toString();
                    et_gender.setText(getString(R.string.title_general_male));
                } else {
                    str_gender = EnumGenderType.FEMALE.toString();
                    et_gender.setText(getString(R.string.title_general_female));
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.action_title_cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private String[] getGenderList() {
        return new String[]{getString(R.string.title_general_male), getString(R.string.title_general_female)};
    }

    /**
     * Linear search for the passenger whose id equals selectedPassengerId; returns the first match
     * or null when there is none.
     */
    private FavoritePassengerModel selectedPassengerItem(List<FavoritePassengerModel> fPassList) {
        FavoritePassengerModel favoritePassengerModel = null;
        for (int i = 0; i < fPassList.size(); i++) {
            favoritePassengerModel = fPassList.get(i);
            if (favoritePassengerModel.getPassengerId() == selectedPassengerId) {
                return favoritePassengerModel;
            }
        }
        return null;
    }

    /**
     * Opens the contact picker right away when READ_CONTACTS is granted. Otherwise it asks for the
     * permission if a rationale is due or this is the first request, marking the first request in
     * PermissionUtil. In all other cases it shows a dialog whose OK button opens this app's system
     * settings page.
     */
    private void showContactList() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    READ_CONTACTS_PERMISSIONS_REQUEST);
            } else {
                if (PermissionUtil.isFirstTimeAskingPermission(this, Manifest.permission.READ_CONTACTS)) {
                    PermissionUtil.firstTimeAskingPermission(this, Manifest.permission.READ_CONTACTS, false);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        READ_CONTACTS_PERMISSIONS_REQUEST);
                } else {
                    showMessageOKCancel(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_CODE_AIRLINE_SCREEN);
                        }
                    });
                }
            }
        } else {
            openContactsScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_CONTACTS_PERMISSIONS_REQUEST:
                // Opens the picker only when exactly one result comes back and it is a grant; a
                // denial does nothing.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openContactsScreen();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        // Skipped while the activity is finishing, since showing a dialog for a closing activity
        // is not possible.
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.warning_permission_contacs_android))
                .setPositiveButton(getString(R.string.action_title_ok), okListener)
                .setNegativeButton(getString(R.string.action_title_cancel), null).create().show();
        }
    }

    private void openContactsScreen() {
        // Create an intent with action type pick
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Start activity
        startActivityForResult(contactPickerIntent, REQUEST_CODE_PICK_CONTACTS);
    }

    /**
     * Ignores any result other than RESULT_OK, so cancelled pickers leave the form as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check response code is RESULT_OK
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COUNTRY:
                    // The country screen returns both the code, which is saved, and the name,
                    // which is shown.
                    passportCountryCode = data.getStringExtra("code");
                    et_passportCitizenship.setText(data.getStringExtra("country"));
                    break;
                case REQUEST_CODE_PICK_CONTACTS:
                    // Get the URI of data
                    uriContact = data.getData();
                    // Name, then number, then email: the number lookup stores contactID, and the
                    // email query needs it.
                    retrieveContactName();
                    retrieveContactNumber();
                    retrieveContactEmail();
                    break;
                case REQUEST_CODE_AIRLINE_SCREEN:
                    // Writes the chosen airline into the row saved in currentMilePositionId when
                    // its airline field was tapped, then redraws the list.
                    currentUserMilesList.get(currentMilePositionId).setAirlineCode(data.getStringExtra("airlineCode"));
                    currentUserMilesList.get(currentMilePositionId).setAirlineName(data.getStringExtra("airlineName"));
                    currentUserMilesList.get(currentMilePositionId).setMileCampaignName(data.getStringExtra("mileName"));
                    notifyUserMilesAdapter();
                    break;
            }
        }
    }

    /**
     * Splits the display name on single spaces. One word becomes the name with an empty surname;
     * two words become name and surname; three or more put the first two in the name and the third
     * in the surname, so "A B C" gives name "A B" and surname "C". An empty name splits to one
     * empty word and clears both fields.
     */
    private void retrieveContactName() {
        String contactName = "";
        // Query the contact URI
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        // If data data is found
        if (cursor != null && cursor.moveToFirst()) {
            // Get the contact name
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            cursor.close();
        }
        if (contactName != null) {
            String[] name = contactName.split(" "); // Split by space
            if (name.length == 1) {
                et_name.setText(name[0]);
                et_surname.setText("");
            } else if (name.length > 2) {
                et_name.setText(String.format("%s %s", name[0], name[1]));
                et_surname.setText(name[2]);
            } else {
                et_name.setText(name[0]);
                et_surname.setText(name[1]);
            }
        }
    }

    /**
     * Reads the contact's id from the picked URI, then asks the phone table for MOBILE-type
     * numbers of that contact and takes the first row. If there is none, null is passed to
     * controller.replacePhoneNumber and the result is shown.
     */
    private void retrieveContactNumber() {
        String contactNumber = null;
        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID},
            null, null, null);
        if (cursorID != null && cursorID.moveToFirst()) {
            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
            cursorID.close();
        }
        // Using the contact ID, get the contact's mobile phone number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, new String[]{contactID}, null);
        if (cursorPhone != null && cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        if (cursorPhone != null) {
            cursorPhone.close();
        }
        contactNumber = controller.replacePhoneNumber(contactNumber);
        et_mobilePhone.setText(contactNumber);
    }

    /**
     * Takes the first email row for contactID and shows it, or shows null text when the contact
     * has no email.
     */
    private void retrieveContactEmail() {
        String contactEmail = null;
        // Using the contact ID, get the contact's email address
        Cursor cursorMail = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactID}, null);
        if (cursorMail != null && cursorMail.moveToFirst()) {
            contactEmail = cursorMail.getString(cursorMail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
        }
        if (cursorMail != null) {
            cursorMail.close();
        }
        et_email.setText(contactEmail);
    }

    private void showDatePickerDialog() {
        // The start values must be computed first, because the dialog is built from mYear, mMonth
        // and mDay.
        setValidDates();
        DatePickerDialog birthdayDialog = new FixedHoloDatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        birthdayDialog.setTitle(getString(R.string.msg_select_birthdate));
        birthdayDialog.show();
    }

    /**
     * Opens the picker on today when the field is empty, and otherwise on the stored date. If the
     * stored text cannot be parsed, the previous values stay.
     */
    private void setValidDates() {
        // Get the current time
        Calendar calendar = Calendar.getInstance();
        // Check if the birthdate is selected or no
        if (et_birthdate.getText().toString().equals("")) {
            // Set the date as today because the date is not selected yet
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            // Set the date selected before
            Date tempDate = controller.getDateWSFormater(et_birthdate.getText().toString());
            if (tempDate != null) {
                mYear = Integer.parseInt(yearFormater.format(tempDate));
                // The format gives months 1 to 12 and DatePicker counts from 0, so "05" (May)
                // becomes 4.
                mMonth = Integer.parseInt(shortMonthFormater.format(tempDate)) - 1;
                mDay = Integer.parseInt(dayNumberFormater.format(tempDate));
            }
        }
    }

    /**
     * Turns the picker values into "d/M/yyyy" text; for example day 7, month index 2, year 1990
     * gives "7/3/1990". That text is parsed and converted to the web-service format. Today goes
     * through the same round trip, so both dates are compared at the same precision. Only a date
     * strictly before today is written; today or a later date is dropped without a message.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String tempDate = String.format("%s/%s/%s", String.valueOf(day), String.valueOf(month + 1),
                String.valueOf(year));
            SimpleDateFormat dateformat = new SimpleDateFormat("d/M/yyyy", locale);
            try {
                Date __tempDate = dateformat.parse(tempDate);
                String stringtempdate = controller.getStringWSFormater(__tempDate);
                Date selectedDate = controller.getDateWSFormater(stringtempdate);
                Date today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
                if (selectedDate.before(today)) {
                    et_birthdate.setText(stringtempdate);
                }
            } catch (ParseException ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    };

    /**
     * Opens the expiry picker without a title, starting from pYear, pMonth and pDay.
     */
    private void showDatePickerDialogPassport() {
        setValidPassportDates();
        DatePickerDialog dialog;
        dialog = new FixedHoloDatePickerDialog(this, dateSetListener, pYear, pMonth, pDay);
        dialog.show();
    }

    /**
     * Same setup as setValidDates, but for the expiry field and only when isExpireDate is set.
     */
    private void setValidPassportDates() {
        // Get the current time
        Calendar calendar = Calendar.getInstance();
        // Check if the expire date is selected or no
        if (isExpireDate && et_passportEndDate.getText().toString().equals("")) {
            // Set the date as today because the date is not selected yet
            pYear = calendar.get(Calendar.YEAR);
            pMonth = calendar.get(Calendar.MONTH);
            pDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (isExpireDate) {
            // Set the date selected before
            Date tempDate = controller.getDateWSFormater(et_passportEndDate.getText().toString());
            if (tempDate != null) {
                pYear = Integer.parseInt(yearFormater.format(tempDate));
                pMonth = Integer.parseInt(shortMonthFormater.format(tempDate)) - 1;
                pDay = Integer.parseInt(dayNumberFormater.format(tempDate));
            }
        }
    }


    /**
     * The expiry date must not be in the past. A date before today shows an error and is not
     * stored. Today or later is written in the web-service format, and both dates go through the
     * same round trip as in the birthdate picker.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String datestring = String.format("%s/%s/%s", String.valueOf(day), String.valueOf(month + 1),
                String.valueOf(year));
            SimpleDateFormat dateformat = new SimpleDateFormat("d/M/yyyy", locale);
            Date selectedDate = null;
            Date today = null;
            try {
                Date __tempDate = dateformat.parse(datestring);
                datestring = controller.getStringWSFormater(__tempDate);
                selectedDate = controller.getDateWSFormater(datestring);
                today = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (selectedDate != null && today != null && selectedDate.before(today)) {
                showAlertDialog(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
            } else {
                if (isExpireDate) {
                    et_passportEndDate.setText(datestring);
                }
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, each with its own alert. A passenger id
     * of 0 is rejected first. Name and surname are required. Email, national id and phone are
     * optional, but when present they must be valid. Phone length counts the formatting
     * characters, so 8 to 18 characters pass. A passport number is optional, but 1 to 5 characters
     * fail.
     */
    private boolean checkMandatoryField() {
        if (passengerId == 0) {
            String errorMessage = getResources().getString(R.string.warning_favorite_update_from_profile);
            showAlertDialog(errorMessage, false);
            return false;
        }
        if (getEditTextString(et_name).equals("") || getEditTextString(et_surname).equals("")
            || str_gender.equals("")) {
            String errorMessage = getResources().getString(R.string.error_mandatory_message);
            showAlertDialog(errorMessage, false);
            return false;
        } else if (!getEditTextString(et_email).equals("") &&
            !VerificationUtils.isValidEmailAddress(getEditTextString(et_email))) {
            String errorMessage = getResources().getString(R.string.error_invalid_email_format);
            showAlertDialog(errorMessage, false);
            return false;
        } else if (!getEditTextString(et_TCNo).equals("") &&
            !VerificationUtils.isValidTcNo(getEditTextString(et_TCNo))) {
            String errorMessage = getResources().getString(R.string.error_mandatory_field_wrong_tcno);
            showAlertDialog(errorMessage, false);
            return false;
        } else if (!getEditTextString(et_mobilePhone).equals("") &&
            (getEditTextString(et_mobilePhone).length() > 18 ||
                getEditTextString(et_mobilePhone).length() < 8)) {
            String errorMessage = getResources().getString(R.string.error_invalid_phone_format);
            showAlertDialog(errorMessage, false);
            return false;
        } else if ((getEditTextString(et_passportNo).length() > 0) &&
            (getEditTextString(et_passportNo).length() < 6)) {
            showAlertDialog(getString(R.string.error_invalid_passport_no), false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows a progress dialog under the tag that onDestroy cancels; an existing passenger id sends
     * "UPDATE" and -1 sends "ADD".
     */
    private void runWsAddFavorite() {
        showWSProgressDialog("FAVORITE_PASSENGERS_ADDDELETE", false);
        WSFavoritePassengersAddUpdate service;
        if (passengerId > -1) {
            service = new WSFavoritePassengersAddUpdate(getApplicationContext(), getPassenger(), "UPDATE",
                null, this);
        } else {
            service = new WSFavoritePassengersAddUpdate(getApplicationContext(), getPassenger(), "ADD",
                null, this);
        }
        service.runWebService();
    }

    /**
     * Ends the web request: it closes the progress dialog, then either returns the result and
     * finishes, or shows the error message stored in ApplicationModel.
     */
    public void responsePassengerAddUpdate(boolean flag) {
        dismissProgressDialog();
        if (flag) {
            setResultData();
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    /**
     * Offline save: loads the list stored under "FAVPL", starting a new list when there is none,
     * then appends the new model and stores it back. Entries are only appended, so nothing already
     * in the list is replaced.
     */
    private void saveFavoriteToPreferences() {
        FavoritePassengerModel model = getPassenger();
        List<FavoritePassengerModel> userFavoritePassengers;
        userFavoritePassengers = (List<FavoritePassengerModel>) getStoredUserData(
            StoredDataTypeParams.TYPE_FAVORITE_PASSENGERS_LIST, "FAVPL");
        if (userFavoritePassengers == null) {
            userFavoritePassengers = new ArrayList<FavoritePassengerModel>();
        }
        userFavoritePassengers.add(model);
        storeUserData(userFavoritePassengers, "FAVPL");
        setResultData();
    }

    /**
     * Puts "isChanged" on the incoming intent and returns that same intent as the result before
     * closing.
     */
    private void setResultData() {
        getIntent().putExtra("isChanged", true);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Builds the model that both save paths send. The id is set only when one is known, and name
     * and surname go through StringUtils.encodeEnglish.
     */
    private FavoritePassengerModel getPassenger() {
        FavoritePassengerModel passenger = new FavoritePassengerModel();
        if (passengerId > -1) {
            passenger.setPassengerId(passengerId);
        }
        passenger.setGender(str_gender);
        passenger.setType(str_type);
        passenger.setName(StringUtils.encodeEnglish(getEditTextString(et_name), true));
        passenger.setSurname(StringUtils.encodeEnglish(getEditTextString(et_surname), true));
        passenger.setMobilePhone(et_mobilePhone.getText().toString());
        passenger.setEmail(et_email.getText().toString());
        // passport screen
        passenger.setPassportNo(et_passportNo.getText().toString());
        passenger.setPassportEndDate(et_passportEndDate.getText().toString());
        passenger.setPassportCitizenshipCountry(passportCountryCode);

        // An empty birthdate is sent as today's date in the web-service format rather than as an
        // empty string.
        if (!et_birthdate.getText().toString().equals("")) {
            passenger.setBirthdate(et_birthdate.getText().toString());
        } else {
            passenger.setBirthdate(controller.getStringWSFormater(new Date()));
        }
        // tc screen
        if (et_TCNo.getVisibility() == View.VISIBLE) {
            passenger.setIdNo(et_TCNo.getText().toString());
        }
        // Keeps only mile rows that have both an airline code and a card number; half-filled or
        // empty rows are dropped without a message.
        List<UserMileCardModel> milesList = new ArrayList<>();
        if (currentUserMilesList.size() > 0) {
            for (UserMileCardModel miles : currentUserMilesList) {
                if (!StringUtils.isNullOrEmpty(miles.getAirlineCode()) && !StringUtils.isNullOrEmpty(miles.getMileCardNo())) {
                    milesList.add(getFavoriteUserMileModel(miles));
                }
            }
        }
        passenger.setMilesList(milesList);
        return passenger;
    }

    /**
     * Copies only the fields the save needs and tags the card with passengerId, which is -1 for a
     * new passenger.
     */
    private UserMileCardModel getFavoriteUserMileModel(UserMileCardModel miles) {
        UserMileCardModel favoriteUserMile = new UserMileCardModel();
        favoriteUserMile.setUserCrmPersonId(passengerId);
        favoriteUserMile.setAirlineCode(miles.getAirlineCode());
        favoriteUserMile.setMileCardNo(miles.getMileCardNo());
        favoriteUserMile.setDescription(miles.getDescription());
        favoriteUserMile.setUserRegisterId(miles.getUserRegisterId());
        return favoriteUserMile;
    }

    /**
     * A non-empty passed list is added to the rows as it is. Otherwise each default mile card from
     * the site parameters is copied into a new object, so editing a row does not change the shared
     * defaults. With no list and no defaults the list stays empty.
     */
    private void loadUserMilesInfo(List<UserMileCardModel> userMileCardsList) {
        SiteSpecificParamsResult siteSpecificParamsResponse = ApplicationModel.getInstance()
            .getSiteSpecificParamsResponse();
        if (userMileCardsList != null && userMileCardsList.size() > 0) {
            currentUserMilesList.addAll(userMileCardsList);
        } else {
            if (siteSpecificParamsResponse != null && siteSpecificParamsResponse.getDefaultMiles() != null) {
                List<UserMileCardModel> list = new ArrayList<UserMileCardModel>();
                for (UserMileCardModel tempMileModel : siteSpecificParamsResponse.getDefaultMiles()) {
                    UserMileCardModel mileCardModel = new UserMileCardModel();
                    mileCardModel.setUserRegisterId(tempMileModel.getUserRegisterId());
                    mileCardModel.setDescription(tempMileModel.getDescription());
                    mileCardModel.setAirlineCode(tempMileModel.getAirlineCode());
                    mileCardModel.setAirlineName(tempMileModel.getAirlineName());
                    mileCardModel.setUserCrmPersonId(tempMileModel.getUserCrmPersonId());
                    mileCardModel.setMileCampaignName(tempMileModel.getMileCampaignName());
                    mileCardModel.setMileCardNo(tempMileModel.getMileCardNo());
                    list.add(mileCardModel);
                }
                currentUserMilesList.addAll(list);
            }
        }
        notifyUserMilesAdapter();
    }


    /**
     * The first call creates the adapter and attaches it; later calls only refresh it. Every
     * change to currentUserMilesList goes through here.
     */
    private void notifyUserMilesAdapter() {
        if (userMilesAdapter == null) {
            userMilesAdapter = new UserMilesAdapter();
            lv_miles.setAdapter(userMilesAdapter);
        } else {
            userMilesAdapter.notifyDataSetChanged();
        }
        HelperScrollView.getListViewSize(lv_miles);
    }

    /**
     * Builds the rows of lv_miles straight from the activity's currentUserMilesList, with the row
     * position as the item id.
     */
    public class UserMilesAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public UserMilesAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return currentUserMilesList.size();
        }

        @Override
        public Object getItem(int position) {
            return currentUserMilesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches the row's views in the view tag so that recycled rows skip findViewById.
         */
        class ViewHolder {
            TextInputEditText et_airlineName;
            TextInputEditText et_mileName;
            TextInputEditText et_mileNo;

            ImageButton btn_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View v = convertView;
            if (v == null) {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.listitem_miles_info, parent, false);
                holder.et_airlineName = (TextInputEditText) v.findViewById(R.id.et_airlineName);
                holder.et_mileName = (TextInputEditText) v.findViewById(R.id.et_mileName);
                holder.et_mileNo = (TextInputEditText) v.findViewById(R.id.et_mileNo);
                holder.btn_delete = (ImageButton) v.findViewById(R.id.btn_delete);
                // One watcher per inflated row, added only once. It finds its list entry through
                // the field's id, which getView resets to the current position on every bind, so a
                // recycled row writes into the row it now shows.
                holder.et_mileNo.addTextChangedListener(new CustomTextWatcher(holder.et_mileNo) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        currentUserMilesList.get(editText.getId()).setMileCardNo(editText.getText().toString());
                    }
                });
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            UserMileCardModel miles = currentUserMilesList.get(position);
            if (miles != null) {
                // The ids must be set before setText below: setText fires the watcher, which uses
                // the id to write the same value back into this row.
                holder.et_mileNo.setId(position);
                holder.btn_delete.setId(position);
                holder.et_airlineName.setId(position);
                holder.et_airlineName.setText(miles.getAirlineName());
                holder.et_airlineName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves which row was tapped, because onActivityResult has only the
                        // returned extras and must know which row to update.
                        currentMilePositionId = v.getId();
                        Intent mileScreenIntent = new Intent(FavoritePassengerAddActivity.this, AirlineSearchActivity.class);
                        startActivityForResult(mileScreenIntent, REQUEST_CODE_AIRLINE_SCREEN);
                    }
                });
                holder.et_mileName.setText(miles.getMileCampaignName());
                holder.et_mileNo.setText(miles.getMileCardNo());
                holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id holds the row position, so this calls remove(int) and drops that
                        // index, after which the later rows shift up one place and are redrawn.
                        currentUserMilesList.remove(v.getId());
                        notifyUserMilesAdapter();
                    }
                });
            }
            return v;
        }
    }
}
