/*
 * Loads one hotel order from the server by id and shows its details in a dialog-style screen.
 * onCreate reads the id from the intent extras, binds the text views and then starts the single
 * detail request. The response listener passes the result to setHotelInfo, which fills in price,
 * installments, guest counts, dates, location, status, extra charges and guest names, and decides
 * whether the change button stays active. The view fields are bound before the request starts, so
 * they are ready by the time the callback fills them.
 */
package com.lorlerex.activity.orders;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.HotelOrderDetailResponse;
import com.lorlerex.service.models.orders.HotelPerson;
import com.lorlerex.service.models.orders.OrdersHotels;
import com.lorlerex.util.general.DeviceUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogOrderHotelDetail extends BaseActivity {

    /**
     * Holds the last loaded order detail; the change button's click listener reads it later for
     * the PNR and order id.
     */
    private OrdersHotels orderHotel;
    /**
     * Read from the "orderId" extra and used only to build the request parameters.
     */
    private int orderId;
    private TextView tv_hotelName, tv_reservationInfo, tv_price, tv_reservationNo, tv_creationDate, tv_checkinDate,
            tv_checkoutDate, tv_district, tv_status, tv_installments, tv_change;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_hotel_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //close the screen when it is recreated from a saved state
        if (savedInstanceState != null) {
            // Returning right after finish skips view binding and the detail request, so a
            // restored instance sends no second request.
            finish();
            return;
        }

        // On phones the window is stretched to full width with wrapped height; on tablets the
        // layout keeps its own size.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // getExtras() is dereferenced directly, so the screen must be started with extras; a
        // missing "orderId" key gives 0.
        orderId = getIntent().getExtras().getInt("orderId");

        tv_hotelName = findViewById(R.id.tv_hotelName);
        tv_reservationInfo = findViewById(R.id.tv_reservationInfo);
        tv_price = findViewById(R.id.tv_price_order_hotel);
        tv_reservationNo = findViewById(R.id.tv_reservationNo);
        tv_creationDate = findViewById(R.id.tv_creationDate);
        tv_checkinDate = findViewById(R.id.tv_checkinDate);
        tv_checkoutDate = findViewById(R.id.tv_checkoutDate);
        tv_district = findViewById(R.id.tv_district);
        tv_status = findViewById(R.id.tv_status);
        tv_installments = findViewById(R.id.tv_installments);
        tv_change = findViewById(R.id.tv_change);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        runWSHotelDetail();
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    // Request Hotel Order Detail
    private void runWSHotelDetail() {

        // Both the success and error listeners dismiss this progress dialog.
        showWSProgressDialog("GET_ORDER_DETAIL", true);

        // For example, orderId 1234 and currency EUR give
        // "orderId=1234&serviceType=3&currency=EUR".
        String params = "orderId=" + orderId + "&serviceType=3&currency=" + getCurrency();

        new WebServices(getApplicationContext()).getHotelOrderDetail(params, new Response.Listener<HotelOrderDetailResponse.Response>() {
            @Override
            public void onResponse(HotelOrderDetailResponse.Response response) {
                dismissProgressDialog();
                // The secure check is passed on for every non-null response, even one that carries
                // neither a result nor an error.
                if (response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                // A result takes priority over an error message; a null response, or one with
                // neither, shows the generic no-result alert.
                if (response != null && response.getResult() != null) {
                    setHotelInfo(response.getResult());
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), true, true);
                } else {
                    showAlertDialog(getResources().getString(R.string.warning_general_no_result), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only dismisses the progress dialog and shows no message.
                if (error != null) {
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
                }
            }
        });
    }

    /**
     * The order part and the guest part are filled independently, so guest names still appear when
     * the detail object is null.
     */
    private void setHotelInfo(HotelOrderDetailResponse detailResponse) {
        orderHotel = detailResponse.getDetail();

        if (orderHotel != null) {
            String title = orderHotel.getHotelName();
            if (orderHotel.getBoardName() != null)
                title = title + "\n" + orderHotel.getBoardName();
            tv_hotelName.setText(title);

            double totalAmount = orderHotel.getPaymentAmount();

            //set discount
            if (orderHotel.getDiscountAmount() != 0.0) {
                totalAmount = totalAmount - orderHotel.getDiscountAmount();
            }

            if (orderHotel.getInstallmentCount() != 0) {
                // Interest is added before splitting into installments: payment 1000 with discount
                // 100 gives 900; at rate 5 and count 3 this is (900 + 45) / 3 = 315 per
                // installment.
                double installmentAmount = (totalAmount + (totalAmount * orderHotel.getInstallmentRate()) / 100) / orderHotel.getInstallmentCount();
                // The shown price is rebuilt from the installment amount, so 315 x 3 = 945 matches
                // the installment line rather than the discounted 900.
                totalAmount = installmentAmount * orderHotel.getInstallmentCount();
                tv_installments.setText(String.format("(%sx%s %s)", String.valueOf(orderHotel.getInstallmentCount()), decimalFormat.format(installmentAmount), orderHotel.getPaymentCurrency()));
                tv_installments.setVisibility(View.VISIBLE);
            } else {
                tv_installments.setVisibility(View.GONE);
            }
            tv_price.setText(String.format("%s %s", decimalFormat.format(totalAmount), orderHotel.getPaymentCurrency()));

            String reservationInfo = String.format("%s %s", String.valueOf(orderHotel.getAdultCount()), getString(R.string.title_general_adult));
            if (orderHotel.getChildCount() != 0)
                reservationInfo = reservationInfo + String.format(" %s %s", String.valueOf(orderHotel.getChildCount()), getString(R.string.title_general_child));
            Date startDate = controller.getDateWSFormater(orderHotel.getCheckInDate());
            Date finishDate = controller.getDateWSFormater(orderHotel.getCheckOutDate());
            // The night count comes from the controller's day difference, and the nights part is
            // left out when that count is 0.
            int night = controller.getDifferentInDays(startDate, finishDate);
            if (night != 0)
                reservationInfo = reservationInfo + String.format(" - %s %s", String.valueOf(night), getString(R.string.title_general_night));
            tv_reservationInfo.setText(reservationInfo);

            tv_reservationNo.setText(String.valueOf(orderHotel.getOrderId()));

            // format for creation Date
            SimpleDateFormat creationDateFormatter = new SimpleDateFormat("dd MMM yyyy HH:mm", locale);

            //format for check-in and check-out dates
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);

            // Server dates are parsed with this pattern and then re-formatted for display. All
            // three parses share one try block, so if the creation date fails, the check-in and
            // check-out dates stay unset. The failure is logged to Crashlytics.
            SimpleDateFormat detailDateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
            try {
                tv_creationDate.setText(creationDateFormatter.format(detailDateFormatter.parse(orderHotel.getCreationDate())));
                tv_checkinDate.setText(dateFormatter.format(detailDateFormatter.parse(orderHotel.getCheckInDate())));
                tv_checkoutDate.setText(dateFormatter.format(detailDateFormatter.parse(orderHotel.getCheckOutDate())));
            } catch (ParseException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Parts are joined with " / " only between present values. For example, a null
            // district, city X and country Y give "X / Y"; if all three are null the text is
            // empty.
            String district = "";
            if (orderHotel.getDistrict() != null)
                district = district + orderHotel.getDistrict();

            if (orderHotel.getCity() != null)
                district = district + (district.isEmpty() ? "" : " / ") + orderHotel.getCity();

            if (orderHotel.getCountry() != null)
                district = district + (district.isEmpty() ? "" : " / ") + orderHotel.getCountry();
            tv_district.setText(district);

            // Status codes other than 3, 4, 5 and 7 leave the status text blank.
            switch (orderHotel.getStatus()) {
                case 3:
                    tv_status.setText(getString(R.string.msg_status_flight_order3));
                    break;
                case 4:
                    tv_status.setText(getString(R.string.msg_status_flight_order4));
                    break;
                case 5:
                    tv_status.setText(getString(R.string.msg_status_flight_order5));
                    break;
                case 7:
                    tv_status.setText(getString(R.string.msg_status_flight_order7));
                    break;
                default:
                    tv_status.setText("");
            }

            double cityTax = orderHotel.getCityTax();
            double mandatoryTax = orderHotel.getMandatoryTax();
            double resortFee = orderHotel.getResortFee();
            // The charges block is shown only when the three charges add up to more than 0. Each
            // row inside it is shown only when its own amount is positive; otherwise each view
            // keeps the visibility set in the layout.
            double totalTax = mandatoryTax + cityTax + resortFee;
            if (totalTax > 0) {
                findViewById(R.id.ll_hotelTaxView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_hotelPayAtHotel)).setText(String.format("%s %s", decimalFormat.format(totalTax), orderHotel.getPaymentCurrency()));

                if (mandatoryTax > 0) {
                    findViewById(R.id.ll_hotelMandatoryTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelMandatoryTax)).setText(String.format("%s %s", decimalFormat.format(mandatoryTax), orderHotel.getPaymentCurrency()));
                }

                if (cityTax > 0) {
                    findViewById(R.id.ll_hotelCityTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelCityTax)).setText(String.format("%s %s", decimalFormat.format(cityTax), orderHotel.getPaymentCurrency()));
                }

                if (resortFee > 0) {
                    findViewById(R.id.ll_hotelResortFeeView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelResortFee)).setText(String.format("%s %s", decimalFormat.format(resortFee), orderHotel.getPaymentCurrency()));
                }
            }

            //set change button
            if (orderHotel.getStatus() == 4) {
                Date checkInDate = controller.getDateWSFormater(orderHotel.getCheckInDate());
                if (checkInDate.before(new Date())) {
                    setChangeBtnDisable();
                } else {
                    tv_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the support screen with an empty first argument, the order's
                            // PNR and its id, tagged as a hotel product.
                            controller.showFreshDeskScreen(DialogOrderHotelDetail.this, "", orderHotel.getPnr(), String.valueOf(orderHotel.getOrderId()), ProductType.Hotel);
                        }
                    });
                }
            } else {
                setChangeBtnDisable();
            }
        }

        // Guests are listed one per line as name and surname; trim removes the trailing newline.
        // With no guests, the view keeps its layout text.
        if (detailResponse.getPeople() != null && detailResponse.getPeople().size() > 0) {
            StringBuilder peopleNames = new StringBuilder();
            for (HotelPerson person : detailResponse.getPeople()) {
                peopleNames.append(person.getName()).append(" ").append(person.getSurname()).append("\n");
            }
            ((TextView) findViewById(R.id.tv_guests)).setText(peopleNames.toString().trim());
        }
    }

    /**
     * The button stays visible but cannot be clicked, and both its text and icon switch to grey.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }
}
