package com.lorlerex.activity.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.payment.PaymentAmountModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.HelperScrollView;
import com.lorlerex.util.stringUtils.StringTitleUtils;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;

/**
 * Confirmation after a hotel payment. Started by the payment fragments with no extras; the
 * booking is in ApplicationModel's make-ticket response (stored under "MTR"), the stay in the
 * hotel info ("HSI") and the price detail ("HPD"), the guests in the passengers info.
 */
public class HotelReservationSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_reservation_success;
    }

    @Override
    protected String setScreenTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The in-memory ticket response is preferred; the stored copy is read only when the
        // application model holds none, as after the process was restarted.
        MakeTicketResponseModel makeTicketResponse = ApplicationModel.getInstance().getMakeTicketResponse();
        if (makeTicketResponse == null)
            makeTicketResponse = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");
        HotelInfoModel hotelInfo = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");
        if (hotelInfo == null)
            hotelInfo = ControllerHotel.getInstance().getHotelInfo();
        HotelPriceDetailModel priceDetail = ApplicationModel.getInstance().getHotelPriceDetail();
        if (priceDetail == null)
            priceDetail = (HotelPriceDetailModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_PRICE_DETAIL, "HPD");

        if (makeTicketResponse != null) {
            // MasterPass and BKM Express payments get their banner; MasterPass wins when both are set.
            if (makeTicketResponse.isMasterPassPayment() || makeTicketResponse.isBkmExpressPayment()) {
                findViewById(R.id.ll_masterPassView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_success_message)).setText(getString(makeTicketResponse.isMasterPassPayment()
                        ? R.string.msg_masterpass_success : R.string.msg_bkm_express_success));
                ((ImageView) findViewById(R.id.iv_payment_method)).setImageResource(makeTicketResponse.isMasterPassPayment()
                        ? R.drawable.ic_masterpass_logo : R.drawable.ic_pay_bkm);
            }
            // The provider's booking code when there is one, else the order number.
            String reservationNo = !StringUtils.isNullOrEmpty(makeTicketResponse.getPnr())
                    ? makeTicketResponse.getPnr() : String.valueOf(makeTicketResponse.getOrderId());
            ((TextView) findViewById(R.id.tv_orderNo)).setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), reservationNo));
        }

        ((TextView) findViewById(R.id.tv_hotel_name)).setText(priceDetail != null ? priceDetail.getHotelName() : hotelInfo.getBookingHotelName());
        ((TextView) findViewById(R.id.tv_hotel_cityCountry)).setText(hotelInfo.getHotelDistrictCityName());
        String checkin = priceDetail != null ? priceDetail.getCheckin() : hotelInfo.getCheckinDate();
        String checkout = priceDetail != null ? priceDetail.getCheckout() : hotelInfo.getCheckoutDate();
        int nightCount = controller.getNightCount(checkin, checkout, "dd/MM/yyyy");
        ((TextView) findViewById(R.id.tv_checkinOutDate)).setText(String.format("%s - %s (%s %s)", checkin, checkout,
                String.valueOf(nightCount), getString(R.string.title_general_night)));
        // For example "Standard Double Room\nSingle Room (Bed and Breakfast)".
        String boardName = priceDetail != null ? priceDetail.getBoardName() : hotelInfo.getBookingBoardName();
        ((TextView) findViewById(R.id.tv_roomInfo)).setText(String.format("%s (%s)", hotelInfo.getBookingRoomName(), boardName));

        PaymentAmountModel paymentAmountModel = ApplicationModel.getInstance().getPaymentAmountModel();
        if (paymentAmountModel != null) {
            ((TextView) findViewById(R.id.tv_totalPrice)).setText(String.format("%s: %s %s", getString(R.string.title_total_price),
                    decimalFormat.format(paymentAmountModel.getTotalPaidAmount()), paymentAmountModel.getCurrentCurrency()));
        }

        if (controller.getPassengersInfo() != null) {
            ListView lv_passengerInfo = findViewById(R.id.lv_passengerInfo);
            lv_passengerInfo.setAdapter(new GuestAdapter(controller.getPassengersInfo()));
            // Must run after setAdapter, so that it measures the guest rows.
            HelperScrollView.getListViewSize(lv_passengerInfo);
        }

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showMenuScreen(HotelReservationSuccessActivity.this);
            }
        });
    }

    /**
     * Back leads to the menu and closes this screen, instead of returning to the payment.
     */
    @Override
    public void onBackPressed() {
        Controller.showMenuScreen(this);
        finish();
    }

    private class GuestAdapter extends BaseAdapter {
        private List<PassengerModel> items;
        private LayoutInflater vi;

        GuestAdapter(List<PassengerModel> items) {
            this.items = items;
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        public View getView(int i, View v, ViewGroup viewGroup) {
            if (v == null)
                v = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, viewGroup, false);
            PassengerModel p = items.get(i);
            ((TextView) v.findViewById(R.id.tv_passengersName)).setText(String.format("%s %s (%s)",
                    p.getName(), p.getSurname(), StringTitleUtils.getPassengerType(getApplicationContext(), p.getPersontype())));
            ((TextView) v.findViewById(R.id.tv_paxPrice)).setText(p.getBirthdate() != null ? p.getBirthdate() : "");
            return v;
        }
    }
}
