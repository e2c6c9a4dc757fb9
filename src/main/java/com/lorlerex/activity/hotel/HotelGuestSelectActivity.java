/*
 * Lets the user edit the room count and each room's adults, children and child ages, then writes
 * the result back to the shared ControllerHotel instance. onCreate picks the source room list (the
 * temporary one or the main one, by the "isHotelNewInfoSearch" extra) and copies it into
 * hotelRoomsList, which is the only list the buttons and the adapter change. The apply menu item
 * checks that every shown child has an age, then setGuestCountInfo replaces the chosen controller
 * list with the working rooms and sets totals on the matching HotelInfoModel. Only the main path
 * saves rooms and hotel info under the "HRI" and "HSI" keys that onCreate reads back.
 */
package com.lorlerex.activity.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.constants.storeddata.StoredDataTypeParams;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.models.hotel.HotelInfoModel;
import com.lorlerex.models.hotel.HotelRoomsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Otel odası seçim ekranı
 */

public class HotelGuestSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Working copy of the rooms; each ListView row is one element, and room, adult and child
     * changes go here until apply.
     */
    private List<HotelRoomsModel> hotelRoomsList = new ArrayList<>();
    /**
     * Controller list chosen in onCreate; it is only read, to size room_count and to feed
     * cloneHotelRoomsList.
     */
    private List<HotelRoomsModel> currentHotelRoomList;
    private HotelGuestInfoAdapter hotelGuestInfoAdapter;
    private ListView lv_guestInfo;
    /**
     * Mirrors hotelRoomsList.size(); the room buttons keep it between 1 and 4 and change both
     * together.
     */
    private int            room_count;
    private TextView       tv_roomCount;
    /**
     * When true, reads and writes go to the controller's temporary rooms and hotel info, and
     * nothing is stored.
     */
    private boolean        isHotelNewInfoSearch;
    private ControllerHotel controllerHotel = ControllerHotel.getInstance();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apply, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An entry with any child age still 0 keeps the screen open and shows an error; otherwise
        // totals are written and the screen closes.
        if (item.getItemId() == R.id.btn_apply) {
            if (checkMandatoryField()) {
                setGuestCountInfo(); // Odaya göre yetişkin ve çocuk bilgilerini toplamlar halinde set eder
                finish();
            } else {
                showAlertDialog(getResources().getString(R.string.error_hotel_enter_child_ages), false);
            }
        }
        // Reached for every item, including apply, so the base class still sees the selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // On a restore from saved state, hotel info stored under "HSI" by setGuestCountInfo is put
        // back into the controller.
        if (savedInstanceState != null) {
            HotelInfoModel hotelInfo = (HotelInfoModel) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_SELECTED_INFO, "HSI");
            if (hotelInfo != null) {
                controllerHotel.setHotelInfo(hotelInfo);
            }
        }


        Bundle b = getIntent().getExtras();
        if (b != null) {
            isHotelNewInfoSearch = b.getBoolean("isHotelNewInfoSearch", false);
        }

        // Ensures getRoomsInfo() is non-null before it is used below, even when the temporary list
        // is the one shown.
        if (controllerHotel.getRoomsInfo() == null)
            controllerHotel.setRoomsInfo(new ArrayList<HotelRoomsModel>());
        currentHotelRoomList = isHotelNewInfoSearch ? controllerHotel.getTmpRoomsInfo() : controllerHotel.getRoomsInfo();

        // Refills an empty main list from the rooms stored under "HRI"; this runs before
        // room_count and the clone are taken, so the restored rooms are counted when
        // currentHotelRoomList is the list getRoomsInfo returns.
        if (controllerHotel.getRoomsInfo().size() == 0) {
            List<HotelRoomsModel> roomsInfo = (List<HotelRoomsModel>) getStoredUserData(StoredDataTypeParams.TYPE_HOTEL_ROOM_INFO, "HRI");
            if (roomsInfo != null) {
                controllerHotel.getRoomsInfo().addAll(roomsInfo);
            }
        }

        // Starts from however many rooms the source list holds; if that is 0 the minus button does
        // nothing, since it needs more than 1.
        room_count = currentHotelRoomList.size();
        findViewById(R.id.btn_minus).setOnClickListener(this);
        findViewById(R.id.btn_plus).setOnClickListener(this);
        tv_roomCount = (TextView) findViewById(R.id.tv_roomCount);
        tv_roomCount.setText(String.valueOf(room_count));
        // Works on copies so edits stay off the controller's list until setGuestCountInfo runs on
        // apply.
        hotelRoomsList.addAll(cloneHotelRoomsList());
        lv_guestInfo = (ListView) findViewById(R.id.lv_guestInfo);
        hotelGuestInfoAdapter = new HotelGuestInfoAdapter();
        lv_guestInfo.setAdapter(hotelGuestInfoAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_minus) {
            // The last room is dropped along with its guests; going from 3 rooms to 2 removes the
            // third row.
            if (room_count > 1) {
                room_count--;
                tv_roomCount.setText(String.valueOf(room_count));
                hotelRoomsList.remove(hotelRoomsList.size() - 1);
                notifyAdapter();
            }
        } else if (id == R.id.btn_plus) {
            // A new room starts with 1 adult, the same minimum the adult minus button keeps.
            if (room_count < 4) {
                room_count++;
                tv_roomCount.setText(String.valueOf(room_count));
                HotelRoomsModel hotelRoomsModel = new HotelRoomsModel();
                hotelRoomsModel.setAdultCount(1);
                hotelRoomsList.add(hotelRoomsModel);
                notifyAdapter();
            }
        }
    }

    /**
     * Daha önceden seçilen odaların klonlamasını yapar
     *
     * @return Seçili odaların kopyasını döner
     */
    private List<HotelRoomsModel> cloneHotelRoomsList() {
        // Copies the adult count, child count and three child ages of each room into new objects
        // in the same order.
        List<HotelRoomsModel> clonedHotelRoomList = new ArrayList<>();
        for (HotelRoomsModel model : currentHotelRoomList) {
            HotelRoomsModel hotelRoomsModel = new HotelRoomsModel();
            hotelRoomsModel.setAdultCount(model.getAdultCount());
            hotelRoomsModel.setChildCount(model.getChildCount());
            hotelRoomsModel.setChildAge1(model.getChildAge1());
            hotelRoomsModel.setChildAge2(model.getChildAge2());
            hotelRoomsModel.setChildAge3(model.getChildAge3());
            clonedHotelRoomList.add(hotelRoomsModel);
        }
        return clonedHotelRoomList;
    }

    /**
     * Listviewdaki yetişkin, çocuk sayılarının değişiminin adaptere bildirilmesi işlemini yapar
     */
    private void notifyAdapter() {
        // The adapter is created at the end of onCreate, so this check covers any call before
        // that.
        if (hotelGuestInfoAdapter != null) {
            hotelGuestInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the room from the row holding the clicked button, then lowers the field that button's
     * id names, never below its floor (1 adult, 0 children, age 0).
     */
    public void onClickBtnMinus(View view) {
        int position = lv_guestInfo.getPositionForView((View) view.getParent());
        HotelRoomsModel hotelRoomsModel = hotelRoomsList.get(position);
        int id = view.getId();
        if (id == R.id.btn_minusAdult) {
            if (hotelRoomsModel.getAdultCount() > 1) {
                hotelRoomsModel.setAdultCount(hotelRoomsModel.getAdultCount() - 1);
            }
        } else if (id == R.id.btn_minusChild) {
            if (hotelRoomsModel.getChildCount() > 0) {
                hotelRoomsModel.setChildCount(hotelRoomsModel.getChildCount() - 1);
                // Resets ages of child slots no longer in use, so a hidden age doesn't stay set;
                // with 3 children aged 5, 7 and 9, one press leaves count 2 and ages 5, 7, 0.
                switch (hotelRoomsModel.getChildCount()) {
                    case 0:
                        hotelRoomsModel.setChildAge1(0);
                        hotelRoomsModel.setChildAge2(0);
                        hotelRoomsModel.setChildAge3(0);
                        break;
                    case 1:
                        hotelRoomsModel.setChildAge2(0);
                        hotelRoomsModel.setChildAge3(0);
                        break;
                    case 2:
                        hotelRoomsModel.setChildAge3(0);
                        break;
                }
            }
        } else if (id == R.id.btn_minusChildAge1) {
            if (hotelRoomsModel.getChildAge1() > 0) {
                hotelRoomsModel.setChildAge1(hotelRoomsModel.getChildAge1() - 1);
            }
        } else if (id == R.id.btn_minusChildAge2) {
            if (hotelRoomsModel.getChildAge2() > 0) {
                hotelRoomsModel.setChildAge2(hotelRoomsModel.getChildAge2() - 1);
            }
        } else if (id == R.id.btn_minusChildAge3) {
            if (hotelRoomsModel.getChildAge3() > 0) {
                hotelRoomsModel.setChildAge3(hotelRoomsModel.getChildAge3() - 1);
            }
        }
        notifyAdapter();
    }

    /**
     * Same row lookup as onClickBtnMinus; raises the named field up to its cap of 4 adults, 3
     * children or age 11.
     */
    public void onClickBtnPlus(View view) {
        int position = lv_guestInfo.getPositionForView((View) view.getParent());
        HotelRoomsModel hotelRoomsModel = hotelRoomsList.get(position);
        int id = view.getId();
        if (id == R.id.btn_plusAdult) {
            if (hotelRoomsModel.getAdultCount() < 4) {
                hotelRoomsModel.setAdultCount(hotelRoomsModel.getAdultCount() + 1);
            }
        } else if (id == R.id.btn_plusChild) {
            // Raising the child count leaves the new slot's age at whatever it held, which is 0
            // after a decrease, so checkMandatoryField asks for it.
            if (hotelRoomsModel.getChildCount() < 3) {
                hotelRoomsModel.setChildCount(hotelRoomsModel.getChildCount() + 1);
            }
        } else if (id == R.id.btn_plusChildAge1) {
            if (hotelRoomsModel.getChildAge1() < 11) {
                hotelRoomsModel.setChildAge1(hotelRoomsModel.getChildAge1() + 1);
            }
        } else if (id == R.id.btn_plusChildAge2) {
            if (hotelRoomsModel.getChildAge2() < 11) {
                hotelRoomsModel.setChildAge2(hotelRoomsModel.getChildAge2() + 1);
            }
        } else if (id == R.id.btn_plusChildAge3) {
            if (hotelRoomsModel.getChildAge3() < 11) {
                hotelRoomsModel.setChildAge3(hotelRoomsModel.getChildAge3() + 1);
            }
        }
        notifyAdapter();
    }

    /**
     * Çocuk yaşlarının girilip girilmediğini kontrol eder
     * @return Tüm çocuk yaşlarının girilip girilmediği bilgisini döner
     */
    private boolean checkMandatoryField() {
        // An age of 0 counts as not entered, so only the first getChildCount() ages are checked; a
        // room with 2 children aged 4 and 0 fails, and counts outside 1 to 3 always pass.
        for (HotelRoomsModel model : hotelRoomsList) {
            if (model.getChildCount() == 1 && model.getChildAge1() == 0) {
                return false;
            } else if (model.getChildCount() == 2 && (model.getChildAge1() == 0 || model.getChildAge2() == 0)) {
                return false;
            } else if (model.getChildCount() == 3 && (model.getChildAge1() == 0 || model.getChildAge2() == 0 || model.getChildAge3() == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Storage ve diğer yerlerde kullanılmak üzere
     * İlgili oda listesini ve otel objesini günceller.
     */
    private void setGuestCountInfo() {
        // Totals over all rooms; rooms (2 adults, 1 child) and (1 adult, 0 children) give 3
        // adults, 1 child and a room count of 2.
        int totalAdultCount = 0;
        int totalChildCount = 0;
        for (HotelRoomsModel model : hotelRoomsList) {
            totalAdultCount += model.getAdultCount();
            totalChildCount += model.getChildCount();
        }

        if (isHotelNewInfoSearch) {
            // addAll puts the working objects themselves into the controller list, so after apply
            // the two lists hold the same objects.
            controllerHotel.getTmpRoomsInfo().clear();
            controllerHotel.getTmpRoomsInfo().addAll(hotelRoomsList);
            HotelInfoModel tmpHotelInfoModel = controllerHotel.getTmpHotelInfo();
            tmpHotelInfoModel.setRoomCount(hotelRoomsList.size());
            tmpHotelInfoModel.setTotalAdultCount(totalAdultCount);
            tmpHotelInfoModel.setTotalChildCount(totalChildCount);
        } else {
            controllerHotel.getRoomsInfo().clear();
            controllerHotel.getRoomsInfo().addAll(hotelRoomsList);
            HotelInfoModel hotelInfoModel = controllerHotel.getHotelInfo();
            hotelInfoModel.setRoomCount(hotelRoomsList.size());
            hotelInfoModel.setTotalAdultCount(totalAdultCount);
            hotelInfoModel.setTotalChildCount(totalChildCount);
            // Stored only on this path; onCreate reads these keys back to restore hotel info and
            // an empty room list.
            storeUserData(controllerHotel.getRoomsInfo(), "HRI");
            storeUserData(hotelInfoModel, "HSI");

        }

    }

    /**
     * Listviewdaki satırlar için kullanılacak adaptor sınıfıdır.
     */
    private class HotelGuestInfoAdapter extends BaseAdapter {
        /**
         * Reads rows from the outer hotelRoomsList, so notifyDataSetChanged is enough to show any
         * edit made there.
         */
        private LayoutInflater vi;

        public HotelGuestInfoAdapter() {
            // Taken once from the activity's system service and reused for every row inflated in
            // getView.
            vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return hotelRoomsList.size();
        }

        @Override
        public Object getItem(int position) {
            return hotelRoomsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are found by position, as onClickBtnMinus and
            // onClickBtnPlus do.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, so the child views are found once per inflated row and kept in
            // the tag; every field is rewritten below because a reused row still shows its
            // previous room.
            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(R.layout.listitem_hotel_guest_select, parent, false);
                holder.tv_roomCount = (TextView) v.findViewById(R.id.tv_roomCount);
                holder.tv_adultCount = (TextView) v.findViewById(R.id.tv_adultCount);
                holder.tv_childCount = (TextView) v.findViewById(R.id.tv_childCount);
                holder.tv_childAgeTitle1 = (TextView) v.findViewById(R.id.tv_childAgeTitle1);
                holder.tv_childAgeTitle2 = (TextView) v.findViewById(R.id.tv_childAgeTitle2);
                holder.tv_childAgeTitle3 = (TextView) v.findViewById(R.id.tv_childAgeTitle3);
                holder.tv_childAge1 = (TextView) v.findViewById(R.id.tv_childAge1);
                holder.tv_childAge2 = (TextView) v.findViewById(R.id.tv_childAge2);
                holder.tv_childAge3 = (TextView) v.findViewById(R.id.tv_childAge3);
                holder.ll_childAgeView1 = (LinearLayout) v.findViewById(R.id.ll_childAgeView1);
                holder.ll_childAgeView2 = (LinearLayout) v.findViewById(R.id.ll_childAgeView2);
                holder.ll_childAgeView3 = (LinearLayout) v.findViewById(R.id.ll_childAgeView3);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            HotelRoomsModel roomsModel = hotelRoomsList.get(position);
            if (roomsModel != null) {
                // The row number comes from the position, so removing the last room keeps rooms
                // numbered 1 to n.
                holder.tv_roomCount.setText(String.format("%s. %s", String.valueOf(position + 1), getString(R.string.title_hotel_room)));
                holder.tv_childAgeTitle1.setText(String.format("%s. %s", "1", getString(R.string.title_hotel_child_age)));
                holder.tv_childAgeTitle2.setText(String.format("%s. %s", "2", getString(R.string.title_hotel_child_age)));
                holder.tv_childAgeTitle3.setText(String.format("%s. %s", "3", getString(R.string.title_hotel_child_age)));
                holder.tv_adultCount.setText(String.valueOf(roomsModel.getAdultCount()));
                holder.tv_childCount.setText(String.valueOf(roomsModel.getChildCount()));
                holder.tv_childAge1.setText(String.valueOf(roomsModel.getChildAge1()));
                holder.tv_childAge2.setText(String.valueOf(roomsModel.getChildAge2()));
                holder.tv_childAge3.setText(String.valueOf(roomsModel.getChildAge3()));
                // Shows as many age blocks as there are children, from none to three, and hides
                // the rest, so only ages checkMandatoryField checks are editable.
                switch (roomsModel.getChildCount()) {
                    case 0:
                        holder.ll_childAgeView1.setVisibility(View.GONE);
                        holder.ll_childAgeView2.setVisibility(View.GONE);
                        holder.ll_childAgeView3.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.ll_childAgeView1.setVisibility(View.VISIBLE);
                        holder.ll_childAgeView2.setVisibility(View.GONE);
                        holder.ll_childAgeView3.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.ll_childAgeView1.setVisibility(View.VISIBLE);
                        holder.ll_childAgeView2.setVisibility(View.VISIBLE);
                        holder.ll_childAgeView3.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.ll_childAgeView1.setVisibility(View.VISIBLE);
                        holder.ll_childAgeView2.setVisibility(View.VISIBLE);
                        holder.ll_childAgeView3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            return v;
        }

        /**
         * Holds the row's child views, found once when the row is inflated, so getView doesn't
         * repeat findViewById on reuse.
         */
        private class ViewHolder {
            TextView     tv_roomCount;
            TextView     tv_adultCount;
            TextView     tv_childCount;
            TextView     tv_childAgeTitle1;
            TextView     tv_childAgeTitle2;
            TextView     tv_childAgeTitle3;
            TextView     tv_childAge1;
            TextView     tv_childAge2;
            TextView     tv_childAge3;
            LinearLayout ll_childAgeView1;
            LinearLayout ll_childAgeView2;
            LinearLayout ll_childAgeView3;
        }
    }

    @Override
    protected String setScreenTitle() {
        return getResources().getString(R.string.title_general_guests);
    }

    @Override
    protected boolean includeRightMenu() {
        // This screen uses its apply menu item from onCreateOptionsMenu, not the base class's
        // right-hand menu.
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hotel_guest_select;
    }
}
