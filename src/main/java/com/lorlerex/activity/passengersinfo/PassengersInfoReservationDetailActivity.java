/*
 * Lets the user enter passport number, passport expiry date, a no-expiry flag and passport
 * nationality for each passenger of the order selected in ControllerFlight. onCreate copies the
 * order's passengers and field rules and binds them to a ListView. Each row shows only the fields
 * whose rule for that passenger's type is visible, and edits are written straight into
 * ordersPassengersList. The date picker and the country screen write back to the row recorded in
 * currentPositionId, so each click handler sets it before opening either one. Continue validates
 * mandatory fields, stores the data as PassengerModel objects and opens the payment options
 * screen.
 */
package com.lorlerex.activity.passengersinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.lorlerex.R;
import com.lorlerex.activity.countries.CountriesActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.flightPriceDetail.PersonFieldRestriction;
import com.lorlerex.service.models.getCountries.CountryModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.orders.OrdersPassengers;
import com.lorlerex.util.security.CustomSecurePreferences;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PassengersInfoReservationDetailActivity extends BaseActivity {
  private static final int REQUEST_CODE_PASSPORT_COUNTRY = 1;
  /**
   * Index of the row that last opened the date picker or the country screen. dateSetListener and
   * onActivityResult read it to pick the passenger to update.
   */
  private int currentPositionId;
  private PassengersInfoAdapter passengerAdapter;
  private List<OrdersPassengers> ordersPassengersList = new ArrayList<>();
  /**
   * Stays null when the selected order has no passengers. In that case the adapter is never
   * created, so the lookups below that iterate it are not reached from getView.
   */
  private List<PersonFieldRestriction> fieldRestrictions;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_passengersinfo_reservation_detail;
  }

  @Override
  protected String setScreenTitle() {
    return getResources().getString(R.string.title_person_info);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    OrdersFlights orderFlight = ControllerFlight.getInstance().getSelectedOrderFlight();
    if (orderFlight != null && orderFlight.getPassengers() != null) {
      fieldRestrictions = orderFlight.getFieldRestrictions();
      // The list is new, but its elements are the same passenger objects the order holds. Setters
      // called on this screen therefore change the order's passenger objects too.
      ordersPassengersList.addAll(new ArrayList<>(orderFlight.getPassengers()));

      ListView lvPassengersInfo = findViewById(R.id.lv_passengersInfo);
      passengerAdapter = new PassengersInfoAdapter();
      lvPassengersInfo.setOnTouchListener(myTouchListener);
      lvPassengersInfo.setAdapter(passengerAdapter);
    }

    findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Validation runs first and shows a dialog for the first missing field. Transforming,
        // storing and navigating happen only when every mandatory field passes.
        if (checkMandatoryPassengersField()) {
          transformPassengersInfoModel();
          showPaymentInfoScreen();
        }
      }
    });

    // The keyboard starts hidden. CustomOnFocusChangeListener shows it once the passport number
    // field gains focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  private void notifyPassengerAdapter() {
    if (this.passengerAdapter != null) {
      this.passengerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Copies the selected order's amount into the shared PaymentAmountModel and persists it before
   * opening the payment options screen.
   */
  private void showPaymentInfoScreen() {
    PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
    paymentAmountModel.setTotalPaidAmount(ControllerFlight.getInstance().getSelectedOrderFlight().getAmount());

    //store payment info
    controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);

    controller.showPaymentOptionsScreen(this, "");
  }

  /**
   * Returns the first rule entry whose type equals personType case-insensitively, or null when
   * there is none. A null result makes checkMandatoryPassengersField skip that passenger.
   */
  private PersonFieldRestriction getFieldRetrictionsModel(String personType) {
    PersonFieldRestriction filteredFieldRestriction;
    for (PersonFieldRestriction fRestriction : fieldRestrictions) {
      if (fRestriction.getType().equalsIgnoreCase(personType)) {
        filteredFieldRestriction = fRestriction;
        return filteredFieldRestriction;
      }
    }
    return null;
  }

  /**
   * Looks through every entry of the given type until a field name matches case-insensitively. A
   * null result hides the field in getView.
   */
  private FieldRestriction getSelectedFieldRetrictionModel(String personType, String selectedFieldName) {
    PersonFieldRestriction filteredFieldRestriction;
    for (PersonFieldRestriction fRestriction : fieldRestrictions) {
      if (fRestriction.getType().equalsIgnoreCase(personType)) {
        filteredFieldRestriction = fRestriction;
        for (FieldRestriction field : filteredFieldRestriction.getFieldRestrictions()) {
          if (field.getFieldName().equalsIgnoreCase(selectedFieldName)) {
            return field;
          }
        }
      }
    }
    return null;
  }

  private void showCountriesScreen() {
    //open country selection
    Intent intent = new Intent(PassengersInfoReservationDetailActivity.this, CountriesActivity.class);
    intent.putExtra("showPhoneCode", false);
    startActivityForResult(intent, REQUEST_CODE_PASSPORT_COUNTRY);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A null Intent, for example when the country screen closes without sending a result, leaves
    // the passenger unchanged.
    if (data == null) {
      return;
    }

    switch (requestCode) {
      case REQUEST_CODE_PASSPORT_COUNTRY:
        // The country screen returns both the code and the display name. The code is validated and
        // sent on, while the name is what the row shows.
        this.ordersPassengersList.get(currentPositionId).setPassportIssueCountry(data.getStringExtra("code"));
        this.ordersPassengersList.get(currentPositionId).setPassportIssueCountryName(data.getStringExtra("country"));
        notifyPassengerAdapter();
        break;
    }
  }

  private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

      // The picker's month is zero-based, so one is added. For example, picker values 2030, 0, 5
      // become "5/1/2030", which the "d/M/yyyy" pattern below parses back.
      String dateString = String.format("%s/%s/%s", String.valueOf(dayOfMonth), Integer.toString(monthOfYear + 1), Integer.toString(year));
      SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy", locale);
      Date selectedDate = null;
      Date todayDate = null;

      try {
        selectedDate = sdf.parse(dateString);
        // The chosen date and today both go through the same controller format round trip, so they
        // are compared at the same precision.
        dateString = controller.getStringWSFormater(selectedDate);
        selectedDate = controller.getDateWSFormater(dateString);
        todayDate = controller.getDateWSFormater(controller.getStringWSFormater(new Date()));
      } catch (ParseException e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      // If any parse step throws, one date stays null and the check is skipped. Because before()
      // is strict, today's date is accepted.
      if (selectedDate != null && todayDate != null && selectedDate.before(todayDate)) {
        showAlertDialog(getResources().getString(R.string.error_passport_date_should_not_before_today), false);
      } else {
        // The stored value is the controller-formatted string, which getDateWSFormater can parse
        // again when the picker reopens.
        ordersPassengersList.get(currentPositionId).setPassportEndDate(dateString);
        notifyPassengerAdapter();
      }
    }
  };

  /**
   * Opens the picker at the passenger's stored expiry date when it exists and parses, and at today
   * otherwise.
   */
  private void showDatePickerDialogPassport() {
    final Calendar cal = Calendar.getInstance();
    int day, month, year;
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", locale);
    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
    SimpleDateFormat monthFormat = new SimpleDateFormat("MM", locale);

    if (ordersPassengersList.get(currentPositionId) == null || StringUtils.isNullOrEmpty(ordersPassengersList.get(currentPositionId).getPassportEndDate())) {
      year = cal.get(Calendar.YEAR);
      month = cal.get(Calendar.MONTH);
      day = cal.get(Calendar.DAY_OF_MONTH);
    } else {
      Date date = controller.getDateWSFormater(ordersPassengersList.get(currentPositionId).getPassportEndDate());
      if (date != null) {
        year = Integer.parseInt(yearFormat.format(date));
        // Calendar months are zero-based while "MM" gives 1 to 12, so for example "07" becomes 6.
        month = Integer.parseInt(monthFormat.format(date)) - 1;
        day = Integer.parseInt(dayFormat.format(date));
      } else {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
      }
    }
    DatePickerDialog pickerDialog = new FixedHoloDatePickerDialog(this, dateSetListener, year, month, day);
    pickerDialog.show();

  }

  /**
   * Rows map one-to-one onto ordersPassengersList, and the row position doubles as the item id.
   */
  private class PassengersInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Switches the window to show the keyboard on focus, overriding the hidden state set in
     * onCreate.
     */
    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {
      @Override
      public void onFocusChange(View view, boolean focused) {
        if (focused) {
          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
      }
    }

    @Override
    public int getCount() {
      return ordersPassengersList.size();
    }

    @Override
    public Object getItem(int position) {
      return ordersPassengersList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    /**
     * Rows are recycled through ViewHolder. Each field's view id is set to the current position,
     * and listeners read getId() when an event fires instead of capturing the position. A recycled
     * view therefore always updates the passenger it currently shows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;

      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.listitem_passengersinfo_reservation_detail, parent, false);
        holder.tv_lblpassanger = convertView.findViewById(R.id.tv_lblpassanger);
        holder.et_nameSurname = convertView.findViewById(R.id.et_nameSurname);
        holder.et_passportNo = convertView.findViewById(R.id.et_passportNo);
        holder.et_passportExpireDate = convertView.findViewById(R.id.et_passportExpireDate);
        holder.et_passportNationality = convertView.findViewById(R.id.et_passportNationality);
        holder.cb_noExpireDate = convertView.findViewById(R.id.cb_noExpireDate);
        //input layouts holding the hints
        holder.input_layout_passportNo = convertView.findViewById(R.id.input_layout_passportNo);
        holder.input_layout_expireDate = convertView.findViewById(R.id.input_layout_expireDate);
        holder.input_layout_passportNationality = convertView.findViewById(R.id.input_layout_passportNationality);

        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      final OrdersPassengers passengersInfo = ordersPassengersList.get(position);
      if (passengersInfo != null) {
        holder.tv_lblpassanger.setText(String.format("%s. %s (%s)", String.valueOf(position + 1), getResources().getString(R.string.title_general_passenger), StringTitleUtils.getPassengerType(getApplicationContext(), passengersInfo.getPersonType())));
        String hint;
        holder.et_nameSurname.setText(String.format("%s %s", passengersInfo.getName(), passengersInfo.getSurname()));

        //get passport restriction rules
        FieldRestriction selectedRestriction = getSelectedFieldRetrictionModel(passengersInfo.getPersonType(), EnumFieldRestrictions.passportNo.toString());
        if (selectedRestriction != null && selectedRestriction.isVisibility()) {
          holder.et_passportNo.setId(position);
          holder.et_passportNo.setOnFocusChangeListener(new CustomOnFocusChangeListener());
          // A length filter is applied only when maxValue is above zero. For example, 9 limits
          // input to nine characters. Otherwise the filters are cleared so a recycled row does not
          // keep another passenger's limit.
          holder.et_passportNo.setFilters(selectedRestriction.getMaxValue() > 0 ? new InputFilter[]{new InputFilter.LengthFilter(selectedRestriction.getMaxValue())} : new InputFilter[0]);
          // The previous watcher is still attached here. Because setId already ran, it only writes
          // this passenger's own number back to the same passenger.
          holder.et_passportNo.setText(passengersInfo.getPassportNo() != null ? passengersInfo.getPassportNo() : "");
          holder.et_passportNo.setVisibility(View.VISIBLE);

          hint = getString(R.string.title_passport_no);
          if (selectedRestriction.isMandatory()) {
            hint = hint + " *";
          }
          holder.input_layout_passportNo.setHint(hint);

          // Detaching the old watcher stops recycled views from gathering watchers that would each
          // write on every keystroke.
          if (holder.passportNoWatcher != null) {
            holder.et_passportNo.removeTextChangedListener(holder.passportNoWatcher);
          }
          holder.passportNoWatcher = new CustomTextWatcher(holder.et_passportNo) {
            @Override
            public void afterTextChanged(Editable editable) {
              ordersPassengersList.get(holder.et_passportNo.getId()).setPassportNo(getEditTextString(editText));
            }
          };
          holder.et_passportNo.addTextChangedListener(holder.passportNoWatcher);

          // Pressing Enter in the passport number field moves straight to this row's expiry date
          // picker.
          holder.et_passportNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
              if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                holder.et_passportNo.clearFocus();
                currentPositionId = v.getId();
                showDatePickerDialogPassport();
                return true;
              }
              return false;
            }
          });

        } else {
          holder.et_passportNo.setVisibility(View.GONE);
        }

        selectedRestriction = getSelectedFieldRetrictionModel(passengersInfo.getPersonType(), EnumFieldRestrictions.passportExpireDate.toString());
        if (selectedRestriction != null && selectedRestriction.isVisibility()) {
          holder.et_passportExpireDate.setId(position);

          hint = getString(R.string.title_passport_expire_date);
          // No asterisk appears when no-expiry is ticked, which matches isFilledMandatoryField
          // treating the date as filled in that case.
          if (selectedRestriction.isMandatory() && !passengersInfo.isNoExpiryDate()) {
            hint = hint + " *";
          }
          holder.input_layout_expireDate.setHint(hint);

          holder.et_passportExpireDate.setText(passengersInfo.getPassportEndDate() != null ? passengersInfo.getPassportEndDate() : "");
          holder.et_passportExpireDate.setVisibility(View.VISIBLE);
          holder.et_passportExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              currentPositionId = v.getId();
              showDatePickerDialogPassport();
            }
          });
        } else {
          holder.et_passportExpireDate.setVisibility(View.GONE);
        }

        selectedRestriction = getSelectedFieldRetrictionModel(passengersInfo.getPersonType(), EnumFieldRestrictions.noPassportExpireDate.toString());
        if (selectedRestriction != null && selectedRestriction.isVisibility()) {
          holder.cb_noExpireDate.setId(position);
          holder.cb_noExpireDate.setVisibility(View.VISIBLE);
          // The listener from an earlier binding is still attached while setChecked runs. Since
          // the id is already updated, it writes this passenger's own flag back.
          holder.cb_noExpireDate.setChecked(passengersInfo.isNoExpiryDate());
          holder.cb_noExpireDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              ordersPassengersList.get(holder.cb_noExpireDate.getId()).setNoExpiryDate(b);
              // Rebinding refreshes the expiry hint so its asterisk follows the checkbox.
              notifyPassengerAdapter();
            }
          });
        } else {
          holder.cb_noExpireDate.setVisibility(View.GONE);
        }

        selectedRestriction = getSelectedFieldRetrictionModel(passengersInfo.getPersonType(), EnumFieldRestrictions.passportNationality.toString());
        if (selectedRestriction != null && selectedRestriction.isVisibility()) {
          holder.et_passportNationality.setId(position);
          holder.et_passportNationality.setVisibility(View.VISIBLE);

          // Prefers the stored country name. Otherwise it looks up the name from the code, and
          // shows an empty field when neither is available.
          if (!StringUtils.isNullOrEmpty(passengersInfo.getPassportIssueCountryName())) {
            holder.et_passportNationality.setText(passengersInfo.getPassportIssueCountryName());
          } else if (!StringUtils.isNullOrEmpty(passengersInfo.getPassportIssueCountry())) {
            CountryModel selectedCountryModel = controller.getSelectedCountryInfo(passengersInfo.getPassportIssueCountry(), null);
            holder.et_passportNationality.setText(selectedCountryModel != null ? selectedCountryModel.getCountry() : "");
          } else {
            holder.et_passportNationality.setText("");
          }

          hint = getString(R.string.title_passport_nationality);
          if (selectedRestriction.isMandatory()) {
            hint = hint + " *";
          }
          holder.input_layout_passportNationality.setHint(hint);

          holder.et_passportNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              currentPositionId = v.getId();
              showCountriesScreen();
            }
          });

        } else {
          holder.et_passportNationality.setVisibility(View.GONE);
        }
      }
      return convertView;
    }
  }

  /**
   * Holds a row's views. The passport number watcher is kept here so the next binding can detach
   * it.
   */
  static class ViewHolder {
    TextView tv_lblpassanger;
    TextInputEditText et_nameSurname;
    TextInputEditText et_passportNo;
    CustomTextWatcher passportNoWatcher;
    TextInputEditText et_passportExpireDate;
    TextInputEditText et_passportNationality;
    AppCompatCheckBox cb_noExpireDate;
    //input layouts holding the hints
    TextInputLayout input_layout_passportNo;
    TextInputLayout input_layout_expireDate;
    TextInputLayout input_layout_passportNationality;
  }

  /**
   * Stops at the first passenger and the first mandatory field that fails, because
   * isFilledMandatoryField has already shown the dialog. Passengers whose type has no rule entry
   * are not checked.
   */
  private boolean checkMandatoryPassengersField() {
    PersonFieldRestriction filteredFieldRestriction;

    for (final OrdersPassengers passengersInfo : ordersPassengersList) {
      filteredFieldRestriction = getFieldRetrictionsModel(passengersInfo.getPersonType());
      if (filteredFieldRestriction != null) {
        for (FieldRestriction field : filteredFieldRestriction.getFieldRestrictions()) {
          if (field.isMandatory() && !isFilledMandatoryField(passengersInfo, field)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Only these three field names are checked. Any other mandatory field counts as filled.
   */
  private boolean isFilledMandatoryField(OrdersPassengers passengersInfo, FieldRestriction field) {
    switch (field.getFieldName()) {
      case "passportExpireDate": {
        if (passengersInfo.isNoExpiryDate()) {
          return true;
        }
        if (StringUtils.isNullOrEmpty(passengersInfo.getPassportEndDate())) {
          showAlertDialog(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_expire_date)), false);
          return false;
        }
      }
      // Each case ends in break, so a filled field returns true below instead of falling into the
      // next case.
      break;
      case "passportNationality": {
        if (StringUtils.isNullOrEmpty(passengersInfo.getPassportIssueCountry())) {
          showAlertDialog(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_nationality)), false);
          return false;
        }
      }
      break;
      case "passportNo": {
        // An empty number fails. When maxValue is non-zero, a length outside minValue to maxValue
        // also fails; for example, with 6 to 9, "12345" fails. The length check runs only after
        // the empty check, so the number is non-null there. A maxValue of 0 turns the length check
        // off.
        if ((StringUtils.isNullOrEmpty(passengersInfo.getPassportNo()))
                || ((field.getMaxValue() != 0)
                && ((passengersInfo.getPassportNo().length() < field.getMinValue()) || (passengersInfo.getPassportNo().length() > field.getMaxValue())))) {

          showAlertDialog(getString(R.string.error_mandatory_field_minmax_required, getString(R.string.title_passport_no),
                  String.valueOf(field.getMinValue()), String.valueOf(field.getMaxValue())), false);
          return false;
        }
      }
      break;
    }
    return true;
  }

  /**
   * Copies only the people id, passport number, expiry date and issue country code into new
   * PassengerModel objects. It replaces the controller's passenger list with them and saves that
   * list under "P_INFO" in secure preferences.
   */
  private void transformPassengersInfoModel() {
    List<PassengerModel> transformedPassengersList = new ArrayList<>();
    for (final OrdersPassengers passengersInfo : ordersPassengersList) {
      PassengerModel passengerModel = new PassengerModel();
      passengerModel.setPeopleId(passengersInfo.getPeopleId());
      passengerModel.setPassportNo(passengersInfo.getPassportNo());
      passengerModel.setPassportEndDate(passengersInfo.getPassportEndDate());
      passengerModel.setPassportCitizenshipCountryCode(passengersInfo.getPassportIssueCountry());
      transformedPassengersList.add(passengerModel);
    }
    controller.getPassengersInfo().clear();
    controller.setPassengersInfo(transformedPassengersList);
    CustomSecurePreferences.getInstance(getApplicationContext()).storeUserData(controller.getPassengersInfo(), "P_INFO");
  }
}
