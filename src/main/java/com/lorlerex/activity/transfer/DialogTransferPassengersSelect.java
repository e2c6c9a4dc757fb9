/*
 * Shows a dialog-style screen where the user adjusts three passenger counts for either a transfer
 * or a daily tour, chosen by the "isTransfer" intent extra. On create it copies the selected
 * passenger list from the matching controller singleton and seeds adultCount, childCount and
 * infantCount from list positions 0, 1 and 2. The adapter's minus and plus buttons change only
 * these three fields and then rebind the touched row. Pressing OK writes the counts back into the
 * list models, puts the list on the selection model, stores that model and closes the screen.
 */
package com.lorlerex.activity.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.controller.ControllerTransfer;
import com.lorlerex.models.flight.PassengerSelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Passengers select activity.
 */
public class DialogTransferPassengersSelect extends BaseActivity {

    /**
     * Set from the intent extra. It picks which controller supplies and receives the list, the
     * storage key, and the upper limits used by the plus button.
     */
    private boolean isTransfer;

    /**
     * Working counts edited by the buttons. The list models do not get them until OK is pressed,
     * so leaving the screen any other way writes nothing back.
     */
    private int adultCount, childCount, infantCount;
    private ControllerDailyTour controllerDailyTour = ControllerDailyTour.getInstance();
    private ControllerTransfer controllerTransfer = ControllerTransfer.getInstance();
    /**
     * Row position maps to a count field: 0 is adultCount, 1 is childCount, 2 is infantCount.
     */
    private List<PassengerSelectModel> passengersList = new ArrayList<>();

    /*
     *
     * Activity Override Methods
     *
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_transfer_passengers_select;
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
        // When recreated with saved state, the screen closes at once instead of rebuilding,
        // because the working counts live only in fields.
        if (savedInstanceState != null) {
            finish();
        } else {
            // getExtras() is dereferenced directly, so starting this activity without any extras
            // throws a NullPointerException.
            isTransfer = getIntent().getExtras().getBoolean("isTransfer", false);

            if (isTransfer) {
                passengersList.addAll(controllerTransfer.getTransferUserSelectionModel().getSelectedPassengersList());
            } else {
                passengersList.addAll(controllerDailyTour.getDailyTourUserSelectionModel().getSelectedPassengersList());
            }

            // Only indices 0 to 2 seed counts; with fewer than three entries the missing counts
            // stay 0, and further entries are shown but never counted.
            for (int i = 0; i < passengersList.size(); i++) {
                switch (i) {
                    case 0:
                        adultCount = passengersList.get(i).getSelectedCount();
                        break;
                    case 1:
                        childCount = passengersList.get(i).getSelectedCount();
                        break;
                    case 2:
                        infantCount = passengersList.get(i).getSelectedCount();
                        break;
                }
            }

            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView_passengersList = findViewById(R.id.recyclerView_passengersList);

            recyclerView_passengersList.setLayoutManager(recyclerLayoutManager);
            recyclerView_passengersList.setAdapter(new PassengersAdapter(passengersList));

            // OK is the only path that writes the edited counts back and stores them.
            findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPassangersCount();
                    finish();
                }
            });
        }

    }

    /**
     * Requires at least three list entries, otherwise get(1) or get(2) throws
     * IndexOutOfBoundsException. The counts are set on the models, the list is handed to the
     * chosen selection model, and that model is stored under "TD" for transfers or "DTUS" for
     * daily tours.
     */
    private void setPassangersCount() {
        passengersList.get(0).setSelectedCount(adultCount);
        passengersList.get(1).setSelectedCount(childCount);
        passengersList.get(2).setSelectedCount(infantCount);

        if (isTransfer) {
            controllerTransfer.getTransferUserSelectionModel().setSelectedPassengersList(passengersList);
            storeUserData(controllerTransfer.getTransferUserSelectionModel(), "TD");
        } else {
            controllerDailyTour.getDailyTourUserSelectionModel().setSelectedPassengersList(passengersList);
            storeUserData(controllerDailyTour.getDailyTourUserSelectionModel(), "DTUS");
        }
    }

    /**
     * Called by the minus button: it lowers the count for the row, with adults floored at 1 and
     * children and infants at 0, so adultCount 1 stays 1 and childCount 0 stays 0.
     */
    private void increaseSelectedPassengerCount(int position) {
        switch (position) {
            case 0:
                if (adultCount > 1) {
                    adultCount--;
                }
                break;
            case 1:
                if (childCount > 0) {
                    childCount--;
                }
                break;
            case 2:
                if (infantCount > 0) {
                    infantCount--;
                }
                break;
        }
    }

    /**
     * Called by the plus button: it raises the count up to a cap of 12 adults, 4 children and 4
     * infants for transfers, or 2 of each otherwise, so a daily-tour childCount of 2 stays 2.
     */
    private void reduceSelectedPassengerCount(int position) {
        int maxDriektPassengernNonTransfer = 2;
        switch (position) {
            case 0:
                int maxAdultPassenger = isTransfer ? 12 : maxDriektPassengernNonTransfer;
                if (adultCount < maxAdultPassenger) {
                    adultCount++;
                }
                break;
            case 1:
                int maxChildPassenger = isTransfer ? 4 : maxDriektPassengernNonTransfer;
                if (childCount < maxChildPassenger) {
                    childCount++;
                }
                break;
            case 2:
                int maxInfantPassenger = isTransfer ? 4 : maxDriektPassengernNonTransfer;
                if (infantCount < maxInfantPassenger) {
                    infantCount++;
                }
                break;
        }
    }


    /*
     *
     * Adapter
     *
     */

    //Adapter
    private class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.MyViewHolder> {

        /**
         * The same list object as passengersList, so titles and age info come from the copied
         * models.
         */
        private List<PassengerSelectModel> items;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_title, tv_ageInfo, tv_count;
            Button btnMines, btnPlus;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_titlePassengerSelect);
                tv_ageInfo = itemView.findViewById(R.id.tv_ageInfo);
                tv_count = itemView.findViewById(R.id.tv_count);

                btnMines = itemView.findViewById(R.id.btnMines);
                btnPlus = itemView.findViewById(R.id.btnPlus);
            }
        }


        /**
         * Instantiates a new Passengers adapter.
         *
         * @param items the items
         */
        public PassengersAdapter(List<PassengerSelectModel> items) {
            this.items = items;
        }

        @Override
        public PassengersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_flight_passengers_select, parent, false);

            return new PassengersAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PassengersAdapter.MyViewHolder holder, final int position) {
            PassengerSelectModel item = items.get(position);

            holder.btnMines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the handler acts on the row's current place in the list.
                    int index = holder.getAdapterPosition();
                    increaseSelectedPassengerCount(index);
                    // Rebinding the row makes onBindViewHolder show the new field value in
                    // tv_count.
                    notifyItemChanged(index);
                }
            });

            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = holder.getAdapterPosition();
                    reduceSelectedPassengerCount(index);
                    notifyItemChanged(index);
                }
            });

            holder.tv_title.setText(item.getTitle());
            holder.tv_ageInfo.setText(item.getAgeInfo());

            // The count shown comes from the activity fields, not the item model, so rows display
            // unsaved edits; rows beyond position 2 keep whatever text tv_count already had.
            switch (position) {
                case 0:
                    holder.tv_count.setText(String.valueOf(adultCount));
                    break;
                case 1:
                    holder.tv_count.setText(String.valueOf(childCount));
                    break;
                case 2:
                    holder.tv_count.setText(String.valueOf(infantCount));
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
