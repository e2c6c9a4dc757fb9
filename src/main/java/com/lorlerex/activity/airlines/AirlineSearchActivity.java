/*
 * Lets the user pick an airline from a searchable list and returns the choice to the calling
 * screen as an activity result. onCreate uses airlines already held by ApplicationModel, and
 * otherwise starts a tagged web request whose outcome arrives in responseWsGetAllAirlines. Both
 * paths end in showAirlineList, which sorts the full list and copies it into listSearchedAirlines,
 * the list the adapter displays. A text watcher rewrites listSearchedAirlines in place as the
 * query changes, and a row tap reads that same list by position, so adapter rows and click
 * positions agree.
 */
package com.lorlerex.activity.airlines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.models.getAllAirlines.AirlinesModel;
import com.lorlerex.service.webservices.WSGetAllAirlines;
import com.lorlerex.util.general.ImageUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AirlineSearchActivity extends BaseActivity {

    private ListView lv_search_airline;
    /**
     * Full, sorted airline list; it stays empty until showAirlineList runs, so typing before the
     * data arrives filters nothing.
     */
    private List<AirlinesModel> listAirlines = new ArrayList<>();
    /**
     * Filtered copy of listAirlines and the exact list instance handed to the adapter; it is only
     * cleared and refilled, never reassigned, so the adapter keeps seeing its changes.
     */
    private List<AirlinesModel> listSearchedAirlines = new ArrayList<>();
    private AirlineSearchAdapter airlineSearchAdapter;
    private ImageLoader mImageLoader;
    /**
     * Reused to carry the result extras set in rowClickedAirlineSearch.
     */
    private Intent returnIntent = new Intent();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_airline_search;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_flight_airline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();

        lv_search_airline = (ListView) findViewById(R.id.lv_search_airline);
        lv_search_airline.setOnTouchListener(myTouchListener);

        // A cached, non-empty airline list skips the network; a null or empty cache falls through
        // to the request, whose progress dialog uses the same "GET_AIRLINES" tag that onDestroy
        // cancels.
        if (ApplicationModel.getInstance().getAirlines() != null && ApplicationModel.getInstance().getAirlines().size() > 0) {
            showAirlineList();
        } else {
            showWSProgressDialog("GET_AIRLINES", true);
            new WSGetAllAirlines(getApplicationContext(), null, this, null).runWebService();
        }

        searchTextInput();
    }

    private void searchTextInput() {

        TextInputEditText et_searchAirline = (TextInputEditText) findViewById(R.id.et_searchAirline);
        et_searchAirline.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (listAirlines != null) {

                    // An empty query restores every airline.
                    if (s.length() < 1) {
                        listSearchedAirlines.clear();
                        listSearchedAirlines.addAll(listAirlines);

                    } else {

                        List<AirlinesModel> airlines = new ArrayList<>();

                        // Query and fields are lowercased with the same locale so matching is
                        // case-insensitive, e.g. query "ab" matches code "AB" or any name
                        // containing "Ab".
                        String searchedCbString = s.toString().toLowerCase(locale);

                        for (AirlinesModel item : listAirlines) {

                            // && binds tighter than ||, so each null check guards only its own
                            // field; an airline with a null name can still match on its code and
                            // vice versa.
                            if (item.getName() != null && item.getName().toLowerCase(locale).contains(searchedCbString) ||
                                    item.getAirlineCode() != null && item.getAirlineCode().toLowerCase(locale).contains(searchedCbString)) {
                                airlines.add(item);
                            }
                        }

                        listSearchedAirlines.clear();
                        listSearchedAirlines.addAll(airlines);

                    }

                    // The adapter is null until showAirlineList runs, so there is nothing to
                    // refresh before the list loads.
                    if (airlineSearchAdapter != null) {
                        airlineSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        dismissProgressDialog();

        // Cancels requests under the tag used when the airline request was started.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_AIRLINES");
    }

    /**
     * Outcome of the airline request: success re-reads the list from ApplicationModel, failure
     * shows a warning dialog instead of the list.
     */
    public void responseWsGetAllAirlines(boolean success){

        dismissProgressDialog();

        if(success){
            showAirlineList();
        }else{
            showAlertDialog(getString(R.string.warning_no_airlines_found), true);
        }
    }

    private void showAirlineList(){

        // sortAirlines sorts the list object returned here, not a copy of it.
        listAirlines = ApplicationModel.getInstance().getAirlines();

        sortAirlines();

        listSearchedAirlines.clear();
        listSearchedAirlines.addAll(listAirlines);

        airlineSearchAdapter = new AirlineSearchAdapter(listSearchedAirlines);
        lv_search_airline.setAdapter(airlineSearchAdapter);
        lv_search_airline.setFastScrollEnabled(true);
    }

    private void sortAirlines() {
        // Orders by name with String.compareTo, so the order is case-sensitive, and airlines
        // without a name go last; e.g. names "b", null, "A" sort as "A", "b", null because
        // uppercase letters compare before lowercase.
        Collections.sort(listAirlines, new Comparator<AirlinesModel>() {
            @Override
            public int compare(AirlinesModel l1, AirlinesModel l2) {
                if (l1.getName() != null && l2.getName() != null) {
                    return l1.getName().compareTo(l2.getName());
                } else if (l1.getName() != null) {
                    return -1;
                } else if (l2.getName() != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    /**
     * Shows listSearchedAirlines as rows of logo plus name and code; it holds a reference to that
     * list, so notifyDataSetChanged reflects filtering.
     */
    private class AirlineSearchAdapter extends BaseAdapter {

        private List<AirlinesModel> items;
        private LayoutInflater vi;

        private AirlineSearchAdapter(List<AirlinesModel> items) {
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
            // Uses the position as the id, so an airline's id changes whenever filtering shifts
            // its row.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View v = convertView;

            final ViewHolder holder;

            // Child views are inflated and looked up only for a new row; recycled rows reuse the
            // ViewHolder kept in the view's tag.
            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(R.layout.listitem_airline_search, parent, false);
                holder.tv_airlineName = (TextView) v.findViewById(R.id.tv_airlineName);
                holder.iv_airline_flag = (NetworkImageView) v.findViewById(R.id.iv_airline_flag);
                v.setTag(holder);

            } else {
                holder = (ViewHolder) v.getTag();
            }

            // The row layout's root must be a LinearLayout for this cast; the click listener is
            // replaced on every bind so it carries the current position rather than the one the
            // recycled row first showed.
            LinearLayout linear = (LinearLayout) v;
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowClickedAirlineSearch(position);
                }
            });

            AirlinesModel item = items.get(position);
            String airlineName;

            if (item != null) {
                airlineName = item.getName();

                if (item.getAirlineCode() != null) {
                    // With a code the row reads like "Name  (XY)", and the logo URL is built from
                    // the same code.
                    airlineName += String.format("  (%s)", item.getAirlineCode());

                    holder.iv_airline_flag.setImageUrl(ImageUtils.getAirlineIconUrl(item.getAirlineCode()), mImageLoader);
                } else {
                    // Clears the logo so a recycled row does not keep the previous airline's
                    // image.
                    holder.iv_airline_flag.setImageResource(android.R.color.transparent);
                }

                holder.tv_airlineName.setText(airlineName);
            }

            return v;
        }

        class ViewHolder {
            TextView tv_airlineName;
            NetworkImageView iv_airline_flag;
        }
    }

    /**
     * Reads code, name and mile name from the filtered list, whose positions match the tapped
     * rows, then closes this screen with RESULT_OK so the caller receives the three extras.
     */
    private void rowClickedAirlineSearch(int position) {

        returnIntent.putExtra("airlineCode", listSearchedAirlines.get(position).getAirlineCode());
        returnIntent.putExtra("airlineName", listSearchedAirlines.get(position).getName());
        returnIntent.putExtra("mileName", listSearchedAirlines.get(position).getMileName());

        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }
}
