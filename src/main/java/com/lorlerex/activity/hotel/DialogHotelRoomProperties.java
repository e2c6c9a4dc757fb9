/*
 * Shows one hotel room's name, its facilities and its HTML description in a dialog-style screen.
 * The room arrives as JSON under "roomInfo". Its properties are grouped two per row into maps
 * keyed by the two column constants. The inner adapter binds those rows and picks each icon from a
 * drawable name built from the property id. Sections without data are hidden.
 */
package com.lorlerex.activity.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.R;
import com.lorlerex.base.BaseActivity;
import com.lorlerex.service.models.searchHotelsV3.AvailableRoomModel;
import com.lorlerex.service.models.searchHotelsV3.RoomPropertiesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogHotelRoomProperties extends BaseActivity {
    /**
     * Stays null if the intent has no extras; the screen then shows only the close button.
     */
    private AvailableRoomModel roomModel;
    /**
     * The two map keys are shared by the row builder and the adapter; each row map holds at most
     * one entry per key.
     */
    private static final String FIRST_COLUMN = "First";
    private static final String SECOND_COLUMN = "Second";

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_hotel_room_properties;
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

        // Any saved state makes the screen close itself rather than rebuild, so it never renders
        // from a recreated instance.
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

        Bundle i = getIntent().getExtras();
        if (i != null) {
            Gson gson = new Gson();
            Type typeRoomModel = new TypeToken<AvailableRoomModel>() {}.getType();
            roomModel = gson.fromJson(i.getString("roomInfo"), typeRoomModel);
        }

        if (roomModel != null){
            TextView tv_roomName = findViewById(R.id.tv_roomName);
            tv_roomName.setText(roomModel.getRoomName());


            List<RoomPropertiesModel> roomProperties = roomModel.getRoomProperties();
            // A null or empty list hides the whole properties section, not just the list.
            if (roomProperties != null && roomProperties.size() > 0){
                setRoomPropertiesList(roomProperties);
            } else {

                LinearLayout ll_roomProperties = findViewById(R.id.ll_roomProperties);
                ll_roomProperties.setVisibility(View.GONE);
            }


            // Only a null description hides its section; an empty string still loads into the
            // WebView.
            if (roomModel.getRoomDescription() != null){
                WebView webViewRoomInfo = findViewById(R.id.webViewRoomInfo);
                webViewRoomInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                webViewRoomInfo.getSettings().setSupportMultipleWindows(false);
                webViewRoomInfo.getSettings().setSupportZoom(false);
                webViewRoomInfo.setVerticalScrollBarEnabled(false);
                webViewRoomInfo.setHorizontalScrollBarEnabled(false);
                // Loaded as inline UTF-8 HTML with no base URL; the settings above prevent new
                // windows and zoom.
                webViewRoomInfo.loadDataWithBaseURL(null, roomModel.getRoomDescription(), "text/html", "utf-8", null);

            } else {

                LinearLayout ll_roomDescription = findViewById(R.id.ll_roomDescription);
                ll_roomDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Groups properties into two-column rows. For example, five properties give three rows: (0,1),
     * (2,3) and (4 alone in the first column). rowIndex counts items in the current row and resets
     * whenever a row is flushed.
     */
    private void setRoomPropertiesList(List<RoomPropertiesModel> roomProperties) {

        RecyclerView recycler_view_roomFacilities = findViewById(R.id.recycler_view_roomFacilities);
        recycler_view_roomFacilities.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_roomFacilities.setVerticalScrollBarEnabled(false);
        recycler_view_roomFacilities.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        int rowIndex = 0;
        ArrayList<HashMap<String, RoomPropertiesModel>> allItems = new ArrayList<>();
        HashMap<String, RoomPropertiesModel> sublist = new HashMap<>();


        int roomPropertiesCount = roomProperties.size();

        for(int i=0; i<roomProperties.size(); i++) {
            rowIndex++;

            RoomPropertiesModel segment = roomProperties.get(i);
            // Rows are flushed every two items, so each row starts at an even index; even items go
            // to the first column and odd items to the second.
            switch(i%2) {
                case 0:
                    sublist.put(FIRST_COLUMN, segment);
                    break;
                case 1:
                    sublist.put(SECOND_COLUMN, segment);
                    break;
            }

            // A row is flushed when it holds two items or the last property has been placed, so an
            // odd count ends with a one-item row.
            if (rowIndex == 2 || (i+1) == roomPropertiesCount) {
                allItems.add(sublist);
                sublist = new HashMap<>();
                rowIndex = 0;
            }
        }

        RoomFacilitiesAdapter adapter = new RoomFacilitiesAdapter(allItems);
        recycler_view_roomFacilities.setAdapter(adapter);
    }

    private class RoomFacilitiesAdapter extends RecyclerView.Adapter<RoomFacilitiesAdapter.MyViewHolder> {

        private ArrayList<HashMap<String, RoomPropertiesModel>> allItems;

        public RoomFacilitiesAdapter(ArrayList<HashMap<String, RoomPropertiesModel>> allItems) {
            this.allItems = allItems;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_hotel_room_properties, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, RoomPropertiesModel> signleMap = allItems.get(position);

            if (signleMap != null){
                RoomPropertiesModel firstColumnDetail = signleMap.get(FIRST_COLUMN);
                // Every row starts with an even-indexed item, so the first column is always
                // filled.
                if (firstColumnDetail != null){
                    holder.tv_first.setText(firstColumnDetail.getPropertyName());

                    int drawableIconId = getPropertyIcon(firstColumnDetail.getPropertyId());
                    holder.tv_first.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableIconId, 0, 0, 0);
                }

                RoomPropertiesModel secondColumnDetail = signleMap.get(SECOND_COLUMN);
                if (secondColumnDetail != null){
                    holder.tv_second.setText(secondColumnDetail.getPropertyName());

                    int drawableIconId = getPropertyIcon(secondColumnDetail.getPropertyId());
                    holder.tv_second.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableIconId, 0, 0, 0);
                } else {
                    holder.tv_second.setText("");
                    holder.tv_second.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            return allItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_first;
            TextView tv_second;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_first = itemView.findViewById(R.id.tv_first);
                tv_second = itemView.findViewById(R.id.tv_second);
            }
        }

        /**
         * Builds a drawable name from the id, for example 12 becomes "ic_room_property_12".
         * getIdentifier returns 0 when no such drawable exists, and then a transparent colour is
         * used so no icon appears.
         */
        private int getPropertyIcon(int propId) {
            String fieldIconName = "ic_room_property_" + String.valueOf(propId);

            int iconId = getResources().getIdentifier(fieldIconName, "drawable", getPackageName());
            if (iconId != 0){
                return iconId;
            }

            return android.R.color.transparent;
        }
    }
}
