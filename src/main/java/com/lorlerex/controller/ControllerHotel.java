/*
 * Keeps the hotel booking state in one shared, lazily created instance: the selected hotel,
 * per-room guest counts, chosen board prices, billing info, filter options and filtered result
 * lists. Screens write selections into it, and it turns the room list into JSON arrays of guest
 * counts and child ages. The two filter methods read the full result lists held by
 * ApplicationModel's shared instance and work on copies. They drop entries that fail
 * filterHotelSelected and cache the survivors in the filtered fields. hotelSetFilterDefaultValues
 * clears those caches and both filter models, and cloneHotelInfoToTmp snapshots the search
 * parameters into the tmp fields.
 */
package com.lorlerex.controller;

import com.lorlerex.models.hotel.BillingInfo;
import com.lorlerex.models.hotel.HotelFilterModel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;
import com.lorlerex.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControllerHotel {

    /**
     * Created by the first getInstance call; the constructor is public, so separately built
     * instances hold separate state.
     */
    private static ControllerHotel instance = null;

    private HotelInfoModel hotelInfo;
    private List<HotelRoomsModel> roomsInfo;
    private List<SearchResultBoardModel> selectedHotelRoomsPrices;
    private BillingInfo bookingBillingInfo;
    /**
     * filterHotelSelected holds the criteria both filter methods test against; both models are
     * replaced by hotelSetFilterDefaultValues.
     */
    private HotelFilterModel filterHotel, filterHotelSelected;

    /**
     * Null until a filter method runs or a setter assigns them, and set back to null by
     * hotelSetFilterDefaultValues.
     */
    private List<GetNearbyHotelsList> filteredNearByHotelsLists;
    private List<SearchResultHotelsModel> filteredSearchResultHotelList;

    private boolean changedOtelInfo;

    /**
     * Filled by cloneHotelInfoToTmp with a partial copy of hotelInfo and a copy of roomsInfo.
     */
    private HotelInfoModel tmpHotelInfo;
    private List<HotelRoomsModel> tmpRoomsInfo;

    public static ControllerHotel getInstance() {
        if (instance == null) {
            instance = new ControllerHotel();
        }
        return instance;
    }

    /**
     * Every field except the two filtered lists and the flag starts as an empty model or list, so
     * the getters do not return null before anything is set.
     */
    public ControllerHotel() {
        hotelInfo = new HotelInfoModel();
        roomsInfo = new ArrayList<>();
        selectedHotelRoomsPrices = new ArrayList<>();
        bookingBillingInfo = new BillingInfo();
        filterHotel = new HotelFilterModel();
        filterHotelSelected = new HotelFilterModel();
        tmpHotelInfo = new HotelInfoModel();
        tmpRoomsInfo = new ArrayList<>();
    }

    /**
     * Resets the price and distance bounds to 0. Until a real maximum is set,
     * filterSelectedNearByHotelItems drops every hotel whose distance is above 0, since the
     * maximum distance is 0.
     */
    public void hotelSetFilterDefaultValues() {
        this.filteredNearByHotelsLists = null;
        this.filteredSearchResultHotelList = null;
        this.filterHotel = new HotelFilterModel();
        this.filterHotelSelected = new HotelFilterModel();
        filterHotelSelected.setMinPrice(0);
        filterHotelSelected.setMaxPrice(0);
        filterHotelSelected.setMinDistance(0);
        filterHotelSelected.setMaxDistance(0);
    }

    /**
     * Joins district and city with ", " only when both give text, for example ("Centre", "Lyon")
     * gives "Centre, Lyon". (null, "Lyon") or ("", "Lyon") gives "Lyon", and two nulls give "".
     */
    public String getHotelPlace(String hotelDistrict, String hotelCity) {
        String hotelPlace = "";

        if (hotelDistrict != null) {
            hotelPlace += hotelDistrict;
        }

        if (hotelCity != null) {
            hotelPlace += (hotelPlace.isEmpty() ? "" : ", ") + hotelCity;
        }

        return hotelPlace;
    }

    public String getImagePathUrl(String path) {
        if (!StringUtils.isNullOrEmpty(path) && !path.contains("http")) {
            path = "https://" + path;
        } else if (StringUtils.isNullOrEmpty(path)) {
            path = null;
        }
        return path;
    }

    /**
     * Writes into the existing hotelInfo object instead of replacing it. It then clears
     * ApplicationModel's hotel details, so details loaded for an earlier hotel are not kept with
     * the new selection.
     */
    public void setSelectedHotelInfoParameters(String hotelAutocompleteId, int channelId, String providerCode,
                                               String bookingHotelName, int stars, String hotelDistrictCityName) {
        hotelInfo.setSelectedHotelAutoCompleteId(hotelAutocompleteId);
        hotelInfo.setChannelId(channelId);
        hotelInfo.setProviderCode(providerCode);
        hotelInfo.setBookingHotelName(bookingHotelName);
        hotelInfo.setStars(stars);
        hotelInfo.setHotelDistrictCityName(hotelDistrictCityName);

        ApplicationModel.getInstance().setHotelDetails(null);
    }

    /**
     * Copies only the autocomplete id, name, guest and room counts, night count and dates;
     * channel, provider and stars are not carried over. The rooms list is a new list holding the
     * same HotelRoomsModel objects, so editing a room object is seen through both lists.
     */
    public void cloneHotelInfoToTmp() {
        HotelInfoModel hotelModel = new HotelInfoModel();
        hotelModel.setAutocompleteId(this.hotelInfo.getAutocompleteId());
        hotelModel.setSelectedHotelName(this.hotelInfo.getSelectedHotelName());

        hotelModel.setTotalChildCount(this.hotelInfo.getTotalChildCount());
        hotelModel.setTotalAdultCount(this.hotelInfo.getTotalAdultCount());
        hotelModel.setRoomCount(this.hotelInfo.getRoomCount());

        hotelModel.setBookingNightCount(this.hotelInfo.getBookingNightCount());
        hotelModel.setCheckinDate(this.hotelInfo.getCheckinDate());
        hotelModel.setCheckoutDate(this.hotelInfo.getCheckoutDate());

        setTmpHotelInfo(hotelModel);
        setTmpRoomsInfo(new ArrayList<>(this.getRoomsInfo()));
    }

    /**
     * Keeps a nearby hotel only if its name is in the selected name list, its stars are in the
     * selected star list, and its distance lies within the inclusive min–max distance range.
     */
    public List<GetNearbyHotelsList> filterSelectedNearByHotelItems() {
        List<String> filterHotelNames = new ArrayList<>(filterHotelSelected.getHotelList());
        List<Integer> filterHotelStarList = new ArrayList<>(filterHotelSelected.getStars());

        // Copied so that removals do not alter ApplicationModel's own list.
        List<GetNearbyHotelsList> hotelsLists = new ArrayList<>(ApplicationModel.getInstance().getNearByHotelList());
        // Iteration runs over this second copy, because removing from the list being iterated
        // would throw ConcurrentModificationException.
        List<GetNearbyHotelsList> _hotelsLists = new ArrayList<>(hotelsLists);

        for (GetNearbyHotelsList hotelsModel : _hotelsLists) {

            if (!filterHotelNames.contains(hotelsModel.getHotelName()) || !filterHotelStarList.contains(hotelsModel.getStars())
                    || hotelsModel.getDistance() < filterHotelSelected.getMinDistance() || hotelsModel.getDistance() > filterHotelSelected.getMaxDistance()) {

                hotelsLists.remove(hotelsModel);
            }
        }

        filteredNearByHotelsLists = hotelsLists;
        return hotelsLists;
    }

    /**
     * Filters in stages: name and stars, then price, then board type, free cancellation and
     * availability, then review score. A hotel is removed at the first stage it fails.
     */
    public List<SearchResultHotelsModel> filterSelectedSearchHotelItems() {
        List<String> filterHotelNames = new ArrayList<>(filterHotelSelected.getHotelList());
        List<Integer> filterHotelStarList = new ArrayList<>(filterHotelSelected.getStars());
        List<String> filterBoardList = new ArrayList<>(filterHotelSelected.getBoards());

        List<SearchResultHotelsModel> hotelsLists = new ArrayList<>(ApplicationModel.getInstance().getHotelSearchResult().getHotels());
        List<SearchResultHotelsModel> _hotelsLists = new ArrayList<>(hotelsLists);


        for (SearchResultHotelsModel hotelsModel : _hotelsLists) {

            // Price uses only the first board's minRefPrice. The minimum is compared as a double,
            // the maximum after truncating to int: with a maximum of 150, a price of 150.7 passes
            // as 150. Hotels with no boards skip the price test.
            if (!filterHotelNames.contains(hotelsModel.getHotel().getHotelName()) || !filterHotelStarList.contains(hotelsModel.getHotel().getHotelStars())
                    || (hotelsModel.getBoards() != null && !hotelsModel.getBoards().isEmpty()
                    && (hotelsModel.getBoards().get(0).getMinRefPrice() < filterHotelSelected.getMinPrice()
                    || (int) hotelsModel.getBoards().get(0).getMinRefPrice() > filterHotelSelected.getMaxPrice()))) {

                hotelsLists.remove(hotelsModel);

            } else {

                if (hotelsModel.getBoards() != null && hotelsModel.getBoards().size() > 0) {

                    // Set when any board's description is among the selected board names; with no
                    // selected boards every hotel that has boards is removed here.
                    boolean isContainRoomBoard = false;
                    // Despite its name, the flag is set when at least one room is refundable
                    // (FilterHotelSetParameters.updateBoards), so free cancellation keeps those.
                    boolean isNonRefundable = hotelsModel.isCustomNonRefundable();
                    boolean isAvailableRoom = hotelsModel.isCustomRoomAvailable();

                    for (SearchResultBoardModel boardRoomInfo : hotelsModel.getBoards()) {

                        if (filterBoardList.contains(boardRoomInfo.getDescription())) {
                            isContainRoomBoard = true;
                        }

                    }

                    // Availability is only required when the availableHotel filter is on; hotels
                    // without boards skip this whole block.
                    if (!isContainRoomBoard || (filterHotelSelected.isFreeCancelation() && !isNonRefundable)
                            || (filterHotelSelected.isAvailableHotel() && !isAvailableRoom)) {
                        hotelsLists.remove(hotelsModel);
                        // Skips the score stage for a hotel already removed.
                        continue;
                    }

                }

                // Score must lie within the inclusive minScore–maxScore range.
                if (hotelsModel.getHotel().getHotelReviews() != null) {

                    double score = hotelsModel.getHotel().getHotelReviews().getScore();

                    if (score < filterHotelSelected.getMinScore() || score > filterHotelSelected.getMaxScore()) {
                        hotelsLists.remove(hotelsModel);
                    }

                } else {

                    // A hotel without reviews stays only while no minimum score above 0 is set.
                    if (filterHotelSelected.getMinScore() > 0) {
                        hotelsLists.remove(hotelsModel);
                    }

                }

            }

        }

        filteredSearchResultHotelList = hotelsLists;
        return hotelsLists;
    }

    /**
     * Always returns exactly four entries, one per room slot: extra rooms are ignored and missing
     * ones padded with 0. For example, rooms with 2 and 1 adults give [2,1,0,0].
     */
    public JSONArray getAdultCount() {
        JSONArray adultCount = new JSONArray();

        for (int i = 0; i < 4; i++) {

            if (i < roomsInfo.size()) {
                adultCount.put(roomsInfo.get(i).getAdultCount());
            } else {
                adultCount.put(0);
            }

        }

        return adultCount;
    }

    /**
     * Same four-slot layout as getAdultCount, filled with each room's child count.
     */
    public JSONArray getChildCount() {
        JSONArray childCount = new JSONArray();

        for (int i = 0; i < 4; i++) {

            if (i < roomsInfo.size()) {
                childCount.put(roomsInfo.get(i).getChildCount());
            } else {
                childCount.put(0);
            }

        }

        return childCount;
    }

    /**
     * Returns four inner arrays of three ages each. One room with ages 5, 8 and 0 gives
     * [[5,8,0],[0,0,0],[0,0,0],[0,0,0]].
     */
    public JSONArray getChildAges() {
        JSONArray childAges = new JSONArray();

        for (int i = 0; i < 4; i++) {

            JSONArray ages = new JSONArray();

            if (i < roomsInfo.size()) {

                HotelRoomsModel hotelRoomsModel = roomsInfo.get(i);

                ages.put(hotelRoomsModel.getChildAge1());
                ages.put(hotelRoomsModel.getChildAge2());
                ages.put(hotelRoomsModel.getChildAge3());

                childAges.put(ages);

            } else {
                ages.put(0);
                ages.put(0);
                ages.put(0);

                childAges.put(ages);
            }

        }

        return childAges;
    }

    /**
     * Unlike the four-slot getters, this emits one object per room with no cap or padding. On a
     * JSONException the error is printed and reported to Crashlytics, and the possibly partial
     * object is still appended.
     */
    public JSONArray getRoomInfo() {
        JSONArray roomInfoArray = new JSONArray();

        int roomInfoSize = roomsInfo.size();

        for (int i = 0; i < roomInfoSize; i++) {
            JSONObject roomInfoObj = new JSONObject();

            HotelRoomsModel hotelRoomsModel = roomsInfo.get(i);

            try {
                roomInfoObj.put("adultCount", hotelRoomsModel.getAdultCount());
                roomInfoObj.put("childCount", hotelRoomsModel.getChildCount());

                JSONArray childAge = new JSONArray();

                childAge.put(hotelRoomsModel.getChildAge1());
                childAge.put(hotelRoomsModel.getChildAge2());
                childAge.put(hotelRoomsModel.getChildAge3());

                roomInfoObj.put("childAge", childAge);

            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            roomInfoArray.put(roomInfoObj);
        }

        return roomInfoArray;
    }

    public BillingInfo getBookingBillingInfo() {
        return bookingBillingInfo;
    }

    public HotelFilterModel getFilterHotel() {
        return filterHotel;
    }

    public HotelFilterModel getFilterHotelSelected() {
        return filterHotelSelected;
    }

    public List<GetNearbyHotelsList> getFilteredNearByHotelsLists() {
        return filteredNearByHotelsLists;
    }

    public List<SearchResultHotelsModel> getFilteredSearchResultHotelList() {
        return filteredSearchResultHotelList;
    }

    public HotelInfoModel getHotelInfo() {
        return hotelInfo;
    }

    /**
     * Returns the live list, so changes made through it feed straight into the JSON getters.
     */
    public List<HotelRoomsModel> getRoomsInfo() {
        return roomsInfo;
    }

    public List<SearchResultBoardModel> getSelectedHotelRoomsPrices() {
        return selectedHotelRoomsPrices;
    }

    public HotelInfoModel getTmpHotelInfo() {
        return tmpHotelInfo;
    }

    public List<HotelRoomsModel> getTmpRoomsInfo() {
        return tmpRoomsInfo;
    }

    public boolean isChangedOtelInfo() {
        return changedOtelInfo;
    }

    public void setBookingBillingInfo(BillingInfo bookingBillingInfo) {
        this.bookingBillingInfo = bookingBillingInfo;
    }

    public void setChangedOtelInfo(boolean changedOtelInfo) {
        this.changedOtelInfo = changedOtelInfo;
    }

    public void setFilteredNearByHotelsLists(List<GetNearbyHotelsList> filteredNearByHotelsLists) {
        this.filteredNearByHotelsLists = filteredNearByHotelsLists;
    }

    public void setFilteredSearchResultHotelList(List<SearchResultHotelsModel> filteredSearchResultHotelList) {
        this.filteredSearchResultHotelList = filteredSearchResultHotelList;
    }

    public void setHotelInfo(HotelInfoModel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public void setRoomsInfo(List<HotelRoomsModel> roomsInfo) {
        this.roomsInfo = roomsInfo;
    }

    public void setSelectedHotelRoomsPrices(List<SearchResultBoardModel> selectedHotelRoomsPrices) {
        this.selectedHotelRoomsPrices = selectedHotelRoomsPrices;
    }

    public void setTmpHotelInfo(HotelInfoModel tmpHotelInfo) {
        this.tmpHotelInfo = tmpHotelInfo;
    }

    public void setTmpRoomsInfo(List<HotelRoomsModel> tmpRoomsInfo) {
        this.tmpRoomsInfo = tmpRoomsInfo;
    }
}
