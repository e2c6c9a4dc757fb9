/*
 * Shows one bus order in a dialog-styled activity. onCreate reads the "position" extra, takes that
 * bus from the orders response held by ApplicationModel, and fills the text views, working out a
 * total from price, discount and installment rate. The nested PeopleAdapter lists each passenger's
 * name and seat number. The change button gets a click listener only when the status is 4 and the
 * departure has not passed, and then opens the support screen with the order's PNR and id; in the
 * other cases setChangeBtnDisable greys it out. decimalFormat and controller are inherited
 * members.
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
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.BusOrderDetailModel;
import com.lorlerex.service.models.orders.BusOrderDetailPeopleModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.Date;
import java.util.List;

public class DialogOrderBusDetail extends BaseActivity {
    /**
     * Kept as a field because the change button's click listener reads the PNR and order id from
     * it after onCreate returns.
     */
    private BusOrderDetailModel busDetail;

    /**
     * A field because setChangeBtnDisable, called from several branches of onCreate, restyles it.
     */
    private TextView tv_change;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_bus_detail;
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

        // When the activity is recreated from saved state, it closes instead of rebuilding. Its
        // data comes from ApplicationModel, not from the bundle.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // On phones the dialog window spans the full width and is only as tall as its content.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // getExtras() must be non-null here. The value indexes getBuses(), so a position past the
        // end of that list throws at the get call below.
        final int position = getIntent().getExtras().getInt("position");

        tv_change = findViewById(R.id.tv_change);
        ListView listPeople = findViewById(R.id.lv_people);
        TextView tv_pnr = findViewById(R.id.tv_pnr);
        TextView tv_fromLocation = findViewById(R.id.tv_fromLocation);
        TextView tv_toLocation = findViewById(R.id.tv_toLocation);
        TextView tv_departureDate = findViewById(R.id.tv_departureDate);
        TextView tv_companyName = findViewById(R.id.tv_companyName);
        TextView totalPrice = findViewById(R.id.tv_totalPrice);
        TextView tv_installments = findViewById(R.id.tv_installments);
        TextView tv_terminalNames = findViewById(R.id.tv_terminalNames);
        TextView tv_creationDate = findViewById(R.id.tv_creationDate);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ResultOrdersResponse ordersResponse = ApplicationModel.getInstance().getOrdersResponse();
        // With no response or no buses, the views keep their layout contents and tv_change gets no
        // listener.
        if (ordersResponse != null && ordersResponse.getBuses() != null && ordersResponse.getBuses().size() > 0) {

            busDetail = ordersResponse.getBuses().get(position);

            if (busDetail != null) {
                tv_pnr.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), busDetail.getPnr()));
                tv_fromLocation.setText(busDetail.getFromLocation());
                tv_toLocation.setText(busDetail.getToLocation());
                tv_departureDate.setText(busDetail.getDepartureDate());
                tv_companyName.setText(busDetail.getBusCompany());

                if (!StringUtils.isNullOrEmpty(busDetail.getDepartureTerminal())) {
                    tv_terminalNames.setText(busDetail.getDepartureTerminal());
                } else {
                    tv_terminalNames.setVisibility(View.GONE);
                }

                if (busDetail.getCreationDate() != null) {
                    tv_creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), busDetail.getCreationDate()));
                } else {
                    tv_creationDate.setVisibility(View.GONE);
                }

                // Worked example: price 100, discount 10, rate 5, count 3. The discounted amount
                // is 90, adding 5% gives 94.5, the monthly amount is 31.5 and the total becomes 3
                // × 31.5 = 94.5. So the total shown includes the installment surcharge.
                double totalAmount = busDetail.getPrice();
                if (busDetail.getDiscountAmount() != 0) {
                    totalAmount = totalAmount - busDetail.getDiscountAmount();
                }

                // A count of 0 skips the division by the count and hides the installment line.
                if (busDetail.getInstallmentCount() != 0) {
                    double instlmentInitialValue = totalAmount + ((totalAmount * busDetail.getInstallmentRate()) / 100);

                    double monthly_installment = instlmentInitialValue / busDetail.getInstallmentCount();
                    totalAmount = busDetail.getInstallmentCount() * monthly_installment;

                    tv_installments.setText(String.format("(%sx%s %s)", String.valueOf(busDetail.getInstallmentCount()), decimalFormat.format(monthly_installment), busDetail.getCurrency()));
                    tv_installments.setVisibility(View.VISIBLE);
                } else {
                    tv_installments.setVisibility(View.GONE);
                }

                totalPrice.setText(String.format("%s %s", decimalFormat.format(totalAmount), busDetail.getCurrency()));

                if (busDetail.getPeople() != null) {
                    listPeople.setAdapter(new PeopleAdapter(busDetail.getPeople()));
                    HelperScrollView.getListViewSize(listPeople);
                }

                // Only status 4 can leave the change button active. Every other status disables
                // it.
                if (busDetail.getStatus() == 4) {
                    Date dt_departureDate = controller.getDateWSFormater(busDetail.getDepartureDate());
                    Date dt_now = new Date();

                    // A departure earlier than the current device time disables the button.
                    if (dt_departureDate.before(dt_now)) {
                        setChangeBtnDisable();
                    } else {
                        tv_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showFreshDeskScreen(DialogOrderBusDetail.this, "", busDetail.getPnr(),
                                        String.valueOf(busDetail.getOrderId()), ProductType.Bus);
                            }
                        });
                    }
                } else {
                    setChangeBtnDisable();
                }
            }
        }
    }

    /**
     * Disables tv_change and turns its text and left icon grey. The top, right and bottom
     * drawables are set to none.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Adapter over the bus passengers. It reuses convertView when given one, and each row's id is
     * its position.
     */
    private class PeopleAdapter extends BaseAdapter {

        private LayoutInflater vi;
        private List<BusOrderDetailPeopleModel> items;

        public PeopleAdapter(List<BusOrderDetailPeopleModel> items) {
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                // Reuses the flight passenger row layout. Its tv_paxPrice view shows the seat
                // number here.
                v = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            }

            final BusOrderDetailPeopleModel result = items.get(position);
            // A null entry leaves the row with whatever the inflated or reused view already shows.
            if (result != null) {
                TextView tv_name = v.findViewById(R.id.tv_passengersName);
                TextView tv_seat = v.findViewById(R.id.tv_paxPrice);

                tv_name.setText(String.format("%s %s", result.getName(), result.getSurname()));
                tv_seat.setText(String.format("%s: %s", getString(R.string.title_bus_seat_number), result.getSeatNumber()));
            }

            return v;
        }
    }
}
