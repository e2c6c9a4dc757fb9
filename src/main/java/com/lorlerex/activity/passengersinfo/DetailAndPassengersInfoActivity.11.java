package com.lorlerex.activity.passengersinfo;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.flight.PersonMilesModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.util.general.DeviceUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {
    private boolean isFlight = false;
    private boolean isBus = false;
    /**
     * busEnsureIdentity and isBus only affect whether the passport number and nationality count as
     * required.
     */
    private boolean busEnsureIdentity;
    /**
     * This holds the adapter position of the passenger whose expiry date or nationality is being
     * picked, for use when the picker returns.
     */
    private int currentPositionId;
    /**
     * When a field gains focus, the window's soft input mode is switched to show the keyboard.
     * Losing focus changes nothing.
     */
    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }
    /**
     * Each setXInput helper treats a missing restriction the same as a hidden one and hides the
     * related views.
     */
    public class PassengersInfoAdapter extends RecyclerView.Adapter<PassengersInfoAdapter.MyViewHolder> {
        private List<PassengerModel> passengerItems;
        public class MyViewHolder extends RecyclerView.ViewHolder {

            AppCompatCheckBox cb_addFavoritePassengers, cb_notTCcitizens, cb_noExpireDate, cb_carForRent;
            TextView tv_lblpassanger, tv_fillFromFavorite;
            TextInputEditText et_name, et_surname, et_birthdate, et_TCNo, et_mile, et_passportNo, et_passportExpireDate, et_passportNationality, et_carPlateNumber, et_hesCode;
            RadioGroup radioGroupGender;
            AppCompatRadioButton radioBtnMale, radioBtnFemale;
            LinearLayout ll_tcNo, ll_vehicleNumberView;
            TextInputLayout input_layout_name, input_layout_surname, input_layout_birthdate, input_layout_tcNo, input_layout_mile, input_layout_passportNo, input_layout_passportExpireDate, input_layout_passportNationality, input_layout_carPlateNumber, input_layout_hesCode;

            public MyViewHolder(View view) {
                super(view);
                cb_addFavoritePassengers = view.findViewById(R.id.cb_addFavoritePassengers);
                cb_notTCcitizens = view.findViewById(R.id.cb_notTCcitizens);
                cb_noExpireDate = view.findViewById(R.id.cb_noExpireDate);
                cb_carForRent = view.findViewById(R.id.cb_carForRent);
                tv_lblpassanger = view.findViewById(R.id.tv_lblpassanger);
                tv_fillFromFavorite = view.findViewById(R.id.tv_fillFromFavorite);
                et_name = view.findViewById(R.id.et_name);
                et_surname = view.findViewById(R.id.et_surname);
                et_birthdate = view.findViewById(R.id.et_birthdate);
                et_TCNo = view.findViewById(R.id.et_TCNo);
                et_mile = view.findViewById(R.id.et_mile);
                et_passportNo = view.findViewById(R.id.et_passportNo);
                et_passportExpireDate = view.findViewById(R.id.et_passportExpireDate);
                et_passportNationality = view.findViewById(R.id.et_passportNationality);
                et_carPlateNumber = view.findViewById(R.id.et_carPlateNumber);
                et_hesCode = view.findViewById(R.id.et_hesCode);
                radioGroupGender = view.findViewById(R.id.radioGroupGender);
                radioBtnMale = view.findViewById(R.id.radioBtnMale);
                radioBtnFemale = view.findViewById(R.id.radioBtnFemale);
                ll_tcNo = view.findViewById(R.id.ll_tcNo);
                ll_vehicleNumberView = view.findViewById(R.id.ll_vehicleNumberView);
                input_layout_name = view.findViewById(R.id.input_layout_name);
                input_layout_surname = view.findViewById(R.id.input_layout_surname);
                input_layout_birthdate = view.findViewById(R.id.input_layout_birthdate);
                input_layout_tcNo = view.findViewById(R.id.input_layout_tcNo);
                input_layout_mile = view.findViewById(R.id.input_layout_mile);
                input_layout_passportNo = view.findViewById(R.id.input_layout_passportNo);
                input_layout_passportExpireDate = view.findViewById(R.id.input_layout_passportExpireDate);
                input_layout_passportNationality = view.findViewById(R.id.input_layout_passportNationality);
                input_layout_carPlateNumber = view.findViewById(R.id.input_layout_carPlateNumber);
                input_layout_hesCode = view.findViewById(R.id.input_layout_hesCode);
            }
        }
        /**
         * This shows either the national ID or the irkn number field, depending on which
         * restriction is visible, and binds the citizenship checkbox.
         */
        private void setIDNoInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.tcNo.toString());
            // This is reset on every bind so the flag only reflects the restrictions seen now, not
            // an earlier binding of this passenger.
            passengerItem.setEnsureIrknNo(false);

            // The irsaNo restriction is consulted only when tcNo is missing or hidden, and only a
            // visible irsaNo sets ensureIrknNo. From here on, fieldRestriction is whichever of the
            // two was chosen, or the hidden or null one.
            if (fieldRestriction == null || !fieldRestriction.isVisibility()) {
                fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.irsaNo.toString());
                if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                    passengerItem.setEnsureIrknNo(true);
                }
            }

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_TCNo.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                String irsaBirkaNo = passengerItem.isEnsureIrknNo() ? getString(R.string.title_irkn_no) : getString(R.string.title_general_id_no);
                holder.input_layout_tcNo.setHint(getInputHint(fieldRestriction.isMandatory() && !passengerItem.isNotTCcitizens(), irsaBirkaNo));
                // A maxValue of 0 means no length limit is applied here, and the field's existing
                // filters are left as they are.
                if (fieldRestriction.getMaxValue() != 0) {
                    holder.et_TCNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldRestriction.getMaxValue())});
                }
                holder.et_TCNo.setText(passengerItem.getIdNo() != null ? passengerItem.getIdNo() : "");
                holder.input_layout_tcNo.setVisibility(View.VISIBLE);
                if (DeviceUtils.isTablet(getApplicationContext())) {
                    holder.ll_tcNo.setVisibility(View.VISIBLE);
                }

                // The watcher writes to the item at the holder's current adapter position, not to
                // the passengerItem captured at bind time. The text is set before this watcher is
                // added, so loading the model value does not pass through it.
                holder.et_TCNo.addTextChangedListener(new CustomTextWatcher(holder.et_TCNo) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setIdNo(getEditTextString(editText));
                    }
                });
            } else {
                holder.input_layout_tcNo.setVisibility(View.GONE);
                if (DeviceUtils.isTablet(getApplicationContext())) {
                    holder.ll_tcNo.setVisibility(View.GONE);
                }

            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.notTCcitizens.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_notTCcitizens.setVisibility(View.VISIBLE);
                // The label depends on ensureIrknNo, so this must run after the tcNo/irsaNo choice
                // above.
                holder.cb_notTCcitizens.setText(getString(passengerItem.isEnsureIrknNo() ? R.string.title_not_ir_citizens : R.string.title_not_tc_citizens));
                holder.cb_notTCcitizens.setChecked(passengerItem.isNotTCcitizens());
                holder.cb_notTCcitizens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        boolean isChecked = holder.cb_notTCcitizens.isChecked();
                        passengerItems.get(position).setNotTCcitizens(isChecked);

                        // Checking the box wipes the stored ID number. Unchecking it does not
                        // bring the old value back.
                        if (isChecked) {
                            passengerItems.get(position).setIdNo("");
                        }
                        // Focus is cleared before the rebind so the rebound row shows the ID, HES
                        // and passport hints recomputed from the new citizenship flag.
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(position);
                    }
                });
            } else {
                holder.cb_notTCcitizens.setVisibility(View.GONE);
            }
        }
        private void setHesCodeInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.hesCode.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_hesCode.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.et_hesCode.setText(passengerItem.getHesCode());
                holder.input_layout_hesCode.setVisibility(View.VISIBLE);
                // As with the ID field, the mandatory mark is dropped for passengers marked as
                // non-citizens.
                holder.input_layout_hesCode.setHint(getInputHint(fieldRestriction.isMandatory() && !passengerItem.isNotTCcitizens(), getString(R.string.title_hes_code)));

                holder.et_hesCode.addTextChangedListener(new CustomTextWatcher(holder.et_hesCode) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String hesCode = getEditTextString(editText);
                        passengerItems.get(holder.getAdapterPosition()).setHesCode(hesCode);
                    }
                });
            } else {
                holder.input_layout_hesCode.setVisibility(View.GONE);
            }
        }

        /**
         * This binds passport number, expiry date, no-expiry checkbox and nationality. Their
         * required marks depend on citizenship and booking type.
         */
        private void setPassportInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportNo.toString());
            FieldRestriction notTCcitizensfieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.notTCcitizens.toString());

            // This is computed once and reused by both the passport number and nationality rules.
            boolean notTCcitizensVisibility = notTCcitizensfieldRestriction != null && notTCcitizensfieldRestriction.isVisibility();

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_passportNo.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.et_passportNo.setText(passengerItem.getPassportNo() != null ? passengerItem.getPassportNo() : "");
                holder.input_layout_passportNo.setVisibility(View.VISIBLE);
                if (fieldRestriction.getMaxValue() != 0) {
                    holder.et_passportNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldRestriction.getMaxValue())});
                }

                // Passport number is required in three cases: the field is mandatory and either
                // the citizenship checkbox is not shown or the passenger is marked as non-citizen;
                // a bus booking with busEnsureIdentity and a non-citizen; a flight with the irkn
                // label and a non-citizen. For example, mandatory with the checkbox shown and left
                // unchecked gives not required, since every clause then needs isNotTCcitizens.
                boolean isPassportNumberRequired = (fieldRestriction.isMandatory() &&
                        (!notTCcitizensVisibility || (notTCcitizensVisibility && passengerItem.isNotTCcitizens()))) ||
                        (isBus && busEnsureIdentity && passengerItem.isNotTCcitizens()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());

                holder.input_layout_passportNo.setHint(getInputHint(isPassportNumberRequired, getString(R.string.title_passport_no)));

                holder.et_passportNo.addTextChangedListener(new CustomTextWatcher(holder.et_passportNo) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setPassportNo(getEditTextString(editText));
                    }
                });
                holder.et_passportNo.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // If the expiry-date edit text's own visibility is GONE, the key is not
                        // consumed and gets default handling.
                        if (holder.et_passportExpireDate.getVisibility() == View.GONE)
                            return false;

                        // Only ACTION_DOWN of Enter is consumed. The matching key-up falls through
                        // and returns false.
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            holder.et_passportNo.clearFocus();
                            // currentPositionId is a single activity field, so the last opened
                            // picker decides which passenger receives the chosen date.
                            currentPositionId = holder.getAdapterPosition();
                            showDatePickerDialogPassport();
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                holder.input_layout_passportNo.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportExpireDate.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                // The no-expiry checkbox only lifts the plain mandatory rule. A flight with the
                // irkn label and a non-citizen passenger still needs the date even when that box
                // is checked.
                boolean isPassportExpireDateRequired = (fieldRestriction.isMandatory() && !passengerItem.isNoExpiryDate()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());
                holder.input_layout_passportExpireDate.setHint(getInputHint(isPassportExpireDateRequired, getString(R.string.title_passport_expire_date)));
                holder.et_passportExpireDate.setText(passengerItem.getPassportEndDate() != null ? passengerItem.getPassportEndDate() : "");
                holder.input_layout_passportExpireDate.setVisibility(View.VISIBLE);
                holder.et_passportExpireDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPositionId = holder.getAdapterPosition();
                        clearFocusPassengerAdapter();
                        showDatePickerDialogPassport();
                    }
                });
            } else {
                holder.input_layout_passportExpireDate.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.noPassportExpireDate.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_noExpireDate.setVisibility(View.VISIBLE);
                holder.cb_noExpireDate.setChecked(passengerItem.isNoExpiryDate());
                holder.cb_noExpireDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rebind lets the expiry date hint drop or restore its mandatory mark.
                        passengerItems.get(holder.getAdapterPosition()).setNoExpiryDate(holder.cb_noExpireDate.isChecked());
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(holder.getAdapterPosition());
                    }
                });
            } else {
                holder.cb_noExpireDate.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.passportNationality.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_passportNationality.setText(passengerItem.getPassportCitizenshipCountryName() != null ? passengerItem.getPassportCitizenshipCountryName() : "");
                holder.input_layout_passportNationality.setVisibility(View.VISIBLE);
                // This uses the same three cases as the passport number rule above, so keep both
                // in step.
                boolean isPassportNationalityRequired = (fieldRestriction.isMandatory() &&
                        (!notTCcitizensVisibility ||
                                (notTCcitizensVisibility && passengerItem.isNotTCcitizens()))) ||
                        (isBus && busEnsureIdentity && passengerItem.isNotTCcitizens()) ||
                        (isFlight && passengerItem.isEnsureIrknNo() && passengerItem.isNotTCcitizens());

                holder.input_layout_passportNationality.setHint(getInputHint(isPassportNationalityRequired, getString(R.string.title_passport_nationality)));

                holder.et_passportNationality.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recorded before the countries screen opens so its result
                        // can be applied to this passenger.
                        currentPositionId = holder.getAdapterPosition();
                        clearFocusPassengerAdapter();
                        showCountriesScreen(false, 1);
                    }
                });
            } else {
                holder.input_layout_passportNationality.setVisibility(View.GONE);
            }
        }
        /**
         * This binds the miles field as a read-only summary of the passenger's mile memberships.
         */
        private void setMileInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.mile.toString());

            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.et_mile.setOnFocusChangeListener(new DetailAndPassengersInfoActivity.CustomOnFocusChangeListener());
                holder.input_layout_mile.setVisibility(View.VISIBLE);
                // A localization supplied by the restriction overrides the default mile label.
                String mile = fieldRestriction.getLocalization() != null ? fieldRestriction.getLocalization() : getString(R.string.title_general_mile_no);
                holder.input_layout_mile.setHint(getInputHint(fieldRestriction.isMandatory(), mile));
                // The mile text is not typed in; tapping opens the miles screen for this row. That
                // is why no text watcher saves it back.
                holder.et_mile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearFocusPassengerAdapter();
                        showMileScreen(holder.getAdapterPosition());
                    }
                });

                if (passengerItem.getPersonMilesModels() != null && passengerItem.getPersonMilesModels().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (PersonMilesModel personMilesModel : passengerItem.getPersonMilesModels()) {
                        // Each entry becomes airline code plus miles code followed by ", ". For
                        // example, XY/12 and ZW/34 give "XY12, ZW34, ", and the trailing separator
                        // is then cut to "XY12, ZW34".
                        stringBuilder.append(String.format("%s%s, ", personMilesModel.getAirlineCode(), personMilesModel.getMilesCode()));
                    }

                    if (stringBuilder.length() > 2) {
                        stringBuilder.setLength(Math.max(stringBuilder.length() - 2, 0));
                    }

                    holder.et_mile.setText(stringBuilder.toString().trim());
                } else {
                    holder.et_mile.setText("");
                }
            } else {
                holder.input_layout_mile.setVisibility(View.GONE);
            }

        }

        /**
         * This binds the vehicle plate field and the car-for-rent checkbox for a passenger.
         */
        private void setSBusAndCarInput(MyViewHolder holder, PassengerModel passengerItem, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.carPlate.toString());

            // Showing the field sets both the container and the edit text visible. Hiding it only
            // sets the container gone.
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.ll_vehicleNumberView.setVisibility(View.VISIBLE);
                holder.et_carPlateNumber.setVisibility(View.VISIBLE);
                holder.et_carPlateNumber.setText(passengerItem.getCarPlate());
                holder.input_layout_carPlateNumber.setHint(getInputHint(fieldRestriction.isMandatory(), getString(R.string.title_sbus_plate_number)));
                holder.et_carPlateNumber.addTextChangedListener(new CustomTextWatcher(holder.et_carPlateNumber) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        passengerItems.get(holder.getAdapterPosition()).setCarPlate(getEditTextString(editText));
                    }
                });
            } else {
                holder.ll_vehicleNumberView.setVisibility(View.GONE);
            }

            fieldRestriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.carForRent.toString());
            if (fieldRestriction != null && fieldRestriction.isVisibility()) {
                holder.cb_carForRent.setVisibility(View.VISIBLE);
                holder.cb_carForRent.setChecked(passengerItem.isCarForRent());
                holder.cb_carForRent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebinding the row reflects the new rent state in its views.
                        passengerItems.get(holder.getAdapterPosition()).setCarForRent(holder.cb_carForRent.isChecked());
                        clearFocusPassengerAdapter();
                        notifyItemPassengerAdapter(holder.getAdapterPosition());
                    }
                });
            } else {
                holder.cb_carForRent.setVisibility(View.GONE);
            }
        }
    }

}
