/*
 * Lists the rooms in the hotel price detail stored in ApplicationModel. Each row shows the room's
 * name, its price with currency, the hotel's booking board name from ControllerHotel, and its
 * adult and child counts. The screen closes itself when recreated, and the list stays empty when
 * no price detail is stored.
 */
package com.lorlerex.activity.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.controller.ApplicationModel;
import com.lorlerex.controller.ControllerHotel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.lorlerex.service.models.getHotelPriceDetail.HotelSearchResultRoomModel;
import com.lorlerex.util.stringUtils.StringUtils;

import java.util.List;

public class DialogHotelRoomsandGuestInfo extends BaseActivity {


    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_hotel_rooms_and_guestinfo;
    }

    @Override
    protected boolean includeToolbar() {
        return false;
    }

    @Override
    protected String setScreenTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any saved state makes the screen close itself rather than rebuild.
        if (savedInstanceState != null){
            finish();
            return;
        }

        View imgView_close = findViewById(R.id.btn_close);
        imgView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Taken from the shared model rather than the intent, so it must be stored before this
        // screen starts.
        HotelPriceDetailModel hotelPriceDetail = ApplicationModel.getInstance().getHotelPriceDetail();
        if (hotelPriceDetail != null){
            RecyclerView rv_hotelRoomDetails = findViewById(R.id.recyclerView_rooms_detail);
            rv_hotelRoomDetails.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            rv_hotelRoomDetails.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
            // The room list is passed through unchanged; getItemCount calls size() on it, so it
            // must not be null.
            rv_hotelRoomDetails.setAdapter(new HotelRoomDetailAdapter(hotelPriceDetail.getRooms()));
        }
    }

    private class HotelRoomDetailAdapter extends RecyclerView.Adapter<HotelRoomDetailAdapter.MyViewHolder> {

        private List<HotelSearchResultRoomModel> items;

        public HotelRoomDetailAdapter(List<HotelSearchResultRoomModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_price_detail_rooms, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            final HotelSearchResultRoomModel rowModel = items.get(position);

            holder.tv_roomName.setText(rowModel.getRoomName());
            // decimalFormat is not declared in this class, so it comes from the enclosing
            // activity's inherited members. The text is the formatted price, a space, then the
            // currency.
            holder.tv_roomPrice.setText(String.format("%s %s", decimalFormat.format(rowModel.getRoomPrice()), rowModel.getCurrency()));

            // The board name is hotel-level, so every row shows the same value; when it is null or
            // empty, the view is hidden.
            String boardName = ControllerHotel.getInstance().getHotelInfo().getBookingBoardName();
            if (!StringUtils.isNullOrEmpty(boardName)){
                holder.tv_boardName.setText(boardName);
                holder.tv_boardName.setVisibility(View.VISIBLE);
            } else {
                holder.tv_boardName.setVisibility(View.GONE);
            }


            // For example, 2 adults and 1 child give "2 <adult label>" and "1 <child label>" on
            // two lines; with no children, only the adult line is shown.
            String guestInfo = String.format("%s %s", String.valueOf(rowModel.getAdultCount()), getString(R.string.title_general_adult));
            if (rowModel.getChildCount() != 0){
                guestInfo += String.format("\n%s %s", String.valueOf(rowModel.getChildCount()), getString(R.string.title_general_child));
            }
            holder.tv_guestInfo.setText(guestInfo);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_roomName;
            TextView tv_boardName;
            TextView tv_roomPrice;
            TextView tv_guestInfo;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_roomName = itemView.findViewById(R.id.tv_roomName);
                tv_boardName = itemView.findViewById(R.id.tv_boardName);
                tv_roomPrice = itemView.findViewById(R.id.tv_roomPrice);
                tv_guestInfo = itemView.findViewById(R.id.tv_guestInfo);
            }
        }
    }
}
