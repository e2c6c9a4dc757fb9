/*
 * Keeps the app-wide state for flight search in a single instance. That state is the user's flight
 * selection, filter models for departure and return, deals city maps and a tracker flag.
 * setDepartureAndReturnData turns a search response into flat lists of Flight items, one per fare,
 * and gives them to ApplicationModel. The user selection is loaded from CustomSecurePreferences on
 * demand and written back under "FLIGHTUSERSELECTION". refreshWidgetItems forces every placed
 * flight search widget to redraw.
 */
package com.lorlerex.controller;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorlerex.R;
import com.lorlerex.activity.widget.FlightSearchWidgetProvider;

import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.models.flight.FlightFilterModel;
import com.lorlerex.models.flight.FlightUserSelectionModel;
import com.lorlerex.models.flight.PassengerSelectModel;
import com.lorlerex.models.flightdeals.FlightDealsCityModel;
import com.lorlerex.service.models.flightSearch.Flight;
import com.lorlerex.service.models.flightSearch.FlightFare;
import com.lorlerex.service.models.flightSearch.FlightSearchResponseModel;
import com.lorlerex.service.models.orders.OrdersFlights;
import com.lorlerex.util.security.CustomSecurePreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ControllerFlight {

	/**
	 * Starts null. It is non-null only after setFlightUserSelectionModel(Context) or the plain
	 * setter has run, so getFlightUserSelectionModel can return null before that.
	 */
	private FlightUserSelectionModel flightUserSelectionModel;
	private List<PassengerSelectModel> flightDealsSelectedPassengersList = new ArrayList<>();
	private OrdersFlights selectedOrderFlight = new OrdersFlights();

	/**
	 * There are two filter models per direction, one plain and one "Selected".
	 * flightSetDefaultValues resets the time sliders on the plain models and the price bounds on
	 * the "Selected" models.
	 */
	private FlightFilterModel filterDepartureModel = new FlightFilterModel();
	private FlightFilterModel filterDepartureSelectedModel = new FlightFilterModel();
	private FlightFilterModel filterReturnModel = new FlightFilterModel();
	private FlightFilterModel filterReturnSelectedModel = new FlightFilterModel();

	/**
	 * Both city maps start null and are filled only through their setters.
	 */
	private Map<String, List<FlightDealsCityModel>> departureCityListModel;
	private Map<String, List<FlightDealsCityModel>> arrivalCityListModels;
	private boolean isAddedFlightTrackerItem;

	private static ControllerFlight instance;

	public static ControllerFlight getInstance() {
		if (instance == null)
			instance = new ControllerFlight();

		return instance;
	}

	/**
	 * Redraws every placed widget from the stored "WIGDETITEMS". isUpdated is true when the
	 * searches were cleared: the stored list is blanked first, so the widget shows its button.
	 */
	public void refreshWidgetItems(Context context, boolean isUpdated) {
		if (isUpdated)
			CustomSecurePreferences.getInstance(context).storeUserData("", "WIGDETITEMS");

		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		int[] ids = manager.getAppWidgetIds(new ComponentName(context, FlightSearchWidgetProvider.class));
		// With no widget placed, the method returns here and no broadcast goes out. When isUpdated
		// is true, the stored items were already blanked before this point.
		if (ids == null || ids.length == 0)
			return;

		// Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to the provider with all widget ids,
		// so its update handler runs for each one. The notify call then makes the recent-searches
		// list view reload its data.
		Intent intent = new Intent(context, FlightSearchWidgetProvider.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
		context.sendBroadcast(intent);
		manager.notifyAppWidgetViewDataChanged(ids, R.id.lv_recentSearchesFlight);
	}

	public void flightSetDefaultValues() {

		// Zeroing the "Selected" min and max prices resets the user's chosen price range for both
		// directions.
		filterDepartureSelectedModel.setMinPrice(0);
		filterDepartureSelectedModel.setMaxPrice(0);

		filterReturnSelectedModel.setMinPrice(0);
		filterReturnSelectedModel.setMaxPrice(0);

		filterDepartureModel.setMinLandingTimeSliderInt(0);
		// 24 * 60 = 1440, the number of minutes in a day. Each slider therefore spans the whole
		// day, from 0 to 1440, for takeoff and landing in both directions.
		filterDepartureModel.setMaxLandingTimeSliderInt(24 * 60);
		filterDepartureModel.setMinTakeoffTimeSliderInt(0);
		filterDepartureModel.setMaxTakeoffTimeSliderInt(24 * 60);

		filterReturnModel.setMinLandingTimeSliderInt(0);
		filterReturnModel.setMaxLandingTimeSliderInt(24 * 60);
		filterReturnModel.setMinTakeoffTimeSliderInt(0);
		filterReturnModel.setMaxTakeoffTimeSliderInt(24 * 60);

	}

	/**
	 * Stores whatever the field holds at the moment of the call. Call
	 * setFlightUserSelectionModel(Context) first if the field may still be null.
	 */
	public void storeFlightUserSelectionModel(Context context) {
		CustomSecurePreferences mPref = CustomSecurePreferences.getInstance(context);
		mPref.storeUserData(flightUserSelectionModel, "FLIGHTUSERSELECTION");
	}

	/**
	 * Lookup order is the in-memory field first, then the secure store, then a new empty model.
	 * After this call the field is never null, and an existing in-memory model is never
	 * overwritten.
	 */
	public void setFlightUserSelectionModel(Context context) {
		if (flightUserSelectionModel == null) {
			flightUserSelectionModel = getSecureStoredFlightUserSelectionModel(context);
			if (flightUserSelectionModel == null) {
				flightUserSelectionModel = new FlightUserSelectionModel();
			}

		}
	}

	public FlightUserSelectionModel getSecureStoredFlightUserSelectionModel(Context context) {
		CustomSecurePreferences mPref = CustomSecurePreferences.getInstance(context);
		// The stored data is read with the type token from StoredDataTypeParams and cast. The
		// result is null when nothing was saved, which the caller above handles.
		return (FlightUserSelectionModel) mPref.getStoredUserData(StoredDataTypeParams.TYPE_FLIGHT_USER_SELECTION_MODEL, "FLIGHTUSERSELECTION");
	}

	public void storeFlightUserSelectionForVpos(Context context, String departure, String arrival, int orderId) {
		// This makes sure a model exists before the itinerary and order ids are written to it. The
		// updated model is then saved so getSecureStoredFlightUserSelectionModel can read it back
		// later.
		setFlightUserSelectionModel(context);
		flightUserSelectionModel.setDepartureItineraryId(departure);
		flightUserSelectionModel.setReturnItineraryId(arrival);
		flightUserSelectionModel.setOrderId(orderId);
		CustomSecurePreferences mPref = CustomSecurePreferences.getInstance(context);
		mPref.storeUserData(flightUserSelectionModel, "FLIGHTUSERSELECTION");
	}

	/**
	 * Flattens the response into one Flight per fare. For example, two departure flights with 3
	 * fares and 1 fare give 4 departure items. A flight whose fares are null adds nothing.
	 */
	public void setDepartureAndReturnData(FlightSearchResponseModel result) {
		List<Flight> departList = new ArrayList<>();
		List<Flight> returnList = new ArrayList<>();

		for (Flight flight : result.getDepartureFlights()) {
			if (flight.getFares() != null)
				for (FlightFare fare : flight.getFares()) {
					Flight cloned = getClonedFlightItem(flight, fare);
					departList.add(cloned);
				}

		}
		ApplicationModel.getInstance().setDepartureFlights(departList);

		// The return list is set even when the response has no return flights. In that case it
		// becomes empty, so results from an earlier search do not stay behind.
		if (result.getReturnFlights() != null && result.getReturnFlights().size() > 0) {
			for (Flight flight : result.getReturnFlights()) {

				if (flight.getFares() != null)
					for (FlightFare fare : flight.getFares()) {
						Flight cloned = getClonedFlightItem(flight, fare);
						returnList.add(cloned);
					}

			}
		}
		ApplicationModel.getInstance().setReturnFlights(returnList);
	}

	/**
	 * Builds an item from the flight-level fields of flight plus the price, service fee, type,
	 * currency, segment names, free seats and baggage of this one fare. The result of
	 * cloneFlightItem on that item is what gets returned.
	 */
	private Flight getClonedFlightItem(Flight flight, FlightFare fare) {

		Flight item = new Flight();
		item.setArrivalAirportCode(flight.getArrivalAirportCode());
		item.setArrivalAirportName(flight.getArrivalAirportName());
		item.setArrivalDate(flight.getArrivalDate());
		item.setArrivalTime(flight.getArrivalTime());
		item.setDepartureAirportCode(flight.getDepartureAirportCode());
		item.setDepartureAirportName(flight.getDepartureAirportName());
		item.setDepartureDate(flight.getDepartureDate());
		item.setDepartureTime(flight.getDepartureTime());
		item.setFirstLegFlightNo(flight.getFirstLegFlightNo());
		item.setId(flight.getId());
		item.setOperatorCode(flight.getOperatorCode());
		item.setOperatorName(flight.getOperatorName());
		item.setPackageId(flight.getPackageId());
		item.setProviderKey(flight.getProviderKey());
		item.setCharter(flight.isCharter());
		item.setTransferCount(flight.getTransferCount());
		item.setTripDurationHour(flight.getTripDurationHour());
		item.setTripDurationMinute(flight.getTripDurationMinute());
		item.setReturnFlight(flight.isReturnFlight());
		item.setTotalPrice(fare.getPrice());
		item.setServiceFee(fare.getServiceFee());
		item.setType(fare.getType());
		item.setCurrency(fare.getCurrency());
		item.setSagmentNames(fare.getSagmentNames());
		item.setFreeSeats(fare.getFreeSeats());
		item.setBaggageAllowances(fare.getBaggageAllowances());
		item.setHasStop(flight.isHasStop());
		item.setMultiProviderEnabled(flight.isMultiProviderEnabled());
		item.setPricingType(flight.getPricingType());
		item.setOperatingAirlineCode(flight.getOperatingAirlineCode());
		item.setOperatingAirlineName(flight.getOperatingAirlineName());
		item.setAirlineLogoCode(flight.getAirlineLogoCode());
		item.setLegs(flight.getLegs());
		item.setShowHajUmrahInfo(flight.isShowHajUmrahInfo());
		item.setOfficeId(flight.getOfficeId());

		return (Flight) item.cloneFlightItem();
	}

	/**
	 * Replaces the shared instance. Passing null makes the next getInstance call build a fresh
	 * controller with default state.
	 */
	public static void setInstance(ControllerFlight instance) {
		ControllerFlight.instance = instance;
	}

	// @Getters & Setters
	public Map<String, List<FlightDealsCityModel>> getArrivalCityListModels() {
		return arrivalCityListModels;
	}

	public Map<String, List<FlightDealsCityModel>> getDepartureCityListModel() {
		return departureCityListModel;
	}

	public FlightFilterModel getFilterDepartureModel() {
		return filterDepartureModel;
	}

	public FlightFilterModel getFilterDepartureSelectedModel() {
		return filterDepartureSelectedModel;
	}

	public FlightFilterModel getFilterReturnModel() {
		return filterReturnModel;
	}

	public FlightFilterModel getFilterReturnSelectedModel() {
		return filterReturnSelectedModel;
	}

	public List<PassengerSelectModel> getFlightDealsSelectedPassengersList() {
		return flightDealsSelectedPassengersList;
	}

	public FlightUserSelectionModel getFlightUserSelectionModel() {
		return flightUserSelectionModel;
	}

	public OrdersFlights getSelectedOrderFlight() {
		return selectedOrderFlight;
	}

	/**
	 * A plain flag that only its setter changes. Nothing in this class reads it.
	 */
	public boolean isAddedFlightTrackerItem() {
		return isAddedFlightTrackerItem;
	}

	public void setArrivalCityListModels(Map<String, List<FlightDealsCityModel>> arrivalCityListModels) {
		this.arrivalCityListModels = arrivalCityListModels;
	}

	public void setDepartureCityListModel(Map<String, List<FlightDealsCityModel>> departureCityListModel) {
		this.departureCityListModel = departureCityListModel;
	}

	public void setFlightDealsSelectedPassengersList(List<PassengerSelectModel> flightDealsSelectedPassengersList) {
		this.flightDealsSelectedPassengersList = flightDealsSelectedPassengersList;
	}

	public void setFlightUserSelectionModel(FlightUserSelectionModel flightUserSelectionModel) {
		this.flightUserSelectionModel = flightUserSelectionModel;
	}

	public void setIsAddedFlightTrackerItem(boolean isAddedFlightTrackerItem) {
		this.isAddedFlightTrackerItem = isAddedFlightTrackerItem;
	}

	public void setSelectedOrderFlight(OrdersFlights selectedOrderFlight) {
		this.selectedOrderFlight = selectedOrderFlight;
	}

}
