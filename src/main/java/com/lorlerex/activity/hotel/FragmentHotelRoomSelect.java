/*
 * Shows the rooms and boards of one hotel inside HotelDetailMainActivity and lets the user pick
 * rooms, or edit dates and guests and search again. showHotelRooms reads the host activity's board
 * list, flattens it into one room list tagged with board index and name, preselects default rooms
 * from the first board, and writes the total onto the host's continue button. Plus, minus and
 * price taps change state shared with the host: selectedRooms, selectedAdultCount,
 * selectedChildCount and boardIndex, which keeps every picked room on one board. Date and guest
 * edits go into the controller's temporary hotel info and are copied into the live info only when
 * search is pressed; responseHotelDetailSearch then rebuilds the list.
 */
package com.lorlerex.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lorlerex.R;
import com.lorlerex.activity.calendar.CalendarMultipleActivity;
import com.lorlerex.activity.communication.CommunicationActivity;
import com.lorlerex.base.BaseFragment;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelSelectedRoomsModel;
import com.lorlerex.service.communication.CustomVolleyRequestQueue;
import com.lorlerex.service.models.getHotelDetail.GetHotelDetailResponse;
import com.lorlerex.service.models.searchHotelsV3.AvailableRoomModel;
import com.lorlerex.service.models.searchHotelsV3.RoomDailyRatesModel;
import com.lorlerex.service.models.searchHotelsV3.RoomImagesModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultBoardModel;
import com.lorlerex.service.models.searchHotelsV3.SearchResultHotelClosedModel;
import com.lorlerex.service.webservices.WSHotelDetailSearch;
import com.lorlerex.util.stringUtils.StringUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every header tap arrives in onClick and is dispatched by view id, so any new clickable header
 * view needs both a listener in onCreateView and a branch there.
 */
public class FragmentHotelRoomSelect extends BaseFragment implements View.OnClickListener {
    /**
     * The two request codes tell onActivityResult whether the calendar screen or the guest screen
     * has returned.
     */
    private static final int REQUEST_CODE_HOTEL_DATES = 1;
    private static final int REQUEST_CODE_HOTEL_GUESTS = 2;

    /**
     * showingSearchDetailView tracks the panel state only as set by showSearchDetailView;
     * isCheckinDate is set just before the calendar opens and read by setCheckinOutDate when it
     * returns.
     */
    private boolean
            showingSearchDetailView,
            isCheckinDate; //Checking ekranının checkin mi checkout için mi açıldığını kontrol ediyor.
    /**
     * Both counts are copied from the live hotel info in showHotelRooms; roomCount above 1
     * switches rows to plus/minus mode, and nightCount labels row prices and is compared with each
     * room's minimum stay.
     */
    private int roomCount, nightCount;
    /**
     * strCheckinOutDate stays null until both dates are known; strInstallmentNumber stays empty
     * unless the hotel detail reports more than zero installments, and is shown on every row.
     */
    private String
            strCheckinOutDate,//Checkin ve Checkout tarihlerinin ekranda görünen şekli (dd.MM.yyyy - dd.MM.yyyy)
            strInstallmentNumber = "";
    /**
     * Created in onCreateView and used to format whole-number prices, so it must exist before
     * showHotelRooms calls setTotalPrice.
     */
    private NumberFormat numberFormat;
    private ImageLoader mImageLoader;
    /**
     * Used only to relabel the check-in and check-out fields after the calendar returns.
     */
    private SimpleDateFormat displayFormater;

    private RecyclerView recycler_view_hotel_rooms;
    private LinearLayout ll_hotel_search_detail;
    private ImageView iv_searchIcon;
    private TextView //Top daki variationlar
            tv_roomInfo,
            tv_guestInfo,
            tv_checkinOutDate,
    /*
    * Search Detail deki
    * variationlar*/
    tv_hotel_checkin,
            tv_hotel_checkout,
            tv_noResult,
            tv_hotelClosed;

    //Recycle view adapter için gerekli değişkenler
    private HotelRoomsPricesAdapter adapter;
    /**
     * Flat list of every room of every board; its positions are the adapter positions passed to
     * the plus, minus and price handlers.
     */
    private List<AvailableRoomModel> availableRoomModelList = new ArrayList<>();
    /**
     * Singleton that holds both the live hotel info and the temporary copy edited on this screen.
     */
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();
    /**
     * Same list object as the host activity's hotelRooms, re-read each time showHotelRooms runs.
     */
    private List<SearchResultBoardModel> hotelRooms; //Hotel up sistemden gelen room liste
    /**
     * Same list object as the host activity's selectedRooms, so edits here are visible to the
     * host; it is cleared and refilled in place, never reassigned, so the shared reference stays
     * valid.
     */
    private List<HotelSelectedRoomsModel> selectedRooms; //Seçilen odaların listesi
    private HotelInfoModel hotelInfoModel;

    /**
     * Casting getActivity() to HotelDetailMainActivity means this fragment can only be hosted by
     * that activity; any other host throws ClassCastException here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Resimleri göstermek için gerekli değişken
        mImageLoader = CustomVolleyRequestQueue.getInstance(getContext()).getImageLoader();
        selectedRooms = ((HotelDetailMainActivity) getActivity()).selectedRooms;
        displayFormater = new SimpleDateFormat("dd.MM.yyyy", locale);
    }

    /**
     * hotelInfoModel is fetched and every view is found before setHotelInfoParameters and
     * showHotelRooms run, because both read the model and write to those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_hotel_roomselect, container, false);

        // Must be created before showHotelRooms, whose setTotalPrice formats the total with it.
        numberFormat = NumberFormat.getInstance(locale);

        recycler_view_hotel_rooms = rootView.findViewById(R.id.recycler_view_hotel_rooms);
        hotelInfoModel = controllerHotel.getHotelInfo();
        iv_searchIcon = rootView.findViewById(R.id.iv_searchIcon);
        ll_hotel_search_detail = rootView.findViewById(R.id.ll_hotel_search_detail);
        tv_noResult = rootView.findViewById(R.id.tv_noResult);
        tv_hotelClosed = rootView.findViewById(R.id.tv_hotelClosed);
        tv_hotel_checkin = rootView.findViewById(R.id.tv_hotel_checkin);
        tv_hotel_checkout = rootView.findViewById(R.id.tv_hotel_checkout);
        tv_guestInfo = rootView.findViewById(R.id.tv_guestInfo);

        tv_hotel_checkin.setOnClickListener(this);
        tv_hotel_checkout.setOnClickListener(this);
        tv_guestInfo.setOnClickListener(this);

        rootView.findViewById(R.id.ll_hotel_search_info).setOnClickListener(this);
        rootView.findViewById(R.id.btn_search).setOnClickListener(this);
        View tvHotelLocation = rootView.findViewById(R.id.tv_hotel_location);

        //Konum alanı bu ekranda gösterilmiyor
        tvHotelLocation.setVisibility(View.GONE);

        tv_checkinOutDate = rootView.findViewById(R.id.tv_checkinOutDate);
        tv_roomInfo = rootView.findViewById(R.id.tv_roomInfo);

        //Başlangıçtaki otel info alanlarını set ediyor
        setHotelInfoParameters();

        showHotelRooms();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Search runs in three steps: temp edits become live and are stored, the web search
        // starts, then the panel is toggled, which closes it when it was open.
        int id = view.getId();
        if (id == R.id.ll_hotel_search_info) {
            showSearchDetailView();
        } else if (id == R.id.tv_hotel_checkin) {
            showCalendarScreen(true);
        } else if (id == R.id.tv_hotel_checkout) {
            showCalendarScreen(false);
        } else if (id == R.id.tv_guestInfo) {
            showGuestInfoScreen();
        } else if (id == R.id.btn_search) {
            // The copy runs before the search so the live hotel info, the stored data and the
            // header all hold the edited dates and guests first.
            setToCurrentHotelData(); //tmp data setle
            runWSSearchHotelDetail();
            showSearchDetailView();
        }
    }

    /**
     * Rebuilds the screen from the current host data: installment text, counts, bottom bar
     * visibility, the room list or the no-result state, and finally the hotel-closed warning.
     */
    private void showHotelRooms() {
        GetHotelDetailResponse model = ApplicationModel.getInstance().getHotelDetails();

        // Example: an installment number of 3 fills the row text with the advance payment string
        // for 3; 0 or a null detail leaves the previous text.
        if (model != null && model.getInstallmentNumber() > 0)
            strInstallmentNumber = getString(R.string.msg_hotel_advance_payment, String.valueOf(model.getInstallmentNumber()));

        //Gecelik ve oda sayısını alıyoruz.
        nightCount = hotelInfoModel.getBookingNightCount();
        roomCount = hotelInfoModel.getRoomCount();

        // Re-read on every call so the list stored on the host by responseHotelDetailSearch after
        // a new search is picked up.
        hotelRooms = ((HotelDetailMainActivity) getActivity()).hotelRooms;

        //Tek oda seçiminde veya sonuç yoksa toplam fiyat ve devam et butonunun bulunduğu alan gösterilmiyor
        if ((hotelInfoModel.getRoomCount() == 1) || (hotelRooms == null || hotelRooms.size() == 0)) {
            ((HotelDetailMainActivity) getActivity())
                    .ll_bottomView.
                    setVisibility(View.GONE);
        } else {
            ((HotelDetailMainActivity) getActivity())
                    .ll_bottomView.
                    setVisibility(View.VISIBLE);
        }

        //Listedeki resultları  gösterme kısmı
        if (hotelRooms != null && hotelRooms.size() > 0) {
            setListItems();//Listedeki otelleri recycleviewin içindeki gereken listeye aktarma işlemi
            setRefIndexes(); //ilk Recycleview fiyat(aşağıdaki fiyat alanı) alanının set edilmesi
            setTotalPrice();//Aşağıdaki buton üzerindeki yazacak olan toplam fiyatın hesaplanması

            // A new adapter is created on each call, bound to the refilled flat list.
            adapter = new HotelRoomsPricesAdapter(availableRoomModelList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            recycler_view_hotel_rooms.setLayoutManager(layoutManager);
            recycler_view_hotel_rooms.setNestedScrollingEnabled(false);
            recycler_view_hotel_rooms.setAdapter(adapter);

            recycler_view_hotel_rooms.setVisibility(View.VISIBLE);
            tv_noResult.setVisibility(View.GONE);

        } else {
            // With no rooms the search panel is toggled, opening it when it was hidden, so the
            // user can change dates or guests.
            showSearchDetailView();

            tv_noResult.setVisibility(View.VISIBLE);
            recycler_view_hotel_rooms.setVisibility(View.GONE);
        }

        // Each guard returns early, leaving the closed-dates warning as it was;
        // runWSSearchHotelDetail hides it before each new search.
        if (model == null) return;
        if (model.getHotel() == null) return;
        if (model.getHotel().getHotelClosed() == null) return;

        SearchResultHotelClosedModel hotelClosedModel = model.getHotel().getHotelClosed();
        // The warning shows the closed period's from and to dates as returned in the hotel detail.
        tv_hotelClosed.setVisibility(View.VISIBLE);
        tv_hotelClosed.setText(getString(R.string.warning_hotel_closed_dates, hotelClosedModel.getFromDate(), hotelClosedModel.getToDate()));

    }

    /**
     * Fills the header from the live hotel info: date texts only when both dates are set, then the
     * room and guest summary on both summary labels.
     */
    private void setHotelInfoParameters() {
        if ((hotelInfoModel.getCheckinDate() != null) && (hotelInfoModel.getCheckoutDate() != null)) {
            //Checkin ve checkoutları alıyoruz
            Date dtCheckin = controller.getDateWSFormater(hotelInfoModel.getCheckinDate());
            Date dtCheckout = controller.getDateWSFormater(hotelInfoModel.getCheckoutDate());

            //Tarihler gün.ay.yıl şeklinde gösteriliyor
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", locale);
            String strCheckin = sdf.format(dtCheckin);
            String strCheckout = sdf.format(dtCheckout);

            //Top daki ArrivalText daki text ayarlanıyor
            strCheckinOutDate = String.format("%s - %s", strCheckin, strCheckout);

            //Top daki switche olan checkin-checkout textleri ayarlanıyor
            tv_hotel_checkin.setText(strCheckin);
            tv_hotel_checkout.setText(strCheckout);
        }

        //Top daki ArrivalText
        tv_checkinOutDate.setText(strCheckinOutDate);

        //Oda ve misafir sayısı texti
        String infoTxt = String.format("%s %s", String.valueOf(hotelInfoModel.getRoomCount()), getString(R.string.title_hotel_room));
        infoTxt += String.format("  %s %s", String.valueOf(hotelInfoModel.getTotalAdultCount() + hotelInfoModel.getTotalChildCount()), getString(R.string.title_general_guest));

        tv_roomInfo.setText(infoTxt);
        tv_guestInfo.setText(infoTxt);
    }

    //Geçici (tmp) otel bilgilerini güncel otel bilgilerine aktarır
    private void setToCurrentHotelData() {
        // Copies the edited temporary info into the live info, persists it, marks it changed,
        // clears passenger data and refreshes the header.
        HotelInfoModel hotelInfo = controllerHotel.getHotelInfo();
        HotelInfoModel tmpHotelInfoModel = controllerHotel.getTmpHotelInfo();

        //ilgili verideleri set et
        hotelInfo.setCheckinDate(tmpHotelInfoModel.getCheckinDate());
        hotelInfo.setCheckoutDate(tmpHotelInfoModel.getCheckoutDate());
        hotelInfo.setBookingNightCount(tmpHotelInfoModel.getBookingNightCount());
        hotelInfo.setRoomCount(tmpHotelInfoModel.getRoomCount());
        hotelInfo.setTotalAdultCount(tmpHotelInfoModel.getTotalAdultCount());
        hotelInfo.setTotalChildCount(tmpHotelInfoModel.getTotalChildCount());

        //storage'a kaydediliyor
        storeUserData(hotelInfo, "HSI");

        //Hotel room infoları set et
        controllerHotel.setRoomsInfo(controllerHotel.getTmpRoomsInfo());
        storeUserData(controllerHotel.getRoomsInfo(), "HRI");

        //Data değişmiş olarak işaretle
        controllerHotel.setChangedOtelInfo(true);

        //passanger information datasını temizle
        controller.clearPassengersInformationData(getContext());

        //Hotel bilgileri top girdilere tekrardan set ediliyor
        setHotelInfoParameters();
    }

    //search info table'ini göstermek için kullandığımız metdo.
    private void showSearchDetailView() {
        // Each call flips visibility and icon: the close icon while the panel is open, the search
        // icon while it is closed.
        if (showingSearchDetailView) {
            showingSearchDetailView = false;
            ll_hotel_search_detail.setVisibility(View.GONE);
            iv_searchIcon.setImageResource(R.drawable.ic_search_black);
        } else {
            showingSearchDetailView = true;
            ll_hotel_search_detail.setVisibility(View.VISIBLE);
            iv_searchIcon.setImageResource(R.drawable.ic_close_black);
        }
    }

    private void showCalendarScreen(boolean isCheckin) {
        // Remembered so setCheckinOutDate knows which end of the stay was edited when the calendar
        // returns.
        isCheckinDate = isCheckin;

        Intent intent = new Intent(getActivity(), CalendarMultipleActivity.class);
        intent.putExtra("isFrom", isCheckin);
        intent.putExtra("isHotelNewInfoSearch", true);

        // Both dates prefer the temporary values, so a second calendar visit starts from the first
        // edit rather than from the live search.
        intent.putExtra("fromDate", getCheckinDate());
        intent.putExtra("toDate", getCheckoutDate());

        startActivityForResult(intent, REQUEST_CODE_HOTEL_DATES);
    }

    /**
     * Example: before any calendar edit the temporary check-in is empty, so the live check-in date
     * is returned.
     */
    private String getCheckinDate() {
        String date = controllerHotel.getTmpHotelInfo().getCheckinDate();

        if (!StringUtils.isNullOrEmpty(date)) return date;
        else return controllerHotel.getHotelInfo().getCheckinDate();
    }

    private String getCheckoutDate() {
        String date = controllerHotel.getTmpHotelInfo().getCheckoutDate();

        if (!StringUtils.isNullOrEmpty(date)) return date;
        else return controllerHotel.getHotelInfo().getCheckoutDate();
    }

    /**
     * Reads both dates back from the temporary info, repairs an inverted range, updates the two
     * labels and stores the night count in the temporary info.
     */
    private void setCheckinOutDate() {
        //Checkin-checkout tarihlerini alıyoruz
        Date dateCheckin = controller.getDateWSFormater(controllerHotel.getTmpHotelInfo().getCheckinDate());
        String tmpCheckoutDate = controllerHotel.getTmpHotelInfo().getCheckoutDate();
        Date dateCheckout = controller.getDateWSFormater(tmpCheckoutDate);

        // Applies only when the check-out end was edited. Example: check-in on day 12 and a new
        // check-out on day 10 moves check-in to day 9, so the stay keeps one night.
        if (!isCheckinDate && !StringUtils.isNullOrEmpty(tmpCheckoutDate) && dateCheckout.before(dateCheckin)) {
            //Checkout checkin'den önce seçildiyse checkin tarihi checkout'tan bir gün önceye çekiliyor
            Calendar c = Calendar.getInstance();
            c.setTime(dateCheckout);
            c.add(Calendar.DATE, -1);

            String tmpCheckinDate = controller.getStringWSFormater(c.getTime());

            //Buna göre yeni tarihi düzeltiyoruz
            controllerHotel.getTmpHotelInfo().setCheckinDate(tmpCheckinDate);

            dateCheckin = controller.getDateWSFormater(tmpCheckinDate);
        }

        // Applies for either end, for example a new check-in on day 15 with check-out on day 12
        // moves check-out to day 21, six days after check-in. After the first correction check-in
        // already lies a day before check-out, so this branch does not fire then.
        if (dateCheckout.before(dateCheckin)) {
            Calendar c = Calendar.getInstance();
            c.setTime(dateCheckin);
            c.add(Calendar.DATE, 6);

            tmpCheckoutDate = controller.getStringWSFormater(c.getTime());

            controllerHotel.getTmpHotelInfo().setCheckoutDate(tmpCheckoutDate);

            dateCheckout = controller.getDateWSFormater(tmpCheckoutDate);
        }


        tv_hotel_checkin.setText(displayFormater.format(dateCheckin));
        tv_hotel_checkout.setText(displayFormater.format(dateCheckout));
        //Gece sayısını kaydediyoruz
        controllerHotel.getTmpHotelInfo().setBookingNightCount(controller.getDifferentInDays(dateCheckin, dateCheckout));
    }

    private void showGuestInfoScreen() {
        // The same isHotelNewInfoSearch flag as the calendar screen is passed here.
        Intent intent = new Intent(getActivity(), HotelGuestSelectActivity.class);
        intent.putExtra("isHotelNewInfoSearch", true);
        startActivityForResult(intent, REQUEST_CODE_HOTEL_GUESTS);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_HOTEL_DATES) {
            setCheckinOutDate();
        } else if (requestCode == REQUEST_CODE_HOTEL_GUESTS) {
            // Only the guest label in the search panel is updated; the header summary keeps the
            // live values until search copies the temporary info.
            HotelInfoModel model = controllerHotel.getTmpHotelInfo();

            //room infoları set et
            String infoTxt = String.format("%s %s", String.valueOf(model.getRoomCount()), getString(R.string.title_hotel_room));
            infoTxt += String.format("  %s %s", String.valueOf(model.getTotalAdultCount() + model.getTotalChildCount()), getString(R.string.title_general_guest));

            //set
            tv_guestInfo.setText(infoTxt);
        }
    }

    /**
     * Clears the selection and hides everything tied to the old results before starting the
     * search, so no stale list or total is shown while waiting.
     */
    private void runWSSearchHotelDetail() {
        //selecedRooms i clearle
        selectedRooms.clear();

        tv_hotelClosed.setVisibility(View.GONE);

        //Recycle listesinin listelenmemesi için buradaki recyclerview gizleniyor
        recycler_view_hotel_rooms.setVisibility(View.GONE);
        ((HotelDetailMainActivity) getActivity()).ll_bottomView.setVisibility(View.GONE);

        //Rezerve edilmiş adult ve child sayılarının sıfırla
        ((HotelDetailMainActivity) getActivity()).selectedAdultCount = 0;
        ((HotelDetailMainActivity) getActivity()).selectedChildCount = 0;

        //progress dialog show edilir.
        showWSProgressDialog("PRODUCT_DETAIL", false);

        //Otel detay araması başlatılıyor
        WSHotelDetailSearch ws = new WSHotelDetailSearch(getContext(), null, this);
        ws.runWebService(getCurrency());
    }

    /**
     * Handles the search result: on success with a detail model it saves the boards to the
     * controller, the host and storage, then rebuilds the screen; otherwise it shows an alert.
     */
    public void responseHotelDetailSearch(boolean isResultSuccess) {
        dismissProgressDialog();

        if (isResultSuccess == true) {
            GetHotelDetailResponse model = ApplicationModel.getInstance().getHotelDetails();

            if (model != null) {
                List<SearchResultBoardModel> hotelRooms = model.getBoards();

                if (hotelRooms != null) {
                    //searchten gelen listeyi controller listesine kaydet
                    controllerHotel.setSelectedHotelRoomsPrices(hotelRooms);
                    ((HotelDetailMainActivity) getActivity()).hotelRooms = controllerHotel.getSelectedHotelRoomsPrices();
                    storeUserData(controllerHotel.getSelectedHotelRoomsPrices(), "HRB");
                }
                // Runs whenever a detail model exists, whether or not boards were returned.
                showHotelRooms(); //Listi gösterme işlemi başlatılıyor
            } else
                showAlertDialogOK(getString(R.string.warning_general_no_result), false);
        } else {
            // On failure the user message comes from the error stored on ApplicationModel.
            showAlertDialogOK(ApplicationModel.getInstance().getErrorMessage().getUserMessage(), false);
        }
    }

    /**
     * Example: board 0 with rooms A and B and board 1 with room C gives [A, B, C] with board ids
     * 0, 0, 1 and each board's description as board name; the room objects themselves are changed,
     * not copies.
     */
    private void setListItems() {
        availableRoomModelList.clear();

        //responsetan gelen list içindeki verileri bu sayfa içindeki listeye aktarma işemi
        //Her board içindeki odalara board indexi ve board adı set ediliyor
        int indexBoard = 0;
        for (SearchResultBoardModel boardModel : hotelRooms) {
            for (AvailableRoomModel roomModel : boardModel.getRooms()) {
                roomModel.setBoardId(indexBoard);
                roomModel.setBoardName(boardModel.getDescription());

                availableRoomModelList.add(roomModel);
            }
            indexBoard++;
        }
    }

    /**
     * Runs only when nothing is selected; a kept selection is left as is.
     */
    private void setRefIndexes() {
        //selectedRooms boşsa ilk board'un refIndexlerine göre varsayılan seçim yapılıyor
        if (selectedRooms == null || selectedRooms.size() == 0) {
            ((HotelDetailMainActivity) getActivity()).boardIndex = 0;
            // Only the first board is used; callers reach here only with a non-empty board list.
            // Each non-negative ref index picks a room by position in that board's rooms, and
            // negative values are skipped.
            for (int refIndex : hotelRooms.get(0).getRefIndexes()) {
                if (refIndex >= 0) {
                    AvailableRoomModel availableRoomModel = hotelRooms.get(0).getRooms().get(refIndex);
                    if (availableRoomModel.isRoomAvailable()) {
                        String roomKey = availableRoomModel.getRoomKey();

                        boolean isRoomKeyExist = false;
                        // Example: ref indexes 2, 2 and -1 with room 2 available give one entry
                        // with num 2, and that room's adults and children are added twice.
                        for (HotelSelectedRoomsModel selectedRoomsModel : selectedRooms) {
                            if (selectedRoomsModel.getRoomKey().equals(roomKey)) {
                                isRoomKeyExist = true;

                                //Aynı roomkey'e sahip oda sayısı artırılıyor
                                selectedRoomsModel.setNum(selectedRoomsModel.getNum() + 1);
                                ((HotelDetailMainActivity) getActivity()).selectedAdultCount = ((HotelDetailMainActivity) getActivity()).selectedAdultCount + availableRoomModel.getAdultCount();
                                ((HotelDetailMainActivity) getActivity()).selectedChildCount = ((HotelDetailMainActivity) getActivity()).selectedChildCount + availableRoomModel.getChildCount();

                                break;
                            }
                        }

                        if (isRoomKeyExist == false) {
                            HotelSelectedRoomsModel selectedRoomsModel = new HotelSelectedRoomsModel();
                            selectedRoomsModel.setRoomKey(roomKey);
                            selectedRoomsModel.setNum(1);
                            selectedRoomsModel.setRoomPrice(availableRoomModel.getRoomPrice());
                            selectedRoomsModel.setRoomName(availableRoomModel.getRoomName());
                            selectedRooms.add(selectedRoomsModel);

                            ((HotelDetailMainActivity) getActivity()).selectedAdultCount = ((HotelDetailMainActivity) getActivity()).selectedAdultCount + availableRoomModel.getAdultCount();
                            ((HotelDetailMainActivity) getActivity()).selectedChildCount = ((HotelDetailMainActivity) getActivity()).selectedChildCount + availableRoomModel.getChildCount();
                        }

                    }
                }
            }
        }

    }

    private void setTotalPrice() {
        // Example: two rooms at 150.75 and one at 99.5 give 401.0; the sum is cut to an int before
        // formatting, so 120.9 would show as 120, followed by getCurrency().
        double totalPrice = 0;

        for (HotelSelectedRoomsModel totalRoomsModel : selectedRooms) {
            totalPrice = totalPrice + (totalRoomsModel.getNum() * totalRoomsModel.getRoomPrice());
        }

        ((HotelDetailMainActivity) getActivity()).btnContinue.setText(String.format("%s %s", numberFormat.format((int) totalPrice), getCurrency()));
    }

    private void showRoomPhotoScreen(String roomName, List<RoomImagesModel> roomImages) {
        // Null or empty image lists do nothing, so a tap on a room without photos opens no screen.
        if (roomImages == null || roomImages.size() <= 0) return;

        // Image URLs are copied into a String array in list order and the viewer opens at index 0.
        String[] images = new String[roomImages.size()];

        int counter = 0;
        for (RoomImagesModel model : roomImages) {
            images[counter] = model.getUrl();
            counter++;
        }

        Intent intent = new Intent(getContext(), HotelDetailPhotosDialog.class);
        intent.putExtra("screenName", roomName);
        intent.putExtra("imageIndex", 0);
        intent.putExtra("imageUrls", images);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showDescriptionDialog(AvailableRoomModel data) {
        //Gson ile obje jsona çevriliyor
        String jsonModel = new Gson().toJson(data);
        //intent ile aktarılıyor
        Intent intent = new Intent(getActivity().getApplicationContext(), DialogHotelRoomProperties.class);
        intent.putExtra("roomInfo", jsonModel);
        startActivity(intent);
    }

    //Aşağıdaki room sayısını azaltmak
    private void reduceSelectedRoom(int position) {
        // Allowed only for the board already in use, or for any board when boardIndex is -1
        // because nothing is selected; otherwise the one-board warning is shown.
        AvailableRoomModel roomsModel = availableRoomModelList.get(position);

        //Otel tipini burdan kontrol ediyoruz
        if ((roomsModel.getBoardId() == ((HotelDetailMainActivity) getActivity()).boardIndex)
                || (((HotelDetailMainActivity) getActivity()).boardIndex == -1)) {

            // The copy lets an entry be removed without changing selectedRooms inside its own
            // for-each loop, which would throw ConcurrentModificationException. The copy holds the
            // same entry objects, so a setNum call is also seen through tempList.
            List<HotelSelectedRoomsModel> tempList = new ArrayList(selectedRooms);

            for (HotelSelectedRoomsModel model : selectedRooms) {
                if (model.getRoomKey().equals(roomsModel.getRoomKey())) {
                    // Example: num 2 becomes 1; num 1 removes the entry. Guest totals drop by the
                    // room's counts only when a matching key is found.
                    if (model.getNum() == 1)// Roomlist de tek bir tane oda kaldı
                        tempList.remove(model);
                    else
                        //roomlist de 1 den fazla oda var
                        model.setNum(model.getNum() - 1);

                    //Seçilen oda bilgilerindeki seçilen adult ve child sayısı minimize ediliyor
                    ((HotelDetailMainActivity) getActivity()).selectedAdultCount = ((HotelDetailMainActivity) getActivity()).selectedAdultCount - roomsModel.getAdultCount();
                    ((HotelDetailMainActivity) getActivity()).selectedChildCount = ((HotelDetailMainActivity) getActivity()).selectedChildCount - roomsModel.getChildCount();

                    break;
                }
            }

            selectedRooms.clear();
            selectedRooms.addAll(tempList);

            //Hiç selectedRoom kalmadı ise bunu boardIndex e yazıyoruz
            //Buna göre de diğer odalar için yeni bir boardIndex oluşacak
            if (selectedRooms.size() == 0) ((HotelDetailMainActivity) getActivity()).boardIndex = -1;

            setTotalPrice();//diğer fiyatları tekrar toplayan method
            adapter.notifyDataSetChanged();

        } else {
            showAlertDialogOK(getResources().getString(R.string.warning_hotel_one_board_is_allowed), false);
        }
    }

    private void increaseSelectedRoom(int position) {
        // Uses the same board rule as reduceSelectedRoom; after a change the total is recomputed
        // and every row rebound so counters update.
        AvailableRoomModel model = availableRoomModelList.get(position);

        if ((model.getBoardId() == ((HotelDetailMainActivity) getActivity()).boardIndex)
                || (((HotelDetailMainActivity) getActivity()).boardIndex == -1)) {
            boolean wasExist = false;

            for (HotelSelectedRoomsModel selectedRoomsModel : selectedRooms) {
                if (selectedRoomsModel.getRoomKey().equals(model.getRoomKey())) {
                    wasExist = true;
                    // Example: with availableCount 3 and num 3 the count stays 3 and the alert
                    // shows the limit 3.
                    if (model.getAvailableCount() > selectedRoomsModel.getNum()) {
                        //Sınır aşılmadığı için oda sayısı artırılıyor
                        selectedRoomsModel.setNum(selectedRoomsModel.getNum() + 1);
                        ((HotelDetailMainActivity) getActivity()).selectedAdultCount = ((HotelDetailMainActivity) getActivity()).selectedAdultCount + model.getAdultCount();
                        ((HotelDetailMainActivity) getActivity()).selectedChildCount = ((HotelDetailMainActivity) getActivity()).selectedChildCount + model.getChildCount();
                    } else
                        //Sınır dolayısı ile hata vereceği için
                        showAlertDialogOK(getResources().getString(R.string.warning_hotel_selectable_max_room_count) + " : " + model.getAvailableCount(), false);

                    break;
                }
            }


            //roomlist de yok
            if (wasExist == false) {
                //Eğer eklemek istediğimiz oda varsa ve sayısı 1'den küçük değilse
                if (model.getAvailableCount() > 0) {
                    HotelSelectedRoomsModel selectedRoomsModel = new HotelSelectedRoomsModel();
                    selectedRoomsModel.setRoomKey(model.getRoomKey());
                    selectedRoomsModel.setNum(1);
                    selectedRoomsModel.setRoomPrice(model.getRoomPrice());
                    selectedRoomsModel.setRoomName(model.getRoomName());

                    selectedRooms.add(selectedRoomsModel);

                    ((HotelDetailMainActivity) getActivity()).selectedAdultCount = ((HotelDetailMainActivity) getActivity()).selectedAdultCount + model.getAdultCount();
                    ((HotelDetailMainActivity) getActivity()).selectedChildCount = ((HotelDetailMainActivity) getActivity()).selectedChildCount + model.getChildCount();


                    //Seçilen odanın boardId'si boardIndex e yazılıyor
                    ((HotelDetailMainActivity) getActivity()).boardIndex = model.getBoardId();
                } else {
                    showAlertDialogOK(getResources().getString(R.string.warning_hotel_selectable_max_room_count) + " : " + model.getAvailableCount(), false);
                }
            }

            setTotalPrice();//Toplam fiyatı tekrardan hesapliyor.
            adapter.notifyDataSetChanged();

            //Buranın boş kalmaması için
            controllerHotel.getHotelInfo().setBookingBoardName(model.getBoardName());
        } else {
            showAlertDialogOK(getResources().getString(R.string.warning_hotel_one_board_is_allowed), false);
        }
    }

    private void selectedSingleRoom(int position) {
        // Used only in single-room mode. No availability check is done here because
        // onBindViewHolder shows the price button only for available rooms.
        AvailableRoomModel model = availableRoomModelList.get(position);

        HotelSelectedRoomsModel selectedRoomsModel = new HotelSelectedRoomsModel();
        selectedRoomsModel.setRoomKey(model.getRoomKey());
        selectedRoomsModel.setNum(1);
        selectedRoomsModel.setRoomPrice(model.getRoomPrice());
        selectedRoomsModel.setRoomName(model.getRoomName());

        //Single room alanından çağırıldıiçin bu değerler sıfırlanmış bir alanda oluşturulacak
        selectedRooms.clear();
        selectedRooms.add(selectedRoomsModel);

        ((HotelDetailMainActivity) getActivity()).selectedAdultCount = model.getAdultCount();
        ((HotelDetailMainActivity) getActivity()).selectedChildCount = model.getChildCount();

        //boardId değerini boardIndex e yaz
        ((HotelDetailMainActivity) getActivity()).boardIndex = model.getBoardId();

        //yolcu bilgileri sayfasına gönder
        ((HotelDetailMainActivity) getActivity()).showPassengersInfoScreen();
    }

    //Recyleview adapter sınıfı oluaturm
    private class HotelRoomsPricesAdapter extends RecyclerView.Adapter<HotelRoomsPricesAdapter.MyViewHolder> {

        /**
         * The adapter keeps a reference to the fragment's flat list and reads selectedRooms,
         * nightCount and roomCount at bind time, so notifyDataSetChanged shows the current
         * selection.
         */
        private List<AvailableRoomModel> items;

        /**
         * Holds one row's views; the second minimum-stay text opens the communication screen.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView
                    tv_roomName,
                    tv_boardName,
                    tv_roomDescription,
                    tv_nonRefundable,
                    tv_adultCount,
                    tv_childCount,
                    tv_roomCount,
                    tv_totalRoomPrice,
                    tv_nightCount,
                    tv_photoCount,
                    tv_minStay_first,
                    tv_minStay_second,
                    tv_notAvailable,
                    tv_minus, tv_plus,
                    tv_installment_number;
            LinearLayout ll_roomCount;
            Button btn_roomPrice;
            NetworkImageView img_room;
            RecyclerView recycler_view_hotel_stops;

            public MyViewHolder(View v) {
                super(v);

                tv_roomName = v.findViewById(R.id.tv_roomName);
                tv_boardName = v.findViewById(R.id.tv_boardName);
                tv_roomDescription = v.findViewById(R.id.tv_roomDescription);
                tv_nonRefundable = v.findViewById(R.id.tv_nonRefundable);
                tv_adultCount = v.findViewById(R.id.tv_adultCount);
                tv_childCount = v.findViewById(R.id.tv_childCount);
                tv_roomCount = v.findViewById(R.id.tv_roomCount);
                tv_totalRoomPrice = v.findViewById(R.id.tv_totalRoomPrice);
                tv_nightCount = v.findViewById(R.id.tv_nightCount);
                tv_photoCount = v.findViewById(R.id.tv_photoCount);
                tv_minStay_first = v.findViewById(R.id.tv_minStay_first);
                tv_minStay_second = v.findViewById(R.id.tv_minStay_second);
                tv_notAvailable = v.findViewById(R.id.tv_notAvailable);
                tv_minus = v.findViewById(R.id.tv_minus);
                tv_plus = v.findViewById(R.id.tv_plus);
                tv_installment_number = v.findViewById(R.id.tv_installment_number);
                ll_roomCount = v.findViewById(R.id.ll_roomCount);
                btn_roomPrice = v.findViewById(R.id.btn_roomPrice);
                img_room = v.findViewById(R.id.img_room);
                recycler_view_hotel_stops = v.findViewById(R.id.recycler_view_hotel_stops);

                // This listener does not depend on the row, so it is set once when the holder is
                // created rather than on each bind.
                tv_minStay_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), CommunicationActivity.class);
                        intent.putExtra("isCommunicationActivity", true);
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * Stores the given list as is, without copying it.
         */
        public HotelRoomsPricesAdapter(List<AvailableRoomModel> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_rooms, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Every optional view is first set to GONE below because a recycled holder keeps the
            // visibility it had for its previous row.
            AvailableRoomModel roomModel = items.get(position);

            // Image source order: the thumbnail when set, else the first room image, else an empty
            // URL.
            String roomPhotoUrl = "";

            //Önce roomThumbImg alanına bakıyor, yoksa ilk oda resmini kullanıyor
            if (!StringUtils.isNullOrEmpty(roomModel.getRoomThumbImg()))
                roomPhotoUrl = controllerHotel.getImagePathUrl(roomModel.getRoomThumbImg());
            else if (roomModel.getRoomImages() != null && roomModel.getRoomImages().size() > 0) {
                roomPhotoUrl = controllerHotel.getImagePathUrl(roomModel.getRoomImages().get(0).getUrl());
            }

            holder.img_room.setImageUrl(roomPhotoUrl, mImageLoader);
            holder.img_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time so the tap maps to the row's current
                    // position, not the position it was bound at.
                    showRoomPhotoScreen(
                            items.get(holder.getAdapterPosition()).getRoomName(),
                            items.get(holder.getAdapterPosition()).getRoomImages()
                    );
                }
            });

            holder.tv_photoCount.setText(roomModel.getRoomImages() != null ? String.valueOf(roomModel.getRoomImages().size()) : "0");

            holder.tv_roomDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDescriptionDialog(items.get(holder.getAdapterPosition()));
                }
            });

            //Recycleview listesindeki fiyatın kaç gecelik olduğu
            holder.tv_nightCount.setText(String.format("%s (%s %s)", getString(R.string.title_general_price), String.valueOf(nightCount), getString(R.string.title_general_night)));
            holder.tv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reduceSelectedRoom(holder.getAdapterPosition());
                }
            });
            holder.tv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    increaseSelectedRoom(holder.getAdapterPosition());
                }
            });

            // The child count is hidden when zero and shown otherwise, since recycled rows may
            // have shown it before.
            if (roomModel.getChildCount() == 0) {
                holder.tv_childCount.setVisibility(View.GONE);
            } else {
                holder.tv_childCount.setVisibility(View.VISIBLE);
                holder.tv_childCount.setText(String.valueOf(roomModel.getChildCount()));
            }

            holder.tv_roomName.setText(roomModel.getRoomName().trim());
            holder.tv_adultCount.setText(String.valueOf(roomModel.getAdultCount()));

            if (roomModel.isNonRefundable()) {
                holder.tv_nonRefundable.setText(getString(R.string.title_general_non_refundable));
                holder.tv_nonRefundable.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else
                holder.tv_nonRefundable.setText("");

            if (roomModel.getBoardName() != null) {
                holder.tv_boardName.setText(roomModel.getBoardName());
                holder.tv_boardName.setVisibility(View.VISIBLE);
            } else {
                holder.tv_boardName.setText("");
                holder.tv_boardName.setVisibility(View.GONE);
            }

            // This local roomCount shadows the field, which is why the field is read below as
            // FragmentHotelRoomSelect.this.roomCount. It becomes the selected count for this room
            // key, or 0 when the room is not selected.
            int roomCount = 0;

            for (HotelSelectedRoomsModel selectedRoomsModel : selectedRooms) {
                if (roomModel.getRoomKey().equals(selectedRoomsModel.getRoomKey())) {
                    roomCount = selectedRoomsModel.getNum();
                }
            }

            holder.tv_roomCount.setText(String.format("%s %s", String.valueOf(roomCount), getString(R.string.title_hotel_room)));
            holder.tv_roomCount.setTextColor(roomCount > 0 ? ContextCompat.getColor(getContext(), R.color.orange_aerobilet_color) : ContextCompat.getColor(getContext(), R.color.grey));
            // Example: 199.99 shows as 199 followed by the room's own currency, while the total
            // uses getCurrency().
            int roomPriceInt = (int) roomModel.getRoomPrice();
            String priceTxt = String.format("%s %s", numberFormat.format(roomPriceInt), roomModel.getCurrency());

            holder.ll_roomCount.setVisibility(View.GONE);
            holder.tv_totalRoomPrice.setVisibility(View.GONE);
            holder.btn_roomPrice.setVisibility(View.GONE);
            holder.recycler_view_hotel_stops.setVisibility(View.GONE);
            holder.tv_minStay_first.setVisibility(View.GONE);
            holder.tv_minStay_second.setVisibility(View.GONE);
            holder.tv_notAvailable.setVisibility(View.GONE);

            // Available rooms show a counter and price text in multi-room mode, or a tappable
            // price button in single-room mode.
            if (roomModel.isRoomAvailable()) {
                if (FragmentHotelRoomSelect.this.roomCount > 1) {
                    holder.ll_roomCount.setVisibility(View.VISIBLE);
                    holder.tv_totalRoomPrice.setVisibility(View.VISIBLE);
                    holder.tv_totalRoomPrice.setText(priceTxt);
                } else {
                    holder.btn_roomPrice.setVisibility(View.VISIBLE);
                    holder.btn_roomPrice.setText(priceTxt);
                    // The bound position is stored in the tag and read back on tap to pick the
                    // room.
                    holder.btn_roomPrice.setTag(position);
                    holder.btn_roomPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedSingleRoom((int) view.getTag());
                        }
                    });
                }
            } else {
                // Unavailable rooms take one of three labels: sold out with a daily strip when any
                // day has a stop, a minimum-stay warning with the price, or plain sold out.
                holder.tv_notAvailable.setVisibility(View.VISIBLE);
                //hasstop mu kontrol ediyor
                if (roomModel.getDailyRates() != null && roomModel.getDailyRates().size() > 0 && isHasStop(roomModel.getDailyRates())) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    DailyStopsAdapter adapter = new DailyStopsAdapter(roomModel.getDailyRates());

                    holder.recycler_view_hotel_stops.setLayoutManager(layoutManager);
                    holder.recycler_view_hotel_stops.setAdapter(adapter);
                    holder.recycler_view_hotel_stops.setVisibility(View.VISIBLE);

                    holder.tv_notAvailable.setText(getString(R.string.title_sold_out));
                }
                //MINSTAY ın fazala olup olmmadığını kontrol ediyoir
                else if (roomModel.getMinStayCount() > nightCount) {
                    holder.tv_minStay_first.setText(getString(R.string.warning_hotel_minstay_first, strCheckinOutDate, String.valueOf(roomModel.getMinStayCount())));
                    holder.tv_minStay_first.setVisibility(View.VISIBLE);
                    holder.tv_minStay_second.setVisibility(View.VISIBLE);

                    holder.tv_notAvailable.setText(priceTxt);
                } else {
                    holder.tv_notAvailable.setText(getString(R.string.title_sold_out));
                }
            }

            holder.tv_installment_number.setText(strInstallmentNumber);
        }

        /**
         * Returns true at the first day with a stop; an empty list gives false.
         */
        private boolean isHasStop(List<RoomDailyRatesModel> roomDailyRatesModels) {
            boolean hasStop = false;

            for (RoomDailyRatesModel model : roomDailyRatesModels) {
                if (model.isHasStop()) {
                    hasStop = true;
                    break;
                }
            }

            return hasStop;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * One cell per daily rate; the date string is parsed as dd/MM/yyyy and shown as day.month and
     * weekday name, with the space replaced by a newline so they sit on two lines.
     */
    private class DailyStopsAdapter extends RecyclerView.Adapter<DailyStopsAdapter.MyViewHolder> {
        List<RoomDailyRatesModel> items;
        SimpleDateFormat currentFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM EEE", locale);

        public DailyStopsAdapter(List<RoomDailyRatesModel> data) {
            this.items = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_hotel_room_daily_stop, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            RoomDailyRatesModel model = items.get(position);

            if (model.getDate() != null) {
                try {
                    // On a parse failure the exception is printed and recorded in Crashlytics and
                    // the text is left as is, but the colors below are still applied.
                    Date date = currentFormat.parse(model.getDate());
                    String strDate = displayFormat.format(date);

                    holder.tv_stopDay.setText(strDate.replace(" ", "\n"));

                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Stop days get red text on a red background; other days get blue text on a light
                // blue background.
                if (model.isHasStop()) {
                    holder.tv_stopDay.setTextColor(ContextCompat.getColor(getContext(), com.mikepenz.materialize.R.color.md_red_400));
                    holder.tv_stopDay.setBackgroundColor(ContextCompat.getColor(getContext(), com.mikepenz.materialize.R.color.md_red_100));
                } else {
                    holder.tv_stopDay.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_text_color));
                    holder.tv_stopDay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_blue_bg));
                }
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Holds the single day label of one strip cell.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_stopDay;

            public MyViewHolder(View v) {
                super(v);

                tv_stopDay = v.findViewById(R.id.tv_stopDay);
            }
        }

    }

}
