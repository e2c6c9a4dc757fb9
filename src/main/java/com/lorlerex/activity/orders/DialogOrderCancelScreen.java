/*
 * Lets the user cancel some or all passengers of a flight order. onCreate takes the flight from
 * ApplicationModel by the "positionId" extra, marks every passenger checked, fills personIdList,
 * and calls runWSRefundOrder(true) for a refund quote. A quote response fills the amount views and
 * rebuilds the checkbox list. Each toggle edits personIdList and the passenger's checked flag,
 * then asks for a new quote. Confirm asks the user first and then calls runWSRefundOrder(false).
 * After a successful apply, the screen returns RESULT_OK with its launching intent and finishes.
 */
package com.lorlerex.activity.orders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.service.models.orders.OrdersPassengers;
import com.lorlerex.service.models.refundOrder.CalculateRefundResponse;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogOrderCancelScreen extends BaseActivity {

    /**
     * Filled by showRefundInfo only when a quote (calculate) response arrives.
     */
    private TextView tv_reservationCancelAmount, tv_reservationCancelServiceFee,
            tv_reservationRefundAmount, tv_reservationCouponAmount, tv_bankCommissionAmount;

    /**
     * Holds the bank commission row, shown only when the quote has a non-zero commission.
     */
    private LinearLayout ll_bankCommissionView;

    /**
     * peopleIds of the currently checked passengers, sent with every request. When it is empty,
     * confirm is blocked with an alert.
     */
    private List<Integer> personIdList = new ArrayList<>();

    /**
     * The flight order being cancelled. Its passenger objects back the checkbox list and carry the
     * checked flags that the adapter keeps in step with personIdList.
     */
    private OrdersFlights orderFlight;
    private int orderId;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_cancel_screen;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the other order dialogs, a recreated instance finishes instead of rebuilding from
        // the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // The extra key here is "positionId", and it indexes getFlights() of the stored orders
        // response.
        final int position = getIntent().getExtras().getInt("positionId");

        tv_reservationCancelAmount = findViewById(R.id.tv_reservationCancelAmount);
        tv_reservationCancelServiceFee = findViewById(R.id.tv_reservationCancelServiceFee);
        tv_reservationRefundAmount = findViewById(R.id.tv_reservationRefundAmount);
        tv_reservationCouponAmount = findViewById(R.id.tv_reservationCouponAmount);
        tv_bankCommissionAmount = findViewById(R.id.tv_bankCommissionAmount);
        ll_bankCommissionView = findViewById(R.id.ll_bankCommissionView);

        orderFlight = ApplicationModel.getInstance().getOrdersResponse().getFlights().get(position);
        orderId = orderFlight.getOrderId();

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundApplyOrder();
            }
        });

        // Must run before the first quote so that it covers every passenger.
        setPersonIdsList();

        runWSRefundOrder(true);
    }

    /**
     * Sends the same orderId and personIds payload for both modes. isCalculate picks the quote
     * call or the apply call in refundCalculate, and it also steers how the shared listeners show
     * the result.
     */
    private void runWSRefundOrder(final boolean isCalculate) {
        if (isCalculate) {
            // A quote uses the keyed progress dialog "REFUND_CALCULATE", and an apply uses the
            // plain one. Both listeners dismiss it.
            showWSProgressDialog("REFUND_CALCULATE", true);
        } else {
            showProgressDialog();
        }

        String encriptedParam;
        JSONObject jsonData = new JSONObject();
        // For example, orderId 123 with passengers 7 and 9 builds
        // {"orderId":123,"personIds":[7,9]}. This is URL-encoded and prefixed with "params=".
        try {
            jsonData.put("orderId", orderId);
            jsonData.put("personIds", getPersonIds());

            encriptedParam = "params=" + StringUtils.encodeUrl(jsonData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

            encriptedParam = "";
        }

        WebServices wsPartner = new WebServices(getApplicationContext());
        wsPartner.refundCalculate(encriptedParam, isCalculate, new Response.Listener<CalculateRefundResponse.Response>() {
            @Override
            public void onResponse(CalculateRefundResponse.Response response) {
                dismissProgressDialog();

                // The secure check value goes to ApplicationModel whenever a response arrives,
                // before the result or error is examined.
                if (response != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                // A result takes priority over an error. A response with neither, or no response
                // at all, shows the generic unexpected-error alert.
                if (response != null && response.getResult() != null) {
                    showRefundInfo(response.getResult(), isCalculate);
                } else if (response != null && response.getError() != null) {
                    showUserMessageDialog(response.getError(), isCalculate, true);
                } else {
                    showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), isCalculate);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();

                // A null error only dismisses the progress dialog, with no message.
                if (error != null) {
                    String errorMsg = VolleyErrorHelper.getMessage(error, getApplicationContext());
                    showAlertDialog(errorMsg, isCalculate);
                }
            }
        });
    }

    /**
     * Copies personIdList in its current order. An empty list gives [].
     */
    private JSONArray getPersonIds() {
        JSONArray jsonArray = new JSONArray();
        for (Integer personId: personIdList) {
            jsonArray.put(personId);
        }

        return jsonArray;
    }

    private void showRefundInfo(CalculateRefundResponse refundInfo, boolean isCalculate) {
        // Quote branch. The service fee and coupon show with a leading minus, and a coupon of 0
        // shows just "-". All amounts use the quote's total currency.
        if (isCalculate) {
            tv_reservationCancelAmount.setText(String.format("%s %s", decimalFormat.format(refundInfo.getTotalAmount()), refundInfo.getTotalCurrency()));
            tv_reservationCancelServiceFee.setText(String.format("-%s %s", decimalFormat.format(refundInfo.getServiceFee()), refundInfo.getTotalCurrency()));

            String reservationCouponAmount = "-";
            if (refundInfo.getCouponAmount() != 0) {
                reservationCouponAmount = String.format("-%s %s", decimalFormat.format(refundInfo.getCouponAmount()), refundInfo.getTotalCurrency());
            }

            tv_reservationCouponAmount.setText(reservationCouponAmount);

            if (refundInfo.getBankCommission() != 0) {
                ll_bankCommissionView.setVisibility(View.VISIBLE);
                tv_bankCommissionAmount.setText(String.format("%s %s", decimalFormat.format(refundInfo.getBankCommission()), refundInfo.getTotalCurrency()));
            } else {
                ll_bankCommissionView.setVisibility(View.GONE);
            }

            tv_reservationRefundAmount.setText(String.format("%s %s", decimalFormat.format(refundInfo.getTotalRefundAmount()), refundInfo.getTotalCurrency()));

            // A new adapter is built on every quote, so each re-quote redraws the list from the
            // passengers' current checked flags.
            CheckBoxListArrayAdapter checkBoxList = new CheckBoxListArrayAdapter(DialogOrderCancelScreen.this, orderFlight.getPassengers());
            final ListView lv_peopleList = (ListView) findViewById(R.id.lv_peopleList);
            lv_peopleList.setAdapter(checkBoxList);
            lv_peopleList.setVerticalScrollBarEnabled(false);
            HelperScrollView.getListViewSize(lv_peopleList);
        } else {
            // Apply branch. The dialog cannot be cancelled, so OK must be pressed, and only a
            // successful apply closes the screen.
            final boolean isSuccess = refundInfo.isSuccess();

            String messageForResponse = getResources().getString(R.string.msg_reservation_cancel_success);
            if (!isSuccess) {
                messageForResponse = getResources().getString(R.string.msg_reservation_cancel_failed);
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(DialogOrderCancelScreen.this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(messageForResponse);
            alertDialog.setPositiveButton(getResources().getString(R.string.action_title_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (isSuccess) {
                                returnRefreshOrderList();
                            }
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Hands back the launching intent with RESULT_OK and closes the screen.
     */
    private void returnRefreshOrderList() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    private void setPersonIdsList() {
        // With no passengers, personIdList stays empty and confirm only shows the selection alert.
        if (orderFlight.getPassengers() != null && orderFlight.getPassengers().size() > 0) {
            for (OrdersPassengers passanger: orderFlight.getPassengers()) {
                passanger.setChecked(true);

                personIdList.add(passanger.getPeopleId());
            }
        }
    }

    /**
     * Asks for confirmation only when at least one passenger is selected. "Yes" sends the apply
     * request.
     */
    private void refundApplyOrder() {
        if (checkSelectedPassangers()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_general_warning);
            builder.setMessage(getResources().getString(R.string.warning_reservation_cancel_confirmation));
            builder.setPositiveButton(getResources().getString(R.string.action_title_yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    runWSRefundOrder(false);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.action_title_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        } else {
            showAlertDialog(getString(R.string.msg_reservation_cancel_alert), false);
        }
    }

    /**
     * True when personIdList holds at least one id.
     */
    private boolean checkSelectedPassangers() {
        boolean isSelected = true;

        if (personIdList.size() == 0) {
            isSelected = false;
        }

        return isSelected;
    }

    /**
     * Checked rows use dark blue text and unchecked rows grey.
     */
    private void setTextColorForCheckBox(AppCompatCheckBox checkBox, boolean isChecked) {
        int uncheckedColorId = R.color.grey, checkedColorId = R.color.dark_blue_color;
        checkBox.setTextColor(ContextCompat.getColor(getApplicationContext(), isChecked ? checkedColorId : uncheckedColorId));
    }

    private class CheckBoxListArrayAdapter extends BaseAdapter {

        private List<OrdersPassengers> mList;
        private LayoutInflater vi;

        private CheckBoxListArrayAdapter(Activity context, List<OrdersPassengers> mList) {
            this.mList = mList;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses a view holder stored in the row tag. The click listener is set again on every bind,
         * so a reused row acts on the passenger now at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            if (rowView == null) {
                ViewHolderItem viewHolder = new ViewHolderItem();

                rowView = vi.inflate(R.layout.listitem_order_cancel_passengers, parent, false);
                viewHolder.checkBox = rowView.findViewById(R.id.checkBoxItem);
                viewHolder.tv_amount = rowView.findViewById(R.id.tv_amount);

                rowView.setTag(viewHolder);
            }

            ViewHolderItem holder = (ViewHolderItem) rowView.getTag();

            OrdersPassengers passenger = mList.get(position);
            holder.checkBox.setTag(passenger);
            holder.checkBox.setText(String.format("%s %s", passenger.getName(), passenger.getSurname()));
            holder.checkBox.setChecked(passenger.isChecked());
            setTextColorForCheckBox(holder.checkBox, passenger.isChecked());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
                    // Stores the new state on the passenger so that later binds and rebuilt
                    // adapters show it.
                    passenger.setChecked(checkBox.isChecked());
                    setTextColorForCheckBox(checkBox, checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        personIdList.add(passenger.getPeopleId());
                    } else {
                        // The Integer cast makes this remove the id by value rather than by index.
                        // Without it, peopleId 2 would remove whatever sits at index 2.
                        personIdList.remove((Integer) passenger.getPeopleId());
                    }

                    // Every toggle asks for a new quote, even when no passenger remains checked;
                    // the request then carries an empty personIds.
                    runWSRefundOrder(true);
                }
            });

            // The row amount is fare + tax + serviceFee + supplement, for example 100 + 20 + 5 + 0
            // = 125, in the passenger's currency.
            holder.tv_amount.setText(String.format("%s %s", decimalFormat.format((passenger.getFare() + passenger.getTax() + passenger.getServiceFee() + passenger.getSupplement())), passenger.getCurrency()));

            return rowView;
        }

        class ViewHolderItem {
            AppCompatCheckBox checkBox;
            TextView tv_amount;
        }
    }
}
