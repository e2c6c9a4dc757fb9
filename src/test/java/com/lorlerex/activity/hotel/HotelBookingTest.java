/*
 * End-to-end Robolectric tests of hotel search and booking. Most tests start at the menu with
 * openHotelSearch, choose a place with pickPlace, run search, open a hotel with openHotel and
 * either book a room or check the room rules and prices. Screens are followed with Host.follow;
 * when a sub-screen returns a result, the intent it was started with is captured through
 * Host.nextStarted first and handed back with Host.returnResult. Prices and totals are read both
 * from the screens and from the ApplicationModel singleton, which the booking steps fill. The
 * mapRequest field links openMap to a later returnResult. Form filling and payment reuse the
 * static helpers of the flight tests.
 */
package com.lorlerex.activity.hotel;

import static com.lorlerex.activity.flight.FlightSearchTest.layout;
import static com.lorlerex.activity.flight.FlightSearchTest.resume;
import static com.lorlerex.activity.flight.FlightSearchTest.rowWith;
import static com.lorlerex.activity.flight.FlightSearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.activity.flight.FlightSearchTest;
import com.lorlerex.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.lorlerex.activity.passengersinfo.FlightPassengersInfoTest;
import com.lorlerex.activity.payment.FlightPaymentTest;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.Controller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from a prepared host.
        Host.prepare();
    }

    @Test
    public void aHotelFoundByItsCityIsBookedAndPaidByCard() throws Exception {
        Activity main = openHotelSearch();
        pickPlace(main, "istanbul", "Istanbul, Turkey");
        HotelSearchResultActivity result = search(main);
        // search has already laid this list out, so its adapter is filled when the count is read.
        RecyclerView hotels = result.findViewById(R.id.recycler_view_hotel_result);
        // the three hotels of Istanbul, cheapest first
        assertEquals(3, hotels.getAdapter().getItemCount());

        // rowWith finds the hotel's row by its text; bookRoom then taps that room's price and
        // follows to the booking form.
        DetailAndPassengersInfoActivity booking = bookRoom(openHotel(result, rowWith(hotels, "Sultanahmet Palace Hotel")), "Standard Double Room");

        // the chosen room, its board and its guests
        booking.findViewById(R.id.tv_guestRoomInfo).performClick();
        // Tapping the guest and room summary starts a screen listing the chosen rooms, which
        // Host.follow returns.
        Activity chosen = Host.follow(booking);
        // Lays the whole window out so the rooms list binds its rows before their texts are read.
        layout(chosen.getWindow().getDecorView());
        // Joining the texts with "|" allows substring checks across rows and prints every text if
        // the assertion fails.
        String chosenRoom = String.join("|", texts(chosen.findViewById(R.id.recyclerView_rooms_detail)));
        assertTrue(chosenRoom, chosenRoom.contains("Standard Double Room") && chosenRoom.contains("Room Only")
                && chosenRoom.contains("2 " + booking.getString(R.string.title_general_adult)));

        RecyclerView guests = booking.findViewById(R.id.recycler_view_passengers_info);
        layout(guests);
        // One guest row per adult of the default search, two here.
        assertEquals(2, guests.getAdapter().getItemCount());
        // Fills each guest row by position with a name, a surname and the id of the gender radio
        // button to click.
        guest(booking, 0, "Ali", "Kaya", R.id.radioBtnMale);
        guest(booking, 1, "Ayse", "Kaya", R.id.radioBtnFemale);
        // The contact step is shared with the flight booking form.
        FlightPassengersInfoTest.contact(booking, "5321112233", "ali@example.test");
        // Goes on to payment, pays by card and returns the activity the payment finishes on.
        Activity success = FlightPaymentTest.payByCard(FlightPaymentTest.continueToPayment(booking));
        assertTrue(success instanceof HotelReservationSuccessActivity);
        List<String> shown = Host.texts(success);
        // The reservation number is read from the ticket response stored in ApplicationModel, and
        // the success screen must show it as the label, " : " and the number.
        String pnr = ApplicationModel.getInstance().getMakeTicketResponse().getPnr();
        assertTrue(shown.toString(), shown.contains(success.getString(R.string.title_flight_reservation_no) + " : " + pnr));
        assertTrue(shown.toString(), shown.contains("Sultanahmet Palace Hotel"));
    }

    @Test
    public void aCouponTakesItsAmountOffTheRoomsTotal() {
        Activity main = openHotelSearch();
        pickPlace(main, "istanbul", "Istanbul, Turkey");
        HotelSearchResultActivity result = search(main);
        RecyclerView hotels = result.findViewById(R.id.recycler_view_hotel_result);
        DetailAndPassengersInfoActivity booking = bookRoom(openHotel(result, rowWith(hotels, "Sultanahmet Palace Hotel")), "Standard Double Room");
        // The room total is read before any coupon so the discounted amounts can be checked
        // against it.
        double total = ApplicationModel.getInstance().getHotelPriceDetail().getTotalAmount();
        booking.findViewById(R.id.tv_enterCoupon).performClick();

        // the hotels' campaign code, 30 USD off
        FlightPassengersInfoTest.useCoupon(booking, "CITY30");
        // After the coupon is applied, the discount row shows. The full amount stays in
        // totalAmount, and only totalPaidAmount drops by 30.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.ll_discountView).getVisibility());
        assertEquals(total, ApplicationModel.getInstance().getPaymentAmountModel().getTotalAmount(), 0.001);
        // The 0.001 tolerance absorbs rounding in the double amounts.
        assertEquals(total - 30, ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 0.001);

        booking.findViewById(R.id.btn_cancelCoupon).performClick();
        // Cancelling the coupon brings the amount to pay back to the full total.
        assertEquals(total, ApplicationModel.getInstance().getPaymentAmountModel().getTotalPaidAmount(), 0.001);
    }

    @Test
    public void roomsMustHouseEveryGuestOnOneBoardAndAddUpForTheNights() {
        Activity main = openHotelSearch();
        pickPlace(main, "sultanahmet", "Sultanahmet Palace Hotel");
        // a second room for one adult and a child of 5; a child without an age is refused
        main.findViewById(R.id.ll_personPicker).performClick();
        // The guests screen opened from the person picker.
        Activity guests = Host.follow(main);
        // btn_plus adds a second room, which is row 1 of the room list.
        guests.findViewById(R.id.btn_plus).performClick();
        tapInRow(guests, 1, R.id.btn_plusChild);
        // Applying with a child whose age is unset shows the child-age error dialog and leaves the
        // screen open.
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        assertEquals(guests.getString(R.string.error_hotel_enter_child_ages), Host.dialogMessage());
        Host.openDialog().dismiss();
        // Each tap raises the first child's age by one, so five taps give the age of 5.
        for (int i = 0; i < 5; i++)
            tapInRow(guests, 1, R.id.btn_plusChildAge1);
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        // A valid apply finishes the guests screen.
        assertTrue(guests.isFinishing());
        // The form is resumed by hand so it reads the new guest choice.
        resume(main);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_roomCount)).getText().toString());
        // Two adults in the first room plus one in the second give 3 adults; the child is not
        // counted here.
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_adultCount)).getText().toString());

        // a stay of more than 30 nights is refused; then 3 nights from 10 days on
        pickStay(main, 10, 31);
        // Tapped after a 31-night stay was picked; the search is refused with the one-month error.
        main.findViewById(R.id.btn_searchHotel).performClick();
        assertEquals(main.getString(R.string.error_date_space_should_not_be_bigger_than_one_month), Host.dialogMessage());
        Host.openDialog().dismiss();
        pickStay(main, 10, 3);
        // Days 10 to 13 give 3 nights.
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_nightCount)).getText().toString());

        HotelSearchResultActivity result = search(main);
        HotelDetailMainActivity detail = openHotel(result, 0);
        RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
        // the cheapest rooms are chosen first: a double for the two adults, a double for the adult
        // and the child, 90 USD a night each for 3 nights
        assertEquals("540 USD", detail.btnContinue.getText().toString());
        // The suite's row index is taken now, before the counts change. The button's 540 USD shown
        // above is 2 doubles times 90 times 3 nights.
        int forTwo = rowWith(rooms, "Family Suite");
        // Removing one of the two preselected doubles leaves 90 times 3 = 270.
        tapInRoom(rooms, 0, R.id.tv_minus);
        assertEquals("270 USD", detail.btnContinue.getText().toString());
        // With fewer rooms than the search asked for, continuing shows the room-count warning.
        detail.btnContinue.performClick();
        assertEquals(detail.getString(R.string.warning_hotel_check_your_room_count), Host.dialogMessage());
        Host.openDialog().dismiss();
        // a room of the other board is refused while this board has rooms chosen
        // (the rooms of the cheaper board come first: two for each set of guests)
        tapInRoom(rooms, 4, R.id.tv_plus);
        // The plus tap just above, on row 4, is a room of the other board: rows 0 to 3 belong to
        // the cheaper board.
        assertEquals(detail.getString(R.string.warning_hotel_one_board_is_allowed), Host.dialogMessage());
        Host.openDialog().dismiss();
        // two rooms, but the second adult has no bed
        tapInRoom(rooms, 2, R.id.tv_plus);
        // The second double was added back on row 2, but the counts still do not house the second
        // adult, so continuing is refused.
        detail.btnContinue.performClick();
        assertEquals(detail.getString(R.string.error_hotel_select_rooms_for_all_guests), Host.dialogMessage());
        Host.openDialog().dismiss();

        tapInRoom(rooms, 2, R.id.tv_minus);
        // Undoes that room and adds the suite instead.
        tapInRoom(rooms, forTwo, R.id.tv_plus);
        // 3 nights of the suite (170) and of the double (90)
        assertEquals("780 USD", detail.btnContinue.getText().toString());
        // The button above now shows 3 times 170 plus 3 times 90, that is 510 + 270 = 780.
        detail.btnContinue.performClick();
        // Continuing starts the booking form asynchronously; the wait ends once the next activity
        // is started.
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        // The same total is stored in ApplicationModel's hotel price detail.
        assertEquals(780, ApplicationModel.getInstance().getHotelPriceDetail().getTotalAmount(), 0.001);
        DetailAndPassengersInfoActivity booking = (DetailAndPassengersInfoActivity) Host.follow(detail);
        RecyclerView guestRows = booking.findViewById(R.id.recycler_view_passengers_info);
        layout(guestRows);
        // Four guest rows: three adults and the child.
        assertEquals(4, guestRows.getAdapter().getItemCount());
    }

    @Test
    public void theResultsAreSortedAndFilteredByStarsAndPrice() {
        Activity main = openHotelSearch();
        pickPlace(main, "istanbul", "Istanbul, Turkey");
        HotelSearchResultActivity result = search(main);
        RecyclerView hotels = result.findViewById(R.id.recycler_view_hotel_result);
        // 6 nights for two adults: the cheapest room of each hotel's cheapest board
        sort(result, R.string.menu_sort_price_desc);
        // The desc sort above gives 6-night prices of 1260, 540 and 270, that is 210, 90 and 45 a
        // night.
        assertEquals(java.util.Arrays.asList(1260, 540, 270), prices(hotels));
        sort(result, R.string.menu_sort_price_asc);
        assertEquals(java.util.Arrays.asList(270, 540, 1260), prices(hotels));

        // no two-star hotels, and at most about the middle of the price range
        result.findViewById(R.id.tv_filter).performClick();
        // The filter's intent is captured before following so the result can be returned to the
        // result screen.
        Intent request = Host.nextStarted(result);
        HotelFilterActivity filter = (HotelFilterActivity) Host.follow(result);
        com.google.android.material.tabs.TabLayout tabs = filter.findViewById(R.id.tab_layout_hotel_filter);
        // Tab 2 is the stars page, tab 1 the price page; page finds each page's view by its title.
        tabs.getTabAt(2).select();
        View page = page(filter, 2);
        ListView stars = page.findViewById(R.id.lv_filter_stars);
        layout(stars);
        // Clicks the checkbox in the third row of the stars list, which must be laid out to have
        // children.
        stars.getChildAt(2).findViewById(R.id.checkBox).performClick();
        tabs.getTabAt(1).select();
        View prices = page(filter, 1).findViewById(R.id.ll_rangerPrice);
        // Drags the first child of the price range, per FlightSearchTest.drag, with the fractions
        // 0.98 and 0.5.
        FlightSearchTest.drag(((android.view.ViewGroup) prices).getChildAt(0), 0.98f, 0.5f);
        filter.findViewById(R.id.btn_hotel_apply).performClick();
        assertTrue(filter.isFinishing());
        // Hands the filter's result back to the result screen through the captured request.
        Host.returnResult(result, request, filter);
        // Only the hotel priced 540 passes both filters, and the found count reads 1.
        assertEquals(java.util.Arrays.asList(540), prices(hotels));
        assertEquals(result.getString(R.string.msg_hotel_found, "1"), ((TextView) result.findViewById(R.id.tv_resultFound)).getText().toString());

        // the map shows the hotels the list shows (it can't draw here, without Play services)
        Activity map = openMap(result);
        // openMap also stores the request in mapRequest. The map's action bar title is the
        // searched city.
        assertEquals("Istanbul", ((androidx.appcompat.app.AppCompatActivity) map).getSupportActionBar().getTitle().toString());
        assertTrue(Host.texts(map).contains(result.getString(R.string.msg_hotel_found, "1")));
        // The not-found-coordinate notice stays hidden, which shows the listed hotels have
        // coordinates.
        assertEquals(View.GONE, map.findViewById(R.id.tv_notfoundCoordinate).getVisibility());
    }

    @Test
    public void aStayOverTheSpringClockChangeCountsEveryNight() {
        // The default zone is saved and reset in finally so later tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // the clocks go forward on 28 March 2027
            Controller controller = Controller.getInstance();
            // From 27 to 29 March spans the 23-hour day of 28 March in Berlin, 47 hours in all. A
            // count that divides milliseconds by 24 hours would floor 47 / 24 = 1.96 to 1; both
            // methods must give 2.
            assertEquals(2, controller.getNightCount("27/03/2027", "29/03/2027", "dd/MM/yyyy"));
            assertEquals(2, controller.getDifferentInDays(controller.getDateWSFormater("27/03/2027"), controller.getDateWSFormater("29/03/2027")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void hotelsNearTheDeviceAreListedNearestFirstAndOpenPriced() {
        Activity main = openHotelSearch();
        // the user allows the location in the settings, and the device has a fix in the old town
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A location fix in Istanbul's old town, passed straight to
        // FetchLocationInfo.determineLocation instead of coming from a provider.
        android.location.Location here = new android.location.Location("fused");
        here.setLatitude(41.0086);
        here.setLongitude(28.9802);
        new com.lorlerex.location.FetchLocationInfo(main).determineLocation(here);

        // Ticking nearby hotels hides the destination field, so no place is picked.
        main.findViewById(R.id.cb_nearbyHotels).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_where).getVisibility());
        HotelSearchResultActivity result = search(main);
        RecyclerView hotels = result.findViewById(R.id.recycler_view_hotel_result);
        // the three hotels of Istanbul, not the one of Antalya or London
        assertEquals(3, hotels.getAdapter().getItemCount());
        // Nearest first: Sultanahmet at row 0 and Pera Grand at row 2.
        assertEquals(0, rowWith(hotels, "Sultanahmet Palace Hotel"));
        assertEquals(2, rowWith(hotels, "Pera Grand Residence"));
        // Nearby results carry no row with the recommended label.
        assertTrue(FlightSearchTest.rows(hotels).stream().noneMatch(row -> row.contains(result.getString(R.string.title_hotel_recommended))));

        // the map of the nearby hotels, and back to the same list
        Activity map = openMap(result);
        assertTrue(Host.texts(map).contains(result.getString(R.string.msg_hotel_found, "3")));
        // Back from the map, the result is returned with the request openMap saved; the list still
        // has the three hotels.
        map.onBackPressed();
        Host.returnResult(result, mapRequest, map);
        assertEquals(3, hotels.getAdapter().getItemCount());

        // Tapping the first row starts the hotel detail; the wait ends once it is started.
        Host.tap(hotels, 0);
        assertTrue(Host.runUntil(() -> Host.nextStarted(result) != null, 10000));
        HotelDetailMainActivity detail = (HotelDetailMainActivity) Host.follow(result);
        // The rooms load asynchronously; each poll lays the window out again before checking the
        // adapter.
        assertTrue(Host.runUntil(() -> {
            layout(detail.getWindow().getDecorView());
            RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
            return rooms != null && rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0;
        }, 10000));
        assertEquals("Sultanahmet Palace Hotel", ((TextView) detail.findViewById(R.id.tv_hotelName)).getText().toString());
    }

    @Test
    public void theCountriesWithDirectHotelsOfferTheirHotelsForTheMap() {
        Activity main = openHotelSearch();
        android.widget.Spinner countries = main.findViewById(R.id.spinner_countries);
        // The countries spinner gets its adapter only after an asynchronous load.
        assertTrue(Host.runUntil(() -> countries.getAdapter() != null, 10000));
        // Two countries, United Kingdom second.
        assertEquals(2, countries.getAdapter().getCount());
        assertEquals("United Kingdom", countries.getAdapter().getItem(1));
        // Turkey is chosen first and its hotels are fetched for the map (which can't draw here)
        assertEquals("Turkey", countries.getSelectedItem());
        // (the map's spinner turns until they are in; a failure or no hotels would show a toast)
        View loading = main.findViewById(R.id.pb_hotel_list);
        // Each poll lays the window out and checks whether the map's progress bar is gone.
        assertTrue(Host.runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return loading.getVisibility() == View.GONE;
        }, 10000));
        // A null latest toast means neither the failure nor the no-hotels toast was shown.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAFlightTheHotelsOfTheArrivalCityAreOfferedAndOpen() throws Exception {
        // a flight to London paid by card
        Activity success = FlightPaymentTest.payByCard(FlightPaymentTest.paymentScreen(Host.startToMenu()));

        // three nights from the day after the flight, for two adults: the price of a night
        RecyclerView offers = success.findViewById(R.id.recycler_view_recommended_hotels);
        // The offers load after the payment; the wait ends at the first row.
        assertTrue(Host.runUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, offers.getAdapter().getItemCount());
        layout(offers);
        // The single offer card shows the hotel, a price and a room name.
        List<String> card = texts(offers.getChildAt(0));
        assertTrue(card.toString(), card.contains("Westminster Bridge Hotel") && card.contains("180 USD") && card.contains("Classic Double Room"));

        // Tapping the offer opens that hotel's detail, where the rooms are already there after one
        // layout.
        Host.tap(offers, 0);
        assertTrue(Host.runUntil(() -> Host.nextStarted(success) != null, 10000));
        HotelDetailMainActivity detail = (HotelDetailMainActivity) Host.follow(success);
        layout(detail.getWindow().getDecorView());
        RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
        assertTrue(rooms.getAdapter().getItemCount() > 0);
        assertEquals("Westminster Bridge Hotel", ((TextView) detail.findViewById(R.id.tv_hotelName)).getText().toString());
    }

    @Test
    public void aHotelShowsItsPhotosFacilitiesAndRoomDetails() {
        Activity main = openHotelSearch();
        pickPlace(main, "sultanahmet", "Sultanahmet Palace Hotel");
        HotelDetailMainActivity detail = openHotel(search(main), 0);
        // The hotel's pager has three photos and the review score shows as 8.6.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewPagerPhotos)).getAdapter().getCount());
        assertEquals("8.6", ((TextView) detail.findViewById(R.id.tv_reviewScore)).getText().toString());

        RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
        // row is taken from the flight tests' helper; the first room has 2 photos.
        View room = FlightPassengersInfoTest.row(rooms, 0);
        assertEquals("2", ((TextView) room.findViewById(R.id.tv_photoCount)).getText().toString());
        // Tapping the room image starts the photos screen, and Host.follow returns it.
        room.findViewById(R.id.img_room).performClick();
        Activity photos = Host.follow(detail);
        assertTrue(photos instanceof HotelDetailPhotosDialog);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) photos.findViewById(R.id.viewPagerPhotos)).getAdapter().getCount());
        // Tapping the room description starts the properties screen, whose texts must include the
        // room name and its features.
        FlightPassengersInfoTest.row(rooms, 0).findViewById(R.id.tv_roomDescription).performClick();
        Activity properties = Host.follow(detail);
        layout(properties.getWindow().getDecorView());
        List<String> shown = Host.texts(properties);
        assertTrue(shown.toString(), shown.contains("Standard Double Room") && shown.contains("City view") && shown.contains("Minibar"));

        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(R.id.tab_layout_hotel_detail);
        // Tab 1 shows the address and the facilities link.
        tabs.getTabAt(1).select();
        layout(detail.getWindow().getDecorView());
        TextView address = detail.findViewById(R.id.tv_hotelAddress);
        assertEquals("Torun Sokak 19, Fatih, Istanbul", address.getText().toString());
        // The facilities screen lists the hotel's facilities.
        detail.findViewById(R.id.tv_hotelFacilities).performClick();
        Activity facilities = Host.follow(detail);
        layout(facilities.getWindow().getDecorView());
        shown = Host.texts(facilities);
        assertTrue(shown.toString(), shown.contains("Free Wi-Fi") && shown.contains("Airport shuttle"));

        // a second room asked for on the hotel itself: its rooms are priced again for two rooms
        tabs.getTabAt(0).select();
        // Back on tab 0 the search summary is opened, then the guest info; its intent is captured
        // for returnResult.
        layout(detail.getWindow().getDecorView());
        detail.findViewById(R.id.ll_hotel_search_info).performClick();
        detail.findViewById(R.id.tv_guestInfo).performClick();
        Intent request = Host.nextStarted(detail);
        Activity guests = Host.follow(detail);
        // btn_plus adds a second room on the guests screen.
        guests.findViewById(R.id.btn_plus).performClick();
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        Host.returnResult(detail, request, guests);
        // Searching again reprices the rooms; the bottom bar becomes visible once they are in.
        detail.findViewById(R.id.btn_search).performClick();
        assertTrue(Host.runUntil(() -> detail.ll_bottomView.getVisibility() == View.VISIBLE, 10000));
        // the default rooms: a double for the two adults and a single for the one, 6 nights
        assertEquals("930 USD", detail.btnContinue.getText().toString());
    }

    @Test
    public void aSearchNeedsAPlaceAndFindsOnlyHotelsWithFreeRoomsForTheGuests() {
        Activity main = openHotelSearch();
        // Searching with no place shows the place error, and no activity is started.
        main.findViewById(R.id.btn_searchHotel).performClick();
        assertEquals(main.getString(R.string.error_hotel_choose_hotel_or_place), Host.dialogMessage());
        Host.openDialog().dismiss();
        assertEquals(null, Host.nextStarted(main));

        // four adults in one room: the resort's family rooms are sold out
        pickPlace(main, "antalya", "Antalya, Turkey");
        main.findViewById(R.id.ll_personPicker).performClick();
        Activity guests = Host.follow(main);
        // Two taps in row 0 raise its adults from two to four.
        tapInRow(guests, 0, R.id.btn_plusAdult);
        tapInRow(guests, 0, R.id.btn_plusAdult);
        shadowOf(guests).clickMenuItem(R.id.btn_apply);
        resume(main);
        main.findViewById(R.id.btn_searchHotel).performClick();
        // The result screen still opens; the not-found dialog arrives asynchronously and the list
        // stays empty.
        Activity result = Host.follow(main);
        assertTrue(Host.runUntil(() -> Host.dialogMessage() != null, 10000));
        assertEquals(main.getString(R.string.warning_room_not_found_for_this_dates), Host.dialogMessage());
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.recycler_view_hotel_result)).getAdapter().getItemCount());
    }

    // ---- steps through the screens

    private Intent mapRequest;

    /**
     * Taps the map link and saves the map's intent in mapRequest for a later Host.returnResult,
     * then checks the map activity type.
     */
    Activity openMap(HotelSearchResultActivity result) {
        result.findViewById(R.id.tv_map).performClick();
        mapRequest = Host.nextStarted(result);
        Activity map = Host.follow(result);
        assertTrue(map instanceof HotelMultipleMarkersMapActivity);
        return map;
    }

    /** Opens the sort menu and taps the entry with the title. */
    static void sort(HotelSearchResultActivity result, int titleId) {
        // Opens the sort popup and runs the loop for 100 ms so it shows. The entry whose text
        // equals the title is clicked, with null as the view and its index as both position and
        // id. Throws an AssertionError when no entry matches.
        result.findViewById(R.id.tv_sorting).performClick();
        Host.runUntil(() -> true, 100);
        // The popup's ListView is found inside the latest popup window's content view.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(result.getString(titleId))) {
                menu.performItemClick(null, i, i);
                Host.runUntil(() -> true, 100);
                return;
            }
        }
        throw new AssertionError("no sort entry " + result.getString(titleId));
    }

    /**
     * Depth-first search that returns the view itself if it is a ListView, otherwise the first one
     * among its children; a view that is not a ViewGroup ends the loop at once and gives null.
     */
    static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The prices of the rows, as shown. */
    static List<Integer> prices(RecyclerView hotels) {
        // Reads only children that are laid out, not every adapter item; each price text must
        // parse as a whole number, or parseInt throws.
        layout(hotels);
        List<Integer> prices = new java.util.ArrayList<>();
        for (int i = 0; i < hotels.getChildCount(); i++)
            prices.add(Integer.parseInt(((TextView) hotels.getChildAt(i).findViewById(R.id.tv_priceOrDistance)).getText().toString()));
        return prices;
    }

    /** The view of the filter's page at the tab's position. */
    static View page(HotelFilterActivity filter, int position) {
        // After a full layout, returns the view of the fragment that sits in the pager and whose
        // title text equals the text of the tab's custom view at the position; throws an
        // AssertionError if none matches.
        androidx.viewpager.widget.ViewPager pager = filter.findViewById(R.id.view_pager_hotel_filter);
        layout(filter.getWindow().getDecorView());
        for (androidx.fragment.app.Fragment fragment : filter.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && pager.indexOfChild(fragment.getView()) >= 0
                    && ((TextView) fragment.getView().findViewById(R.id.tv_filter_title)).getText().toString()
                    .equals(((TextView) ((com.google.android.material.tabs.TabLayout) filter.findViewById(R.id.tab_layout_hotel_filter))
                            .getTabAt(position).getCustomView()).getText().toString()))
                return fragment.getView();
        }
        throw new AssertionError("no page " + position);
    }

    /** Opens the calendar from the form, taps the first and the last day and confirms. */
    static void pickStay(Activity main, int fromDays, int nights) {
        // Taps the cell fromDays on from today, then the cell fromDays + nights on, and confirms;
        // for 10 and 3 that is cells 10 and 13. The calendar must finish, and the form is then
        // resumed by hand.
        main.findViewById(R.id.ll_checkinDate).performClick();
        Activity calendar = Host.follow(main);
        FlightSearchTest.cellOf(calendar, fromDays).performClick();
        FlightSearchTest.cellOf(calendar, fromDays + nights).performClick();
        calendar.findViewById(R.id.ll_chooseDates).performClick();
        assertTrue(calendar.isFinishing());
        resume(main);
    }

    /** Taps a button in a row of the guests screen's room list. */
    static void tapInRow(Activity guests, int room, int buttonId) {
        // The room index is a child index of the laid-out list, so row 1 is the second room only
        // while both rows are on screen.
        ListView list = guests.findViewById(R.id.lv_guestInfo);
        layout(list);
        list.getChildAt(room).findViewById(buttonId).performClick();
    }

    /** Taps a button in a row of the hotel's room list. */
    static void tapInRoom(RecyclerView rooms, int position, int buttonId) {
        // A negative position, as rowWith gives for a missing row, fails here. The list is
        // scrolled to the position before the row is fetched, and the loop then runs 100 ms so the
        // click's effects settle.
        assertTrue(position >= 0);
        rooms.scrollToPosition(position);
        FlightPassengersInfoTest.row(rooms, position).findViewById(buttonId).performClick();
        Host.runUntil(() -> true, 100);
    }

    /** From the launcher to the hotel search form, through the menu's hotel entry. */
    public static Activity openHotelSearch() {
        // Opens the product whose menu entry has the short hotel search title and checks that the
        // hotel form came up.
        Activity main = FlightSearchTest.openProduct(Host.startToMenu(), R.string.Search_Hotels_short);
        assertTrue(main instanceof HotelMainActivity);
        return main;
    }

    /** Opens the destination list from the form, types the query and taps the row of the place. */
    public static void pickPlace(Activity main, String query, String label) {
        // Waits up to 10000 ms for the list to be visible with a row containing the label, taps
        // that row, and checks the list closed before resuming the form.
        main.findViewById(R.id.ll_where).performClick();
        Activity list = Host.follow(main);
        ((TextView) list.findViewById(R.id.et_searchHotel)).setText(query);
        RecyclerView rows = list.findViewById(R.id.recycler_view_hotel_list);
        assertTrue(Host.runUntil(() -> rows.getVisibility() == View.VISIBLE && rowWith(rows, label) >= 0, 10000));
        Host.tap(rows, rowWith(rows, label));
        assertTrue(list.isFinishing());
        resume(main);
    }

    public static HotelSearchResultActivity search(Activity main) {
        // Clicks the search button and follows to the results through the flight helper, then lays
        // out the list so rows can be read.
        HotelSearchResultActivity result = (HotelSearchResultActivity) FlightSearchTest.results(main, R.id.btn_searchHotel, R.id.recycler_view_hotel_result);
        layout(result.findViewById(R.id.recycler_view_hotel_result));
        return result;
    }

    /** Taps the hotel's row and waits for its rooms. */
    public static HotelDetailMainActivity openHotel(Activity result, int position) {
        // A negative position from a failed rowWith is refused before tapping. Each poll lays the
        // window out again until the rooms list has at least one item.
        assertTrue(position >= 0);
        Host.tap(result.findViewById(R.id.recycler_view_hotel_result), position);
        HotelDetailMainActivity detail = (HotelDetailMainActivity) Host.follow(result);
        assertNotNull(detail);
        assertTrue(Host.runUntil(() -> {
            layout(detail.getWindow().getDecorView());
            RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
            return rooms != null && rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0;
        }, 10000));
        return detail;
    }

    /** Taps the price of the room of that name on the hotel's page: the booking form it opens. */
    public static DetailAndPassengersInfoActivity bookRoom(HotelDetailMainActivity detail, String room) {
        RecyclerView rooms = detail.findViewById(R.id.recycler_view_hotel_rooms);
        // Taps the price button of the first row containing the room name; the wait ends once the
        // booking form is started.
        FlightPassengersInfoTest.row(rooms, rowWith(rooms, room)).findViewById(R.id.btn_roomPrice).performClick();
        assertTrue(Host.runUntil(() -> Host.nextStarted(detail) != null, 10000));
        return (DetailAndPassengersInfoActivity) Host.follow(detail);
    }

    /**
     * Types the name and surname into the guest row at that position, then clicks the view with
     * the gender id in it; each step fetches the row again.
     */
    public static void guest(DetailAndPassengersInfoActivity booking, int position, String name, String surname, int gender) {
        RecyclerView rows = booking.findViewById(R.id.recycler_view_passengers_info);
        FlightPassengersInfoTest.type(FlightPassengersInfoTest.row(rows, position), R.id.et_name, name);
        FlightPassengersInfoTest.type(FlightPassengersInfoTest.row(rows, position), R.id.et_surname, surname);
        FlightPassengersInfoTest.row(rows, position).findViewById(gender).performClick();
    }
}
