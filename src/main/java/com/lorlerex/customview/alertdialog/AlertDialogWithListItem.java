/*
 * Builds and shows a dialog with one price row for each passenger type in the current flight price
 * detail. showFlightFareList reads the fares from ApplicationModel and takes passenger counts
 * either from the default SharedPreferences or from the ControllerFlight user selection. It turns
 * each fare into a PersonFaresModel with a count-prefixed title and a summed price, then gives the
 * list to the inner PersonFaresAdapter on the ListView built in the constructor.
 * showCustomAlertDialog then wraps that ListView's container in an AlertDialog with a close
 * button.
 */
package com.lorlerex.customview.alertdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlerex.R;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.models.enums.EnumPassengerType;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PersonFaresModel;
import com.lorlerex.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.lorlerex.service.models.flightPriceDetail.PersonFare;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AlertDialogWithListItem {
    private Activity activity;

    private LinearLayout linearLayout;
    private ListView listView;


    /**
     * The pattern ##.## keeps at most two fraction digits, drops trailing zeros and does not cap
     * integer digits, so 125.50 prints "125.5" and 1234.0 prints "1234".
     */
    private DecimalFormat decimalFormat;

    public AlertDialogWithListItem(Activity activity) {
        this.activity = activity;
        decimalFormat = new DecimalFormat("##.##");
        setRootView();
    }
    /**
     * Builds the vertical container and its padded ListView once. showFlightFareList only sets the
     * adapter, and the container is what the dialog shows as its content.
     */
    private void setRootView() {
        linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(activity);
        listView.setPadding(10, 10, 10, 10);
        linearLayout.addView(listView);
    }

    /**
     * Puts the shared container in a dialog with the given title and a single negative button that
     * dismisses it. builder.show() both creates and displays the dialog.
     */
    private void showCustomAlertDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(this.linearLayout);

        builder.setNegativeButton(activity.getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Does nothing unless the stored price detail has at least one person fare, so no empty dialog
     * is shown. isFromPreferences chooses where the passenger counts come from.
     */
    public void showFlightFareList(boolean isFromPreferences, String alertDialogTitle) {
        FlightPriceDetailResponseModel flightPriceDetailModel = ApplicationModel.getInstance().getFlightDetailResult();
        if (flightPriceDetailModel != null
                && flightPriceDetailModel.getPersonFares() != null
                    && flightPriceDetailModel.getPersonFares().size() > 0) {
            List<PersonFaresModel> itemList = new ArrayList<>();
            List<PersonFare> priceDetails = flightPriceDetailModel.getPersonFares();
            PersonFaresAdapter adapter;
            int adultCount, childCount, infantCount, olderCount, studentCount, youngCount, militaryCount;
            // Preferences supply only the adult, child and infant counts (keys FDAC, FDCC, FDIC,
            // default 0). The other four types show 0 in this mode.
            if (isFromPreferences) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
                adultCount = sharedPreferences.getInt("FDAC", 0);
                childCount = sharedPreferences.getInt("FDCC", 0);
                infantCount = sharedPreferences.getInt("FDIC", 0);
                olderCount = 0;
                studentCount = 0;
                youngCount = 0;
                militaryCount = 0;
            } else {
                FlightUserSelectionModel selectedModel = ControllerFlight.getInstance().getFlightUserSelectionModel();
                adultCount = selectedModel.getAdultCount();
                childCount = selectedModel.getChildCount();
                infantCount = selectedModel.getInfantCount();
                olderCount = selectedModel.getOlderCount();
                studentCount = selectedModel.getStudentCount();
                youngCount = selectedModel.getYoungCount();
                militaryCount = selectedModel.getMilitaryCount();
            }
            for (PersonFare priceDetail : priceDetails) {
                PersonFaresModel model = new PersonFaresModel();
                // The fare type string is compared with each EnumPassengerType name in turn. For
                // an ADT fare with adultCount 2, the title is "2 " followed by the adult label. A
                // type that matches none of them leaves the title unset.
                if (priceDetail.getType().equals(EnumPassengerType.ADT.toString()))
                    model.setTitle(adultCount + " " + activity.getString(R.string.title_general_adult));
                else if (priceDetail.getType().equals(EnumPassengerType.CHD.toString()))
                    model.setTitle(childCount + " " + activity.getString(R.string.title_general_child));
                else if (priceDetail.getType().equals(EnumPassengerType.INF.toString()))
                    model.setTitle(infantCount + " " + activity.getString(R.string.title_general_infant));
                else if (priceDetail.getType().equals(EnumPassengerType.SENIOR.toString()))
                    model.setTitle(olderCount + " " + activity.getString(R.string.title_general_older));
                else if (priceDetail.getType().equals(EnumPassengerType.STUDENT.toString()))
                    model.setTitle(studentCount + " " + activity.getString(R.string.title_general_student));
                else if (priceDetail.getType().equals(EnumPassengerType.YOUNG.toString()))
                    model.setTitle(youngCount + " " + activity.getString(R.string.title_general_young));
                else if (priceDetail.getType().equals(EnumPassengerType.MILITARY.toString()))
                    model.setTitle(militaryCount + " " + activity.getString(R.string.title_general_military));

                // The row price is fare + tax + supplement + service fee. For example, 100 + 20.25
                // + 0 + 5 = 125.25, shown as "125.25 EUR" when the currency is EUR.
                double totalPrice = priceDetail.getFare() + priceDetail.getTax() + priceDetail.getSupplement()
                        + priceDetail.getServiceFee();
                model.setPrice(String.format("%s %s", decimalFormat.format(totalPrice),
                        priceDetail.getCurrency()));
                itemList.add(model);
            }
            // The adapter is attached before the dialog is shown, so the rows are already in place
            // when it appears.
            adapter = new PersonFaresAdapter(itemList);
            listView.setAdapter(adapter);
            showCustomAlertDialog(alertDialogTitle);
        }
    }
    /**
     * Maps the prepared models one-to-one onto list rows. The list is kept by reference, and item
     * ids are simply positions.
     */
    private class PersonFaresAdapter extends BaseAdapter {

        private List<PersonFaresModel> items;
        /**
         * The inflater comes from the outer activity's system service.
         */
        private LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        public PersonFaresAdapter(List<PersonFaresModel> items) {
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
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the row view the ListView passes in and inflates a new one only when none is
            // given. attachToRoot is false because the ListView attaches rows itself.
            if (view == null)
                view = this.inflater.inflate(R.layout.listitem_flight_detail_personfares, parent, false);

            PersonFaresModel model = this.items.get(position);
            if (model != null) {
                TextView titleTextView = (TextView) view.findViewById(R.id.tv_fareType);
                TextView priceTextView = (TextView) view.findViewById(R.id.tv_farePrice);

                titleTextView.setText(model.getTitle());
                priceTextView.setText(model.getPrice());
            }
            return view;
        }
    }
}
