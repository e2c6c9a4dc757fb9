/*
 * Autocomplete picker for a bus departure or destination point; the "isDeparture" extra decides
 * which of the two a chosen row fills. Each edit with three or more trimmed characters cancels
 * pending "AUTOCOMPLETE" requests and sends a new query through WebServices. A non-empty result
 * list is shown through BusPointsAdapter. Tapping a row writes the point into the ControllerBus
 * selection model, stores it under "BD" and finishes. Pending requests are cancelled in onStop and
 * sent again in onRestart if the progress bar shows one was still running.
 */
package com.lorlerex.activity.bus;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerBus;
import com.lorlerex.models.bus.BusUserSelectionModel;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.buspoints.BusPointsResponse;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class BusPointSearchActivity extends BaseActivity {
    private ProgressBar progressBar;

    /**
     * Row clicks index into this field. onTextChanged replaces it with an empty list while the old
     * rows are hidden.
     */
    private List<String> listPoints;
    /**
     * tag is raised once per query started and current_tag once per request sent. Every path here
     * raises both, so for the third query both are 3 when its response arrives.
     */
    private int current_tag = 0, tag = 0;
    private boolean isDeparture;
    private ListView lv_search_busPoint;
    private ControllerBus controllerBus;

    public BusPointSearchActivity() {
        listPoints = new ArrayList<>();
        controllerBus = ControllerBus.getInstance();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bus_point_search;
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.Search_Bus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the controller's model is refilled from the stored "BD" copy, since
        // destination queries and row clicks read it from the controller.
        if (savedInstanceState != null) {
            final BusUserSelectionModel model = (BusUserSelectionModel) getStoredUserData(StoredDataTypeParams.TYPE_BUS_DESTINATION, "BD");
            if (model != null) {
                controllerBus.setBusUserSelectionModel(model);
            }
        }

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays false, meaning destination search, when the extra is missing or the intent has
            // no extras at all.
            isDeparture = bundle.getBoolean("isDeparture", false);
        }

        progressBar = (ProgressBar) findViewById(R.id.pb_bus);
        progressBar.setVisibility(View.GONE);
        lv_search_busPoint = (ListView) findViewById(R.id.lv_search_busPoint);
        lv_search_busPoint.setOnTouchListener(myTouchListener);

        searchTextInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping drops any pending autocomplete request; onRestart relies on the still-visible
        // progress bar to know one was cut off.
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A request still pending when the screen stopped is sent again for the current query.
        final Editable editable = ((TextInputEditText) findViewById(R.id.et_searchBus)).getText();
        if (progressBar.getVisibility() == View.VISIBLE && editable != null && editable.toString().trim().length() >= 3) {
            tag++;
            runWebServiceAutoComplete(editable.toString().trim());
        }
    }

    private void searchTextInput() {
        ((TextInputEditText) findViewById(R.id.et_searchBus)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                lv_search_busPoint.setVisibility(View.INVISIBLE);
                // Under three trimmed characters, the list stays hidden, pending requests are
                // cancelled and the progress bar is hidden. For example, "an " trims to 2
                // characters and sends nothing.
                if (s.toString().trim().length() < 3) {
                    VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                tag++;
                listPoints = new ArrayList<>();
                VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("AUTOCOMPLETE");
                runWebServiceAutoComplete(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    /**
     * Sends the trimmed query URL-encoded as searchKey. Destination searches also send the chosen
     * departure point, so that point must already be set in the controller's model.
     */
    private void runWebServiceAutoComplete(final String text) {
        current_tag++;
        progressBar.setVisibility(View.VISIBLE);
        String parameters = "searchKey=" + StringUtils.encodeUrl(text);
        if (!isDeparture) {
            parameters += "&departurePoint=" + StringUtils.encodeUrl(controllerBus.getBusUserSelectionModel().getDeparturePoint());
        }
        new WebServices(getApplicationContext()).getBusPoint(parameters, isDeparture, new Response.Listener<BusPointsResponse>() {
            @Override
            public void onResponse(final BusPointsResponse model) {
                // The secure-check value goes to ApplicationModel whenever a response body exists,
                // before any error or result handling.
                if (model != null) {
                    ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(), model.getSecureCheck());
                }
                progressBar.setVisibility(View.GONE);
                // Error code REST039 is matched case-insensitively and shows the server's user
                // message. An empty or missing result list leaves the list hidden and shows no
                // message.
                if (model != null && model.getError() != null && model.getError().getCode() != null && model.getError().getCode().equalsIgnoreCase("REST039")) {
                    showToastMessage(model.getError().getUserMessage());
                } else if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    // only the response to the latest query is shown
                    if (current_tag == tag) {
                        listPoints = model.getResult();
                        loadPointItems();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // A null error falls back to the generic no-result text, and no toast is shown
                // once the activity is finishing.
                final String msg = error != null ? VolleyErrorHelper.getMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result);

                if (!isFinishing()) {
                    showToastMessage(msg);
                }
            }
        });
    }

    private void loadPointItems() {
        final BusPointsAdapter busPointsAdapter = new BusPointsAdapter(listPoints);
        lv_search_busPoint.setAdapter(busPointsAdapter);
        lv_search_busPoint.setVisibility(View.VISIBLE);
    }

    /**
     * The tapped index is looked up in listPoints, and a null entry saves nothing. The screen
     * finishes either way, and BusMainActivity's onResume then redraws from the controller's
     * model.
     */
    private void rowClickedPointList(final int number) {
        if (listPoints.get(number) != null) {
            final String point = listPoints.get(number);
            if (isDeparture) {
                controllerBus.getBusUserSelectionModel().setDeparturePoint(point);
            } else {
                controllerBus.getBusUserSelectionModel().setDestinationPoint(point);
            }
            storeUserData(controllerBus.getBusUserSelectionModel(), "BD");
        }
        finish();
    }

    @Override
    protected boolean includeRightMenu() {
        return false;
    }

    /**
     * Plain list adapter over the point names; each position doubles as the item id.
     */
    private class BusPointsAdapter extends BaseAdapter {
        private List<String> items;
        private LayoutInflater vi;

        private BusPointsAdapter(final List<String> listPoints) {
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = listPoints;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(final int pos) {
            return pos;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            if (v == null) { // if it's not recycled, initialize some attributes
                v = vi.inflate(R.layout.listitem_bus_point_search, parent, false);
            }
            final LinearLayout layoutRow = (LinearLayout) v;
            final int finalPosition = position;
            // A new click listener is set on every bind, so a recycled row reports its current
            // position.
            layoutRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowClickedPointList(finalPosition);
                }
            });
            final String pointName = items.get(position);
            if (pointName != null) {
                final TextView textView = v.findViewById(R.id.tv_busPoint);
                textView.setText(pointName);
            }
            return v;
        }
    }
}
