/*
 * Lists airline online check-in links and opens the chosen one. onCreate starts a web-service call
 * behind a progress dialog tagged "GET_LIST_DATA". A usable response stores the links in urlItems,
 * sorts them by airline name and binds them to a RecyclerView. Tapping a row starts
 * FlightOnlineCheckinActivity with that row's URL. The adapter, its item count and the click
 * handler all index into urlItems, so the list must be assigned and sorted before the adapter is
 * attached.
 */
package com.lorlerex.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.listener.RecyclerItemClickListener;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.checkinLinks.AirlineCheckinURLModel;
import com.lorlerex.service.models.checkinLinks.AirlineCheckinUrlsResponseModel;
import com.lorlerex.util.general.ImageUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckinLinksActivity extends BaseActivity {

    /**
     * Null until a successful response arrives; sorted in place before display.
     */
    private List<AirlineCheckinURLModel> urlItems;

    /**
     * Shared Volley image loader used by the rows to fetch airline icons.
     */
    private ImageLoader mImageLoader;

    @Override
    protected String setScreenTitle() {
        return getString(R.string.Checkin_Links);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is fetched before the request starts, so it is ready by the time rows bind.
        mImageLoader    = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
        runWSCheckinLinks();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_checkin_links;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Uses the same tag string that runWSCheckinLinks passes to showWSProgressDialog.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_LIST_DATA");
        super.onDestroy();
    }

    private void runWSCheckinLinks(){
        showWSProgressDialog("GET_LIST_DATA", true);
        // Both callbacks close the dialog first, whatever the outcome.
        new WebServices(getApplicationContext()).checkinLinks(new Response.Listener<AirlineCheckinUrlsResponseModel.Response>(){
            @Override
            public void onResponse(AirlineCheckinUrlsResponseModel.Response response) {
                dismissProgressDialog();

                // The secure-check value is passed on whenever a response exists, even when it
                // carries an error.
                if(response != null)
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), response.getSecureCheck());

                // There are three outcomes: a list, including an empty one, is shown; a server
                // user message becomes an alert; anything else gives a generic no-result toast.
                if(response != null && response.getResult() != null && response.getResult().getCheckinURLs() != null) {
                    urlItems = response.getResult().getCheckinURLs();
                    showCheckinLinks();
                } else if (response != null && response.getError() != null && response.getError().getUserMessage() != null){
                    showAlertDialog(response.getError().getUserMessage(), true);
                }else
                    showToastMessage(getResources().getString(R.string.warning_general_no_result));
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A null error only closes the dialog and shows nothing.
                if(error != null)
                    showAlertDialog(VolleyErrorHelper.getMessage(error, getApplicationContext()), true);
            }
        });
    }

    private void showCheckinLinks(){

        // Sorting before the adapter is attached keeps click positions aligned with the rows on
        // screen.
        sortAirlineName();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_checkinList);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        CheckinLinksAdapter lAdapter = new CheckinLinksAdapter();
        recyclerView.setAdapter(lAdapter);

        // The listener reports the adapter position, which rowClicked uses to read urlItems
        // directly.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rowClicked(position);
            }
        }));
    }

    private void sortAirlineName(){
        Collections.sort(urlItems, new Comparator<AirlineCheckinURLModel>() {
            @Override
            public int compare(AirlineCheckinURLModel item1, AirlineCheckinURLModel item2) {
                // Names with a null value sort last. compareTo is case-sensitive, so "Zeta" comes
                // before "alpha" because uppercase letters have lower codes.
                if(item1.getAirlineName() != null && item2.getAirlineName() != null)
                    return item1.getAirlineName().compareTo(item2.getAirlineName());
                else if(item1.getAirlineName() == null && item2.getAirlineName() == null)
                    return 0;
                else
                    return item1.getAirlineName() == null ? 1 : -1;
            }
        });
    }

    private void rowClicked(int position){
        Intent intent = new Intent(getApplicationContext(), FlightOnlineCheckinActivity.class);
        // The "checkinUrl" key must match the one FlightOnlineCheckinActivity reads.
        intent.putExtra("checkinUrl", urlItems.get(position).getCheckinURL());
        startActivity(intent);
    }

    /**
     * Inner adapter that reads the enclosing urlItems and mImageLoader rather than holding its own
     * copy.
     */
    private class CheckinLinksAdapter extends RecyclerView.Adapter<CheckinLinksAdapter.MyViewHolder> {


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_airlineName;

            TextView tv_startHour;

            NetworkImageView iv_airline_flag;

            public MyViewHolder(View view) {
                super(view);
                tv_airlineName  = (TextView) view.findViewById(R.id.tv_airlineName);
                tv_startHour    = (TextView) view.findViewById(R.id.tv_startHour);
                iv_airline_flag = (NetworkImageView) view.findViewById(R.id.iv_airline_flag);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_checkin_links, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            AirlineCheckinURLModel item = urlItems.get(position);
            holder.tv_airlineName.setText(item.getAirlineName());
            // The start hour is inserted into a formatted string resource as text.
            holder.tv_startHour.setText(getString(R.string.title_airline_checkinurl_hour, String.valueOf(item.getStartHour())));

            // A row without an airline code gets a transparent image, so a recycled holder does
            // not keep showing the previous airline's icon.
            if(item.getAirlineCode() != null)
                holder.iv_airline_flag.setImageUrl(ImageUtils.getAirlineIconUrl(item.getAirlineCode()), mImageLoader);
            else
                holder.iv_airline_flag.setImageResource(android.R.color.transparent);

        }

        @Override
        public int getItemCount() {
            // Safe to size here because the adapter is only created after urlItems is set.
            return urlItems.size();
        }

    }
}
