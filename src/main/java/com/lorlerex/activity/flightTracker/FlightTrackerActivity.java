/*
 * Looks up the live status of one flight. The user picks an airline on a separate search screen,
 * types a flight number and picks a departure date, and the search button checks these and sends
 * them as a query string to the flight tracker service. The inner adapter draws the returned
 * flights. Each new one is also copied into a history list of at most five entries, saved as JSON
 * in shared preferences and restored on the next onCreate. The airline picker appears once an
 * airline list is available, and both requests are cancelled by tag when the screen is destroyed.
 */
package com.lorlerex.activity.flightTracker;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.airlines.AirlineSearchActivity;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerFlight;
import com.lorlerex.customview.datepicker.FixedHoloDatePickerDialog;
import com.lorlerex.models.flighttracker.FlightTrackerMainListModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.communication.VolleyErrorHelper;
import com.lorlerex.service.communication.VolleyHelper;
import com.lorlerex.service.communication.WebServices;
import com.lorlerex.service.models.flightTracker.FlightTrackerResponse;
import com.lorlerex.service.models.flightTracker.FlightTrackerResult;
import com.lorlerex.service.webservices.WSGetAllAirlines;
import com.lorlerex.util.general.ImageUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for its three tappable views itself: onCreate registers this activity as their
 * listener, and onClick dispatches by view id.
 */
public class FlightTrackerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the airline search screen; onActivityResult reads the returned extras only
     * when the request code equals it.
     */
    private static final int AIRLINESCREEN = 1;
	private TextInputEditText et_flightNumber;
	/**
	 * Code of the chosen airline, taken from the search screen's result and sent as the
	 * airlineCode query parameter; it stays null until a selection comes back.
	 */
	private String selectedAirlineCode;
    private RecyclerView recycler_view_flight_tracker;
    /**
     * History of tracked flights, oldest first. onCreate restores it from preferences, and
     * addSelectedFlightToTracker appends to it, trims it to five and writes it back after each
     * addition.
     */
    private List<FlightTrackerMainListModel> flightTrackerSelectedItemList;
    private TextView  tv_airline;
    private TextView tv_departDate;
    private ProgressBar pb_loading_airlines;
    private LinearLayout ll_airlineView;
    /**
     * Turns a parsed departure or arrival into the "dd MMMM EEEE" form stored in history entries.
     */
    private SimpleDateFormat formatTracker;
    /**
     * Both are created in onCreate and used by the adapter: dateWithTimeFormat parses the
     * service's "dd/MM/yyyy HH:mm" strings and stamps the update time, and timeFormater keeps only
     * the "HH:mm" part.
     */
    private SimpleDateFormat dateWithTimeFormat, timeFormater;
    /**
     * One Gson instance reads the saved history in onCreate and writes it in
     * addSelectedFlightToTracker, so both sides use the same JSON shape.
     */
    private Gson gson = new Gson();
    /**
     * Date currently chosen, with a zero-based month as Calendar and DatePicker use; seeded with
     * today in onCreate and handed back to the picker each time it opens.
     */
    private int mYear, mMonth, mDay;
    
    /**
     * The label is updated here, and mYear, mMonth and mDay keep the chosen date, so the picker
     * reopens on it.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            setDates(year, monthOfYear, dayOfMonth);

        }
    };

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_flight_tracker;
	}

	@Override
	protected String setScreenTitle() {
		return getResources().getString(R.string.Flight_Tracker);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The TypeToken captures the generic List type, so Gson rebuilds
        // FlightTrackerMainListModel elements instead of untyped maps.
        Type type = new TypeToken<List<FlightTrackerMainListModel>>() {}.getType();
        String json = preferences.getString("flightTrackerSelectedItems", "");
        // The empty-string default is what comes back when nothing was saved under the key, and it
        // starts an empty history; any other value is decoded as the stored JSON.
        if ("".equals(json)) {
            flightTrackerSelectedItemList = new ArrayList<>();
        }else {
            flightTrackerSelectedItemList = gson.fromJson(json, type);
        }
        // The formatters use the screen's locale, so month and weekday names in history entries
        // follow it.
        formatTracker = new SimpleDateFormat("dd MMMM EEEE", locale);
        dateWithTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
        timeFormater = new SimpleDateFormat("HH:mm", locale);

        // The airline row gets its click listener here, but only runWSGetAllAirlines or
        // responseWsGetAllAirlines make it visible, once airlines are available.
        pb_loading_airlines = (ProgressBar) findViewById(R.id.pb_loading_airlines);
        ll_airlineView = (LinearLayout) findViewById(R.id.ll_airlineView);
        ll_airlineView.setOnClickListener(this);

        View ll_departureDateView = findViewById(R.id.ll_departureDateView);
        ll_departureDateView.setOnClickListener(this);
        View btn_search = findViewById(R.id.btn_searchTracker);
        btn_search.setOnClickListener(this);

        et_flightNumber = findViewById(R.id.et_flightNumber);
        tv_airline = findViewById(R.id.tv_airline);
        tv_departDate = findViewById(R.id.tv_departDate);

        recycler_view_flight_tracker = findViewById(R.id.recycler_view_flight_tracker);
        // The results area stays hidden until a search returns at least one flight.
        recycler_view_flight_tracker.setVisibility(View.GONE);

        // Starts from today's date so that the label and the picker agree before the user picks
        // anything.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        setDates(mYear, mMonth, mDay);

        // This must run after the views are looked up, because both of its branches touch
        // pb_loading_airlines or ll_airlineView.
        runWSGetAllAirlines();
	}

	@Override
	public void onResume() {
        // Keeps the soft keyboard closed when the screen appears, even though the flight number
        // field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Closes any open progress dialog and cancels requests under both tags.
		// "GET_FLIGHT_TRACKER" is the tag used when the search dialog is shown, so a running
		// search is cancelled together with its dialog.
		dismissProgressDialog();
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_AIRLINES");
        VolleyHelper.getInstance(getApplicationContext()).cancelRequestQueue("GET_FLIGHT_TRACKER");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// A search runs only when checkMandatoryField passes. The date row opens the picker, and
		// the airline row starts the search screen, expecting a result under AIRLINESCREEN.
		int id = v.getId();
		if (id == R.id.btn_searchTracker) {
            if (checkMandatoryField()) {
                runWSFlightTracker(getFlightTrackerUrl());
            }
		} else if (id == R.id.ll_departureDateView) {
            showDatePickerDialog();
		} else if (id == R.id.ll_airlineView) {
            Intent intent = new Intent(getApplicationContext(), AirlineSearchActivity.class);
            startActivityForResult(intent, AIRLINESCREEN);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is read, so a cancelled search screen leaves the previous airline
        // in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case AIRLINESCREEN:
                // selectedAirlineCode takes whatever the extra holds, while the label changes only
                // when both code and name are present; for example, name N and code "XX" show as
                // "N ( XX )".
                selectedAirlineCode = data.getStringExtra("airlineCode");
                if (selectedAirlineCode != null) {
                	String airlineName = data.getStringExtra("airlineName");
                	if (airlineName != null) {
                		tv_airline.setText(String.format("%s ( %s )", airlineName, selectedAirlineCode));
					}
                }
                break;
            }
        }
    }

    /**
     * Sends the query and handles three outcomes of a reply: a result list, an error payload, or
     * neither. Both the success and the error callback close the progress dialog first.
     */
    public void runWSFlightTracker(String apiUrl){
        showWSProgressDialog("GET_FLIGHT_TRACKER", false);
        new WebServices(getApplicationContext()).getFlightTracker(apiUrl, new Response.Listener<FlightTrackerResponse>() {
            @Override
            public void onResponse(FlightTrackerResponse response) {
                dismissProgressDialog();
                // The secure check is forwarded whenever a response body exists, before the result
                // itself is examined.
                if (response != null) {
					ApplicationModel.getInstance().setAndControlSecureCheck(getApplicationContext(),
							response.getSecureCheck());
				}

                if (response != null && response.getResult() != null) {
                    if (response.getResult().size() > 0) {
                        // Remembers the current last history entry. After the loop, a different
                        // object at the end of the list (compared by reference) means at least one
                        // flight was newly added. If every result was already tracked, the end is
                        // the same object and no toast appears; an empty history that gains
                        // nothing stays empty, which also skips the toast.
                        FlightTrackerMainListModel lastStored = flightTrackerSelectedItemList.isEmpty() ? null
                                : flightTrackerSelectedItemList.get(flightTrackerSelectedItemList.size() - 1);
                        for(int i = 0; i < response.getResult().size(); i++){
                            addSelectedFlightToTracker(response.getResult().get(i));
                        }
                        if (!flightTrackerSelectedItemList.isEmpty()
                                && flightTrackerSelectedItemList.get(flightTrackerSelectedItemList.size() - 1) != lastStored) {
                            showToastMessage(getString(R.string.msg_added_tracker_list));
                        }
                        // The adapter shows every returned flight, including those that were
                        // already in the history.
                        loadTrackerAdapter(response.getResult());
                        recycler_view_flight_tracker.setVisibility(View.VISIBLE);
                    }else {
                        // An empty result list hides any earlier results and shows a not-found
                        // warning.
                        recycler_view_flight_tracker.setVisibility(View.GONE);
                        showAlertDialog(getResources().getString(R.string.warning_flight_tracker_result_not_found), false);
                    }

                }else if (response != null && response.getError() != null){
					showUserMessageDialog(response.getError(), false, false);
					recycler_view_flight_tracker.setVisibility(View.GONE);
                }else {
                    // This branch covers a null response or one with neither result nor error, and
                    // shows a generic unexpected-error alert.
                    recycler_view_flight_tracker.setVisibility(View.GONE);
                    showAlertDialog(getResources().getString(R.string.error_unexpected_error_has_occurred), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors become a readable message through VolleyErrorHelper; the
                // results area keeps whatever it showed before.
                dismissProgressDialog();
                if (error != null) {
                    String errorMessage = VolleyErrorHelper.getMessage(error, getApplicationContext());
                    showAlertDialog(errorMessage, false);
                }
            }
        });
    }
    
    /**
     * Builds the query string by joining the raw field values. For example, flight number "123",
     * date label text D and code "XX" give "flightNumber=123&date=D&airlineCode=XX". The date is
     * sent exactly as tv_departDate shows it, so that label's format is what the service receives.
     */
    private String getFlightTrackerUrl(){
        return "flightNumber" + "=" + et_flightNumber.getText().toString() + "&" +
                "date" + "=" + tv_departDate.getText().toString()+ "&" +
                "airlineCode" + "=" + selectedAirlineCode;
    }

    /**
     * Writes the date label by building day/month/year text and passing it through the
     * controller's parse and format helpers. The month is converted from zero-based, so
     * monthOfYear 2 becomes "3".
     */
    private void setDates(int year, int monthOfYear, int dayOfMonth){
        String date = String.valueOf(dayOfMonth);
        // Pads single-digit days: dayOfMonth 7 gives 7-9 = -2, so "07", while 10 gives 1 and stays
        // "10". The month is not padded.
        if (dayOfMonth-9 <= 0) {
            date = "0" + dayOfMonth;
        }

        String dateString=date+"/" + (monthOfYear + 1) + "/"+year;
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(year,monthOfYear,dayOfMonth);
        currentCalendar.add(Calendar.DATE, 1);
        tv_departDate.setText(controller.getStringWSFormater(controller.getDateWSFormater(dateString)));
    }

    private void showDatePickerDialog(){
        // The picker opens on mYear, mMonth and mDay, and its result goes to mDateSetListener,
        // which stores the new date for the next opening.
        final FixedHoloDatePickerDialog fixedDatePickerDialog = new FixedHoloDatePickerDialog(FlightTrackerActivity.this, mDateSetListener, mYear, mMonth, mDay);

        fixedDatePickerDialog.show();
    }

    /**
     * Returns true only when the airline label and the flight number are non-empty and the date
     * label falls inside the allowed window. Each failing case shows its own alert before
     * returning false.
     */
    private boolean checkMandatoryField(){
        if (!tv_airline.getText().toString().equals("") && !et_flightNumber.getText().toString().equals("")) {
            // The date is read back from the label text, so it is checked in the same form in
            // which it is sent.
            Date day = controller.getDateWSFormater(tv_departDate.getText().toString());

            // Allowed range: from 8 days ago up to 3 days ahead (same calendar moved by -8 then +11)
            Calendar preDate = Calendar.getInstance();
            // With now on the 10th, preMonth is the 2nd and postMonth the 13th, both keeping the
            // current time of day. Because the test uses !before and !after, a value equal to
            // either end counts as inside.
            preDate.add(Calendar.DAY_OF_MONTH, -8);
            Date preMonth = preDate.getTime();

            preDate.add(Calendar.DAY_OF_MONTH, 11);
            Date postMonth = preDate.getTime();

            if ((!day.before(preMonth) && !day.after(postMonth))) {
                return true;
            }
            else {
                showAlertDialog(getString(R.string.msg_flight_tracker_rule_message), false);
                return false;
            }
        }else {
            showAlertDialog(getString(R.string.error_mandatory_message), false);
            return false;
        }
    }

    private void runWSGetAllAirlines(){
		// When ApplicationModel already holds a non-empty airline list, the picker is shown at
		// once. Otherwise WSGetAllAirlines starts with this activity, and the spinner stays
		// visible.
		if(ApplicationModel.getInstance().getAirlines() != null && ApplicationModel.getInstance().getAirlines().size() != 0){

			pb_loading_airlines.setVisibility(View.GONE);
			ll_airlineView.setVisibility(View.VISIBLE);
		}else {

			new WSGetAllAirlines(getApplicationContext(), this, null, null).runWebService();
		}
	}

	/**
	 * Result hook for the airline load: the spinner is hidden either way, and the picker is shown
	 * only when responseResult is true; on false its visibility is left unchanged.
	 */
	public void responseWsGetAllAirlines(boolean responseResult){
		pb_loading_airlines.setVisibility(View.GONE);
		if (responseResult) {
			ll_airlineView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Converts one service result into a history entry and saves the whole history. It returns
	 * early, saving nothing, when a stored entry has the same flight number and the same full
	 * departure string, so the same flight on the same departure is never stored twice across
	 * searches.
	 */
	private void addSelectedFlightToTracker(FlightTrackerResult flightTrackerResult){
			for(FlightTrackerMainListModel trackerMainListModel:flightTrackerSelectedItemList){
				if (trackerMainListModel.getFlightNumber().equals(flightTrackerResult.getFlightNumber())) {
					if (trackerMainListModel.getFullDepartureDate().equals(flightTrackerResult.getDepartureDate())) {
						return;
					}
				}
			}
			// Reads the service's "dd/MM/yyyy HH:mm" strings and also stamps the updated time in
			// that same form.
			SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy HH:mm", locale);
			FlightTrackerMainListModel flightTrackerSelectedItem = new FlightTrackerMainListModel();
			// Airline, origin and destination are copied only when present; otherwise their fields
			// stay unset on the entry.
			if (flightTrackerResult.getAirline() != null) {
				flightTrackerSelectedItem.setAirlineCode(flightTrackerResult.getAirline().getAirlineCode());
				flightTrackerSelectedItem.setAirlineName(flightTrackerResult.getAirline().getName());
			}

			if (flightTrackerResult.getOrigin() != null) {
				flightTrackerSelectedItem.setDepartureAirportCode(flightTrackerResult.getOrigin().getAirportCode());
				flightTrackerSelectedItem.setDepartureAirportName(flightTrackerResult.getOrigin().getAirportName());
			}

			if (flightTrackerResult.getDestination() != null) {
				flightTrackerSelectedItem.setArrivalAirportCode(flightTrackerResult.getDestination().getAirportCode());
				flightTrackerSelectedItem.setArrivalAirportName(flightTrackerResult.getDestination().getAirportName());
			}

			flightTrackerSelectedItem.setDepartureGate(flightTrackerResult.getDepartureGate());
			flightTrackerSelectedItem.setDepartureTerminal(flightTrackerResult.getDepartureTerminal());

			flightTrackerSelectedItem.setArrivalGate(flightTrackerResult.getArrivalGate());
			flightTrackerSelectedItem.setArrivalTerminal(flightTrackerResult.getArrivalTerminal());
			flightTrackerSelectedItem.setStatus(flightTrackerResult.getStatusCode());

			flightTrackerSelectedItem.setDepartureAirportTimeZoneOffset(flightTrackerResult.getDepartureAirportTimeZoneOffset());
			flightTrackerSelectedItem.setArrivalAirportTimeZoneOffset(flightTrackerResult.getArrivalAirportTimeZoneOffset());

			// hasDelay mirrors whether the result carried a delay object, not whether any minutes
			// are non-zero, so a zero-minute delay still sets it true.
			if (flightTrackerResult.getDelay() != null) {
				flightTrackerSelectedItem.setArrivalGateDelay(flightTrackerResult.getDelay().getArrivalGateDelayMinutes());
				flightTrackerSelectedItem.setDepartureGateDelay(flightTrackerResult.getDelay().getDepartureGateDelayMinutes());
				flightTrackerSelectedItem.setHasDelay(true);
			}else {
				flightTrackerSelectedItem.setHasDelay(false);
			}

			// Each date is parsed once and split into a display date ("dd MMMM EEEE") and a time;
			// a departure string ending in "09:05" yields departure time "09:05". A parse failure
			// is printed and reported to Crashlytics, and the entry is still saved without that
			// date and time.
			SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", locale);
			if (flightTrackerResult.getDepartureDate() != null) {
				try {
					Date departTime = formater.parse(flightTrackerResult.getDepartureDate());
					flightTrackerSelectedItem.setDepartureDate(formatTracker.format(departTime));
					flightTrackerSelectedItem.setDepartureTime(sdfTime.format(departTime));
				} catch (ParseException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
			if (flightTrackerResult.getArrivalDate() != null) {
				try {
					Date arrivalTime = formater.parse(flightTrackerResult.getArrivalDate());
					flightTrackerSelectedItem.setArrivalDate(formatTracker.format(arrivalTime));
					flightTrackerSelectedItem.setArrivalTime(sdfTime.format(arrivalTime));
				} catch (ParseException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}
			flightTrackerSelectedItem.setFlightNumber(flightTrackerResult.getFlightNumber());

			// Estimated gate times fall back to the scheduled ones when the service gives no
			// estimate.
			if (flightTrackerResult.getEstimatedGateDepartureDate() != null) {
				flightTrackerSelectedItem.setEstimatedGateDepartureDate(flightTrackerResult.getEstimatedGateDepartureDate());
			}else {
				flightTrackerSelectedItem.setEstimatedGateDepartureDate(flightTrackerResult.getScheduledGateDepartureDate());
			}

			if (flightTrackerResult.getEstimatedGateArrivalDate() != null) {
				flightTrackerSelectedItem.setEstimatedGateArrivalDate(flightTrackerResult.getEstimatedGateArrivalDate());
			}else {
				flightTrackerSelectedItem.setEstimatedGateArrivalDate(flightTrackerResult.getScheduledGateArrivalDate());
			}
			flightTrackerSelectedItem.setUpdatedDate(formater.format(new Date()));
			// The full strings are kept as the service sent them; the duplicate check above
			// compares against getFullDepartureDate, so this value must stay unformatted.
			flightTrackerSelectedItem.setFullDepartureDate(flightTrackerResult.getDepartureDate());
			flightTrackerSelectedItem.setFullArrivalDate(flightTrackerResult.getArrivalDate());

			flightTrackerSelectedItem.setUserSelectedFlight(true);
			// Marks on the shared ControllerFlight instance that an entry was added.
			ControllerFlight.getInstance().setIsAddedFlightTrackerItem(true);
			flightTrackerSelectedItemList.add(flightTrackerSelectedItem);

			// Keeps at most five entries by dropping the oldest. Each call adds exactly one entry,
			// so one removal restores the cap.
			if (flightTrackerSelectedItemList.size() > 5) {
				flightTrackerSelectedItemList.remove(0);
			}

			// The whole list is rewritten under the key that onCreate reads; apply() writes to
			// disk in the background.
			String json = gson.toJson(flightTrackerSelectedItemList);
			mPrefsEditor = preferences.edit();
			mPrefsEditor.putString("flightTrackerSelectedItems",json);
			mPrefsEditor.apply();
	}
    
    /**
     * A new adapter and layout manager on every search replace the previous results instead of
     * merging with them.
     */
    private void loadTrackerAdapter(List<FlightTrackerResult> resultsList) {
    	FlightTrackerAdapter adapter = new FlightTrackerAdapter(resultsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_view_flight_tracker.setLayoutManager(linearLayoutManager);
        recycler_view_flight_tracker.setAdapter(adapter);
    }
    
    /**
     * Binds the flights from the latest response. Unlike the history, rows show the service's date
     * strings directly and derive icons and labels from the status code and the delay.
     */
    public class FlightTrackerAdapter extends RecyclerView.Adapter<FlightTrackerAdapter.MyViewHolder>{

        /**
         * Image loader from the shared request queue, used by NetworkImageView for airline logos.
         */
        ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
		private List<FlightTrackerResult> resultItems;

		public FlightTrackerAdapter(List<FlightTrackerResult> flighTrackerList) {
			super();
			this.resultItems = flighTrackerList;
		}

		@Override
		public FlightTrackerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.listitem_flight_tracker, parent, false);
			return new MyViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			return resultItems.size();
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// Every field of the row is written in every branch, including placeholders such as
			// "--", because RecyclerView reuses holders and a skipped field would keep the
			// previous flight's text.
			FlightTrackerResult selectedFlightTrackerItem = resultItems.get(position);
            holder.tv_departureDate.setText(selectedFlightTrackerItem.getDepartureDate());

            if (selectedFlightTrackerItem.getOrigin() != null) {
                holder.tv_departureAirportCode.setText(selectedFlightTrackerItem.getOrigin().getAirportCode());
                holder.tv_departureAirportName.setText(selectedFlightTrackerItem.getOrigin().getAirportName());
            } else {
                holder.tv_departureAirportCode.setText("--");
                holder.tv_departureAirportName.setText("");
            }
            if (selectedFlightTrackerItem.getDestination() != null) {
                holder.tv_arrivalAirportCode.setText(selectedFlightTrackerItem.getDestination().getAirportCode());
                holder.tv_arrivalAirportName.setText(selectedFlightTrackerItem.getDestination().getAirportName());
            } else {
                holder.tv_arrivalAirportCode.setText("--");
                holder.tv_arrivalAirportName.setText("");
            }

            holder.tv_arrivalDate.setText(selectedFlightTrackerItem.getArrivalDate());
            // Without an airline object, only the flight number is shown.
            holder.tv_airlineName.setText(selectedFlightTrackerItem.getAirline() != null
                    ? String.format("%s %s", selectedFlightTrackerItem.getAirline().getName(),
					selectedFlightTrackerItem.getFlightNumber())
                    : String.valueOf(selectedFlightTrackerItem.getFlightNumber()));
            

            setDatesAndTimes(holder, selectedFlightTrackerItem);
            setAirlineLogo(holder, selectedFlightTrackerItem);
            setGates(holder, selectedFlightTrackerItem);
            setTerminals(holder, selectedFlightTrackerItem);
            setStatusAccordingToStatusCode(holder, selectedFlightTrackerItem);

			// The update stamp is the moment the row is bound, so scrolling a row back into view
			// refreshes it.
			holder.tv_updatedDate.setText(String.format("%s: %s",
					getString(R.string.title_general_update),
					dateWithTimeFormat.format(new Date())));
            setCirclesAccordingToStatusCode(holder, selectedFlightTrackerItem);
            showIfHasDelay(holder, selectedFlightTrackerItem);
		}

		private void showIfHasDelay(MyViewHolder holder, FlightTrackerResult flightTrackerResult){
			// A delay object replaces the on-time label with the delay block, where each direction
			// decides its own rows; without one, cancelAvailable resets the delay views.
			if(flightTrackerResult.getDelay() != null){
				holder.tv_onTime.setVisibility(View.GONE);
				holder.ll_delayView.setVisibility(View.VISIBLE);
				departureDelay(holder, flightTrackerResult);
				arrivalDelay(holder, flightTrackerResult);
				
			}else{
				cancelAvailable(holder, flightTrackerResult);
			}
		}

        private void cancelAvailable(MyViewHolder holder, FlightTrackerResult flightTrackerResult){
            // With no delay object, the on-time label is hidden for status "C" and shown for any
            // other code; the delay block and both estimated rows are hidden in both cases.
            if(flightTrackerResult.getStatusCode().equals("C")){
                holder.tv_onTime.setVisibility(View.GONE);
            }else{
                holder.tv_onTime.setVisibility(View.VISIBLE);
            }
            holder.ll_delayView.setVisibility(View.GONE);
            holder.tv_estimatedGateDepartureDate.setVisibility(View.GONE);
            holder.tv_estimatedGateArrivalDate.setVisibility(View.GONE);
        }

        private void departureDelay(MyViewHolder holder, FlightTrackerResult flightTrackerResult){
            // A zero departure delay hides the row even though a delay object exists. For 15
            // minutes the row reads "<label>: 15 <minute label>", and the estimated departure line
            // is shown with it. Callers reach this only with a non-null delay.
            if(flightTrackerResult.getDelay().getDepartureGateDelayMinutes() != 0){
                holder.tv_estimatedGateDepartureDate.setText(String.format("%s: %s",
                        getString(R.string.title_flight_tracker_estimated_departure_date),
                        flightTrackerResult.getEstimatedGateDepartureDate()));
                holder.tv_estimatedGateDepartureDate.setVisibility(View.VISIBLE);
                holder.tv_departureGateDelay.setText(String.format("%s: %s %s",
                        getString(R.string.title_departure_gate_delay),
                        String.valueOf(flightTrackerResult.getDelay().getDepartureGateDelayMinutes()),
						getString(R.string.title_general_minute_short)));
                holder.tv_departureGateDelay.setVisibility(View.VISIBLE);
            }else{
                holder.tv_departureGateDelay.setVisibility(View.GONE);
                holder.tv_estimatedGateDepartureDate.setVisibility(View.GONE);
            }
        }

        private void arrivalDelay(MyViewHolder holder, FlightTrackerResult flightTrackerResult){
            // Mirrors departureDelay for the arrival side: zero arrival minutes hide both the
            // arrival delay row and the estimated arrival line.
            if(flightTrackerResult.getDelay().getArrivalGateDelayMinutes() != 0){
                holder.tv_estimatedGateArrivalDate.setText(String.format("%s: %s",
                        getString(R.string.title_flight_tracker_estimated_arrival_date),
                        flightTrackerResult.getEstimatedGateArrivalDate()));
                holder.tv_estimatedGateArrivalDate.setVisibility(View.VISIBLE);
                holder.tv_arrivalGateDelay.setText(String.format("%s: %s %s",
                        getString(R.string.title_arrival_gate_delay),
						String.valueOf(flightTrackerResult.getDelay().getArrivalGateDelayMinutes()),
						getString(R.string.title_general_minute_short)));
                holder.tv_arrivalGateDelay.setVisibility(View.VISIBLE);
            }else{
                holder.tv_arrivalGateDelay.setVisibility(View.GONE);
                holder.tv_estimatedGateArrivalDate.setVisibility(View.GONE);
            }
        }

		private void setTerminals(MyViewHolder holder,
								  FlightTrackerResult selectedFlightTrackerItem){
			// A missing terminal still shows the label, followed by "--".
			if (selectedFlightTrackerItem.getDepartureTerminal() != null) {
				holder.tv_departureTerminal.setText(String.format("%s: %s",
						getString(R.string.title_flight_tracker_terminal),
						selectedFlightTrackerItem.getDepartureTerminal()));
			}else {
                holder.tv_departureTerminal.setText(String.format("%s: --",
                        getString(R.string.title_flight_tracker_terminal)));
			}

			if (selectedFlightTrackerItem.getArrivalTerminal() != null) {
				holder.tv_arrivalTerminal.setText(String.format("%s: %s",
						getString(R.string.title_flight_tracker_terminal),
						selectedFlightTrackerItem.getArrivalTerminal()));
			}else {
                holder.tv_arrivalTerminal.setText(String.format("%s: --",
					getString(R.string.title_flight_tracker_terminal)));
			}
		}

		
		private void setGates(MyViewHolder holder,
                              FlightTrackerResult selectedFlightTrackerItem){
			// A missing gate still shows the label, followed by "--".
			if (selectedFlightTrackerItem.getDepartureGate() != null) {
				holder.tv_departureGate.setText(String.format("%s: %s",
						getString(R.string.title_flight_tracker_gate),
						selectedFlightTrackerItem.getDepartureGate()));
			}else {
                holder.tv_departureGate.setText(String.format("%s: --",
                        getString(R.string.title_flight_tracker_gate)));
			}

			if (selectedFlightTrackerItem.getArrivalGate() != null) {
				holder.tv_arrivalGate.setText(String.format("%s: %s",
						getString(R.string.title_flight_tracker_gate),
						selectedFlightTrackerItem.getArrivalGate()));
			}else {
                holder.tv_arrivalGate.setText(String.format("%s: --",
					getString(R.string.title_flight_tracker_gate)));
			}
		}

		private void setAirlineLogo(MyViewHolder holder,
                                    FlightTrackerResult selectedFlightTrackerItem){
			// The logo is loaded by URL only when both the airline and its code are present.
			// Otherwise a transparent image is set, so a recycled row does not keep the previous
			// logo.
			if (selectedFlightTrackerItem.getAirline() != null && selectedFlightTrackerItem.getAirline().getAirlineCode() != null) {
				holder.iv_airlineLogo.setImageUrl(ImageUtils.getAirlineIconUrl(selectedFlightTrackerItem.getAirline().getAirlineCode()),mImageLoader);
			}else {
				holder.iv_airlineLogo.setImageResource(android.R.color.transparent);
			}
		}
		
		private void setStatusAccordingToStatusCode(MyViewHolder holder,
                                                    FlightTrackerResult selectedFlightTrackerItem){
			// The text resource is looked up by the name "title_flight_tracker_status_" plus the
			// code, so "A" looks up title_flight_tracker_status_A. Codes "A" and "L" show their
			// own text even when delayed; for any other code, a delay object switches to the delay
			// text. Every code reaching a lookup needs a matching string resource, because
			// getIdentifier returns 0 for an unknown name and getString(0) throws.
			if (selectedFlightTrackerItem.getStatusCode().equals("A") || selectedFlightTrackerItem.getStatusCode().equals("L")) {
				int getResCode = getResources().getIdentifier("title_flight_tracker_status_"+selectedFlightTrackerItem.getStatusCode(),
						"string", getPackageName());
				String status = getResources().getString(getResCode);
				holder.tv_status.setText(status);
			}else{
                if (selectedFlightTrackerItem.getDelay() != null) {
                    holder.tv_status.setText(R.string.title_flight_tracker_status_delay);
                }else{
                    int getResCode = getResources().getIdentifier("title_flight_tracker_status_"+selectedFlightTrackerItem.getStatusCode(),
                            "string", getPackageName());
                    String status = getResources().getString(getResCode);
                    holder.tv_status.setText(status);
                }
			}
		}
		
		private void setCirclesAccordingToStatusCode(MyViewHolder holder,
                                                     FlightTrackerResult selectedFlightTrackerItem){
			// "C" uses red circles and the ic_cizgi_kirmizi line, with the plane hidden. "L" shows
			// full circles at both ends, orange when a delay object exists and green otherwise.
			// "A" adds the gray line. Any other code shows only the ic_kesikli_cizgi_gri line,
			// with outline circles.
			if (selectedFlightTrackerItem.getStatusCode().equals("C")) {
				holder.iv_lineGreen.setVisibility(View.VISIBLE);
		        holder.iv_lineGray.setVisibility(View.GONE);
		        holder.iv_airplaneIcon.setVisibility(View.GONE);
		        holder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_kirmizi);
		        holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_red);
		        holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_red);
				
			}else if (selectedFlightTrackerItem.getStatusCode().equals("A") || selectedFlightTrackerItem.getStatusCode().equals("L")) {
				if (selectedFlightTrackerItem.getStatusCode().equals("L")) {
					holder.iv_lineGreen.setVisibility(View.VISIBLE);
			        holder.iv_lineGray.setVisibility(View.GONE);
			        holder.iv_airplaneIcon.setVisibility(View.VISIBLE);
			         if (selectedFlightTrackerItem.getDelay() != null) {
			             holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
			             holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_orange_full);
			             holder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
			         }else{
			        	holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green_full);
					    holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_green_full);
					    holder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
			         }
				}else if (selectedFlightTrackerItem.getStatusCode().equals("A")) {
			        holder.iv_lineGreen.setVisibility(View.VISIBLE);
			        holder.iv_lineGray.setVisibility(View.VISIBLE);
			        holder.iv_airplaneIcon.setVisibility(View.VISIBLE);
			        holder.iv_lineGray.setBackgroundResource(R.drawable.ic_cizgi_gri);
			        // For "A" the two sides are judged separately. For example, 0 departure
			        // minutes with 20 arrival minutes give a green departure circle and line, and
			        // an orange outlined arrival circle.
			        if (selectedFlightTrackerItem.getDelay() != null && selectedFlightTrackerItem.getDelay().getDepartureGateDelayMinutes() != 0) {
			        	holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange_full);
			        	holder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_turuncu);
			        }else{
			        	holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green_full);
			        	holder.iv_lineGreen.setBackgroundResource(R.drawable.ic_cizgi_yesil);
			        }
			        if (selectedFlightTrackerItem.getDelay() != null && selectedFlightTrackerItem.getDelay().getArrivalGateDelayMinutes() != 0) {
			        	holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_orange);
			        }else{
			        	holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
			        }
				}
				
			}else{

				holder.iv_lineGreen.setVisibility(View.GONE);
				holder.iv_lineGray.setVisibility(View.VISIBLE);

				holder.iv_airplaneIcon.setVisibility(View.VISIBLE);
				holder.iv_lineGray.setBackgroundResource(R.drawable.ic_kesikli_cizgi_gri);
				if (selectedFlightTrackerItem.getDelay() != null) {
					holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_orange);
					holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
				}else{
					holder.iv_departureCircle.setImageResource(R.drawable.ic_circle_green);
					holder.iv_arrivalCircle.setImageResource(R.drawable.ic_circle_gray);
				}
			}
		}

		private void setDatesAndTimes(MyViewHolder holder,
                                      FlightTrackerResult selectedFlightTrackerItem){
			try {
				// Row times read "HH:mm GMT" plus the airport offset, with an explicit "+" for
				// non-negative offsets: offset 3 gives "09:05 GMT +3", and -5 gives "09:05 GMT -5"
				// because the number carries its own sign. If either string fails to parse, both
				// time labels keep their previous text.
				Date dep = dateWithTimeFormat.parse(selectedFlightTrackerItem.getDepartureDate());
				Date arr = dateWithTimeFormat.parse(selectedFlightTrackerItem.getArrivalDate());

				String formattedDepTime = timeFormater.format(dep);
				String formattedArrTime = timeFormater.format(arr);

				String depTime = formattedDepTime + " GMT "+ selectedFlightTrackerItem.getDepartureAirportTimeZoneOffset();
				if(selectedFlightTrackerItem.getDepartureAirportTimeZoneOffset() >= 0){
					depTime = formattedDepTime + " GMT +" + selectedFlightTrackerItem.getDepartureAirportTimeZoneOffset();
				}
				
				String arrTime = formattedArrTime + " GMT "+ selectedFlightTrackerItem.getArrivalAirportTimeZoneOffset();
				if(selectedFlightTrackerItem.getArrivalAirportTimeZoneOffset() >= 0){
					arrTime = formattedArrTime + " GMT +" + selectedFlightTrackerItem.getArrivalAirportTimeZoneOffset();
				}

				holder.tv_departureTime.setText(depTime);
				holder.tv_arrivalTime.setText(arrTime);
			} catch (ParseException e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		/**
		 * Looks up each row view once per inflated layout, so binding only sets text, images and
		 * visibility.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder{
			ImageView iv_departureCircle, iv_arrivalCircle, iv_lineGreen, iv_airplaneIcon, iv_lineGray;
			NetworkImageView iv_airlineLogo;
			TextView tv_status, tv_onTime, tv_departureGateDelay, tv_arrivalGateDelay, tv_departureAirportCode,
			tv_arrivalAirportCode, tv_estimatedGateDepartureDate, tv_estimatedGateArrivalDate, tv_departureAirportName,
			tv_departureDate, tv_departureTime, tv_departureTerminal, tv_departureGate, tv_arrivalAirportName, tv_arrivalDate,
			tv_arrivalTime, tv_arrivalTerminal, tv_arrivalGate, tv_airlineName, tv_updatedDate;
			LinearLayout ll_delayView;

			public MyViewHolder(View view) {
				super(view);

				iv_departureCircle = view.findViewById(R.id.iv_departureCircle);
				iv_arrivalCircle = view.findViewById(R.id.iv_arrivalCircle);
				iv_lineGreen = view.findViewById(R.id.iv_lineGreen);
				iv_airplaneIcon = view.findViewById(R.id.iv_airplaneIcon);
				iv_lineGray = view.findViewById(R.id.iv_lineGray);
				iv_airlineLogo = view.findViewById(R.id.iv_airlineLogo);

				tv_status = view.findViewById(R.id.tv_status);
				tv_onTime = view.findViewById(R.id.tv_onTime);
				tv_departureGateDelay = view.findViewById(R.id.tv_departureGateDelay);
				tv_arrivalGateDelay = view.findViewById(R.id.tv_arrivalGateDelay);
				tv_departureAirportCode = view.findViewById(R.id.tv_departureAirportCode);
				tv_arrivalAirportCode = view.findViewById(R.id.tv_arrivalAirportCode);
				tv_estimatedGateDepartureDate = view.findViewById(R.id.tv_estimatedGateDepartureDate);
				tv_estimatedGateArrivalDate = view.findViewById(R.id.tv_estimatedGateArrivalDate);

				tv_departureAirportName = view.findViewById(R.id.tv_departureAirportName);
				tv_departureDate = view.findViewById(R.id.tv_departureDate);
				tv_departureTime = view.findViewById(R.id.tv_departureTime);
				tv_departureTerminal = view.findViewById(R.id.tv_departureTerminal);
				tv_departureGate = view.findViewById(R.id.tv_departureGate);

				tv_arrivalAirportName = view.findViewById(R.id.tv_arrivalAirportName);
				tv_arrivalDate = view.findViewById(R.id.tv_arrivalDate);
				tv_arrivalTime = view.findViewById(R.id.tv_arrivalTime);
				tv_arrivalTerminal = view.findViewById(R.id.tv_arrivalTerminal);
				tv_arrivalGate = view.findViewById(R.id.tv_arrivalGate);
				tv_airlineName = view.findViewById(R.id.tv_airlineName);
				tv_updatedDate = view.findViewById(R.id.tv_updatedDate);

				ll_delayView = view.findViewById(R.id.ll_delayView);
			}
		}
		
	}
}
