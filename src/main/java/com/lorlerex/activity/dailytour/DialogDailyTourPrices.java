/*
 * Dialog-style activity that lists the prices for the selected tour and returns the tapped row's
 * position to the caller. onCreate reads the tour name and sale type from the ControllerDailyTour
 * singleton. A "DAILY" sale type hides the end-date header, and through the shared isDailyTour
 * field it also hides each row's end date. Tapping a row calls finishWithResult, which sets
 * RESULT_OK with the position under "index" and closes the activity. If the activity is recreated
 * from saved state, it closes at once instead of rebuilding.
 */
package com.lorlerex.activity.dailytour;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ControllerDailyTour;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.service.models.tourSearch.TourPriceModel;

import java.util.List;

public class DialogDailyTourPrices extends BaseActivity {

    private ControllerDailyTour controllerDailyTour;
    /**
     * Set in onCreate before the adapter exists. onBindViewHolder reads it to choose between one
     * and two date columns.
     */
    private boolean isDailyTour;

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    public DialogDailyTourPrices (){
        controllerDailyTour = ControllerDailyTour.getInstance();
    }

    @Override
    protected int getLayoutResource() { return R.layout.dialog_daily_tour_prices_list; }

    @Override
    protected String setScreenTitle() { return ""; }

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);

        // Any restore, for example after rotation, closes the dialog without calling setResult.
        // The caller therefore gets Android's default RESULT_CANCELED.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        TextView tv_tourName = (TextView) findViewById(R.id.tv_tourName);

        tv_tourName.setText(controllerDailyTour.getDailyTourUserSelectionModel().getSelectedTourName());

        // The comparison ignores case, so "daily" counts as well. A null sale type would throw
        // here.
        isDailyTour  = controllerDailyTour.getDailyTourUserSelectionModel().getTourSaleType().
                equalsIgnoreCase("DAILY") ? true : false;

        TextView tv_titleStartDate = (TextView) findViewById(R.id.tv_titleStartDate);
        TextView tv_titleEndDate = (TextView) findViewById(R.id.tv_titleEndDate);


        if(isDailyTour) {
            tv_titleEndDate.setVisibility(View.GONE);
            tv_titleStartDate.setText(getString(R.string.title_general_date));
        }

        // With a null or empty price list no adapter or click listener is attached. The user can
        // then only leave without a result.
        if (controllerDailyTour.getTourPrices() != null && controllerDailyTour.getTourPrices().size() > 0) {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_tourPrices);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

            RecyclerView.Adapter tourPricesAdapter = new TourPricesAdapter(controllerDailyTour.getTourPrices());
            recyclerView.setAdapter(tourPricesAdapter);

            // The position matches the index in getTourPrices(), because the adapter shows that
            // list in order.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    finishWithResult(position);
                }
            }));
        }
    }


    private void finishWithResult(int position)
    {
        Bundle conData = new Bundle();
        // "index" is the extra key the caller reads the chosen position from.
        conData.putInt("index", position);
        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class TourPricesAdapter extends RecyclerView.Adapter<TourPricesAdapter.MyViewHolder> {

        private List<TourPriceModel> items;

        public TourPricesAdapter(List<TourPriceModel> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_dailytour_prices, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {

            TourPriceModel tourPrice = items.get(i);

            holder.tv_startDate.setText(tourPrice.getStartDate());

            // Both branches set visibility, so each bind fixes the state whatever the recycled
            // holder showed before.
            if(isDailyTour)
                holder.tv_endDate.setVisibility(View.GONE);
            else {
                holder.tv_endDate.setVisibility(View.VISIBLE);
                holder.tv_endDate.setText(tourPrice.getEndDate());
            }

            // The text is the total formatted by the inherited decimalFormat, a space, then the
            // currency code, for example "<formatted total> EUR".
            holder.tv_price.setText(String.format("%s %s", decimalFormat.format(tourPrice.getTotalPrice()), tourPrice.getCurrency()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the three TextViews once per inflated row, so binding does not search the view
         * tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_startDate, tv_endDate, tv_price;

            public MyViewHolder(View view) {
                super(view);
                tv_startDate = (TextView) view.findViewById(R.id.tv_startDate);
                tv_endDate = (TextView) view.findViewById(R.id.tv_endDate);
                tv_price = (TextView) view.findViewById(R.id.tv_price_dailytour);
            }
        }

    }
}
