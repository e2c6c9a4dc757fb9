/*
 * Shows one sea bus order as a dialog-styled activity, picked from the orders response in
 * ApplicationModel by the "position" extra. onCreate fills the PNR and order date. setPriceInfo
 * then computes the displayed total and installment line, showSBusDetailInfo builds a mixed list
 * of section headers and segments for the outbound and optional return leg, and showPassengersInfo
 * lists the passengers. Each list has its own BaseAdapter subclass, and the segment adapter reads
 * the activity's items list. The change button opens the FreshDesk support screen with the PNR and
 * reservation id only for status 4 orders whose departure is still ahead.
 */
package com.lorlerex.activity.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.models.sectionitem.Item;
import com.lorlerex.models.sectionitem.SectionItemGeneral;
import com.lorlerex.service.models.freshdesk.ProductType;
import com.lorlerex.service.models.orders.ResultOrdersResponse;
import com.lorlerex.service.models.orders.SBusOrderDetailModel;
import com.lorlerex.service.models.orders.SBusOrderPeopleModel;
import com.lorlerex.service.models.orders.SBusOrderSegmentModel;
import com.lorlerex.util.general.DeviceUtils;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogOrderSBusDetail extends BaseActivity {

    /**
     * Holds header and segment rows in display order; showSBusDetailInfo appends to it, and it is
     * filled only once because a recreated instance finishes before reaching that call.
     */
    private ArrayList<Item> items = new ArrayList<>();
    /**
     * A field because setChangeBtnDisable and the status check both reach it outside the lookup
     * step.
     */
    private TextView tv_change;
    private SBusOrderDetailModel sBusOrderDetail;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_order_sbus_detail;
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
        // A recreated instance closes at once rather than rebuilding from the shared orders
        // response.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Phones get a full-width, wrap-height window; tablets keep the layout's size.
        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int position = getIntent().getExtras().getInt("position");
        tv_change = findViewById(R.id.tv_change);
        TextView tv_pnr = findViewById(R.id.tv_pnr);
        TextView tv_creationDate = findViewById(R.id.tv_creationDate);
        ResultOrdersResponse resultOrdersResponse = ApplicationModel.getInstance().getOrdersResponse();
        // When the response or its sea bus list is missing or empty, no detail, price or passenger
        // views are filled and the change button stays enabled without a listener.
        if (resultOrdersResponse != null && resultOrdersResponse.getSbusOrders() != null
                && resultOrdersResponse.getSbusOrders().size() > 0) {
            sBusOrderDetail = resultOrdersResponse.getSbusOrders().get(position);

            if (sBusOrderDetail != null) {
                tv_pnr.setText(String.format("%s : %s", getString(R.string.title_general_pnr_no), sBusOrderDetail.getPnr()));
                // The order date line is hidden when the value is null or empty, not shown with a
                // blank value.
                if (!StringUtils.isNullOrEmpty(sBusOrderDetail.getCreationDate())) {
                    tv_creationDate.setText(String.format("%s : %s", getString(R.string.title_order_date), sBusOrderDetail.getCreationDate()));
                } else {
                    tv_creationDate.setVisibility(View.GONE);
                }

                setPriceInfo(sBusOrderDetail);
                // Sefer bilgilerini gösterme
                showSBusDetailInfo(sBusOrderDetail.getSegments());
                // Yolcu Bilgilerini Gösterme
                showPassengersInfo(sBusOrderDetail.getPeople());
                // The change action needs status 4 and a departure date, parsed by the controller,
                // that is not yet before the current time; any other status disables the button.
                if (sBusOrderDetail.getStatus() == 4) {
                    if (controller.getDateWSFormater(sBusOrderDetail.getDepDate()).before(new Date())) {
                        setChangeBtnDisable();
                    } else {
                        tv_change.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showFreshDeskScreen(DialogOrderSBusDetail.this, "", sBusOrderDetail.getPnr(),
                                        String.valueOf(sBusOrderDetail.getReservationId()), ProductType.SeaBus);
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
     * Greys the change button's text and icon and disables it so it no longer receives clicks.
     */
    private void setChangeBtnDisable() {
        tv_change.setEnabled(false);
        tv_change.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        tv_change.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_grey, 0, 0, 0);
    }

    /**
     * Derives the shown total from amount, discount and installment terms. For example, amount 100
     * with discount 10 gives 90; with 3 installments at rate 5 each installment is (90 + 4.5) / 3
     * = 31.5, the total becomes 94.5, and the extra line reads "(3x" plus 31.5 formatted and the
     * currency, then ")".
     */
    private void setPriceInfo(SBusOrderDetailModel sBusOrderDetail) {
        TextView tv_totalPrice = findViewById(R.id.tv_totalPrice);
        TextView tv_installments = findViewById(R.id.tv_installments);

        double totalPrice = sBusOrderDetail.getAmount();
        // A zero discount leaves the amount unchanged; any nonzero value, including a negative
        // one, is subtracted.
        if (sBusOrderDetail.getDiscountAmount() != 0) {
            totalPrice = totalPrice - sBusOrderDetail.getDiscountAmount();
        }

        double installmentTotalPrice;
        // A zero installment count skips the division and hides the installment line, so the total
        // stays amount minus discount.
        if (sBusOrderDetail.getInstallmentCount() != 0) {
            installmentTotalPrice = (totalPrice + (totalPrice * sBusOrderDetail.getInstallmentRate() / 100)) / sBusOrderDetail.getInstallmentCount();
            // Multiplying back gives the total including the installment rate, so the displayed
            // total and the per-installment figure agree.
            totalPrice = installmentTotalPrice * sBusOrderDetail.getInstallmentCount();
            tv_installments.setText(String.format("(%sx%s %s)", String.valueOf(sBusOrderDetail.getInstallmentCount()),
                    decimalFormat.format(installmentTotalPrice), sBusOrderDetail.getCurrency()));
            tv_installments.setVisibility(View.VISIBLE);
        } else {
            tv_installments.setVisibility(View.GONE);
        }
        tv_totalPrice.setText(String.format("%s %s", decimalFormat.format(totalPrice), sBusOrderDetail.getCurrency()));
    }


    /*
        sBUS Detay Bilgilerini Gösterme işlemini gerçekleştiren yer
     */
    private void showSBusDetailInfo(List<SBusOrderSegmentModel> segments) {
        // Segment dates arrive as "dd/MM/yyyy HH:mm" and are re-shown in the long day, month name,
        // year and weekday form in the inherited locale.
        SimpleDateFormat stf = new SimpleDateFormat("dd MMMM yyyy EEEE", locale);
        SimpleDateFormat sft = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        if (segments != null && segments.size() > 0) {
            // Stays empty when the first segment has no date or fails to parse, so the departure
            // header then shows no date.
            String dateDeparture = "";
            if (!StringUtils.isNullOrEmpty(segments.get(0).getDepartureDate())) {
                try {
                    dateDeparture = stf.format(sft.parse(segments.get(0).getDepartureDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Each leg is a header row with its title, date and a colour resource name, followed
            // by the segment row itself; the adapter tells them apart through isSection.
            items.add(new SectionItemGeneral(getString(R.string.title_general_departure), dateDeparture, "", "blue_menu_color"));
            items.add(segments.get(0));
            // Only the second segment is read as the return leg; any segments beyond it are not
            // added to the list.
            if (segments.size() > 1) {
                String dateArrival = segments.get(1).getDepartureDate();
                if (!StringUtils.isNullOrEmpty(dateArrival)) {
                    try {
                        // Unlike the departure date, a return date that fails to parse stays in
                        // its raw form in the header.
                        dateArrival = stf.format(sft.parse(dateArrival));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                items.add(new SectionItemGeneral(getString(R.string.title_general_return), dateArrival, "", "orange_aerobilet_color"));
                items.add(segments.get(1));

            }

            // Built only when at least one segment exists; with none, the detail list keeps no
            // adapter.
            SBusOrderDetailAdapter adapter = new SBusOrderDetailAdapter(getApplicationContext(), items);

            ListView listView = (ListView) findViewById(R.id.lv_sBusDetail);
            listView.setAdapter(adapter);
            HelperScrollView.getListViewSize(listView);
        }
    }

    /**
     * Shows two row kinds, headers and segments, from the same list, inflating a fresh row each
     * time so a recycled header view is never reused for a segment or the other way round.
     */
    public class SBusOrderDetailAdapter extends BaseAdapter {

        /**
         * Both formats use Locale.US so the incoming "dd/MM/yyyy HH:mm" text parses the same way
         * on any device locale; only the time of day is shown.
         */
        private SimpleDateFormat sdfWithHour = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        private SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm", Locale.US);

        private LayoutInflater vi;
        private List<Item> items;
        private Context context;

        public SBusOrderDetailAdapter(Context context, List<Item> items) {
            this.context = context;
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A null item leaves convertView returned as is, which may be null.
            Item item = items.get(position);

            if (item != null) {
                // Items that report isSection are cast to SectionItemGeneral, and all others to
                // SBusOrderSegmentModel, so the list may hold only these two types.
                if (item.isSection()) {

                    SectionItemGeneral sectionItem = (SectionItemGeneral) item;
                    v = vi.inflate(R.layout.listitem_sbus_detail_section, parent, false);
                    TextView tv_titleDepRet = v.findViewById(R.id.tv_titleDepRet);
                    TextView tv_date = v.findViewById(R.id.tv_date);
                    RelativeLayout ll_background_view = v.findViewById(R.id.ll_bg_view);


                    tv_titleDepRet.setText(sectionItem.getTitle());
                    tv_date.setText(sectionItem.getDate());
                    // The colour is looked up by its resource name at run time; a name with no
                    // matching colour yields 0, which clears the row background.
                    int id = context.getResources().getIdentifier(sectionItem.getColor(), "color", context.getPackageName());
                    ll_background_view.setBackgroundResource(id);


                } else {
                    SBusOrderSegmentModel segment = (SBusOrderSegmentModel) item;
                    v = vi.inflate(R.layout.listitem_ido_price_detail, parent, false);
                    TextView tv_voyageNumber = v.findViewById(R.id.tv_voyageNumber);
                    TextView tv_departureName = v.findViewById(R.id.tv_departureName);
                    TextView tv_departureTime = v.findViewById(R.id.tv_departureTime);
                    TextView tv_arrivalName = v.findViewById(R.id.tv_arrivalName);
                    TextView tv_arrivalTime = v.findViewById(R.id.tv_arrivalTime);
                    TextView tv_ferryBoatType = v.findViewById(R.id.tv_ferryBoatType);
                    TextView tv_ferryBoatTypeDesc = v.findViewById(R.id.tv_ferryBoatTypeDesc);
                    TextView tv_className = v.findViewById(R.id.tv_className);


                    tv_voyageNumber.setText(segment.getVoyageNo());
                    tv_departureName.setText(segment.getDeparture());
                    tv_arrivalName.setText(segment.getArrival());
                    tv_ferryBoatType.setText(segment.getFerryType());
                    tv_ferryBoatTypeDesc.setText(segment.getFerryBoatTypeDesc());
                    tv_className.setText(segment.getClassName());

                    // A missing or unparsable departure or arrival time leaves that time view with
                    // its layout text, and a parse failure is recorded to Crashlytics.
                    if (!StringUtils.isNullOrEmpty(segment.getDepartureDate())) {
                        try {
                            tv_departureTime.setText(sdfHour.format(sdfWithHour.parse(segment.getDepartureDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    if (!StringUtils.isNullOrEmpty(segment.getArrivalDate())) {
                        try {
                            tv_arrivalTime.setText(sdfHour.format(sdfWithHour.parse(segment.getArrivalDate())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                }
            }

            return v;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /*
    Yolcu Bilgilerini Gösterme işlemini gerçekleştiren yer
     */
    private void showPassengersInfo(List<SBusOrderPeopleModel> people) {
        // A null passenger list leaves the passenger view without an adapter; an empty list sets
        // an adapter with no rows.
        if (people != null) {

            ListView lv_people = findViewById(R.id.lv_people);

            lv_people.setAdapter(new PeopleAdapter(people));
            HelperScrollView.getListViewSize(lv_people);

        }
    }

    /**
     * Lists sea bus passengers in one row layout, so recycled rows can be reused as they are.
     */
    private class PeopleAdapter extends BaseAdapter {


        private LayoutInflater vi;
        private List<SBusOrderPeopleModel> items;

        public PeopleAdapter(List<SBusOrderPeopleModel> items) {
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
                v = vi.inflate(R.layout.listitem_myorder_sbus_passengers, parent, false);
            }

            SBusOrderPeopleModel itemPeople = items.get(position);

            if (itemPeople != null) {
                TextView tv_passengersName = v.findViewById(R.id.tv_passengersName);
                TextView tv_vehicleType = v.findViewById(R.id.tv_vehicleType);
                TextView tv_seatNumber = v.findViewById(R.id.tv_seatNumber);

                // The passenger type in brackets comes from StringTitleUtils, which maps the raw
                // sea bus person type for this context.
                tv_passengersName.setText(String.format("%s %s (%s)", itemPeople.getName(), itemPeople.getSurname(),
                        StringTitleUtils.getPassengerType(getApplicationContext(), itemPeople.getSbusPersonType())));

                // Seat numbers take the second line when present; otherwise it shows the birth
                // date, or empty text when that is null.
                if (!StringUtils.isNullOrEmpty(itemPeople.getSeatNumbers())) {
                    tv_seatNumber.setText(String.format("%s : %s", getString(R.string.title_bus_seat_number), itemPeople.getSeatNumbers()));
                } else {
                    tv_seatNumber.setText(itemPeople.getBirthDate() != null ? itemPeople.getBirthDate() : "");
                }

                // Only rows whose person type is "DRIVER", in any letter case, show the vehicle
                // type and licence plate; the line is hidden for every other type, which also
                // resets recycled rows.
                if (itemPeople.getSbusPersonType().equalsIgnoreCase("DRIVER")) {
                    tv_vehicleType.setText(String.format("%s  %s", itemPeople.getVehicleType(), itemPeople.getLicensePlate()));
                    tv_vehicleType.setVisibility(View.VISIBLE);
                } else {
                    tv_vehicleType.setVisibility(View.GONE);
                }

            }

            return v;
        }
    }


}
