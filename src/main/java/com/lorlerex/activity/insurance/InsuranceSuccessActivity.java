/*
 * Shows the result of a completed order: the order and reservation numbers, and a list of the
 * passengers. The make-ticket response is taken from ApplicationModel, or else from the data
 * stored on the device under TYPE_MAKETICKET and "MTR". The passenger rows come from
 * controller.getPassengersInfo through the inner PeopleAdapter. The OK button and the back key
 * both lead to the main menu.
 */
package com.lorlerex.activity.insurance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;
import com.lorlerex.models.flight.PassengerModel;
import com.lorlerex.service.models.makeTicket.MakeTicketResponseModel;
import com.lorlerex.util.general.HelperScrollView;

import java.util.List;

/*
 * Müşterinin sipariş ve yolcu bilgilerinin gösterimi
 * */
public class InsuranceSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_insurance_success;
    }

    /**
     * Toolbar title
     */
    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected boolean includeRightMenu() {
        // Turns off the right-hand menu that BaseActivity would otherwise add to this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tamam butonu
        final View btnOK = findViewById(R.id.btnOK);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Controller.showMenuScreen(InsuranceSuccessActivity.this); /* Ana sayfaya yönlendirir */
            }
        });

        TextView tv_orderId = (TextView) findViewById(R.id.tv_orderId);/* InsuranceSuccessActivity Order Id */
        TextView tv_reservationId = (TextView) findViewById(R.id.tv_reservationId);/* InsuranceSuccessActivity reservation Id */
        ListView lv_people = (ListView) findViewById(R.id.lv_people); /* Listveiwda veri göstermemizi sağlar. */

        /* Kontrolcüden make ticket bilgileri yakalanıyor. */
        MakeTicketResponseModel makeTicketResponseModel = ApplicationModel.getInstance().getMakeTicketResponse();
        if (makeTicketResponseModel == null)/* Kontrol; eğer kontrolcüdeki data null'sa, cihaza kaydedilmiş datayı çeker.*/
            makeTicketResponseModel = (MakeTicketResponseModel) getStoredUserData(StoredDataTypeParams.TYPE_MAKETICKET, "MTR");
        /* Kontrol; data null değilse, textview'lere basar. */
        if (makeTicketResponseModel != null) {
            // Each line is the label and the value joined by " : ", in the form "<order no label>
            // : <orderId>".
            tv_orderId.setText(String.format("%s : %s", getString(R.string.title_order_no), makeTicketResponseModel.getOrderId()));/* tv'ye Order Id basar */
            tv_reservationId.setText(String.format("%s : %s", getString(R.string.title_flight_reservation_no), makeTicketResponseModel.getReservationId()));/* tv'ye Reservation Id basar */

        }
        /* Yolcu bilgilerini listede gösterir. */
        PeopleAdapter passengersListAdapter = new PeopleAdapter(controller.getPassengersInfo());
        // The adapter is built from the controller's passenger list, not from the make-ticket
        // response, so passengers are listed even when both sources of that response are null.
        lv_people.setAdapter(passengersListAdapter);
        // HelperScrollView.getListViewSize is called after the adapter is set, so it works on the
        // rows that adapter supplies.
        HelperScrollView.getListViewSize(lv_people);
    }

    @Override
    public void onBackPressed() {
        /* Ana sayfaya yönlendirir ve sayfayı kapatır.*/
        Controller.showMenuScreen(this);
        // Back also finishes this screen after opening the menu, while the OK button only opens
        // the menu.
        InsuranceSuccessActivity.this.finish();
    }

    /* Müşteri bilgileri adlı bir liste oluşturduk. Bu listeye gidip bilgileri set, gerekirse get ediyoruz. */
    private class PeopleAdapter extends BaseAdapter {

        /**
         * Created once per adapter from the activity's inflater service and used for every row.
         */
        private LayoutInflater vi;
        private List<PassengerModel> items;

        public PeopleAdapter(List<PassengerModel> items) {
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public int getCount() {
            // The count comes straight from the list given to the constructor.
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        /*
         * Müşteri bilgilerini bastırıyoruz.
         * */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // A recycled row view is reused as is, and a new one is inflated only when none is
            // given.
            if (itemView == null)
                itemView = vi.inflate(R.layout.listitem_myorder_flight_detail_passengers, parent, false);
            final PassengerModel passengerItem = this.items.get(position);
            if (passengerItem != null) {
                TextView tv_passengersName = (TextView) itemView.findViewById(R.id.tv_passengersName);/* guest name (müşteri adı) veriyor. */
                TextView tv_paxPrice = (TextView) itemView.findViewById(R.id.tv_paxPrice);/* guest->birthdate (müşterinin doğduğu tarih) veriyor.*/
                tv_passengersName.setText(String.format("%s %s", passengerItem.getName(), passengerItem.getSurname()));
                // An empty string is shown when the birthdate is null, so a recycled row never
                // shows another passenger's date.
                tv_paxPrice.setText(passengerItem.getBirthdate() != null ? passengerItem.getBirthdate() : "");
            }

            return itemView;
        }
    }
}
