/*
 * Shows the details of one daily-tour order in a dialog-styled activity. onCreate reads the
 * "position" extra and takes that tour from the orders response held by the ApplicationModel
 * singleton. It fills in the reservation number, order date, tour name and date, total price with
 * an optional installment line, the list of people and the meeting point. The change button opens
 * controller.showFreshDeskScreen only for tours with status 4 whose date has not passed; otherwise
 * setChangeBtnDisable greys it out. PeopleAdapter binds each person of the tour to a list row.
 */
package com.lorlerex.activity.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.OrdersTourModel;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.TourOrderPeopleModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.Date;
import java.util.List;

public class DialogOrderDailyTourDetailScreen extends BaseActivity {

    /**
     * Assigned in onCreate and read again later by the change button's click listener, so it is
     * kept as a field rather than a local.
     */
    private OrdersTourModel tourModel;
    /**
     * Kept as a field because both onCreate and setChangeBtnDisable change this view.
     */
    private TextView tv_change;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_daily_tour_detail;
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not restored after recreation
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // On phones the window takes the full screen width and a height that wraps its content;
        // tablets keep the window size the layout gives.
        if (!DeviceUtils.isTablet(getApplicationContext()))
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_change = findViewById(R.id.tv_change);
        ListView lv_people = (ListView) findViewById(R.id.lv_people);
        TextView tv_reservationId = (TextView) findViewById(R.id.tv_reservationId);
        TextView tv_tourName = (TextView) findViewById(R.id.tv_tourName);
        TextView tv_tourDate = (TextView) findViewById(R.id.tv_tourDate);
        TextView tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice);
        TextView tv_installments = (TextView) findViewById(R.id.tv_installments);
        TextView tv_creationDate = (TextView) findViewById(R.id.tv_creationDate);

        // Expects the launching intent to carry extras with "position", a valid index into the
        // tours list; an index out of range makes get throw.
        int index = getIntent().getExtras().getInt("position");

        ResultOrdersResponse model = ApplicationModel.getInstance().getOrdersResponse();
        // With no response or an empty tours list, nothing is filled in and only the close button
        // is wired; the change button then stays enabled but has no listener.
        if (model != null && model.getTours() != null && model.getTours().size() > 0) {
            tourModel = model.getTours().get(index);
            if (tourModel != null) {
                tv_reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), tourModel.getReservationId()));
                if (tourModel.getCreationDate() != null)
                    tv_creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), tourModel.getCreationDate()));
                else
                    tv_creationDate.setVisibility(View.GONE);

                tv_tourName.setText(tourModel.getTourName());
                tv_tourDate.setText(tourModel.getTourDate());
                double price = tourModel.getPrice();
                if (tourModel.getInstallmentCount() != 0) {
                    // Adds the installment rate as a percentage and splits the result evenly.
                    // Example: price 100, rate 10, count 3 gives (100 + 10) / 3 = 36.67 per
                    // installment, and price becomes 110 for the total line.
                    double tmpInstallmentPrice = (price + ((price * tourModel.getInstallmentRate()) / 100)) / tourModel.getInstallmentCount();
                    price = tmpInstallmentPrice * tourModel.getInstallmentCount();
                    tv_installments.setText(String.format("(%sx%s %s)", String.valueOf(tourModel.getInstallmentCount()), decimalFormat.format(tmpInstallmentPrice), tourModel.getCurrency()));
                    tv_installments.setVisibility(View.VISIBLE);
                } else {
                    tv_installments.setVisibility(View.GONE);
                }

                tv_totalPrice.setText(String.format("%s %s", decimalFormat.format(price), tourModel.getCurrency()));

                if (tourModel.getPeople() != null) {
                    lv_people.setAdapter(new PeopleAdapter(tourModel.getPeople()));
                    HelperScrollView.getListViewSize(lv_people);
                }

                // A hotel name decides whether the meeting point is shown as "pickup time -
                // hotel"; without one the whole meeting point block is hidden.
                if (!StringUtils.isNullOrEmpty(tourModel.getHotelName())) {
                    TextView tv_meetingPoint = (TextView) findViewById(R.id.tv_meetingPoint);
                    tv_meetingPoint.setText(String.format("%s - %s", tourModel.getPickUpTime(), tourModel.getHotelName()));
                } else {
                    LinearLayout ll_meetingPointView = (LinearLayout) findViewById(R.id.ll_meetingPointView);
                    ll_meetingPointView.setVisibility(View.GONE);
                }

                // Only tours with status 4 can be changed; every other status disables the button.
                if (!(tourModel.getStatus() == 4)) {
                    setChangeBtnDisable();
                } else {
                    // The tour date string is parsed by the controller and compared with the
                    // current moment, so a tour whose time has already passed is disabled as well.
                    Date date = controller.getDateWSFormater(tourModel.getTourDate());
                    if (date.before(new Date())) {
                        setChangeBtnDisable();
                    } else {
                        tv_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes empty strings for the first two arguments and the
                                // reservation id as text, tagged as a daily tour product.
                                controller.showFreshDeskScreen(DialogOrderDailyTourDetailScreen.this, "", "",
                                        String.valueOf(tourModel.getReservationId()), ProductType.TourDaily);
                            }
                        });
                    }
                }
            }
        }
        // Wired whether or not a tour was found, so the dialog can always be dismissed.
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Marks the change action unavailable by disabling the view and switching its text and left
     * icon to grey.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Adapter over the tour's people list; each row's id is simply its position.
     */
    private class PeopleAdapter extends BaseAdapter {
        private List<TourOrderPeopleModel> items;

        /**
         * The inflater is taken from the enclosing activity when the adapter is constructed.
         */
        private LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        public PeopleAdapter(List<TourOrderPeopleModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when one is given and inflates a new one only otherwise.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_myorder_flight_detail_passengers, viewGroup, false);
            }

            TourOrderPeopleModel item = items.get(i);
            // A null entry in the list leaves the row's views untouched.
            if (item != null) {
                TextView tv_passengersName = (TextView) view.findViewById(R.id.tv_passengersName);
                TextView tv_paxPrice = (TextView) view.findViewById(R.id.tv_paxPrice);
                // The passenger type code is turned into a display label by StringTitleUtils.
                tv_passengersName.setText(String.format("%s %s (%s)", item.getName(), item.getSurname(),
                        StringTitleUtils.getPassengerType(getApplicationContext(), item.getType())));
                // tv_paxPrice shows the person's birth date, or an empty string when there is
                // none.
                tv_paxPrice.setText(item.getBirthDate() != null ? item.getBirthDate() : "");
            }
            return view;
        }

    }
}
