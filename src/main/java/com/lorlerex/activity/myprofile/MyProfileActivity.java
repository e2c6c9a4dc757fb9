/*
 * Lets a signed-in user view and edit their profile: name, birth date, gender, phone, country and
 * city, passport data, airline mile cards and subscription switches. onCreate wires the views,
 * loads the stored CustomUserModel into the fields and, when a country is known, requests that
 * country's city list. Pickers either open dialogs or start CountriesActivity and
 * AirlineSearchActivity, and onActivityResult writes their results back into the fields and into
 * this class's state fields. Pressing update validates the form, saves the local model, posts the
 * form as JSON to the profile web service and, on success, copies the server's answer back into
 * the stored model. Mile cards live in currentUserMilesList, which the inner adapter renders and
 * edits in place.
 */
package com.lorlerex.activity.myprofile;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.activity.airlines.AirlineSearchActivity;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.user.CustomUserModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.getCitiesByCountry.CitiesModel;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.lorlerex.service.models.isProfileUpdated.WsUserModel;
import com.lorlerex.service.models.loginRegister.AuthenticateResponse;
import com.lorlerex.service.models.loginRegister.UserMileCardModel;
import com.lorlerex.service.webservices.WSGetCitiesByCountry;
import com.lorlerex.util.general.ImageUtils;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringUtils;
import com.lorlerex.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edit user informations on this activity...
 * 
 */
public class MyProfileActivity extends BaseActivity implements View.OnClickListener {

	// request codes for start activity for result
	private static final int REQUEST_CODE_COUNTRY = 1;
	private static final int REQUEST_CODE_PASSPORT_COUNTRY = 2;
	private static final int REQUEST_CODE_PHONECODE = 3;
	private static final int REQUEST_CODE_AIRLINE_SCREEN = 4;

	
	// list of textviews
	private TextInputEditText et_gender, et_email, et_name, et_surname, et_birthdate, et_phone, et_mobilephoneCode, et_country,
			et_city, et_TCNo, et_address, et_passportNo, et_passportExpireDate, et_passportNationality;

	// list of local variables
	private ImageView iv_countryFlag;
	/**
	 * City names for the picker dialog, kept index-aligned with listCities so one tapped index
	 * yields both the name and the id; null while cities are loading or when none came back.
	 */
	private ArrayList<String> citiesArray;

	// custom objects
	private CustomUserModel userModel;
	private UserMilesAdapter userMilesAdapter;
	private CustomSecurePreferences securePreferences;
	private List<CitiesModel> listCities;
	/**
	 * Rows shown by UserMilesAdapter; the adapter reads and mutates this list directly, so any
	 * change to it must be followed by an adapter notification.
	 */
	private List<UserMileCardModel> currentUserMilesList = new ArrayList<>();
	private RecyclerView recycler_view_miles;
	private SwitchCompat switch_onOff, switch_campaings;

	// Variables
	private int cityID, countryID, selectedGenderIndex, currentMilePositionId;
	/**
	 * gsmPhoneCode is the dialling code without "+" (for example "90") and gsmCountryCode the
	 * matching country code; both are set only through setPhoneCodeTitle.
	 */
	private String  gsmPhoneCode, gsmCountryCode, str_gender, currPassCitizenshipCode;

	// date format
	private SimpleDateFormat dayNumberFormater, yearFormater, shortMonthFormater;

	/**
	 * Birth-date picker callback: a day that is before today is written to et_birthdate, while
	 * today or a later day is ignored without any message.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker months are zero-based, hence the +1; for example day 5 with month index 0
			// of year Y becomes "5/1/Y", which matches the d/M/yyyy pattern below.
			String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), String.valueOf(monthOfYear + 1),
					String.valueOf(year));
			SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
			try {
				Date choosenDate = sdf.parse(date);
				// Both the picked date and today go through the web-service string format and
				// back, so they are compared at that format's precision and not by time of day.
				String choosenDateStr = controller.getStringWSFormater(choosenDate);
				Date choosenFormatedDate = controller.getDateWSFormater(choosenDateStr);

				Date currentDate = new Date();
				String curDateStr = controller.getStringWSFormater(currentDate);
				Date currentFormatedDate = controller.getDateWSFormater(curDateStr);

				if (choosenFormatedDate.before(currentFormatedDate)) {
					et_birthdate.setText(choosenDateStr);
				}

			} catch (ParseException e) {
				e.printStackTrace();

				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	};

	/**
	 * Passport-expiry picker callback, the reverse rule of mDateSetListener: a past date shows an
	 * error and leaves the field unchanged, and today or later is accepted.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String date = String.format("%s/%s/%s", String.valueOf(dayOfMonth), String.valueOf(monthOfYear + 1),
					String.valueOf(year));
			SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
			try {
				Date choosenDate = sdf.parse(date);
				String choosenDateStr = controller.getStringWSFormater(choosenDate);
				Date choosenFormatedDate = controller.getDateWSFormater(choosenDateStr);

				Date currentDate = new Date();
				String curDateStr = controller.getStringWSFormater(currentDate);
				Date currentFormatedDate = controller.getDateWSFormater(curDateStr);

				if (choosenFormatedDate.before(currentFormatedDate)) {
					showAlertDialog(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
				} else {
					et_passportExpireDate.setText(choosenDateStr);
				}

			} catch (ParseException e) {
				e.printStackTrace();

				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	};

	/**
	 * Initial values for the birth (m*) and passport (p*) pickers; months are zero-based as
	 * Calendar and DatePicker expect.
	 */
	private int mYear, mMonth, mDay, pYear, pMonth, pDay;

	@Override
	protected String setScreenTitle() {
		return getString(R.string.My_Profile);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_myprofile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These formatters are used by setValidDates and setValidPassportDates to split a stored
		// date into year, month and day numbers.
		dayNumberFormater = new SimpleDateFormat("dd", locale);
		yearFormater = new SimpleDateFormat("yyyy", locale);
		shortMonthFormater = new SimpleDateFormat("MM", locale);

		// Views must be bound before the listeners below and before setUserProfileVariables fills
		// them.
		initView();

		securePreferences = CustomSecurePreferences.getInstance(getApplicationContext());
		// userModel must be loaded before the switch listener can fire and before the fields are
		// filled from it.
		userModel = getCustomUserModel();

		et_phone.addTextChangedListener(new CustomTextWatcher(et_phone) {

			@Override
			public void afterTextChanged(Editable s) {
				// With the "90" code, a lone "0" typed as the first character is cleared, so the
				// local number cannot start with a leading zero.
				if (gsmPhoneCode != null && gsmPhoneCode.equals("90")) {
					if (getEditTextString(editText).equals("0")) {
						et_phone.setText("");
					}
				}
			}
		});

		switch_onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The auto-fill preference is saved at once on each toggle, apart from the update
				// button.
				userModel.setAutoFill(isChecked);
				storeCustomUserModel();
			}
		});

		// Visibility is decided before setUserProfileVariables runs, because that method and
		// getUserInfoRequest fill and send the TC number only while the field is visible.
		if(!controller.isUserSiteTR(getApplicationContext()))
			et_TCNo.setVisibility(View.GONE);

		setUserProfileVariables();

		// The stored country id drives the first city request; 0 means no country is known and no
		// request is made.
		countryID = userModel.getCountryId();
		if (countryID != 0) {
			runWSGetCities();
		}
		
		// Keeps the keyboard from opening on its own when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	private void initView() {

		et_gender = findViewById(R.id.et_gender);
		et_email = findViewById(R.id.et_email);
		et_name = findViewById(R.id.et_name);
		et_surname = findViewById(R.id.et_surname);
		et_birthdate = findViewById(R.id.et_birthdate);
		et_mobilephoneCode = findViewById(R.id.et_mobilephoneCode);

		et_country = findViewById(R.id.et_country);
		et_city = findViewById(R.id.et_city);
		et_TCNo = findViewById(R.id.et_TCNo);
		et_address = findViewById(R.id.et_address);
		et_passportNo = findViewById(R.id.et_passportNo);
		et_passportExpireDate = findViewById(R.id.et_passportExpireDate);
		et_passportNationality = findViewById(R.id.et_passportNationality);

		et_gender.setOnClickListener(this);
		et_country.setOnClickListener(this);
		et_city.setOnClickListener(this);
		et_passportNationality.setOnClickListener(this);
		et_birthdate.setOnClickListener(this);
		et_passportExpireDate.setOnClickListener(this);
		et_mobilephoneCode.setOnClickListener(this);

		findViewById(R.id.scrollView_profile).setOnTouchListener(myTouchListener);
		findViewById(R.id.ll_phoneCountryCode).setOnClickListener(this);
		findViewById(R.id.btn_update).setOnClickListener(this);
		findViewById(R.id.btn_addNew).setOnClickListener(this);
		recycler_view_miles = findViewById(R.id.recycler_view_miles);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recycler_view_miles.setLayoutManager(linearLayoutManager);
		recycler_view_miles.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

		iv_countryFlag = findViewById(R.id.iv_countryFlag);
		et_phone = findViewById(R.id.et_phone);
		switch_onOff = findViewById(R.id.switch_onOff);
		switch_campaings = findViewById(R.id.switch_campaings);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the two request names used by showWSProgressDialog in this class, so late
		// responses are not delivered to a destroyed activity.
		dismissProgressDialog();
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_CITIES");
		VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("UPDATE_USER_PROFILE");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login flag is true only while this screen is in the foreground and is cleared again
		// in onPause.
		controller.setIsNeedLogin(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		controller.setIsNeedLogin(false);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_update) {
			clickedUpdateUserProfile();
		} else if (id == R.id.ll_phoneCountryCode || id == R.id.et_mobilephoneCode) {
			Intent intent = new Intent(MyProfileActivity.this, CountriesActivity.class);
			intent.putExtra("showPhoneCode", true);
			startActivityForResult(intent, REQUEST_CODE_PHONECODE);
		} else if (id == R.id.et_country) {
			Intent countriesActivity = new Intent(MyProfileActivity.this, CountriesActivity.class);
			countriesActivity.putExtra("showPhoneCode", false);
			startActivityForResult(countriesActivity, REQUEST_CODE_COUNTRY);
		} else if (id == R.id.et_city) {
			// The city picker opens only after a city list has loaded; otherwise the tap does
			// nothing.
			if (citiesArray != null && citiesArray.size() > 0) {
				chooseCity();
			}
		} else if (id == R.id.et_passportNationality) {
			Intent passportCountry = new Intent(MyProfileActivity.this, CountriesActivity.class);
			passportCountry.putExtra("showPhoneCode", false);
			startActivityForResult(passportCountry, REQUEST_CODE_PASSPORT_COUNTRY);
		} else if (id == R.id.et_birthdate) {
			showDatePickerDialog();
		} else if (id == R.id.et_passportExpireDate) {
			showDatePickerDialogPassport();
		} else if (id == R.id.et_gender) {
			selectGender();
		} else if (id == R.id.btn_addNew) {
			// Adds an empty card row; it is sent only once both an airline and a card number are
			// filled in (see getUserInfoRequest).
			currentUserMilesList.add(new UserMileCardModel());
			notifyUserMilesAdapter();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled pickers return another result code and leave every field unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_PASSPORT_COUNTRY:
				currPassCitizenshipCode = data.getStringExtra("code");
				String countryName = data.getStringExtra("country");
				et_passportNationality.setText(countryName);
				break;
			case REQUEST_CODE_PHONECODE:
				String phoneCode = data.getStringExtra("phoneCode");
				String gsmCountryCodeResp = data.getStringExtra("code");
				setPhoneCodeTitle(phoneCode, gsmCountryCodeResp);
				break;
			case REQUEST_CODE_COUNTRY:
				String countryNameResp = data.getStringExtra("country");
				// A new country invalidates the chosen city, so the city text and id are cleared
				// and that country's cities are fetched again.
				countryID = data.getIntExtra("id", 0);
				runWSGetCities();
				et_city.setText("");
				cityID = 0;
				et_country.setText(countryNameResp);
				break;
			case REQUEST_CODE_AIRLINE_SCREEN:
				// currentMilePositionId was recorded when the row's airline field was tapped, and
				// it selects the row the picked airline is written into.
				UserMileCardModel model = currentUserMilesList.get(currentMilePositionId);
				model.setAirlineCode(data.getStringExtra("airlineCode"));
				model.setAirlineName(data.getStringExtra("airlineName"));
				model.setMileCampaignName(data.getStringExtra("mileName"));
				userMilesAdapter.notifyItemChanged(currentMilePositionId);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * go for update user profile control all fields and send to ws
	 */
	private void clickedUpdateUserProfile() {
		// Nothing is saved or sent unless validation passes.
		if (checkMandatoryField()) {

			storeUserData("", "CI");
			// Country and city are copied into the model only when a country is shown, so an empty
			// country field keeps the stored values.
			if (!et_country.getText().toString().equals("") ){
				userModel.setCountryId(countryID);
				userModel.setCountry(et_country.getText().toString());
				userModel.setCityId(cityID);
				userModel.setCity(et_city.getText().toString());
			}

			userModel.setMyProfilePhoneCode(gsmPhoneCode);
			userModel.setMyProfileCountryCode(gsmCountryCode);
			// The local model is stored before the request, so these edits stay saved even if the
			// server call fails.
			storeCustomUserModel();

			runWSUpdateProfile();
		}
	}

	/**
	 * control field count and content and return string for error message
	 */
	private boolean checkMandatoryField() {
		// Each failing check overwrites error, so only the last failing rule's message is shown.
		String error = "";

		if (StringUtils.isNullOrEmpty(getEditTextString(et_name))) {
			error = getString(R.string.error_mandatory_message);
		}
		if (StringUtils.isNullOrEmpty(getEditTextString(et_surname))) {
			error = getString(R.string.error_mandatory_message);
		}
		if (StringUtils.isNullOrEmpty(getEditTextString(et_birthdate))) {
			error = getString(R.string.error_mandatory_message);
		}
		// The TC number is optional, but a non-empty value must pass isValidTcNo.
		if(!getEditTextString(et_TCNo).equals("") ){
			if (!VerificationUtils.isValidTcNo(getEditTextString(et_TCNo))) {
				error = getString(R.string.error_mandatory_field_wrong_tcno);
			}
		}

		// Phone rules: a code must be present, the code text plus the number may be at most 18
		// characters, and the number needs at least 7 digits; with code "90" it needs exactly 10
		// digits, and with "7" or "380" at most 15. For example "+90" (3) plus "5321234567" (10)
		// gives 13, which passes.
		if (getEditTextString(et_mobilephoneCode).equals("") || (getEditTextString(et_mobilephoneCode).length() + getEditTextString(et_phone).length() > 18)
				|| (getEditTextString(et_phone)).length() < 7 || (gsmPhoneCode.equals("90") && getEditTextString(et_phone).length() != 10)
				||  (gsmPhoneCode.equals("7") || gsmPhoneCode.equals("380")) && getEditTextString(et_phone).length() > 15) {
			error = getString(R.string.error_invalid_phone_format);
		}
		
		// A passport number is optional, but a non-empty one needs at least 6 characters.
		if(et_passportNo.getText().toString().length() > 0 && et_passportNo.getText().toString().length() < 6){
			error = getString(R.string.error_invalid_passport_no);
		}

		if (!StringUtils.isNullOrEmpty(error)) {
			showAlertDialog(error, false);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * set all neccessary profile variables
	 */
	private void setUserProfileVariables() {
		
		// Copies every stored value into the form; it runs once, from onCreate.
		switch_onOff.setChecked(userModel.isAutoFill());

		switch_campaings.setChecked(userModel.isSubscriptionEmail());

		et_email.setText(userModel.getEmail());

		et_name.setText(StringUtils.encodeEnglish(userModel.getName(), true));

		et_surname.setText(StringUtils.encodeEnglish(userModel.getSurname(), true));
		
		et_birthdate.setText(userModel.getBirthdate());

		// Any gender value other than FEMALE's string is shown as male; index 0 or 1 matches the
		// order of getGenderList.
		if (userModel.getGender().equals(EnumGenderType.FEMALE.toString())) {
			selectedGenderIndex = 1;
			et_gender.setText(getString(R.string.title_general_female));
			str_gender = EnumGenderType.FEMALE.toString();
		} else {
			selectedGenderIndex = 0;
			et_gender.setText(getString(R.string.title_general_male));
			str_gender = EnumGenderType.MALE.toString();
		}

		// A phone code saved from this screen wins; otherwise the user's site country supplies it,
		// and "90"/"TR" is the last fallback.
		if (!userModel.getMyProfilePhoneCode().equals("")) {
			setPhoneCodeTitle(userModel.getMyProfilePhoneCode(), userModel.getMyProfileCountryCode());
		} else {

			CountryModel selectedCountry = controller.getSelectedCountryInfo(userModel.getUserSiteCountryCode(), "");
			// fall back to the user's site country, otherwise Turkey
			if (selectedCountry != null) {
				setPhoneCodeTitle(selectedCountry.getPhoneCode(), selectedCountry.getCode());
			} else {
				setPhoneCodeTitle("90", "TR");
			}
		}
		// GSM is preferred over the landline; either has the current dialling code stripped, so it
		// must run after the phone code is set above.
		if (!userModel.getGsm().equals("")) {
			et_phone.setText(adjustPhoneNumber(userModel.getGsm()));
		} else if (!userModel.getPhone().equals("")) {
			et_phone.setText(adjustPhoneNumber(userModel.getPhone()));
		}

		cityID = userModel.getCityId();
		et_country.setText(userModel.getCountry());
		et_city.setText(StringUtils.encodeEnglish(userModel.getCity(), true));
		et_address.setText(StringUtils.encodeEnglish(userModel.getAddress(), false));
		if(et_TCNo.getVisibility() == View.VISIBLE){
			et_TCNo.setText(userModel.getTcno());
		}

		currPassCitizenshipCode = userModel.getPassCitizenshipCountry();
		// An unknown citizenship code leaves the nationality field empty, although the code is
		// still sent on update.
		if (!currPassCitizenshipCode.equals("")) {
			CountryModel countryModel = controller.getSelectedCountryInfo(currPassCitizenshipCode, "");
			if (countryModel != null) {
				et_passportNationality.setText(countryModel.getCountry());
			}
		} else {
			et_passportNationality.setText("");
		}
		et_passportNo.setText(userModel.getPassNo());
		et_passportExpireDate.setText(userModel.getPassExpireDate());

		// Fills the mile list; it appends to currentUserMilesList, so it must run only once per
		// activity.
		loadUserMilesInfo();

		// Seeds the birth-date picker from the stored date, or from today when there is none.
		String birthdate = userModel.getBirthdate();
		if (!birthdate.equals("")) {
			Date choosenDate = controller.getDateWSFormater(birthdate);

			Calendar cal = Calendar.getInstance();
			cal.setTime(choosenDate);

			mYear = cal.get(Calendar.YEAR);
			mMonth = cal.get(Calendar.MONTH);
			mDay = cal.get(Calendar.DAY_OF_MONTH);
		} else {
			Calendar calendar = Calendar.getInstance();
			mYear = calendar.get(Calendar.YEAR);
			mMonth = calendar.get(Calendar.MONTH);
			mDay = calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	/**
	 * select user gender male or female
	 */
	private void selectGender() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.msg_select_gender);

		// selectedGenderIndex pre-checks the current choice; picking a row updates both the
		// display text and the value sent to the server.
		builder.setSingleChoiceItems(getGenderList(), selectedGenderIndex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedGenderIndex = which;
				if (which == 0) {
					str_gender = EnumGenderType.MALE.toString();
					et_gender.setText(getString(R.string.title_general_male));
				} else {
					str_gender = EnumGenderType.FEMALE.toString();
					et_gender.setText(getString(R.string.title_general_female));
				}

				dialog.dismiss();
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog ad = builder.create();
		ad.show();

	}

	private String[] getGenderList() {
		return new String[] { getString(R.string.title_general_male), getString(R.string.title_general_female) };
	}

	/**
	 * set phone code title according to phone code
	 */
	private void setPhoneCodeTitle(String phoneCode, String gsmCountryCode) {

		// Both codes are stored even when empty, and the validation and request code later read
		// them.
		this.gsmPhoneCode = phoneCode;
		this.gsmCountryCode = gsmCountryCode;

		if (!StringUtils.isNullOrEmpty(phoneCode)) {
			et_mobilephoneCode.setText(String.format("+%s", phoneCode));
			if (phoneCode.equals("90")) {
				// The "90" code limits the field to 10 characters with a sample-number hint; every
				// other code allows 15.
				et_phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
				et_phone.setHint(getString(R.string.samplePhoneNumber) + " *");
			} else {
				et_phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
				et_phone.setHint(getString(R.string.title_general_phone));
			}
		}

		if (!StringUtils.isNullOrEmpty(gsmCountryCode)) {
			// The flag changes only when a country code is given; otherwise the previous flag
			// stays.
			iv_countryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(), gsmCountryCode, false));
		}
	}

	private String adjustPhoneNumber(String gsmNumber) {
		String tmpPhone = controller.replacePhoneNumber(gsmNumber);
		tmpPhone = controller.clearSpecialPhoneCharacters(tmpPhone);
		// check the user has been entered GSM number with the country code.
		if (gsmPhoneCode != null && (tmpPhone.startsWith(gsmPhoneCode))) {
			tmpPhone = tmpPhone.substring((gsmPhoneCode.length()));
		}
		return tmpPhone;
	}

	private void runWSGetCities() {
		// citiesArray is set to null so the city picker stays disabled until
		// responseWSGetCitiesByCountry loads the new list.
		showWSProgressDialog("GET_CITIES", false);
		citiesArray = null;
		String requestStr = "&countryId=" + countryID;
		new WSGetCitiesByCountry(getApplicationContext(), requestStr, null, this, null).runWebService();
	}

	/**
	 * Public so the city request can report back; on failure, the message stored in
	 * ApplicationModel is shown and the picker stays disabled.
	 */
	public void responseWSGetCitiesByCountry(boolean success) {
		dismissProgressDialog();
		if (success) {
			loadCitiesData();
		} else {
			showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
		}

	}

	/**
	 * load city list if it is not null
	 */
	private void loadCitiesData() {
		// Reads the list the city request left in ApplicationModel; an empty or null list leaves
		// citiesArray null.
		listCities = ApplicationModel.getInstance().getCitiesModels();
		if (listCities != null && listCities.size() > 0) {
			citiesArray = new ArrayList<>();
			for (CitiesModel model : listCities) {
				citiesArray.add(model.getCityName());
			}
		}

	}

	/**
	 * open alert dialog to choose city
	 */
	private void chooseCity() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, citiesArray);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_general_city);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int index) {
				dialog.dismiss();
				// The same index picks the name from citiesArray and the id from listCities, which
				// relies on both lists being built in the same order.
				et_city.setText(citiesArray.get(index).toUpperCase());

				cityID = listCities.get(index).getCityId();
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * control then show birthdate dialog
	 */
	private void showDatePickerDialog() {

		// Recomputes mYear, mMonth and mDay from the field, so the picker opens on the date
		// currently shown rather than the one loaded at start.
		setValidDates();
		DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		datePickerDialog.setTitle(getString(R.string.msg_select_birthdate));
		datePickerDialog.show();
	}

	/**
	 * set valid vaues to date picker
	 */
	private void setValidDates() {
		Calendar currentDateCal = Calendar.getInstance();
		if (et_birthdate.getText().toString().equals("")) {
			mYear = currentDateCal.get(Calendar.YEAR);
			mMonth = currentDateCal.get(Calendar.MONTH);
			mDay = currentDateCal.get(Calendar.DAY_OF_MONTH);
		} else {
			Date selectedDate = controller.getDateWSFormater(et_birthdate.getText().toString());
			if (selectedDate != null) {
				// "MM" gives a one-based month such as "03", and subtracting 1 gives 2, the index
				// the picker expects; if the text cannot be parsed, the previous values stay.
				mYear = Integer.parseInt(yearFormater.format(selectedDate));
				mMonth = Integer.parseInt(shortMonthFormater.format(selectedDate)) - 1;
				mDay = Integer.parseInt(dayNumberFormater.format(selectedDate));
			}
		}
	}

	private void showDatePickerDialogPassport() {
		setValidPassportDates();
		new FixedHoloDatePickerDialog(this, dateSetListener, pYear, pMonth, pDay).show();
	}

	/**
	 * set valid vaues to date picker
	 */
	private void setValidPassportDates() {
		Calendar currentDateCal = Calendar.getInstance();
		if (et_passportExpireDate.getText().toString().equals("")) {
			pYear = currentDateCal.get(Calendar.YEAR);
			pMonth = currentDateCal.get(Calendar.MONTH);
			pDay = currentDateCal.get(Calendar.DAY_OF_MONTH);
		} else {
			// Same split as setValidDates, but for the p* fields and the passport field.
			Date selectedDate = controller.getDateWSFormater(et_passportExpireDate.getText().toString());
			if (selectedDate != null) {
				pYear = Integer.parseInt(yearFormater.format(selectedDate));
				pMonth = Integer.parseInt(shortMonthFormater.format(selectedDate)) - 1;
				pDay = Integer.parseInt(dayNumberFormater.format(selectedDate));
			}
		}
	}

	/**
	 * run ws for update profile
	 */
	private void runWSUpdateProfile() {

		showWSProgressDialog("UPDATE_USER_PROFILE", false);
		String currencyType = getCurrency();
		// Builds "currency=<code>&params=<URL-encoded JSON>", with the JSON from
		// getUserInfoRequest.
		String requestStr = "currency=" + currencyType;
		String paramsStr = getUserInfoRequest().toString();
		requestStr += "&params=" + StringUtils.encodeUrl(paramsStr);

		WebServices webService = new WebServices(getApplicationContext());

		webService.updateUserProfile(requestStr, new Response.Listener<AuthenticateResponse>() {
			@Override
			public void onResponse(AuthenticateResponse response) {
				dismissProgressDialog();
				if (response != null) {
					// The secure-check value is applied for any non-null response, before the
					// result or error is examined.
					ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
				}
				if (response != null && response.getResult() != null) {
					showAlertDialog(getResources().getString(R.string.msg_your_information_is_updated), false);
					// Only a response with a result is treated as success; then the stored model
					// is replaced from the server's data.
					loadLoginDataToPreferences(response.getResult());
				} else if (response != null && response.getError() != null) {
					showUserMessageDialog(response.getError(), false, true);
				} else {
					showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				// A null error only dismisses the progress dialog and shows nothing.
				if (error != null) {
					showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), false);
				}
			}
		});
	}

	/**
	 * set user info values and return json object
	 */
	private JSONObject getUserInfoRequest() {
		JSONObject requestOBJ = new JSONObject();
		
		try {
			// Name fields are sent through encodeEnglish with the same flag used when they were
			// displayed.
			requestOBJ.put("name", StringUtils.encodeEnglish(getEditTextString(et_name), true));
			requestOBJ.put("surname", StringUtils.encodeEnglish(getEditTextString(et_surname), true));
			requestOBJ.put("hashValue", userModel.getAuthCode());
			requestOBJ.put("birthdate", et_birthdate.getText().toString());
			requestOBJ.put("gender", str_gender);
			requestOBJ.put("gsmCountry", gsmCountryCode);
			// phone and gsm both carry the dialling code joined to the local number, for example
			// "90" + "5321234567" = "905321234567".
			requestOBJ.put("phone", gsmPhoneCode + getEditTextString(et_phone));
			requestOBJ.put("gsm", gsmPhoneCode + getEditTextString(et_phone));
			requestOBJ.put("address", et_address.getText().toString());
			if(et_TCNo.getVisibility() == View.VISIBLE){
				requestOBJ.put("tcno", et_TCNo.getText().toString());
			}
			// A city id of 0 means no city was chosen, so the key is left out.
			if (cityID != 0) {
				requestOBJ.put("cityId", cityID);
			}
			requestOBJ.put("passNo", getEditTextString(et_passportNo));
			requestOBJ.put("passExpireDate", getEditTextString(et_passportExpireDate));
			requestOBJ.put("passCitizenshipCountry", currPassCitizenshipCode);
			
			// put user mile list
			JSONArray array = new JSONArray();
			if (currentUserMilesList.size() > 0) {
				for (UserMileCardModel model : currentUserMilesList) {
					// Rows missing an airline code or a card number are skipped, and an empty
					// array is still sent.
					if (!StringUtils.isNullOrEmpty(model.getAirlineCode()) && !StringUtils.isNullOrEmpty(model.getMileCardNo())) {
						JSONObject jsonObject = getUserMileJsonObject(model);
						array.put(jsonObject);
					}
				}
			}
			requestOBJ.put("milesList", array);

			// One switch drives both the email and SMS subscription flags.
			requestOBJ.put("subscriptionEmail", switch_campaings.isChecked());
			requestOBJ.put("subscriptionSMS", switch_campaings.isChecked());

		} catch (IllegalArgumentException | IllegalStateException | JSONException e) {
			e.printStackTrace();

			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return requestOBJ;
	}

	private JSONObject getUserMileJsonObject(UserMileCardModel model) {
		JSONObject requestOBJ = new JSONObject();
		try {
			requestOBJ.put("airlineCode", model.getAirlineCode());
			requestOBJ.put("mileCardNo", model.getMileCardNo());
			requestOBJ.put("userRegisterId", model.getUserRegisterId());
			requestOBJ.put("userCrmPersonId", model.getUserCrmPersonId());
			requestOBJ.put("description", model.getDescription());
		} catch (JSONException e) {
			e.printStackTrace();

			FirebaseCrashlytics.getInstance().recordException(e);
		}

		return requestOBJ;
	}

	/**
	 * set user model to shared preferences
	 */
	private void loadLoginDataToPreferences(WsUserModel wsUserModel) {

		// The server returns dates as "dd/MM/yyyy HH:mm"; each one is converted to the web-service
		// format used by the date fields.
		SimpleDateFormat myListDateFormater = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);

		userModel.setAuthCode(wsUserModel.getHashValue());
		userModel.setName(wsUserModel.getName() != null ? wsUserModel.getName().trim() : "");
		userModel.setSurname(wsUserModel.getSurname() != null ? wsUserModel.getSurname().trim() : "");
		userModel.setGender(wsUserModel.getGender());
		userModel.setMyProfileCountryCode(wsUserModel.getGsmCountry());
		userModel.setGsm(wsUserModel.getGsm());
		userModel.setPhone(wsUserModel.getPhone());
		userModel.setAddress(wsUserModel.getAddress());
		userModel.setTcno(wsUserModel.getTcno());

		// Country id and city are overwritten only when the response has them, so null values keep
		// the stored ones.
		if (wsUserModel.getCountryModel() != null) {
			userModel.setCountryId(wsUserModel.getCountryModel().getCountryId());
		}
		if (wsUserModel.getCity() != null) {
			userModel.setCity(wsUserModel.getCity());
		}
		
		String birthdateResp = wsUserModel.getBirthdate();

		if (!StringUtils.isNullOrEmpty(birthdateResp)) {
			try {
				// If parsing fails, the stored birth date keeps its previous value.
				userModel.setBirthdate(controller.getStringWSFormater(myListDateFormater.parse(birthdateResp)));
			} catch (ParseException e) {
				e.printStackTrace();
				
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
		
		String passExpireDateResp = wsUserModel.getPassExpireDate();
		if (!StringUtils.isNullOrEmpty(passExpireDateResp)) {
			try {
				userModel.setPassExpireDate(controller.getStringWSFormater(myListDateFormater.parse(passExpireDateResp)));
			} catch (ParseException e) {
				e.printStackTrace();
				
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		userModel.setMilesList(wsUserModel.getMilesList());
		// The dialling code is kept from this screen's state and is not read from the response.
		userModel.setMyProfilePhoneCode(gsmPhoneCode);
		userModel.setPassNo(wsUserModel.getPassNo());
		userModel.setPassCitizenshipCountry(wsUserModel.getPassCitizenshipCountry());
		userModel.setSubscriptionEmail(wsUserModel.isSubscriptionEmail());
		userModel.setSubscriptionSMS(wsUserModel.isSubscriptionSMS());

		storeCustomUserModel();
	}

	private void loadUserMilesInfo() {
		List<UserMileCardModel> userMissMilesList = userModel.getMilesList();
		SiteSpecificParamsResult siteSpecificParamsResult = ApplicationModel.getInstance().getSiteSpecificParamsResponse();

		// A saved mile list wins; only when it is empty are the site's default cards used.
		if (userMissMilesList != null && userMissMilesList.size() > 0) {
			currentUserMilesList.addAll(userMissMilesList);
		} else if (siteSpecificParamsResult != null && siteSpecificParamsResult.getDefaultMiles() != null) {
			List<UserMileCardModel> defaultMileList = new ArrayList<>();
			for (UserMileCardModel model : siteSpecificParamsResult.getDefaultMiles()) {
				// Each default is copied into a new object so that edits on this screen do not
				// change the shared default entries.
				UserMileCardModel defaultModel = new UserMileCardModel();
				defaultModel.setUserRegisterId(model.getUserRegisterId());
				defaultModel.setDescription(model.getDescription());
				defaultModel.setAirlineCode(model.getAirlineCode());
				defaultModel.setAirlineName(model.getAirlineName());
				defaultModel.setUserCrmPersonId(model.getUserCrmPersonId());
				defaultModel.setMileCampaignName(model.getMileCampaignName());
				defaultModel.setMileCardNo(model.getMileCardNo());

				defaultMileList.add(defaultModel);
			}
			currentUserMilesList.addAll(defaultMileList);
		}
		notifyUserMilesAdapter();

	}

	private void notifyUserMilesAdapter() {
		// The first call creates and attaches the adapter; later calls redraw every row.
		if (userMilesAdapter == null) {
			userMilesAdapter = new UserMilesAdapter();
			recycler_view_miles.setAdapter(userMilesAdapter);
		} else {
			userMilesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * store userModel to preferences
	 */
	private void storeCustomUserModel() {
		securePreferences.storeUserData(userModel, "USERMODEL");
	}

	/**
	 * Renders currentUserMilesList; rows write card numbers straight into the list items, and
	 * deletes remove them from the list.
	 */
	public class UserMilesAdapter extends RecyclerView.Adapter<UserMilesAdapter.MyViewHolder> {

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_miles_info, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, int position) {
			UserMileCardModel item = currentUserMilesList.get(position);

			holder.et_airlineName.setText(item.getAirlineName());
			holder.et_airlineName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at tap time, so it is still correct after earlier rows
					// have been removed.
					currentMilePositionId = holder.getAdapterPosition();
					startActivityForResult(new Intent(MyProfileActivity.this, AirlineSearchActivity.class), REQUEST_CODE_AIRLINE_SCREEN);
				}
			});

			holder.et_mileName.setText(item.getMileCampaignName());
			// Recycled holders still carry the watcher of their previous row, and it must be
			// removed before setText, or the new text would be written into the old row's item.
			if (holder.mileNoWatcher != null) {
				holder.et_mileNo.removeTextChangedListener(holder.mileNoWatcher);
			}
			holder.et_mileNo.setText(item.getMileCardNo());
			holder.mileNoWatcher = new CustomTextWatcher(holder.et_mileNo) {
				@Override
				public void afterTextChanged(Editable s) {
					// The item is looked up at edit time rather than captured, so edits go to the
					// row's current position.
					UserMileCardModel item = currentUserMilesList.get(holder.getAdapterPosition());
					item.setMileCardNo(editText.getText().toString());
				}
			};
			holder.et_mileNo.addTextChangedListener(holder.mileNoWatcher);

			holder.btn_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int removedPosition = holder.getAdapterPosition();
					// A row that is already being removed has no position, and the tap is ignored.
					if (removedPosition == RecyclerView.NO_POSITION) {
						return;
					}
					currentUserMilesList.remove(removedPosition);
					notifyItemRemoved(removedPosition);
				}
			});

		}

		@Override
		public int getItemCount() {
			return currentUserMilesList.size();
		}

		public class MyViewHolder extends RecyclerView.ViewHolder {

			TextInputEditText et_airlineName, et_mileName, et_mileNo;
			ImageButton btn_delete;
			/**
			 * Kept on the holder so onBindViewHolder can detach it when the holder is reused.
			 */
			CustomTextWatcher mileNoWatcher;

			public MyViewHolder(View view) {
				super(view);
				et_airlineName = view.findViewById(R.id.et_airlineName);
				et_mileName = view.findViewById(R.id.et_mileName);
				et_mileNo = view.findViewById(R.id.et_mileNo);
				btn_delete = view.findViewById(R.id.btn_delete);
			}
		}

	}

}
