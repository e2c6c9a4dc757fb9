package com.lorlerex.activity.passengersinfo;
import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.controller.ControllerHouse;
import com.lorlerex.controller.ControllerIDO;
import com.lorlerex.customview.textwatcher.CustomTextWatcher;
import com.lorlerex.models.enums.EnumFieldRestrictions;
import com.lorlerex.models.enums.EnumGenderType;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.coupons.UserAvailableCouponsModel;
import com.lorlerex.service.models.flightPriceDetail.FieldRestriction;
import com.lorlerex.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.lorlerex.service.webservices.WSCheckAvailableUserCoupons;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import java.util.ArrayList;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
    * Button that applies the entered coupon
    */
    private Button btn_useCoupon;
    /**
    * Button that cancels the applied coupon
    */
    private Button btn_cancelCoupon;
    /**
    * LinearLayouts shown when a coupon is applied
    */
    private LinearLayout ll_discountView, ll_couponCodeView;
    /**
    * The View that includes the coupon information given by the user and the individual prices after discount
    */
    private TextView tv_couponNo, tv_discountAmount, tv_totalPriceWithDiscount, tv_enterCoupon;
    /**
    * ProgressBar indicating that the coupon check is being processed
    */
    private ProgressBar pb_loading;
    /**
    * Coupon entered by the user
    */
    private TextInputEditText et_couponCode;

    /**
     * Adapter position of the passenger whose birthdate is being picked.
     */
    private int currentPositionId;
    private double totalAmountPrice;

    /**
     * Holds adapter positions as strings, such as "0" and "2", for rows whose add-to-favourites
     * box is ticked. Entries follow row positions, not passenger identity.
     */
    private ArrayList<String> addFavouriteList = new ArrayList<>();
    private String flightGuid;
    private ControllerBus controllerBus = ControllerBus.getInstance();
    private ControllerIDO controllerIDO = ControllerIDO.getInstance();
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    private ControllerHouse controllerHouse = ControllerHouse.getInstance();

    private PaymentAmountModel paymentAmountModel;
    private boolean isFlight = false, isHotel = false, isTransfer = false, isBus = false, isTour = false, isInsurance = false, isSBus = false, isHouse = false, isYacht = false;
    private TourSearchDetailResponseModel dailyTourPriceDetailResponse;

    private boolean isShowingCouponView = false;

    // Selected Available Coupon Id
    private int selectedAvailableCouponId = -1;

    /**
     * METHODS THAT ASK THE SERVER ABOUT THE COUPON ENTERED BY THE USER
     */
    private void runWSUserCouponCheck(String couponCode, boolean onlyWebservice) {
        String guid = "", relatedProductUniqueCode = "";
        int productType = 0;
        // A call with onlyWebservice set, which the coupon list makes, blocks with a progress
        // dialog. Otherwise only the inline progress bar is shown.
        if (onlyWebservice) {
            showWSProgressDialog("CHECK_USER_AVAILABLE_COUPONS", false);
        } else {
            pb_loading.setVisibility(View.VISIBLE);
        }
        // The first flag that is true decides the product. Insurance and yacht match no branch
        // here, so they are sent with an empty guid and product type 0.
        if (isFlight) {
            guid = flightGuid;
            productType = 1;
        } else if (isHotel) {
            guid = controllerHotel.getHotelInfo().getGuid();
            productType = 2;
        } else if (isTransfer) {
            guid = getStoredUserDataString("TG");
            productType = 3;
        } else if (isBus) {
            guid = controllerBus.getBusUserSelectionModel().getGuid();
            productType = 7;
        } else if (isTour) {
            guid = dailyTourPriceDetailResponse.getPriceDetailId();
            productType = 5;
        } else if (isSBus) {
            // Only SBus sends a related product code, which is the price detail key of the IDO
            // selection. Every other product sends an empty string.
            relatedProductUniqueCode = controllerIDO.getIdoUserSelectionModel().getPriceDetailKey();
            guid = controllerIDO.getIdoUserSelectionModel().getGuid();
            productType = 9;
        } else if (isHouse) {
            guid = controllerHouse.getHouseUserSelectionModel().getGuid();
            productType = 12;
        }

        // The currency comes from the current payment model.
        new WSCheckAvailableUserCoupons(getApplicationContext(), this, guid, couponCode, paymentAmountModel.getCurrentCurrency(), onlyWebservice, productType, relatedProductUniqueCode).runWebService();
    }

    /**
     * Callback for the coupon check. When status is false, the message shown is whatever error
     * ApplicationModel currently holds.
     */
    public void showCheckCouponStatus(boolean status, UserAvailableCouponsModel availableCouponsModel) {
        dismissProgressDialog();
        if (status) {
            showDiscountDetailView(availableCouponsModel);
        } else {
            showUserMessageDialog(ApplicationModel.getInstance().getErrorMessage(), false, false);
        }
    }

    private void showDiscountDetailView(UserAvailableCouponsModel availableCouponsModel) {
        // Status 0 means the coupon was accepted. 1 means not found, 2 used, 3 date not valid and
        // 4 allocated. Any other value is reported as not found.
        switch (availableCouponsModel.getCheckStatus()) {
            case 0:
                isShowingCouponView = true;
                ll_discountView.setVisibility(View.VISIBLE);
                ll_couponCodeView.setVisibility(View.VISIBLE);
                tv_enterCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);
                et_couponCode.setText(availableCouponsModel.getCouponCode());
                tv_couponNo.setText(availableCouponsModel.getCouponCode());
                tv_discountAmount.setText(String.format("-%s %s", decimalFormat.format(availableCouponsModel.getPriceDiscountAmount()), availableCouponsModel.getCurrency()));
                // The order matters. The undiscounted total is saved as totalAmount first, then
                // the discount is subtracted for totalPaidAmount. For example, a total of 500 and
                // a discount of 50 store totalAmount 500 and totalPaidAmount 450.
                totalAmountPrice = getFlightCurrentTotalPrice();
                paymentAmountModel.setCouponCodeId(availableCouponsModel.getCouponCodeId());
                paymentAmountModel.setTotalAmount(totalAmountPrice);
                totalAmountPrice = totalAmountPrice - availableCouponsModel.getPriceDiscountAmount();
                paymentAmountModel.setTotalPaidAmount(totalAmountPrice);
                // The updated coupon id and amounts are stored before the totals are displayed.
                storePaymentInfoModel();
                // The amount comes from the payment model, but the currency comes from the coupon
                // response.
                tv_totalPriceWithDiscount.setText(String.format("%s %s", decimalFormat.format(paymentAmountModel.getTotalPaidAmount()), availableCouponsModel.getCurrency()));
                btn_useCoupon.setVisibility(View.GONE);
                btn_cancelCoupon.setVisibility(View.VISIBLE);
                break;
            case 3:
                showAlertDialog(getString(R.string.error_coupon_date_not_valid), false);
                break;
            case 4:
                showAlertDialog(getString(R.string.error_coupon_allocated), false);
                break;
            case 1:
                showAlertDialog(getString(R.string.error_coupon_not_found), false);
                break;
            case 2:
                showAlertDialog(getString(R.string.error_coupon_used), false);
                break;
            default:
                showAlertDialog(getString(R.string.error_coupon_not_found), false);
                break;
        }

    }

    /**
     * The discount view is always hidden. The coupon code entry stays visible unless
     * onlyCouponView is true.
     */
    private void hideDiscountView(boolean onlyCouponView) {
        ll_couponCodeView.setVisibility(onlyCouponView ? View.GONE : View.VISIBLE);
        ll_discountView.setVisibility(View.GONE);
    }

    private void storePaymentInfoModel() {
        controller.storePaymentInfoModel(getApplicationContext(), paymentAmountModel);
    }

    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * sets the softInput when it gets focus
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only gaining focus changes the soft input mode. Losing focus leaves it as it is.
            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    /**
     * Adapter listing the coupons available to the user; selecting one checks it on the server
     */
    private class UserCouponsAdapter extends BaseAdapter {

        /**
         * selectedAvailableCouponId holds a list position, not a coupon id, and -1 means no row is
         * selected.
         */
        private LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        private List<UserAvailableCouponsModel> items;

        private UserCouponsAdapter(List<UserAvailableCouponsModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.listitem_mycoupons_available, parent, false);
            }
            UserAvailableCouponsModel coupon = items.get(position);
            RadioButton rb_couponCode = (RadioButton) convertView.findViewById(R.id.rb_couponCode);
            rb_couponCode.setText(String.format("%s ( %s %s )", coupon.getCouponCode(), decimalFormat.format(coupon.getPriceDiscountAmount()), coupon.getCurrency()));
            rb_couponCode.setChecked(selectedAvailableCouponId == position);
            ((LinearLayout) convertView).setOnClickListener(view -> {
                // Tapping the row that is already checked does nothing, so the same coupon is not
                // sent to the server twice in a row.
                if (!rb_couponCode.isChecked()) {
                    selectedAvailableCouponId = position;
                    // Rebinds every row so that only the newly selected position shows as checked.
                    notifyDataSetChanged();
                    runWSUserCouponCheck(coupon.getCouponCode(), true);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The item id is the list position.
            return position;
        }
    }

    /**
     * RECYCLERVIEW ADAPTER
     * The adaptor to be used to fill the RecyclerView.
     */
    public class PassengersInfoAdapter extends RecyclerView.Adapter<PassengersInfoAdapter.MyViewHolder> {

        private List<PassengerModel> passengerItems;

        /**
         * PASSENGER_LIST_ADAPTER CONSTRUCTOR
         *
         * @param passengerItems the list that the data used to fill the RecyclerView will be received from
         */
        public PassengersInfoAdapter(List<PassengerModel> passengerItems) {
            this.passengerItems = passengerItems;
        }

        @Override
        public int getItemCount() {
            return passengerItems.size();
        }

        /**
         * Method to create the ViewHolders belonging to RecyclerView rows
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_passengers_info, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * METHOD THAT FILLS THE INPUT FIELDS BASED ON THE PASSENGERMODEL COMING FROM THE PASSENGERINFO LIST
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            PassengerModel passenger = passengerItems.get(position);
            // A null entry is skipped, and its row gets no new binding.
            if (passenger != null) {
                // Field visibility and mandatory flags depend on the passenger's person type.
                FieldRestrictionsController fieldRestrictionsController = new FieldRestrictionsController(passenger.getPersontype(), getApplicationContext());

                if (isBus) {
                    // Bus rows show the seat instead of the person type. Position 0 with seat 14
                    // gives "1.<passengers> (<seat>: 14)".
                    holder.tv_lblpassanger.setText(String.format("%s.%s (%s: %s)", String.valueOf(holder.getAdapterPosition() + 1),
                            getResources().getString(R.string.title_general_passengers), getResources().getString(R.string.title_bus_seat_number), String.valueOf(passenger.getSeatNumber())));
                } else {
                    holder.tv_lblpassanger.setText(getPersonDisplayType(holder.getAdapterPosition(), passenger.getPersontype()));
                }
                setGenderInput(holder, passenger, fieldRestrictionsController);
                setNameSurnameInput(holder, passenger, fieldRestrictionsController);
                setBirthdateInput(holder, passenger, fieldRestrictionsController);
                setIDNoInput(holder, passenger, fieldRestrictionsController);
                setHesCodeInput(holder, passenger, fieldRestrictionsController);
                setMileInput(holder, passenger, fieldRestrictionsController);
                setPassportInput(holder, passenger, fieldRestrictionsController);
                setSBusAndCarInput(holder, passenger, fieldRestrictionsController);

                holder.tv_fillFromFavorite.setOnClickListener(view -> showFavoritePassengerListScreen(holder.getAdapterPosition()));
                holder.cb_addFavoritePassengers.setChecked(addFavouriteList.contains(String.valueOf(holder.getAdapterPosition())));
                holder.cb_addFavoritePassengers.setOnClickListener(view -> {
                    if (holder.cb_addFavoritePassengers.isChecked()) {
                        addFavouriteList.add(String.valueOf(holder.getAdapterPosition()));
                    } else {
                        // The argument is a String, so ArrayList.remove(Object) applies and drops
                        // the first entry equal to that position string. It is not removal by
                        // index.
                        addFavouriteList.remove(String.valueOf(holder.getAdapterPosition()));
                    }
                });

            }

        }

        /**
         * Insurance and house return only the number and title. Flight, transfer and tour add the
         * passenger title, and hotel, SBus and yacht add the guest title. Those, and any other
         * product, then append the upper-cased person type, e.g. "1. <title> (<TYPE>)".
         */
        private String getPersonDisplayType(int index, String type) {
            String title = (index + 1) + ". ";
            if (isInsurance) {
                return title + getResources().getString(R.string.title_general_passenger);
            } else if (isFlight || isTransfer || isTour) {
                title += getResources().getString(R.string.title_general_passenger);
            } else if (isHotel || isSBus || isYacht) {
                title += getResources().getString(R.string.title_general_guest);
            } else if (isHouse) {
                return title + getResources().getString(R.string.title_general_guest);
            }
            return String.format("%s (%s)", title, StringTitleUtils.getPassengerType(getApplicationContext(), type).toUpperCase(locale));
        }

        /**
         * Mandatory fields get " *" appended, e.g. "Name *".
         */
        private String getInputHint(boolean visibility, String hint) {
            if (visibility) {
                return hint + " *";
            }
            return hint;
        }

        /**
         * FILLS THE GENDER INFORMATION BASED ON THE CHECKED INFORMATION
         */
        private void setGenderInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.gender.toString());
            // A missing restriction is treated the same as an invisible field.
            if (restriction == null || !restriction.isVisibility()) {
                holder.radioGroupGender.setVisibility(View.GONE);
            } else {
                holder.radioGroupGender.setVisibility(View.VISIBLE);
                // A non-empty gender matching neither MALE nor FEMALE leaves the radio buttons as
                // they were.
                if (!StringUtils.isNullOrEmpty(passenger.getGender())) {
                    if (passenger.getGender().equals(EnumGenderType.MALE.toString())) {
                        holder.radioBtnMale.setChecked(true);
                    } else if (passenger.getGender().equals(EnumGenderType.FEMALE.toString())) {
                        holder.radioBtnFemale.setChecked(true);
                    }
                } else {
                    holder.radioGroupGender.clearCheck();
                }

                // isBus applies to the whole screen, so on bus bookings every row's gender buttons
                // are read-only.
                if (isBus) {
                    holder.radioBtnMale.setEnabled(false);
                    holder.radioBtnFemale.setEnabled(false);
                }

                // Attached only after the initial check state is applied. It writes to the
                // passenger at the holder's current adapter position, not the bound position.
                holder.radioGroupGender.setOnCheckedChangeListener((group, checkedId) -> {
                    if (checkedId == R.id.radioBtnMale) {
                        passengerItems.get(holder.getAdapterPosition()).setGender(EnumGenderType.MALE.toString());
                    } else if (checkedId == R.id.radioBtnFemale) {
                        passengerItems.get(holder.getAdapterPosition()).setGender(EnumGenderType.FEMALE.toString());
                    }
                });

            }
        }

        /**
         * sets the name and surname information based on the checked information
         */
        private void setNameSurnameInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.name.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_name.setVisibility(View.GONE);
            } else {
                holder.et_name.setOnFocusChangeListener(new CustomOnFocusChangeListener());
                // A null name is shown as an empty field.
                holder.et_name.setText(passenger.getName() != null ? passenger.getName() : "");
                holder.input_layout_name.setVisibility(View.VISIBLE);
                holder.input_layout_name.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_name)));
                holder.et_name.addTextChangedListener(new CustomTextWatcher(holder.et_name) {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The name is stored after StringUtils.encodeEnglish, not exactly as
                        // typed.
                        String englishString = StringUtils.encodeEnglish(getEditTextString(editText), true);
                        passengerItems.get(holder.getAdapterPosition()).setName(englishString);
                    }
                });
            }

            restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.surname.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_surname.setVisibility(View.GONE);
            } else {
                holder.et_surname.setOnFocusChangeListener(new CustomOnFocusChangeListener());
                holder.et_surname.setText(passenger.getSurname() != null ? passenger.getSurname() : "");
                holder.input_layout_surname.setVisibility(View.VISIBLE);
                holder.input_layout_surname.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_surname)));
                holder.et_surname.setOnKeyListener((v, keyCode, event) -> {
                    // Enter moves on to the date picker only when the birthdate field is shown.
                    // Otherwise the key gets its default handling.
                    if (holder.input_layout_birthdate.getVisibility() == View.GONE) {
                        return false;
                    }
                    // Only ACTION_DOWN is handled, so one Enter press opens the picker once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        holder.et_surname.clearFocus();
                        // currentPositionId records which passenger the chosen date belongs to.
                        currentPositionId = holder.getAdapterPosition();
                        showDatePickerDialog();
                        return true;
                    }
                    return false;
                });
                holder.et_surname.addTextChangedListener(new CustomTextWatcher(holder.et_surname) {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String englishString = StringUtils.encodeEnglish(getEditTextString(editText), true);
                        passengerItems.get(holder.getAdapterPosition()).setSurname(englishString);
                    }
                });
            }
        }

        /**
         * sets the date of birth information based on the checked information
         */
        private void setBirthdateInput(MyViewHolder holder, PassengerModel passenger, FieldRestrictionsController fieldRestrictionsController) {
            FieldRestriction restriction = fieldRestrictionsController.getSingleFieldRestriction(EnumFieldRestrictions.birthdate.toString());
            if (restriction == null || !restriction.isVisibility()) {
                holder.input_layout_birthdate.setVisibility(View.GONE);
            } else {
                holder.et_birthdate.setText(passenger.getBirthdate() != null ? passenger.getBirthdate() : "");
                holder.input_layout_birthdate.setVisibility(View.VISIBLE);
                holder.input_layout_birthdate.setHint(getInputHint(restriction.isMandatory(), getString(R.string.title_general_birthdate)));
                holder.et_birthdate.setOnClickListener(v -> {
                    // Records the row for the picker result and clears focus in the passenger list
                    // before the dialog opens.
                    currentPositionId = holder.getAdapterPosition();
                    clearFocusPassengerAdapter();
                    showDatePickerDialog();
                });
            }
        }

    }

}
