/*
 * Shows one insurance order as a dialog-styled activity with no toolbar, taking the order from the
 * shared orders response in ApplicationModel at the index given by the "position" extra. onCreate
 * binds every field once: reservation number, an optional order date, the travel dates and
 * country, a guarantee limit only for the cancel product type, the price, and a PeopleAdapter list
 * of insured people. The change button opens the FreshDesk support screen only for orders with
 * status 4 whose start date is still ahead; in the other loaded cases setChangeBtnDisable greys it
 * out.
 */
package com.lorlerex.activity.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.insuranceProducts.ProductType;
import com.lorlerex.service.models.orders.InsuranceOrderDetailModel;
import com.lorlerex.service.models.orders.InsuranceOrderPeopleModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;

import java.util.Date;
import java.util.List;

public class DialogOrderInsuranceDetailScreen extends BaseActivity {

    /**
     * Kept as a field because setChangeBtnDisable reaches it after onCreate has looked it up.
     */
    private TextView tv_change;
    /**
     * Kept as a field so the change button's click listener can read the reservation id after
     * onCreate returns.
     */
    private InsuranceOrderDetailModel detailModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_insurance_detail;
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
        // A recreated instance closes at once instead of rebuilding its views from the shared
        // orders response.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // On phones the window spans the full screen width and wraps its height; tablets keep the
        // layout's own size.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tv_change=findViewById(R.id.tv_change);
        ListView lv_people = findViewById(R.id.lv_people);
        LinearLayout ll_guaranteeLimit=findViewById(R.id.ll_guaranteeLimit);
        TextView tv_reservationId = findViewById(R.id.tv_reservationId);
        TextView tv_insurance_start_date = findViewById(R.id.tv_insurance_start_date);
        TextView tv_insurance_end_date = findViewById(R.id.tv_insurance_end_date);
        TextView tv_travel_country = findViewById(R.id.tv_travel_country);
        TextView tv_travel_amount = findViewById(R.id.tv_travel_amount);
        TextView tv_totalPrice = findViewById(R.id.tv_totalPrice);
        TextView tv_installments = findViewById(R.id.tv_installments);
        TextView tv_creationDate = findViewById(R.id.tv_creationDate);


        int position = getIntent().getExtras().getInt("position");
        ResultOrdersResponse resultOrdersResponse = ApplicationModel.getInstance().getOrdersResponse();
        // If the response or its insurance list is missing or empty, nothing is bound and the
        // change button stays enabled with no listener attached.
        if (resultOrdersResponse != null && resultOrdersResponse.getInsurances() != null
                && resultOrdersResponse.getInsurances().size() > 0) {
            detailModel = resultOrdersResponse.getInsurances().get(position);

            if (detailModel != null) {
                tv_reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no),
                        detailModel.getReservationId()));
                if (detailModel.getCreationDate() != null) {
                    tv_creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), detailModel.getCreationDate()));
                } else {
                    tv_creationDate.setVisibility(View.GONE);
                }

                tv_insurance_start_date.setText(detailModel.getStartDate());
                tv_insurance_end_date.setText(detailModel.getEndDate());
                tv_travel_country.setText(detailModel.getDestinationCountry());
                // Only the cancel product type shows a guarantee limit; the cast to int drops the
                // fraction, so a limit of 1500.75 is shown as "1500" followed by the currency.
                if (detailModel.getProductType().equalsIgnoreCase(ProductType.CANCEL.toString())) {
                    tv_travel_amount.setText(String.format("%s %s", String.valueOf((int) detailModel.getGuaranteeLimit()),
                            detailModel.getCurrency()));
                } else {
                    ll_guaranteeLimit.setVisibility(View.GONE);
                }

                double total = detailModel.getPrice();

                // Insurance orders never show an installment line, so the total is just the order
                // price passed through the inherited decimalFormat.
                tv_installments.setVisibility(View.GONE);
                tv_totalPrice.setText(String.format("%s %s",  decimalFormat.format(total), detailModel.getCurrency()));

                if (detailModel.getPeople() != null) {

                    lv_people.setAdapter(new PeopleAdapter(detailModel.getPeople()));
                    HelperScrollView.getListViewSize(lv_people);
                }

                // The change action needs status 4 and a start date, parsed by the controller,
                // that is not yet before the current time; every other status disables the button.
                if (detailModel.getStatus() == 4) {
                    if (controller.getDateWSFormater(detailModel.getStartDate()).before(new Date())) {
                        setChangeBtnDisable();
                    } else {
                        tv_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showFreshDeskScreen(DialogOrderInsuranceDetailScreen.this, "", "",
                                        String.valueOf(detailModel.getReservationId()),
                                        com.lorlerex.service.models.freshdesk.ProductType.Insurance);
                            }
                        });
                    }
                } else {
                    setChangeBtnDisable();
                }

            }
        }

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // close the activity
            }
        });

    }


    /**
     * Greys the change button's text and icon and turns it off; the button keeps any listener it
     * had, but a disabled view does not deliver clicks.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Lists the insured people in the flight passenger row layout, reusing recycled rows because
     * every row has the same layout.
     */
    private class PeopleAdapter extends BaseAdapter {


        private LayoutInflater vi;
        private List<InsuranceOrderPeopleModel> items;

        public PeopleAdapter(List<InsuranceOrderPeopleModel> items) {
            this.items = items;
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;


            if (v == null) {
                v = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            InsuranceOrderPeopleModel itemPeople = items.get(position);

            if (itemPeople != null) {
                TextView tv_passengersName = v.findViewById(R.id.tv_passengersName);
                TextView tv_paxPrice = v.findViewById(R.id.tv_paxPrice);

                tv_passengersName.setText(String.format("%s %s", itemPeople.getName(), itemPeople.getSurname()));
                // The row's price field holds the birth date here, or empty text when it is null.
                tv_paxPrice.setText(itemPeople.getBirthdate() != null ? itemPeople.getBirthdate() : "");

            }

            return v;
        }
    }

}
